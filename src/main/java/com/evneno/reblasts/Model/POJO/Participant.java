/*
 * Carries a user's public profile: names, contact and location data, firm links, badge and
 * professional flags, and coordinates. It has no behaviour and is Serializable, so a participant
 * can be passed whole between components.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.UUID;

public class Participant implements Serializable {

    public java.util.UUID UserId;
    public String DisplayName;
    public String FirstName;
    public String LastName;
    public String Address;
    public String City;
    public String Country;
    public String Phone;
    public String OfficePhone;
    public String RegularUserName;
    public String RegularDetails;
    public String AnonymousUserName;
    public String AnonymousDetails;
    public ImDate LastModifiedDate;
    public UUID FirmId;
    public String FirmName;
    public String ProfilePictureUrl;
    public boolean IsProfessional;
    public boolean HasProfileBadge;
    public boolean HasGlobalEliteBadge;
    public int Type;
    public int WebsiteId;
    public String DomainUrl;
    public String FirmUniqueName;
    public boolean HideFirmFeed;
    /**
     * HasLocation is a separate flag. The coordinates are primitive doubles, so they read 0.0 when
     * unset.
     */
    public boolean HasLocation;
    public double UserLatitude;
    public double UserLongitude;
    public boolean IsDisabled;
    public String PostalCode;
    public String Province;

}
