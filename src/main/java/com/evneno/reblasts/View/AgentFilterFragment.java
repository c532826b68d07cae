/*
 * Runs a dialog pinned to the right edge where the user filters agents by a location and by a firm
 * or group. A location comes from the Places autocomplete screen or from the device location,
 * which the base class reverse-geocodes and reports back through locationFound and addressesFound.
 * Typing three or more characters into the firm/group field sends a suggest request, and its
 * results fill a RecyclerView; tapping a result writes its name into the field. The setters store
 * coordinates, names and the chosen FirmGroup in fields that mapUIToCriteria reads. When the
 * dialog stops, those values go to the host callback. The disableTextWatcher flag stops text set
 * by code from starting a search.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.joanzapata.iconify.widget.IconButton;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.SearchAgentApi;
import com.evneno.reblasts.Adapters.SubmenuAdapter;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.EventListeners.SubMenuItemClickListener;
import com.evneno.reblasts.Model.POJO.AgentSearchCriteria;
import com.evneno.reblasts.Model.POJO.FirmGroup;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the filter in a dialog window and receives location results from the base class as its own
 * LocationBasedListener.
 */
public class AgentFilterFragment extends LocationBaseFragment implements LocationBasedListener {

    private final String TAG = "firm_group";

    /**
     * Lets onActivityResult tell an autocomplete result apart from Constants.GPS_REQUEST.
     */
    private static int AUTOCOMPLETE_REQUEST_CODE;
    /**
     * Keys for the values passed in by newInstance and read back in onCreateView and
     * onActivityCreated.
     */
    private static String CRITERIA_PARCELABLE = "criteria";
    private static String DISPLAY_OPTIONS = "display_options";
    private static String SELECTED_OPTIONS = "selected_option";
    private static String SEARCH_STRING = "search_string";

    static
    {
        AUTOCOMPLETE_REQUEST_CODE = 1103;
    }

    private TextView locationTextView;
    private IconButton clearLocationButton;

    private EditText firmGroupEditText;
    private IconButton clearFirmGroupButton;
    private TextWatcher textWatcher;


    private Button clearFilterButton;
    private Button applyFilterButton;
    private RecyclerView resultsRecyclerView;
    private SubmenuAdapter adapter;
    /**
     * Holds the suggest request that is still running, so a newer query or a shorter text can
     * cancel it.
     */
    private Call<List<FirmGroup>> searchCall;
    private View dividerView;

    private SearchAgentApi searchAgentApi;
    private AgentSearchCriteria criteria;
    /**
     * Both zero counts as "no coordinates" in mapUIToCriteria.
     */
    private double latitude, longitude;
    /**
     * location is the name last passed to setLocation; the other three come from the last
     * setFirmGroup and are sent only while the typed text matches firmGroupName.
     */
    private String location, firmGroupName, uniqueFirmName, uniqueGroupName;
    /**
     * The last suggestion list, handed back to the host through saveFirmGroups so it can be passed
     * into newInstance again.
     */
    private ArrayList<FirmGroup> firmGroups;
    private FirmGroup firmGroup;

    // Used to re-add text by programmatically by setFirmGroup(x) without having an onTextChanged callback triggered.
    private boolean disableTextWatcher = false;

    /**
     * Set by the host; all three of its methods are called from onStop.
     */
    public AgentFilterFragment.AgentFilterFragmentCallback callback;
    private OnFragmentInteractionListener mListener;

    public AgentFilterFragment() {
        searchAgentApi = ApiBuilder.getInstance(getActivity()).getSearchAgentApi();
    }

