/*
 * Records one status change made by a user on a referral, with a message. Creation times are kept
 * as text and parsed into a Joda DateTime on request.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import com.evneno.reblasts.Enum.Enums;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReferralStatusUpdateModel {

    public UUID ReferralStatusUpdateId;

    public UUID ReferralId;

    public UUID UserId;

    public int WebsiteId;

    public String FirstName;

    public String LastName;

    public Enums.ReferralStatus ReferralStatus;

    public String Message;

    public String ReblastDateCreated;

    public String DateCreated;

    //Prefers ReblastDateCreated, falls back to DateCreated
    public DateTime getCreatedOnDateTime(){
        // ReblastDateCreated must match the seconds-only pattern, and this branch has no catch, so
        // a parse failure reaches the caller as an exception. The pattern carries no zone, so Joda
        // uses the default time zone.
        if(!TextUtils.isEmpty(ReblastDateCreated)){
            DateTimeFormatter dtfOut = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            return DateTime.parse(ReblastDateCreated,dtfOut);
        }else if(!TextUtils.isEmpty(DateCreated)) {
            // DateCreated must include milliseconds. A parse failure prints the stack trace and
            // returns null.
            try {
                DateTimeFormatter dtfOut = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
                return DateTime.parse(DateCreated, dtfOut);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }
        // Null when neither date text is set.
        return null;
    }


}
