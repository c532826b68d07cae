package com.evneno.reblasts.View;

import com.evneno.reblasts.Model.POJO.ReferralDetail;

/**
 * Implemented by the screens that host a referral's details, so the details pages can report a
 * changed referral (responded, cancelled, accepted, awarded ...) back to them.
 */
public interface ReferralEventCallback {
    void referralDetailStateChanged(ReferralDetail referralDetail);
}
