/*
 * Shows the details of one referral, whose id comes from the launching intent, in a view pager
 * that starts with a single detail page and may gain a group tab. The public hooks updateMenuItems
 * and resetAdapterAndTabs take the loaded detail. updateMenuItems stores it in referralDetail,
 * which the menu, delete, share and tracking code all read, so those steps do nothing or stay
 * hidden until it is set. Deleting calls the delete service and finishes with a success flag.
 * Results from request code 160 are forwarded as this activity's result and mark the first page
 * for reload.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.LeadDetailsViewPagerAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadsDetailsActivity extends BaseActivity implements ReferralEventCallback {

    Toolbar toolbar;
    ViewPager detailsVp;
    /**
     * Stays null when the intent lacks the "referral_ID_Details" extra; then no adapter is set and
     * the pager stays empty.
     */
    String referralId;
    LeadDetailsViewPagerAdapter viewPagerAdapter;
    TabLayout tabs;

    UserInfo userInfo;

    // helper fields:
    private AlertDialog progressDialog;
    /**
     * True only when the loaded sender id equals the current user's id; recomputed on each
     * updateMenuItems call.
     */
    boolean isReferralMine = false;
    /**
     * Null until updateMenuItems receives a non-null detail; delete, share and menu visibility all
     * check it first.
     */
    ReferralDetail referralDetail;
    Referral referralItem;


    // LIFE CYCLE:
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads_detail);
        initView();
        toolbar.setTitle(R.string.lead_details_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must be loaded before updateMenuItems runs, because that method compares against
        // userInfo.UserId.
        userInfo = StorageHelper.getInstance().getUserInfo(this);
        if (getIntent().hasExtra("referral_ID_Details")) {
            referralId = getIntent().getStringExtra("referral_ID_Details");
        }
        // viewPagerAdapter is created only on this path, so it stays null when no id was passed.
        if (!TextUtils.isEmpty(referralId)) {
            setAdapterToVp();
        }
    }

    // HELPERS:
    private void initView () {
        toolbar = (Toolbar) findViewById(R.id.leads_detail_toolbar);
        detailsVp = (ViewPager) findViewById(R.id.lead_details_vp);
        tabs =(TabLayout) findViewById(R.id.tablayout);
    }

    private void setAdapterToVp() {
        List<Fragment> fragList = new ArrayList<>();
        LeadsDetailFragment leadDetFrag = LeadsDetailFragment.newInstance(referralId);
        // Lets the detail page report back through ReferralEventCallback, which lands in
        // referralDetailStateChanged.
        leadDetFrag.callback = this;
        fragList.add(leadDetFrag);
        // The adapter keeps fragList; onActivityResult later reads its first entry to find the
        // detail page.
        viewPagerAdapter = new LeadDetailsViewPagerAdapter(getSupportFragmentManager(), referralId, fragList);
        detailsVp.setAdapter(viewPagerAdapter);
    }

    /**
     * Adds a second tab only for an Awarded referral with a non-empty group id. For userName "Ann"
     * the title is "Lead With Ann"; for an empty or null name it is "Lead Group". Each call that
     * passes the check calls addItem again. The tab strip is linked and shown only here, so with a
     * single page it stays as laid out.
     */
    public void resetAdapterAndTabs (Enums.ReferralStatus status, String groupID, String userName) {
        if (status == Enums.ReferralStatus.Awarded && !TextUtils.isEmpty(groupID)) {
            String title = "";
            if (TextUtils.isEmpty(userName)) {
                title = "Lead Group";
            } else {
                title = "Lead With " + userName;
            }
            Fragment groupFragment = LeadDetailsGroupFragment.newInstance(referralId, groupID, title);
            viewPagerAdapter.addItem(groupFragment);
            tabs.setupWithViewPager(detailsVp);
            tabs.setVisibility(View.VISIBLE);
        }
    }

    public void updateMenuItems(ReferralDetail referralDetail) {
        // A null detail is ignored, and the previous state and menu are kept.
        if (referralDetail == null) return;

        this.referralDetail = referralDetail;
        // Null-safe on SenderUserId: a missing sender counts as not mine.
        isReferralMine = referralDetail.SenderUserId != null && referralDetail.SenderUserId.equals(userInfo.UserId);

        // update menu items:
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so unhandled ids are also reported as consumed.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed(); // for back arrow (in toolbar) to work
                break;
            case R.id.action_share:
                shareReferralLink();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.referral_details_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem menuItem = menu.findItem(R.id.action_delete);
        // Delete shows only when the detail is loaded, the referral is the user's own, still
        // Pending, and not OneToOne.
        menuItem.setVisible(referralDetail != null && isReferralMine && referralDetail.ReferralStatus == Enums.ReferralStatus.Pending && referralDetail.ReferralType != Enums.ReferralType.OneToOne);

        MenuItem menuItemShare = menu.findItem(R.id.action_share);
        // Share uses the same rules as delete minus the ownership check.
        menuItemShare.setVisible(referralDetail != null && referralDetail.ReferralStatus == Enums.ReferralStatus.Pending && referralDetail.ReferralType != Enums.ReferralType.OneToOne); // share only for pending leads

        // delete button opens the confirmation dialog:
        menuItem.getActionView().setOnClickListener(v -> {
            openDeleteConfirmationDialog();
        });

        return super.onPrepareOptionsMenu(menu);
    }

    // HELPERS:
    private void openDeleteConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm_referral_delete);
        builder.setMessage(R.string.referral_deletion_text);
        // "Yes" sits on the negative button and "No" on the positive one; only the yes button
        // deletes.
        builder.setNegativeButton(R.string.yes, (dialog, which) -> {
            dialog.dismiss();
            deleteReferral();
        });
        builder.setPositiveButton(R.string.no, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void deleteReferral() {
        if (referralDetail == null) return;

        // Tracking reads referralDetail fields, so it must follow the null check above.
        trackMixPanelButtonClick(MixPanelEventType.CancelLeadIntent);
        showProgressDialog("Deleting...");

        // The request path is the delete endpoint with the referral id appended directly.
        Call<ServiceResult> apiCall = ApiBuilder.getInstance(this).getLeadsApi().deleteReferral(ServiceEndpoints.referralDeleteService + referralDetail.ReferralId);
        apiCall.enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                // The progress dialog is hidden on both the response and the failure path before
                // anything else is shown.
                hideProgressDialog();
                // An unsuccessful or empty body shows the same failure toast as a transport
                // failure in onFailure.
                if (response.body() == null || !response.body().Success) {
                    ToastHelper.makeToast(LeadsDetailsActivity.this, getString(R.string.referral_deletion_Failure_message));
                    return;
                }

                // On success the caller gets RESULT_OK with "referral_deletion_success" set to
                // true, then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("referral_deletion_success", true);

                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                hideProgressDialog();
                ToastHelper.makeToast(LeadsDetailsActivity.this, getString(R.string.referral_deletion_Failure_message));
            }
        });
    }

    private void shareReferralLink() {
        if (referralDetail == null) return;

        trackMixPanelButtonClick(MixPanelEventType.IntentLeadShare);
        String root = ServiceHost.getInstance().root;
        // No separator is added between root and "referral", so for id 42 the link is root
        // followed by "referral/42".
        String link = String.format("%s%s/%s", root, "referral", referralDetail.ReferralId);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);

        // The send intent is started directly, without a chooser.
        startActivity(sharingIntent);
    }

    public void setReturnActivityResult() {
        // Sets RESULT_OK without data, replacing any result set earlier.
        setResult(RESULT_OK);
    }

    @Override
    public void referralDetailStateChanged(ReferralDetail referralDetail) {
        // Each state change replaces the pending result with the latest detail under
        // "referral_details"; the last call before finishing is the one the caller sees.
        Intent intent = new Intent();
        intent.putExtra("referral_details", referralDetail);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 160 is handled; its data becomes this activity's result,
        // and the first page is flagged only if it is a LeadsDetailFragment.
        if (resultCode == RESULT_OK && requestCode == 160) {
            setResult(resultCode, data);
            if (viewPagerAdapter.fragList != null && viewPagerAdapter.fragList.size() > 0 && viewPagerAdapter.fragList.get(0) instanceof LeadsDetailFragment) {
                LeadsDetailFragment frag = (LeadsDetailFragment)viewPagerAdapter.fragList.get(0);
                frag.setReloadAfterUpgradeToPremium(true);
            }
        }
    }

    /**
     * Reads referralDetail without a null check, so callers must first make sure it is set, as
     * delete and share do.
     */
    private void trackMixPanelButtonClick(MixPanelEventType mixPanelEventType) {
        if (mixPanelEventType == null) return;

        mixPanelEventType.addExtraProperty("lead type", referralDetail.ReferralType != null ? UtilHelper.getReferralTypeName(referralDetail.ReferralType) : "");
        // A non-null group name gives GeneralContextFirmOrGroup; no name and no id gives "Public";
        // no name but an id gives "".
        mixPanelEventType.addExtraProperty(MixPanelConstants.GeneralContext, referralDetail.FirmOrGroupName != null ? MixPanelConstants.GeneralContextFirmOrGroup : referralDetail.FirmOrGroupId == null ? "Public" : "");
        mixPanelEventType.addExtraProperty(MixPanelConstants.LandedAppScreen, "" + referralDetail.ReferralId);

        // add mixpanel extraprops by mixpanel event type:
        if (mixPanelEventType == MixPanelEventType.IntentLeadShare) {
            // Only the share event gets the extra "from" property.
            mixPanelEventType.addExtraProperty(MixPanelConstants.GENERAL_FROM, "lead-detail");
        }

        com.evneno.reblasts.MixPanel.MixPanelHelper.getInstance(this).trackEvent(mixPanelEventType, null);
    }

    private void showProgressDialog (String message) {
        // Dismisses any earlier dialog first so only one progress dialog is on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    private void hideProgressDialog () {
        // The field keeps the dismissed dialog; showProgressDialog replaces it on the next use.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
