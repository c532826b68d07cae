/*
 * Shows one lead and carries out the actions its rows offer. Content comes either from a
 * ReferralDetail in the arguments or from loadDetails. showDetails stores it in referralDetail and
 * builds a LeadsDetailsAdapter with this fragment as click listener, so clicks from that adapter
 * find referralDetail set. Each action sends a request whose Callback, built by actionCallback,
 * shows a progress dialog and on success calls onActionDone, which sets notifyStateChange and
 * reloads. Claim goes through a web page, and a respond without permission goes through the plan
 * screen; their outcomes come back through onActivityResult, or through
 * setReloadAfterUpgradeToPremium and onResume.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.LeadsApi;
import com.evneno.reblasts.Adapters.LeadsDetailsAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.LeadDetailsClickListeners;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details page of one lead: loads the referral, shows it through LeadsDetailsAdapter and performs
 * the actions of its buttons (respond, claim, cancel, accept, decline, award a response, delete
 * the own response). Every successful action reloads the lead and reports it to the callback.
 */
public class LeadsDetailFragment extends Fragment implements LeadDetailsClickListeners {

    /**
     * newInstance sets only REFERRAL_ID, so REFERRAL_DETAIL is present only when a host writes its
     * own arguments.
     */
    protected static final String REFERRAL_ID = "referral_ID_Details";
    protected static final String REFERRAL_DETAIL = "referral_details";
    /**
     * The upgrade request is started from the activity, so its result reaches the activity rather
     * than this fragment's onActivityResult; the claim request is started here.
     */
    private static final int UPGRADE_REQUEST_CODE = 160;
    private static final int CLAIM_REQUEST_CODE = 161;

    /**
     * Set by the host; told about the referral after each successful action.
     */
    public ReferralEventCallback callback;

    protected String referralId;
    /**
     * Null until the first detail is shown; showError uses this to choose between the full-page
     * message and a toast.
     */
    protected ReferralDetail referralDetail;
    private UserInfo userInfo;
    private LeadsApi leadsApi;
    private RecyclerView detailsRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView errorText;
    private AlertDialog progressDialog;
    /**
     * Consumed once by the next onResume, then reset.
     */
    private boolean doReloadAfterUpgradePremium;
    /**
     * Set by onActionDone and cleared after the next successful load, so one action causes one
     * report.
     */
    private boolean notifyStateChange;
    /**
     * Limits resetAdapterAndTabs to a single call per fragment.
     */
    private boolean isGroupTabAdded;

    public static LeadsDetailFragment newInstance(String referralId) {
        LeadsDetailFragment fragment = new LeadsDetailFragment();
        Bundle args = new Bundle();
        args.putString(REFERRAL_ID, referralId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leads_detail, container, false);
        detailsRecyclerView = rootView.findViewById(R.id.lead_details_recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.lead_details_swipe_refresh);
        errorText = rootView.findViewById(R.id.lead_details_error_text);
        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull to refresh just loads again; every branch of the answer turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(this::loadDetails);

        // userInfo.UserId is handed to the adapter and compared with the sender id to choose the
        // group tab title.
        userInfo = StorageHelper.getInstance().getUserInfo(getActivity());
        leadsApi = ApiBuilder.getInstance(getActivity()).getLeadsApi();

        referralId = getArguments().getString(REFERRAL_ID);
        // A host that already holds the referral passes it in, otherwise it is fetched.
        ReferralDetail givenDetail = getArguments().getParcelable(REFERRAL_DETAIL);
        if (givenDetail != null) {
            showDetails(givenDetail);
        } else {
            loadDetails();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on the way back from the plan screen: the user may now respond to the lead.
        if (doReloadAfterUpgradePremium) {
            doReloadAfterUpgradePremium = false;
            loadDetails();
        }
    }

    public void setReloadAfterUpgradeToPremium(boolean doReload) {
        doReloadAfterUpgradePremium = doReload;
    }

    protected void loadDetails() {
        swipeRefreshLayout.setRefreshing(true);
        // The referral id is appended to the endpoint path.
        leadsApi.getLeadDetails(ServiceEndpoints.referralServiceGetReferralsDetails + referralId).enqueue(new Callback<ServiceResult<ReferralDetail>>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult<ReferralDetail>> call, @NonNull Response<ServiceResult<ReferralDetail>> response) {
                // Success needs a body, Success set to true and Data present; anything else goes
                // to showError.
                if (response.body() != null && response.body().Success && response.body().Data != null) {
                    // Reported first: the host may already have replaced this page.
                    if (notifyStateChange && callback != null) {
                        callback.referralDetailStateChanged(response.body().Data);
                    }
                    // Cleared even when there is no callback, so a later plain refresh does not
                    // report.
                    notifyStateChange = false;
                    if (!isAdded()) return;
                    swipeRefreshLayout.setRefreshing(false);
                    showDetails(response.body().Data);
                } else if (isAdded()) {
                    swipeRefreshLayout.setRefreshing(false);
                    showError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult<ReferralDetail>> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (!isAdded()) return;
                swipeRefreshLayout.setRefreshing(false);
                showError();
            }
        });
    }

