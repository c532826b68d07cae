/*
 * Declares one holder class of public static final String and int values used as keys, request and
 * result codes, tab numbers, flavor names and link fragments. Nothing is computed or changed at
 * runtime: each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed value only reaches classes recompiled against it. Several names hold the
 * same text, so editing one name's value leaves the others as they were.
 */
package com.evneno.reblasts.AppConstants;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static and
 * is read through the class name.
 */
public class Constants {
    /**
     * Holds UserId, the same text as SEARCH_BY_USERID further down.
     */
    public static final String TRACK_USER_ID = "UserId";
    public static final String TRACK_WEBSITE_ID = "WebsiteId";
    /**
     * Same text as TRACK_WEBSITE_ID, so String.equals and a switch on strings treat the two names
     * alike.
     */
    public static final String WEBSITE_ID = "WebsiteId";
    public static final String TRACK_LISTING_ID = "ListingId";
    public static final String TRACK_PAGE_TYPE = "PageType";
    public static final String WEBVIEW_LINK = "webviewLink";
    public static final String WEBVIEW_TITLE = "webviewTitle";
    public static final String UPGRADE_PREMIUM_RELOAD_BROADCAST = "upgradePremiumBroadcast";
    /**
     * An int, not a String like the broadcast name above it; 160 falls outside the sub-menu codes
     * 11 to 20 declared below.
     */
    public static final int UPGRADE_PREMIUM_REQUEST_CODE = 160;
    public static final String CALL_WEBVIEW_FROM_KEY = "callWbViewFrom";
    /**
     * Ends in uppercase ID, while TRACK_LISTING_ID and LISTING_ID_LOWERCASE both hold ListingId;
     * string comparison is case sensitive, so ListingID and ListingId are different keys.
     */
    public static final String LISTING_ID = "ListingID";
    /**
     * The three compensation values differ in casing, dollar and percentage in lowercase but
     * NoFeeReferral in mixed case, so an exact match needs the constant and not retyped text.
     */
    public static final String DOLLAR_VALUE = "dollar";
    public static final String NO_COMMISION = "NoFeeReferral";
    public static final String COUNTRY_NAME = "CountryName";
    public static final String PERCENTAGE_COMMISION = "percentage";
    public static final String IMMEDIATE_SSO = "immediatesso";
    public static final String MANUAL_ONBOARDING_TOUR = "manualobt";
    public static final String ON_MARKET = "onmarket";
    public static final String PRE_MARKET = "premarket";
    public static final String LISTING_FEATURED_FLAG = "IsFeatured";

    /**
     * Written as capitalized words, the same style as RecordCount and SkipCount further down,
     * unlike the lowercase underscore keys elsewhere.
     */
    public static final String ONBOARDING_EMAIL_VALUE = "Value";
    public static final String ONBOARDING_EMAIL_PREFERENCETYPE = "PreferenceType";
    public static final String ONBOARDING_EMAIL_PREFERENCES = "Preferences";
    /**
     * Held as the String 13, not an int, so it equals the text 13 but not the number 13 of
     * SUB_MENU_REQ_CODE_PROPERTY_TYPE; comparing it with an int needs Integer.parseInt or
     * String.valueOf first.
     */
    public static final String ONBOARDING_RECIEVE_EMAIL_TYPE = "13";

    //ImageTransition
    public static final String IMAGE_TRANSITION_NAME = "Image_Transition_Name";

