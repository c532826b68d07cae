package com.evneno.reblasts.ConfigurationFiles;

import android.content.Context;

import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.BuildConfig;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Settings of the app flavor (one flavor is built: evneno; ConfigurationManager hands it out) and
 * the per-login-type rules of the listing form. Keys and tokens of outside services are
 * placeholders; server endpoints are relative to ServiceHost.
 */
public class Configuration {

    /**
     * Id of the local news feed group, which the group pickers leave out.
     */
    public static final String localNewsFeedGroupId = "5b3c6f7e-2d41-4a8e-9c1f-0e7d2a6b4c10";
    /**
     * Firm id of the REMAX network; its agents get the direct referral button.
     */
    public static final String remaxFirmIdString = "8f1e2d3c-4b5a-4697-8a1b-2c3d4e5f6a70";

    /**
     * The tabs of the main screen, in the order they are shown. Only enabled tabs get a page.
     * PushLinkNavigationHelper moves to page 0 for the news feed and page 1 for messaging.
     */
    public enum TabFeatures {
        NewsFeed(true),
        InstantMessaging(true),
        Discover(true),
        Leads(true),
        Agents(true),
        Settings(true);

        private final boolean hasEnabled;

        TabFeatures(boolean hasEnabled) {
            this.hasEnabled = hasEnabled;
        }

        public boolean isHasEnabled() {
            return hasEnabled;
        }
    }

    public final String appName = Constants.FLAVOR_EVNENO_CONFIG;
    public final String environment = BuildConfig.DEBUG ? "staging" : "production";
    /**
     * Sent as AppName to the version check.
     */
    public final String appVersionVerifyName = Constants.FLAVOR_EVNENO_CONFIG;
    public final boolean isRegularSignIn = true;

    // Push notification hub (Azure Notification Hubs)
    public final String HubName = "evneno-notifications";
    public final String HubListenConnectionString = "Endpoint=sb://YOUR_HUB_NAMESPACE/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_HUB_LISTEN_KEY";

    /**
     * Prefix of the user's instant message channel; the lower-cased user id follows.
     */
    public final String PusherIMChannel = "evneno-im-";
    public final String MixpanelProjectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";
    public final String FeedbackRecipientEmail = Constants.SUPPORT_EMAIL_CONSTANT;
    public final String LyftClientId = "YOUR_LYFT_CLIENT_ID";
    public final String LyftClientToken = "YOUR_LYFT_CLIENT_TOKEN";

    // Social sign-in through Auth0: client id, domain, connection names, callback scheme
    public final String socialSignInClientId = "YOUR_AUTH0_CLIENT_ID";
    public final String socialSignInName = "login.example";
    public final String socialSignInFacebookName = Enums.LoginType.Facebook.getValue();
    public final String socialSignInLinkedInName = Enums.LoginType.Linkedin.getValue();
    public final String socialSignInMLSName = "mls";
    public final String ssoScheme = BuildConfig.APPLICATION_ID;
    /**
     * Relative to ServiceHost.serviceEnvironmentUrl, like every ServiceEndpoints path.
     */
    public final String authSignInEndPoint = ServiceEndpoints.authServiceSignInOAuth;

    public List<TabFeatures> getTabs() {
        return Arrays.asList(TabFeatures.values());
    }