    /**
     * A new adapter is built each time, so the whole list is rebuilt from the latest detail.
     */
    private void showDetails(ReferralDetail detail) {
        referralDetail = detail;
        errorText.setVisibility(View.GONE);
        detailsRecyclerView.setAdapter(new LeadsDetailsAdapter(getActivity(), this, detail, userInfo.UserId));

        // Menu and tab updates apply only when the host is LeadsDetailsActivity; other hosts get
        // only the list.
        if (getActivity() instanceof LeadsDetailsActivity) {
            LeadsDetailsActivity activity = (LeadsDetailsActivity) getActivity();
            activity.updateMenuItems(detail);
            // The conversation page of an awarded lead is added once.
            if (!isGroupTabAdded && detail.ReferralStatus == Enums.ReferralStatus.Awarded && !TextUtils.isEmpty(detail.GroupUniqueName)) {
                isGroupTabAdded = true;
                // The tab is named after the other party: the sender sees the receiver's name, and
                // anyone else sees the sender's. A null SenderUserId counts as not the sender.
                boolean isSender = detail.SenderUserId != null && detail.SenderUserId.equals(userInfo.UserId);
                activity.resetAdapterAndTabs(detail.ReferralStatus, detail.GroupUniqueName, isSender ? detail.getReceiverName() : detail.getSenderName());
            }
        }
    }