    // Constants for My Listings Page
    public static final String PRIMARY_IMAGE = "primaryImage";
    /**
     * Differs from LISTING_ID only in the case of its last letter, ListingId here against
     * ListingID there, and equals TRACK_LISTING_ID.
     */
    public static final String LISTING_ID_LOWERCASE = "ListingId";
    public static final String LISTING_IMAGE = "listingImage";
    public static final String SHOW_SOLD = "ShowSold";
    public static final String SHOW_PRIVATE_VIEW_FOR_OWNER = "ShowPrivateViewForOwner";
    public static final String IS_EDIT_LISTING = "editOrCreate";
    public static final String EDIT_LISTING = "editListing";
    public static final String FEATURE_LISTING = "listing";
    public static final String IMAGE_ID = "ImageID";
    public static final String IMAGE_SIZE = "ImageSize";
    /**
     * The ten sub-menu codes run without gaps from 11 to 20, each distinct, so within this set one
     * int tells which menu a value belongs to, e.g. 17 for country.
     */
    public static final int SUB_MENU_REQ_CODE_PROPERTY_STATUS = 11;
    public static final int SUB_MENU_REQ_CODE_PROPERTY_TRANSACTION = 12;
    public static final int SUB_MENU_REQ_CODE_PROPERTY_TYPE = 13;
    public static final int SUB_MENU_REQ_CODE_PRICE_CURRENCY = 14;
    public static final int SUB_MENU_REQ_CODE_COMPENSATION_TYPE = 15;
    public static final int SUB_MENU_REQ_CODE_NEIGHBORHOOD = 16;
    public static final int SUB_MENU_REQ_CODE_COUNTRY = 17;
    public static final int SUB_MENU_REQ_CODE_BEDROOMS = 18;
    public static final int SUB_MENU_REQ_CODE_BATHROOMS = 19;
    public static final int SUB_MENU_REQ_CODE_SIZE_UNIT = 20;
    /**
     * submenu_title, video_thumbnail and vid_url appear nowhere else in the class, so no other
     * name yields these keys.
     */
    public static final String SUB_MENU_TITLE = "submenu_title";
    public static final String VIDEO_THUMBNAIL = "video_thumbnail";
    public static final String VIDEO_URL = "vid_url";

    // Activity Result Code
    public static final int ACTIVITY_RESULT_SEEN = 0;
    public static final int GPS_REQUEST = 717;
    /**
     * The permission codes 5 and 6 are consecutive, and no other int in the class uses either
     * value.
     */
    public static final int CHECK_PERMISSION_CODE = 5;
    public static final int ACTIVITY_SELECT_AGENT = 1;
    public static final int CHECK_STORAGE_PERMISSION_CODE = 6;
    public static final int SHARE_FILE_GROUP_SELECTION_REQUEST_CODE = 1;

    // Notification SourceKey
    public static final String NOTIFICATION_SOURCE = "Notification Source";

    // Keys For Share File
    public static final String SHARE_FILE_ID_FILE_GROUP = "sharefile_id_file_group";
    public static final String SHAREFILE_GROUPS_STRING = "share_file_groups_string";
    public static final String SHAREFILE_GROUP_LIST = "share_file_group_list";
    public static final String SHARE_FILE_SELECTED_GROUP = "sharefileselectedgroup";
    public static final String SHARE_FILE_SELECTED_DETAIL = "sharefiledetailreblast";

    //first-name
    public static final String SIGN_UP_FIRST_NAME = "Firstname";
    public static final String SIGN_UP_LAST_NAME = "Lastname";
    public static final String SIGN_UP_EMAIL = "Email";
    public static final String SIGN_UP_PASSWORD = "Password";
    public static final String FROM_SIGN_UP = "FromSignUp";

    /**
     * Holds details, while the text passwordChange belongs to PASSWORD_RESET below, so the value
     * cannot be read off the name.
     */
    public static final String PASSWORD_CHANGE = "details";
    public static final String PASSWORD_CHANGE_CURRENT = "CurrentPassword";
    public static final String PASSWORD_CHANGE_NEW = "NewPassword";
    /**
     * Same text Email as SIGN_UP_EMAIL.
     */
    public static final String PASSWORD_CHANGE_EMAIL = "Email";
    public static final String PASSWORD_CHANGE_REQUEST = "Request";

