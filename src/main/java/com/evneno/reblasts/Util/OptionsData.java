/*
 * Holds the option lists that search and listing screens pick from: property types, neighborhood
 * groups, currencies, commercial property and transaction types, lead property types, street
 * directions and suffixes, and agent search groups. One shared object lives in a static field.
 * getInstance builds it and builds a new one whenever a different non-null login type is
 * requested. The private constructor runs initialize, which clears the collections and then fills
 * them through the private set methods, picking per login type which property and neighborhood
 * lists to use. The plain getters return the stored collections themselves, while the custom
 * neighborhood, county, city, market, push and compensation methods build a new collection on each
 * call. The lead property type map is refilled on every filtered read, and the lead subset method
 * then prunes that same stored map.
 */
package com.evneno.reblasts.Util;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Neighborhood;
import com.evneno.reblasts.Model.POJO.NeighborhoodType;
import com.evneno.reblasts.Model.POJO.PropertyType;
import com.evneno.reblasts.Model.POJO.RemaxAgentGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every collection field below is created in its declaration, and field initializers run before
 * the constructor body, so all of them exist by the time the constructor calls initialize. That is
 * why initialize and the set methods can add to them without null checks. Objects are created only
 * inside getInstance, through the private constructor.
 */
public class OptionsData {

    /**
     * Login type this object was built for, or null when it was built through getInstance() or
     * getInstance(null). getInstance compares this field with the requested type to decide whether
     * to build a new object. Because the field is public, assigning it from outside changes only
     * that comparison, not the options already stored.
     */
    public Enums.LoginType loginType;
    /**
     * The single shared object. It starts null and is set on the first getInstance call. After
     * that it is only replaced, never set back to null, so every later call finds an instance.
     */
    private static OptionsData ourInstance;
    /**
     * Property types in display order, each built from a label and a value by PropertyType. Every
     * branch of initialize puts the "All" entry first, with an empty value, and
     * getFilteredPropertyTypeOptions returns a copy without it. Because this is a list, it could
     * hold a repeated label; the map views built from it would collapse such repeats, with the
     * later value winning.
     */
    private ArrayList<PropertyType> propertyTypeOptions = new ArrayList<>();
    /**
     * Neighborhood groups. The outer key is the group label, "District 1" to "District 10" for the
     * default set or "All Neighborhoods" for SDAR and MIAMI. The inner map goes from neighborhood
     * label to code. Both levels are LinkedHashMaps, so iteration follows the order in which
     * entries were put.
     */
    private Map<String, LinkedHashMap<String, String>> neighborhoodTypeOptions = new LinkedHashMap<>();
    /**
     * clearOptionsData clears this map and getCityTypeOptions returns it as it stands. The
     * per-type city lists come from getCitiesOptions instead, which builds a new map on each call.
     */
    private Map<String, String> cityTypeOptions = new LinkedHashMap<>();
    /**
     * Currency code to UUID, filled once per object by setCurrencyTypeOptions for every login
     * type. currencyTypeForId reads the map in the other direction, from UUID back to code, by
     * scanning it.
     */
    private Map<String, UUID> currencyTypeOptions = new LinkedHashMap<>();
    /**
     * Commercial property label to code. It is filled once per object from initialize, and
     * clearOptionsData leaves it alone.
     */
    private Map<String, String> commercialPropertyTypeOptions = new LinkedHashMap<>();
    /**
     * Commercial transaction label to code, filled and kept in the same way as the commercial
     * property map above.
     */
    private Map<String, String> commercialTransactionTypeOptions = new LinkedHashMap<>();
    /**
     * Lead property label to code, independent of the login type. Unlike the other maps, it is
     * cleared and refilled on every filtered read, and getLeadSubsetPropertyTypeOptionsMap prunes
     * it in place. Its contents at any moment therefore depend on which of those methods ran last.
     */
    private Map<String, String> leadPropertyTypeOptions = new LinkedHashMap<>();
    /**
     * Street direction label to abbreviation. Only the SFAR branch of initialize fills it, so for
     * every other type it stays empty.
     */
    private Map<String, String> directionOptions = new LinkedHashMap<String, String>();
    /**
     * Street suffix label to abbreviation. Like the direction map, only the SFAR branch fills it.
     */
    private Map<String, String> suffixOptions = new LinkedHashMap<String, String>();
    /**
     * Agent search groups, the same for every login type. setRemaxGroupOptions assigns a new list
     * to this field, so the list created here is replaced during initialize.
     */
    private List<RemaxAgentGroup> remaxAgentSearchGroups = new ArrayList<>();

    /**
     * Empties seven of the collections in place so the fill methods, which only append or put, do
     * not stack new entries on old ones. The commercial and lead maps are left as they are, and
     * the lead map rebuilds itself on each use anyway. Because the method is public and works in
     * place, a caller that runs it on the shared object leaves every holder of these collections
     * looking at empty ones. getInstance with the same type then hands back that emptied object,
     * since it builds a new one only when the type changes.
     */
    public void clearOptionsData(){

        if(propertyTypeOptions != null) propertyTypeOptions.clear();
        if(neighborhoodTypeOptions != null) neighborhoodTypeOptions.clear();
        if(cityTypeOptions != null) cityTypeOptions.clear();
        if(currencyTypeOptions != null) currencyTypeOptions.clear();
        if(directionOptions != null) directionOptions.clear();
        if(suffixOptions != null) suffixOptions.clear();
        if(remaxAgentSearchGroups != null) remaxAgentSearchGroups.clear();
    }

