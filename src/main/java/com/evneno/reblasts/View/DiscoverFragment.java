/*
 * Shows real-estate listings for the visible map area as clustered markers on a Google map, with a
 * list view, a bottom box for tapped markers and a place search box. onCreateView wires the views
 * and starts the map. onMapReady either centers on a fixed point for MLS login types or starts the
 * device-location flow, then sets up clustering. reloadData turns the current viewport and login
 * type into the shared Criteria, runs the matching search and redraws both markers and list. It
 * runs on pull-to-refresh, onCameraIdle, new filters, hiding the box and a saved new listing. The
 * location flow is permission check, then settings check, then fused updates, stopping after the
 * first fix.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ListingsApiHelper;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Criteria;
import com.evneno.reblasts.Model.POJO.DoorClusterItem;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.CustomClusterRenderer;
import com.evneno.reblasts.Util.CustomizedView.CustomLinearLayoutManager;
import com.evneno.reblasts.Util.GpsUtils;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Extends TabBarFragment, which supplies navigationSelectionReceiver and setupTabFragment used
 * below. The interfaces make it the map-ready target, a camera-idle listener, a platform
 * LocationListener and the callback for DiscoveryFilterFragment results.
 */
@Instrumented
public class DiscoverFragment extends TabBarFragment implements
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, LocationListener, DiscoveryFilterFragment.FilterFragmentFinishedListener {


    /**
     * Kept across onCreateView calls so a recreated view reuses the same inflated hierarchy
     * instead of inflating a new one.
     */
    View rootView;
    private GoogleMap googleMap;
    private ListingsApiHelper helper;
    private AutocompleteSupportFragment autocompleteFragment;
    private MapView mapView;
    private View progressBar;

    /**
     * Created in onMapReady before googleMap is assigned, so wherever googleMap is non-null this
     * manager is too; placeMarkersForListings relies on that.
     */
    private ClusterManager<DoorClusterItem> mClusterManager;
    private CustomClusterRenderer mRenderer;
    private final String TAG = "filter";
    /**
     * Mirrors every item added to the cluster manager so the previous batch can be removed before
     * the next search result is drawn.
     */
    private ArrayList<DoorClusterItem> doorClusterItems = new ArrayList<>();
    /**
     * Its maximum clustering distance is set to 70 in onMapReady before it is handed to the
     * cluster manager.
     */
    private final NonHierarchicalDistanceBasedAlgorithm algorithm = new NonHierarchicalDistanceBasedAlgorithm();

    /**
     * Subscription of the search in flight; reloadData disposes an unfinished one first, so only
     * the newest viewport's result can reach the map and list.
     */
    private Disposable apiDisposable;
    /**
     * Filter state shared with the filter dialog and both search calls; reloadData overwrites its
     * four corner coordinates and, for MLS logins, its MLS group name on every run.
     */
    private Criteria criteria = new Criteria();

    private View listingBoxView;
    private Button hideButton;
    private Enums.LoginType loginType;
    /**
     * Mirrors whether the bottom listing box is shown; showListingBoxView only animates when the
     * requested state differs from this value.
     */
    boolean listingBoxViewIsVisible = false;
    /**
     * True while the list (the swipe-refresh container) is faded in over the map;
     * toggleButtonClicked flips it.
     */
    private boolean listingListIsVisible = false;

    private CardView locateButton;
    private CardView toggleCardView;
    private TextView toggleTextView;

    private RecyclerView listingRecyclerView;
    private CustomLinearLayoutManager recyclerViewlayoutManager;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout emptyPlaceholderLayout;
    private LocationManager locationManager;
    private HashMap<Marker, Listing> markerToListingMap = new HashMap<>();
    /**
     * Listing the user last tapped as a single marker; placeMarkersForListings draws it with hue
     * 0, and hideButtonClicked clears it.
     */
    private Listing selectedListing;

    /**
     * Camera target when the login type has no fixed center, and the fallback for the
     * office-location lookup.
     */
    private LatLng defaultLatLng = new LatLng(49.2827291, -123.1207375);
    /**
     * Fixed map centers picked by login type in onMapReady; bayEastLatLng and cCarLatLng hold the
     * same values as this one.
     */
    private LatLng sfarLatLng = new LatLng(37.7749295, -122.4194155);
    private LatLng sdarLatLng = new LatLng(32.7157, -117.1611);
    private LatLng riarLatLng = new LatLng(41.8240, -71.4128);
    private LatLng bridgeMlsLatLng = new LatLng(37.8044, -122.2711);
    private LatLng miamiLatLng = new LatLng(25.7752780, -80.208889);
    private LatLng geparLatLng = new LatLng(31.781741, -106.403684);
    private LatLng paarLatLng = new LatLng(34.538548, -112.470239);
    private LatLng bariesLatLng = new LatLng(38.4404, -122.7141);
    private LatLng bayEastLatLng =  new LatLng(37.7749295, -122.4194155);
    private LatLng cCarLatLng =  new LatLng(37.7749295, -122.4194155);
    //Position callback variables
    public static final int PERMISSION_ACCESS_FINE_LOCATION = 0;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built in initLocationClients; it unregisters itself after the first non-null fix.
     */
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Guards against registering the fused callback twice; reset by onPause,
     * stopRecievingLocationUpdates and the locate button.
     */
    private boolean recievingLocationUpdates = false;
    /**
     * Milliseconds; this and the next value become the LocationRequest interval and fastest
     * interval in createLocationRequest.
     */
    private final int LOCATION_REFRESH_TIME = 1000;
    private final int LOCATION_REFRESH_TIME_FASTEST = 60000;
    public static final int LOCATION_REFRESH_DISTANCE = 0;
    private Location userLocation;
    /**
     * Request code for the location-settings resolution dialog started in
     * findUserLocationAndMoveMap and handled in onActivityResult.
     */
    private final int REQUEST_CHECK_SETTINGS = 54311;


    /**
     * Taken from getFragmentManager in onCreateView and used to show the filter dialog.
     */
    private FragmentManager fragmentManager;


    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    /**
     * MapView must be told about host lifecycle events; the visibility check keeps tracking to the
     * case where this tab is the one on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        //Only track when the page is visible to the user
        if (getUserVisibleHint()) {
            MixPanelHelper.getInstance(getContext()).trackEvent(MixPanelEventType.ListingDiscovery, null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Configure the autocomplete fragment after a delay, once it has had time to attach its view
        new Handler().postDelayed(() -> {
            try {
                if (autocompleteFragment != null && autocompleteFragment.getView() != null) {
                    autocompleteFragment.setHint(getString(R.string.places_autocomplete_hint));
                    autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.VIEWPORT, Place.Field.LAT_LNG));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, 1000);
    }


    /**
     * Builds the receiver that onDestroy unregisters from LocalBroadcastManager; each broadcast
     * retitles the toolbar and logs the discovery event, but only while this tab is visible.
     */
    @Override
    protected void setupNavigationSelectionReceiver() {
        navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getUserVisibleHint()) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if (activity != null) {
                        activity.getSupportActionBar().setTitle(R.string.action_toolbar_listings);
                    }

                    MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.ListingDiscovery, null);
                }
            }
        };
    }

    /**
     * Every call re-runs the wiring below, even when rootView is reused: a new autocomplete
     * fragment, fresh listeners and adapters, and new location clients.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //Reuse the inflated view if there is one
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        }

        //setup autocomplete fragment
        if (!Places.isInitialized()) {
            try {
                String API_KEY;
                String googleApiKey = "com.google.android.geo.API_KEY";
                ApplicationInfo ap = getActivity().getPackageManager().getApplicationInfo(
                                getActivity().getPackageName(), PackageManager.GET_META_DATA);
                API_KEY = ap.metaData.getString(googleApiKey);
                Places.initialize(getActivity(), API_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fragmentManager = getFragmentManager();
        // The widget is added to the activity's fragment manager, not this fragment's child
        // manager, inside the layout's placeholder container. commit throws IllegalStateException
        // once the activity state is saved, which is why it is caught.
        autocompleteFragment = new AutocompleteSupportFragment();
        //Add the autocomplete fragment into its placeholder
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.placeholder_autocomplete_discover, autocompleteFragment, "place auto comp tag").commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }

        if (autocompleteFragment != null) {
            // A chosen place moves the camera at once, without animation, to fit its viewport with
            // 0 padding; search errors only raise a toast.
            autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(@NonNull Place place) {
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(place.getViewport(), 0));
                        MixPanelHelper.getInstance(getContext()).trackEvent(MixPanelEventType.DiscoverySearch, null);
                    }
                }


                @Override
                public void onError(@NonNull Status status) {
                    ToastHelper.makeToast(getActivity(), getActivity().getString(R.string.listings_error));
                }
            });
        }
        progressBar = rootView.findViewById(R.id.discover_progress_bar);

        helper = new ListingsApiHelper(getContext());

        mapView = (MapView) rootView.findViewById(R.id.map_View);
        emptyPlaceholderLayout = (RelativeLayout) rootView.findViewById(R.id.discover_listings_empty_placeholder);

        // MapView needs onCreate with the saved state before getMapAsync; onResume is called here
        // so the map renders right away, and getMapAsync later delivers the map to onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        MapsInitializer.initialize(getContext());
        mapView.getMapAsync(this);

        setupTabFragment();
        //ListingBoxView
        // Find the layout
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.discover_layout);
        // The decelerate interpolator is set on the view's property animator once, so the later
        // slide up and down animations in showListingBoxView use it too.
        listingBoxView = relativeLayout.findViewById(R.id.listingBoxView);
        listingBoxView.animate().setInterpolator(new DecelerateInterpolator());

        listingRecyclerView = listingBoxView.findViewById(R.id.listingsRecyclerView);
        recyclerViewlayoutManager = new CustomLinearLayoutManager(getContext());
        listingRecyclerView.setLayoutManager(recyclerViewlayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        listingRecyclerView.addItemDecoration(dividerItemDecoration);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Find the button.
        hideButton = (Button) rootView.findViewById(R.id.hideButton);

        // Set button click event listener.
        hideButton.setOnClickListener((view -> {
            hideButtonClicked();
        }));

        // Hidden until a marker or cluster is tapped; showListingBoxView makes it visible again.
        listingBoxView.setVisibility(View.INVISIBLE);

        //Filter button
        Button filterButton = (Button) rootView.findViewById(R.id.filter_image_button);
        // The dialog is seeded with the current criteria and reports back through
        // applyFilterWithNewCriteria, which replaces criteria and reloads.
        filterButton.setOnClickListener(view -> {
            DiscoveryFilterFragment filter1 = DiscoveryFilterFragment.newInstance(criteria);
            filter1.setFragmentCallback(DiscoverFragment.this);
            filter1.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Design_BottomSheetDialog);
            filter1.show(fragmentManager, TAG);
        });

        // Posted so it runs after layout: before measuring, getHeight returns 0 and the box would
        // not move off screen.
        listingBoxView.post(() -> listingBoxView.animate().translationY(listingBoxView.getHeight()));

        toggleCardView = (CardView) rootView.findViewById(R.id.toggle_cardView);
        toggleTextView = (TextView) rootView.findViewById(R.id.toggle_text);

        // Passes the opposite of the current list state, so each tap switches between map and
        // list.
        toggleCardView.setOnClickListener((view -> {
            //Toggle!
            toggleButtonClicked(!listingListIsVisible);
        }));

        //add button
        CardView addBtn = (CardView) rootView.findViewById(R.id.add_cardView);
        addBtn.setOnClickListener((view -> {
            //Create listing!
            startCreateActivity();
        }));

        // The stored sign-in type drives the map center, marker colors, the MLS group name and
        // which search endpoint is used.
        loginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(getContext()));

        //Only shown when the login type has the my listings feature.
        addBtn.setVisibility(Configuration.hasMyListingsFeature(loginType) ? View.VISIBLE : View.INVISIBLE);

        //locate button
        locateButton = (CardView) rootView.findViewById(R.id.locate_cardView);
        locateButton.setOnClickListener(view -> {
            locateMeButtonClicked();
        });


        /**
         * Setup recyclerView used for List view of listings
         */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh reruns the search for the current viewport; this same container is what
        // toggleButtonClicked fades in and out as the list view.
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(
                this::reloadData
        );

        // Fetched once; in the shown code it is only used to drop this fragment's updates in
        // onLocationChanged.
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        initLocationClients();

        return rootView;
    }

    /**
     * The result comes back to onActivityResult under CREATE_LISTING_REQUEST_CODE, where RESULT_OK
     * triggers a reload so the new listing appears.
     */
    public void startCreateActivity(){
        MixPanelEventType eventType = MixPanelEventType.CreateListing;
        eventType.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);
        MixPanelHelper.getInstance(getActivity()).trackEvent(eventType, null);
        Intent intent = new Intent(getActivity(), CreateEditListingActivity.class);

        startActivityForResult(intent, Constants.CREATE_LISTING_REQUEST_CODE);
    }

    /**
     * Sets up one-shot positioning: the first non-null fix from updates moves the map and stops
     * the updates, so the camera does not keep jumping while the user pans.
     */
    private void initLocationClients() {
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        createLocationRequest();
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    moveMapToFoundLocation(lastLocation);
                    stopRecievingLocationUpdates();
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // When the system reports location available again, the cached last location is
                // also asked for, which can move the map before a fresh fix arrives.
                if (locationAvailability.isLocationAvailable()) {
                    tryToGetLastKnownLocation();
                }
            }
        };
    }

    /**
     * Dropping updates and resetting the flag here lets setRecievingLocationUpdates register again
     * after the fragment resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (this.fusedLocationClient != null) {
            this.fusedLocationClient.removeLocationUpdates(locationCallback);
            recievingLocationUpdates = false;
        }
    }

    /**
     * The parameter shadows the field, and the field is only set at the end, so reloadData and
     * placeMarkersForListings see a null map until setup is done. Example: an SDAR login centers
     * on sdarLatLng at zoom 12; an MLS login type with no branch here stays on defaultLatLng, and
     * any non-MLS login starts the location flow instead.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        //Center on the MLS region, otherwise start listening for location updates
        LatLng centralLat = this.defaultLatLng;
        if (this.loginType != null && Enums.LoginType.isLoginTypeMLS(this.loginType)) {
            if (this.loginType == Enums.LoginType.SFAR) {
                centralLat = this.sfarLatLng;
            } else if (this.loginType == Enums.LoginType.SDAR) {
                centralLat = this.sdarLatLng;
            } else if (this.loginType == Enums.LoginType.PAAR) {
                centralLat = this.paarLatLng;
            } else if (this.loginType == Enums.LoginType.GEPAR) {
                centralLat = this.geparLatLng;
            } else if (this.loginType == Enums.LoginType.MIAMI) {
                centralLat = this.miamiLatLng;
            } else if (this.loginType == Enums.LoginType.BRIDGE) {
                centralLat = this.bridgeMlsLatLng;
            } else if (this.loginType == Enums.LoginType.RIAR) {
                centralLat = this.riarLatLng;
            } else if (this.loginType == Enums.LoginType.BAREIS) {
                centralLat = this.bariesLatLng;
            } else if (this.loginType == Enums.LoginType.BAYEAST) {
                centralLat = this.bayEastLatLng;
            }else if (this.loginType == Enums.LoginType.CCAR) {
                centralLat = this.cCarLatLng;
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centralLat, 12)
            );
        } else {
            setRecievingLocationUpdates();
        }


        // Initialize the manager with the context and the map.
        mClusterManager = new ClusterManager<>(getContext(), googleMap);
        // Point the map's listeners at the listeners implemented by the cluster
        // manager.

        mRenderer = new CustomClusterRenderer(getContext(), googleMap, mClusterManager, this);

        // With a minimum of 2, any two or more nearby items draw as one cluster marker, while a
        // lone item draws as its own marker.
        mRenderer.setMinClusterSize(2);
        mClusterManager.setRenderer(mRenderer);

        // Items closer together than 70 in the algorithm's screen-space distance at the current
        // zoom are merged into one cluster.
        algorithm.setMaxDistanceBetweenClusteredItems(70);
        mClusterManager.setAlgorithm(algorithm);
        //removes the animation when markers are joined or seperated
        mClusterManager.setAnimation(false);
        // The cluster manager takes the map's idle and marker-click events, reclusters on idle and
        // routes taps to the cluster and item listeners set below.
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);

        // Reclusters during camera movement as well, not only when the camera comes to rest.
        googleMap.setOnCameraMoveListener(() -> mClusterManager.cluster());

        // Show the listings of a tapped cluster.
        mClusterManager.setOnClusterClickListener(cluster -> {
            List<Listing> listings = new ArrayList<>();
            for (DoorClusterItem doorClusterItem: cluster.getItems()) {
                listings.add(doorClusterItem.getListing());
            }
            showListingBoxView(true, listings);
            return false;
        });

        // A single marker tap also records the listing, so the next marker redraw paints it with
        // the selected hue.
        mClusterManager.setOnClusterItemClickListener(item -> {
            this.selectedListing = item.getListing();
            List<Listing> listings = new ArrayList<>();
            listings.add(selectedListing);
            showListingBoxView(true, listings);
            return false;
        });
        this.googleMap = googleMap;
    }

    /**
     * Picks a group color for MLS logins from the listing's MLS group, falling back to hue 210
     * when there is no color or icon. The display status then overrides it: Active gives hue 210,
     * Sold or Leased gives hue 60, and other statuses keep the group color. Example: an SDAR
     * listing shown as Sold gets hue 60, not the SDAR pin. BayEast and CCAR listings reuse the
     * RIAR pin color.
     */
    private BitmapDescriptor getMlsMarkerDescriptor(Listing listing) {
        String colorVal = null;

        if (this.loginType != null && Enums.LoginType.isLoginTypeMLS(this.loginType)
                && listing != null && listing.MLSGroupType != null) {
            switch (listing.MLSGroupType) {
                case SFAR:
                    colorVal = getResources().getString(R.color.sfarPin);
                    break;
                case SDAR:
                    colorVal = getResources().getString(R.color.sdarPin);
                    break;
                case Miami:
                    colorVal = getResources().getString(R.color.miamiPin);
                    break;
                case EBRD:
                    colorVal = getResources().getString(R.color.ebrdPin);
                    break;
                case RIAR:
                    colorVal = getResources().getString(R.color.riarPin);
                    break;
                case BayEast:
                    colorVal = getResources().getString(R.color.riarPin);
                    break;
                case CCAR:
                    colorVal = getResources().getString(R.color.riarPin);
                    break;
                default:
                    colorVal = null;
                    break;
            }
        }
        BitmapDescriptor returningObject = null;

        // getMarkerIcon is called once to test for null and again to keep the result.
        if (colorVal != null && UtilHelper.getMarkerIcon(colorVal) != null){
            returningObject = UtilHelper.getMarkerIcon(colorVal);
        } else {
            returningObject = BitmapDescriptorFactory.defaultMarker(210);
        }

        switch (listing.displayListingStatus()) {
            case Active: {
                returningObject = BitmapDescriptorFactory.defaultMarker(210);
            }
            break;
            case Sold:
            case Leased: {
                returningObject = BitmapDescriptorFactory.defaultMarker(60);
            }
            break;
            default: {
               break;
            }
        }
        return returningObject;
    }

    /**
     * Same color-or-fallback rule as the MLS case, but with one fixed pre-market color and no
     * status override.
     */
    private BitmapDescriptor getPublicPreMarketDescriptor() {
        String colorVal = null;
        colorVal = getResources().getString(R.color.public_premarket_pin_color);

        BitmapDescriptor returningObject = null;
        if (colorVal != null && UtilHelper.getMarkerIcon(colorVal) != null) {
            returningObject = UtilHelper.getMarkerIcon(colorVal);
        } else {
            returningObject = BitmapDescriptorFactory.defaultMarker(210);
        }

        return returningObject;
    }

    /**
     * Projects the four screen corners to coordinates and stores them as strings in the order
     * top-left, bottom-left, bottom-right, top-right. Example: a 1080 by 1920 map samples pixels
     * (0,0), (0,1920), (1080,1920) and (1080,0). Without a map the corners keep their previous
     * values.
     */
    private void applyFilterToMap(){

        if (this.criteria == null) {
            this.criteria = new Criteria();
        }

        if (this.googleMap != null && this.mapView != null) {
            LatLng topLeft = googleMap.getProjection().fromScreenLocation(new Point(0, 0));
            LatLng topRight = googleMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0));
            LatLng bottomRight = googleMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight()));
            LatLng bottomLeft = googleMap.getProjection().fromScreenLocation(new Point(0, mapView.getHeight()));


            this.criteria.Latitude1 = String.valueOf((topLeft.latitude));
            this.criteria.Longitude1 = String.valueOf((topLeft.longitude));

            this.criteria.Latitude2 = String.valueOf((bottomLeft.latitude));
            this.criteria.Longitude2 = String.valueOf((bottomLeft.longitude));

            this.criteria.Latitude3 = String.valueOf((bottomRight.latitude));
            this.criteria.Longitude3 = String.valueOf((bottomRight.longitude));

            this.criteria.Latitude4 = String.valueOf((topRight.latitude));
            this.criteria.Longitude4 = String.valueOf((topRight.longitude));
        }

        // MLS logins get a fixed group name per type; SFAR and any unlisted MLS type leave
        // whatever name criteria already holds, while non-MLS logins clear it to an empty string.
        if (this.loginType != null && (Enums.LoginType.isLoginTypeMLS(this.loginType))) {
            switch (this.loginType) {
                case BRIDGE:
                    this.criteria.MLSGroupName = "realtimemls";
                    break;

                case RIAR:
                    this.criteria.MLSGroupName = "riar";
                    break;
                case MIAMI:
                    this.criteria.MLSGroupName = "miami";
                    break;
                case SDAR:
                    this.criteria.MLSGroupName = "sdar";
                    break;
                case EBRD:
                    this.criteria.MLSGroupName = "ebrd";
                    break;
                case BAREIS:
                    this.criteria.MLSGroupName = "bareis";
                    break;
                case BAYEAST:
                    this.criteria.MLSGroupName = "bayeast";
                    break;
                case CCAR:
                    this.criteria.MLSGroupName = "ccar";
                    break;
                case SFAR:
                default:
                    break;
            }
        } else {
            this.criteria.MLSGroupName = "";
        }

    }

    /**
     * Cancels the previous search, refreshes the bounds and group in criteria, and picks the MLS
     * or standard endpoint by login type. It then redraws markers and the list from the result.
     */
    private void reloadData() {

        Disposable oldInstance = this.apiDisposable;
        if (oldInstance != null && !oldInstance.isDisposed()) {
            oldInstance.dispose();
        }

        // During a pull-to-refresh the swipe spinner already shows progress, so the center spinner
        // is only shown for other reloads.
        if (!this.swipeRefresh.isRefreshing()) {
            this.progressBar.setVisibility(View.VISIBLE);
        }

        Observable<List<Listing>> getListingsAction;
        //Get the bounds

        applyFilterToMap();

        if (this.loginType != null && Enums.LoginType.isLoginTypeMLS(this.loginType)) {
            getListingsAction = this.searchMLSListingsObservable();
        } else {
            getListingsAction = this.searchListingsObservable();
        }


        //Handle the results on the main thread
        this.apiDisposable = getListingsAction.observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    //Comes back on main
                    if (getUserVisibleHint()) {
                        ToastHelper.makeToast(getContext(), getString(R.string.listings_error));
                    }
                    this.progressBar.setVisibility(View.GONE);
                    this.swipeRefresh.setRefreshing(false);
                    return new ArrayList<>();
                })
                .subscribe(searchListingServiceListingResult -> {
                    //Comes back on main
                    if (getActivity() != null && isAdded()) {
                        if (searchListingServiceListingResult.size() == 0) {
                            this.emptyPlaceholderLayout.setVisibility(View.VISIBLE);
                            if (getUserVisibleHint()) {
                                ToastHelper.makeToast(getContext(), getString(R.string.discover_listings_no_listings));
                            }
                        } else {
                            this.emptyPlaceholderLayout.setVisibility(View.GONE);
                        }

                        //Place them on the google mapView
                        if (this.googleMap != null) {
                            this.placeMarkersForListings(searchListingServiceListingResult);
                        }

                        if (this.recyclerView != null) {

                            // The full-screen list gets a fresh adapter on each reload; the final
                            // false differs from the true used by the bottom box.
                            ListingBoxAdapter listingBoxAdapter = new ListingBoxAdapter(
                                    searchListingServiceListingResult,
                                    getActivity(), this::pushListingDetailActivity, false

                            );

                            this.recyclerView.setAdapter(listingBoxAdapter);
                        }

                        if (this.swipeRefresh != null) {
                            this.swipeRefresh.setRefreshing(false);
                        }
                    }

                    this.progressBar.setVisibility(View.GONE);
                    this.swipeRefresh.setRefreshing(false);

                });
    }

    /**
     * The network call runs on the IO scheduler while doOnNext runs on the main thread, so it can
     * show a toast and stop spinners for a missing or failed result. The filter then drops such
     * results, so downstream only ever sees a non-null Data list.
     */
    private Observable<List<Listing>> searchListingsObservable() {
        return helper.getSearchListings(this.criteria)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result == null || result.SearchListingServiceResult == null || !result.SearchListingServiceResult.Success) {
                        //Show the error
                        if (getUserVisibleHint()) {
                            ToastHelper.makeToast(getContext(), getActivity().getString(R.string.listings_error));
                        }
                        if (this.progressBar != null) {
                            this.progressBar.setVisibility(View.GONE);
                        }
                        if (this.swipeRefresh != null) {
                            this.swipeRefresh.setRefreshing(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .filter(result -> result != null && result.SearchListingServiceResult != null && result.SearchListingServiceResult.Success && result.SearchListingServiceResult.Data != null)
                .map(result -> result.SearchListingServiceResult.Data);
    }

    /**
     * Same pipeline as searchListingsObservable, reading the MLS result field of the response
     * instead.
     */
    private Observable<List<Listing>> searchMLSListingsObservable() {
        return helper.getSearchMLSListings(this.criteria)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result == null || result.SearchListingServiceMLSResult == null || !result.SearchListingServiceMLSResult.Success) {
                        //Show the error
                        if (getUserVisibleHint()) {
                            ToastHelper.makeToast(getContext(), getActivity().getString(R.string.listings_error));
                        }
                        if (this.progressBar != null) {
                            this.progressBar.setVisibility(View.GONE);
                        }
                        if (this.swipeRefresh != null) {
                            this.swipeRefresh.setRefreshing(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .filter(result -> result != null && result.SearchListingServiceMLSResult != null && result.SearchListingServiceMLSResult.Success && result.SearchListingServiceMLSResult.Data != null)
                .map(result -> result.SearchListingServiceMLSResult.Data);
    }

    /**
     * Removes the previous batch from the cluster manager and wipes every marker from the map
     * before adding one item per listing, then clusters once at the end. Icon choice: MLS logins
     * use the group and status color; otherwise only unsold public pre-market listings get the
     * pre-market icon, and the rest pass a null bitmap. A listing equal to selectedListing by
     * compareTo is forced to hue 0.
     */
    private void placeMarkersForListings(List<Listing> listings) {

        if (this.mClusterManager != null) {
            this.mClusterManager.removeItems(this.doorClusterItems);
            this.doorClusterItems.clear();
            this.mClusterManager.clearItems();
            googleMap.clear();
            this.mClusterManager.cluster();
        }
        boolean shouldDisplayMLSPin = (this.loginType != null && Enums.LoginType.isLoginTypeMLS(this.loginType));

        for (Listing oneListing : listings) {

            BitmapDescriptor bitmap = null;

            if (shouldDisplayMLSPin) {
                bitmap = getMlsMarkerDescriptor(oneListing);
            } else if (oneListing.isPublicPreMarketListing() && !oneListing.IsSold) {
                bitmap = getPublicPreMarketDescriptor();
            }

            //Apply selected color
            if (this.selectedListing != null && oneListing.compareTo(this.selectedListing) == 0) {
                bitmap = BitmapDescriptorFactory.defaultMarker(0);
            }

            // Add cluster items (markers) to the cluster manager.
            DoorClusterItem newClusterItem = new DoorClusterItem(oneListing.Latitude, oneListing.Longitude, oneListing, bitmap);
            this.mClusterManager.addItem(newClusterItem);
            this.doorClusterItems.add(newClusterItem);

        }
        this.mClusterManager.cluster();
    }

    /**
     * Reruns the search so the results match the viewport where the camera stopped.
     */
    @Override
    public void onCameraIdle() {
        this.reloadData();
    }

    /**
     * Only acts when the requested state differs from the current one, but always records the new
     * state. Showing sizes the box to 250 dp for several listings or 180 dp for one, fills its
     * list and disables the map/list toggle; hiding slides it below its own height and enables the
     * toggle. listings is only read when showing, so hiding may pass null.
     */
    public void showListingBoxView(boolean showListingBoxView, List<Listing> listings) {

        if (showListingBoxView != this.listingBoxViewIsVisible) {
            if (showListingBoxView) {
                listingBoxView.setVisibility(View.VISIBLE);
                listingBoxView.animate().translationY(0);
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) listingBoxView.getLayoutParams();
                //Scale the height dynamically based on the listing size
                int height = listings.size() > 1 ? 250 : 180;
                relParams.height = (int) UtilHelper.dpToPixel(height, getResources());
                listingBoxView.setLayoutParams(relParams);

                ListingBoxAdapter listingBoxAdapter = new ListingBoxAdapter(
                        listings,
                        getActivity(), this::pushListingDetailActivity, true
                );


                recyclerViewlayoutManager.setScrollEnabled(true);
                listingRecyclerView.setAdapter(listingBoxAdapter);

                hideButton.setVisibility(View.VISIBLE);

                setToggleButtonActive(false);

            } else {
                listingBoxView.animate().translationY(listingBoxView.getHeight());
                hideButton.setVisibility(View.GONE);

                setToggleButtonActive(true);
            }
        }

        this.listingBoxViewIsVisible = showListingBoxView;
    }

    /**
     * Clickable and enabled are both switched so the card neither reacts to taps nor looks active
     * while the box is open.
     */
    private void setToggleButtonActive(boolean active) {
        this.toggleCardView.setClickable(active);
        this.toggleCardView.setEnabled(active);
    }


    /**
     * Clearing the selection and reloading redraws the previously selected marker in its normal
     * color.
     */
    private void hideButtonClicked() {
        showListingBoxView(false, null);
        hideButton.setVisibility(View.GONE);
        selectedListing = null;
        reloadData();
    }

    /**
     * The listing is passed to the detail screen as a JSON string under the "listing" extra,
     * serialized with the app's Gson through the instrumentation wrapper.
     */
    private void pushListingDetailActivity(Listing listing){
        Intent intent = new Intent(getContext(), ListingDetailActivity.class);
        Gson gson = GsonCreator.getGson(true);
        String listingJsonObject = "";
        if (gson instanceof Gson) {
            listingJsonObject = GsonInstrumentation.toJson((Gson)gson,listing,Listing.class);
        } else {
            listingJsonObject = gson.toJson(listing, Listing.class);
        }
        intent.putExtra("listing", listingJsonObject);
        getContext().startActivity(intent);
    }

    /**
     * An open listing box is closed instead of toggling. Otherwise the list container fades in or
     * out and the label and locate button follow. Example: from the map, a tap passes true, the
     * list fades in, the label offers the map view, the locate button is hidden and
     * listingListIsVisible becomes true.
     */
    private void toggleButtonClicked(boolean showList) {

        if (this.listingBoxViewIsVisible) {
            //Listing box is showing. Close it
            this.hideButtonClicked();
            return;
        }

        MixPanelHelper.getInstance(getContext()).trackEvent(showList ? MixPanelEventType.DiscoveryList : MixPanelEventType.DiscoveryMap, null);

        if (!showList || this.listingBoxViewIsVisible) {
            UtilHelper.fadeView(this.swipeRefresh, getContext(), false);
            if (this.toggleTextView != null) {
                this.toggleTextView.setText(R.string.toggle_list_view_text);
            }
            this.locateButton.setVisibility(View.VISIBLE);
        } else {
            UtilHelper.fadeView(this.swipeRefresh, getContext(), true);
            if (this.toggleTextView != null) {
                this.toggleTextView.setText(R.string.toggle_map_view_text);
            }
            this.locateButton.setVisibility(View.GONE);
        }


        this.listingListIsVisible = showList;
    }


    /**
     * Clearing the flag makes setRecievingLocationUpdates run its permission and settings path
     * again, even if updates were already registered.
     */
    private void locateMeButtonClicked() {
        //Set this bool to restart listening to location updates
        this.recievingLocationUpdates = false;

        setRecievingLocationUpdates();

    }

    /**
     * High-accuracy request used both for the settings check and for fused updates.
     */
    private void createLocationRequest() {
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(LOCATION_REFRESH_TIME);
        this.locationRequest.setFastestInterval(LOCATION_REFRESH_TIME_FASTEST);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Without permission: when a rationale is due, the prompt is shown again; if it was never
     * asked, it is shown and recorded as asked. If it was asked before, findUserLocationAndMoveMap
     * is called, which does nothing while permission is missing. Before KitKat the check is
     * skipped.
     */
    private void setRecievingLocationUpdates() {
        if (!this.recievingLocationUpdates) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                PERMISSION_ACCESS_FINE_LOCATION);
                    } else if (!SharedPreferenceHelper.isPermissionRequested(getActivity())) {
                        //Only request The permissions if it hasn't been requested already
                        requestPermissions(
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                PERMISSION_ACCESS_FINE_LOCATION);
                        SharedPreferenceHelper.saveRequestPemissionStatus(getActivity());
                    } else {
                        //The permission has already been requested once
                        findUserLocationAndMoveMap();
                    }
                } else {
                    //This is the rest of the time where the permission is accepted
                    findUserLocationAndMoveMap();
                }
            } else {
                findUserLocationAndMoveMap();
            }
        }
    }

    /**
     * Acts only when fine location is granted. The device's location settings are checked against
     * locationRequest: on success updates start; a resolvable failure opens the system dialog; any
     * other failure starts updates anyway.
     */
    private void findUserLocationAndMoveMap() {

        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest);

            Task<LocationSettingsResponse> result =
                    LocationServices.getSettingsClient(getContext()).checkLocationSettings(builder.build());

            result.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse response) {
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startRecievingLocationUpdates();
                }
            });

            result.addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog and check the result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Started through the fragment so the dialog's result comes back to
                            // this fragment's onActivityResult under REQUEST_CHECK_SETTINGS.
                            startIntentSenderForResult(resolvable.getResolution().getIntentSender(),
                                    REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);

                        } catch (IntentSender.SendIntentException sendEx) {
                            sendEx.printStackTrace();
                            tryToGetLastKnownLocation();
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startRecievingLocationUpdates();
                    }
                }
            });
        }
    }

    /**
     * The cached location moves the map right away; fresh updates are then registered once,
     * guarded by the flag, and stop after their first fix.
     */
    private void startRecievingLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            //Try to get the last know location
            tryToGetLastKnownLocation();

            if (!this.recievingLocationUpdates) {
                //Now request some updates from the API
                this.fusedLocationClient.requestLocationUpdates(this.locationRequest, locationCallback, null);
                this.recievingLocationUpdates = true;
            }
        }
    }

    /**
     * The cached location can be null when none has been recorded yet, in which case the map stays
     * where it is.
     */
    private void tryToGetLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            //Try to get the last know location
            fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    moveMapToFoundLocation(location);
                }
            });
        }
    }

    /**
     * Only removes the callback when it was registered, so repeated calls are harmless.
     */
    private void stopRecievingLocationUpdates() {
        if (this.recievingLocationUpdates) {
            this.fusedLocationClient.removeLocationUpdates(locationCallback);
            this.recievingLocationUpdates = false;
        }
    }

    /**
     * Used when the user declines GPS: the office address is geocoded, with defaultLatLng as the
     * fallback when there are no details, the address is empty or the lookup fails.
     */
    private void moveToOfficeLocation() {
        AccountDetails accountDetails = StorageHelper.getInstance().getAccountDetails(getActivity());
        LatLng officeLatLng = this.defaultLatLng;
        if (accountDetails != null && accountDetails.OfficeDetails != null) {
            String address = accountDetails.OfficeDetails.formattedAddress();
            if (!TextUtils.isEmpty(address)) {
                officeLatLng = reverseGeoCodeOfficeAddress(address);
            }
        }

        Location location = new Location("");
        location.setLatitude(officeLatLng.latitude);
        location.setLongitude(officeLatLng.longitude);
        moveMapToFoundLocation(location);
    }

    /**
     * Geocoder runs synchronously on the calling thread and here asks for at most one match; no
     * match or any exception returns defaultLatLng.
     */
    private LatLng reverseGeoCodeOfficeAddress(String officeAddress) {
        Geocoder mGeocoder = new Geocoder(getActivity());
        LatLng latLng = this.defaultLatLng;
        try {

            List<Address> addresses = mGeocoder.getFromLocationName(officeAddress, 1);

            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address != null) {
                    latLng = new LatLng(address.getLatitude(), address.getLongitude());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latLng;

    }

    /**
     * When the prompt is cancelled the result arrays are empty, which falls to the denied branch.
     * On a grant, the GPS provider decides between finding the location now and first asking to
     * turn GPS on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasGPSEnabled()) {
                        findUserLocationAndMoveMap();
                    } else {
                        askGPSEnabling();
                    }
                } else {
                    // Permission denied
                    Toast.makeText(getActivity(), R.string.location_service_denied_msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    /**
     * Animates to zoom 13 on the fix when the map exists, and empties the search box because the
     * camera no longer shows the searched place.
     */
    private void moveMapToFoundLocation(Location location) {


        if (this.googleMap != null) {
            CameraPosition.Builder cpBuilder = CameraPosition.builder();
            cpBuilder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            cpBuilder.zoom(13);
            CameraPosition position = cpBuilder.build();
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }

        try {
            if (this.autocompleteFragment != null) {
                this.autocompleteFragment.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The platform listener's status callbacks need no handling here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Accepts only fixes with a reported accuracy of 200 meters or better; a 350 meter fix is
     * ignored and listening continues. The first good fix moves the map and unregisters this
     * listener.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location.hasAccuracy()) {
            if (location.getAccuracy() <= 200) {
                moveMapToFoundLocation(location);
                if (this.locationManager != null) {
                    this.locationManager.removeUpdates(this);
                }
            }
        }

    }

    /**
     * Filter dialog callback; reloadData then writes the current bounds and MLS group into the new
     * criteria before searching.
     */
    @Override
    public void applyFilterWithNewCriteria(Criteria criteria) {
        this.criteria = criteria;
        reloadData();
    }

    /**
     * Unregisters the navigation receiver and destroys the MapView before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(navigationSelectionReceiver);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Results from all activities started for result in this fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CREATE_LISTING_REQUEST_CODE comes from startCreateActivity. A saved listing causes a reload so it
        // appears on the map.
        if (requestCode == Constants.CREATE_LISTING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                reloadData();
            }
        }
        else if (requestCode == Constants.GPS_REQUEST) {
            //check which option the user selected. OK == GPS on, Cancel == NO GPS
            if (resultCode == Activity.RESULT_OK) {

                findUserLocationAndMoveMap();

            } else {
                moveToOfficeLocation();

            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Settings dialog result: OK starts updates, anything else falls back to the cached
            // last location.
            if (resultCode == Activity.RESULT_OK) {
                ToastHelper.makeToast(getActivity(), "Retrieving location...");
                startRecievingLocationUpdates();
            } else {
                tryToGetLastKnownLocation();
            }
        }
    }

    /**
     * GpsUtils reports whether GPS ended up on; on, the location flow runs, and off, the map goes
     * to the office location.
     */
    private void askGPSEnabling() {
        GpsUtils gpsUtils = new GpsUtils(getActivity());
        gpsUtils.turnGPSOn(isGPSEnable -> {
            if (isGPSEnable) {
                //now do all the operations
                findUserLocationAndMoveMap();
            } else {
                //set default location when GPS not available
                moveToOfficeLocation();
            }
        });

    }

    /**
     * Checks only the GPS provider, so a device using network location alone counts as disabled.
     */
    private boolean hasGPSEnabled() {
        LocationManager service = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Uses the same request code, so its result is handled in onRequestPermissionsResult.
     */
    private void askLocationPermission() {
        requestPermissions(
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ACCESS_FINE_LOCATION);

    }

    /**
     * True only when fine location is granted; coarse location alone does not count.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


}