    public static final String SIGN_UP_DETAILS = "signUpDetails";
    public static final String PASSWORD_RESET = "passwordChange";
    public static final String RECORD_COUNT = "RecordCount";
    public static final String DATA = "data";
    public static final String CRITERIA = "criteria";
    /**
     * Same text listing as FEATURE_LISTING, though the two names sit in different groups.
     */
    public static final String LISTING_CRITERIA = "listing";
    public static final String USER_VIEW = "view";
    public static final String USER_LIKE = "like";
    /**
     * Plain text with spaces, readable as a subject line rather than shaped like a key.
     */
    public static final String SIGNIN_ERROR_EMAIL_SUBJECT = "Android App Sign In Error";
    public static final String SEND_ID = "ID";
    public static final String CREATE_REBLAST_CALL_FROM_TYPE = "create_reblast_call_from_type";
    public static final String DO_HANDLE_PUSH = "handle_push_to_diaply_convo";
    public static final String HANDLE_PUSH_CONVO_ID = "show_convo_for_id";
    public static final String SSO_LOGIN_CODE = "sso_login_code";
    /**
     * An int result code, 10, unlike the sso_ String keys around it.
     */
    public static final int SSO_LOGIN_WEB_ACTIVITY_RESULT = 10;
    public static final String SSO_LOGIN_WEB_URL = "sso_login_web_url";
    public static final String AUTO_LOGIN_WEB_COMPLETE = "auto_login_web_complete";
    public static final String CONVO_AGENT_FIRST_NAME = "convo_agent_first_name";
    public static final String CONVO_AGENT_LAST_NAME = "convo_agent_last_name";
    public static final String CONVO_AGENT_WEBSIT_ID = "convo_agent_website_id";
    /**
     * Contains spaces, like the SPECIFIC_CONVERSATION_ values further down; the spaces are part of
     * the key and must match exactly.
     */
    public static final String CONVERSATION_WEBSITE_ID = "conversation website id";

    //Broadcast Actions
    public static final String LEADS_NOTIFICATION_BROADCAST_ACTION = "LeadsNotificationClicked";
    public static final String NEW_NOTIFICATION_BROADCAST_ACTION = "NewNotificationsAvailable";
    public static final String PUSHER_BROADCAST_NAME = "PusherBroadcast";
    public static final String PUSHER_INTENT_OBJECT = "PusherObject";
    public static final String PUSHER_CLOSE_WEBVIEW_BROADCAST_NAME = "CloseWebViewPusherBroadcast";
    public static final String INTENT_ACTION = "intent_action";
    public static final String INTENT_DATA_URI = "intent_data_uri";

    //Intent Actions
    public static final String INTENT_REBLAST_PUSH_ACTION = "Push_received_reblast";
    public static final String INTENT_PUSH_DATA = "Push_notification_data";


    public static final int CREATE_LISTING_REQUEST_CODE = 9823;
    public static final String DATA_LIST = "data_list";

    // Constants For Custom Menu
    public static final String SELECTED_VALUE = "selected_pos";
    /**
     * The value CountryIndex does not follow the selected_ prefix of its neighbours.
     */
    public static final String SELECTED_COUNTRY = "CountryIndex";
    public static final String SELECTED_OPTIONS = "selected_options";
    public static final String SELECTED_OPTIONS_LIST = "selected_options_list";

    // Constants for Selected Agent Data
    public static final String SEARCH_RECORD_COUNT = "RecordCount";
    public static final String SEARCH_SKIP_COUNT = "SkipCount";
    public static final String SEARCH_SORT_BY = "SortBy";
    public static final String SEARCH_SORT_BY_LIST = "SortByList";
    public static final String SEARCH_BY_NAME = "Name";
    public static final String SEARCH_BY_USERID = "UserId";
    public static final String SEARCH_FIRM_UNIQUE_NAME = "FirmUniqueName";
    public static final String SEARCH_GROUP_UNIQUE_NAME = "GroupUniqueName";
    public static final String SELECTED_AGENT_MODEL = "selected_agent_model";

    //Constants for newsFeed
    public static final String NAVIGATION_SELECTION_BROADCAST_NAME = "navigationSelectionBroadcast";
    public static final String TAB_CHANGED_BROADCAST_NAME = "tabChangedBroadcast";
    public static final String LEADS_FRAGMENT_GROUPS = "lead_groups";
    /**
     * The four tab ids are the consecutive ints 0 to 3, each used once, so they can index a
     * four-entry array; HOME_TAB_ID, for example, picks index 3.
     */
    public static final int SETTINGS_TAB_ID = 0;
    public static final int INBOX_TAB_ID = 1;
    public static final int AGENTS_TAB_ID = 2;
    public static final int HOME_TAB_ID = 3;
    public static final String APP_NAME = "AppName";
    public static final String APP_VERSION = "AppVersion";
    public static final String OS = "OS";
    /**
     * Four lowercase flavor names, all distinct; equals is case sensitive, so Remax would match
     * none of them.
     */
    public static final String FLAVOR_BRIDGE_CONFIG = "ebrd";
    public static final String FLAVOR_REMAX_CONFIG = "remax";
    public static final String FLAVOR_EVNENO_CONFIG = "evneno";
    public static final String FLAVOR_SFAR_CONFIG = "sfar";