    /**
     * Fills every collection for the given login type in a fixed order: clear first, then the
     * per-type property and neighborhood lists (plus directions and suffixes for SFAR), then the
     * lists every type shares. It runs only from the constructor, so each object is filled once. A
     * different login type produces a new object from getInstance rather than a second run on this
     * one.
     */
    private void initialize(Enums.LoginType loginType) {

        // On a freshly constructed object the collections are already empty, so this clear matters
        // only if initialize ever runs twice on the same object. In that case it keeps the
        // appending fills from doubling every list.
        clearOptionsData();

        // A switch on a null enum value throws NullPointerException, so a null type goes to the
        // else branch instead. That branch gives the same defaults as the default case.
        if (loginType != null) {
            switch (loginType) {
                // REMAX, KW, PAAR and GEPAR all take the default 20-entry property list and the
                // ten district groups, exactly as the default and null paths do. Naming them here
                // gives them no options that an unlisted type would not also get.
                case REMAX:
                    setDefaultPropertyTypeMap();
                    setDefaultNeighborhoodMap();
                    break;
                // Same pair of calls as REMAX: the default property list, then the ten district
                // groups.
                case KW:
                    setDefaultPropertyTypeMap();
                    setDefaultNeighborhoodMap();
                    break;
                // BRIDGE, BAYEAST and CCAR each add the same eleven entries, "All" followed by
                // codes 623 to 632 in order, and then the default district groups. Each branch
                // adds its own copy of the list, so an edit to one of the three does not reach the
                // others.
                case BRIDGE:
                    // Every branch starts its list with "All" and an empty value.
                    // getFilteredPropertyTypeOptions and the lead filter find that entry by its
                    // key "All", so the key must stay spelled exactly this way.
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Residential", "623"));
                    propertyTypeOptions.add(new PropertyType("Lots and Land", "624"));
                    propertyTypeOptions.add(new PropertyType("Mobile Home", "625"));
                    propertyTypeOptions.add(new PropertyType("Residential Income", "626"));
                    propertyTypeOptions.add(new PropertyType("Lease Rental", "627"));
                    propertyTypeOptions.add(new PropertyType("Commercial Residential Income Multi Unit 5+", "628"));
                    propertyTypeOptions.add(new PropertyType("Commercial Business Opportunity", "629"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Sale", "630"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Lease", "631"));
                    propertyTypeOptions.add(new PropertyType("Commercial Lots and Land", "632"));
                    setDefaultNeighborhoodMap();
                    break;
                // RIAR gets seven entries, "All" plus codes 664 to 669 in order, then the default
                // district groups. It gets no directions or suffixes, so getDirectionsMap and
                // getSuffixOptions return empty maps for it.
                case RIAR:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Single Family", "664"));
                    propertyTypeOptions.add(new PropertyType("Condominium", "665"));
                    propertyTypeOptions.add(new PropertyType("2-4 Units Multi Family", "666"));
                    propertyTypeOptions.add(new PropertyType("Vacant Land", "667"));
                    propertyTypeOptions.add(new PropertyType("Rental", "668"));
                    propertyTypeOptions.add(new PropertyType("Commercial Multi and Mixed Use Listings", "669"));
                    setDefaultNeighborhoodMap();
                    break;
                // SFAR's list has 18 entries: the default list without "Manufactured" (46) and
                // "Other" (113). As a result, "Other" never reaches getFilteredPropertyTypeOptions
                // for SFAR, while the lead lists, which do not depend on the login type, still
                // offer it. The labels and codes that SFAR does share with the default list match
                // it exactly.
                case SFAR:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Single Family Home", "38"));
                    propertyTypeOptions.add(new PropertyType("Condo/Apartment/Coop/Loft", "41"));
                    propertyTypeOptions.add(new PropertyType("TIC", "606"));
                    propertyTypeOptions.add(new PropertyType("Townhouse", "40"));
                    propertyTypeOptions.add(new PropertyType("1/2 Duplex", "42"));
                    propertyTypeOptions.add(new PropertyType("Duplex - 2 Units", "43"));
                    propertyTypeOptions.add(new PropertyType("Duplex - 3 Units", "44"));
                    propertyTypeOptions.add(new PropertyType("Duplex - 4 Units", "45"));
                    propertyTypeOptions.add(new PropertyType("Multifamily/5+ Units", "601"));
                    propertyTypeOptions.add(new PropertyType("Lots & Acreage", "600"));
                    propertyTypeOptions.add(new PropertyType("House w/ Acreage", "39"));
                    propertyTypeOptions.add(new PropertyType("Manufactured w/ Land", "47"));
                    propertyTypeOptions.add(new PropertyType("Commercial - Industrial", "602"));
                    propertyTypeOptions.add(new PropertyType("Commercial - Office", "603"));
                    propertyTypeOptions.add(new PropertyType("Commercial - Retail", "604"));
                    propertyTypeOptions.add(new PropertyType("Commercial - Hotel/Special Purpose", "605"));
                    propertyTypeOptions.add(new PropertyType("Recreational", "48"));
                    setDefaultNeighborhoodMap();
                    // Only this branch fills the direction and suffix maps. For every other type
                    // they stay as clearOptionsData left them, empty, so code that reads them has
                    // to handle an empty map.
                    setDirectionsMap();
                    setSuffixOptions();
                    break;
                // SDAR lists nine entries, "All" plus codes 607 to 614 in order. Instead of
                // calling setDefaultNeighborhoodMap, it builds a single neighborhood group of its
                // own.
                case SDAR:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("All Other Attached", "607"));
                    propertyTypeOptions.add(new PropertyType("Detached", "608"));
                    propertyTypeOptions.add(new PropertyType("Modular Home", "609"));
                    propertyTypeOptions.add(new PropertyType("Manufactured Home", "610"));
                    propertyTypeOptions.add(new PropertyType("Mobile Home", "611"));
                    propertyTypeOptions.add(new PropertyType("Rowhome", "612"));
                    propertyTypeOptions.add(new PropertyType("Townhome", "613"));
                    propertyTypeOptions.add(new PropertyType("Twinhome", "614"));
                    // Label-to-code pairs for the single SDAR group. sdarCustomNeighborhoodTypes
                    // builds the same pairs again, in the same order, as Neighborhood objects. An
                    // edit to one list has to be repeated in the other for the map view and the
                    // custom view to agree.
                    LinkedHashMap<String, String> sdarNeighborhoods = new LinkedHashMap<>();
                    sdarNeighborhoods.put("ALPINE", "ALP");
                    sdarNeighborhoods.put("AVIARA", "AVI");
                    sdarNeighborhoods.put("BAJA CALIF/MEXICO", "BAJA");
                    sdarNeighborhoods.put("BAY PARK", "BP");
                    sdarNeighborhoods.put("BONITA", "BONT");
                    sdarNeighborhoods.put("BONSALL", "BNS");
                    sdarNeighborhoods.put("BORREGO SPRINGS", "BOS");
                    sdarNeighborhoods.put("BOULEVARD", "BLVD");
                    sdarNeighborhoods.put("CAMP PENDLETON", "CPN");
                    sdarNeighborhoods.put("CAMPO", "CMPO");
                    sdarNeighborhoods.put("CARDIFF BY THE SEA", "CDF");
                    sdarNeighborhoods.put("CARLSBAD EAST", "CSBE");
                    sdarNeighborhoods.put("CARLSBAD SOUTH", "CSBS");
                    sdarNeighborhoods.put("CARLSBAD WEST", "CSBW");
                    sdarNeighborhoods.put("CARMEL MOUNTAIN RANCH", "CMR");
                    sdarNeighborhoods.put("CARMEL VALLEY", "CAV");
                    sdarNeighborhoods.put("CHULA VISTA", "CV");
                    sdarNeighborhoods.put("CITY HEIGHTS", "CH");
                    sdarNeighborhoods.put("CLAIREMONT", "CLM");
                    sdarNeighborhoods.put("COLLEGE GROVE", "COL");
                    sdarNeighborhoods.put("CORONADO CAYS", "CAYS");
                    sdarNeighborhoods.put("CORONADO SHORES", "SHOR");
                    sdarNeighborhoods.put("CORONADO VILLAGE", "VILL");
                    sdarNeighborhoods.put("CROWN POINT", "CP");
                    sdarNeighborhoods.put("DEL CERRO", "DC");
                    sdarNeighborhoods.put("DEL MAR", "DLM");
                    sdarNeighborhoods.put("DESCANSO", "DES");
                    sdarNeighborhoods.put("DOWNTOWN", "DWTN");
                    sdarNeighborhoods.put("DULZURA", "DUL");
                    sdarNeighborhoods.put("EAST DEL MAR", "EDM");
                    sdarNeighborhoods.put("EAST ESCONDIDO", "EESC");
                    sdarNeighborhoods.put("EAST SAN DIEGO", "ESD");
                    sdarNeighborhoods.put("EL CAJON", "EC");
                    sdarNeighborhoods.put("ELFIN FOREST", "ELFN");
                    sdarNeighborhoods.put("ENCANTO", "ENCTO");
                    sdarNeighborhoods.put("ENCINITAS", "ENC");
                    sdarNeighborhoods.put("FALLBROOK", "FAL");
                    sdarNeighborhoods.put("GUATAY", "GUA");
                    sdarNeighborhoods.put("HILLCREST", "HI");
                    sdarNeighborhoods.put("IMPERIAL BEACH", "IB");
                    sdarNeighborhoods.put("JACUMBA", "JAC");
                    sdarNeighborhoods.put("JAMUL", "JAM");
                    sdarNeighborhoods.put("JULIAN", "JUL");
                    sdarNeighborhoods.put("KEARNY MESA", "KM");
                    sdarNeighborhoods.put("KENSINGTON", "KENS");
                    sdarNeighborhoods.put("LA COSTA", "LAC");
                    sdarNeighborhoods.put("LA JOLLA", "LAJ");
                    sdarNeighborhoods.put("LA MESA", "LM");
                    sdarNeighborhoods.put("LAKE SAN MARCOS", "LKSM");
                    sdarNeighborhoods.put("LAKESIDE", "LAK");
                    sdarNeighborhoods.put("LEMON GROVE", "LEM");
                    sdarNeighborhoods.put("LEUCADIA", "LEU");
                    sdarNeighborhoods.put("LINDA VISTA", "LV");
                    sdarNeighborhoods.put("LOGAN HEIGHTS", "LH");
                    sdarNeighborhoods.put("MIDDLETOWN", "MDT");
                    sdarNeighborhoods.put("MIRA MESA", "MRMS");
                    sdarNeighborhoods.put("MISSION BEACH", "MB");
                    sdarNeighborhoods.put("MISSION HILLS", "MH");
                    sdarNeighborhoods.put("MISSION VALLEY", "MV");
                    sdarNeighborhoods.put("MISSION VILLAGE", "MVI");
                    sdarNeighborhoods.put("MOUNT HELIX", "MTHLX");
                    sdarNeighborhoods.put("MOUNT LAGUNA", "MTL");
                    sdarNeighborhoods.put("NATIONAL CITY", "NAT");
                    sdarNeighborhoods.put("NORMAL HEIGHTS", "NH");
                    sdarNeighborhoods.put("NORTH ESCONDIDO", "NESC");
                    sdarNeighborhoods.put("NORTH PARK", "NP");
                    sdarNeighborhoods.put("OCEAN BEACH", "OB");
                    sdarNeighborhoods.put("OCEANSIDE", "OSD");
                    sdarNeighborhoods.put("OLD TOWN", "OT");
                    sdarNeighborhoods.put("OLIVENHAIN", "OLV");
                    sdarNeighborhoods.put("OUT OF AREA", "OOFA");
                    sdarNeighborhoods.put("PACIFIC BEACH", "PB");
                    sdarNeighborhoods.put("PALA", "PALA");
                    sdarNeighborhoods.put("PALOMAR MTN", "PLMT");
                    sdarNeighborhoods.put("PARADISE HILLS", "PH");
                    sdarNeighborhoods.put("PAUMA VALLEY", "PAU");
                    sdarNeighborhoods.put("PINE VALLEY", "PNV");
                    sdarNeighborhoods.put("POINT LOMA", "PL");
                    sdarNeighborhoods.put("POTRERO", "PTR");
                    sdarNeighborhoods.put("POWAY", "POW");
                    sdarNeighborhoods.put("RAMONA", "RAM");
                    sdarNeighborhoods.put("RANCHITA", "RAN");
                    sdarNeighborhoods.put("RANCHO BERNARDO", "RB");
                    sdarNeighborhoods.put("RANCHO PENASQUITOS", "RP");
                    sdarNeighborhoods.put("RANCHO SAN DIEGO", "RSD");
                    sdarNeighborhoods.put("RANCHO SANTA FE", "RSF");
                    sdarNeighborhoods.put("SABRE SPR", "SBS");
                    sdarNeighborhoods.put("SAN CARLOS", "SC");
                    sdarNeighborhoods.put("SAN CLEMENTE", "SCLEM");
                    sdarNeighborhoods.put("SAN DIEGO", "SD");
                    sdarNeighborhoods.put("SAN LUIS REY", "SLR");
                    sdarNeighborhoods.put("SAN MARCOS", "SMS");
                    sdarNeighborhoods.put("SAN YSIDRO", "SNYSD");
                    sdarNeighborhoods.put("SANTA YSABEL", "SYL");
                    sdarNeighborhoods.put("SANTALUZ", "SANT");
                    sdarNeighborhoods.put("SANTEE", "ST");
                    sdarNeighborhoods.put("SCRIPPS RANCH", "SR");
                    sdarNeighborhoods.put("SD COUNTRY ESTATES", "SDCE");
                    sdarNeighborhoods.put("SERRA MESA", "SER");
                    sdarNeighborhoods.put("SOLANA BEACH", "SB");
                    sdarNeighborhoods.put("SOUTH ESCONDIDO", "SESC");
                    sdarNeighborhoods.put("SOUTH SD", "SSD");
                    sdarNeighborhoods.put("SOUTHEAST ESCONDIDO", "SEESC");
                    sdarNeighborhoods.put("SOUTHWEST ESCONDIDO", "SWESC");
                    sdarNeighborhoods.put("SPRING VALLEY", "SV");
                    sdarNeighborhoods.put("TALMADGE", "TALM");
                    sdarNeighborhoods.put("TECATE", "TEC");
                    sdarNeighborhoods.put("TEMECULA", "TEMCL");
                    sdarNeighborhoods.put("TIERRASANTA", "TS");
                    sdarNeighborhoods.put("TORREY HIGHLANDS", "TH");
                    sdarNeighborhoods.put("UNIVERSITY CITY", "UC");
                    sdarNeighborhoods.put("UNIVERSITY HEIGHTS", "UH");
                    sdarNeighborhoods.put("VALLEY CENTER", "VCTR");
                    sdarNeighborhoods.put("VISTA", "VST");
                    sdarNeighborhoods.put("WARNER SPRINGS", "WNSP");
                    // The single outer key "All Neighborhoods" holds every SDAR neighborhood. Code
                    // that walks the outer map therefore sees one group here, not the ten
                    // districts of the default set, and must not assume district keys exist.
                    neighborhoodTypeOptions.put("All Neighborhoods", sdarNeighborhoods);
                    break;
                // Same pair of calls as REMAX and the default case.
                case PAAR:
                    setDefaultPropertyTypeMap();
                    setDefaultNeighborhoodMap();
                    break;
                // MIAMI's list has nine entries, "All" plus codes 615 to 622, but not in numeric
                // order: 617 comes first, then 616 and 615. The list is returned as it is, so this
                // order is the order callers display.
                case MIAMI:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Single Family Residential/Manufactured Homes", "617"));
                    propertyTypeOptions.add(new PropertyType("Improved Commercial/Industrial", "616"));
                    propertyTypeOptions.add(new PropertyType("Business Opportunity (BUS)", "615"));
                    propertyTypeOptions.add(new PropertyType("Residential Income", "618"));
                    propertyTypeOptions.add(new PropertyType("Residential Land/Boat Docks", "619"));
                    propertyTypeOptions.add(new PropertyType("Residential Rental", "620"));
                    propertyTypeOptions.add(new PropertyType("Condominium/Co-op/Villa/Townhouse", "621"));
                    propertyTypeOptions.add(new PropertyType("Commercial/Business/Agricultural/Industrial Land", "622"));

                    // These seven county entries form MIAMI's only neighborhood group, under the
                    // same "All Neighborhoods" key that SDAR uses. miamiCustomNeighborhoodTypes
                    // repeats them as Neighborhood objects, so the two lists must be edited
                    // together.
                    LinkedHashMap<String, String> miamiNeighborhoods = new LinkedHashMap<>();
                    miamiNeighborhoods.put("Broward", "BROWARD");
                    miamiNeighborhoods.put("Miami-Dade", "DADE");
                    miamiNeighborhoods.put("Martin", "MARTIN");
                    miamiNeighborhoods.put("Monroe", "MONROE");
                    miamiNeighborhoods.put("Palm Beach", "PALMBCH");
                    miamiNeighborhoods.put("St. Lucie", "STLUCIE");
                    miamiNeighborhoods.put("Other", "OTHER");
                    neighborhoodTypeOptions.put("All Neighborhoods", miamiNeighborhoods);
                    break;
                // Same eleven entries, codes 623 to 632, as BRIDGE, written out again for this
                // branch.
                case BAYEAST:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Residential", "623"));
                    propertyTypeOptions.add(new PropertyType("Lots and Land", "624"));
                    propertyTypeOptions.add(new PropertyType("Mobile Home", "625"));
                    propertyTypeOptions.add(new PropertyType("Residential Income", "626"));
                    propertyTypeOptions.add(new PropertyType("Lease Rental", "627"));
                    propertyTypeOptions.add(new PropertyType("Commercial Residential Income Multi Unit 5+", "628"));
                    propertyTypeOptions.add(new PropertyType("Commercial Business Opportunity", "629"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Sale", "630"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Lease", "631"));
                    propertyTypeOptions.add(new PropertyType("Commercial Lots and Land", "632"));
                    setDefaultNeighborhoodMap();
                    break;
                // Same eleven entries as BRIDGE and BAYEAST, again a separate copy.
                case CCAR:
                    propertyTypeOptions.add(new PropertyType("All", ""));
                    propertyTypeOptions.add(new PropertyType("Residential", "623"));
                    propertyTypeOptions.add(new PropertyType("Lots and Land", "624"));
                    propertyTypeOptions.add(new PropertyType("Mobile Home", "625"));
                    propertyTypeOptions.add(new PropertyType("Residential Income", "626"));
                    propertyTypeOptions.add(new PropertyType("Lease Rental", "627"));
                    propertyTypeOptions.add(new PropertyType("Commercial Residential Income Multi Unit 5+", "628"));
                    propertyTypeOptions.add(new PropertyType("Commercial Business Opportunity", "629"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Sale", "630"));
                    propertyTypeOptions.add(new PropertyType("Commercial Industrial for Lease", "631"));
                    propertyTypeOptions.add(new PropertyType("Commercial Lots and Land", "632"));
                    setDefaultNeighborhoodMap();
                    break;
                // Same pair of calls as REMAX and the default case.
                case GEPAR:
                    setDefaultPropertyTypeMap();
                    setDefaultNeighborhoodMap();
                    break;
                // Any login type not named above falls back to the default 20-entry list and the
                // ten districts. A new enum constant without its own case therefore gets these
                // defaults rather than an error.
                default:
                    setDefaultPropertyTypeMap();
                    setDefaultNeighborhoodMap();
                    break;
            }
        } else {
            // With no login type, the object is filled like the default case. This is the object
            // getInstance() builds when no object exists yet.
            setDefaultPropertyTypeMap();
            setDefaultNeighborhoodMap();
        }

        // These five fills run after the switch for every login type, so currency, commercial,
        // agent group and lead options are the same whatever the type. setRemaxGroupOptions
        // assigns a new list rather than refilling the one clearOptionsData emptied.
        setCurrencyTypeOptions();
        setCommercialPropertyTypes();
        setCommercialTransactionTypes();
        setRemaxGroupOptions();
        setLeadPropertyTypeOptions();
    }

    /**
     * Builds neighborhood groups as NeighborhoodType objects for the three types that have them:
     * SFAR, SDAR and MIAMI. It returns null both for a null type and for every other type, so
     * callers have to check for null rather than for an empty list. It goes by its argument, not
     * by this object's loginType, so it can return groups for a type other than the one the object
     * was built for. Each call builds new lists.
     */
    public ArrayList<NeighborhoodType> getCustomNeighborhoodTypes(Enums.LoginType loginType) {
        if (loginType == null) return null;
        ArrayList<NeighborhoodType> neighborhoodTypes = null;
        switch (loginType) {
            case SFAR:
                neighborhoodTypes = sfarCustomNeighborhoodTypes();
                break;
            case SDAR:
                neighborhoodTypes = sdarCustomNeighborhoodTypes();
                break;
            case MIAMI:
                neighborhoodTypes = miamiCustomNeighborhoodTypes();
                break;
            default:
                break;
        }
        return neighborhoodTypes;
    }

    /**
     * Wraps the SDAR neighborhoods in one NeighborhoodType whose second argument is null, where
     * each SFAR group passes its district label. The list is filled by an instance initializer
     * block, which makes it an anonymous subclass of ArrayList rather than ArrayList itself, so a
     * check on its exact class would not see plain ArrayList.
     */
    private ArrayList<NeighborhoodType> sdarCustomNeighborhoodTypes() {
        ArrayList<NeighborhoodType> neighborhoodTypes = new ArrayList<>();

        ArrayList<Neighborhood> neighborhoods = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("ALPINE", "ALP"));
            add(new Neighborhood("AVIARA", "AVI"));
            add(new Neighborhood("BAJA CALIF/MEXICO", "BAJA"));
            add(new Neighborhood("BAY PARK", "BP"));
            add(new Neighborhood("BONITA", "BONT"));
            add(new Neighborhood("BONSALL", "BNS"));
            add(new Neighborhood("BORREGO SPRINGS", "BOS"));
            add(new Neighborhood("BOULEVARD", "BLVD"));
            add(new Neighborhood("CAMP PENDLETON", "CPN"));
            add(new Neighborhood("CAMPO", "CMPO"));
            add(new Neighborhood("CARDIFF BY THE SEA", "CDF"));
            add(new Neighborhood("CARLSBAD EAST", "CSBE"));
            add(new Neighborhood("CARLSBAD SOUTH", "CSBS"));
            add(new Neighborhood("CARLSBAD WEST", "CSBW"));
            add(new Neighborhood("CARMEL MOUNTAIN RANCH", "CMR"));
            add(new Neighborhood("CARMEL VALLEY", "CAV"));
            add(new Neighborhood("CHULA VISTA", "CV"));
            add(new Neighborhood("CITY HEIGHTS", "CH"));
            add(new Neighborhood("CLAIREMONT", "CLM"));
            add(new Neighborhood("COLLEGE GROVE", "COL"));
            add(new Neighborhood("CORONADO CAYS", "CAYS"));
            add(new Neighborhood("CORONADO SHORES", "SHOR"));
            add(new Neighborhood("CORONADO VILLAGE", "VILL"));
            add(new Neighborhood("CROWN POINT", "CP"));
            add(new Neighborhood("DEL CERRO", "DC"));
            add(new Neighborhood("DEL MAR", "DLM"));
            add(new Neighborhood("DESCANSO", "DES"));
            add(new Neighborhood("DOWNTOWN", "DWTN"));
            add(new Neighborhood("DULZURA", "DUL"));
            add(new Neighborhood("EAST DEL MAR", "EDM"));
            add(new Neighborhood("EAST ESCONDIDO", "EESC"));
            add(new Neighborhood("EAST SAN DIEGO", "ESD"));
            add(new Neighborhood("EL CAJON", "EC"));
            add(new Neighborhood("ELFIN FOREST", "ELFN"));
            add(new Neighborhood("ENCANTO", "ENCTO"));
            add(new Neighborhood("ENCINITAS", "ENC"));
            add(new Neighborhood("FALLBROOK", "FAL"));
            add(new Neighborhood("GUATAY", "GUA"));
            add(new Neighborhood("HILLCREST", "HI"));
            add(new Neighborhood("IMPERIAL BEACH", "IB"));
            add(new Neighborhood("JACUMBA", "JAC"));
            add(new Neighborhood("JAMUL", "JAM"));
            add(new Neighborhood("JULIAN", "JUL"));
            add(new Neighborhood("KEARNY MESA", "KM"));
            add(new Neighborhood("KENSINGTON", "KENS"));
            add(new Neighborhood("LA COSTA", "LAC"));
            add(new Neighborhood("LA JOLLA", "LAJ"));
            add(new Neighborhood("LA MESA", "LM"));
            add(new Neighborhood("LAKE SAN MARCOS", "LKSM"));
            add(new Neighborhood("LAKESIDE", "LAK"));
            add(new Neighborhood("LEMON GROVE", "LEM"));
            add(new Neighborhood("LEUCADIA", "LEU"));
            add(new Neighborhood("LINDA VISTA", "LV"));
            add(new Neighborhood("LOGAN HEIGHTS", "LH"));
            add(new Neighborhood("MIDDLETOWN", "MDT"));
            add(new Neighborhood("MIRA MESA", "MRMS"));
            add(new Neighborhood("MISSION BEACH", "MB"));
            add(new Neighborhood("MISSION HILLS", "MH"));
            add(new Neighborhood("MISSION VALLEY", "MV"));
            add(new Neighborhood("MISSION VILLAGE", "MVI"));
            add(new Neighborhood("MOUNT HELIX", "MTHLX"));
            add(new Neighborhood("MOUNT LAGUNA", "MTL"));
            add(new Neighborhood("NATIONAL CITY", "NAT"));
            add(new Neighborhood("NORMAL HEIGHTS", "NH"));
            add(new Neighborhood("NORTH ESCONDIDO", "NESC"));
            add(new Neighborhood("NORTH PARK", "NP"));
            add(new Neighborhood("OCEAN BEACH", "OB"));
            add(new Neighborhood("OCEANSIDE", "OSD"));
            add(new Neighborhood("OLD TOWN", "OT"));
            add(new Neighborhood("OLIVENHAIN", "OLV"));
            add(new Neighborhood("OUT OF AREA", "OOFA"));
            add(new Neighborhood("PACIFIC BEACH", "PB"));
            add(new Neighborhood("PALA", "PALA"));
            add(new Neighborhood("PALOMAR MTN", "PLMT"));
            add(new Neighborhood("PARADISE HILLS", "PH"));
            add(new Neighborhood("PAUMA VALLEY", "PAU"));
            add(new Neighborhood("PINE VALLEY", "PNV"));
            add(new Neighborhood("POINT LOMA", "PL"));
            add(new Neighborhood("POTRERO", "PTR"));
            add(new Neighborhood("POWAY", "POW"));
            add(new Neighborhood("RAMONA", "RAM"));
            add(new Neighborhood("RANCHITA", "RAN"));
            add(new Neighborhood("RANCHO BERNARDO", "RB"));
            add(new Neighborhood("RANCHO PENASQUITOS", "RP"));
            add(new Neighborhood("RANCHO SAN DIEGO", "RSD"));
            add(new Neighborhood("RANCHO SANTA FE", "RSF"));
            add(new Neighborhood("SABRE SPR", "SBS"));
            add(new Neighborhood("SAN CARLOS", "SC"));
            add(new Neighborhood("SAN CLEMENTE", "SCLEM"));
            add(new Neighborhood("SAN DIEGO", "SD"));
            add(new Neighborhood("SAN LUIS REY", "SLR"));
            add(new Neighborhood("SAN MARCOS", "SMS"));
            add(new Neighborhood("SAN YSIDRO", "SNYSD"));
            add(new Neighborhood("SANTA YSABEL", "SYL"));
            add(new Neighborhood("SANTALUZ", "SANT"));
            add(new Neighborhood("SANTEE", "ST"));
            add(new Neighborhood("SCRIPPS RANCH", "SR"));
            add(new Neighborhood("SD COUNTRY ESTATES", "SDCE"));
            add(new Neighborhood("SERRA MESA", "SER"));
            add(new Neighborhood("SOLANA BEACH", "SB"));
            add(new Neighborhood("SOUTH ESCONDIDO", "SESC"));
            add(new Neighborhood("SOUTH SD", "SSD"));
            add(new Neighborhood("SOUTHEAST ESCONDIDO", "SEESC"));
            add(new Neighborhood("SOUTHWEST ESCONDIDO", "SWESC"));
            add(new Neighborhood("SPRING VALLEY", "SV"));
            add(new Neighborhood("TALMADGE", "TALM"));
            add(new Neighborhood("TECATE", "TEC"));
            add(new Neighborhood("TEMECULA", "TEMCL"));
            add(new Neighborhood("TIERRASANTA", "TS"));
            add(new Neighborhood("TORREY HIGHLANDS", "TH"));
            add(new Neighborhood("UNIVERSITY CITY", "UC"));
            add(new Neighborhood("UNIVERSITY HEIGHTS", "UH"));
            add(new Neighborhood("VALLEY CENTER", "VCTR"));
            add(new Neighborhood("VISTA", "VST"));
            add(new Neighborhood("WARNER SPRINGS", "WNSP"));
        }};

        // One group holding every entry above, in the same order as the SDAR map built in
        // initialize.
        neighborhoodTypes.add(new NeighborhoodType(neighborhoods, null));

        return neighborhoodTypes;
    }

    /**
     * Same shape as the SDAR version: one NeighborhoodType with a null label, holding the seven
     * MIAMI county entries in the order used in initialize.
     */
    private ArrayList<NeighborhoodType> miamiCustomNeighborhoodTypes() {
        ArrayList<NeighborhoodType> neighborhoodTypes = new ArrayList<>();

        ArrayList<Neighborhood> neighborhoods = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Broward", "BROWARD"));
            add(new Neighborhood("Miami-Dade", "DADE"));
            add(new Neighborhood("Martin", "MARTIN"));
            add(new Neighborhood("Monroe", "MONROE"));
            add(new Neighborhood("Palm Beach", "PALMBCH"));
            add(new Neighborhood("St. Lucie", "STLUCIE"));
            add(new Neighborhood("Other", "OTHER"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(neighborhoods, null));

        return neighborhoodTypes;
    }

    /**
     * Returns eleven groups in this order: District 1 to District 10, then AREA. Within a district
     * the entries are sorted by label, not by code, so District 1 lists 1G before 1E. The codes
     * match setDefaultNeighborhoodMap, but four labels there have no spaces around the slash ("Van
     * Ness/Civic Center" there, "Van Ness / Civic Center" here). The two views therefore agree by
     * code but not by label for those entries.
     */
    private ArrayList<NeighborhoodType> sfarCustomNeighborhoodTypes() {
        ArrayList<NeighborhoodType> neighborhoodTypes = new ArrayList<>();

        ArrayList<Neighborhood> district1NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Central Richmond", "1A"));
            add(new Neighborhood("Inner Richmond", "1B"));
            add(new Neighborhood("Jordan Park/Laurel Heights", "1C"));
            add(new Neighborhood("Lake Street", "1D"));
            add(new Neighborhood("Lone Mountain", "1G"));
            add(new Neighborhood("Outer Richmond", "1E"));
            add(new Neighborhood("Sea Cliff", "1F"));
        }};

        // The second argument is the group label a caller can show as a header. Here it matches
        // the outer key used for the same district in setDefaultNeighborhoodMap.
        neighborhoodTypes.add(new NeighborhoodType(district1NeighborhoodKeyValues, "District 1"));

        ArrayList<Neighborhood> district2NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Central Sunset", "2E"));
            add(new Neighborhood("Golden Gate Heights", "2A"));
            add(new Neighborhood("Inner Parkside", "2G"));
            add(new Neighborhood("Inner Sunset", "2F"));
            add(new Neighborhood("Outer Parkside", "2B"));
            add(new Neighborhood("Outer Sunset", "2C"));
            add(new Neighborhood("Parkside", "2D"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district2NeighborhoodKeyValues, "District 2"));

        ArrayList<Neighborhood> district3NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Ingleside", "3H"));
            add(new Neighborhood("Ingleside Heights", "3G"));
            add(new Neighborhood("Lake Shore", "3A"));
            add(new Neighborhood("Lakeside", "3E"));
            add(new Neighborhood("Merced Heights", "3B"));
            add(new Neighborhood("Merced Manor", "3F"));
            add(new Neighborhood("Oceanview", "3J"));
            add(new Neighborhood("Pine Lake Park", "3C"));
            add(new Neighborhood("Stonestown", "3D"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district3NeighborhoodKeyValues, "District 3"));

        ArrayList<Neighborhood> district4NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Balboa Terrace", "4A"));
            add(new Neighborhood("Diamond Heights", "4B"));
            add(new Neighborhood("Forest Hill", "4C"));
            add(new Neighborhood("Forest Hill Extension", "4J"));
            add(new Neighborhood("Forest Knolls", "4D"));
            add(new Neighborhood("Ingleside Terrace", "4E"));
            add(new Neighborhood("Midtown Terrace", "4F"));
            add(new Neighborhood("Miraloma Park", "4H"));
            add(new Neighborhood("Monterey Heights", "4M"));
            add(new Neighborhood("Mount Davidson Manor", "4N"));
            add(new Neighborhood("Sherwood Forest", "4K"));
            add(new Neighborhood("St. Francis Wood", "4G"));
            add(new Neighborhood("Sunnyside", "4S"));
            add(new Neighborhood("West Portal", "4T"));
            add(new Neighborhood("Westwood Highlands", "4P"));
            add(new Neighborhood("Westwood Park", "4R"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district4NeighborhoodKeyValues, "District 4"));

        ArrayList<Neighborhood> district5NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Buena Vista / Ashbury Heights", "5F"));
            add(new Neighborhood("Clarendon Heights", "5H"));
            add(new Neighborhood("Cole Valley/Parnassus Heights", "5E"));
            add(new Neighborhood("Corona Heights", "5G"));
            add(new Neighborhood("Duboce Triangle", "5J"));
            add(new Neighborhood("Eureka Valley / Dolores Heights", "5K"));
            add(new Neighborhood("Glen Park", "5A"));
            add(new Neighborhood("Haight Ashbury", "5B"));
            add(new Neighborhood("Mission Dolores", "5M"));
            add(new Neighborhood("Noe Valley", "5C"));
            add(new Neighborhood("Twin Peaks", "5D"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district5NeighborhoodKeyValues, "District 5"));

        ArrayList<Neighborhood> district6NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Alamo Square", "6E"));
            add(new Neighborhood("Anza Vista", "6A"));
            add(new Neighborhood("Hayes Valley", "6B"));
            add(new Neighborhood("Lower Pacific Heights", "6C"));
            add(new Neighborhood("North Panhandle", "6F"));
            add(new Neighborhood("Western Addition", "6D"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district6NeighborhoodKeyValues, "District 6"));

        ArrayList<Neighborhood> district7NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Cow Hollow", "7D"));
            add(new Neighborhood("Marina", "7A"));
            add(new Neighborhood("Pacific Heights", "7B"));
            add(new Neighborhood("Presidio Heights", "7C"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district7NeighborhoodKeyValues, "District 7"));

        ArrayList<Neighborhood> district8NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Downtown", "8A"));
            add(new Neighborhood("Financial District / Barbary Coast", "8B"));
            add(new Neighborhood("Nob Hill", "8C"));
            add(new Neighborhood("North Beach", "8D"));
            add(new Neighborhood("North Waterfront", "8H"));
            add(new Neighborhood("Russian Hill", "8E"));
            add(new Neighborhood("Telegraph Hill", "8G"));
            add(new Neighborhood("Tenderloin", "8J"));
            add(new Neighborhood("Van Ness / Civic Center", "8F"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district8NeighborhoodKeyValues, "District 8"));

        ArrayList<Neighborhood> district9NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Bernal Heights", "9A"));
            add(new Neighborhood("Central Waterfront / Dogpatch", "9J"));
            add(new Neighborhood("Inner Mission", "9C"));
            add(new Neighborhood("Mission Bay", "9D"));
            add(new Neighborhood("Potrero Hill", "9E"));
            add(new Neighborhood("South Beach", "9H"));
            add(new Neighborhood("South of Market", "9F"));
            add(new Neighborhood("Yerba Buena", "9G"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district9NeighborhoodKeyValues, "District 9"));

        ArrayList<Neighborhood> district10NeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("Bayview", "10A"));
            add(new Neighborhood("Bayview Heights", "10K"));
            add(new Neighborhood("Candlestick Point", "10M"));
            add(new Neighborhood("Crocker Amazon", "10B"));
            add(new Neighborhood("Excelsior", "10C"));
            add(new Neighborhood("Hunters Point", "10J"));
            add(new Neighborhood("Little Hollywood", "10N"));
            add(new Neighborhood("Mission Terrace", "10H"));
            add(new Neighborhood("Outer Mission", "10D"));
            add(new Neighborhood("Portola", "10F"));
            add(new Neighborhood("Silver Terrace", "10G"));
            add(new Neighborhood("Visitacion Valley", "10E"));
        }};

        neighborhoodTypes.add(new NeighborhoodType(district10NeighborhoodKeyValues, "District 10"));

        // Counties outside the ten districts. Every entry carries the same value, so entries in
        // this group can be told apart only by label, and a lookup from value back to label cannot
        // single one of them out.
        ArrayList<Neighborhood> areaNeighborhoodKeyValues = new ArrayList<Neighborhood>() {{
            add(new Neighborhood("ALAMEDA", ""));
            add(new Neighborhood("CONTRA COSTA", ""));
            add(new Neighborhood("MARIN", ""));
            add(new Neighborhood("NAPA", ""));
            add(new Neighborhood("SAN MATEO", ""));
            add(new Neighborhood("SANTA CLARA", ""));
            add(new Neighborhood("SOLANO", ""));
            add(new Neighborhood("SONOMA", ""));
            add(new Neighborhood("OTHER / Outside the Bay Area", ""));
        }};

        // This is the only group whose label is not of the "District N" form.
        // setDefaultNeighborhoodMap has no AREA group, so these entries exist only in this custom
        // view.
        neighborhoodTypes.add(new NeighborhoodType(areaNeighborhoodKeyValues, "AREA"));

        return neighborhoodTypes;
    }

    /**
     * Builds a new label-to-value map on each call, with every value equal to its label. "San
     * Francisco" is put first and the rest follow in alphabetical order, which the LinkedHashMap
     * keeps for display. It takes no login type and returns the same contents whatever type this
     * object holds.
     */
    public Map<String, String> sfarCustomCountyTypes() {

        LinkedHashMap<String, String> sfarCustomCountyMap = new LinkedHashMap<>();
        sfarCustomCountyMap.put("San Francisco", "San Francisco");
        sfarCustomCountyMap.put("Alameda", "Alameda");
        sfarCustomCountyMap.put("Alpine", "Alpine");
        sfarCustomCountyMap.put("Amador", "Amador");
        sfarCustomCountyMap.put("Bear Lake", "Bear Lake");
        sfarCustomCountyMap.put("Butte", "Butte");
        sfarCustomCountyMap.put("Calaveras", "Calaveras");
        sfarCustomCountyMap.put("Colusa", "Colusa");
        sfarCustomCountyMap.put("Contra Costa", "Contra Costa");
        sfarCustomCountyMap.put("Del Norte", "Del Norte");
        sfarCustomCountyMap.put("El Dorado", "El Dorado");
        sfarCustomCountyMap.put("Fresno", "Fresno");
        sfarCustomCountyMap.put("Glenn", "Glenn");
        sfarCustomCountyMap.put("Humboldt", "Humboldt");
        sfarCustomCountyMap.put("Imperial", "Imperial");
        sfarCustomCountyMap.put("Inyo", "Inyo");
        sfarCustomCountyMap.put("Kern", "Kern");
        sfarCustomCountyMap.put("Kings", "Kings");
        sfarCustomCountyMap.put("Lake", "Lake");
        sfarCustomCountyMap.put("Lassen", "Lassen");
        sfarCustomCountyMap.put("Los Angeles", "Los Angeles");
        sfarCustomCountyMap.put("Madera", "Madera");
        sfarCustomCountyMap.put("Maricopa", "Maricopa");
        sfarCustomCountyMap.put("Marin", "Marin");
        sfarCustomCountyMap.put("Mariposa", "Mariposa");
        sfarCustomCountyMap.put("Mendocino", "Mendocino");
        sfarCustomCountyMap.put("Merced", "Merced");
        sfarCustomCountyMap.put("Modoc", "Modoc");
        sfarCustomCountyMap.put("Mono", "Mono");
        sfarCustomCountyMap.put("Monterey", "Monterey");
        sfarCustomCountyMap.put("Napa", "Napa");
        sfarCustomCountyMap.put("Nevada", "Nevada");
        sfarCustomCountyMap.put("Orange", "Orange");
        sfarCustomCountyMap.put("Outside California", "Outside California");
        sfarCustomCountyMap.put("Placer", "Placer");
        sfarCustomCountyMap.put("Plumas", "Plumas");
        sfarCustomCountyMap.put("Pocono", "Pocono");
        sfarCustomCountyMap.put("Riverside", "Riverside");
        sfarCustomCountyMap.put("Sacramento", "Sacramento");
        sfarCustomCountyMap.put("San Benito", "San Benito");
        sfarCustomCountyMap.put("San Bernardino", "San Bernardino");
        sfarCustomCountyMap.put("San Diego", "San Diego");
        sfarCustomCountyMap.put("San Joaquin", "San Joaquin");
        sfarCustomCountyMap.put("San Luis Obispo", "San Luis Obispo");
        sfarCustomCountyMap.put("San Mateo", "San Mateo");
        sfarCustomCountyMap.put("San Miguel", "San Miguel");
        sfarCustomCountyMap.put("Santa Barbara", "Santa Barbara");
        sfarCustomCountyMap.put("Santa Clara", "Santa Clara");
        sfarCustomCountyMap.put("Santa Cruz", "Santa Cruz");
        sfarCustomCountyMap.put("Shasta", "Shasta");
        sfarCustomCountyMap.put("Sierra", "Sierra");
        sfarCustomCountyMap.put("Siskiyou", "Siskiyou");
        sfarCustomCountyMap.put("Solano", "Solano");
        sfarCustomCountyMap.put("Sonoma", "Sonoma");
        sfarCustomCountyMap.put("Stanislaus", "Stanislaus");
        sfarCustomCountyMap.put("Sutter", "Sutter");
        sfarCustomCountyMap.put("Tehama", "Tehama");
        sfarCustomCountyMap.put("Trinity", "Trinity");
        sfarCustomCountyMap.put("Tulare", "Tulare");
        sfarCustomCountyMap.put("Tuolumne", "Tuolumne");
        sfarCustomCountyMap.put("Unknown", "Unknown");
        sfarCustomCountyMap.put("Ventura", "Ventura");
        sfarCustomCountyMap.put("Yakima", "Yakima");
        sfarCustomCountyMap.put("Yolo", "Yolo");
        sfarCustomCountyMap.put("Yuba", "Yuba");

        return sfarCustomCountyMap;
    }

    /**
     * Returns the current shared object whatever login type it holds, creating a default one with
     * a null type if none exists yet. This overload never builds a new object over an existing
     * one, so code that needs a specific type's options has to pass that type.
     */
    public static OptionsData getInstance() {
        return OptionsData.getInstance(null);
    }

    /**
     * Returns the shared instance and creates it on first use with the given type. The stored
     * instance is replaced only when the argument is non-null and differs from its own type. A
     * null argument returns whatever instance exists, whatever type it was built for. Replacing
     * drops the old object, so lists and maps fetched from it earlier keep their old contents and
     * do not follow the new type.
     */
    public static OptionsData getInstance(Enums.LoginType loginType ) {

        // On a first call with a type, the object is built for that type directly. The check below
        // then finds equal types and keeps it, so only one object is built.
        if (ourInstance == null && loginType != null) {
            ourInstance = new OptionsData(loginType);
        } else if (ourInstance == null) {
            // A first call without a type builds the default object. A later getInstance(type)
            // with any non-null type finds loginType null, which differs, and builds a new object.
            // For example, getInstance() followed by getInstance(SFAR) builds two objects and
            // discards the first.
            ourInstance = new OptionsData(null);
        }

        // Building a new object refills every collection, including the long currency and agent
        // group lists. Repeated calls with the same type, or with null, only return the field, but
        // alternating between two types builds a new object on each switch.
        if(loginType != null){
            if(ourInstance.loginType != loginType){
                ourInstance = new OptionsData(loginType);
            }
        }

        return ourInstance;
    }

    /**
     * Private, so objects come only from getInstance. The field is set before initialize runs,
     * although initialize works from its argument; the two hold the same value here.
     */
    private OptionsData(Enums.LoginType loginType) {
        this.loginType = loginType;
        initialize(loginType);
    }

    /**
     * Returns the stored list itself, "All" included. A caller that edits it changes the shared
     * object's options, and the filtered list and map views below read the same list.
     */
    public List<PropertyType> getPropertyTypeOptions() {
        return propertyTypeOptions;
    }

    /**
     * Returns the stored map itself, with the same eleven entries for every login type.
     */
    public  Map<String, String>  getCommercialPropertyTypeOptions() {
        return commercialPropertyTypeOptions;
    }
    /**
     * Returns the stored map itself, with the same three entries for every login type.
     */
    public  Map<String, String>  getCommercialTransactionTypeOptions() {
        return commercialTransactionTypeOptions;
    }

    /**
     * Copies the property list into a HashMap keyed by label, so display order is lost. If two
     * entries shared a label, the later value would win. "All" is included and maps to its empty
     * value. The linked variant below keeps the list's order.
     */
    public Map<String, String> getPropertTypeOptionsMap() {

        HashMap<String, String> propertyOptionsMap = new HashMap<>();
        for (PropertyType kv : getPropertyTypeOptions()) {
            propertyOptionsMap.put(kv.key, kv.value);
        }

        return propertyOptionsMap;
    }


    /**
     * Same copy into a LinkedHashMap, so keys come out in list order, starting with "All". Each
     * call builds a new map, so edits to it do not reach the stored list.
     */
    public LinkedHashMap<String, String> getPropertTypeOptionsLinkedMap() {

        LinkedHashMap<String, String> propertyOptionsMap = new LinkedHashMap<>();
        for (PropertyType kv : getPropertyTypeOptions()) {
            propertyOptionsMap.put(kv.key, kv.value);
        }

        return propertyOptionsMap;
    }

    /**
     * Copies the stored list and drops one "All" entry, scanning from the end and stopping at the
     * first match; the stored list keeps its "All". For the default 20-entry list the result has
     * 19 entries, starting with "Single Family Home". The key comparison is exact and
     * case-sensitive. The null branch returns the field itself, which in the shown code is set at
     * construction and only ever cleared.
     */
    public List<PropertyType> getFilteredPropertyTypeOptions(){
        if (propertyTypeOptions != null) {
            List<PropertyType> types = new ArrayList<>(propertyTypeOptions);
            for (int i = types.size() - 1; i >= 0; i--) {
                if (types.get(i).key.equals("All")) {
                    types.remove(i);
                    break;
                }
            }
            return types;
        }

        return propertyTypeOptions;
    }

    /**
     * Starts from the filtered lead list, the 19 lead entries without "All", and keeps only values
     * 38, 41 and 113. That gives three entries in lead map order: "Single Family Home",
     * "Condo/Apartment/Coop/Loft" and "Other". The list is a copy, but the call that builds it
     * refills and trims the stored lead map as a side effect.
     */
    public List<PropertyType> getLeadSubsetPropertyTypeOptionsList(){
        List<PropertyType> subsetList = new ArrayList<>(getFilteredLeadPropertyTypeOptionsList());
        Iterator<PropertyType> iterator = subsetList.iterator();
        while (iterator.hasNext()) {
            PropertyType type = iterator.next();
            // The match is on the value, not the label, so an entry relabelled with one of these
            // codes stays in the subset. The empty branch keeps the entry; only the else branch
            // removes it, through the iterator so the loop is not disturbed.
            if (type.value.equals("38") || type.value.equals("41") || type.value.equals("113")) {
                // Save this type!
            } else {
                iterator.remove();
            }
        }
        return subsetList;
    }

    /**
     * Copies every entry of the filtered property list, with "All" already removed, into a
     * HashMap. No value filter runs here, unlike the two lead subset methods, so the result
     * follows the login type's whole property list. Order is not kept.
     */
    public Map<String, String> getSubsetPropertyTypeOptionsMap(){
        List<PropertyType> originalList = new ArrayList<>(getFilteredPropertyTypeOptions());
        Map<String, String> subsetMap = new HashMap<>();
        for (PropertyType type : originalList) {
            subsetMap.put(type.key, type.value);
        }
        return subsetMap;
    }

    /**
     * Refills the stored lead map first, which also restores any entries that
     * getLeadSubsetPropertyTypeOptionsMap removed earlier. It then removes "All" and returns the
     * stored map itself, now holding 19 entries in insertion order. Because the map is shared, a
     * caller that keeps it sees it refilled and trimmed again by later calls, and its own edits
     * affect every other caller.
     */
    public Map<String, String> getFilteredLeadPropertyTypeOptionsMap() {
        setLeadPropertyTypeOptions();
        // The field is created at declaration and never reassigned, and the refill just put "All",
        // so "All" is removed on every call.
        if (leadPropertyTypeOptions != null && leadPropertyTypeOptions.containsKey("All")) {
            leadPropertyTypeOptions.remove("All");
        }
        return leadPropertyTypeOptions;
    }

    /**
     * Turns the filtered lead map into new PropertyType objects in the map's order. The list is
     * new, but building it refills and trims the stored lead map, as
     * getFilteredLeadPropertyTypeOptionsMap does.
     */
    public List<PropertyType> getFilteredLeadPropertyTypeOptionsList() {
        Map<String, String> propertyMap = getFilteredLeadPropertyTypeOptionsMap();
        List<PropertyType> propetyList = new ArrayList<>();
        for (String key : propertyMap.keySet()) {
            propetyList.add(new PropertyType(key, propertyMap.get(key)));
        }
        return propetyList;
    }

    /**
     * Trims the stored lead map down to values 38, 41 and 113 and returns it. After this call the
     * shared map holds three entries until the next filtered read refills it, and anyone holding
     * the map from an earlier call sees the three-entry version too. Removal goes through the
     * entry-set iterator, which is the supported way to remove while iterating a LinkedHashMap;
     * calling remove on the map inside this loop would throw ConcurrentModificationException.
     */
    public Map<String, String> getLeadSubsetPropertyTypeOptionsMap() {
        Map<String, String> leadSubsetMap = getFilteredLeadPropertyTypeOptionsMap();
        Iterator<Map.Entry<String, String>> iterator = leadSubsetMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // Every value in the lead map is a non-null string literal, so calling equals on it is
            // sound. An entry put with a null value would throw NullPointerException here.
            if (!value.equals("38") && !value.equals("41") && !value.equals("113")) {
                iterator.remove();
            }
        }
        return leadSubsetMap;
    }


    /**
     * Returns the stored outer map itself, groups in insertion order: ten districts for the
     * default set, or one "All Neighborhoods" group for SDAR and MIAMI.
     */
    public Map<String, LinkedHashMap<String, String>> getNeighborhoodTypeOptions() {
        return neighborhoodTypeOptions;
    }

    public Map<String, String> getCityTypeOptions() {
        return cityTypeOptions;
    }

    /**
     * Returns a new city map for MIAMI and null for any other type, including null. Like
     * getCustomNeighborhoodTypes, it goes by its argument, not by this object's login type.
     */
    public Map<String, String> getCitiesOptions(Enums.LoginType loginType) {

        Map<String, String> optionsMap = null;

        if (loginType != null) {
            switch (loginType) {
                case MIAMI:
                    optionsMap = miamiCitiesOptions();
                    break;
                default:
                    break;
            }

        }

        return optionsMap;
    }

    /**
     * Builds a new two-entry map on each call. As a HashMap, its iteration order is not
     * guaranteed, so "Pre-Market" may not come first when the entries are listed.
     */
    public Map<String, String> getMarketStatuses() {

        Map<String, String> optionsMap = new HashMap<String, String>() {{
            put("Pre-Market", "premarket");
            put("On Market", "onmarket");
        }};

        return optionsMap;
    }

    /**
     * "Yes" comes first, then "No", an order the LinkedHashMap keeps. The values are the strings
     * "true" and "false", not booleans, so callers compare or parse them as text.
     */
    public LinkedHashMap<String, String> getShouldPush() {

        LinkedHashMap<String, String> optionsMap = new LinkedHashMap<String, String>() {{
            put("Yes", "true");
            put("No", "false");
        }};

        return optionsMap;
    }

    /**
     * Builds the MIAMI label-to-code city map anew on each call. The LinkedHashMap keeps the order
     * of the puts, which runs largely by code rather than by label; "Un-Incorporated Broward
     * County" sits between "Briny Breezes" and "Canal Point" because its code is BRWDCNTY. A few
     * labels end with a space, such as "Lakewood Park ", so a lookup by label must use the text
     * exactly as written.
     */
    private Map<String, String> miamiCitiesOptions() {
        Map<String, String> miamiCitiesMap = new LinkedHashMap<String, String>() {{
            put("Atlantis", "ATLANTIS");
            put("Aventura", "AVENTUR");
            put("Bal Harbour", "BALHARBR");
            put("Bay Harbor Islands", "BAYHARIS");
            put("Belle Glade", "BELLEGLA");
            put("Biscayne Gardens", "BISGRDNS");
            put("Boca Raton", "BOCA");
            put("Boynton Beach", "BOYNTON");
            put("Briny Breezes", "BRINYBRE");
            put("Un-Incorporated Broward County", "BRWDCNTY");
            put("Canal Point", "CANLPNT");
            put("Clewiston", "CLEWISTON");
            put("Cloud Lake", "CLOUDLAK");
            put("Coconut Creek", "COCORK");
            put("Coconut Grove", "COCOGROV");
            put("Cooper City", "COOPERCI");
            put("Coral Gables", "CORALGBL");
            put("Coral Springs", "CORALSPR");
            put("Crandon Park", "CRANDPRK");
            put("Cutler Bay", "CUTLRBAY");
            put("Unincorporated Dade County", "DADECNTY");
            put("Dania Beach", "DANIABCH");
            put("Davie", "DAVIE");
            put("Deerfield Beach", "DEERFLD");
            put("Delray Beach", "DELRAY");
            put("Doral", "DORAL");
            put("Eastern Shores", "EASTERNS");
            put("El Portal", "ELPORTAL");
            put("Fellsmere", "FELLSMER");
            put("Fisher Island", "FISHISLD");
            put("Florida City", "FLACITY");
            put("Fort Lauderdale", "FORTLAUD");
            put("Fort Pierce", "FTPIERCE");
            put("Gifford", "GIFFORD");
            put("Glen Ridge", "GLENRIDG");
            put("Golden Beach", "GOLDNBCH");
            put("Goulds", "GOULDS");
            put("Green Acres", "GREENACR");
            put("Guilfstream", "GULFSTRE");
            put("Gulfview", "GULFVIEW");
            put("Hallandale", "HALLNDLE");
            put("Haverhill", "HAVERHIL");
            put("Hialeah", "HIALEAH");
            put("Hialeah Gardens", "HIALGRDN");
            put("Highland Beach", "HIGHLAND");
            put("Hillsboro Beach", "HILLSBRO");
            put("Hobe Sound", "HOBESOUN");
            put("Hollywood", "HOLLYWD");
            put("Homestead", "HOMESTED");
            put("Hutchinson Island", "HUTCHNSN");
            put("Hypoluxo", "HYPOLUXO");
            put("Indian Creek", "INDCREEK");
            put("Indian River Shores", "INDRIVSH");
            put("Indian Town", "INDTOWN");
            put("Islands/Caribbean", "ISLCARBN");
            put("Jensen Beach", "JENSNBCH");
            put("Juno Beach", "JUNO");
            put("Jupiter Inlet Colony", "JUPINLET");
            put("Jupiter", "JUPITER");
            put("Kendall", "KENDALL");
            put("Key Biscayne", "KEYBISCY");
            put("Lake Clarke Shores", "LAKECLAR");
            put("Lake Park", "LAKEPARK");
            put("Lake Worth", "LAKEWORT");
            put("Lantana", "LANTANA");
            put("Lauderdale By The Sea", "LAUDBSEA");
            put("Lauderhill", "LAUDHILL");
            put("Lauderdale Lakes", "LAUDLAKE");
            put("Lazy Lake", "LAZYLAKE");
            put("Lighthouse Point", "LHPOINT");
            put("Lakewood Park ", "LKWDPRK");
            put("Loxahatchee", "LOXAHAT");
            put("Manalapan", "MANALAPA");
            put("Mangonia Park", "MANGONIA");
            put("Margate", "MARGATE");
            put("Medley", "MEDLEY");
            put("Miami", "MIAMI");
            put("Miami Beach", "MIAMIBCH");
            put("Miami Gardens", "MIAMIGAR");
            put("Miami Lakes", "MIAMILKE");
            put("Miami Shores", "MIAMISHR");
            put("Miami Springs", "MIAMISPR");
            put("Miramar", "MIRAMAR");
            put("Naranja", "NARANJA");
            put("North Bay Village", "NBAYVLGE");
            put("North Lauderdale", "NLAUDER");
            put("North Miami", "NMIAMI");
            put("North Miami Beach", "NMIAMIBC");
            put("North Palm Beach", "NPALMBEA");
            put("Oakland Park", "OAKPARK");
            put("Ocean Ridge", "OCEANRID");
            put("Opa-Locka", "OPALOCKA");
            put("Other City Value - Out Of Area", "OTHER");
            put("Other County - Not In Usa", "OTHERCTY");
            put("Other City - In The State Of Florida", "OTHERFLA");
            put("Other City - Keys/Islands/Caribbean", "OTHERISL");
            put("Other City - Not In The State Of Florida", "OTHERUSA");
            put("Pahokee", "PAHOKEE");
            put("Palm Beach", "PALMBEAC");
            put("Palm City", "PALMCITY");
            put("Un - Incorporated Pb County", "PALMCNTY");
            put("Palmetto Bay", "PALMEBAY");
            put("Palm Springs", "PALMSPRG");
            put("Parkland", "PARKLAND");
            put("Palm Beach Gardens", "PBGARDEN");
            put("Palm Beach Shores", "PBSHORES");
            put("Pembroke Park", "PEMBPARK");
            put("Pembroke Pines", "PEMBPINE");
            put("Pennsuco", "PENNSUCO");
            put("Perrine", "PERRINE");
            put("Pinecrest", "PINECRST");
            put("Plantation", "PLANTATN");
            put("Pompano Beach", "POMPANO");
            put("Port Salerno", "PTSALERN");
            put("Port St. Lucie ", "PTSTLUCE");
            put("Riviera Beach", "RIVIERA");
            put("Roseland", "ROSELAND");
            put("Royal Palm Beach", "ROYALPB");
            put("Sea Ranch Lakes", "SEARANCH");
            put("Sebastian", "SEBASTN");
            put("Sewalls Point ", "SEWALLPT");
            put("Singer Island", "SINGRISL");
            put("South Miami", "SMIAMI");
            put("South Bay", "SOBAY");
            put("South Palm Beach", "SPALMBEA");
            put("Saint Lucie West", "STLUCIEW");
            put("Stuart", "STUART");
            put("Sunny Isles Beach", "SUNNYISL");
            put("Sunrise", "SUNRISE");
            put("Surfside", "SURFSIDE");
            put("Sweetwater", "SWEETWTR");
            put("Southwest Ranches", "SWRANCH");
            put("Tamarac", "TAMARAC");
            put("Tequesta", "TEQUESTA");
            put("Tropic", "TROPIC");
            put("Vero Beach", "VEROBCH");
            put("Virginia Key", "VIRGKEY");
            put("Virginia Gardens", "VIRGRDNS");
            put("Village Of Golf", "VLGGOLF");
            put("Wabasso", "WABASSO");
            put("Wellington", "WELLINGT");
            put("Weston", "WESTON");
            put("Wilton Manors", "WILTONMN");
            put("West Miami", "WMIAMI");
            put("Williams Island", "WMISLAND");
            // A put for a key already present replaces only its value. The LinkedHashMap keeps
            // that entry at its first position, so the map holds a single "Wabasso" entry, placed
            // after "Village Of Golf".
            put("Wabasso", "WABASSO");
            put("Winter Beach", "WNTRBCH");
            put("West Palm Beach", "WPALMBEA");
            put("West Park", "WSTPRK");
        }};

        return miamiCitiesMap;
    }

    /**
     * Same as passing null: returns the stored map of every currency.
     */
    public Map<String, UUID> getCurrencyTypeOptions() {
        return getCurrencyTypeOptions(null);
    }

    /**
     * For MIAMI, returns a new map holding USD only, with the same UUID as USD in the full map, so
     * currencyTypeForId still resolves it. Every other type, and null, gets the stored map itself,
     * shared with all callers. Like the other per-type methods, it goes by its argument, not by
     * this object's login type.
     */
    public Map<String, UUID> getCurrencyTypeOptions(Enums.LoginType loginType) {

        Map<String, UUID> currencyMap = null;

        if (loginType != null) {
            switch (loginType) {
                case MIAMI:
                    currencyMap = new LinkedHashMap<String, UUID>() {{
                        put("USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"));
                    }};
                    break;
                default:
                    // Not a copy: edits a caller makes to the returned map change the stored
                    // currency options.
                    currencyMap = currencyTypeOptions;
                    break;
            }

        } else {
            currencyMap = currencyTypeOptions;
        }

        return currencyMap;
    }

    /**
     * Rebuilds the lead map from scratch. The clear matters because callers trim this same map,
     * removing "All" or everything outside 38, 41 and 113. Without it, removed entries would come
     * back at the end of the insertion order instead of in place, and any keys added by a caller
     * would remain. The entries match the default property list, so lead options never vary with
     * the login type.
     */
    private void setLeadPropertyTypeOptions() {

        leadPropertyTypeOptions.clear();
        leadPropertyTypeOptions.put("All", "");
        leadPropertyTypeOptions.put("Single Family Home", "38");
        leadPropertyTypeOptions.put("Condo/Apartment/Coop/Loft", "41");
        leadPropertyTypeOptions.put("TIC", "606");
        leadPropertyTypeOptions.put("Townhouse", "40");
        leadPropertyTypeOptions.put("1/2 Duplex", "42");
        leadPropertyTypeOptions.put("Duplex - 2 Units", "43");
        leadPropertyTypeOptions.put("Duplex - 3 Units", "44");
        leadPropertyTypeOptions.put("Duplex - 4 Units", "45");
        leadPropertyTypeOptions.put("Multifamily/5+ Units", "601");
        leadPropertyTypeOptions.put("Lots & Acreage", "600");
        leadPropertyTypeOptions.put("House w/ Acreage", "39");
        leadPropertyTypeOptions.put("Manufactured", "46");
        leadPropertyTypeOptions.put("Manufactured w/ Land", "47");
        leadPropertyTypeOptions.put("Commercial - Industrial", "602");
        leadPropertyTypeOptions.put("Commercial - Office", "603");
        leadPropertyTypeOptions.put("Commercial - Retail", "604");
        leadPropertyTypeOptions.put("Commercial - Hotel/Special Purpose", "605");
        leadPropertyTypeOptions.put("Recreational", "48");
        leadPropertyTypeOptions.put("Other", "113");
    }

    /**
     * Builds a new HashMap on each call. Its iteration order is not guaranteed, so the three
     * labels may come out neither in the order written here nor in the order of their codes.
     */
    public HashMap<String, String> getCompensationTypeOptions() {

        HashMap<String, String> compensationOptions = new HashMap<String, String>() {{
            put("Transaction Broker", "COMPENSATION_TYPE_2");
            put("Buyer's Agent", "COMPENSATION_TYPE_3");
            put("Non Representative", "COMPENSATION_TYPE_1");
        }};

        return compensationOptions;
    }

    /**
     * Appends the 20 default entries without clearing first, so it relies on initialize having run
     * clearOptionsData. Run twice on one list, it would leave each label in the list twice; the
     * HashMap view would collapse the repeats, but the list and the filtered list would show them.
     */
    private void setDefaultPropertyTypeMap() {
        propertyTypeOptions.add(new PropertyType("All", ""));
        propertyTypeOptions.add(new PropertyType("Single Family Home", "38"));
        propertyTypeOptions.add(new PropertyType("Condo/Apartment/Coop/Loft", "41"));
        propertyTypeOptions.add(new PropertyType("TIC", "606"));
        propertyTypeOptions.add(new PropertyType("Townhouse", "40"));
        propertyTypeOptions.add(new PropertyType("1/2 Duplex", "42"));
        propertyTypeOptions.add(new PropertyType("Duplex - 2 Units", "43"));
        propertyTypeOptions.add(new PropertyType("Duplex - 3 Units", "44"));
        propertyTypeOptions.add(new PropertyType("Duplex - 4 Units", "45"));
        propertyTypeOptions.add(new PropertyType("Multifamily/5+ Units", "601"));
        propertyTypeOptions.add(new PropertyType("Lots & Acreage", "600"));
        propertyTypeOptions.add(new PropertyType("House w/ Acreage", "39"));
        // "Manufactured" (46) and "Other" (113) appear in this default list but not in SFAR's own
        // list, which is otherwise the same.
        propertyTypeOptions.add(new PropertyType("Manufactured", "46"));
        propertyTypeOptions.add(new PropertyType("Manufactured w/ Land", "47"));
        propertyTypeOptions.add(new PropertyType("Commercial - Industrial", "602"));
        propertyTypeOptions.add(new PropertyType("Commercial - Office", "603"));
        propertyTypeOptions.add(new PropertyType("Commercial - Retail", "604"));
        propertyTypeOptions.add(new PropertyType("Commercial - Hotel/Special Purpose", "605"));
        propertyTypeOptions.add(new PropertyType("Recreational", "48"));
        propertyTypeOptions.add(new PropertyType("Other", "113"));
    }

    /**
     * Puts ten groups, "District 1" to "District 10", into the outer map, each a new LinkedHashMap
     * of label to code. Because the outer map is keyed by group label, running this again replaces
     * the groups rather than duplicating them. Within a group the order is by label, so codes are
     * not sequential; District 1 goes 1A, 1B, 1C, 1D, 1G, 1E, 1F.
     */
    private void setDefaultNeighborhoodMap() {
        LinkedHashMap<String, String> sfarNeighborhoods = new LinkedHashMap<>();
        sfarNeighborhoods.put("Central Richmond", "1A");
        sfarNeighborhoods.put("Inner Richmond", "1B");
        sfarNeighborhoods.put("Jordan Park/Laurel Heights", "1C");
        sfarNeighborhoods.put("Lake Street", "1D");
        sfarNeighborhoods.put("Lone Mountain", "1G");
        sfarNeighborhoods.put("Outer Richmond", "1E");
        sfarNeighborhoods.put("Sea Cliff", "1F");
        // SDAR and MIAMI never call this method, so their outer map has no "District" keys; it has
        // only "All Neighborhoods".
        this.neighborhoodTypeOptions.put("District 1", sfarNeighborhoods);

        LinkedHashMap<String, String> sfarNeighborhoods2 = new LinkedHashMap<>();
        sfarNeighborhoods2.put("Central Sunset", "2E");
        sfarNeighborhoods2.put("Golden Gate Heights", "2A");
        sfarNeighborhoods2.put("Inner Parkside", "2G");
        sfarNeighborhoods2.put("Inner Sunset", "2F");
        sfarNeighborhoods2.put("Outer Parkside", "2B");
        sfarNeighborhoods2.put("Outer Sunset", "2C");
        sfarNeighborhoods2.put("Parkside", "2D");
        this.neighborhoodTypeOptions.put("District 2", sfarNeighborhoods2);

        LinkedHashMap<String, String> sfarNeighborhoods3 = new LinkedHashMap<>();
        sfarNeighborhoods3.put("Ingleside", "3H");
        sfarNeighborhoods3.put("Ingleside Heights", "3G");
        sfarNeighborhoods3.put("Lake Shore", "3A");
        sfarNeighborhoods3.put("Lakeside", "3E");
        sfarNeighborhoods3.put("Merced Heights", "3B");
        sfarNeighborhoods3.put("Merced Manor", "3F");
        sfarNeighborhoods3.put("Oceanview", "3J");
        sfarNeighborhoods3.put("Pine Lake Park", "3C");
        sfarNeighborhoods3.put("Stonestown", "3D");
        this.neighborhoodTypeOptions.put("District 3", sfarNeighborhoods3);

        LinkedHashMap<String, String> sfarNeighborhoods4 = new LinkedHashMap<>();
        sfarNeighborhoods4.put("Balboa Terrace", "4A");
        sfarNeighborhoods4.put("Diamond Heights", "4B");
        sfarNeighborhoods4.put("Forest Hill", "4C");
        sfarNeighborhoods4.put("Forest Hill Extension", "4J");
        sfarNeighborhoods4.put("Forest Knolls", "4D");
        sfarNeighborhoods4.put("Ingleside Terrace", "4E");
        sfarNeighborhoods4.put("Midtown Terrace", "4F");
        sfarNeighborhoods4.put("Miraloma Park", "4H");
        sfarNeighborhoods4.put("Monterey Heights", "4M");
        sfarNeighborhoods4.put("Mount Davidson Manor", "4N");
        sfarNeighborhoods4.put("Sherwood Forest", "4K");
        sfarNeighborhoods4.put("St. Francis Wood", "4G");
        sfarNeighborhoods4.put("Sunnyside", "4S");
        sfarNeighborhoods4.put("West Portal", "4T");
        sfarNeighborhoods4.put("Westwood Highlands", "4P");
        sfarNeighborhoods4.put("Westwood Park", "4R");
        this.neighborhoodTypeOptions.put("District 4", sfarNeighborhoods4);

        LinkedHashMap<String, String> sfarNeighborhoods5 = new LinkedHashMap<>();
        sfarNeighborhoods5.put("Buena Vista / Ashbury Heights", "5F");
        sfarNeighborhoods5.put("Clarendon Heights", "5H");
        sfarNeighborhoods5.put("Cole Valley/Parnassus Heights", "5E");
        sfarNeighborhoods5.put("Corona Heights", "5G");
        sfarNeighborhoods5.put("Duboce Triangle", "5J");
        sfarNeighborhoods5.put("Eureka Valley/Dolores Heights", "5K");
        sfarNeighborhoods5.put("Glen Park", "5A");
        sfarNeighborhoods5.put("Haight Ashbury", "5B");
        sfarNeighborhoods5.put("Mission Dolores", "5M");
        sfarNeighborhoods5.put("Noe Valley", "5C");
        sfarNeighborhoods5.put("Twin Peaks", "5D");
        this.neighborhoodTypeOptions.put("District 5", sfarNeighborhoods5);

        LinkedHashMap<String, String> sfarNeighborhoods6 = new LinkedHashMap<>();
        sfarNeighborhoods6.put("Alamo Square", "6E");
        sfarNeighborhoods6.put("Anza Vista", "6A");
        sfarNeighborhoods6.put("Hayes Valley", "6B");
        sfarNeighborhoods6.put("Lower Pacific Heights", "6C");
        sfarNeighborhoods6.put("North Panhandle", "6F");
        sfarNeighborhoods6.put("Western Addition", "6D");
        this.neighborhoodTypeOptions.put("District 6", sfarNeighborhoods6);

        LinkedHashMap<String, String> sfarNeighborhoods7 = new LinkedHashMap<>();
        sfarNeighborhoods7.put("Cow Hollow", "7D");
        sfarNeighborhoods7.put("Marina", "7A");
        sfarNeighborhoods7.put("Pacific Heights", "7B");
        sfarNeighborhoods7.put("Presidio Heights", "7C");
        this.neighborhoodTypeOptions.put("District 7", sfarNeighborhoods7);

        LinkedHashMap<String, String> sfarNeighborhoods8 = new LinkedHashMap<>();
        sfarNeighborhoods8.put("Downtown", "8A");
        sfarNeighborhoods8.put("Financial District/Barbary Coast", "8B");
        sfarNeighborhoods8.put("Nob Hill", "8C");
        sfarNeighborhoods8.put("North Beach", "8D");
        sfarNeighborhoods8.put("North Waterfront", "8H");
        sfarNeighborhoods8.put("Russian Hill", "8E");
        sfarNeighborhoods8.put("Telegraph Hill", "8G");
        sfarNeighborhoods8.put("Tenderloin", "8J");
        sfarNeighborhoods8.put("Van Ness/Civic Center", "8F");
        this.neighborhoodTypeOptions.put("District 8", sfarNeighborhoods8);

        LinkedHashMap<String, String> sfarNeighborhoods9 = new LinkedHashMap<>();
        sfarNeighborhoods9.put("Bernal Heights", "9A");
        sfarNeighborhoods9.put("Central Waterfront/Dogpatch", "9J");
        sfarNeighborhoods9.put("Inner Mission", "9C");
        sfarNeighborhoods9.put("Mission Bay", "9D");
        sfarNeighborhoods9.put("Potrero Hill", "9E");
        sfarNeighborhoods9.put("South Beach", "9H");
        sfarNeighborhoods9.put("South of Market", "9F");
        sfarNeighborhoods9.put("Yerba Buena", "9G");
        this.neighborhoodTypeOptions.put("District 9", sfarNeighborhoods9);

        LinkedHashMap<String, String> sfarNeighborhoods10 = new LinkedHashMap<>();
        sfarNeighborhoods10.put("Bayview", "10A");
        sfarNeighborhoods10.put("Bayview Heights", "10K");
        sfarNeighborhoods10.put("Candlestick Point", "10M");
        sfarNeighborhoods10.put("Crocker Amazon", "10B");
        sfarNeighborhoods10.put("Excelsior", "10C");
        sfarNeighborhoods10.put("Hunters Point", "10J");
        sfarNeighborhoods10.put("Little Hollywood", "10N");
        sfarNeighborhoods10.put("Mission Terrace", "10H");
        sfarNeighborhoods10.put("Outer Mission", "10D");
        sfarNeighborhoods10.put("Portola", "10F");
        sfarNeighborhoods10.put("Silver Terrace", "10G");
        sfarNeighborhoods10.put("Visitacion Valley", "10E");
        this.neighborhoodTypeOptions.put("District 10", sfarNeighborhoods10);
    }

    /**
     * Fills the code-to-UUID map. The first four puts, USD, CAD, EUR and AED, come before the
     * alphabetical run, and the LinkedHashMap keeps that order for display. Each UUID is parsed
     * with UUID.fromString, which throws IllegalArgumentException on a malformed string, so a typo
     * in an added line fails when the object is constructed, inside getInstance.
     */
    private void setCurrencyTypeOptions() {
        //  ISO 4217 Codes

        currencyTypeOptions.put("USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"));
        currencyTypeOptions.put("CAD", UUID.fromString("1C32D81E-57C4-11E3-8B35-C7986188709B"));
        currencyTypeOptions.put("EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"));
        currencyTypeOptions.put("AED", UUID.fromString("21B75292-57C4-11E3-B047-D0986188709B"));
        currencyTypeOptions.put("AFN", UUID.fromString("35074CC8-62D7-43DA-A2E8-9FD1A870B1BB"));
        currencyTypeOptions.put("ALL", UUID.fromString("AF3867B1-C808-447E-9874-C0E55C08EE98"));
        currencyTypeOptions.put("AMD", UUID.fromString("4FBC4820-360C-44AA-9932-6ADB9A741355"));
        currencyTypeOptions.put("ANG", UUID.fromString("4B877BFF-AE81-4A44-A7F3-F8C4DF7DBEC4"));
        currencyTypeOptions.put("AOA", UUID.fromString("041D0DBC-84F0-48CB-8B66-DDC7A9CC4B70"));
        currencyTypeOptions.put("ARS", UUID.fromString("23BE598C-57C4-11E3-AB55-D1986188709B"));
        currencyTypeOptions.put("AUD", UUID.fromString("271C7DD4-57C4-11E3-A267-D2986188709B"));
        currencyTypeOptions.put("AWG", UUID.fromString("5184F064-5036-4A26-A258-A1C0F21E9C76"));
        currencyTypeOptions.put("AZN", UUID.fromString("28CF282A-57C4-11E3-9BDA-D3986188709B"));
        currencyTypeOptions.put("BAM", UUID.fromString("2B0418B2-57C4-11E3-8746-D4986188709B"));
        currencyTypeOptions.put("BBD", UUID.fromString("963D229F-4B31-4D46-A371-B14D3B26264C"));
        currencyTypeOptions.put("BDT", UUID.fromString("D1024A9D-DEBC-4AFE-82F0-4893B3235375"));
        currencyTypeOptions.put("BGN", UUID.fromString("BAAC2BD9-0E06-43D0-BDA9-624B7330ABD8"));
        currencyTypeOptions.put("BHD", UUID.fromString("AAA4B5E2-FB6A-4149-8EFB-9E270A1B06A4"));
        currencyTypeOptions.put("BIF", UUID.fromString("355F738A-5AFB-42EF-8299-6D330051C797"));
        currencyTypeOptions.put("BMD", UUID.fromString("7E08E2B6-EB42-478A-9DC3-FE2DE8042977"));
        currencyTypeOptions.put("BND", UUID.fromString("CE85462C-4A0C-492A-9613-CD7BC4FF833F"));
        currencyTypeOptions.put("BOB", UUID.fromString("09A78170-9552-46A1-B0CB-3BA349E0E9BC"));
        currencyTypeOptions.put("BRL", UUID.fromString("2D310AF0-57C4-11E3-A123-D5986188709B"));
        currencyTypeOptions.put("BSD", UUID.fromString("D17C76E6-4270-41F6-8A9E-4B59CE73E57F"));
        currencyTypeOptions.put("BTN", UUID.fromString("D50089EE-F3F6-4CC7-A18C-17194E9972B3"));
        currencyTypeOptions.put("BWP", UUID.fromString("2EC8702E-57C4-11E3-8DC1-D6986188709B"));
        currencyTypeOptions.put("BYN", UUID.fromString("DC987AAD-F165-41C5-8365-D5A6A0F63218"));
        currencyTypeOptions.put("BZD", UUID.fromString("5BBED400-B548-48F9-9DC0-8AA4075DED9E"));
        currencyTypeOptions.put("CDF", UUID.fromString("DA774E92-203E-40C9-B812-67AF81BA2B49"));
        currencyTypeOptions.put("CHF", UUID.fromString("30774FBC-57C4-11E3-A88C-D7986188709B"));
        currencyTypeOptions.put("CLP", UUID.fromString("32262BBC-57C4-11E3-8F9C-DB986188709B"));
        currencyTypeOptions.put("CNY", UUID.fromString("34A8054A-57C4-11E3-97EF-DC986188709B"));
        currencyTypeOptions.put("COP", UUID.fromString("364B68E2-57C4-11E3-BA6C-DD986188709B"));
        currencyTypeOptions.put("CRC", UUID.fromString("9CCE41FF-778B-4856-A51B-B4C877D6E1D1"));
        currencyTypeOptions.put("CUC", UUID.fromString("78C847E0-CCC5-455B-AEFB-D59649E3B223"));
        currencyTypeOptions.put("CUP", UUID.fromString("00EA1CFA-71A2-4AC6-BD46-B130EE10EDD2"));
        currencyTypeOptions.put("CVE", UUID.fromString("38ACF1A0-57C4-11E3-A1A2-00996188709B"));
        currencyTypeOptions.put("CZK", UUID.fromString("3A880370-57C4-11E3-9197-01996188709B"));
        currencyTypeOptions.put("DJF", UUID.fromString("542467E0-D048-4787-82D7-C201977950E5"));
        currencyTypeOptions.put("DKK", UUID.fromString("3C3CC476-57C4-11E3-9560-02996188709B"));
        currencyTypeOptions.put("DOP", UUID.fromString("B5CB9D89-A2AF-4A28-A1AA-757AED93587A"));
        currencyTypeOptions.put("DZD", UUID.fromString("B18CD23C-AE01-443C-9994-94F685460D0A"));
        currencyTypeOptions.put("EGP", UUID.fromString("3DEF937A-57C4-11E3-819B-03996188709B"));
        currencyTypeOptions.put("ERN", UUID.fromString("71CEEEFA-64EA-47F9-8001-DE6465D87945"));
        currencyTypeOptions.put("ETB", UUID.fromString("4273B4B1-B64E-4FFC-A410-F9AFF5692FCB"));
        currencyTypeOptions.put("FJD", UUID.fromString("174F03D7-9266-48C3-B67F-63D03BFE4198"));
        currencyTypeOptions.put("FKP", UUID.fromString("EFECB1E6-51B6-4C7C-B5E4-DC0A08DBB1E1"));
        currencyTypeOptions.put("GBP", UUID.fromString("402F86FE-57C4-11E3-9690-04996188709B"));
        currencyTypeOptions.put("GEL", UUID.fromString("644E6A8C-4CCA-46DF-AFAC-55DF06C9CA58"));
        currencyTypeOptions.put("GGP", UUID.fromString("D013F8A8-6B8D-47F2-BB2D-E25E0164448A"));
        currencyTypeOptions.put("GHS", UUID.fromString("6ABCF735-CCDE-4DC4-A699-4E8E8C66677D"));
        currencyTypeOptions.put("GIP", UUID.fromString("E70740D8-14E8-48C7-BCD7-DF977D00FA5B"));
        currencyTypeOptions.put("GMD", UUID.fromString("E901DF43-6FA4-4FAC-96B1-4DF9CBE575EA"));
        currencyTypeOptions.put("GNF", UUID.fromString("E113A328-EE02-4C5C-B319-F615E305C9A0"));
        currencyTypeOptions.put("GTQ", UUID.fromString("CC0A48C4-A970-446C-9487-F82AF322C59C"));
        currencyTypeOptions.put("GYD", UUID.fromString("EBAE43D8-69E6-43BE-9F18-925EDCE606FC"));
        currencyTypeOptions.put("HKD", UUID.fromString("762E8BE6-E78D-49DB-97A8-2009F015244E"));
        currencyTypeOptions.put("HNL", UUID.fromString("B23ED0A7-4B76-4824-A742-A1CE43C501AF"));
        currencyTypeOptions.put("HRK", UUID.fromString("421B9444-57C4-11E3-BCF5-05996188709B"));
        currencyTypeOptions.put("HTG", UUID.fromString("A4648BEF-E77D-4FA9-9EE4-A1C491006056"));
        currencyTypeOptions.put("HUF", UUID.fromString("6CCB6A2A-00C9-49DF-8401-C3A9132C901D"));
        currencyTypeOptions.put("IDR", UUID.fromString("71E79873-EC42-4DBA-AEA3-72B61B0E6A2B"));
        currencyTypeOptions.put("ILS", UUID.fromString("439C37CE-57C4-11E3-998C-09996188709B"));
        currencyTypeOptions.put("IMP", UUID.fromString("0BD0DC47-993F-4CB2-A5F1-C2698BB19ADB"));
        currencyTypeOptions.put("INR", UUID.fromString("45575F9E-57C4-11E3-99F3-0A996188709B"));
        currencyTypeOptions.put("IQD", UUID.fromString("418F7B30-C556-4154-B79E-F1382CF2E14D"));
        currencyTypeOptions.put("IRR", UUID.fromString("969FA1BF-FDFD-4565-8C94-E4EB3DF01F5B"));
        currencyTypeOptions.put("ISK", UUID.fromString("476C1018-57C4-11E3-A9FC-0B996188709B"));
        currencyTypeOptions.put("JEP", UUID.fromString("8B6AFAAE-E3E1-4CD9-9060-075E2974F0B6"));
        currencyTypeOptions.put("JMD", UUID.fromString("79270C9A-9904-4398-BDA9-2EAEE86B26D2"));
        currencyTypeOptions.put("JOD", UUID.fromString("C339B194-9A00-4C67-B8D2-C3EDCEFF2A66"));
        currencyTypeOptions.put("JPY", UUID.fromString("49376FC8-57C4-11E3-A5C7-0C996188709B"));
        currencyTypeOptions.put("KES", UUID.fromString("5E74555D-2BD8-4138-8CA6-C6299F497C68"));
        currencyTypeOptions.put("KGS", UUID.fromString("F16D5306-F0B4-4B55-878F-9E84D943C28E"));
        currencyTypeOptions.put("KHR", UUID.fromString("2904A9AB-8DD4-4526-AA7C-AAFBBC00395E"));
        currencyTypeOptions.put("KMF", UUID.fromString("FA21DCB9-6E3E-4C12-BB27-4030EC457325"));
        currencyTypeOptions.put("KPW", UUID.fromString("E878B8A0-07D2-4329-80BE-7F7FB3E072D6"));
        currencyTypeOptions.put("KRW", UUID.fromString("4ABE4204-57C4-11E3-AEA9-0D996188709B"));
        currencyTypeOptions.put("KWD", UUID.fromString("4C5C4192-57C4-11E3-AA29-0E996188709B"));
        currencyTypeOptions.put("KYD", UUID.fromString("58D1E36D-E717-4EAC-9D83-A5C6A76789A6"));
        currencyTypeOptions.put("KZT", UUID.fromString("43960838-22F6-4C51-A830-84C315A75610"));
        currencyTypeOptions.put("LAK", UUID.fromString("D950CFC0-1EB2-4C0B-895B-EFFE6B418651"));
        currencyTypeOptions.put("LBP", UUID.fromString("4E026698-57C4-11E3-813A-0F996188709B"));
        currencyTypeOptions.put("LKR", UUID.fromString("86C7792D-70EA-49D2-A3C3-488F09682526"));
        currencyTypeOptions.put("LRD", UUID.fromString("5854ADD6-65EE-4C21-9651-9660E1CC7A22"));
        currencyTypeOptions.put("LSL", UUID.fromString("1A581A68-596F-4C74-922A-F774A79868FD"));
        currencyTypeOptions.put("LYD", UUID.fromString("08F3F661-6F6E-4064-8166-8D6AB5A51389"));
        currencyTypeOptions.put("MAD", UUID.fromString("4F8C15FE-57C4-11E3-B056-10996188709B"));
        currencyTypeOptions.put("MDL", UUID.fromString("DF66DA07-35A2-4A29-BF51-D89C7B8CF1C0"));
        currencyTypeOptions.put("MGA", UUID.fromString("9F56F7E1-E077-4547-9447-0B60F8C2F58D"));
        currencyTypeOptions.put("MKD", UUID.fromString("A6B05143-B185-4524-9F5C-EA485EDD3DFE"));
        currencyTypeOptions.put("MMK", UUID.fromString("2366B15F-2999-4112-8A52-FC24136FD432"));
        currencyTypeOptions.put("MNT", UUID.fromString("7D39B34F-298D-47B5-9544-B5137F3E3A26"));
        currencyTypeOptions.put("MOP", UUID.fromString("C01B8CE3-5F1C-4EB3-8A72-AFEA404C4D7D"));
        currencyTypeOptions.put("MRO", UUID.fromString("4218C7C7-6AAE-4B8C-A73B-06B202540878"));
        currencyTypeOptions.put("MRU", UUID.fromString("8569CED5-F85B-4214-93C9-32495FF1F69B"));
        currencyTypeOptions.put("MUR", UUID.fromString("515154BC-57C4-11E3-8326-11996188709B"));
        currencyTypeOptions.put("MVR", UUID.fromString("A84093B9-EDE0-4A14-B414-165DE74DE481"));
        currencyTypeOptions.put("MWK", UUID.fromString("AF1CD06B-840F-41CD-87D5-A85C96A5FA44"));
        currencyTypeOptions.put("MXN", UUID.fromString("53A184D0-57C4-11E3-9512-12996188709B"));
        currencyTypeOptions.put("MYR", UUID.fromString("896C01AF-5B20-4300-8ECF-85B39DDBA6FA"));
        currencyTypeOptions.put("MZN", UUID.fromString("5635B84C-57C4-11E3-83A4-16996188709B"));
        currencyTypeOptions.put("NAD", UUID.fromString("584DFC34-57C4-11E3-A18D-17996188709B"));
        currencyTypeOptions.put("NGN", UUID.fromString("30975DE5-D503-48E3-90CF-54EC762F5382"));
        currencyTypeOptions.put("NIO", UUID.fromString("462EE131-A248-46B9-9E46-0FD52B5A1B23"));
        currencyTypeOptions.put("NOK", UUID.fromString("59D86CBA-57C4-11E3-B209-18996188709B"));
        currencyTypeOptions.put("NPR", UUID.fromString("0E9156BB-FD46-4C65-AD16-BF002C55162B"));
        currencyTypeOptions.put("NZD", UUID.fromString("5B8BB396-57C4-11E3-8FD7-19996188709B"));
        currencyTypeOptions.put("OMR", UUID.fromString("F5FC2170-96CF-40ED-89CF-0FF3DD205AD9"));
        currencyTypeOptions.put("PAB", UUID.fromString("54469043-BB83-4885-A00E-A40DCBCC2700"));
        currencyTypeOptions.put("PEN", UUID.fromString("5D227190-57C4-11E3-8447-1A996188709B"));
        currencyTypeOptions.put("PGK", UUID.fromString("E3CF77C0-3EDF-480B-87CA-77DA05E6E735"));
        currencyTypeOptions.put("PHP", UUID.fromString("5EA971C6-57C4-11E3-9C07-1D996188709B"));
        currencyTypeOptions.put("PKR", UUID.fromString("7B98CB05-06C3-4640-BAF8-DF484F47E3BC"));
        currencyTypeOptions.put("PLN", UUID.fromString("6030B43C-57C4-11E3-8170-1F996188709B"));
        currencyTypeOptions.put("PRB", UUID.fromString("632F83C4-B398-4C08-82D7-FE530977EEB6"));
        currencyTypeOptions.put("PYG", UUID.fromString("5EFCE7AE-F801-46DB-BDA1-93DC8F55C115"));
        currencyTypeOptions.put("QAR", UUID.fromString("6188DA89-A94C-488F-B1B1-E51185D86E1B"));
        currencyTypeOptions.put("RON", UUID.fromString("19C21628-BA48-4F60-8399-6AC8D48F6E9B"));
        currencyTypeOptions.put("RSD", UUID.fromString("8F68D429-FD38-4899-A915-2B35E8CA5210"));
        currencyTypeOptions.put("RUB", UUID.fromString("62316236-57C4-11E3-90A4-23996188709B"));
        currencyTypeOptions.put("RWF", UUID.fromString("F38E4F74-3556-4E0D-8090-D54CAC57D58E"));
        currencyTypeOptions.put("SAR", UUID.fromString("D385FB5D-5734-4D2A-82C7-C31DA042114D"));
        currencyTypeOptions.put("SBD", UUID.fromString("363B6C7B-66C8-4A29-8B33-E00D01238DA6"));
        currencyTypeOptions.put("SCR", UUID.fromString("6723B3F2-57C4-11E3-A9D8-29996188709B"));
        currencyTypeOptions.put("SDG", UUID.fromString("DA06F778-2131-4C8E-8361-9AF860C88122"));
        currencyTypeOptions.put("SEK", UUID.fromString("69968614-57C4-11E3-A655-2A996188709B"));
        currencyTypeOptions.put("SGD", UUID.fromString("8D55C7DD-D545-4A83-9439-69F7407DCF76"));
        currencyTypeOptions.put("SHP", UUID.fromString("58489927-5FC7-406B-B181-9CD58EA0D6AD"));
        currencyTypeOptions.put("SLL", UUID.fromString("A902942D-CF2F-4663-A2C9-7DD8CF8553B5"));
        currencyTypeOptions.put("SOS", UUID.fromString("D001DAEF-5B00-449C-815A-0E18083F6E92"));
        currencyTypeOptions.put("SRD", UUID.fromString("61E29729-E851-44A7-95D1-196BD0E9E2E8"));
        currencyTypeOptions.put("SSP", UUID.fromString("316D413A-EB42-477E-A77A-2AC4621FA6DF"));
        currencyTypeOptions.put("STD", UUID.fromString("8F3AF822-54D4-4D48-8D92-C4C50DBFF785"));
        currencyTypeOptions.put("SYP", UUID.fromString("F386369C-DC73-4E2C-9F84-3B05D656B5FE"));
        currencyTypeOptions.put("SZL", UUID.fromString("F9C9D402-D63E-4629-A8B6-F2B463DEA52C"));
        currencyTypeOptions.put("THB", UUID.fromString("6B4C01BE-57C4-11E3-A89D-2B996188709B"));
        currencyTypeOptions.put("TJS", UUID.fromString("9F9E1C3A-0BAA-4421-A1CE-10883C8588D5"));
        currencyTypeOptions.put("TMT", UUID.fromString("F071B3BC-CE36-4575-B642-3F09227B56A4"));
        currencyTypeOptions.put("TND", UUID.fromString("B5DAEFA9-EA54-4FDF-BD6D-D190A848607E"));
        currencyTypeOptions.put("TOP", UUID.fromString("C6EE712E-0959-4EEF-A906-CE97CD8C3EE2"));
        currencyTypeOptions.put("TRY", UUID.fromString("C1C6D163-7AFD-456C-8293-639F59A9D0F0"));
        currencyTypeOptions.put("TTD", UUID.fromString("7DD589EA-C678-4265-BA49-9E12DAF0F58E"));
        currencyTypeOptions.put("TVD", UUID.fromString("8F56C701-AB80-4D94-B460-F0FD8FC3DC86"));
        currencyTypeOptions.put("TWD", UUID.fromString("4A7E7519-0FDB-44F3-8853-814DD2E9F4D8"));
        currencyTypeOptions.put("TZS", UUID.fromString("70040244-4C0C-4AB0-9C5D-D1DFB3BFA0C7"));
        currencyTypeOptions.put("UAH", UUID.fromString("3C605747-4FD1-436D-AF09-BC764F3F953A"));
        currencyTypeOptions.put("UGX", UUID.fromString("6CF8FD14-57C4-11E3-A850-2C996188709B"));
        currencyTypeOptions.put("UYU", UUID.fromString("CC089271-DF7F-4253-9852-85D3BA941228"));
        currencyTypeOptions.put("UZS", UUID.fromString("57DB825A-038D-42DB-909E-4EBEE0F45731"));
        currencyTypeOptions.put("VEF", UUID.fromString("5A159237-5856-4E92-BD6C-7692E0B8E155"));
        currencyTypeOptions.put("VND", UUID.fromString("3D7D0D5A-C269-4323-B37D-D4A6DC26AE78"));
        currencyTypeOptions.put("VUV", UUID.fromString("CDA62FF8-2540-4CAC-8ADA-4A8AE1E968F4"));
        currencyTypeOptions.put("WST", UUID.fromString("EAA7A4DD-1E12-4547-9DBA-19F10AA18F81"));
        currencyTypeOptions.put("XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"));
        currencyTypeOptions.put("XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"));
        currencyTypeOptions.put("XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"));
        currencyTypeOptions.put("XPF", UUID.fromString("1C5FB0E3-C917-4E07-8684-8847BB73D789"));
        currencyTypeOptions.put("YER", UUID.fromString("C642AEF3-F3E8-43B2-9D09-FA1FD6D6093C"));
        currencyTypeOptions.put("ZAR", UUID.fromString("6EC532B6-57C4-11E3-9779-31996188709B"));
        currencyTypeOptions.put("ZMW", UUID.fromString("F380F883-53FE-4119-BD6E-AD6A555B5831"));
        currencyTypeOptions.put("ZWD", UUID.fromString("7098D1A6-57C4-11E3-8171-32996188709B"));
    }

    /**
     * Maps a UUID back to its code by scanning the stored map in insertion order and returning the
     * first key whose value equals it, or null if none does. The argument must not be null, since
     * equals is called on it. It reads the full stored map whatever the login type; the MIAMI-only
     * map reuses the same USD UUID, so that value still resolves to "USD". Each call makes one
     * pass over the map.
     */
    public String currencyTypeForId(UUID listingId) {

        for (String key : currencyTypeOptions.keySet()) {
            // UUID.equals compares the parsed 128-bit value, so upper- or lower-case hex in the
            // source strings makes no difference once parsed.
            if (listingId.equals(currencyTypeOptions.get(key))) {
                return key;
            }
        }

        return null;
    }

    /**
     * Returns the stored map itself: filled only for SFAR and empty for other types. The null
     * branch would create a HashMap without the display order the stored LinkedHashMap keeps, but
     * in the shown code the field is never set to null, so that branch is not reached.
     */
    public Map<String, String> getDirectionsMap() {
        if (directionOptions == null) {
            directionOptions = new HashMap<>();
        }

        return directionOptions;
    }


    /**
     * Returns the stored suffix map itself, filled only for SFAR. The null branch behaves as in
     * getDirectionsMap and is likewise not reached in the shown code.
     */
    public Map<String, String> getSuffixOptions() {
        if (suffixOptions == null) {
            suffixOptions = new HashMap<String, String>();
        }

        return suffixOptions;
    }

    /**
     * "Please Select" is put first, so a picker built from this LinkedHashMap shows it at the top.
     * The eight compass entries follow in alphabetical order of label.
     */
    private void setDirectionsMap() {
        if (directionOptions == null) {
            directionOptions = new HashMap<String, String>();
        }
        directionOptions.put("Please Select", "");
        directionOptions.put("East", "E");
        directionOptions.put("North", "N");
        directionOptions.put("Northeast", "NE");
        directionOptions.put("Northwest", "NW");
        directionOptions.put("South", "S");
        directionOptions.put("Southeast", "SE");
        directionOptions.put("Southwest", "SW");
        directionOptions.put("West", "W");
    }

    /**
     * Eleven labels mapped to codes 633 to 643 in order. This runs once per object, from
     * initialize, for every login type.
     */
    private void setCommercialPropertyTypes() {
        commercialPropertyTypeOptions.put("Agricultural", "633");
        commercialPropertyTypeOptions.put("Hotel/Hospitality", "634");
        commercialPropertyTypeOptions.put("Industrial", "635");
        commercialPropertyTypeOptions.put("Investment/Income Property", "636");
        commercialPropertyTypeOptions.put("Land/Development", "637");
        commercialPropertyTypeOptions.put("Multi Family", "638");
        commercialPropertyTypeOptions.put("Office", "639");
        commercialPropertyTypeOptions.put("Recreational", "640");
        commercialPropertyTypeOptions.put("Retail", "641");
        commercialPropertyTypeOptions.put("Senior Housing", "642");
        commercialPropertyTypeOptions.put("Health Care", "643");
    }

    /**
     * Three transaction labels mapped to the codes "1", "2" and "3". As with the commercial types,
     * the values are strings, not numbers.
     */
    private void setCommercialTransactionTypes() {
        commercialTransactionTypeOptions.put("Buy", "1");
        commercialTransactionTypeOptions.put("Sell", "2");
        commercialTransactionTypeOptions.put("Lease", "3");
    }

    /**
     * "Please Select" comes first, then label-to-abbreviation pairs, mostly in label order, with
     * "N/A" put between "Trail" and "Way". Some values equal their labels, such as "Hwy" and
     * "Way".
     */
    private void setSuffixOptions() {

        if (suffixOptions == null) {
            suffixOptions = new HashMap<String, String>();
        }
        suffixOptions.put("Please Select", "");
        suffixOptions.put("Alley", "Aly");
        suffixOptions.put("Avenue", "Ave");
        suffixOptions.put("Boulevard", "Blvd");
        suffixOptions.put("Circle", "Cir");
        suffixOptions.put("Court", "Ct");
        suffixOptions.put("Drive", "Dr");
        suffixOptions.put("Hills", "Hls");
        suffixOptions.put("Hwy", "Hwy");
        suffixOptions.put("Lane", "Ln");
        suffixOptions.put("Loop", "Lp");
        suffixOptions.put("Park", "Pk");
        suffixOptions.put("Parkway", "Pkwy");
        suffixOptions.put("Place", "Pl");
        suffixOptions.put("Plaza", "Plz");
        suffixOptions.put("Road", "Rd");
        suffixOptions.put("Square", "Sq");
        suffixOptions.put("Street", "St");
        suffixOptions.put("Terrace", "Ter");
        suffixOptions.put("Trail", "Trl");
        suffixOptions.put("N/A", "Unkn");
        suffixOptions.put("Way", "Way");
    }

    /**
     * Returns the stored list itself. setRemaxGroupOptions assigns a new list during initialize,
     * so a list taken from an earlier object is not updated. After getInstance builds a new
     * object, callers have to fetch the list again to see that object's entries.
     */
    public List<RemaxAgentGroup> getRemaxGroupOptions() {
        if (remaxAgentSearchGroups == null) {
            remaxAgentSearchGroups = new ArrayList<>();
        }

        return remaxAgentSearchGroups;
    }

    /**
     * Every login type gets this same list: two leading entries, a firm-wide one and a commercial
     * group, followed by country entries in alphabetical order of name. Each RemaxAgentGroup is
     * built from a display name, a lowercase identifier, an Enums.RemaxGroupOptionType value and a
     * three-letter code, which a few entries leave empty.
     */
    private void setRemaxGroupOptions() {

        // Any existing list, including the one clearOptionsData just emptied, is replaced by a new
        // one here rather than reused. The adds below therefore go into a list that no earlier
        // caller holds.
        if (remaxAgentSearchGroups != null) {
            remaxAgentSearchGroups = new ArrayList<>();
        }
        // The first two entries use the option types Firm and Group and carry no code. Every later
        // entry uses Country.
        remaxAgentSearchGroups.add(new RemaxAgentGroup("All RE/MAX Agents", "remax", Enums.RemaxGroupOptionType.Firm, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("All RE/MAX Commercial Agents", "remax-commercial", Enums.RemaxGroupOptionType.Group, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Albania", "remaxalbania", Enums.RemaxGroupOptionType.Country, "ALB"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Argentina", "remaxargentina", Enums.RemaxGroupOptionType.Country, "ARG"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Armenia", "remaxarmenia", Enums.RemaxGroupOptionType.Country, "ARM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Aruba", "remaxaruba", Enums.RemaxGroupOptionType.Country, "ABW"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Australia", "remaxaustralia", Enums.RemaxGroupOptionType.Country, "AUS"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Austria", "remaxaustria", Enums.RemaxGroupOptionType.Country, "AUT"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Azerbaijan", "remaxazerbaijan", Enums.RemaxGroupOptionType.Country, "AZE"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Bahrain", "remaxbahrain", Enums.RemaxGroupOptionType.Country, "BHR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Belarus", "remaxbelarus", Enums.RemaxGroupOptionType.Country, "BLR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Belize", "remaxbelize", Enums.RemaxGroupOptionType.Country, "BLZ"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Bolivia", "remaxbolivia", Enums.RemaxGroupOptionType.Country, "BOL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Bonaire, St Est. and Saba", "remaxbonaire", Enums.RemaxGroupOptionType.Country, "BES"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Bosnia & Herzegovina", "remaxbosniaherzegovina", Enums.RemaxGroupOptionType.Country, "BIH"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Botswana", "remaxbotswana", Enums.RemaxGroupOptionType.Country, "BWA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Brazil", "remaxbrazil", Enums.RemaxGroupOptionType.Country, "BRA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("British Virgin Islands", "remaxbritishvirginislands", Enums.RemaxGroupOptionType.Country, "VGB"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Bulgaria", "remaxbulgaria", Enums.RemaxGroupOptionType.Country, "BGR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Canada", "remaxcanada", Enums.RemaxGroupOptionType.Country, "CAN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Cayman Islands", "remaxcaymanislands", Enums.RemaxGroupOptionType.Country, "CYM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Chile", "remaxchile", Enums.RemaxGroupOptionType.Country, "CHL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("China", "remaxchina", Enums.RemaxGroupOptionType.Country, "CHN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Colombia", "remaxcolombia", Enums.RemaxGroupOptionType.Country, "COL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Costa Rica", "remaxcostarica", Enums.RemaxGroupOptionType.Country, "CRI"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Croatia", "remaxcroatia", Enums.RemaxGroupOptionType.Country, "HRV"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Curacao", "remaxcuracao", Enums.RemaxGroupOptionType.Country, "CUW"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Cyprus", "remaxcyprus", Enums.RemaxGroupOptionType.Country, "CYP"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Czech Republic", "remaxczechrepublic", Enums.RemaxGroupOptionType.Country, "CZE"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Dominica", "remaxdominica", Enums.RemaxGroupOptionType.Country, "DMA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Dominican Republic", "remaxdominicanrepublic", Enums.RemaxGroupOptionType.Country, "DOM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Ecuador", "remaxecuador", Enums.RemaxGroupOptionType.Country, "ECU"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Egypt", "remaxegypt", Enums.RemaxGroupOptionType.Country, "EGY"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("El Salvador", "remaxelsalvador", Enums.RemaxGroupOptionType.Country, "SLV"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("England", "remaxengland", Enums.RemaxGroupOptionType.Country, "ENG"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Estonia", "remaxestonia", Enums.RemaxGroupOptionType.Country, "EST"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Finland", "remaxfinland", Enums.RemaxGroupOptionType.Country, "FIN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("France", "remaxfrance", Enums.RemaxGroupOptionType.Country, "FRA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Georgia", "remaxgeorgia", Enums.RemaxGroupOptionType.Country, "GEO"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Germany", "remaxgermany", Enums.RemaxGroupOptionType.Country, "DEU"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Ghana", "remaxghana", Enums.RemaxGroupOptionType.Country, "GHA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Gibraltar", "remaxgibraltar", Enums.RemaxGroupOptionType.Country, "GIB"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Greece", "remaxgreece", Enums.RemaxGroupOptionType.Country, "GRC"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Grenada", "remaxgrenada", Enums.RemaxGroupOptionType.Country, "GRD"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Guam", "remaxguam", Enums.RemaxGroupOptionType.Country, "GUM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Guatemala", "remaxguatemala", Enums.RemaxGroupOptionType.Country, "GTM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Honduras", "remaxhonduras", Enums.RemaxGroupOptionType.Country, "HND"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Hungary", "remaxhungary", Enums.RemaxGroupOptionType.Country, "HUN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Iceland", "remaxiceland", Enums.RemaxGroupOptionType.Country, "ISL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("India", "remaxindia", Enums.RemaxGroupOptionType.Country, "IND"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Indonesia", "remaxindonesia", Enums.RemaxGroupOptionType.Country, "IDN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Ireland", "remaxireland", Enums.RemaxGroupOptionType.Country, "IRL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Israel", "remaxisrael", Enums.RemaxGroupOptionType.Country, "ISR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Italy", "remaxitaly", Enums.RemaxGroupOptionType.Country, "ITA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Jamaica", "remaxjamaica", Enums.RemaxGroupOptionType.Country, "JAM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Japan", "remaxjapan", Enums.RemaxGroupOptionType.Country, "JPN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Jordan", "remaxjordan", Enums.RemaxGroupOptionType.Country, "JOR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Kenya", "remaxkenya", Enums.RemaxGroupOptionType.Country, "KEN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Korea", "remaxkorea", Enums.RemaxGroupOptionType.Country, "KOR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Kuwait", "remaxkuwait", Enums.RemaxGroupOptionType.Country, "KWT"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Lebanon", "remaxlebanon", Enums.RemaxGroupOptionType.Country, "LBN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Lesotho", "remaxlesotho", Enums.RemaxGroupOptionType.Country, "LSO"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Lithuania", "remaxlithuania", Enums.RemaxGroupOptionType.Country, "LTU"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Luxembourg", "remaxluxembourg", Enums.RemaxGroupOptionType.Country, "LUX"));
        // Malaysia and Ukraine use hyphenated identifiers, unlike the entries around them. The
        // identifiers are literal values and are not derived from the names.
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Malaysia", "remax-malaysia", Enums.RemaxGroupOptionType.Country, "MYS"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Malta", "remaxmalta", Enums.RemaxGroupOptionType.Country, "MLT"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Mauritius", "remaxmauritius", Enums.RemaxGroupOptionType.Country, "MUS"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Mexico", "remaxmexico", Enums.RemaxGroupOptionType.Country, "MEX"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Mongolia", "remaxmongolia", Enums.RemaxGroupOptionType.Country, "MNG"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Morocco", "remaxmorocco", Enums.RemaxGroupOptionType.Country, "MAR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Mozambique", "remaxmozambique", Enums.RemaxGroupOptionType.Country, "MOZ"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Myanmar", "remaxmyanmar", Enums.RemaxGroupOptionType.Country, "MMR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Namibia", "remaxnamibia", Enums.RemaxGroupOptionType.Country, "NAM"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Netherlands", "remaxnetherlands", Enums.RemaxGroupOptionType.Country, "NLD"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("New Zealand", "remaxnewzealand", Enums.RemaxGroupOptionType.Country, "NZL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Nicaragua", "remaxnicaragua", Enums.RemaxGroupOptionType.Country, "NIC"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Nigeria", "remaxnigeria", Enums.RemaxGroupOptionType.Country, "NGA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Northern Mariana Islands", "remaxnorthernmarianaislands", Enums.RemaxGroupOptionType.Country, "MNP"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Norway", "remaxnorway", Enums.RemaxGroupOptionType.Country, "NOR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Oman", "remaxoman", Enums.RemaxGroupOptionType.Country, "OMN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Palau", "remaxpalau", Enums.RemaxGroupOptionType.Country, "PLW"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Panama", "remaxpanama", Enums.RemaxGroupOptionType.Country, "PAN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Paraguay", "remaxparaguay", Enums.RemaxGroupOptionType.Country, "PRY"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Peru", "remaxperu", Enums.RemaxGroupOptionType.Country, "PER"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Philippines", "remaxphilippines", Enums.RemaxGroupOptionType.Country, "PHL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Poland", "remaxpoland", Enums.RemaxGroupOptionType.Country, "POL"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Portugal", "remaxportugal", Enums.RemaxGroupOptionType.Country, "PRT"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Puerto Rico", "remaxpuertorico", Enums.RemaxGroupOptionType.Country, "PRI"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Romania", "remaxromania", Enums.RemaxGroupOptionType.Country, "ROU"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Saudi Arabia", "remaxsaudiarabia", Enums.RemaxGroupOptionType.Country, "SAU"));
        // England and Scotland appear as separate entries next to United Kingdom, and Scotland's
        // code is empty.
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Scotland", "remaxscotland", Enums.RemaxGroupOptionType.Country, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Singapore", "remaxsingapore", Enums.RemaxGroupOptionType.Country, "SGP"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Slovakia", "remaxslovakia", Enums.RemaxGroupOptionType.Country, "SVK"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Slovenia", "remaxslovenia", Enums.RemaxGroupOptionType.Country, "SVN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("South Africa", "remaxsouthafrica", Enums.RemaxGroupOptionType.Country, "ZAF"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Spain", "remaxspain", Enums.RemaxGroupOptionType.Country, "ESP"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Sri Lanka", "remaxsrilanka", Enums.RemaxGroupOptionType.Country, "LKA"));
        // The label contains a non-ASCII character, so the source must be compiled with a matching
        // encoding, such as UTF-8, for the label to come out as written.
        remaxAgentSearchGroups.add(new RemaxAgentGroup("St. Barthélemy", "remaxstbarthelemy", Enums.RemaxGroupOptionType.Country, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("St. Kitts & Nevis", "remaxstkittsnevis", Enums.RemaxGroupOptionType.Country, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("St. Maarten/St. Martin", "remaxstmaartenstmartin", Enums.RemaxGroupOptionType.Country, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("St. Vincent and Grenadines", "remaxstvincentgrenadines", Enums.RemaxGroupOptionType.Country, ""));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Suriname", "remaxsuriname", Enums.RemaxGroupOptionType.Country, "SUR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Swaziland", "remaxswaziland", Enums.RemaxGroupOptionType.Country, "SWZ"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Sweden", "remaxsweden", Enums.RemaxGroupOptionType.Country, "SWE"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Switzerland", "remaxswitzerland", Enums.RemaxGroupOptionType.Country, "CHE"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Tanzania", "remaxtanzania", Enums.RemaxGroupOptionType.Country, "TZA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Thailand", "remaxthailand", Enums.RemaxGroupOptionType.Country, "THA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Tunisia", "remaxtunisia", Enums.RemaxGroupOptionType.Country, "TUN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Turkey", "remaxturkey", Enums.RemaxGroupOptionType.Country, "TUR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Turks & Caicos", "remaxturkscaicos", Enums.RemaxGroupOptionType.Country, "TCA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("U.S. Virgin Islands", "remaxusvirginislands", Enums.RemaxGroupOptionType.Country, "VIR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Uganda", "remaxuganda", Enums.RemaxGroupOptionType.Country, "UGA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Ukraine", "remax-ukraine", Enums.RemaxGroupOptionType.Country, "UKR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("United Arab Emirates", "remaxunitedarabemirates", Enums.RemaxGroupOptionType.Country, "ARE"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("United Kingdom", "remaxunitedkingdom", Enums.RemaxGroupOptionType.Country, "GBR"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("United States", "remaxunitedstates", Enums.RemaxGroupOptionType.Country, "USA"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Uruguay", "remaxuruguay", Enums.RemaxGroupOptionType.Country, "URY"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Venezuela", "remaxvenezuela", Enums.RemaxGroupOptionType.Country, "VEN"));
        remaxAgentSearchGroups.add(new RemaxAgentGroup("Zambia", "remaxzambia", Enums.RemaxGroupOptionType.Country, "ZMB"));

    }

}
