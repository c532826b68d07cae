package com.evneno.reblasts.Model.POJO;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Model object that provides information about the user who has responded to this referral
 */

public class ReferralResponse {
    public UUID UserId;
    public int WebsiteId;
    public String FirstName;
    public String LastName;
    public String Domain;
    public String FirmName;
    public String City;
    public int Status;
    public String Message;
    /**
     * Unlike ReferralDetail.UserResponse, this date is a Joda DateTime rather than a LeadsDate.
     */
    public DateTime DateUpdated;

}