    private void showError() {
        // Before any detail is shown, the page shows its error text; once one is shown, the old
        // content stays and only a toast appears.
        if (referralDetail == null) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            ToastHelper.makeToast(getActivity(), getString(R.string.unable_load_referral_text));
        }
    }

    /**
     * Reloads the lead and reports the new state to the callback once it has arrived.
     */
    protected void onActionDone() {
        // Set before loadDetails so the response of that load is reported.
        notifyStateChange = true;
        loadDetails();
    }

    // LeadDetailsClickListeners
    @Override
    public void claimClick(View v) {
        // The claim (and its fee) is completed on the lead's web page, which closes itself with
        // OK or CANCELED when the payment form is done.
        Intent intent = new Intent(getActivity(), GeneralWebViewActivity.class);
        // The referral id is appended to the web page base; the OK result is handled in
        // onActivityResult.
        intent.putExtra("webviewLink", ServiceHost.getInstance().referralDetailUrl + referralDetail.ReferralId);
        intent.putExtra("callWbViewFrom", Enums.CallWebViewFromType.InstantReferral);
        startActivityForResult(intent, CLAIM_REQUEST_CODE);
    }

    @Override
    public void cancelClick(View v) {
        // The request is sent only after Yes, and actionCallback then shows the progress dialog.
        confirm(R.string.confirm_cancel_lead_title, R.string.confirm_cancel_lead_text, () -> {
            Map<String, String> body = new HashMap<>();
            // Here the id goes into the body in its string form, while the other actions put the
            // raw value.
            body.put("ReferralId", referralDetail.ReferralId + "");
            leadsApi.cancelReferral(ServiceEndpoints.referralServiceCancel + referralDetail.ReferralId, body).enqueue(actionCallback());
        });
    }

    @Override
    public void respondClick(View v, String message) {
        // Without the right to respond, nothing is sent to the server and the message is not used.
        if (!referralDetail.CanRespondToReferral) {
            // Upgrade first; the host hands the 160 result back through setReloadAfterUpgradeToPremium.
            Intent intent = new Intent(getActivity(), PlanActivity.class);
            intent.putExtra("callWbViewFrom", Enums.CallWebViewFromType.Leads);
            getActivity().startActivityForResult(intent, UPGRADE_REQUEST_CODE);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("ReferralId", referralDetail.ReferralId);
        body.put("Message", message);
        leadsApi.respondToReferral(ServiceEndpoints.referralServicePutReferralsResponse + referralDetail.ReferralId, body).enqueue(actionCallback());
    }

    @Override
    public void acceptClick(View v, String message) {
        // Accept and decline share respondToDirectReferral and differ only in the invite status
        // sent.
        respondToDirectReferral(message, Enums.ReferralInviteStatus.Accepted);
    }

    @Override
    public void declineClick(View v, String message) {
        respondToDirectReferral(message, Enums.ReferralInviteStatus.Rejected);
    }

    @Override
    public void selectResponseClick(View v, int position) {
        // Nothing happens unless position is below the number of responses.
        if (referralDetail.Responses == null || referralDetail.Responses.size() <= position) return;

        Map<String, Object> body = new HashMap<>();
        body.put("ReferralId", referralDetail.ReferralId);
        body.put("SelectedUserId", referralDetail.Responses.get(position).UserId);
        // This endpoint carries the referral id only in the body, not in the path.
        leadsApi.awardResponse(ServiceEndpoints.referralServiceSelect, body).enqueue(actionCallback());
    }

    @Override
    public void deleteResponseClicked(View v) {
        // Deleting reuses the respond endpoint with Delete set to true and no message.
        confirm(R.string.confirm_delete_response_title, R.string.confirm_delete_response_text, () -> {
            Map<String, Object> body = new HashMap<>();
            body.put("ReferralId", referralDetail.ReferralId);
            body.put("Delete", true);
            leadsApi.respondToReferral(ServiceEndpoints.referralServicePutReferralsResponse + referralDetail.ReferralId, body).enqueue(actionCallback());
        });
    }

    /**
     * Accepted or Rejected is sent as ReferralInviteStatus, together with the typed message.
     */
    private void respondToDirectReferral(String message, Enums.ReferralInviteStatus inviteStatus) {
        Map<String, Object> body = new HashMap<>();
        body.put("ReferralId", referralDetail.ReferralId);
        body.put("Message", message);
        body.put("ReferralInviteStatus", inviteStatus);
        leadsApi.respondToDirectReferral(ServiceEndpoints.referralServiceRespondToOneToOneReferral, body).enqueue(actionCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed claim (RESULT_OK) reloads; a cancelled page leaves the lead as shown.
        if (requestCode == CLAIM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onActionDone();
        }
    }

    /**
     * The action runs only on Yes; No just closes the dialog.
     */
    private void confirm(int title, int message, Runnable action) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> action.run())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows the progress dialog for the request it is handed to. A failed action shows the
     * server's message when there is one.
     */
    private Callback<ServiceResult> actionCallback() {
        // The dialog appears when the callback is built, which happens as the enqueue argument,
        // just before the request is queued.
        showProgressDialog();
        return new Callback<ServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult> call, @NonNull Response<ServiceResult> response) {
                // Hidden before the isAdded check so a detached fragment does not leave the dialog
                // open.
                hideProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null && response.body().Success) {
                    onActionDone();
                } else {
                    // With no body or an empty Message, the generic text is shown; for example,
                    // Success false with Message "" gives lead_action_failed_message.
                    String message = response.body() != null ? response.body().Message : null;
                    ToastHelper.makeToast(getActivity(), TextUtils.isEmpty(message) ? getString(R.string.lead_action_failed_message) : message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult> call, @NonNull Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
                if (isAdded()) {
                    ToastHelper.makeToast(getActivity(), getString(R.string.lead_action_failed_message));
                }
            }
        };
    }

    private void showProgressDialog() {
        // Dismisses a dialog still open from an earlier action before the field is replaced, so it
        // is not left on screen.
        hideProgressDialog();
        progressDialog = AlertProgressBar.getDialog(getActivity(), getString(R.string.please_wait));
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
