/*
 * Groups one referral with its list of status updates and its metadata.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class ReferralDetailsWrapper {

    public ReferralDetail Referral;

    public List<ReferralStatusUpdateModel> ReferralStatusUpdates;

    public ReferralDetailMetadata ReferralMetadata;
}