    public static final String DO_ENABLE_NA_COUNTRIES = "do_enable_na_countries";

    public static final String PROFILE_EDIT_MODE = "profile_edit_mode";

    /**
     * The SPECIFIC_CONVERSATION keys after this one contain spaces, e.g. conversation id, unlike
     * the underscore form of specific_conversation.
     */
    public static final String SPECIFIC_CONVERSATION = "specific_conversation";
    public static final String SPECIFIC_CONVERSATION_SOURCE = "conversation source";

    public static final String SPECIFIC_CONVERSATION_ID = "conversation id";
    public static final String SPECIFIC_CONVERSATION_SEEN = "conversation seen";
    public static final String SPECIFIC_CONVERSATION_DOMAINS = "conversation domains";
    public static final String SPECIFIC_CONVERSATION_NAME = "conversation name";

    // Universal Link Tags
    public static final String UNIVERSAL_LINK_INBOX_POSTFIX = "/inbox";
    /**
     * The inbox, reblast, files and referral fragments end without a slash, while the local feed
     * and r fragments end with one; a path ending in /feed therefore holds no /feed/.
     */
    public static final String UNIVERSAL_LINK_REBLAST_POSTFIX = "/reblast";
    public static final String UNIVERSAL_LINK_FILES_POSTFIX = "/files";
    public static final String UNIVERSAL_LINK_LOCAL_FEED = "/feed/";
    public static final String UNIVERSAL_LINK_REFERRAL_POSTFIX = "/referral";
    /**
     * The trailing slash keeps /r/ from matching /referral, since in /referral the r is followed
     * by e, not a slash.
     */
    public static final String UNIVERSAL_LINK_REFERRAL_R_POSTFIX = "/r/";

    public static final String UNIVERSAL_LINK = "UniversalLink";

    /**
     * A market URI prefix that stops at id=, so a package name appended after it completes a Play
     * Store details link.
     */
    public static final String PLAY_MARKET_URL = "market://details?id=";

    // My Referrals
    public static final String REFERRAL_DETAILS_METADATA = "referral_details_metadata";
    /**
     * Referral keys mix capitalized words such as SenderUserId with lowercase underscore keys such
     * as referral_info_object.
     */
    public static final String REFERRAL_SENDER_USERID = "SenderUserId";
    public static final String REFERRAL_SENDER_DOMAIN = "SenderDomain";
    public static final String REFERRAL_RESPONSE = "Response";
    public static final String REFERRAL_SELECTED_USER_ID = "SelectedUserId";
    public static final String REFERRAL_REFERRAL_TYPE = "ReferralType";
    public static final String REFERRAL_INFO_OBJECT = "referral_info_object";
    public static final String REFERRAL_GROUP_NAME = "referral_firm_group_name";
    /**
     * The leading underscore is part of the key text, _locationName, unlike every other referral
     * key.
     */
    public static final String REFERRAL_LOCATION_NAME = "_locationName";
    public static final String REFERRAL_LATITUDE = "Latitude";
    public static final String REFERRAL_LONGITUDE = "Longitude";
    public static final String REFERRAL_MAX_AGE_IN_DAYS = "MaxAgeInDays";
    public static final String REFERRAL_RADIUS = "Radius";
    public static final String REFERRAL_RESPONDENTS_LIST = "referral_respondents_list";
    public static final String REFERRAL_ID = "ReferralId";
    public static final String REFERRAL_STATUS_LIST = "referral_status_list";
    /**
     * Same text as RECORD_COUNT, SEARCH_RECORD_COUNT and NOTIFICATIONS_RECORD_COUNT.
     */
    public static final String REFERRAL_RECORD_COUNT = "RecordCount";
    public static final String REFERRAL_SKIP_COUNT = "SkipCount";
    public static final String REFERRAL_SORT_BY = "SortBy";
    public static final String REFERRAL_SORT_DESC = "SortDesc";
    public static final String REFERRAL_ID_DETAILS = "referral_ID_Details";
    public static final String REFERRAL_FIRM_ID_DETAILS = "referral_firm_ID_Details";
    public static final String REFERRAL_ITEM_PASSED_DETAILS = "referral_Details_Passed";
    public static final String REFERRAL_SORT_BY_LIST = "SortByList";
    public static final String REFERRAL_INVITE_STATUS = "ReferralInviteStatus";
    public static final String REFERRAL_IS_ARCHIVED = "IsArchived";
    public static final String REFERRAL_INCLUDE_AWARDED_REFERRALS = "IncludeAwardedClaimedReferrals";

