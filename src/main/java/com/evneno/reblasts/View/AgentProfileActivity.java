/*
 * Shows one agent's profile, loaded by two chained requests. getUserProfileData first fetches
 * profile info for the "domain" intent extra; on success it fills the header and then looks the
 * agent up by user id to get premium flags, listing counts and enhanced profile data. Either
 * outcome of the second request ends in setupAdditionInfo, which sets the badge and info-tab
 * visibility and then builds the pager through setupPager. setupPager also decides whether the
 * referral menu action is shown. The message and referral toolbar actions read accountDetails, so
 * they do nothing until the first request has succeeded.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.IconDrawable;
import com.evneno.reblasts.API.PageViewTrackApiHelper;
import com.evneno.reblasts.API.UserApiHelper;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.EnhancedAgentProfile;
import com.evneno.reblasts.Model.POJO.SearchAgentDetailModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Model.POJO.UserServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeIcons;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.AgentProfileViewModel;
import com.evneno.reblasts.databinding.ActivityAgentProfileBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class AgentProfileActivity extends BaseActivity {
    ImageView agentImage;
    TextView firmNameTV;
    Toolbar toolbar;
    TabLayout pagerTabs;
    TextView agentName;
    public static String ACCOUNT_DETAILS = "Account_Details";
    /**
     * Filled from resources in onCreate and used as the message for both failure paths of the
     * profile request.
     */
    private static String RETRIEVE_FAILED;

    private AccountDetails accountDetails;
    private String domainUrl;
    private ViewPager viewPager;
    private boolean isLoggedinUserProfessional;
    private String name;
    private UserApiHelper userApiHelper;
    private PageViewTrackApiHelper trackApiHelper;
    private Boolean showDirectReferral;
    /**
     * Stays null until the search request returns at least one result; toggleInfotabValues does
     * nothing while it is null.
     */
    private SearchAgentDetailModel searchAgentModel;
    private EnhancedAgentProfile enhancedAgentProfile;
    /**
     * Computed at most once, the first time tab 0 or 1 is shown with a non-zero StartedIn; after
     * that the cached string is reused.
     */
    private String yearsExperience = ""; //years of experience is calculated from the start year
    private UserInfo userInfo; //logged in userinfo
    /**
     * Holds whichever of the two chained requests is current, so one field covers cancelling
     * either request here and in onDestroy.
     */
    private Disposable agentProfileDisposable;
    private ImageView premiumBadge;
    /**
     * Remains 0 until the profile request succeeds; used for page-view tracking and passed to the
     * pager adapter.
     */
    private int websiteId;

    private ActivityAgentProfileBinding binding;
    private AgentProfileViewModel viewModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new AgentProfileViewModel(this);
        // The binding must exist before initViews, which reads every widget from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agent_profile);
        binding.setVariable(13, viewModel); // generated binding id of the view model variable
        setContentView(binding.getRoot());

        initViews();

        isLoggedinUserProfessional = UtilHelper.isUserProfessional( StorageHelper.getInstance().getUserRoles(this));
        // This extra is the only key passed to the profile request.
        domainUrl = getIntent().getStringExtra("domain");
        userApiHelper = new UserApiHelper(this);
        trackApiHelper =  new PageViewTrackApiHelper(this);
        userInfo = SharedPreferenceHelper.getUserInfo(this);
        AgentProfileActivity.RETRIEVE_FAILED = getResources().getString(R.string.profile_failed_msg);
        // Starting false means the first menu built shows only the message action.
        showDirectReferral = false;

        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedAgentProfile, null);

        viewPager =  findViewById(R.id.agents_view_pager);

        // Relies on initViews having already taken toolbar from the binding.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Profile");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A listing page view is tracked only when the selected position equals the
                // pager's child count minus one.
                if (position == viewPager.getChildCount()-1){//only last
                    trackPageViews(Enums.TrackPageViewType.ListingList.getValue(),websiteId,0);
                }
                toggleInfotabValues(position);
                //notify listeners that the selected tab changed
                Intent intent = new Intent("tabChangedBroadcast");
                LocalBroadcastManager.getInstance(AgentProfileActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int selectedColor = getResources().getColor(R.color.cta_color_primary);
        int notSelectedColor = Color.GRAY;
        // A ColorStateList uses the first state that matches, so text is gray when not selected
        // and the primary CTA color when selected.
        int[][] states = new int[][] {
                new int[] {-android.R.attr.state_selected},
                new int[] {android.R.attr.state_selected},
        };

        int[] colors = new int[] {
                notSelectedColor,
                selectedColor
        };

        ColorStateList myList = new ColorStateList(states, colors);

        pagerTabs.setSelectedTabIndicatorColor(selectedColor);
        pagerTabs.setTabTextColors(myList);

        // Called last so that the pager, tabs and toolbar are ready before any result arrives.
        getUserProfileData();

    }

    private void initViews() {
        toolbar = binding.agentDetailToolbar;
        firmNameTV = binding.firmNameTv;
        pagerTabs = binding.pagerTabs;
        agentName = binding.agentNameTv;
        agentImage = binding.agentImg;
        premiumBadge = binding.premiumBadge;
    }

    private void getUserProfileData() {
        //For Profile we need webisteId and need to call further service to retrieve agentprofile from search.
        if (agentProfileDisposable != null  && !agentProfileDisposable.isDisposed()){
            agentProfileDisposable.dispose();
        }

        agentProfileDisposable = getAgentProfileObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userServiceResult -> {

                    // Only a non-null result whose Success flag is set and whose Data is present
                    // counts as loaded; anything else shows the failure toast and closes the
                    // activity.
                    if (userServiceResult != null && userServiceResult.GetProfileInfoResult != null  && userServiceResult.GetProfileInfoResult.Success && userServiceResult.GetProfileInfoResult.Data != null) {
                        accountDetails = userServiceResult.GetProfileInfoResult.Data;
                        name = accountDetails.name();
                        agentName.setText(name);

                        // The firm line is hidden when the firm name is null or empty.
                        if (accountDetails.FirmName != null && !accountDetails.FirmName.isEmpty()){
                            firmNameTV.setText(accountDetails.FirmName);
                            firmNameTV.setVisibility(View.VISIBLE);
                        }else {
                            firmNameTV.setVisibility(View.GONE);
                        }

                        RequestOptions options = new RequestOptions()
                                .placeholder( R.drawable.ic_profile_place_holder )
                                .centerCrop();

                        // Glide loads the image URL built from the website id, shows a placeholder
                        // meanwhile and center-crops the result.
                        Glide.with(AgentProfileActivity.this)
                                .load(UtilHelper.getAgentProfileUrl(accountDetails.WebsiteId))
                                .apply(options)
                                .into(agentImage);

                        //Upto here it's just profile and further service call is to retreive additionalInfo of agent
                        websiteId = userServiceResult.GetProfileInfoResult.Data.WebsiteId;
                        // At this point the field still refers to the outer profile subscription,
                        // which has already delivered its value; it is disposed and the field is
                        // reused for the search request.
                        if (agentProfileDisposable != null  && !agentProfileDisposable.isDisposed()){
                            agentProfileDisposable.dispose();
                        }
                        // The search endpoint is queried with the profile's user id as the UserId
                        // parameter.
                        String url = ServiceEndpoints.userInfoServiceSearchAgents + "?UserId=" + accountDetails.UserId;
                        agentProfileDisposable = getAgentProfileBySearch(url).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(serviceResult -> {
                                    // Only the first search result is used. A null or empty result
                                    // leaves searchAgentModel and enhancedAgentProfile unchanged,
                                    // but setupAdditionInfo still runs, as it also does on error,
                                    // so the pager is always built once the profile has loaded.
                                    if (serviceResult != null && serviceResult.Data != null && serviceResult.Data.size() > 0) {

                                        searchAgentModel = serviceResult.Data.get(0);
                                        enhancedAgentProfile = searchAgentModel.EnhancedProfile;
                                        // A search result without an enhanced profile gets an
                                        // empty one, so the biography and dates can still be
                                        // copied onto it.
                                        if (enhancedAgentProfile == null){
                                            enhancedAgentProfile = new EnhancedAgentProfile();
                                        }
                                        enhancedAgentProfile.Biography = searchAgentModel.Biography;
                                        enhancedAgentProfile.LastActivityDate = searchAgentModel.LastActivityDate;
                                        enhancedAgentProfile.CreationDate = searchAgentModel.CreationDate;
                                    }
                                    setupAdditionInfo();
                                }, throwable -> {
                                    if(throwable != null) {
                                        Log.e("", "" + throwable.getStackTrace());
                                    }
                                    setupAdditionInfo();
                                });
                    }
                    else {
                        displayGenericFailToast();
                    }
                }, throwable -> {
                    // A failed profile request shows an error through ToastHelper and closes the
                    // activity.
                    ToastHelper.handleGenericException(this, throwable, RETRIEVE_FAILED);
                    if(throwable != null) {
                        Log.e("", "" + throwable.getStackTrace());
                    }
                    finish();
                });
    }

    private void setupAdditionInfo() {
        // Premium or premium-plus shows the badge and the info tabs, with premium-plus taking the
        // ultimate badge. A null model or a non-premium agent hides both.
        if(searchAgentModel != null && (searchAgentModel.IsPremium || searchAgentModel.IsPremiumPlus)) { //premium
            viewModel.premimumBadgeVisibility.set(View.VISIBLE);
            viewModel.infoTabsVisibility.set(View.VISIBLE);
            if(searchAgentModel.IsPremiumPlus){ //premiumplus
                premiumBadge.setImageResource(R.drawable.ultimate_badge);
            }
            else { //premium
                premiumBadge.setImageResource(R.drawable.premium_badge);
            }
        }
        else {
            viewModel.infoTabsVisibility.set(View.GONE);
            viewModel.premimumBadgeVisibility.set(View.GONE);
        }
        setupPager();
    }

    /**
     * Tabs 0 and 1 show years of experience and awarded referrals with the middle tab hidden. Tab
     * 2 shows coming-soon, active and sold listing counts. Any other index leaves the values as
     * they were.
     */
    private void toggleInfotabValues(int index) {
        if(searchAgentModel == null){
            return;
        }

        final int experienceIndex = 0, aboutIndex = 1;
        final int listingDataIndex = 2;

        if(index == experienceIndex || index == aboutIndex){
            viewModel.firstTabTitle.set("YEARS OF EXPERIENCE");

            // For example, a non-zero StartedIn gives the year difference from DateTimeHelper as
            // text, while a StartedIn of 0 leaves the value empty.
            if (enhancedAgentProfile !=null && TextUtils.isEmpty(yearsExperience) && enhancedAgentProfile.StartedIn != 0){
                yearsExperience = ""+ DateTimeHelper.getDifferenceInYears(enhancedAgentProfile.StartedIn);
            }
            viewModel.firstTabValue.set(""+yearsExperience);

            viewModel.secondTabVisibility.set(View.GONE);

            viewModel.thirdTabTitle.set("REFERRALS");//awarded referral
            viewModel.thirdTabValue.set(""+searchAgentModel.AwardedReferrals);
        }
        else if(index == listingDataIndex){
            viewModel.firstTabTitle.set("COMING SOON");
            viewModel.firstTabValue.set(""+searchAgentModel.ListingComingSoonCount);

            viewModel.secondTabVisibility.set(View.VISIBLE);
            viewModel.secondTabTitle.set("ACTIVE");
            viewModel.secondTabValue.set(""+searchAgentModel.ListingActiveCount);

            viewModel.thirdTabTitle.set("SOLD");
            viewModel.thirdTabValue.set(""+searchAgentModel.ListingSoldCount);
        }
    }

    private void setupPager() {
        // True only when the signed-in user's firm id equals the firm id from Configuration.
        boolean signedUserIsRemaxAgent = false;
        if (userInfo != null && userInfo.Firm != null && userInfo.Firm.FirmID != null){
            signedUserIsRemaxAgent = userInfo.Firm.FirmID.equals(UUID.fromString(Configuration.remaxFirmIdString));
        }

        // If either user id is missing, the referral flag is not updated and keeps its earlier
        // value.
        if (userInfo != null && userInfo.UserId != null && accountDetails != null && accountDetails.UserId != null){

            boolean userIdFirmIdConditionsSatisfied = false;
            // For a user of the configured firm, the referral is offered only for another user in
            // the same firm, with the firm ids compared as lower-case strings; a profile with no
            // FirmId gives false. Any other user is offered it for every profile but their own.
            if (signedUserIsRemaxAgent && accountDetails.FirmId != null){ //if signed in user is remax agent compare with profile opened firmId
                // condition satisfied when both firms are equal and userIds are not equal
                userIdFirmIdConditionsSatisfied = userInfo.Firm.FirmID.toString().toLowerCase().equals(accountDetails.FirmId.toString().toLowerCase()) && !accountDetails.UserId.equals(userInfo.UserId);
            } else if (!signedUserIsRemaxAgent){ //if signed in user is not remax agent, worked on userid check only
                // condition satisfied when both userIds are not equal
                userIdFirmIdConditionsSatisfied = !accountDetails.UserId.equals(userInfo.UserId);
            }
            updateShowDirectReferralButton(userIdFirmIdConditionsSatisfied);
        }

        if (enhancedAgentProfile != null) {
            if(searchAgentModel != null && enhancedAgentProfile.StartedIn != 0)
            {
                // The search model gets the same year difference as text before the pager is
                // built.
                searchAgentModel.Experience = ""+DateTimeHelper.getDifferenceInYears(enhancedAgentProfile.StartedIn);
            }
        }

        AgentsProfilePagerAdapter pagerAdapter =
                new AgentsProfilePagerAdapter(this,
                        getSupportFragmentManager(), accountDetails, websiteId, domainUrl, enhancedAgentProfile);

        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        pagerTabs.setupWithViewPager(viewPager);

        // Fills the info tabs for the first page and records the profile page view.
        toggleInfotabValues(0);//initial update of tab for only details of agent and not for listing
        trackPageViews(Enums.TrackPageViewType.Profile.getValue(), websiteId, 0);
    }

    private void updateShowDirectReferralButton(boolean shouldShow) {
        try{
            // An unapproved professional never gets the referral action, and the menu is not
            // rebuilt for that case. For anyone else the menu is invalidated only when the value
            // actually changes; a NullPointerException from the role lookup is caught and leaves
            // the flag unchanged.
            if (StorageHelper.getInstance().getUserRoles(this).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue())){
                showDirectReferral = false;
            }else if (shouldShow != showDirectReferral){
                showDirectReferral = shouldShow;
                this.invalidateOptionsMenu();
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void sendDirectReferral(){
        if (accountDetails != null){
            accountDetails.toString();
            // Opens lead creation for result with the account details and the one-to-one type;
            // nothing happens before the profile has loaded.
            Intent referralLeads = new Intent(this, CreateLeadsActivity.class);
            referralLeads.putExtra(CreateLeadsActivity.SERIALIZABLE_ACCOUNT_DETAILS, accountDetails);
            referralLeads.putExtra(CreateLeadsActivity.CREATE_TYPE, Enums.CreateLeadsFragmentType.oneToOne.getValue());
            startActivityForResult(referralLeads, CreateLeadsActivity.CREATE_LEADS_ACTIVITY);
        }
    }

    private void messageAgentButton(View view){
        if (accountDetails == null){
            return;
        }

        // Logs a message-sent analytics event, tagged as coming from the profile page, before the
        // conversation opens.
        MixPanelEventType eventType = MixPanelEventType.InstantMessageSendMessageFromProfile;
        eventType.addExtraProperty(MixPanelConstants.GENERAL_FROM, MixPanelConstants.ProfilePage);
        MixPanelHelper.getInstance(this).trackEvent(eventType, null);

        HashMap<UUID, Integer> domainWebsite = new HashMap<>();
        HashMap<UUID, String> domainUrl = new HashMap<>();
        Intent intent = new Intent(this, ConversationActivity.class);

        // The conversation uses the profile's user id as its id and the loaded name as its title,
        // with empty website and URL maps.
        ConversationPassableModel passModel = new ConversationPassableModel();
        passModel.ConversationName = name+"";
        passModel.conversationWebsiteIds = domainWebsite;
        passModel.conversationDomainUrls = domainUrl;
        passModel.ConversationId = accountDetails.UserId.toString();
        intent.putExtra("specific_conversation", passModel);
        startActivity(intent);
    }

    /**
     * Page-view tracking whose result is only logged; for example, a 204 logs success and a 404
     * logs failure, and errors are printed without affecting the screen.
     */
    private void trackPageViews(int trackType, int listingId, int noOfImgs){
        getTrackPageView(trackType,listingId,noOfImgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        if (response.code() >= 200 && response.code() < 299) {
                            Log.e("Page View tracked" ,"Success");
                        } else {
                            Log.e("Page View tracked" ,"Failure");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the retrieval error and closes the screen, since there is no profile to display.
     */
    private void displayGenericFailToast(){
        Toast.makeText(this, RETRIEVE_FAILED, Toast.LENGTH_LONG).show();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing the current request stops its callbacks from touching views after the activity
        // is destroyed.
        if (agentProfileDisposable != null && !agentProfileDisposable.isDisposed()){
            agentProfileDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // referral menu icon
        if (showDirectReferral){
            getMenuInflater().inflate(R.menu.referral_agent, menu);
            MenuItem item = menu.getItem(0);
            Drawable referralButton = new IconDrawable(this, FontAwesomeIcons.fa_exchange_alt).colorRes(R.color.colorWhite).actionBarSize();
            item.setIcon(referralButton);
        }

        // message menu icon
        getMenuInflater().inflate(R.menu.message_agent, menu);
        MenuItem item = menu.getItem(showDirectReferral ? 1 : 0);
        Drawable messageButton = new IconDrawable(this, FontAwesomeIcons.fa_comment).colorRes(R.color.colorWhite).actionBarSize();
        item.setIcon(messageButton);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Referral and message run their actions and the home arrow acts as back; other items go
        // to the superclass.
        switch (id) {
            case R.id.action_referral_agent:
                sendDirectReferral();
                return true;

            case R.id.action_message_agent:
                messageAgentButton(null);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests profile info for the domain extra passed to this activity.
     */
    private final Observable<UserServiceResult> getAgentProfileObservable(){
        return userApiHelper.getProfileInfo(domainUrl);
    }

    private final Observable<EnhancedAgentProfile> getAgentEnhancedProfileObservable(){
        return userApiHelper.getEnhancedProfileInfo(accountDetails.UserId+"");
    }

    private final Observable<ServiceResult<List<SearchAgentDetailModel>>> getAgentProfileBySearch(String url){
        return userApiHelper.getAgentProfileBySearch(url);
    }

    private Observable<Response<Void>> getTrackPageView(int trackType, int listingId, int noOfImgs){
        return trackApiHelper.trackPageView(trackType, listingId, noOfImgs);
    }
}
