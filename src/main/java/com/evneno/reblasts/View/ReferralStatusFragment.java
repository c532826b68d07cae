/*
 * Shows the status updates and the closing metadata handed to newInstance in one RecyclerView
 * through ReferralStatusRecyclerAdapter. Its button asks the host activity to open the status
 * update screen. The list and the metadata live in fields, not in the arguments, and the referral
 * id stored in the arguments is not read here.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Adapters.ReferralStatusRecyclerAdapter;
import com.evneno.reblasts.Model.POJO.ReferralDetailMetadata;
import com.evneno.reblasts.Model.POJO.ReferralStatusUpdateModel;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Status tab of the referral dashboard: the closing details and the timeline of status updates,
 * plus the button that records a new status.
 */
public class ReferralStatusFragment extends Fragment {

    private static final String REFERRAL_ID = "referral_ID_Details";

    // Handed over by the dashboard, which rebuilds its tabs on every load.
    private List<ReferralStatusUpdateModel> statusList;
    /**
     * Passed to the adapter as it is, even when null.
     */
    private ReferralDetailMetadata metadata;

    public static ReferralStatusFragment newInstance(String referralId, List<ReferralStatusUpdateModel> statusList, ReferralDetailMetadata metadata) {
        ReferralStatusFragment fragment = new ReferralStatusFragment();
        Bundle args = new Bundle();
        args.putString(REFERRAL_ID, referralId);
        fragment.setArguments(args);
        fragment.statusList = statusList;
        fragment.metadata = metadata;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referral_status, container, false);
        RecyclerView statusRecyclerView = rootView.findViewById(R.id.referral_status_recycler_view);
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null status list is replaced by an empty one so the adapter always gets a list.
        statusRecyclerView.setAdapter(new ReferralStatusRecyclerAdapter(getActivity(), statusList != null ? statusList : new ArrayList<>(), metadata));

        // The cast requires the host to be a ReferralDetailsActivity; any other host throws
        // ClassCastException on the first tap.
        rootView.findViewById(R.id.update_status_button).setOnClickListener(v -> ((ReferralDetailsActivity) getActivity()).startUpdateStatusActivity());
        return rootView;
    }
}
