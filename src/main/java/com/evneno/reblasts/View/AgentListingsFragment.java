/*
 * Shows the listings of one agent website, fetched once on each view creation. newInstance stores
 * the website id and the agent's names in the arguments. onCreateView builds a RecyclerView in
 * code, adds it to the inflated root and starts the request. The Retrofit callback then either
 * sets a ListingBoxAdapter on that RecyclerView or shows a toast. The names are read back only
 * when a listing is tapped, to pass them to ListingDetailActivity.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.MyListingServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.databinding.FragmentAgentListingsBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listings tab of the agent profile: the agent's listings (SearchListing by WebsiteId) as listing
 * boxes; a tap opens the listing detail with the agent's names.
 */
public class AgentListingsFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read in getAgentListings and openListingDetail.
     */
    private static final String ARG_WEBSITE_ID = "website id";
    private static final String ARG_FIRST_NAME = "first name";
    private static final String ARG_LAST_NAME = "last name";

    /**
     * Created in onCreateView; the response callback sets its adapter, so it must exist before the
     * request starts.
     */
    private RecyclerView listingRecyclerView;

    public static AgentListingsFragment newInstance(int websiteId, String firstName, String lastName) {
        AgentListingsFragment fragment = new AgentListingsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WEBSITE_ID, websiteId);
        args.putString(ARG_FIRST_NAME, firstName);
        args.putString(ARG_LAST_NAME, lastName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAgentListingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agent_listings, container, false);
        // fragment_agent_listings is an empty container; the list is added here.
        listingRecyclerView = new RecyclerView(inflater.getContext());
        listingRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ((LinearLayout) binding.getRoot()).addView(listingRecyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Started after the RecyclerView is attached, because the response handler writes to
        // listingRecyclerView.
        getAgentListings();
        return binding.getRoot();
    }

    private void getAgentListings() {
        Map<String, String> criteria = new HashMap<>();
        // Every criteria value is a string; numbers are turned into text by concatenating them
        // with "".
        criteria.put("ImageSize", "" + Enums.ImageSize.Large.getSizeNumber());
        // At most 100 listings come back from the one call; this class asks for no further pages.
        criteria.put("RecordCount", "100");
        criteria.put("ShowSold", "true");
        criteria.put("WebsiteId", "" + getArguments().getInt(ARG_WEBSITE_ID));
        // The body is sent as {"criteria": {...}}, with the criteria map nested under that single
        // key.
        Map<String, Map> map = new HashMap<>();
        map.put("criteria", criteria);

        ApiBuilder.getInstance(getActivity()).getMyListingApi().getMyListing(ServiceEndpoints.listingServiceSearchListing, map).enqueue(new Callback<MyListingServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<MyListingServiceResult> call, @NonNull Response<MyListingServiceResult> response) {
                // The response can arrive after the fragment has been detached, when getString and
                // getActivity would fail, so it returns early.
                if (!isAdded()) {
                    return;
                }
                MyListingServiceResult result = response.body();
                // A missing body, a missing result or Success false all give the generic error
                // toast; a successful result with no data gives the no-listings toast instead.
                if (result == null || result.SearchListingResult == null || !result.SearchListingResult.Success) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.listing_error_msg));
                } else if (result.SearchListingResult.Data == null || result.SearchListingResult.Data.isEmpty()) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.no_listing_msg));
                } else {
                    List<Listing> listings = result.SearchListingResult.Data;
                    // A new adapter replaces the list on each load, and the method reference sends
                    // taps to openListingDetail.
                    listingRecyclerView.setAdapter(new ListingBoxAdapter(listings, getActivity(), AgentListingsFragment.this::openListingDetail, false));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyListingServiceResult> call, @NonNull Throwable t) {
                if (isAdded()) {
                    ToastHelper.handleGenericException(getActivity(), t, getString(R.string.listing_error_msg));
                }
            }
        });
    }

    private void openListingDetail(Listing listing) {
        Intent intent = new Intent(getActivity(), ListingDetailActivity.class);
        // The listing reaches the detail screen as a JSON string made by the app's Gson, not as a
        // Serializable.
        intent.putExtra(ListingDetailActivity.LISTING, GsonCreator.getGson(true).toJson(listing, Listing.class));
        intent.putExtra(ListingDetailActivity.FIRST_NAME, getArguments().getString(ARG_FIRST_NAME));
        intent.putExtra(ListingDetailActivity.LAST_NAME, getArguments().getString(ARG_LAST_NAME));
        startActivity(intent);
    }
}
