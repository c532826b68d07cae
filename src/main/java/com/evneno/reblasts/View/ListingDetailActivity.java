/*
 * Shows one property listing on a detail screen. The listing arrives as JSON in the launching
 * intent and is wrapped in a ListingDetailViewModel that the data-bound layout observes. onCreate
 * wires the views, subscribes to the view model's click streams and starts the detail load. When
 * the load succeeds, updateUiForMyListing decides whether the user owns the listing, then rebuilds
 * the options menu, the image pager and the ride buttons, which are fed by device location.
 * Delete, call, share and edit actions run through dialogs or new activities, and an
 * application-level flag triggers a reload in onResume.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lyft.lyftbutton.LyftButton;
import com.lyft.networking.ApiConfig;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Adapters.ListingDetailsImageAdapter;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ListingDetailViewModel;
import com.evneno.reblasts.databinding.ActivityListingDetailBinding;
import com.uber.sdk.android.rides.RideParameters;
import com.uber.sdk.android.rides.RideRequestButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Extends LocationBaseActivity for its location and address lookup, which drives the pickup point
 * of the ride request button.
 */
@Instrumented
public class ListingDetailActivity extends LocationBaseActivity {

    /**
     * Intent extra keys: LISTING carries the listing as JSON, MY_LISTING marks the caller's own
     * listing, and the name keys override the agent name parsed from that JSON.
     */
    public static final String  LISTING            = "listing";
    public static final String  MY_LISTING         = "my_listing";
    public static final String  FIRST_NAME         = "FirstName";
    public static final String  LAST_NAME          = "LastName";
    /**
     * Request code passed to startActivityForResult when an image is opened in the viewer.
     */
    public static final int     IMAGE_VIEWER_ACTIVITY          = 222;
    private static final String RETRIEVE_LISTINGS_DETAIL_FAILED="Cannot retrieve Listings Detail. Please try again later.";
    /**
     * Keys of the phone-number map emitted by callObservable; the call dialog reads only PHONE and
     * OFFICE.
     */
    public static final String PHONE            = "phone";
    public static final String EMAIL            = "email";
    public static final String OFFICE           = "office";
    @BindView(R.id.imagePager)
    ViewPager imagePager;

    @BindView(R.id.neighbourhoodIcon)
    TextView neighbourIcon;

    @BindView(R.id.listingDetailToolbar)
    Toolbar toolbar;

    @BindView(R.id.propertyTypeIcon)
    TextView propertyTypeIcon;

    @BindView(R.id.marketStatusIcon)
    TextView marketStatusIcon;

    @BindView(R.id.postDateIcon)
    TextView postDateIcon;

    @BindView(R.id.addressIcon)
    TextView addressIcon;

    @BindView(R.id.sold_leased_tag)
    TextView soldLeasedTag;

    @BindView(R.id.temp_withd_tag)
    TextView tempWithDTag;

    @BindView(R.id.coming_soon_tag)
    TextView comingSoonTag;

    @BindView(R.id.discover_more_btn)
    Button discoverMoreButton;

    @BindView(R.id.mapImageView)
    ImageView mapImageView;

    @BindView(R.id.url_text)
    TextView urlText;

    @BindView(R.id.urlIcon)
    TextView urlIcon;

    @BindView(R.id.compensation_icon)
    TextView compensationIcon;

    private ListingDetailViewModel listingDetailViewModel;

    int selectedItem=0;

    AlertDialog alertDialog;
    /**
     * Starts from the MY_LISTING extra and can later flip to true in updateUiForMyListing when the
     * account domain matches the listing's owner domain; onCreateOptionsMenu and the bottom button
     * both read it.
     */
    boolean isMyListingDetails;
    int deleteColor;
    int ctaColor;