    /**
     * Null values are left out of the Bundle, so the matching getters in onCreateView return null
     * and those fields stay unset.
     */
    public static AgentFilterFragment newInstance(AgentSearchCriteria criteria, ArrayList<FirmGroup> firmGroups, FirmGroup firmGroup, String todo, String searchString) {
        AgentFilterFragment fragment = new AgentFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(CRITERIA_PARCELABLE, criteria);
        if (firmGroups != null)
            args.putParcelableArrayList(DISPLAY_OPTIONS, firmGroups);

        if (firmGroup != null)
            args.putParcelable(SELECTED_OPTIONS, firmGroup);

        if (searchString != null)
            args.putString(SEARCH_STRING, searchString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog takes 70% of the screen width, for example 756 px on a 1080 px wide screen.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int)((double) displayMetrics.widthPixels * 0.7);
        params.windowAnimations = R.style.FilterAnimation;

        // Saved state is used only when it holds the criteria key. firmGroupName is copied from
        // the criteria so a restored firm/group text can still match in mapUIToCriteria.
        if(savedInstanceState != null && savedInstanceState.containsKey(CRITERIA_PARCELABLE)) {
            this.criteria = savedInstanceState.getParcelable(CRITERIA_PARCELABLE);
            this.firmGroups = savedInstanceState.getParcelableArrayList(DISPLAY_OPTIONS);
            this.firmGroup = savedInstanceState.getParcelable(SELECTED_OPTIONS);
            if (criteria != null)
                this.firmGroupName = criteria.firmGroupName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Anchors the dialog window to the right side of the screen, centred vertically.
        getDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        View view = inflater.inflate(R.layout.fragment_agent_filter, container, false);

        dividerView = view.findViewById(R.id.divider_view);
        locationTextView = ((TextView)view.findViewById(R.id.location_text_view));
        locationTextView.setOnClickListener(view2 -> {searchInGooglePlaces();});
        locationTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change to the location text updates the clear-location icon and re-checks
                // both footer buttons.
                clearLocationButton.setVisibility((locationTextView.getText().toString().trim()).isEmpty() ? View.GONE : View.VISIBLE);
                updateClearFilterButton();
                updateApplyFilterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clearFilterButton = ((Button)view.findViewById(R.id.clear_button));
        clearFilterButton.setOnClickListener(view2 -> {clearAllButtonClicked();});

        applyFilterButton = ((Button)view.findViewById(R.id.apply_button));
        // Apply only closes the dialog; the filter reaches the host through onStop.
        applyFilterButton.setOnClickListener(view2 -> {dismiss();});

        clearFirmGroupButton = view.findViewById(R.id.clear_firm_group_button);
        clearFirmGroupButton.setOnClickListener(view2 -> {clearFirmGroupClicked();});

        firmGroupEditText = (EditText) view.findViewById(R.id.firm_group_edit_text);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text set by code while the flag is true skips the search, but the icon and
                // buttons below are still updated.
                if (disableTextWatcher == false) {
                    // With "ab" any running request is cancelled and the results are cleared; with
                    // "abc" a search starts. Typing drops the chosen firmGroup, so the new results
                    // show no selection.
                    if (firmGroupEditText.getText().toString().length() >= 3) {
                        // Reset firmgroup
                        firmGroup = null;
                        searchFirmGroup(firmGroupEditText.getText().toString());
                    } else {
                        if (adapter != null) {
                            if (searchCall != null)
                                searchCall.cancel();
                            adapter.clearResults();
                        }
                    }
                }
                clearFirmGroupButton.setVisibility((firmGroupEditText.getText().toString().trim()).isEmpty() ? View.GONE : View.VISIBLE);
                updateClearFilterButton();
                updateApplyFilterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        firmGroupEditText.addTextChangedListener(textWatcher);

        resultsRecyclerView = view.findViewById(R.id.results_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        resultsRecyclerView.setLayoutManager(layoutManager);

        ((IconButton)view.findViewById(R.id.locate_button)).setOnClickListener(locateButtonClicked -> {attemptRetrieveLocation();});
        clearLocationButton = view.findViewById(R.id.clear_location_button);
        clearLocationButton.setOnClickListener(clearLocationButtonClicked -> {clearLocationClicked();});

        // Registers this fragment to receive the base class's locationFound and addressesFound
        // callbacks.
        this.setLocationBasedListener(this);

        // Initialize everything
        if (this.getArguments() != null) {
            // Arguments are read after all views exist, because the setters below write into those
            // views.
            this.criteria = getArguments().getParcelable(CRITERIA_PARCELABLE);
            this.firmGroups = getArguments().getParcelableArrayList(DISPLAY_OPTIONS);
            this.firmGroup = getArguments().getParcelable(SELECTED_OPTIONS);

            // The saved search string is written back with the watcher off, so reopening the
            // dialog does not send a new request.
            disableTextWatcher = true;
            this.firmGroupEditText.setText(getArguments().getString(SEARCH_STRING));
            disableTextWatcher = false;
        }


        // An empty criteria gives updateApplyFilterButton something to compare the UI against.
        if (this.criteria == null)
            this.criteria = new AgentSearchCriteria();

        // setLocation changes the location text, which fires its watcher; this.criteria is already
        // set at that point, so the button check runs against it.
        mapCriteriaToUI(this.criteria);

        // Shows the earlier suggestions again, with the earlier selection moved to the top.
        if (this.firmGroups != null)
            mapFirmGroupsToUI(this.firmGroups, this.firmGroup);


        return view;
    }

    /**
     * Coordinates are copied only when present; otherwise the previous values stay.
     */
    private void mapCriteriaToUI(AgentSearchCriteria criteria) {
        if (criteria != null) {
            if (this.criteria.longitude != null)
                this.longitude = criteria.longitude;

            if (this.criteria.latitude != null)
                this.latitude = criteria.latitude;

            setLocation(criteria.location);
        }
    }

    /**
     * Builds one option per FirmGroup and a map from UniqueName to FirmGroup, so a click can find
     * its group by the option's value. Two groups with the same UniqueName keep the later one in
     * the map. Names are matched with equals, and a null UniqueName never matches. For results [A,
     * B, C] with B selected, the list becomes [B, A, C] and B's name goes into the field.
     */
    private void mapFirmGroupsToUI(List<FirmGroup> firmgroups, FirmGroup firmGroupSelected) {
        ArrayList<ListingSubmenuOptions> submenuOptions = new ArrayList<>();
        HashMap<String, FirmGroup> uniqueNameToFirmGroup = new HashMap<>();

        ListingSubmenuOptions selectedOption = null;

        // Assume we're no longer selecting
        if (firmGroupSelected == null)
            this.firmGroup = null;

        // Initialize the firmgroup options and selected option
        for (FirmGroup firmGroup : firmgroups) {
            uniqueNameToFirmGroup.put(firmGroup.UniqueName, firmGroup);

            boolean selected = firmGroupSelected != null && firmGroupSelected.UniqueName != null && firmGroup.UniqueName != null && firmGroupSelected.UniqueName.equals(firmGroup.UniqueName);

            ListingSubmenuOptions option = new ListingSubmenuOptions(firmGroup.Name, "", firmGroup.UniqueName, "", false, selected);
            submenuOptions.add(option);

            if (selected)
                selectedOption = option;
        }

        if (selectedOption != null) {
            // Move to top
            submenuOptions.remove(selectedOption);
            submenuOptions.add(0, selectedOption);

            // Passes true so that writing the chosen name into the field does not start another
            // search.
            setFirmGroup(uniqueNameToFirmGroup.get(selectedOption.value), true);
        }

        adapter = new SubmenuAdapter(getActivity(), submenuOptions, new SubMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ListingSubmenuOptions value) {
                // The list stays in the adapter after a click; only the divider is hidden.
                if (value.value != null && uniqueNameToFirmGroup != null && uniqueNameToFirmGroup.containsKey(value.value)) {
                    disableTextWatcher = true;
                    setFirmGroup(uniqueNameToFirmGroup.get(value.value), true);
                    disableTextWatcher = false;
                    // Hide the rv results
                    dividerView.setVisibility(View.GONE);
                }
            }
        });

        resultsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The divider appears only when there is at least one option.
        dividerView.setVisibility(submenuOptions.size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds a fresh criteria from the current UI. The location is included only if its text is
     * non-empty and the coordinates are not both zero, so latitude 0 with longitude 10 still
     * counts. The stored name from setLocation is sent, not the displayed text.
     */
    private AgentSearchCriteria mapUIToCriteria() {
        AgentSearchCriteria criteria = new AgentSearchCriteria();

        String location = locationTextView.getText().toString();
        if (location != null && !location.isEmpty() &&
                (latitude != 0 || longitude != 0)) {
            criteria.latitude = latitude;
            criteria.longitude = longitude;
            criteria.location = this.location;
        }

        String firmGroupText = firmGroupEditText.getText().toString();
        // The firm and group names come from the last setFirmGroup, not from the typed text. They
        // are sent only while the text still matches the selected name.
        if (firmGroupText != null && !firmGroupText.isEmpty() && firmGroupText.equals(this.firmGroupName)) {
            criteria.firmGroupName = this.firmGroupName;
            criteria.uniqueFirmName = this.uniqueFirmName;
            criteria.uniqueGroupName = this.uniqueGroupName;
        }

        return criteria;
    }

    /**
     * Runs on every stop, whether the dialog was closed by Apply or some other way. The typed
     * texts, the criteria and the suggestion list with its selection are sent in that order.
     */
    @Override
    public void onStop() {
        this.criteria = mapUIToCriteria();

        // If the callback is set, apply the filter.
        if (callback != null) {
            callback.agentFilterSearchParameters(locationTextView.getText().toString(), firmGroupEditText.getText().toString());
            callback.applyFilterWithNewCriteria(this.criteria);
            callback.saveFirmGroups(this.firmGroups, this.firmGroup);
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * ID, NAME and LAT_LNG are requested because setPlaceLocation needs the coordinates and the
     * name. The result comes back to onActivityResult.
     */
    private void searchInGooglePlaces() {
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields).build(getContext());

        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Cancelling the previous call first means only the latest query updates the list. The query
     * is URL-encoded, so "A&B" is sent as "A%26B". A successful body is shown with the current
     * firmGroup as the selection, which is null after typing. A copy of that body is then kept as
     * firmGroups.
     */
    private void searchFirmGroup(String query) {
        if (searchCall != null)
            searchCall.cancel();

        searchCall = searchAgentApi.suggest("Api/firmgroup/suggest?query=" + Uri.encode(query));
        searchCall.enqueue(new Callback<List<com.evneno.reblasts.Model.POJO.FirmGroup>>() {
            @Override
            public void onResponse(Call<List<com.evneno.reblasts.Model.POJO.FirmGroup>> call, Response<List<com.evneno.reblasts.Model.POJO.FirmGroup>> response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    mapFirmGroupsToUI(response.body(), firmGroup);
                    firmGroups = new ArrayList<>(response.body());
                } else
                    ToastHelper.makeToast(getActivity(), "");
            }

            @Override
            public void onFailure(Call<List<com.evneno.reblasts.Model.POJO.FirmGroup>> call, Throwable t) {
                ToastHelper.makeToast(getActivity(), "");
            }
        });
    }

    /**
     * Enabled when either the location text or the firm/group text is non-empty.
     */
    private void updateClearFilterButton() {
        Boolean clearFilterEnabled =
                (locationTextView.getText() != null && !locationTextView.getText().toString().isEmpty());

        clearFilterEnabled =
                firmGroupEditText.getText() != null && !firmGroupEditText.getText().toString().isEmpty() || clearFilterEnabled;

        enableClearFiltersButton(clearFilterEnabled);
    }

    /**
     * Apply is enabled only when the UI differs from the criteria the dialog opened with, as
     * judged by AgentSearchCriteria.equals. Reopening the dialog and changing nothing leaves Apply
     * disabled.
     */
    private void updateApplyFilterButton() {
        AgentSearchCriteria criteria = mapUIToCriteria();
        Boolean isEqual = this.criteria != null && criteria != null && this.criteria.equals(criteria);
        enabledApplyFiltersButton(!isEqual);
    }

    /**
     * A disabled button is dimmed to 30% opacity.
     */
    private void enableClearFiltersButton(Boolean enabled) {
        clearFilterButton.setAlpha(enabled ? 1.0f : 0.3f);
        clearFilterButton.setEnabled(enabled);
    }

    private void enabledApplyFiltersButton(Boolean enabled) {
        applyFilterButton.setAlpha(enabled ? 1.0f : 0.3f);
        applyFilterButton.setEnabled(enabled);
    }


    /**
     * A place that comes back OK sets the location; an error status is only logged. Returning from
     * the GPS request tries to get the device location again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                //get the corresponding place here
                Place place = Autocomplete.getPlaceFromIntent(data);
                setPlaceLocation(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, String.valueOf(status.getStatusMessage()));
            }
        } else if (requestCode == Constants.GPS_REQUEST) {
            // Location permission request
            attemptRetrieveLocation();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void locationFound(Location location) {
        findAddressesUsingLocation(location);
    }

    @Override
    public void addressesFound(ArrayList<Address> addresses) {
        // Only the first address is used.
        if (addresses.size() < 1) {
            ToastHelper.makeToast(getContext(), "No Addresses found. Please try again later.");
        } else {
            setAddressLocation(addresses.get(0));
        }
    }

    /**
     * A place without coordinates is ignored, so the previous location stays.
     */
    private void setPlaceLocation(Place place) {
        if (place != null && place.getLatLng() != null) {
            this.latitude = place.getLatLng().latitude;
            this.longitude = place.getLatLng().longitude;
            setLocation(place.getName());
        }
    }

    private void setAddressLocation(Address address) {
        if (address != null) {
            this.latitude = address.getLatitude();
            this.longitude = address.getLongitude();
            setLocation(UtilHelper.titleForAddress(address));
        }
    }

    /**
     * The raw value, which may be null, is stored. A null or blank value is shown as empty text,
     * and the text change fires the watcher that updates the buttons.
     */
    private void setLocation(String location) {
        this.location = location;
        if (location != null && !location.trim().isEmpty()) {
            locationTextView.setText(location);
        } else {
            locationTextView.setText("");
        }
    }

    private void setFirmGroup(FirmGroup group) {
        setFirmGroup(group, false);
    }

    /**
     * A null group clears the field and returns early. The stored names are then left as they
     * were, but mapUIToCriteria does not send them because the empty text does not match. A group
     * flagged IsFirm sets uniqueFirmName and clears uniqueGroupName; IsGroup does the opposite.
     */
    private void setFirmGroup(FirmGroup group, boolean suppressTextWatcher)  {
        if (suppressTextWatcher)
            disableTextWatcher = true;

        if (group == null) {
            firmGroupEditText.setText("");
            return;
        }

        if (group == null || group.Name == null || group.Name.trim().isEmpty())
            firmGroupName = null;
        else {
            firmGroupName = group.Name;
        }

        if (group == null || group.UniqueName == null || group.UniqueName.trim().isEmpty())
            uniqueFirmName = null;
        else {
            if (group != null && group.IsFirm) {
                uniqueFirmName = group.UniqueName;
                uniqueGroupName = null;
            } else if (group != null && group.IsGroup) {
                uniqueGroupName = group.UniqueName;
                uniqueFirmName = null;
            }

        }

        // The names are assigned before this call. The watcher's button check runs inside setText,
        // and mapUIToCriteria must already see the new firmGroupName when it compares it with the
        // text.
        firmGroupEditText.setText(group != null ? group.Name : "");
        // Assigned after setText. If the watcher is active and the name has three or more
        // characters, it resets firmGroup to null, and this line puts the selection back.
        this.firmGroup = group;

        if (suppressTextWatcher)
            disableTextWatcher = false;
    }

    /**
     * Implemented by the host; onStop calls the methods in the declared order.
     */
    public interface AgentFilterFragmentCallback {
        public void agentFilterSearchParameters(String location, String firmGroup);
        public void applyFilterWithNewCriteria(AgentSearchCriteria criteria);
        public void saveFirmGroups(List<FirmGroup> searchResults, FirmGroup selectedFirmGroup);
    }

    // ----------- Clicked methods --------------
    private void clearLocationClicked() {
        setLocation(null);
    }

    /**
     * Clearing the text with the watcher on cancels any running request and empties the adapter.
     * Clearing the list means saveFirmGroups then receives an empty list.
     */
    private void clearFirmGroupClicked() {
        clearFirmGroupButton.setVisibility(View.GONE);
        setFirmGroup(null);
        dividerView.setVisibility(View.GONE);

        if (this.firmGroups != null)
            this.firmGroups.clear();

        this.firmGroup = null;
    }

    /**
     * Each clear changes a text field, and its watcher refreshes the icons and footer buttons.
     */
    private void clearAllButtonClicked() {
        clearFirmGroupClicked();
        clearLocationClicked();
    }

}