    // Referral Filter Config
    public static final String REFERRAL_FILTER_CONFIG_GROUPS = "GroupUniqueNames";
    /**
     * Same text ReferralType as REFERRAL_REFERRAL_TYPE.
     */
    public static final String REFERRAL_FILTER_CONFIG_REFERRAL_TYPE = "ReferralType";
    public static final String REFERRAL_FILTER_CONFIG_REFERRAL = "referral";
    public static final String REFERRAL_FILTER_CONFIG_BUYERNEED = "buyerNeed";
    public static final String REFERRAL_FILTER_CONFIG_INSTANT_REFERRAL = "instantReferral";
    public static final String REFERRAL_FILTER_CONFIG_RADIUS = "radius";
    public static final String REFERRAL_FILTER_CONFIG_CHECKED = "checked";
    public static final String REFERRAL_FILTER_CRITERIA = "referral_criteria";

    // For FeedFilter
    public static final String NEWSFEED_GROUP_LIST = "news_feed_group_list";
    /**
     * Public is capitalized; the two All Agents names below share one value.
     */
    public static final String PUBLIC_FILTER_GROUP_NAME = "Public";
    public static final String PUBLIC_FILTER_ALL_AGENT_NAME = "All Agents";
    /**
     * Same text All Agents as PUBLIC_FILTER_ALL_AGENT_NAME.
     */
    public static final String ALL_AGENTS_FILTER_GROUP_NAME = "All Agents";
    public static final String PUBLIC_FILTER_INCLUDE_PUBLIC = "IncludePublic";

    // To Display Notifications
    public static final String NOTIFICATIONS_RECORD_COUNT = "RecordCount";
    public static final String NOTIFICATIONS_SKIP_COUNT = "SkipCount";
    public static final String NOTIFICATIONS_INCLUDE_DISMISSED = "IncludeDismissed";
    public static final String NOTIFICATIONS_INCLUDE_NOTIFICATION_TYPE = "IncludeNotificationTypes";
    public static final String NOTIFICATIONS_EXCLUDE_NOTIFICATION_TYPE = "ExcludeNotificationTypes";

    /**
     * Held as display text with dashes, not as a tel: URI; the email below likewise carries no
     * mailto: prefix, so one must be added wherever a link is built.
     */
    public static final String SUPPORT_CONTACT_CONSTANT = "1-800-555-0199";
    public static final String SUPPORT_EMAIL_CONSTANT = "support@helpdesk.example";

    // Constant for Account Details Pass
    public static final String ACCOUNT_DETAILS_PASS_CONST = "acc_detail_pass_const";
    public static final String ENHANCED_ACCOUNT_DETAILS_PASS_CONST = "enhanced_acc_detail_pass_const";
    /**
     * The value 12345 repeats no other int in the class.
     */
    public static final int ONBOARDING_ACTIVITY_REQ_RES_CONST = 12345;

    // The Mix panel params - For UTM
    public static final String MIX_PANEL_NOTIFICATION_UTM_PARAMS = "MPNotification_utm_params";
    /**
     * The MIX_PANEL_SOURCE_ values are lowercase phrases with spaces, e.g. push notification, with
     * undefined as a fourth value beside the three named sources.
     */
    public static final String MIX_PANEL_NOTIFICATION_SOURCE = "MPNotificationSource";
    public static final String MIX_PANEL_SOURCE_NOTIFICATION_CENTRE = "notification centre";
    public static final String MIX_PANEL_SOURCE_PUSH_NOTIFICATION = "push notification";
    public static final String MIX_PANEL_SOURCE_UNIVERSAL_LINKS = "universal links";
    public static final String MIX_PANEL_SOURCE_UNDEFINED = "undefined";

    // Filter for viewing Leads - Share File
    public static final String LEADS_FILTER_GROUP_ID = "LeadsFilterGroupId";
    public static final String LEADS_SUB_MENU_MULTI_SELECT = "multi_select_submenu";
    public static final String MY_LEADS_OPEN_TYPE = "my_leads_open_type";
    public static final String SHOW_SHARE_FILE = "show_share_file";
}