    /**
     * Sections of the listing form and the rows each shows. Every login type gets price,
     * compensation, details, size, video and description. MLS login types get the MLS status
     * section and their association's location rows; the others get the EVNENO market status
     * (with pre-market expiry) and free location rows. Types that push listings to their MLS
     * (defaultPushToMLSOnCreation) get the push section. A null type is treated as a general
     * sign-in.
     */
    public HashMap<Enums.ListingCreationSection, List<Enums.ListingCreationRow>> listingCreationConfiguration(Enums.LoginType loginType) {
        boolean isMLS = isMLS(loginType);
        HashMap<Enums.ListingCreationSection, List<Enums.ListingCreationRow>> map = new HashMap<>();

        List<Enums.ListingCreationRow> propertyRows = rows(Enums.ListingCreationRow.PropertyStatus, Enums.ListingCreationRow.PropertyTransactionType, Enums.ListingCreationRow.PropertyType);
        if (!isMLS) {
            propertyRows.add(0, Enums.ListingCreationRow.MarketStatusEvneno);
        }
        map.put(Enums.ListingCreationSection.PropertyType, propertyRows);
        map.put(Enums.ListingCreationSection.Price, rows(Enums.ListingCreationRow.Price, Enums.ListingCreationRow.Currency));
        map.put(Enums.ListingCreationSection.Compensation, rows(Enums.ListingCreationRow.CompensationAmount, Enums.ListingCreationRow.CompensationUnit, Enums.ListingCreationRow.CompensationType));
        map.put(Enums.ListingCreationSection.Location, locationRows(loginType, isMLS));
        map.put(Enums.ListingCreationSection.Details, rows(Enums.ListingCreationRow.Bedrooms, Enums.ListingCreationRow.Bathrooms));
        map.put(Enums.ListingCreationSection.UnitSize, rows(Enums.ListingCreationRow.Size, Enums.ListingCreationRow.Unit));
        map.put(Enums.ListingCreationSection.Video, rows(Enums.ListingCreationRow.Video));
        map.put(Enums.ListingCreationSection.ListingDescription, rows(Enums.ListingCreationRow.Description));

        if (isMLS) {
            List<Enums.ListingCreationRow> statusRows = rows(Enums.ListingCreationRow.MarketStatus, Enums.ListingCreationRow.MLSUrl, Enums.ListingCreationRow.MLSId, Enums.ListingCreationRow.YearBuilt);
            if (loginType == Enums.LoginType.BAYEAST || loginType == Enums.LoginType.CCAR) {
                statusRows.add(Enums.ListingCreationRow.ProjectedActiveDate);
            }
            map.put(Enums.ListingCreationSection.ListingStatus, statusRows);
        }

        if (defaultPushToMLSOnCreation(loginType)) {
            List<Enums.ListingCreationRow> pushRows = rows(Enums.ListingCreationRow.ListingPushTitle, Enums.ListingCreationRow.ListingShouldPush, Enums.ListingCreationRow.ListingPushDescription,
                    Enums.ListingCreationRow.ListingPushStreetNumber, Enums.ListingCreationRow.ListingPushDirection, Enums.ListingCreationRow.ListingPushStreetName, Enums.ListingCreationRow.ListingPushSuffix);
            if (loginType == Enums.LoginType.SFAR) {
                pushRows.add(Enums.ListingCreationRow.ClickableDescription);
                pushRows.add(Enums.ListingCreationRow.ListingCustomCounty);
                pushRows.add(Enums.ListingCreationRow.ListingAPN);
            }
            map.put(Enums.ListingCreationSection.ListingPush, pushRows);
        }
        return map;
    }

    /**
     * Rows that must be filled before a listing is saved; each is one of the rows
     * listingCreationConfiguration shows for the same login type.
     */
    public List<Enums.ListingCreationRow> requiredCreationRows(Enums.LoginType loginType) {
        boolean isMLS = isMLS(loginType);
        List<Enums.ListingCreationRow> required = rows(Enums.ListingCreationRow.PropertyStatus, Enums.ListingCreationRow.PropertyTransactionType, Enums.ListingCreationRow.PropertyType,
                Enums.ListingCreationRow.Price, Enums.ListingCreationRow.Currency, Enums.ListingCreationRow.Address);
        if (!isMLS) {
            required.addAll(rows(Enums.ListingCreationRow.MarketStatusEvneno, Enums.ListingCreationRow.ExpirationDateEvneno,
                    Enums.ListingCreationRow.City, Enums.ListingCreationRow.State, Enums.ListingCreationRow.Country));
            return required;
        }
        required.addAll(rows(Enums.ListingCreationRow.Postal, Enums.ListingCreationRow.MarketStatus));
        switch (loginType) {
            case SFAR:
                required.addAll(rows(Enums.ListingCreationRow.NeighborhoodCustom, Enums.ListingCreationRow.ListingCustomCounty, Enums.ListingCreationRow.ListingAPN));
                break;
            case SDAR:
                required.add(Enums.ListingCreationRow.Community);
                break;
            case MIAMI:
                required.addAll(rows(Enums.ListingCreationRow.CustomCity, Enums.ListingCreationRow.NeighborhoodCustom));
                break;
            case BAYEAST:
            case CCAR:
                required.add(Enums.ListingCreationRow.ProjectedActiveDate);
                break;
            default:
                required.add(Enums.ListingCreationRow.City);
                break;
        }
        if (defaultPushToMLSOnCreation(loginType)) {
            required.addAll(rows(Enums.ListingCreationRow.ListingShouldPush, Enums.ListingCreationRow.ListingPushStreetNumber,
                    Enums.ListingCreationRow.ListingPushStreetName, Enums.ListingCreationRow.ListingPushSuffix));
        }
        return required;
    }

