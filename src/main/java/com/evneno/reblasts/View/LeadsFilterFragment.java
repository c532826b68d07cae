/*
 * Lead criteria come in through newInstance, and onCreate copies them so only the copy is edited.
 * onCreateView wires each widget to write straight into that copy, then mapCriteriaToUI pushes the
 * copy's current values into the widgets. Reset restores the defaults and runs the same mapping.
 * Apply passes the copy to the listener and dismisses, so onDismiss then also reports finished, in
 * that order.
 */
package com.evneno.reblasts.View;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.LeadsCriteria;
import com.evneno.reblasts.R;

/**
 * Bottom sheet that edits the lead search filters (type, sort, radius, awarded/claimed leads and
 * groups) on its own copy of the criteria. Apply hands the copy to the listener; closing the sheet
 * in any way reports filterFragmentFinished.
 */
public class LeadsFilterFragment extends BottomSheetDialogFragment {

    private static final String CRITERIA_PARCELABLE = "leads_criteria";

    /**
     * Implemented by the screen that opens the sheet; neither method is called if no listener was
     * set.
     */
    public interface FilterFragmentFinishedListener {
        void applyFilterWithNewCriteria(LeadsCriteria leadsCriteria);

        void filterFragmentFinished();
    }

    private FilterFragmentFinishedListener callback;
    private LeadsCriteria criteria;

    private RadioGroup leadTypeRadioGroup;
    private RadioGroup sortByRadioGroup;
    private SeekBar distanceSeekBar;
    private TextView distanceText;
    private SwitchCompat includeAwardedSwitch;
    private LinearLayout groupsContainer;
    private int[] leadTypeButtonIds;

    /**
     * The caller's criteria travel in the arguments, so a recreated fragment can still read them
     * in onCreate.
     */
    public static LeadsFilterFragment newInstance(LeadsCriteria leadsCriteria) {
        LeadsFilterFragment fragment = new LeadsFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(CRITERIA_PARCELABLE, leadsCriteria);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentCallback(FilterFragmentFinishedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold criteria put there by newInstance; editing the copy keeps the
        // caller's object as it was until Apply.
        criteria = copyOf(getArguments().getParcelable(CRITERIA_PARCELABLE));
    }

    /**
     * A parcel round trip also copies the groups, so the caller's criteria stay untouched and can
     * be compared with the edited ones.
     */
    static LeadsCriteria copyOf(LeadsCriteria leadsCriteria) {
        Parcel parcel = Parcel.obtain();
        leadsCriteria.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LeadsCriteria copy = LeadsCriteria.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leads_filter, container, false);
        leadTypeRadioGroup = view.findViewById(R.id.lead_type_radio_group);
        sortByRadioGroup = view.findViewById(R.id.sort_by_radio_group);
        distanceSeekBar = view.findViewById(R.id.distance_seek_bar);
        distanceText = view.findViewById(R.id.distance_text);
        includeAwardedSwitch = view.findViewById(R.id.include_awarded_switch);
        groupsContainer = view.findViewById(R.id.groups_checkbox_container);
        // In the declaration order of Enums.LeadType.
        leadTypeButtonIds = new int[]{R.id.lead_type_all, R.id.lead_type_buyer_need, R.id.lead_type_referrals, R.id.lead_type_instant};

        // The position of the checked id in leadTypeButtonIds is the enum ordinal, e.g. checking
        // lead_type_referrals (index 2) sets values()[2]; mapCriteriaToUI uses the same index the
        // other way. An id not in the array leaves the type unchanged.
        leadTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < leadTypeButtonIds.length; i++) {
                if (leadTypeButtonIds[i] == checkedId) criteria.SearchLeadType = Enums.LeadType.values()[i];
            }
        });
        // Any id other than sort_by_location, including -1 when nothing is checked, selects Date.
        sortByRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                criteria.SearchSortBy = checkedId == R.id.sort_by_location ? Enums.LeadSortBy.Location : Enums.LeadSortBy.Date);
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 still stores a radius of 1, so the label reads 1 while the bar
                // sits at its start.
                criteria.distance = Math.max(1, progress);
                distanceText.setText(getString(R.string.leads_filter_distance, (int) criteria.distance));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        includeAwardedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> criteria.includeAwardedClaimedReferrals = isChecked);

        // The defaults are written into the copy first, then every widget is redrawn from it,
        // including the group boxes.
        view.findViewById(R.id.reset_filter_button).setOnClickListener(v -> {
            criteria.setFilterDefaultValues();
            mapCriteriaToUI();
        });
        // The edited copy itself is handed over; dismiss then triggers onDismiss, so
        // filterFragmentFinished follows the apply call.
        view.findViewById(R.id.apply_filter_button).setOnClickListener(v -> {
            if (callback != null) {
                callback.applyFilterWithNewCriteria(criteria);
            }
            dismiss();
        });

        mapCriteriaToUI();
        return view;
    }

    /**
     * Checking the radio groups and setting the bar and switch can fire the listeners above, which
     * write the shown values back into criteria.
     */
    private void mapCriteriaToUI() {
        leadTypeRadioGroup.check(leadTypeButtonIds[criteria.SearchLeadType.ordinal()]);
        sortByRadioGroup.check(criteria.SearchSortBy == Enums.LeadSortBy.Location ? R.id.sort_by_location : R.id.sort_by_date);
        distanceSeekBar.setProgress((int) criteria.distance);
        distanceText.setText(getString(R.string.leads_filter_distance, (int) criteria.distance));
        includeAwardedSwitch.setChecked(criteria.includeAwardedClaimedReferrals);

        // Cleared first so a reset rebuilds the list instead of appending a second set of boxes.
        groupsContainer.removeAllViews();
        for (Group group : criteria.firmGroupList) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(group.GroupName);
            checkBox.setChecked(group.isSelected);
            // Each box writes straight into its Group in the copied list; the checked state is set
            // before the listener, so building the list changes nothing.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> group.isSelected = isChecked);
            groupsContainer.addView(checkBox);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, whether or not Apply was pressed, so the listener can tidy up
        // in one place.
        if (callback != null) {
            callback.filterFragmentFinished();
        }
    }
}
