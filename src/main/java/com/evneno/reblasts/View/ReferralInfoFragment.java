package com.evneno.reblasts.View;

import android.os.Bundle;

import com.evneno.reblasts.Model.POJO.ReferralDetail;

/**
 * Details tab of the referral dashboard. It shows the referral the dashboard has already loaded
 * and, after an action, has the dashboard rebuild its tabs for the new state.
 */
public class ReferralInfoFragment extends LeadsDetailFragment {

    public static ReferralInfoFragment newInstance(String referralId, ReferralDetail referralDetail) {
        ReferralInfoFragment fragment = new ReferralInfoFragment();
        Bundle args = new Bundle();
        args.putString(REFERRAL_ID, referralId);
        args.putParcelable(REFERRAL_DETAIL, referralDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActionDone() {
        super.onActionDone();
        ((ReferralDetailsActivity) getActivity()).reloadLeads();
    }
}
