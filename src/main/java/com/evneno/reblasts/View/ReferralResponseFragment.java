/*
 * Shows the responses handed to newInstance in one RecyclerView, or a "no responses" text when the
 * list is empty. Taps reach selectResponseListener through the adapter. The adapter gets the
 * listener's value once, in onCreateView, so the host has to set the field before the view is
 * created. The referral id is stored in the arguments but not read here.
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

import com.evneno.reblasts.Adapters.ReferralResponseRecyclerAdapter;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Responses tab of the sender's pending referral. Selecting a response is handed to
 * selectResponseListener, which awards the referral to that agent.
 */
public class ReferralResponseFragment extends Fragment {

    private static final String REFERRAL_ID = "referral_ID_Details";

    /**
     * Public and set by the host; when it is null the adapter receives null.
     */
    public ItemClickListener selectResponseListener;
    // Handed over by the dashboard, which rebuilds its tabs on every load.
    private List<ReferralDetail.UserResponse> responses;

    public static ReferralResponseFragment newInstance(String referralId, List<ReferralDetail.UserResponse> responses) {
        ReferralResponseFragment fragment = new ReferralResponseFragment();
        Bundle args = new Bundle();
        args.putString(REFERRAL_ID, referralId);
        fragment.setArguments(args);
        fragment.responses = responses;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referral_response, container, false);
        // A null list is shown as an empty one, so the empty text appears.
        if (responses == null) responses = new ArrayList<>();
        RecyclerView responseRecyclerView = rootView.findViewById(R.id.referral_response_recycler_view);
        responseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        responseRecyclerView.setAdapter(new ReferralResponseRecyclerAdapter(getActivity(), responses, selectResponseListener));
        // The empty text and the list are alternatives, chosen by list size once per view
        // creation.
        rootView.findViewById(R.id.no_responses_text).setVisibility(responses.isEmpty() ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
