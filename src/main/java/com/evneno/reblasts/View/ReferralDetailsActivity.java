/*
 * Loads one referral by the id passed in the intent and shows it as a tabbed pager whose tabs
 * depend on the referral's status, its type and whether the signed-in user sent it. Loading runs
 * as a chain of calls. getLeadDetails fetches the referral and picks a receiver, looking up the
 * receiver's names when needed. getReblastsAndStatus then fetches the firm's reblasts, and
 * handleReferralDetails decides between the error screen and setFragmentAdapter, which merges
 * status updates with reblasts and builds the tabs. The fields filled along this chain are later
 * read by the menu, share, delete and award actions. An award or a status update reruns the whole
 * chain and keeps the open tab.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.LeadsApi;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Adapters.ReferralDetailsViewPagerAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ReferralDetailMetadata;
import com.evneno.reblasts.Model.POJO.ReferralDetailsWrapper;
import com.evneno.reblasts.Model.POJO.ReferralStatusUpdateModel;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ReferralEventCallback so the details fragment can hand back an updated
 * ReferralDetail, which becomes this activity's result.
 */
public class ReferralDetailsActivity extends GenericPhotoActivity implements ReferralEventCallback {

    private Toolbar toolbar;
    private ViewPager detailsVp;
    private TabLayout tabs;
    private ReferralDetailsViewPagerAdapter viewPagerAdapter;
    private LeadsApi leadsApi;
    private AlertDialog progressDialog;
    private String referralId;
    private Referral referralItem;
    /**
     * The response treated as the referral's receiver: the first response for OneToOne, otherwise
     * the first response whose Status equals 1. A reload only overwrites it when a match is found,
     * so it can keep the value from an earlier load.
     */
    private ReferralDetail.UserResponse receiver = null;

    /**
     * Null until a response has set it; getLeadDetails uses that null to tell the first load from
     * a reload.
     */
    private ReferralDetail referralDetail;
    private ReferralDetailMetadata referralDetailMetadata;
    /**
     * Holds the server's status updates right after a load, then setFragmentAdapter replaces it
     * with the merged list of status updates and reblasts, sorted newest first.
     */
    private List<ReferralStatusUpdateModel> referralStatusList;
    /**
     * Set to true when the referral's sender is the current user and never set back to false; it
     * gates the share and delete menu items and the responses tab.
     */
    private boolean isReferralMine;
    private UserInfo userInfo;
    /**
     * Request code for CreateReferralStatusActivity; a RESULT_OK for this code triggers a full
     * reload.
     */
    private final int UPDATE_STATUS_ACTIVITY_REQUEST_CODE = 0;
    /**
     * Tab index saved before each load so setFragmentAdapter can reopen the same tab after
     * rebuilding the pager.
     */
    private int tabPositionBeforeReload = 0;
    /**
     * The current chat tab, kept so its pusherReceiver can be registered in onResume and
     * unregistered in onPause or before the tab is replaced.
     */
    private ConversationFragment conversationFragment;
    /**
     * Firm reblasts from the last successful fetch; a failed or unsuccessful fetch leaves the
     * previous list in place.
     */
    private List<Reblast> statusReblastList;
    /**
     * Subscription for the reblast fetch, disposed before each new fetch and in onDestroy.
     */
    private Disposable reblastDisposable;
    private ReblastApiHelper reblastApiHelper;

