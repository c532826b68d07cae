/*
 * Shows open leads as a paged list, filtered by location, groups, lead type and sort order, and
 * fetched from a referral service. onCreateView reads the groups passed in the arguments into
 * leadsCriteria. It then wires the place box, filter dialog, locate button, pull-to-refresh and
 * scroll paging, and each of these ends in reloadLeads. reloadLeads turns leadsCriteria plus the
 * picked place or device position into a request map for getLeads, which replaces the rows, or
 * appends them when loadMore is set, and records the server's total Count for paging. Device
 * location comes from a fused-location client after a permission and settings check, and the first
 * fix starts a search. A receiver registered in onResume and removed in onPause lets a
 * notification narrow the filter to one group.
 */
package com.evneno.reblasts.View;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.iconify.widget.IconButton;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.LeadsAdapter;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.LeadSearchResultModel;
import com.evneno.reblasts.Model.POJO.LeadsCriteria;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class LeadsFragment extends TabBarFragment implements LeadsFilterFragment.FilterFragmentFinishedListener, ItemClickListener {

    /**
     * Shown in the place box and sent as locationName whenever the search centre is the device
     * position rather than a picked place.
     */
    private static final String currentLocationDisplayText = "Current Location";
    protected IconButton leadsFilterButton;
    protected RelativeLayout searchLayoutLeads;
    protected RecyclerView leadsRecyclerView;
    protected View rootView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tag under which the filter dialog is shown with the fragment manager.
     */
    private String TAG = "leads_filter";
    /**
     * Current search state. readGroups creates it and applyFilterWithNewCriteria replaces it;
     * paging (skipCount) and location changes (latitude, longitude, locationName) change it in
     * place. reloadLeads does nothing while it is null.
     */
    private LeadsCriteria leadsCriteria;
    private UserInfo userInfo;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Latest device position from the fused client. The place box's clear button sets it back to
     * null, so later searches carry no location until a new fix arrives.
     */
    private Location userLocation;
    /**
     * Null after a search that returned no rows; getLeads appends to it only when it exists and
     * otherwise builds a new one.
     */
    private LeadsAdapter leadsAdapter;
    private LinearLayout noLeadsLay;
    private TextView locationText;
    private CardView locateFab;
    private CardView addCardView;
    private BroadcastReceiver notificationClickReceiver;
    /**
     * When true, onResume clears it, resets paging and reloads the first page once.
     */
    private boolean doReloadAfterUpgradePremium;

    /**
     * The JSON group list from the arguments, as last read by readGroups.
     */
    String groups = "";

    /**
     * Keeps the location callback from being registered twice. onPause clears it after removing
     * updates, and the locate button clears it to force a new permission and settings pass.
     */
    private boolean recievingLocationUpdates;
    /**
     * Set when a changed filter is applied, so filterFragmentFinished sends one analytics event
     * for a changed filter and none when the dialog closes unchanged.
     */
    private boolean isListFiltered;

    private final String PLACE_AUTO_COMP_LEADS_TAG = "place auto comp leads tag";
    private AutocompleteSupportFragment autocompleteFragment;
    /**
     * Place chosen in the autocomplete box; while set, reloadLeads uses it instead of
     * userLocation.
     */
    private Place selectedPlace;

    /**
     * Total matches reported by the last successful response; scroll paging stops once skipCount
     * reaches it.
     */
    private int returnTotalCount;

    /**
     * Builds the screen and connects every trigger to reloadLeads. No search starts here: the
     * first one comes from the first location fix, the navigation broadcast or a user action.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leads, container, false);

        // Must run first: it builds leadsCriteria, which the filter button, the locate button and
        // the scroll listener all read.
        readGroups();

        userInfo = SharedPreferenceHelper.getUserInfo(getActivity());

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Builds locationRequest before any path can pass it to requestLocationUpdates or to the
        // settings check.
        createLocationRequest();

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    // Only the first fix, while no list has loaded and no position is known,
                    // starts a search. Later fixes just update userLocation, so the list does not
                    // reload under the user while they scroll.
                    if (allReferralList == null && userLocation == null) {
                        userLocation = location;
                        reloadLeads(false);
                    } else {
                        userLocation = location;
                    }
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // When location becomes available again, the cached last position is fetched,
                // which resets paging and reloads.
                if (locationAvailability.isLocationAvailable()) {
                    tryToGetLastKnownLocation();
                }
            }
        };

        // Added through the activity's fragment manager, not a child manager of this fragment,
        // into the view with the placeholder id.
        autocompleteFragment = new AutocompleteSupportFragment();
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            try {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.placeholder_autocomplete_leads, autocompleteFragment, PLACE_AUTO_COMP_LEADS_TAG)
                        .commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        setupTabFragment();

        initView(rootView);

        try {
            StorageHelper sh = StorageHelper.getInstance();
            EVNENOApplication app = ((EVNENOApplication) getActivity().getApplication());
            // Unapproved professionals get no add card. A null activity or role list throws here
            // and is caught below, which leaves the card visible.
            if (sh.getUserRoles(getActivity()).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue())) {
                addCardView.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (autocompleteFragment != null) {
            autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(@NonNull Place place) {
                    // A picked place takes priority over the device position until the locate
                    // button or the clear button sets selectedPlace back to null.
                    selectedPlace = place;
                    reloadLeads(false);
                }

                @Override
                public void onError(@NonNull Status status) {

                }
            });
        }

        leadsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh reruns the current search as a non-appending load.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadLeads(false));

        leadsFilterButton.setOnClickListener(v -> {
            // The dialog starts from the current criteria and reports back through
            // applyFilterWithNewCriteria and filterFragmentFinished.
            LeadsFilterFragment leadsFilterFragment = LeadsFilterFragment.newInstance(leadsCriteria);
            leadsFilterFragment.setFragmentCallback(LeadsFragment.this);
            leadsFilterFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Design_BottomSheetDialog);
            leadsFilterFragment.show(getFragmentManager(), TAG);
        });

        locateFab.setOnClickListener(v -> {
            Toast.makeText(getActivity(), getString(R.string.retrieve_user_loc_msg), Toast.LENGTH_SHORT).show();
            // With a known position, the search recentres on it from the first page. Without one,
            // the guard flag is cleared so setRecievingLocationUpdates goes through the permission
            // and settings steps again.
            if (userLocation != null) {
                autocompleteFragment.setText(currentLocationDisplayText);
                selectedPlace = null;
                leadsCriteria.locationName = currentLocationDisplayText;
                leadsCriteria.skipCount = 0;
                reloadLeads(false);
            } else {
                recievingLocationUpdates = false;
                setRecievingLocationUpdates();
            }
        });

        addCardView.setOnClickListener(v -> startCreateLeadsActivity());

        notificationClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.hasExtra("LeadsFilterGroupId")) {
                        // UUID.fromString throws on a malformed id; the catch below then drops the
                        // broadcast without changing the filter.
                        UUID groupId = UUID.fromString(intent.getStringExtra("LeadsFilterGroupId"));

                        // The criteria are rebuilt from a copy of groupsList's groups with only
                        // the notified group selected. applyFilterWithNewCriteria ignores them if
                        // they match the current ones.
                        LeadsCriteria criteria = LeadsFilterFragment.copyOf(new LeadsCriteria(groupsList));

                        // Only the group whose id matches stays selected; every other group in the
                        // copy is deselected.
                        if (criteria.firmGroupList != null) {
                            for (Group g : criteria.firmGroupList) {
                                if (g.GroupId != null && g.GroupId.equals(groupId)) {
                                    g.isSelected = true;
                                } else {
                                    g.isSelected = false;
                                }
                            }
                        }
                        applyFilterWithNewCriteria(criteria);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        leadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast relies on the LinearLayoutManager set on this list above.
                LinearLayoutManager jobsLayoutMgr = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = jobsLayoutMgr.getItemCount();
                int lastVisibleItemPosition = jobsLayoutMgr.findLastVisibleItemPosition();

                // Load the next page once the last item is visible and more results remain
                if (totalItemCount >= leadsCriteria.recordCount && lastVisibleItemPosition >= (totalItemCount - 1) && leadsCriteria.skipCount != totalItemCount && leadsCriteria.skipCount < returnTotalCount) {
                    // Example: recordCount 20, returnTotalCount 45. At 20 rows skipCount goes from
                    // 0 to 20, and at 40 rows from 40 to 40. At 45 rows it goes to 45 for one more
                    // request; after that skipCount equals the row count and no further load
                    // starts. A first page shorter than recordCount never pages.
                    leadsCriteria.skipCount = totalItemCount;
                    reloadLeads(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling the list downward hides any open soft keyboard.
                if (dy > 0) {
                    UtilHelper.hideSoftKeyboard(getActivity());
                }
            }
        });

        return rootView;
    }

    /**
     * The groups of the arguments, with the "Public" entry, become the filter's groups, all chosen.
     */
    private void readGroups() {
        if (getArguments() != null) {
            // Defaults to empty when the key is absent, so the filter then holds only the Public
            // entry.
            groups = getArguments().getString("lead_groups", "");
            if (groups.length() > 0) {
                Gson gson = GsonCreator.getGson(true);
                Type type = new TypeToken<List<Group>>() {
                }.getType();
                List<Group> grps = gson.fromJson(groups, type);
                for (Group group : grps) {
                    // Keeps firm feeds plus system-created, configurable and notification-enabled
                    // system groups; groups of any other kind never reach the filter.
                    if ((group.newsFeedType == Enums.NewsFeedType.Firm || group.GroupSubtype == Enums.GroupSubtype.SystemCreated || group.GroupSubtype == Enums.GroupSubtype.Configurable || group.GroupSubtype == Enums.GroupSubtype.SystemCreatedWithNotifications)) {
                        groupsList.add(group);

                        // The local news feed group, matched by the configured id, is added and
                        // then removed at once, so it never stays in the list.
                        if (group.GroupId !=null && group.GroupId.toString().equals(Configuration.localNewsFeedGroupId)) {
                            groupsList.remove(group);
                        }
                    }
                }
            }
        }

        // Public is inserted at index 0 on every call. setGroups empties groupsList before calling
        // again, so the entry is not duplicated.
        groupsList.add(0, new Group(Enums.NewsFeedType.Group, "Public"));

        referralGetType = Enums.ReferralGetType.Open;
        // The old criteria object, with its filter choices and paging, is dropped; the new one
        // starts from what the LeadsCriteria constructor sets for these groups.
        leadsCriteria = new LeadsCriteria(groupsList);
    }

    /**
     * The user's groups, fetched after this tab was made (a JSON List<Group>): the filter offers
     * them from now on.
     */
    public void setGroups(String groups) {
        // Stored in the arguments so a later onCreateView reads the new list as well.
        // getArguments() is non-null when the fragment came from newInstance.
        getArguments().putString("lead_groups", groups);
        // Before onCreateView, leadsCriteria is still null and readGroups will run there; after
        // it, the group list and criteria are rebuilt at once.
        if (leadsCriteria != null) {
            groupsList = new ArrayList<>();
            readGroups();
        }
    }

    public void startCreateLeadsActivity() {
        Intent createLeadsIntent = new Intent(getActivity(), CreateLeadsActivity.class);
        // The result returns to onActivityResult, which reloads the first page on success.
        startActivityForResult(createLeadsIntent, CreateLeadsActivity.CREATE_LEADS_ACTIVITY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // commit() runs asynchronously, so the place box's view may not exist yet. The setup is
        // posted one second later and skipped if getView() is still null then.
        new Handler().postDelayed(() -> {
            try {
                // Asks for id, name, viewport and coordinates of the picked place; reloadLeads
                // reads the name and coordinates.
                autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.VIEWPORT, Place.Field.LAT_LNG));

                if (autocompleteFragment != null && autocompleteFragment.getView() != null) {
                    // Clearing drops both the picked place and the device position and sets the
                    // coordinates to NaN, so reloadLeads sends MaxAgeInDays instead of a location.
                    autocompleteFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setOnClickListener(v -> {
                        leadsCriteria.skipCount = 0;
                        autocompleteFragment.setText("");
                        selectedPlace = null;
                        userLocation = null;
                        leadsCriteria.longitude = Double.NaN;
                        leadsCriteria.latitude = Double.NaN;
                        // Rows are emptied at once, so old results are not shown while the new
                        // request runs.
                        if (allReferralList != null) {
                            allReferralList.clear();
                            if (leadsAdapter != null) {
                                leadsAdapter.notifyDataSetChanged();
                            }
                        }
                        reloadLeads(false);
                    });

                    autocompleteFragment.setHint(getString(R.string.places_autocomplete_hint));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    /**
     * The groups travel as a JSON string in the arguments under lead_groups, which readGroups
     * parses in onCreateView.
     */
    public static LeadsFragment newInstance(String groupsList) {

        LeadsFragment leadsFragment = new LeadsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lead_groups", groupsList);
        leadsFragment.setArguments(bundle);
        return leadsFragment;
    }

    /**
     * Fills the view fields that the listener setup in onCreateView uses straight after; it must
     * run before that setup.
     */
    private void initView(View rootView) {

        leadsFilterButton = rootView.findViewById(R.id.leads_filter_button);
        searchLayoutLeads = rootView.findViewById(R.id.search_layout_leads);
        leadsRecyclerView = rootView.findViewById(R.id.leadsRecyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshLayout);

        noLeadsLay = rootView.findViewById(R.id.no_leads_layout);
        locationText = rootView.findViewById(R.id.location_text);
        locateFab = rootView.findViewById(R.id.locate_fab);
        addCardView = rootView.findViewById(R.id.add_cardView);

    }

    /**
     * Sends one search. On success it either appends the page (loadMore with an existing adapter)
     * or replaces the list. The refresh spinner is turned off on every outcome: success,
     * unsuccessful body or network failure.
     */
    private void getLeads(String url, Map<String, Object> searchMap, boolean loadMore) {
        swipeRefreshLayout.setRefreshing(true);
        ApiBuilder.getInstance(getContext()).getLeadsApi().getLeads(url, searchMap).enqueue(new Callback<LeadSearchResultModel>() {
            @Override
            public void onResponse(@NonNull Call<LeadSearchResultModel> call, @NonNull Response<LeadSearchResultModel> response) {
                // A missing body or one with Success false is treated like a network error: the
                // rows are kept and a toast is shown.
                if (response.body() != null && response.body().Success) {

                    swipeRefreshLayout.setRefreshing(false);
                    noLeadsLay.setVisibility(View.GONE);

                    List<Referral> searchResultList = response.body().Data;
                    // Count is the server's total across all pages, not the size of this page; the
                    // scroll listener compares skipCount against it.
                    returnTotalCount = response.body().Count;

                    // A loadMore response that arrives with no adapter, for example after an empty
                    // result, is shown as a fresh list instead.
                    if (loadMore && leadsAdapter != null) {
                        leadsAdapter.addNewSearchItems(searchResultList);
                        // Re-read after appending, because onItemClick looks up rows in
                        // allReferralList by adapter position.
                        allReferralList = leadsAdapter.getLeadsList();
                    } else {
                        if (searchResultList.size() > 0) {
                            allReferralList = searchResultList;
                            // The fragment is passed as the click listener, so row taps reach
                            // onItemClick.
                            leadsAdapter = new LeadsAdapter(getContext(), allReferralList, LeadsFragment.this, null);
                            leadsRecyclerView.setAdapter(leadsAdapter);
                        } else {
                            // The rows of the previous search go too.
                            allReferralList = searchResultList;
                            leadsAdapter = null;
                            leadsRecyclerView.setAdapter(null);
                            if ((allReferralList != null && allReferralList.size() == 0) || searchResultList.size() == 0) {
                                noLeadsLay.setVisibility(View.VISIBLE);
                            } else {
                                noLeadsLay.setVisibility(View.GONE);
                                locationText.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastHelper.makeToast(getContext(), getString(R.string.leads_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<LeadSearchResultModel> call, @NonNull Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                ToastHelper.makeToast(getContext(), getString(R.string.leads_error));
                t.printStackTrace();

            }
        });
    }

    @Override
    protected void setupNavigationSelectionReceiver() {
        // On a tab selection only the visible tab, judged by getUserVisibleHint, renames the
        // toolbar, reruns the search and logs the landing event.
        this.navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (LeadsFragment.this.getUserVisibleHint()) {
                    AppCompatActivity activity = (AppCompatActivity)LeadsFragment.this.getActivity();
                    if(activity !=null){
                        activity.getSupportActionBar().setTitle(R.string.action_toolbar_leads);
                    }

                    reloadLeads(false);
                    MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.LandedLeadsDiscovery, null);
                }
            }
        };
    }

    /**
     * Builds the search map from leadsCriteria and sends it. A picked place wins over the device
     * position. With neither, the coordinates already in leadsCriteria are used, and NaN
     * coordinates switch the query from location-based to age-based.
     */
    private void reloadLeads(boolean loadMore) {

        if (leadsCriteria == null) return;

        Map<String, Object> params = new HashMap();

        if (selectedPlace != null && selectedPlace.getLatLng() != null) {
            String locName = "unknown";
            if (!TextUtils.isEmpty(selectedPlace.getName())) {
                // Commas become "%2C+" and spaces are removed; for example, "Austin, TX" becomes
                // "Austin%2C+ TX" and then "Austin%2C+TX".
                locName = selectedPlace.getName().replace(",", "%2C+").replace(" ", "");
            }

            leadsCriteria.locationName = locName;
            leadsCriteria.latitude = selectedPlace.getLatLng().latitude;
            leadsCriteria.longitude = selectedPlace.getLatLng().longitude;
        } else if (userLocation != null) {
            // Puts the label in the place box, since a device-position search has no place name.
            autocompleteFragment.setText(currentLocationDisplayText);
            leadsCriteria.locationName = currentLocationDisplayText;
            leadsCriteria.latitude = userLocation.getLatitude();
            leadsCriteria.longitude = userLocation.getLongitude();
        }

        // Stay 0 in the analytics event when no location is sent.
        double mLatitude = 0;
        double mLongitude = 0;

        params.put("RecordCount", leadsCriteria.recordCount);
        // If either coordinate is NaN, no location keys are sent, only the age limit.
        if (Double.isNaN(leadsCriteria.longitude) || Double.isNaN(leadsCriteria.latitude)) {
            params.put("MaxAgeInDays", leadsCriteria.maxAgeInDays);
        } else {
            params.put("_locationName", leadsCriteria.locationName);
            params.put("Latitude", leadsCriteria.latitude);
            params.put("Longitude", leadsCriteria.longitude);
            // Radius is sent as a string, while the coordinates stay numbers.
            params.put("Radius", leadsCriteria.distance + "");

            mLatitude = leadsCriteria.latitude;
            mLongitude = leadsCriteria.longitude;
        }

        // For All, no ReferralType key is added; each other type sends its own enum value.
        if (leadsCriteria.SearchLeadType != Enums.LeadType.All) {
            if (leadsCriteria.SearchLeadType == Enums.LeadType.BuyerNeed) {
                params.put("ReferralType", Enums.LeadType.BuyerNeed.getValue());
            } else if (leadsCriteria.SearchLeadType == Enums.LeadType.Referrals) {
                params.put("ReferralType", Enums.LeadType.Referrals.getValue());
            } else if (leadsCriteria.SearchLeadType == Enums.LeadType.InstantReferral) {
                params.put("ReferralType", Enums.LeadType.InstantReferral.getValue());
            }
        }

        List<String> uniqueGroupNameList = new ArrayList<>();
        boolean includePublic = false;
        // A selected group is sent by UniqueName only if it has both a GroupId and a UniqueName.
        // Public is sent separately as the IncludePublic flag when its entry is selected.
        for (Group group : leadsCriteria.firmGroupList) {
            if (group.isSelected && group.GroupId != null && !TextUtils.isEmpty(group.UniqueName)) {
                uniqueGroupNameList.add(group.UniqueName + "");
            }
            if (group.GroupName.equals("Public")) {
                if (group.isSelected) {
                    includePublic = group.isSelected;
                }
            }
        }

        params.put("IncludePublic", includePublic ? "true" : "false");

        if (uniqueGroupNameList.size() > 0) {
            params.put("GroupUniqueNames", uniqueGroupNameList);
        }

        params.put("IncludeAwardedClaimedReferrals", leadsCriteria.includeAwardedClaimedReferrals);
        // SkipCount is the row offset: 0 for a first page, and the current row count when the
        // scroll listener pages.
        params.put("SkipCount", leadsCriteria.skipCount);

        List<Object> sortMapList = new ArrayList<>();
        Map<String, Object> sortMap = new HashMap<>();

        // Only Location and Date map to a SortBy key; any other value leaves only SortDesc in the
        // map.
        if (leadsCriteria.SearchSortBy == Enums.LeadSortBy.Location) {
            sortMap.put("SortBy", "Location");
        } else if (leadsCriteria.SearchSortBy == Enums.LeadSortBy.Date) {
            sortMap.put("SortBy", "DateCreated");
        }

        sortMap.put("SortDesc", "true");
        sortMapList.add(sortMap);

        params.put("SortByList", sortMapList);

        getLeads(ServiceEndpoints.referralServiceGetOpenReferrals, params, loadMore);

        // Logged on every search, paging included, with 0 and 0 as coordinates when no location
        // was sent.
        trackLocationSearchMixPanel(mLatitude, mLongitude, leadsCriteria.locationName);
    }

    private void trackLocationSearchMixPanel(double latitude, double longitude, String locationName) {
        MixPanelEventType event = MixPanelEventType.LeadDiscoveryByLocation;
        event.addExtraProperty("search location", locationName);
        event.addExtraProperty("search latitude", latitude + "");
        event.addExtraProperty("search longitude", longitude + "");
        MixPanelHelper.getInstance(getActivity()).trackEvent(event, null);
    }

    /**
     * Shared path for filter changes: back to the first page, then a non-appending load.
     */
    private void makeFilterChanges() {
        if (leadsCriteria == null) return;

        leadsCriteria.skipCount = 0;
        reloadLeads(false);
    }

    // LeadsFilterFragment.FilterFragmentFinishedListener
    @Override
    public void applyFilterWithNewCriteria(LeadsCriteria leadCriteria) {

        // A filter equal to the current one by isDifferent is ignored, so it neither reloads nor
        // counts as a change for analytics.
        if (this.leadsCriteria != null && !this.leadsCriteria.isDifferent(leadCriteria)) return;

        // The dialog's object becomes the current criteria, and makeFilterChanges then resets its
        // skipCount to 0.
        this.leadsCriteria = leadCriteria;
        this.isListFiltered = true;

        makeFilterChanges();
    }

    @Override
    public void filterFragmentFinished() {
        // Called when the dialog closes; sends the analytics event only if a changed filter was
        // applied since the last close.
        if (isListFiltered) {
            isListFiltered = false;
            trackFilteredMixPanel();
        }
    }

    private void trackFilteredMixPanel() {
        MixPanelEventType event = MixPanelEventType.LeadDiscoveryByFilter;
        // Records radius, lead type, sort and the selected group names joined by commas; for
        // example, Public and Sales selected gives "Public,Sales".
        event.addExtraProperty("search radius", this.leadsCriteria.distance + "");

        switch (this.leadsCriteria.SearchLeadType) {
            case BuyerNeed:
                event.addExtraProperty("lead type", "Buyer Need");
                break;
            case Referrals:
                event.addExtraProperty("lead type", "Referral");
                break;
            case InstantReferral:
                event.addExtraProperty("lead type", "Instant Referral");
                break;
            default:
                event.addExtraProperty("lead type", "All");
                break;
        }

        String sort = "Location";
        // Any sort other than Date is logged as Location.
        if (this.leadsCriteria.SearchSortBy == Enums.LeadSortBy.Date) {
            sort = "Date Posted";
        }
        event.addExtraProperty("sort by", sort);

        StringBuilder groupNames = new StringBuilder();
        for (Group g : this.leadsCriteria.firmGroupList) {
            if (g.isSelected) {
                groupNames.append(groupNames.length() == 0 ? g.GroupName : "," + g.GroupName);
            }
        }
        event.addExtraProperty(MixPanelConstants.GeneralContext, groupNames.toString());

        MixPanelHelper.getInstance(getActivity()).trackEvent(event, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed and removed in onPause, so notification broadcasts sent
        // while paused are not handled.
        if (notificationClickReceiver != null) {
            IntentFilter filter = new IntentFilter("LeadsNotificationClicked");
            getActivity().registerReceiver(notificationClickReceiver, filter);
        }

        if(doReloadAfterUpgradePremium){
            doReloadAfterUpgradePremium = false;
            leadsCriteria.skipCount = 0;
            reloadLeads(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Location updates stop while paused, and the flag is reset so a later request registers
        // the callback again.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            recievingLocationUpdates = false;
        }

        if (notificationClickReceiver != null) {
            getActivity().unregisterReceiver(notificationClickReceiver);
        }
    }

    /**
     * The same request serves both the ongoing updates and the settings check, which asks the
     * system whether high-accuracy location is on.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(LOCATION_REFRESH_TIME);
        locationRequest.setFastestInterval(LOCATION_REFRESH_TIME_FASTEST);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void setRecievingLocationUpdates() {

        // Returns at once while the callback is already registered.
        if (recievingLocationUpdates) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // After an earlier denial the rationale flag is true and the prompt is shown
                // again. Otherwise the prompt is shown the first time only, tracked in shared
                // preferences; after that a hint to enable location is shown instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                            , PERMISSION_ACCESS_FINE_LOCATION);
                } else {
                    if (!SharedPreferenceHelper.isPermissionRequested(getActivity())) {
                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                , PERMISSION_ACCESS_FINE_LOCATION);
                        SharedPreferenceHelper.saveRequestPemissionStatus(getActivity());
                    } else {
                        locationText.setText(R.string.enable_location_settings);
                        locationText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                findUserLocationAndSearchLeads();
            }
        } else {
            findUserLocationAndSearchLeads();
        }
    }

    private void findUserLocationAndSearchLeads() {
        // Does nothing without permission. Clears the picked place so the device position becomes
        // the search centre.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            selectedPlace = null;

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            Task task = LocationServices.getSettingsClient(getContext()).checkLocationSettings(builder.build());

            // The current settings meet the request, so updates start.
            task.addOnSuccessListener(getActivity(), (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startRecievingLocationUpdates();
                }
            });

            task.addOnFailureListener(getActivity(), e -> {

                // A resolvable failure opens the system dialog to turn location on, and its answer
                // comes to onActivityResult as REQUEST_CHECK_SETTINGS. Any other failure still
                // tries to start updates.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        startIntentSenderForResult(resolvable.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        tryToGetLastKnownLocation();
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startRecievingLocationUpdates();
                    }
                }
            });
        }
    }

    private void startRecievingLocationUpdates() {
        // Fetches the cached position for a quick first search, then registers the callback unless
        // it is already registered.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            tryToGetLastKnownLocation();

            locationText.setVisibility(View.GONE);

            if (!recievingLocationUpdates) {
                // A null looper means callbacks run on the looper of the calling thread.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                recievingLocationUpdates = true;
            }
        }
    }

    private void tryToGetLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A non-null cached position empties the shown rows, resets paging and reloads; a null
            // one leaves the list as it is.
            fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    userLocation = location;
                    if (allReferralList != null) {
                        allReferralList.clear();
                        if (leadsAdapter != null) {
                            leadsAdapter.notifyDataSetChanged();
                        }
                    }
                    leadsCriteria.skipCount = 0;
                    reloadLeads(false);
                }
            });
        }
    }

    //Permission reqs and callback
    private final int PERMISSION_ACCESS_FINE_LOCATION = 10234;
    /**
     * Both intervals are in milliseconds, as LocationRequest expects.
     */
    private final int LOCATION_REFRESH_TIME = 1000;
    private final int LOCATION_REFRESH_TIME_FASTEST = 60 * 1000;
    /**
     * Request code for the location settings dialog, matched in onActivityResult.
     */
    private final int REQUEST_CHECK_SETTINGS = 54312;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user declines the settings dialog, the cached position is still tried.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    ToastHelper.makeToast(getActivity(), "Retrieving location...");
                    startRecievingLocationUpdates();
                } else {
                    tryToGetLastKnownLocation();
                }
                break;
            // A lead created successfully triggers a first-page reload so that it can appear in
            // the list.
            case CreateLeadsActivity.CREATE_LEADS_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    leadsCriteria.skipCount = 0;
                    reloadLeads(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ACCESS_FINE_LOCATION: {
                // An empty grantResults means the request was interrupted, and it is handled like
                // a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    findUserLocationAndSearchLeads();
                } else {
                    locationText.setText(R.string.enable_location_settings);
                    locationText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes allReferralList, which getLeads keeps in step with the adapter's rows.
        Referral referral = allReferralList.get(position);

        // Tapping an awarded lead opens nothing.
        if(referral.ReferralStatus == Enums.ReferralStatus.Awarded) return;

        boolean isSenderOfLead = referral.SenderUserId != null && userInfo != null && userInfo.UserId != null && (referral.SenderUserId.equals(userInfo.UserId));
        // A receiver counts only once the referral has moved past Pending.
        boolean isReceiverOfLead = (referral.ReceiverUserId != null && userInfo != null && userInfo.UserId != null && referral.ReferralStatus != Enums.ReferralStatus.Pending) && referral.ReceiverUserId.equals(userInfo.UserId);

        Intent intent;
        // Referral and OneToOne items that the user sent or received open the referral details
        // screen; every other case opens the lead details screen.
        if ((referral.ReferralType == Enums.ReferralType.Referral || referral.ReferralType == Enums.ReferralType.OneToOne) && (isSenderOfLead || isReceiverOfLead)) {
            intent = new Intent(getActivity(), ReferralDetailsActivity.class);
        } else {
            intent = new Intent(getActivity(), LeadsDetailsActivity.class);
        }
        intent.putExtra("referral_ID_Details", referral.ReferralId + "");
        // Started from the activity, so the result goes to the activity's onActivityResult, not to
        // this fragment's.
        getActivity().startActivityForResult(intent, 160);
    }

    public class ReferralDistanceComparator implements Comparator<Referral> {
        @Override
        public int compare(Referral object1, Referral object2) {
            // Each proximity is cast to int before subtracting, so when Proximity has a fraction,
            // values such as 2.9 and 2.1 compare equal.
            return (int) object1.Proximity - (int) object2.Proximity;
        }
    }

    public class ReferralDateComparator implements Comparator<Referral> {
        @Override
        public int compare(Referral object1, Referral object2) {
            // The arguments are compared in reverse order, so newer dates sort first.
            return object2.DateCreated.getDate().compareTo(object1.DateCreated.getDate());
        }
    }

    /**
     * Resets paging and reloads the first page from the current criteria.
     */
    public void setReloadAfterUpgradeToPremium(boolean doReload) {
        leadsCriteria.skipCount = 0;
        reloadLeads(false);
    }

    private Enums.ReferralGetType referralGetType;
    /**
     * Rows currently shown. Null until the first successful non-empty search; the location
     * callback checks it before starting a search on the first fix.
     */
    private List<Referral> allReferralList;
    /**
     * Filter groups with Public first. readGroups builds them, and the notification receiver
     * copies them to build criteria for a single group.
     */
    private List<Group> groupsList = new ArrayList<>();

}
