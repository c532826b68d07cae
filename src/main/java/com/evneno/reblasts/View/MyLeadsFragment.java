/*
 * Loads and displays one direction of the user's leads: the incoming or outgoing list, chosen by
 * the type stored in the fragment arguments. reloadLeads fetches the list from the matching
 * endpoint. buildSections and addSection reorder it into headed sections before a new
 * MyLeadsAdapter is installed. The adapter reports row taps and button presses back through the
 * two listener interfaces this fragment implements. Deleting or archiving a lead, or a deletion
 * reported by a details screen, triggers another full reload. A status change reported by a
 * details screen is patched into the current adapter instead.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.LeadsApi;
import com.evneno.reblasts.Adapters.MyLeadsAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.EventListeners.MyLeadsButtonClickListener;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of My Leads: the leads the user received (incoming) or sent (outgoing), grouped into
 * pending, awarded and archived sections, searchable, with share, delete and archive buttons.
 */
public class MyLeadsFragment extends Fragment implements ItemClickListener, MyLeadsButtonClickListener {

    /**
     * Argument key under which newInstance stores the lead direction and onCreateView reads it
     * back.
     */
    private static final String FRAGMENT_TYPE = "my_leads_fragment_type";
    /**
     * Request code that lets onActivityResult tell replies from the details screens apart from
     * other results.
     */
    private static final int LEAD_DETAILS_REQUEST_CODE = 170;

    /**
     * Replaced on every successful load; it stays null until the first load succeeds, and the
     * click handlers read rows from it by position.
     */
    MyLeadsAdapter leadsAdapter;
    private Enums.MyLeadsFragmentType fragmentType;
    private LeadsApi leadsApi;
    private UserInfo userInfo;
    private RecyclerView leadsRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noLeadsText;

    /**
     * The type travels in the arguments Bundle rather than a constructor, so a fragment the system
     * recreates still knows its direction.
     */
    public static MyLeadsFragment newInstance(Enums.MyLeadsFragmentType fragmentType) {
        MyLeadsFragment fragment = new MyLeadsFragment();
        Bundle args = new Bundle();
        args.putSerializable(FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_leads, container, false);
        // Assumes the fragment was built through newInstance; otherwise getArguments() returns
        // null.
        fragmentType = (Enums.MyLeadsFragmentType) getArguments().getSerializable(FRAGMENT_TYPE);
        leadsApi = ApiBuilder.getInstance(getActivity()).getLeadsApi();
        userInfo = StorageHelper.getInstance().getUserInfo(getActivity());

        leadsRecyclerView = rootView.findViewById(R.id.my_leads_recycler_view);
        leadsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = rootView.findViewById(R.id.my_leads_swipe_refresh);
        // Pull-to-refresh runs the same full reload as the first load.
        swipeRefreshLayout.setOnRefreshListener(this::reloadLeads);
        noLeadsText = rootView.findViewById(R.id.no_my_leads_text);
        SearchView searchView = rootView.findViewById(R.id.my_leads_search_view);
        // Search input goes to a MyLeadsQueryListener that holds this fragment.
        searchView.setOnQueryTextListener(new MyLeadsQueryListener(this));

        // The first load runs here, after every view reference is set, because reloadLeads and its
        // callback touch those views.
        reloadLeads();
        return rootView;
    }

