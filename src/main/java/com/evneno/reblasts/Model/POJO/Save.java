/*
 * Carries one contact with its relationships, contact details, profile and primary user. The
 * Invite and Delete Boolean flags stay null unless set.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class Save {
    public String Id;
    public String InviteRequestId;
    public String KnownContactUserId;
    public String Name;
    public List<Relationship> Relationships;
    public String Phone;
    public String Email;
    public String Domain;
    public String OfficeName;
    public Boolean Invite;
    public Boolean Delete;
    public String UserProfile;
    public PrimaryUser PrimaryUser;
}