    /**
     * Error views shown by displayHideErrorScreen in place of the pager content.
     */
    private LinearLayout notAvailableLayout;
    private ImageView errorImage;
    private TextView errorText, cakeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_detail);
        // initView must run before the toolbar and tabs below are used, because it assigns them.
        initView();
        toolbar.setTitle(R.string.referral_details_title);

        setSupportActionBar(toolbar);
        // Enables the up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Sends an analytics event each time a tab is selected. The context property comes from
        // matching the tab's text against the four tab title strings; a tab that matches none
        // sends the event without a context property.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(detailsVp) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MixPanelEventType eventType = MixPanelEventType.IntentLeadDetailTabChange;
                if (tab.getText().toString().equals(getString(R.string.details_tab_title))) {
                    eventType.addExtraProperty(MixPanelConstants.GeneralContext, "Detail");
                } else if (tab.getText().toString().equals(getString(R.string.status_tab_title))) {
                    eventType.addExtraProperty(MixPanelConstants.GeneralContext, "Status Updates");
                } else if (tab.getText().toString().equals(getString(R.string.responses_tab_title))) {
                    eventType.addExtraProperty(MixPanelConstants.GeneralContext, "Responses");
                } else if (tab.getText().toString().equals(getString(R.string.chat_tab_title))) {
                    eventType.addExtraProperty(MixPanelConstants.GeneralContext, "Chat IM");
                }

                MixPanelHelper.getInstance(ReferralDetailsActivity.this).trackEvent(eventType, null);
            }
        });


        // Without this extra, referralId stays null, the load below is skipped and the screen
        // stays empty.
        if (getIntent().hasExtra("referral_ID_Details")) {
            referralId = getIntent().getStringExtra("referral_ID_Details");
        }
        // Read before any load because every callback compares user ids against it.
        userInfo = SharedPreferenceHelper.getUserInfo(this);
        reblastApiHelper = new ReblastApiHelper(this);
        if (!TextUtils.isEmpty(referralId)) {
            getLeadDetails(ServiceEndpoints.referralServiceGetDashboard + "?referralId=" + referralId, null);
        }

    }

    private void initView() {
        toolbar = findViewById(R.id.referral_detail_toolbar);
        detailsVp = findViewById(R.id.referral_details_vp);
        tabs = findViewById(R.id.referral_tab_layout);
        notAvailableLayout = findViewById(R.id.not_available_layout);
        errorImage = findViewById(R.id.na_error_image);
        errorText = findViewById(R.id.na_error_text);
        cakeText = findViewById(R.id.na_took_cake_text);
    }

    /**
     * Fetches the referral wrapper and stores the referral, status updates and metadata in fields,
     * then resolves the receiver and hands on to getReblastsAndStatus. A null body, a missing
     * referral, any exception or a network failure shows the error screen instead. The second
     * argument is not read.
     */
    private void getLeadDetails(String leadDetailsRequest, Boolean currentlySubscribed) {

        showProgressDialog("Loading...");
        if(detailsVp != null)
            tabPositionBeforeReload = detailsVp.getCurrentItem();
        // Assigned here, and deleteReferral and selectResponse reuse it, so they rely on a load
        // having started first.
        leadsApi = ApiBuilder.getInstance(this).getLeadsApi();
        leadsApi.getReferralDetails(leadDetailsRequest).enqueue(new Callback<ReferralDetailsWrapper>() {
            @Override
            public void onResponse(Call<ReferralDetailsWrapper> call, Response<ReferralDetailsWrapper> response) {
                hideProgressDialog();
                // A non-2xx reply also arrives here with a null body and ends on the error screen.
                if(response.body() == null ){
                    displayHideErrorScreen(false);
                    return;
                }
                try {
                    // firstReferralLoad is true only while no earlier response has set
                    // referralDetail, so the landing analytics event in handleReferralDetails
                    // fires once per screen.
                    boolean firstReferralLoad = false;
                    if (referralDetail == null) {
                        // Means this is the first time load of this screen
                        firstReferralLoad = true;
                    }

                    referralDetail = response.body().Referral;
                    referralStatusList = response.body().ReferralStatusUpdates;
                    referralDetailMetadata = response.body().ReferralMetadata;
                    // The metadata's fee is overwritten with the referral's ResponseFee so the
                    // status tab sees the referral's own value.
                    if(referralDetailMetadata!= null)
                        referralDetailMetadata.ReferralFee = referralDetail.ResponseFee;

                    if (referralDetail != null) {
                        // Example: a OneToOne referral with responses [A, B] picks A. Any other
                        // type with Status values [0, 1, 1] picks the second response.
                        if (referralDetail.Responses != null && referralDetail.Responses.size() > 0) {
                            if (referralDetail.ReferralType == Enums.ReferralType.OneToOne) {
                                receiver = referralDetail.Responses.get(0);
                            } else {
                                for (ReferralDetail.UserResponse response1 : referralDetail.Responses) {
                                    if (response1.Status == 1) {
                                        receiver = response1;
                                        break;
                                    }
                                }
                            }
                            if (receiver != null) {
                                ReferralDetail.UserResponse mappableResponse = receiver;
                                // When the current user is the receiver, their stored profile
                                // supplies the receiver fields and no lookup is made.
                                if(receiver.UserId.equals(userInfo.UserId)){
                                    mapReceiverInfoToReferral(userInfo);
                                    boolean finalFirstReferralLoad = firstReferralLoad;
                                    getReblastsAndStatus(finalFirstReferralLoad);
                                }else {
                                    showProgressDialog("Loading...");
                                    // firstReferralLoad is assigned twice, so it is not
                                    // effectively final; this copy lets the anonymous callback
                                    // below capture it.
                                    boolean finalFirstReferralLoad1 = firstReferralLoad;
                                    // A successful lookup that returns an empty list falls back to
                                    // the names on the response itself. Loading continues only
                                    // when the body is present and Success is true; otherwise the
                                    // error screen shows. On network failure it continues without
                                    // the receiver's names.
                                    leadsApi.searchAgentInfo(ServiceEndpoints.userSearchById + receiver.UserId).enqueue(new Callback<ServiceResult<List<SearchAgentModel>>>() {
                                        @Override
                                        public void onResponse(Call<ServiceResult<List<SearchAgentModel>>> call, Response<ServiceResult<List<SearchAgentModel>>> response) {
                                            hideProgressDialog();
                                            if(response.body() != null && response.body().Data != null && response.body().Success) {
                                                if(response.body().Data.size() > 0){
                                                    mapReceiverInfoToReferral(response.body().Data.get(0));
                                                }else {
                                                    mapReceiverInfoToReferral(mappableResponse);
                                                }
                                                getReblastsAndStatus(finalFirstReferralLoad1);
                                            } else {
                                                displayHideErrorScreen(false);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ServiceResult<List<SearchAgentModel>>> call, Throwable t) {
                                            hideProgressDialog();
                                            getReblastsAndStatus(finalFirstReferralLoad1);
                                        }
                                    });
                                }
                            } else {
                                // A chosen-less response list still continues the chain, just
                                // without receiver names.
                                boolean finalFirstReferralLoad1 = firstReferralLoad;
                                getReblastsAndStatus(finalFirstReferralLoad1);
                            }
                        } else {
                            // No responses at all: the chain continues without filling in the
                            // receiver fields.
                            boolean finalFirstReferralLoad1 = firstReferralLoad;
                            getReblastsAndStatus(finalFirstReferralLoad1);
                        }
                    } else {
                        // The body came back without a Referral, so there is nothing to show.
                        displayHideErrorScreen(false);
                    }


                } catch (Exception e) {
                    // Any exception while reading the response, including one from a null field,
                    // ends on the error screen.
                    e.printStackTrace();
                    hideProgressDialog();
                    displayHideErrorScreen(false);
                }
            }

            @Override
            public void onFailure(Call<ReferralDetailsWrapper> call, Throwable t) {
                hideProgressDialog();
                displayHideErrorScreen(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the firm's reblasts when GroupUniqueName parses as a UUID. Whether the fetch
     * succeeds or fails, it then calls handleReferralDetails with the first-load flag passed
     * through. A null or non-UUID GroupUniqueName throws inside UUID.fromString, which is caught,
     * and the fetch is skipped.
     */
    private void getReblastsAndStatus(boolean isFirstReferralLoad) {
        showProgressDialog("Loading...");
        UUID firmId = null;
        try{
            firmId = UUID.fromString(referralDetail.GroupUniqueName);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        if(firmId != null){
            Observable<ReblastServiceResult> reblastSubscription = reblastApiHelper.getFirmReblasts(firmId);
            // Disposing the older subscription stops a slow earlier fetch from calling
            // handleReferralDetails after a newer reload.
            if (reblastDisposable != null)
                reblastDisposable.dispose();
            reblastDisposable = reblastSubscription
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rebResult -> {
                        // Only a successful result replaces the list; an unsuccessful one keeps
                        // the previous list and still continues.
                        if (rebResult.SearchReblastResult.Success) {
                            statusReblastList = rebResult.SearchReblastResult.Data;
                        }
                        handleReferralDetails(isFirstReferralLoad);
                    }, throwable -> {
                        throwable.printStackTrace();
                        handleReferralDetails(isFirstReferralLoad);
                    });
        }else {
            handleReferralDetails(isFirstReferralLoad);
        }
    }

    /**
     * Copies the receiver's identity onto referralDetail from the user's own profile. The three
     * overloads do the same for each possible source, and only the SearchAgentModel overload also
     * sets ReceiverDomain. A null argument changes nothing. All three need referralDetail to be
     * non-null already.
     */
    private void mapReceiverInfoToReferral(UserInfo receiverInfo){
        if(receiverInfo == null)
            return;
        referralDetail.ReceiverWebsiteId = receiverInfo.WebsiteId;
        referralDetail.ReceiverFirstName = receiverInfo.FirstName;
        referralDetail.ReceiverLastName = receiverInfo.LastName;
        referralDetail.ReceiverUserId = receiverInfo.UserId;
    }
    private void mapReceiverInfoToReferral(ReferralDetail.UserResponse receiverInfo){
        if(receiverInfo == null)
            return;
        referralDetail.ReceiverWebsiteId = receiverInfo.WebsiteId;
        referralDetail.ReceiverFirstName = receiverInfo.FirstName;
        referralDetail.ReceiverLastName = receiverInfo.LastName;
        referralDetail.ReceiverUserId = receiverInfo.UserId;
    }
    private void mapReceiverInfoToReferral(SearchAgentModel receiverInfo){
        if(receiverInfo == null)
            return;
        referralDetail.ReceiverWebsiteId = receiverInfo.WebsiteId;
        referralDetail.ReceiverDomain = receiverInfo.Domain;
        referralDetail.ReceiverFirstName = receiverInfo.Firstname;
        referralDetail.ReceiverLastName = receiverInfo.Lastname;
        referralDetail.ReceiverUserId = receiverInfo.UserId;
    }

    /**
     * Final step of a load. It marks ownership, then shows either the error screen or the tabs,
     * and on the first load sends the landing analytics event. The progress dialog is dismissed on
     * every path.
     */
    private void handleReferralDetails(boolean isFirstReferralLoad) {
        if(referralDetail != null){
            if (referralDetail.SenderUserId != null && referralDetail.SenderUserId.equals(userInfo.UserId)) {
                isReferralMine = true;
                // Recomputes the menu so share and delete can appear now that ownership is known.
                invalidateOptionsMenu();
            }
            // A referral awarded to someone else, viewed by someone who did not send it and with
            // no ReceiverUserId, shows the error screen instead of tabs.
            if ((referralDetail.ReferralStatus == Enums.ReferralStatus.Awarded)
                    && !isReferralMine
                    && referralDetail.ReceiverUserId == null) {
                displayHideErrorScreen(false);
            } else {
                hideProgressDialog();
                setFragmentAdapter();
            }

            if(isFirstReferralLoad){
                MixPanelEventType eventType = MixPanelEventType.LandedLeadDetail;
                eventType.addExtraProperty(MixPanelConstants.LandedAppScreen, "" + referralId);
                // Stays null for types other than these three, such as OneToOne, and is sent as
                // null.
                String type = null;
                if (referralDetail.ReferralType == Enums.ReferralType.BuyerNeed) {
                    type = "Buyer Need";
                } else if (referralDetail.ReferralType == Enums.ReferralType.Referral) {
                    type = "Referral";
                } else if (referralDetail.ReferralType == Enums.ReferralType.InstantReferral) {
                    type = "Instant Referral";
                }
                eventType.addExtraProperty("lead type", type);
                // The source comes from the launching intent; a missing or empty value is sent as
                // "undefined".
                String eventSource = getIntent().getStringExtra("MPNotificationSource");
                if (TextUtils.isEmpty(eventSource))
                    eventSource = "undefined";
                eventType.addExtraProperty("source", eventSource);
                eventType.addExtraProperty(MixPanelConstants.GeneralContext, referralDetail.FirmOrGroupId != null ? MixPanelConstants.GeneralContextFirmOrGroup : MixPanelConstants.GeneralContextPublic);
                eventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                eventType.addExtraProperty(MixPanelConstants.AppName, getString(R.string.app_name));
                if(referralDetail.ReferralType == Enums.ReferralType.Referral && !isReferralMine){
                    // Starts from IsReferralAccessDelayedForUser, then the remaining delay
                    // decides: "1500" gives "true" and "0" gives "false". A null or unparsable
                    // value keeps the flag's value.
                    String isFeeActive = referralDetail.IsReferralAccessDelayedForUser ? "true" : "false";
                    try {
                        if(Long.parseLong(referralDetail.AccessDelayMilisecondsRemaining) > 0)
                            isFeeActive = "true";
                        else
                            isFeeActive = "false";
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    eventType.addExtraProperty("referral-delay-active", isFeeActive);
                }else {
                    eventType.addExtraProperty("referral-delay-active", "undefined");
                }
                // Extra tracking parameters passed by the launching intent are added as they are;
                // a wrong type is caught and the event is still sent.
                if(getIntent().hasExtra("MPNotification_utm_params")){
                    try{
                        HashMap utmParams = (HashMap) getIntent().getSerializableExtra("MPNotification_utm_params");
                        eventType.addExtraProperties(utmParams);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                MixPanelHelper.getInstance(ReferralDetailsActivity.this).trackEvent(eventType, null);
            }
            // Dismissed on both branches, so the awarded-error path above also ends without a
            // spinner.
            hideProgressDialog();
        }else{
            hideProgressDialog();
        }
    }

    /**
     * Rebuilds every tab from the current fields and replaces the pager's adapter. The details tab
     * is always present; the status, responses and chat tabs are added by the rules below. Tabs
     * are hidden when only one page results.
     */
    private void setFragmentAdapter() {
        if(referralDetail == null)
            return;

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();
        // The merged list is built here rather than in the load, and each load refills
        // referralStatusList from the server first, so reblasts are never merged twice.
        referralStatusList = combineStatusWithReblasts();

        // the latest status update overrides the referral status
        if (referralDetail.ReferralStatus != Enums.ReferralStatus.Cancelled && referralStatusList != null && referralStatusList.size() > 0) {
            // The newest entry can be a reblast, whose model has no ReferralStatus; the null check
            // then leaves the referral's own status unchanged.
            Enums.ReferralStatus referralStatus = referralStatusList.get(0).ReferralStatus;
            if (referralStatus != null) {
                referralDetail.ReferralStatus = referralStatus;
            }
        }

        // referral details fragment
        ReferralInfoFragment referralInfoFragment = ReferralInfoFragment.newInstance(referralId, referralDetail);
        // Setting the callback lets this fragment call referralDetailStateChanged.
        referralInfoFragment.callback = this;
        fragmentList.add(referralInfoFragment);
        fragmentTitles.add(getString(R.string.details_tab_title));

        // status fragment
        if(referralDetail.ReferralStatus != Enums.ReferralStatus.Pending && referralDetail.ReferralStatus != Enums.ReferralStatus.Cancelled) {
            fragmentList.add(ReferralStatusFragment.newInstance(referralId + "", referralStatusList, referralDetailMetadata));
            fragmentTitles.add(getString(R.string.status_tab_title));
        }

        // responses fragment
        if (referralDetail.ReferralType != Enums.ReferralType.OneToOne && referralDetail.ReferralStatus == Enums.ReferralStatus.Pending && isReferralMine) {
            ReferralResponseFragment responsefragment = ReferralResponseFragment.newInstance(referralId + "", referralDetail.Responses);
            responsefragment.selectResponseListener = selectResponseListener;
            fragmentList.add(responsefragment);
            fragmentTitles.add(getString(R.string.responses_tab_title));
        }

        //Chat Fragment
        if(referralDetail.ReferralStatus != Enums.ReferralStatus.Pending) {
            if (receiver != null) {
                ConversationPassableModel model = new ConversationPassableModel();
                model.ConversationName = receiver.getName();
                // Both maps are keyed by user id and hold the receiver and the sender, so the chat
                // can show either party's website id and domain.
                HashMap<UUID, Integer> websiteIds = new HashMap<>();
                HashMap<UUID, String> domains = new HashMap<>();
                websiteIds.put(receiver.UserId, receiver.WebsiteId);
                websiteIds.put(referralDetail.SenderUserId, referralDetail.SenderWebsiteId);
                domains.put(receiver.UserId, receiver.Domain);
                domains.put(referralDetail.SenderUserId, referralDetail.SenderDomain);
                model.conversationWebsiteIds = websiteIds;
                model.conversationDomainUrls = domains;
                // The chat is with the other party: the sender when the receiver opens it.
                model.ConversationId = (receiver.UserId.equals(userInfo.UserId) ? referralDetail.SenderUserId : receiver.UserId).toString();
                // The old fragment's receiver is unregistered before it is replaced, because
                // onPause only unregisters the fragment held at that time.
                if (conversationFragment != null && conversationFragment.pusherReceiver != null)
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(conversationFragment.pusherReceiver);
                conversationFragment = ConversationFragment.newInstance(model);
                fragmentList.add(conversationFragment);
                fragmentTitles.add(getString(R.string.chat_tab_title));
            }
        }

        viewPagerAdapter = new ReferralDetailsViewPagerAdapter(getSupportFragmentManager(), referralId, fragmentList, fragmentTitles);
        detailsVp.setAdapter(viewPagerAdapter);
        // With a single page, the tab strip is hidden rather than showing one tab.
        if (fragmentList.size() > 1) {
            tabs.setupWithViewPager(detailsVp);
            tabs.setVisibility(View.VISIBLE);
        } else {
            tabs.setVisibility(View.GONE);
        }
        // If the saved index no longer exists, for example 3 when only 2 tabs remain, the pager is
        // left on the page setAdapter gives it.
        if(fragmentList.size() > tabPositionBeforeReload)
            detailsVp.setCurrentItem(tabPositionBeforeReload);
    }

    /**
     * Returns a new list that holds the server's status updates and one converted entry per
     * reblast, sorted newest first. It returns an empty list when both inputs are empty or null.
     */
    private List<ReferralStatusUpdateModel> combineStatusWithReblasts(){
        if((statusReblastList == null || statusReblastList.size() == 0) &&
                (referralStatusList == null || referralStatusList.size() == 0))
            return new ArrayList<>();

        List<ReferralStatusUpdateModel> combinedList = new ArrayList<>();
        if(referralStatusList != null && referralStatusList.size() > 0){
            for(ReferralStatusUpdateModel status: referralStatusList){
                // Status updates written by the current user get that user's names and website id;
                // updates written by the receiver get the receiver fields filled in during the
                // load.
                if(status.UserId != null && userInfo != null && userInfo.UserId != null && status.UserId.equals(userInfo.UserId)){
                    status.WebsiteId = userInfo.WebsiteId;
                    status.FirstName = userInfo.FirstName;
                    status.LastName = userInfo.LastName;
                }else if(status.UserId != null && referralDetail.ReceiverUserId != null && status.UserId.equals(referralDetail.ReceiverUserId)){
                    status.WebsiteId = referralDetail.ReceiverWebsiteId;
                    status.FirstName = referralDetail.ReceiverFirstName;
                    status.LastName = referralDetail.ReceiverLastName;
                }
                combinedList.add(status);
            }
        }
        if(statusReblastList != null && statusReblastList.size() > 0){
            for(Reblast reblast: statusReblastList){
                // Each reblast is converted into a status model with only its author, message and
                // formatted creation date set.
                ReferralStatusUpdateModel model = new ReferralStatusUpdateModel();
                model.UserId = reblast.UserId;
                model.Message = reblast.Message;
                model.FirstName = reblast.FirstName;
                model.LastName = reblast.LastName;
                model.ReblastDateCreated = reblast.CreatedOnFormatted;
                combinedList.add(model);
            }
        }
        Collections.sort(combinedList, new Comparator<ReferralStatusUpdateModel>() {
            @Override
            public int compare(ReferralStatusUpdateModel o1, ReferralStatusUpdateModel o2) {
                // Entries where either date is null compare as equal, so the sort does not move
                // them relative to each other.
                if(o1.getCreatedOnDateTime() != null && o2.getCreatedOnDateTime() != null)
                    return o2.getCreatedOnDateTime().compareTo(o1.getCreatedOnDateTime());
                return 0;
            }
        });
        return combinedList;
    }

    /**
     * Shows the error layout over the screen. Every call in this file passes false, which gives
     * the unable-to-load text with the cactus image; true gives the not-available text, the cake
     * image and the cake caption.
     */
    private void displayHideErrorScreen(boolean isLeadNotAvailable){
        notAvailableLayout.setVisibility(View.VISIBLE);
        if(isLeadNotAvailable){
            errorText.setText(getString(R.string.lead_not_available_text));
            errorImage.setImageResource(R.drawable.cake_img);
            cakeText.setVisibility(View.VISIBLE);
        }else {
            errorText.setText(getString(R.string.unable_load_referral_text));
            errorImage.setImageResource(R.drawable.cactus);
            cakeText.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the status editor with the loaded referral; a RESULT_OK from it makes onActivityResult
     * reload.
     */
    public void startUpdateStatusActivity() {
        Intent intent = new Intent(ReferralDetailsActivity.this, CreateReferralStatusActivity.class);
        intent.putExtra("referral_info_object", referralDetail);
        startActivityForResult(intent, UPDATE_STATUS_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered for "PusherBroadcast" only while the activity is in the foreground; onPause
        // undoes it.
        if (conversationFragment != null && conversationFragment.pusherReceiver != null)
            LocalBroadcastManager.getInstance(this).registerReceiver(conversationFragment.pusherReceiver, new IntentFilter("PusherBroadcast"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (conversationFragment != null && conversationFragment.pusherReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(conversationFragment.pusherReceiver);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so a pending reblast result cannot reach handleReferralDetails on
        // a destroyed activity.
        if (reblastDisposable != null)
            reblastDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.referral_details_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_share);
        // isReferralMine is checked first and only becomes true after referralDetail is set, so
        // the status read never runs before a load.
        shareItem.setVisible(isReferralMine && referralDetail.ReferralStatus == Enums.ReferralStatus.Pending);

        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        // Delete is offered only to the sender of a Pending referral that is not OneToOne.
        deleteItem.setVisible(isReferralMine &&
                referralDetail.ReferralStatus == Enums.ReferralStatus.Pending &&
                referralDetail.ReferralType != Enums.ReferralType.OneToOne);
        // Delete is wired through its action view, because onOptionsItemSelected has no case for
        // it.
        deleteItem.getActionView().setOnClickListener(v -> openDeleteConfirmationDialog());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back, share sends the link, and every item reports as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_share:
                shareReferralLink();
                break;
        }
        return true;
    }

    /**
     * Stores the updated referral as the activity result; a later call, or a successful delete,
     * replaces it.
     */
    @Override
    public void referralDetailStateChanged(ReferralDetail referralDetail) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("referral_details", referralDetail);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 0 and for code 1 are forwarded to the chat tab when it exists.
        if (requestCode == UPDATE_STATUS_ACTIVITY_REQUEST_CODE || requestCode == 1) {
            if (conversationFragment != null) {
                conversationFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (requestCode == UPDATE_STATUS_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // SHOULD RELOAD
            reloadLeads();
        }
    }

    /**
     * Reruns the full load chain with the same id, keeping the open tab.
     */
    public void reloadLeads(){
        getLeadDetails(ServiceEndpoints.referralServiceGetDashboard + "?referralId=" + referralId, null);
    }

    private void shareReferralLink() {
        if (referralDetail == null) {
            return;
        }
        trackMixPanelButtonClick(MixPanelEventType.IntentLeadShare);
        // The link is the service root followed by "referral/" and the referral id, shared as
        // plain text through the system chooser.
        String referralLink = ServiceHost.getInstance().root + "referral/" + referralDetail.ReferralId;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, referralLink);
        startActivity(intent);
    }

    private void openDeleteConfirmationDialog() {
        trackMixPanelButtonClick(MixPanelEventType.CancelLeadIntent);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm_referral_delete);
        builder.setMessage(R.string.referral_deletion_text);
        // "Yes" sits on the negative button and runs the delete, and "No" on the positive button
        // only closes the dialog.
        builder.setNegativeButton(R.string.yes, (dialog, which) -> {
            dialog.dismiss();
            deleteReferral();
        });
        builder.setPositiveButton(R.string.no, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Deletes the loaded referral. On success it returns RESULT_OK with
     * "referral_deletion_success" set to true and closes; any other outcome shows a failure toast.
     */
    private void deleteReferral() {
        if (referralDetail == null) {
            return;
        }
        showProgressDialog("Deleting...");
        leadsApi.deleteReferral(ServiceEndpoints.referralDeleteService + referralDetail.ReferralId)
                .enqueue(new Callback<ServiceResult>() {
                    @Override
                    public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                        hideProgressDialog();
                        // An unsuccessful body shows the same failure toast as onFailure, and the
                        // screen stays open.
                        if (response.body() != null && response.body().Success) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("referral_deletion_success", true);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        } else {
                            ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.referral_deletion_Failure_message));
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceResult> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.referral_deletion_Failure_message));
                    }
                });
    }

    /**
     * Adds lead type, context and referral id to the event before sending it. The context is the
     * firm-or-group value when FirmOrGroupName is set and "Public" when both the name and
     * FirmOrGroupId are null. An id without a name gives an empty string.
     */
    private void trackMixPanelButtonClick(MixPanelEventType mixPanelEventType) {
        if (mixPanelEventType == null) {
            return;
        }
        mixPanelEventType.addExtraProperty("lead type", referralDetail.ReferralType != null ? UtilHelper.getReferralTypeName(referralDetail.ReferralType) : "");
        mixPanelEventType.addExtraProperty(MixPanelConstants.GeneralContext, referralDetail.FirmOrGroupName != null ? MixPanelConstants.GeneralContextFirmOrGroup : referralDetail.FirmOrGroupId == null ? "Public" : "");
        mixPanelEventType.addExtraProperty(MixPanelConstants.LandedAppScreen, referralDetail.ReferralId + "");
        // Only the share event gets the "from" property.
        if (mixPanelEventType == MixPanelEventType.IntentLeadShare) {
            mixPanelEventType.addExtraProperty(MixPanelConstants.GENERAL_FROM, "lead-detail");
        }

        MixPanelHelper.getInstance(ReferralDetailsActivity.this).trackEvent(mixPanelEventType, null);
    }

    /**
     * Awards the tapped response. A position past the end of the list, or a null list, is ignored.
     */
    private ItemClickListener selectResponseListener = (view, pos) -> {
        if (referralDetail.Responses != null && referralDetail.Responses.size() > pos) {
            selectResponse(referralDetail.Responses.get(pos));
        }
    };

    /**
     * Posts ReferralId and SelectedUserId to the select endpoint. On success it shows a toast and
     * reloads everything, so the tabs are rebuilt for the new status; any failure shows the error
     * toast.
     */
    private void selectResponse(ReferralDetail.UserResponse response) {
        String url = ServiceEndpoints.referralServiceSelect;
        Map<String, Object> postData = new HashMap<>();
        postData.put("ReferralId", referralDetail.ReferralId);
        postData.put("SelectedUserId", response.UserId);

        showProgressDialog(getString(R.string.awarding_progress_message));

        leadsApi.awardResponse(url, postData).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                if (response.body() != null && response.body().Success) {
                    try {
                        hideProgressDialog();
                        ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.awarded_successfully_message));
                        getLeadDetails(ServiceEndpoints.referralServiceGetDashboard + "?referralId=" + referralId, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.awarded_error_message));
                    }
                } else {
                    hideProgressDialog();
                    ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.awarded_error_message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult> call, @NonNull Throwable t) {
                hideProgressDialog();
                ToastHelper.makeToast(ReferralDetailsActivity.this, getString(R.string.awarded_error_message));
                t.printStackTrace();
            }
        });
    }

    /**
     * Any dialog already open is dismissed first, so a nested step such as the receiver lookup
     * replaces the spinner instead of stacking a second one.
     */
    private void showProgressDialog(String loadingText) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, loadingText);
        progressDialog.show();
    }

    /**
     * Only dismisses; the field keeps the dialog, and repeated calls dismiss the same dialog
     * again.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
