/*
 * Serializable holder for a user's account fields plus a sorted map from property-type labels to
 * id strings. The map starts empty and is filled only by setPropertyTypeOptions, which picks one
 * of several fixed label sets by login type. getPropertyTypeOptions hands out that same live map,
 * so it has content only after the setter has run. Entries are never removed, so repeated setter
 * calls merge label sets. getFullName does not use the map and builds a display name from the
 * first and last name fields.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Fields are public and read or written directly; only the property-type map sits behind
 * accessors. Because the class implements Serializable, any non-null value held in Profile, Firm
 * or Groups must itself be serializable for Java serialization of an instance to succeed.
 */
public class UserInfo implements Serializable {

    /**
     * TreeMap orders keys by natural, case-sensitive String order rather than insertion order. So
     * iteration starts with "1/2 Duplex", since a digit sorts before letters, then "All", then the
     * "Commercial - ..." labels. "TIC" comes before "Townhouse" because uppercase 'I' sorts before
     * lowercase 'o'.
     */
    private Map<String, String> propertyTypeOptions = new TreeMap<>();

    /**
     * Leaves every public field at its Java default (null, 0 or false); only the map is already
     * created, empty.
     */
    public UserInfo() {
    }

    public UUID UserId;
    public int WebsiteId;
    public String Email;
    public String FirstName;
    public String LastName;
    public Profile Profile;
    public Firm Firm;
    public boolean pushNotifications;
    public List<Group> Groups;
    public boolean hasGroup;

    /**
     * Returns the map object itself, not a copy, so callers see later setter calls and any change
     * they make writes through to this instance. It is empty until setPropertyTypeOptions has run.
     */
    public Map<String, String> getPropertyTypeOptions() {
        return propertyTypeOptions;
    }

