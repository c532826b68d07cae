/*
 * Serializable firm record with its ID, name, URLs, experience names and website number.
 * HideFirmFeed is a nullable Boolean.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.UUID;

public class Firm implements Serializable
{
    public UUID FirmID;
    public String Name;
    public String FirmUrl;
    public String FirmDomainUrl;
    public Boolean HideFirmFeed;
    public String ExperienceName;
    public String ExperienceUniqueName;
    public int FirmWebsiteId;
}