    /**
     * Records the argument of the last fadeOutTags call so the pager listener knows whether the
     * tags must be restored.
     */
    private              boolean                  isTagsFaded   = false;
    /**
     * True when the first media URL is a supported video link, as judged by
     * UtilHelper.isVideoLinkSupported.
     */
    private              boolean                  isVideoAvailable;
    private              android.app.AlertDialog  progressDialog;
    private              ListingDetailsImageAdapter imageVideoAdapter;
    /**
     * Held so the old listener can be removed before a new one is added when the pager adapter is
     * rebuilt after a reload.
     */
    private              ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Holds the detail-load subscriptions so onDestroy can cancel them before they reach destroyed
     * views.
     */
    private final        CompositeDisposable      disposables = new CompositeDisposable();
    private              RideRequestButton        requestButton;
    private              LyftButton               lyftButton;
    private              View                     uberBtnOverlay;
    private              View                     lyftBtnOverlay;
    private              RelativeLayout           uberContainer;
    private              RelativeLayout           lyftContainer;
    private ApiConfig apiConfig;
    /**
     * Parsed from the LISTING extra; stays null when the extra is absent, which is why the name
     * overrides and the edit action check it first.
     */
    public Listing listingModel;

    @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = getIntent().getStringExtra(LISTING);
        listingModel = GsonCreator.getGson(true).fromJson(json, Listing.class);

        // Each agent-name extra replaces the parsed value only when the model exists, so a missing
        // JSON extra never causes a write to null.
        if (getIntent().hasExtra(FIRST_NAME) && listingModel!=null)
            listingModel.AgentFirsrtName = getIntent().getStringExtra(FIRST_NAME);

        if (getIntent().hasExtra(LAST_NAME) && listingModel!=null)
            listingModel.AgentLastName = getIntent().getStringExtra(LAST_NAME);

        // The view model must exist before the layout is bound to it and before any observers or
        // subscriptions below are attached.
        listingDetailViewModel = new ListingDetailViewModel(this,listingModel);

        ActivityListingDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_listing_detail);

        binding.setVariable(8, listingDetailViewModel);
        deleteColor = getResources().getColor(R.color.delete_btn_color);
        ctaColor    = getResources().getColor(R.color.cta_color_primary);
        // A present MY_LISTING extra is copied to both the activity and the view model so they
        // agree on ownership from the start.
        if(getIntent().hasExtra(MY_LISTING)) {
            isMyListingDetails = getIntent().getBooleanExtra(MY_LISTING, false);
            listingDetailViewModel.isMyListingDetails=isMyListingDetails;
        }
        // Binding runs after setContentView, because the annotated views only exist once the
        // layout has been inflated.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The icon TextViews show glyphs from this bundled icon font, so each needs the typeface
        // set explicitly.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        propertyTypeIcon.setTypeface(font);
        addressIcon.setTypeface(font);
        postDateIcon.setTypeface(font);
        urlIcon.setTypeface(font);
        compensationIcon.setTypeface(font);

        landedMixpanel();

        // Client id and token come from the active configuration; the built config is kept in a
        // field.
        apiConfig = new ApiConfig.Builder()
                .setClientId(ConfigurationManager.getCurrentConfig().LyftClientId)
                .setClientToken(ConfigurationManager.getCurrentConfig().LyftClientToken)
                .build();

        //show loading dialog while waiting for API response
        listingDetailViewModel.showProgressDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Mirrors the view model's boolean flag: true shows the loading dialog, false hides
            // it. The callback is attached before getListingDetails so the first change is caught.
            @Override public void onPropertyChanged(final Observable sender, final int propertyId) {
                if(listingDetailViewModel.showProgressDialog.get())
                    showProgressDialog(getString(R.string.listing_details_loading_msg));
                else
                    hideProgressDialog();
            }
        });
        
        // Opens the main feed with a ViewMoreListings notification payload and closes this screen;
        // SINGLE_TOP reuses the feed if it already sits on top of the stack.
        discoverMoreButton.setOnClickListener(v -> {
            Intent mainIntent = new Intent(ListingDetailActivity.this, MainFeedActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NotificationData notificationData=new NotificationData();
            notificationData.NotificationType_2= Enums.NotificationType.ViewMoreListings;
            mainIntent.putExtra("Push_notification_data",notificationData);
            startActivity(mainIntent);
            finish();

        });

        addClickEventSubscriptions();
        getListingDetails();
    }

    /**
     * Logs a landed event whose source comes from the MPNotificationSource extra.
     */
    private void landedMixpanel() {
        String type =  getIntent().getStringExtra("MPNotificationSource");
        // A missing or empty source is logged as "undefined" rather than left blank.
        if(TextUtils.isEmpty(type))
            type = "undefined";

        MixPanelEventType listingDetailLanded = MixPanelEventType.LandedListingDetail;
        listingDetailLanded.addExtraProperty(MixPanelConstants.Source, type);
        MixPanelHelper.getInstance(this).trackEvent(listingDetailLanded, null);
    }

    /**
     * Connects each view model click stream to an activity action; these subscriptions are not
     * added to disposables.
     */
    private void addClickEventSubscriptions() {

        listingDetailViewModel.mapObservable().subscribe(mapIntent ->
        {
            // Starts the map intent only when some installed app can handle it, which avoids
            // ActivityNotFoundException.
            if (getPackageManager().queryIntentActivities(mapIntent, 0).size() > 0)
                startActivity(mapIntent);
        });

        // Builds a pick list from the emitted map and shows it only if at least one of PHONE or
        // OFFICE is present; an empty map shows nothing.
        listingDetailViewModel.callObservable().subscribe(phoneNumbers ->
        {
            MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.ContactButtonClick,null);

            ArrayAdapter<String> phoneOptionsAdapter = new ArrayAdapter<>(ListingDetailActivity.this, android.R.layout.select_dialog_item);
            HashMap<Integer,String> phoneNumbersMap = new HashMap<>();

            if (phoneNumbers.size() > 0) {
                if (phoneNumbers.containsKey(PHONE)) {
                    // Each number is keyed by the adapter count taken before its row is added, so
                    // keys match row positions: with both numbers present, 0 is phone and 1 is
                    // office; with only OFFICE present, 0 is office.
                    phoneNumbersMap.put(phoneOptionsAdapter.getCount(), phoneNumbers.get(PHONE));
                    phoneOptionsAdapter.add("Phone: " + phoneNumbers.get(PHONE));
                }
                if (phoneNumbers.containsKey(OFFICE)) {

                    phoneNumbersMap.put(phoneOptionsAdapter.getCount(), phoneNumbers.get(OFFICE));
                    phoneOptionsAdapter.add("Office: " + phoneNumbers.get(OFFICE));
                }

                if (phoneOptionsAdapter.getCount() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListingDetailActivity.this);

                    builder.setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.dismiss();
                    });

                    // The tapped row index is looked up in the map and its number goes to a
                    // confirmation dialog, not straight to the dialer.
                    builder.setAdapter(phoneOptionsAdapter, (dialog, item) -> {
                        if(phoneNumbersMap.containsKey(item))
                            makeACall(phoneNumbersMap.get(item));
                    });
                    AlertDialog optionsDialog = builder.show();
                    // Shrinks the dialog window to its content after show, since the window exists
                    // only once the dialog is shown.
                    optionsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        });

        // Tapped image positions come back from the view model as ready intents for the image
        // viewer.
        listingDetailViewModel.imageItemClickObservable().subscribe(detailIntent -> startActivityForResult(detailIntent, IMAGE_VIEWER_ACTIVITY));

        listingDetailViewModel.viewAgentProfileObservable.subscribe(this::startActivity);
        listingDetailViewModel.viewAgentFinishObservable.subscribe(finishActivity -> ToastHelper.makeToast(ListingDetailActivity.this, "Unable to open profile, Please try again later."));
        // Opens the delete confirmation; the emitted tag value is passed but not read there.
        listingDetailViewModel.deleteClickObservable.subscribe(tag->openDeleteConfirmation(tag));
    }

    /**
     * Loads the listing details off the main thread and handles the result on it; called from
     * onCreate and again from onResume when the edit flag is set.
     */
    private void getListingDetails() {

        // Each call adds another subscription to disposables, and they are all cancelled together
        // in onDestroy.
        disposables.add(listingDetailViewModel.getListingDetailObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(str -> {
                //on next
                updateUiForMyListing();
                // Runs after updateUiForMyListing so the tag visibilities it reads come from the
                // freshly loaded detail.
                updateTagWidths();
                trackPageViews();
            }, throwable ->
            { //error
                throwable.printStackTrace();
                showErrorScreen(RETRIEVE_LISTINGS_DETAIL_FAILED);
            }));
    }

    /**
     * Shows the error state in the view model and hides the loading dialog; an empty message falls
     * back to the default retrieval error.
     */
    public void showErrorScreen(String err)
    {
        listingDetailViewModel.errorScreenVisibility.set(View.VISIBLE);
        listingDetailViewModel.errorMessage.set(TextUtils.isEmpty(err)?RETRIEVE_LISTINGS_DETAIL_FAILED:err);
        hideProgressDialog();
    }

    /**
     * Reports a listing page view; the result is only logged and never changes the UI.
     */
    public void trackPageViews() {
        listingDetailViewModel.trackPageView(Enums.TrackPageViewType.Listing.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Void> value) {
                        // Any status from 200 up to but not including 299 is logged as a success,
                        // and every other status as a failure.
                        if (value.code() >= 200 && value.code() < 299)
                            Log.e("Page View tracked","Success");
                        else
                            Log.e("Page View tracked","Failure");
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
     * Asks before deleting; only the positive button calls deleteListing.
     */
    private void openDeleteConfirmation(String tag)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirm_del_title));
        builder.setMessage(getString(R.string.confirm_del_msg));

        builder.setPositiveButton(getString(R.string.yes), (dialog, whichButton) -> {
            deleteListing();
            alertDialog.dismiss();
        });

        builder.setNegativeButton(getString(R.string.no), (dialog, whichButton) -> {
            alertDialog.dismiss();
        });

        // The dialog is kept in a field so the button lambdas above can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a progress dialog, sends the delete request off the main thread and reacts on the main
     * thread.
     */
    private void deleteListing()
    {
        showProgressDialog(getString(R.string.deleting_progress_msg));
        listingDetailViewModel.getDeleteListingObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            //on next
                            hideProgressDialog();
                            try {
                                // The response is cast to ServiceResult, and a failed cast is
                                // caught and only printed, leaving the screen open.
                                ServiceResult result = (ServiceResult) response;
                                if(result.Success)
                                {
                                    ToastHelper.makeToast(ListingDetailActivity.this,getString(R.string.delete_success));
                                    ((EVNENOApplication)getApplicationContext()).setMyListingUpdated(true);
                                    finish();
                                }
                                else
                                    ToastHelper.makeToast(ListingDetailActivity.this,getString(R.string.listing_delete_error));
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }, throwable -> {
                            ((Throwable) throwable).printStackTrace();
                            hideProgressDialog();
                            ToastHelper.makeToast(ListingDetailActivity.this,getString(R.string.listing_delete_error));
                        }
                );
    }


    /**
     * Confirms the chosen number before dialing.
     */
    private void makeACall(String phNumber){
        AlertDialog.Builder builder=new AlertDialog.Builder(ListingDetailActivity.this);

        builder.setMessage("Call " + phNumber);
        builder.setPositiveButton("Call", (dialog, id) -> {
            // ACTION_DIAL opens the dialer prefilled with the number and does not place the call
            // itself.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:"+ phNumber));
            startActivity(callIntent);

        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            }
        );
        builder.show();
    }

    /**
     * Runs after the detail loads and settles ownership, which then drives the bottom button, the
     * menu, the image pager and location retrieval.
     */
    private void updateUiForMyListing()
    {
        if(!isMyListingDetails)
        {
            AccountDetails details=  StorageHelper.getInstance().getAccountDetails(this);
            // Ownership by domain is decided only when both the account domain and the listing's
            // owner domain are non-empty and equal; otherwise the flag stays false.
            if(!TextUtils.isEmpty(details.Domain) && !TextUtils.isEmpty(listingDetailViewModel.listingDetail.OwnerDomain)) {
                if (details.Domain.equals(listingDetailViewModel.listingDetail.OwnerDomain)) {
                    isMyListingDetails = true;
                    listingDetailViewModel.isMyListingDetails=isMyListingDetails;
                }
            }
        }
        // The same bottom button reads as delete on an owned listing and as contact agent
        // otherwise, and its color follows.
        listingDetailViewModel.bottomButtonText.set(isMyListingDetails ? getString(R.string.delete_listing_btn_title) : getString(R.string.contact_agent_btn_title));
        listingDetailViewModel.deleteBtnColor.set(isMyListingDetails?deleteColor:ctaColor);

        // Forces onCreateOptionsMenu to run again, so the menu reflects the ownership decided
        // above.
        invalidateOptionsMenu();
        setAdapterToImageList();
        initLocationRetrieval();
    }

    /**
     * fadeOut true hides the premarket, sold/leased, temporarily withdrawn tags and the page
     * indicator; false restores them from the loaded listing detail.
     */
    public void fadeOutTags(boolean fadeOut) {

        if (fadeOut) {
            int mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            listingDetailViewModel.pubPremarketVisibility.set(View.GONE);
            listingDetailViewModel.soldLeasedVisibility.set(false);
            listingDetailViewModel.imageIndicator.set("");
            listingDetailViewModel.tempWithdrawnVisibility.set(View.GONE);

        } else {
            // Visibility is recomputed from the listing rather than restored from saved values.
            listingDetailViewModel.setTagsVisibility(listingDetailViewModel.listingDetail);
        }

        // Read by the pager listener to decide whether tags must be brought back.
        isTagsFaded = fadeOut;
    }

    /**
     * Registers the callbacks, location to addresses to ride buttons, then starts retrieval
     * without a progress indicator.
     */
    private void initLocationRetrieval()
    {
        setLocationBasedListener(new LocationBasedListener() {
            @Override
            public void addressesFound(ArrayList<Address> addresses) {
                initializeUberLyft(addresses);
            }

            @Override
            public void locationFound(Location location) {
                findAddressesUsingLocation(location);
            }
        });
        // Retrieval reports back through the listener registered above.
        attemptRetrieveLocationWithProgress(false);
        // Configures the ride buttons right away with no pickup address, so they work before any
        // location arrives; a later address lookup calls initializeUberLyft again with a pickup.
        initializeUberLyft(new ArrayList<>());
    }

    /**
     * Without a full address both ride buttons are hidden; with one, the ride request button is
     * shown with the listing as dropoff and the first found address, if any, as pickup.
     */
    private void initializeUberLyft(ArrayList<Address> addresses) {
        
        // Check for address, hide ride request button if not available
        if(!TextUtils.isEmpty(listingDetailViewModel.listingDetail.FullAddress))
        {
            listingDetailViewModel.uberVisibility.set(View.VISIBLE);
            listingDetailViewModel.lyftVisibility.set(View.GONE);

            // Finds the ride request button by id
            requestButton = (RideRequestButton) findViewById(R.id.uber_btn);
            lyftButton = findViewById(R.id.lyft_button);
            uberBtnOverlay = findViewById(R.id.uber_btn_overlay);
            lyftBtnOverlay = findViewById(R.id.lyft_btn_overlay);
            
            // The overlay takes the tap to log an analytics event, then forwards the click to the
            // real button underneath.
            lyftBtnOverlay.setOnClickListener(v -> {
                if (lyftButton != null) {
                    MixPanelHelper.getInstance(ListingDetailActivity.this).trackEvent(MixPanelEventType.LyftButtonClick, null);
                    lyftButton.performClick();
                }
            });

            RideParameters rideParams = null;
            // Only the first address is used as pickup, and only when it is non-null.
            if (addresses.size() > 0 && addresses.get(0) != null)
            {
                double lLat = Double.parseDouble(""+listingDetailViewModel.listingDetail.Latitude);
                double lLong = Double.parseDouble(""+listingDetailViewModel.listingDetail.Longitude);

                rideParams = new RideParameters.Builder()
                            .setDropoffLocation(lLat,lLong,"",
                                    listingDetailViewModel.listingDetail.Address1)
                            .setPickupLocation(addresses.get(0).getLatitude(), addresses.get(0).getLongitude(), "",
                                    UtilHelper.getFormattedAddress(addresses.get(0)))
                            .build();
            } else {
                // With no usable address, only the dropoff is set on the ride parameters.
                rideParams = new RideParameters.Builder()
                        .setDropoffLocation(Double.parseDouble(""+listingDetailViewModel.listingDetail.Latitude),
                                Double.parseDouble(""+listingDetailViewModel.listingDetail.Longitude),"",
                                listingDetailViewModel.listingDetail.Address1)
                        .build();
            }
            
            if(rideParams != null) {
                requestButton.setRideParameters(rideParams);
                // Same overlay pattern as the other ride button: log the click, then pass it on
                // with performClick.
                uberBtnOverlay.setOnClickListener(v -> {
                    if (requestButton != null) {
                        MixPanelHelper.getInstance(ListingDetailActivity.this).trackEvent(MixPanelEventType.UberButtonClick, null);
                        requestButton.performClick();
                    }
                });
            } else {
                listingDetailViewModel.uberVisibility.set(View.GONE);
            }

        }
        else
        {
            // Hide ride request button
            listingDetailViewModel.uberVisibility.set(View.GONE);
            listingDetailViewModel.lyftVisibility.set(View.GONE);
        }
    }

    /**
     * Sets the coming-soon and sold/leased tags to wrap their text, only while the temporarily
     * withdrawn tag is hidden.
     */
    private void updateTagWidths()
    {
        if(listingDetailViewModel.tempWithdrawnVisibility.get()==View.GONE) {
            //Coming soon tag width
            if (listingDetailViewModel.pubPremarketVisibility.get() == View.VISIBLE) {
                ViewGroup.LayoutParams lp = comingSoonTag.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                comingSoonTag.setLayoutParams(lp);
                comingSoonTag.invalidate();

            }
            //Sold tag width
            if(listingDetailViewModel.soldLeasedVisibility.get() && listingDetailViewModel.pubPremarketVisibility.get()==View.GONE)
            {
                ViewGroup.LayoutParams lp = soldLeasedTag.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                soldLeasedTag.setLayoutParams(lp);
                soldLeasedTag.invalidate();
            }
        }
    }


    /**
     * Rebuilds the image and video pager from the view model's URLs and replaces any earlier page
     * listener.
     */
    private void setAdapterToImageList() {

        // Only the first URL is checked for video, and an empty or null list leaves the earlier
        // value unchanged.
        if (listingDetailViewModel.imageVideoUrls !=null && listingDetailViewModel.imageVideoUrls.size() > 0)
            isVideoAvailable = UtilHelper.isVideoLinkSupported(listingDetailViewModel.imageVideoUrls.get(0));

        ItemClickListener clickCallback = (view, position) -> {
            
            // When the listing has a supported virtual tour link, the tapped index is lowered by
            // one before being published; tapping page 2 then emits 1.
            if(!TextUtils.isEmpty(listingDetailViewModel.listingDetail.VirtualTourAddress) && UtilHelper.isVideoLinkSupported(listingDetailViewModel.listingDetail.VirtualTourAddress))
                position=position-1;
            
            listingDetailViewModel.imageItemClickPublishSubject.onNext(position);
        };

        imageVideoAdapter = new ListingDetailsImageAdapter(this, listingDetailViewModel.imageVideoUrls, clickCallback);
        imagePager.setAdapter(imageVideoAdapter);
        // The listener is removed before the new one is added so repeated reloads do not stack
        // listeners.
        if (pageChangeListener != null)
            imagePager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {

               //reload videos and show the tags again when coming back to the page after the video
               if (isVideoAvailable) {
                   // Returning to page 1 while the tags are faded reloads the adapter's videos and
                   // shows the tags again, but only when the first item is a video.
                   if (position == 1 && isTagsFaded) {
                       imageVideoAdapter.reloadVideos();
                       fadeOutTags(false);
                   }
               }

               updateIndicator(position);
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       };
        imagePager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Converts the zero-based page to a one-based label: page 0 of 5 URLs reads "1/5".
     */
    private void updateIndicator(int i) {
        listingDetailViewModel.imageIndicator.set((i + 1) + "/" + listingDetailViewModel.imageVideoUrls.size());
    }

    /**
     * Owned listings get the menu with an edit item whose visibility depends on the stored sign-in
     * type; other listings get the other menu.
     */
    @Override public boolean onCreateOptionsMenu(final Menu menu) {

        if(isMyListingDetails) {
            getMenuInflater().inflate(R.menu.my_listing_detail, menu);

            MenuItem item = menu.findItem(R.id.action_edit);
            if (item != null)
                item.setVisible(Configuration.hasMyListingsFeature(Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance()
                        .getCurrentSignInTypePreference(ListingDetailActivity.this))));
        }
        else
        {
            getMenuInflater().inflate(R.menu.reblast_detail, menu);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // Share and edit work only while the error screen is hidden.
        if (item.getItemId() == R.id.action_share && listingDetailViewModel.errorScreenVisibility.get() == View.GONE) {
            listingDetailViewModel.shareObservable().subscribe(this::startActivity);
            return true;
        }

        if(item.getItemId() == R.id.action_edit && listingModel!=null && listingDetailViewModel.errorScreenVisibility.get() == View.GONE)
        {
            // An empty or null MLSGroupId is replaced by an empty string before the model is
            // passed to the edit screen.
            if(TextUtils.isEmpty(listingModel.MLSGroupId))
                listingModel.MLSGroupId ="";

            Intent intent = new Intent(ListingDetailActivity.this, CreateEditListingActivity.class);
            intent.putExtra("editListing", (Parcelable) listingModel);
            intent.putExtra("editOrCreate", true);
            startActivity(intent);
        }

        return false;
    }

    /**
     * Reloads the details once per set flag; the flag is cleared before the reload so a later
     * resume does not repeat it.
     */
    @Override protected void onResume() {
        super.onResume();
        try
        {
            // The try block also covers the cast of the application context.
            if(((EVNENOApplication)getApplicationContext()).isMyListingDetailsUpdated())
            {
                ((EVNENOApplication)getApplicationContext()).setMyListingDetailsUpdated(false);
                getListingDetails();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Up navigation behaves exactly like the back button.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * At most one progress dialog is held; showing a new message dismisses the previous dialog
     * first.
     */
    private void showProgressDialog(String message) {
        if(progressDialog!=null)
            progressDialog.dismiss();

        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    /**
     * Safe to call before any dialog has been created, thanks to the null check.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Disposing first stops pending detail loads from touching views, then the dialog is dismissed
     * before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        hideProgressDialog();
        super.onDestroy();

    }
}