    /**
     * Adds one fixed label-to-id set, chosen by loginType, into the existing map without clearing
     * it; put overwrites a label already present. Example: REMAX then SDAR gives 20 + 9 - 1 = 28
     * entries, since only "All" is shared. Calling twice with the same type leaves the size
     * unchanged.
     */
    public void setPropertyTypeOptions(Enums.LoginType loginType) {
        // Switching on a null enum throws NullPointerException before any entry is added.
        switch (loginType) {
            // REMAX, KW, PAAR, GEPAR and the default branch each put the same 20 labels with the
            // same values; they are separate code, so editing one branch does not change the
            // others.
            case REMAX:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured", "46");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("Other", "113");
                // Every branch, default included, ends with an "All" key whose value is the empty
                // string.
                propertyTypeOptions.put("All", "");
                break;
            case KW:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured", "46");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("Other", "113");
                propertyTypeOptions.put("All", "");
                break;
            // SFAR is the shared 20-entry list without "Manufactured" and "Other", leaving 18
            // entries.
            case SFAR:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("All", "");
                break;
            case PAAR:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured", "46");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("Other", "113");
                propertyTypeOptions.put("All", "");
                break;
            // SDAR, BRIDGE, RIAR and MIAMI use their own label sets of 9, 11, 7 and 9 entries
            // including "All". Apart from "All", their values do not overlap the shared list's
            // values.
            case SDAR:
                propertyTypeOptions.put("All Other Attached", "607");
                propertyTypeOptions.put("Detached", "608");
                propertyTypeOptions.put("Modular Home", "609");
                propertyTypeOptions.put("Manufactured Home", "610");
                propertyTypeOptions.put("Mobile Home", "611");
                propertyTypeOptions.put("Rowhome", "612");
                propertyTypeOptions.put("Townhome", "613");
                propertyTypeOptions.put("Twinhome", "614");
                propertyTypeOptions.put("All", "");
                break;
            case BRIDGE:
                propertyTypeOptions.put("Residential", "623");
                propertyTypeOptions.put("Lots and Land", "624");
                // "Mobile Home" is also an SDAR key with a different value, so calling SDAR then
                // BRIDGE leaves it mapped to "625".
                propertyTypeOptions.put("Mobile Home", "625");
                propertyTypeOptions.put("Residential Income", "626");
                propertyTypeOptions.put("Lease Rental", "627");
                propertyTypeOptions.put("Commercial Residential Income Multi Unit 5+", "628");
                propertyTypeOptions.put("Commercial Business Opportunity", "629");
                propertyTypeOptions.put("Commercial Industrial for Sale", "630");
                propertyTypeOptions.put("Commercial Industrial for Lease", "631");
                propertyTypeOptions.put("Commercial Lots and Land", "632");
                propertyTypeOptions.put("All", "");
                // Like every branch, this break stops fall-through; without it RIAR's six labels
                // other than "All" would be added too, giving 17 entries instead of 11.
                break;
            case RIAR:
                propertyTypeOptions.put("Single Family", "664");
                propertyTypeOptions.put("Condominium", "665");
                propertyTypeOptions.put("2-4 Units Multi Family", "666");
                propertyTypeOptions.put("Vacant Land", "667");
                propertyTypeOptions.put("Rental", "668");
                propertyTypeOptions.put("Commercial Multi and Mixed Use Listings", "669");
                propertyTypeOptions.put("All", "");
                break;
            case MIAMI:
                propertyTypeOptions.put("Business Opportunity (BUS)", "615");
                propertyTypeOptions.put("Improved Commercial/Industrial", "616");
                propertyTypeOptions.put("Single Family Residential/Manufactured Homes", "617");
                propertyTypeOptions.put("Residential Income", "618");
                propertyTypeOptions.put("Residential Land/Boat Docks", "619");
                propertyTypeOptions.put("Residential Rental", "620");
                propertyTypeOptions.put("Condominium/Co-op/Villa/Townhouse", "621");
                propertyTypeOptions.put("Commercial/Business/Agricultural/Industrial Land", "622");
                propertyTypeOptions.put("All", "");
                break;
            case GEPAR:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured", "46");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("Other", "113");
                propertyTypeOptions.put("All", "");
                break;
            // Any LoginType constant without its own case gets the shared 20-entry list.
            default:
                propertyTypeOptions.put("Single Family Home", "38");
                propertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
                propertyTypeOptions.put("TIC", "606");
                propertyTypeOptions.put("Townhouse", "40");
                propertyTypeOptions.put("1/2 Duplex", "42");
                propertyTypeOptions.put("Duplex - 2 Units", "43");
                propertyTypeOptions.put("Duplex - 3 Units", "44");
                propertyTypeOptions.put("Duplex - 4 Units", "45");
                propertyTypeOptions.put("Multifamily/5+ Units", "601");
                propertyTypeOptions.put("Lots & Acreage", "600");
                propertyTypeOptions.put("House w/ Acreage", "39");
                propertyTypeOptions.put("Manufactured", "46");
                propertyTypeOptions.put("Manufactured w/ Land", "47");
                propertyTypeOptions.put("Commercial - Industrial", "602");
                propertyTypeOptions.put("Commercial - Office", "603");
                propertyTypeOptions.put("Commercial - Retail", "604");
                propertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
                propertyTypeOptions.put("Recreational", "48");
                propertyTypeOptions.put("Other", "113");
                propertyTypeOptions.put("All", "");
                break;
        }
    }

    // region ' PROPERTIES '

    public String getFullName() {
        // Starts as an empty string rather than null, so the result is "" when both names are null
        // or empty.
        String fullName = "";
        // Null and empty names are skipped; a whitespace-only name passes isEmpty and is kept.
        if (FirstName != null && !FirstName.isEmpty())
            fullName += FirstName;
        // The space is added only when a first name was already appended, so there is no leading
        // space. First "First" and last "Last" give "First Last"; a null first name with last
        // "Last" gives "Last".
        if (LastName != null && !LastName.isEmpty())
            fullName += (!fullName.isEmpty()) ? " " + LastName : LastName;
        return fullName;
    }

    // endregion
}