    /**
     * Associations whose listings go to their MLS unless the agent says otherwise.
     */
    public static boolean defaultPushToMLSOnCreation(Enums.LoginType loginType) {
        return loginType == Enums.LoginType.SFAR || loginType == Enums.LoginType.MIAMI || loginType == Enums.LoginType.RIAR;
    }

    /**
     * MLS associations number units; other listings have a suite.
     */
    public static String getCustomSuiteName(Enums.LoginType loginType, Context context) {
        return context.getString(isMLS(loginType) ? R.string.listing_unit_title : R.string.listing_suite_title);
    }

    public static String getCustomSuiteHint(Enums.LoginType loginType, Context context) {
        return context.getString(isMLS(loginType) ? R.string.listing_unit_hint : R.string.enter_suite);
    }

    /**
     * Status names of the listing status picker. MLS associations record a sale or a lease as
     * one closing status.
     */
    public static String getListingStatusName(Enums.LoginType loginType, Enums.ListingStatuses status) {
        if (status == Enums.ListingStatuses.Sold) {
            return isMLS(loginType) ? "Sold/Leased" : "Sold";
        }
        return "Active";
    }

    /**
     * Message after a save whose push to the association's MLS failed, naming the association.
     */
    public static String getSSOPushUnsuccessfulString(Enums.LoginType loginType, Context context) {
        String mlsName = loginType != null ? loginType.name() : "MLS";
        return context.getString(R.string.listing_mls_push_unsuccessful, mlsName);
    }

    /**
     * Own listings (list, create, edit) are offered to general and social sign-ins and to the MLS
     * associations; the other networks manage listings elsewhere.
     */
    public static boolean hasMyListingsFeature(Enums.LoginType loginType) {
        return loginType == Enums.LoginType.GENERAL || loginType == Enums.LoginType.Facebook
                || loginType == Enums.LoginType.Linkedin || isMLS(loginType);
    }

    private static boolean isMLS(Enums.LoginType loginType) {
        return loginType != null && Enums.LoginType.isLoginTypeMLS(loginType);
    }

    private static List<Enums.ListingCreationRow> locationRows(Enums.LoginType loginType, boolean isMLS) {
        List<Enums.ListingCreationRow> location = rows(Enums.ListingCreationRow.Address, Enums.ListingCreationRow.Suite);
        if (!isMLS) {
            location.addAll(rows(Enums.ListingCreationRow.City, Enums.ListingCreationRow.State, Enums.ListingCreationRow.Postal,
                    Enums.ListingCreationRow.Neighborhood, Enums.ListingCreationRow.Country, Enums.ListingCreationRow.HideAddress));
            return location;
        }
        switch (loginType) {
            case SFAR:
                location.addAll(rows(Enums.ListingCreationRow.City, Enums.ListingCreationRow.NeighborhoodCustom));
                break;
            case SDAR:
                location.addAll(rows(Enums.ListingCreationRow.City, Enums.ListingCreationRow.Community));
                break;
            case MIAMI:
                location.addAll(rows(Enums.ListingCreationRow.CustomCity, Enums.ListingCreationRow.NeighborhoodCustom));
                break;
            default:
                location.addAll(rows(Enums.ListingCreationRow.City, Enums.ListingCreationRow.Neighborhood));
                break;
        }
        location.addAll(rows(Enums.ListingCreationRow.State, Enums.ListingCreationRow.Postal, Enums.ListingCreationRow.HideAddress));
        return location;
    }

    private static List<Enums.ListingCreationRow> rows(Enums.ListingCreationRow... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }
}