    public void reloadLeads() {
        if (swipeRefreshLayout == null) return;  // view not created yet; onCreateView loads

        swipeRefreshLayout.setRefreshing(true);
        // Incoming uses the received-referrals endpoint; every other type uses the sent-referrals
        // endpoint.
        String url = fragmentType == Enums.MyLeadsFragmentType.incoming ? ServiceEndpoints.referralServiceGetReceivedReferrals : ServiceEndpoints.referralServiceGetSentReferrals;
        leadsApi.getLeads(url).enqueue(new Callback<ServiceResult<List<Referral>>>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult<List<Referral>>> call, @NonNull Response<ServiceResult<List<Referral>>> response) {
                // The reply can arrive after the fragment is detached, when getString and
                // getActivity would fail, so it is dropped.
                if (!isAdded()) return;
                swipeRefreshLayout.setRefreshing(false);
                // A null body, a false Success or null Data all count as failure and leave the
                // previous adapter in place.
                if (response.body() != null && response.body().Success && response.body().Data != null) {
                    List<Referral> sectioned = buildSections(response.body().Data);
                    // The fragment is passed twice: once as the row click listener and once as the
                    // button click listener.
                    leadsAdapter = new MyLeadsAdapter(getActivity(), sectioned, MyLeadsFragment.this, fragmentType, MyLeadsFragment.this);
                    leadsRecyclerView.setAdapter(leadsAdapter);
                    // The empty-state text is shown only when all three sections are empty.
                    noLeadsText.setVisibility(sectioned.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastHelper.makeToast(getActivity(), getString(R.string.leads_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult<List<Referral>>> call, @NonNull Throwable t) {
                // The stack trace is printed before the isAdded check, so failures are logged even
                // after detach.
                t.printStackTrace();
                if (!isAdded()) return;
                swipeRefreshLayout.setRefreshing(false);
                ToastHelper.makeToast(getActivity(), getString(R.string.leads_error));
            }
        });
    }

    /**
     * Orders the leads as pending, awarded (every other live state) and archived, keeping the
     * server's order within a section, and marks the first lead of each section as its header.
     */
    private List<Referral> buildSections(List<Referral> referrals) {
        // Example: [A archived, B pending, C non-pending, D pending] comes out as B*, D, C*, A*,
        // where * marks a section header.
        List<Referral> pending = new ArrayList<>();
        List<Referral> awarded = new ArrayList<>();
        List<Referral> archived = new ArrayList<>();
        for (Referral referral : referrals) {
            // Cleared first so that only the lead addSection picks as first in its section carries
            // the header flag.
            referral.isSectionItem = false;
            // The archived check comes first, so an archived lead goes to the archived section
            // whatever its status.
            if (referral.IsArchived) {
                archived.add(referral);
            } else if (referral.ReferralStatus == Enums.ReferralStatus.Pending) {
                pending.add(referral);
            } else {
                awarded.add(referral);
            }
        }
        List<Referral> result = new ArrayList<>();
        addSection(result, pending, Enums.ReferralSectionType.Pending);
        addSection(result, awarded, Enums.ReferralSectionType.Awarded);
        addSection(result, archived, Enums.ReferralSectionType.Archived);
        return result;
    }

    private void addSection(List<Referral> result, List<Referral> section, Enums.ReferralSectionType type) {
        // An empty section adds nothing, not even a header.
        if (section.isEmpty()) return;
        section.get(0).isSectionItem = true;
        section.get(0).sectionTitle = UtilHelper.getReferralSectionTitle(getActivity(), type);
        result.addAll(section);
    }

    // ItemClickListener
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current list, which is the sectioned list built by
        // buildSections.
        Referral referral = leadsAdapter.getLeadsList().get(position);

        boolean isSenderOfLead = referral.SenderUserId != null && userInfo != null && referral.SenderUserId.equals(userInfo.UserId);
        // A receiver counts only once the lead has left Pending, so a pending lead's receiver gets
        // the lead details screen.
        boolean isReceiverOfLead = referral.ReceiverUserId != null && userInfo != null && referral.ReferralStatus != Enums.ReferralStatus.Pending && referral.ReceiverUserId.equals(userInfo.UserId);

        // Same routing as the open leads list: the referral dashboard is for the parties of a
        // referral or one-to-one lead, every other lead opens the lead details.
        Intent intent;
        if ((referral.ReferralType == Enums.ReferralType.Referral || referral.ReferralType == Enums.ReferralType.OneToOne) && (isSenderOfLead || isReceiverOfLead)) {
            intent = new Intent(getActivity(), ReferralDetailsActivity.class);
        } else {
            intent = new Intent(getActivity(), LeadsDetailsActivity.class);
        }
        // The id is appended to an empty string, so it is sent as a String extra.
        intent.putExtra("referral_ID_Details", referral.ReferralId + "");
        startActivityForResult(intent, LEAD_DETAILS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LEAD_DETAILS_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;

        // A deletion forces a full reload so the list and its sections are rebuilt from the
        // server.
        if (data.getBooleanExtra("referral_deletion_success", false)) {
            reloadLeads();
        } else if (data.hasExtra("referral_details") && leadsAdapter != null) {
            // Only the id and the new status are copied into a blank Referral, and that Referral
            // is handed to the adapter to update the matching row.
            ReferralDetail detail = data.getParcelableExtra("referral_details");
            Referral changed = new Referral();
            changed.ReferralId = detail.ReferralId;
            changed.ReferralStatus = detail.ReferralStatus;
            leadsAdapter.updatedReferralStatus(changed);
        }
    }

    // MyLeadsButtonClickListener
    @Override
    public void deleteClick(View v, int position) {
        // The referral is looked up at click time, so the confirm button deletes that lead even if
        // the list changes while the dialog is open.
        Referral referral = leadsAdapter.getLeadsList().get(position);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.confirm_referral_delete)
                .setMessage(R.string.referral_deletion_text)
                .setPositiveButton(R.string.yes, (dialog, which) -> deleteReferral(referral))
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void deleteReferral(Referral referral) {
        // The referral id is appended to the delete endpoint path.
        leadsApi.deleteReferral(ServiceEndpoints.referralDeleteService + referral.ReferralId).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult> call, @NonNull Response<ServiceResult> response) {
                if (!isAdded()) return;
                if (response.body() != null && response.body().Success) {
                    // Success reloads the list rather than removing one row, so the section
                    // headers are recomputed.
                    reloadLeads();
                } else {
                    ToastHelper.makeToast(getActivity(), getString(R.string.referral_deletion_Failure_message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult> call, @NonNull Throwable t) {
                if (isAdded()) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.referral_deletion_Failure_message));
                }
            }
        });
    }

    @Override
    public void archiveClick(View v, int position) {
        Referral referral = leadsAdapter.getLeadsList().get(position);
        Map<String, Object> body = new HashMap<>();
        // The request body holds the id and the target archived state.
        body.put("ReferralId", referral.ReferralId);
        // The button toggles: an archived lead is unarchived.
        body.put("ArchivedStatus", referral.IsArchived ? Enums.ReferralArchivedStatus.Unarchived : Enums.ReferralArchivedStatus.Archived);
        leadsApi.archiveReferral(ServiceEndpoints.referralArchiveService, body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // A reload moves the lead between the archived section and the live sections,
                    // because buildSections sorts on IsArchived.
                    reloadLeads();
                } else {
                    ToastHelper.makeToast(getActivity(), getString(R.string.lead_action_failed_message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                if (isAdded()) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.lead_action_failed_message));
                }
            }
        });
    }

    @Override
    public void shareClick(View v, int position) {
        Referral referral = leadsAdapter.getLeadsList().get(position);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text is the service root followed by "referral/" and the id; for id 57 that
        // is the root plus "referral/57".
        sharingIntent.putExtra(Intent.EXTRA_TEXT, ServiceHost.getInstance().root + "referral/" + referral.ReferralId);
        startActivity(sharingIntent);
    }
}
