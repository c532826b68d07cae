/*
 * Lets the user edit a copy of the discovery search criteria in a bottom sheet and reports the
 * result when the sheet is dismissed. onCreateView copies the criteria from the arguments, wires
 * each control to write one field, and then redraws the whole sheet from the copy through
 * mapCriteriaToUI. Status, property type and prices open a GeneralPickerFragment in the swipe
 * container, and the choice comes back through generalPickerItemsSelected, keyed by a type string.
 * Bed and bath counts come back through numberCellTapped. On dismissal the copy is compared with
 * the opening criteria, and the listener is called only when the two differ.
 */
package com.evneno.reblasts.View;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Criteria;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.databinding.FragmentDiscoveryFilterBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet over the discovery search criteria: recent or all listings, global or MLS listings
 * (MLS logins only), status, property type, price range and the bed and bath counts. Lists are
 * picked in a GeneralPickerFragment shown in the swipe container. When the sheet closes, the
 * callback gets the criteria only if they differ from the ones the sheet opened with.
 */
public class DiscoveryFilterFragment extends BottomSheetDialogFragment implements
        NumberPickerViewHolder.NumberPickerDelegate, GeneralPickerFragment.GeneralPickerCallback {

    /**
     * Called at most once per dismissal, and only with criteria that differ from the opening ones.
     */
    public interface FilterFragmentFinishedListener {
        void applyFilterWithNewCriteria(Criteria criteria);
    }

    /**
     * Key of the Parcelable criteria in the fragment arguments, written by newInstance and read in
     * onCreateView.
     */
    private static final String CRITERIA = "criteria";
    /**
     * The type strings below go out with each picker or number adapter and come back in the
     * callbacks, where they pick which criteria field to write.
     */
    private static final String BEDROOMS = "bedrooms";
    private static final String BATHROOMS = "bathrooms";
    private static final String STATUS = "status";
    private static final String PROPERTY_TYPE = "property_type";
    private static final String MIN_PRICE = "min_price";
    private static final String MAX_PRICE = "max_price";
    /**
     * Age limit of the "recent listings" choice; "all listings" sends no limit.
     */
    private static final String RECENT_DAYS = "120";
    /**
     * Price steps; "" is no limit.
     */
    private static final List<String> PRICES = Arrays.asList("", "100000", "200000", "300000", "400000",
            "500000", "750000", "1000000", "1500000", "2000000", "3000000", "5000000", "10000000");

    private FragmentDiscoveryFilterBinding binding;
    /**
     * May stay null, in which case dismissing the sheet reports nothing.
     */
    private FilterFragmentFinishedListener callback;
    /**
     * Snapshot taken when the sheet opens; onDismiss compares against it, and clear keeps its
     * owner group.
     */
    private Criteria initialCriteria;
    /**
     * Working copy that every control writes to and that mapCriteriaToUI reads from; clear
     * replaces the whole object.
     */
    Criteria criteria;
    private Enums.LoginType loginType;
    /**
     * Property type name to code, "All" (code "") first.
     */
    private LinkedHashMap<String, String> propertyTypes;
    /**
     * "Any" and the counts of the bed and bath pickers; the last one means that many or more.
     */
    private List<String> roomCounts;

    /**
     * The criteria travel in the arguments rather than a field, so they are read back in
     * onCreateView.
     */
    public static DiscoveryFilterFragment newInstance(Criteria criteria) {
        DiscoveryFilterFragment fragment = new DiscoveryFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(CRITERIA, criteria);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentCallback(FilterFragmentFinishedListener callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDiscoveryFilterBinding.inflate(inflater, container, false);
        // The login type decides the property type options, whether the MLS choice is enabled, and
        // whether the premarket status can be picked.
        loginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(getContext()));
        propertyTypes = OptionsData.getInstance(loginType).getPropertTypeOptionsLinkedMap();
        // Index 0 is always "Any"; roomIndex and numberCellTapped both rely on that position.
        roomCounts = Arrays.asList(getString(R.string.filter_any), "1", "2", "3", "4", "5+");

        // The sheet edits a copy, so the caller's criteria stay as they were until the sheet closes.
        initialCriteria = getArguments().getParcelable(CRITERIA);
        if (initialCriteria == null)
            initialCriteria = new Criteria();
        criteria = new Criteria(initialCriteria);
        // The owner group is carried over explicitly, and clear does the same, so no edit in the
        // sheet changes it.
        criteria.OwnerGroupUniqueName = initialCriteria.OwnerGroupUniqueName;

        // Global or MLS only matters where the login searches an MLS.
        new FilterSelection(binding.listingGroupTypeGroup).setIsEnabled(Enums.LoginType.isLoginTypeMLS(loginType));

        // Recent stores the day limit and all stores an empty string; mapCriteriaToUI treats any
        // non-empty value as recent.
        binding.recentListings.setOnClickListener(v -> { criteria.MaxListingAgeInDays = RECENT_DAYS; mapCriteriaToUI(); });
        binding.allListings.setOnClickListener(v -> { criteria.MaxListingAgeInDays = ""; mapCriteriaToUI(); });
        binding.globalListings.setOnClickListener(v -> { criteria.MLSGroupName = ""; mapCriteriaToUI(); });
        // MLS stores the login's own value as the group name, and global stores an empty one.
        binding.mlsListings.setOnClickListener(v -> { criteria.MLSGroupName = loginType.getValue(); mapCriteriaToUI(); });
        binding.statusLayout.setOnClickListener(v -> showStatusPicker());
        // The name currently shown is passed as the selection; no property type is ever disabled.
        binding.propertyTypeLayout.setOnClickListener(v -> showPicker(PROPERTY_TYPE, R.string.property_type_title,
                new ArrayList<>(propertyTypes.keySet()), new ArrayList<>(), binding.propertyType.getText().toString()));
        binding.minPriceLayout.setOnClickListener(v -> showPricePicker(MIN_PRICE));
        binding.maxPriceLayout.setOnClickListener(v -> showPricePicker(MAX_PRICE));
        // Resets every field to the Criteria defaults and rebuilds the number adapters, because
        // they take their selected index only when created.
        binding.clearButton.setOnClickListener(v -> {
            criteria = new Criteria();
            criteria.OwnerGroupUniqueName = initialCriteria.OwnerGroupUniqueName;
            mapCriteriaToUI();
            setNumberPickers();
        });

        binding.bedroomsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.bathroomsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Brings the buttons, texts and number rows in line with the copy before the sheet is
        // shown.
        mapCriteriaToUI();
        setNumberPickers();
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a real change starts a new search.
        if (callback != null && !criteria.equals(initialCriteria)) {
            callback.applyFilterWithNewCriteria(criteria);
        }
    }

    /**
     * Redraws every control except the number rows from criteria, so each edit calls it
     * afterwards.
     */
    private void mapCriteriaToUI() {
        boolean recent = !TextUtils.isEmpty(criteria.MaxListingAgeInDays);
        markSelected(binding.recentListings, recent);
        markSelected(binding.allListings, !recent);
        boolean mls = !TextUtils.isEmpty(criteria.MLSGroupName);
        markSelected(binding.mlsListings, mls);
        markSelected(binding.globalListings, !mls);

        binding.statusType.setText(Enums.DiscoverListingStatusType.getName(statusType()));
        // Starts from the first key ("All"); a PropertyTypeId that matches no code, null included,
        // leaves that default in place.
        String propertyTypeName = propertyTypes.keySet().iterator().next();
        for (Map.Entry<String, String> entry : propertyTypes.entrySet()) {
            if (entry.getValue().equals(criteria.PropertyTypeId))
                propertyTypeName = entry.getKey();
        }
        binding.propertyType.setText(propertyTypeName);
        binding.minPrice.setText(priceName(criteria.PriceFrom));
        binding.maxPrice.setText(priceName(criteria.PriceTo));
    }

    private void setNumberPickers() {
        // Each call builds fresh adapters, so the selected cell is taken from criteria at that
        // moment.
        binding.bedroomsRecyclerview.setAdapter(new NumberPickerAdapter(this, roomCounts, BEDROOMS, roomIndex(criteria.Bedrooms, criteria.BedroomsPlus)));
        binding.bathroomsRecyclerview.setAdapter(new NumberPickerAdapter(this, roomCounts, BATHROOMS, roomIndex(criteria.Bathrooms, criteria.BathroomsPlus)));
    }

    private void markSelected(Button button, boolean selected) {
        button.setSelected(selected);
        button.setBackgroundResource(selected ? R.color.cta_color_primary : R.color.filter_unselected_option_color);
        button.setTextColor(getResources().getColor(selected ? R.color.colorWhite : R.color.dark_text_color));
    }

    /**
     * Matches ShowForSaleSold against each status value as a string; an empty, null or unknown
     * value falls back to ALL.
     */
    private Enums.DiscoverListingStatusType statusType() {
        for (Enums.DiscoverListingStatusType type : Enums.DiscoverListingStatusType.values()) {
            if (String.valueOf(type.value).equals(criteria.ShowForSaleSold))
                return type;
        }
        return Enums.DiscoverListingStatusType.ALL;
    }

    /**
     * Display form of a stored price: empty or null shows the "Any" text, anything else gets a "$"
     * prefix and comma grouping.
     */
    private String priceName(String price) {
        return TextUtils.isEmpty(price) ? getString(R.string.filter_any) : "$" + UtilHelper.parseToCommasNumberString(price);
    }

    /**
     * Example: Bedrooms "5" with plus true looks up "5+", which gives 5; "3" without plus gives 3.
     * An empty count gives 0, and a value not in the list, such as "6", gives -1, which is clamped
     * to 0 ("Any").
     */
    private int roomIndex(String count, boolean plus) {
        if (TextUtils.isEmpty(count))
            return 0;
        return Math.max(0, roomCounts.indexOf(plus ? count + "+" : count));
    }

    private void showStatusPicker() {
        ArrayList<String> names = new ArrayList<>();
        // Names follow enum declaration order, and the picker returns one of these names, which
        // generalPickerItemsSelected matches again by name.
        for (Enums.DiscoverListingStatusType type : Enums.DiscoverListingStatusType.values()) {
            names.add(Enums.DiscoverListingStatusType.getName(type));
        }
        // Coming-soon listings exist only where the login has premarket listings.
        ArrayList<String> disabled = new ArrayList<>();
        if (!Enums.LoginType.isPremarketTypeAvailable(loginType))
            disabled.add(Enums.DiscoverListingStatusType.getName(Enums.DiscoverListingStatusType.Premarket));
        showPicker(STATUS, R.string.status_tab_title, names, disabled, binding.statusType.getText().toString());
    }

    /**
     * The minimum cannot go above the chosen maximum, nor the maximum below the chosen minimum.
     */
    private void showPricePicker(String type) {
        // Example: with PriceTo "500000", the minimum picker disables 750000 and above, while
        // 500000 itself and "Any" stay enabled. With PriceFrom "300000", the maximum picker
        // disables 100000 and 200000.
        boolean isMin = MIN_PRICE.equals(type);
        String limit = isMin ? criteria.PriceTo : criteria.PriceFrom;
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> disabled = new ArrayList<>();
        for (String price : PRICES) {
            names.add(priceName(price));
            // The empty "no limit" step is never disabled, and no step is disabled while the other
            // bound is unset.
            if (!price.isEmpty() && !TextUtils.isEmpty(limit)
                    && (isMin ? Long.parseLong(price) > Long.parseLong(limit) : Long.parseLong(price) < Long.parseLong(limit)))
                disabled.add(priceName(price));
        }
        // The current bound is passed in its display form, because the picker works with display
        // names.
        showPicker(type, isMin ? R.string.min_price_title : R.string.max_price_title, names, disabled,
                priceName(isMin ? criteria.PriceFrom : criteria.PriceTo));
    }

    /**
     * Swaps the filter form for the picker; generalPickerDismissed swaps them back. replace
     * removes any picker already in the container.
     */
    private void showPicker(String type, int titleId, ArrayList<String> items, ArrayList<String> disabledItems, String selectedItem) {
        GeneralPickerFragment picker = GeneralPickerFragment.newInstance(type, getString(titleId), items, disabledItems,
                new ArrayList<>(Collections.singletonList(selectedItem)), false);
        binding.filterLinearLayout.setVisibility(View.GONE);
        binding.swipeContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right_submenu, 0)
                .replace(R.id.swipe_container, picker)
                .commit();
    }

    @Override
    public void generalPickerItemsSelected(String type, ArrayList<String> selectedItems) {
        // Only the first selection is read, since every picker here is opened with exactly one
        // current item.
        String item = selectedItems.get(0);
        switch (type) {
            case STATUS:
                for (Enums.DiscoverListingStatusType status : Enums.DiscoverListingStatusType.values()) {
                    if (Enums.DiscoverListingStatusType.getName(status).equals(item))
                        criteria.ShowForSaleSold = String.valueOf(status.value);
                }
                break;
            case PROPERTY_TYPE:
                // Maps the display name back to its code, so "All" stores its empty code.
                criteria.PropertyTypeId = propertyTypes.get(item);
                break;
            case MIN_PRICE:
                criteria.PriceFrom = priceValue(item);
                break;
            case MAX_PRICE:
                criteria.PriceTo = priceValue(item);
                break;
        }
        // Number rows are not rebuilt here, since no picker changes them.
        mapCriteriaToUI();
    }

    /**
     * Reverses priceName by scanning the steps; the "Any" text returns the empty step, and an
     * unmatched name also returns "".
     */
    private String priceValue(String name) {
        for (String price : PRICES) {
            if (priceName(price).equals(name))
                return price;
        }
        return "";
    }

    @Override
    public void generalPickerDismissed() {
        binding.swipeContainer.setVisibility(View.GONE);
        binding.filterLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the tapped count and stores it: "Any" clears it, "5+" is five or more, any other count
     * is exact. Also runs when the adapter binds the selected cell.
     */
    @Override
    public void numberCellTapped(View parentView, String type) {
        RecyclerView list = BEDROOMS.equals(type) ? binding.bedroomsRecyclerview : binding.bathroomsRecyclerview;
        // getChildCount covers only the cells currently attached, so the reset reaches only those
        // before the tapped cell is marked.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.round_image_background).setBackgroundResource(R.color.filter_unselected_option_color);
        }
        parentView.findViewById(R.id.round_image_background).setBackgroundResource(R.color.cta_color_primary);

        String value = ((TextView) parentView.findViewById(R.id.round_number_text)).getText().toString();
        boolean plus = value.endsWith("+");
        // Examples: "Any" gives "" and no plus, "5+" gives "5" with plus true, and "3" gives "3"
        // with plus false.
        String count = roomCounts.indexOf(value) == 0 ? "" : value.replace("+", "");
        if (BEDROOMS.equals(type)) {
            criteria.Bedrooms = count;
            criteria.BedroomsPlus = plus;
        } else {
            criteria.Bathrooms = count;
            criteria.BathroomsPlus = plus;
        }
    }
}
