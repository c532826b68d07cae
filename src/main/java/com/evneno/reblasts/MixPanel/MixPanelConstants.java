/*
 * Collects the strings used in analytics events and user profiles: event names, property keys such
 * as "app screen", "source" and "type", and the values sent under them. AppScreen reads
 * LandedAppScreen, Source, ReblastPrecursor and GeneralType from here. Several names share one
 * value, so two fields can address the same key or report the same value. Comparisons on these
 * strings are case-sensitive, so casing and spacing are part of each value.
 */
package com.evneno.reblasts.MixPanel;

/**
 * Fields declared final are compile-time constants copied into each calling class when it is
 * compiled, so changing one needs those callers rebuilt; the fields without final are ordinary
 * statics, read when the code runs and open to reassignment from any class.
 */
public class MixPanelConstants {

	public static String Liking = "Liking";
	public static String LikeTypeLike = "like";
	public static String LikeTypeUnlike = "unlike";

	/**
	 * Casing varies within this group, with "reblast" and "referral" beside "Answer" and
	 * "Question"; keep each value exactly as written, since a differently cased string counts as a
	 * different value.
	 */
	public static String LikeContentReblast = "reblast";
	public static String LikeContentAnswer = "Answer";
	public static String LikeContentQuestion = "Question";
	public static String LikeContentReferral = "referral";
	public static String LikeContentListing = "listing";
	public static String LikeViewList = "View Like List";

	public static String LikeHasPhoto = "has photo";

	public static String NewAccount = "New Account"; //Landing

	public static String MessageInbox = "Message Inbox";
	public static String MessageContinue = "message-continue";
	public static String MessageReply = "message-reply";
	public static String MessageInitial = "message-initial";
	/**
	 * These hyphenated message values differ from the bare "message" that AppScreen writes as a
	 * literal under "app screen" and "type".
	 */
	public static String MessageTypeAndContext = "message-inbox";
	public static String MessageDetail = "message-detail";

	public static final String PAYMENT_INFO_REMINDER = "payment info reminder"; //Payment Info Reminder

	public static final String CREATE_REFERRAL = "Create Referral"; //Lead Creation
	public static final String CREATE_INSTANT_REFERRAL = "Create Instant Referral"; //Lead Creation
	public static final String CREATE_BUYER_NEED = "Create Buyer Need"; //Lead Creation
	/**
	 * Plural, so it differs from PushNotification ("Push Notification") further down.
	 */
	public static final String ONBOARDING_PUSH_NOTIFICATION = "Push Notifications";

	public static final String RIDE_CLICK_EVENT = "Ride Share Button";
	public static final String CONTACT_AGENT_EVENT = "Contact Agent Button";

	//Lead & Buyer Needs - Share Lead
	public static final String LEAD_CONVERSATION = "lead-conversation"; //Landed Page Type
	/**
	 * Holds the same string as PUSH_NOTIFICATION_SETTINGS_TYPE and PUSH_NOTIFICATION_PAGE_TYPE;
	 * the three are separate fields, so editing only one makes them diverge.
	 */
	public static final String PUSH_NOTIFICATION_TYPE = "push-notification-settings"; //Landed Page Type
	public static final String LEAD_TYPE = "lead type";
	/**
	 * Same value as LEAD_DISCOVERY, "lead-discovery".
	 */
	public static final String LEADS_DISCOVERY_TYPE = "lead-discovery"; //Landed Page Type
	public static final String LEADS_DISCOVER_PAGE_TYPE = "DiscoverLeadsPage"; // Page Type
	public static final String SORT_BY = "sort by";
	public static final String CONTENT_LEAD = "Lead";
	public static final String CONTENT_LEAD_RESPONSE = "Lead Response";
	public static final String CONTENT_ONE_TO_ONE_REFERRAL = "one to one referral";

	/**
	 * Same value as LEAD_DETAIL, "lead-detail"; the page type on the next line uses referral
	 * wording, just as MY_LEADS_TYPE "my-leads" sits beside MY_LEADS_PAGE_TYPE "my-referrals".
	 */
	public static final String LEAD_DETAIL_TYPE = "lead-detail";
	public static final String LEAD_DETAIL_PAGE_TYPE = "referral-response"; // Page Type
	public static final String LEAD_SHARE = "Share Lead"; //Share Lead

	public static final String ONBOARDING_FROM_ONBOARDING = "onboarding";
	public static final String ONBOARDING_NOT_SET = "not set";
	public static final String ONBOARDING_EMAIL_UNSUBSCRIBED = "Unsubscribed";
	/**
	 * These stay text rather than booleans, so calling equals with Boolean.TRUE on "true" returns
	 * false.
	 */
	public static final String ONBOARDING_TRUE = "true";
	public static final String ONBOARDING_FALSE = "false";
	public static final String ONBOARDING_EDIT_PROFILE = "edit-profile";

	public static final String CHOOSE_A_PLAN = "choose-a-plan"; // page type
	public static final String INCOMING_LEADS = "Incoming Leads";
	public static final String OUTGOING_LEADS = "Outgoing Leads";
	public static final String LEAD_FORM = "Lead form";
	public static final String LEAD_DETAIL = "lead-detail";
	public static final String MY_LEADS_TYPE = "my-leads"; // Landed Page Type
	public static final String MY_LEADS_PAGE_TYPE = "my-referrals"; // Page Type
	public static final String PUSH_NOTIFICATION_SETTINGS_TYPE = "push-notification-settings"; // Landed Page Type
	public static final String PUSH_NOTIFICATION_PAGE_TYPE = "push-notification-settings"; // Page Type
	public static final String ONE_TO_ONE_REFERRAL_CREATION = "referral creation"; // Lead Handoff Key
	public static final String ONE_TO_ONE_REFERRAL_ACCEPTANCE = "referral acceptance"; // Lead Handoff Key
	public static final String ONE_TO_ONE_REFERRAL_DECLINE = "referral decline"; // Lead Handoff Key
	public static final String LEAD_ACCEPTANCE = "Lead Acceptance"; // Referral Handoff Key
	public static final String LEAD_CANCELLATION = "Lead Cancellation"; // Lead Handoff Key

	//PEOPLE
	public static String PeopleCreatedDateKey = "$created_date";
	/**
	 * Unlike the $-prefixed keys around it, which are Mixpanel's reserved profile properties such
	 * as email and first name, this key has no prefix and is a custom property.
	 */
	public static String PeopleAppLandingCountKey = "App Landing Count";
	public static String PeopleEmailKey = "$email";
	public static String PeopleFirstNameKey = "$first_name";
	public static String PeopleLastNameKey = "$last_name";
	public static String PushNotifications = "$push_notifications";

	public static String ClientKey = "Client";
	public static String ClientValue = "Android App";
	public static String AppName = "App Name";
	public static String Intent = "Intent";

	/**
	 * A key written as one lowercase word, like the OnMarket and PreMarket values further down.
	 */
	public static String MarketStatus = "marketstatus";
	public static String WithdrawnListing = "MLS Withdraw Listing";
	public static final String UBER_CONTENT = "Uber";
	public static final String LYFT_CONTENT = "Lyft";

	public static String ListingDetail = "listing-detail";
	public static String ListingPhoto = "Listing Photo";
	public static String ListingSold = "Listing Sold";
	public static String ListingCreate = "Create Button Listing";

	public static String OnMarket = "onmarket";
	public static String PreMarket = "premarket";

	public static String ProfilePageType = "activity-feed";

	public static String SocialAuth = "social auth";
	public static String SocialAuthLinkedIn = "linkedin";
	public static String SocialAuthFacebook = "facebook";
	public static String SocialAuthMLS = "remax";

	/**
	 * Each search property comes in a name form and a shorter form, such as "search firm name" and
	 * "search firm"; AgentsSearchSource is "source", the same key as Source below.
	 */
	public static String AgentsSearchNameFirm = "search firm name";
	public static String AgentsSearchUniqueNameFirm = "search firm";
	public static String AgentsSearchNameGroup = "search group name";
	public static String AgentsSearchUniqueNameGroup = "search group";
	public static String AgentsSearchCategory = "category";
	public static String AgentsSearchSource = "source";
	public static String LoadMoreAgents = "load more";

	public static String ToggleButtonOn = "toggle button on";
	public static String ToggleButtonOff = "toggle button off";

	public static String ProfilePage = "Profile Page";

	public static String Delete = "Delete";

	/**
	 * Lowercase with a space; together with PushNotification and ONBOARDING_PUSH_NOTIFICATION
	 * these are three distinct strings.
	 */
	public static String pushnotification = "push notification";


	public static String Authentication = "Authentication";
	public static String Search = "Search";
	/**
	 * Source, AgentsSearchSource, ReblastPrecursor and GENERAL_SOURCE all hold "source", so they
	 * name one key, and a map given two of them keeps only the last value put. AppScreen puts
	 * Source only for LandedPushNotificationSettings and ReblastPrecursor only in other cases, so
	 * no case writes the key twice.
	 */
	public static String Source = "source";
	public static String Landed = "Landed";
	/**
	 * AppScreen writes this key in every case it handles except LandedPushNotificationOpened,
	 * where it appears only for a non-blank tab title.
	 */
	public static String LandedAppScreen = "app screen";
	public static String LandedTab = "tab";
	public static String ShareFileSearch = "file search";

	public static String ShareFileDetail = "ShareFile detail";
	/**
	 * Same string as ReblastContentFile, "Reblast File", so the two cannot be told apart by value.
	 */
	public static String ShareFileReblast = "Reblast File";
	public static String ShareFileMoreInformation = "More Information";

	public static String GroupName = "Group Name";
	public static String ShareFileLanguage = "language";

	public static String ShareFileGroup = "RE Drive Group";
	public static String ShareFileValue = "ShareFile";
	public static String ShareFileValueFile = "file";

	/**
	 * Same string as DownloadAttachment further down.
	 */
	public static String ShareFileDownload = "Download";

	public static String PushNotification = "Push Notification";
	public static String PushNotificationSent = "Push Notification Sent";

	// Reblast Feed
	public static String CreateReblastButton = "Create Button Reblast";

	public static String ReblastComments = "comments";

	public static String ReblastContentProfilePic = "Reblast Profile Photo";
	public static String ReblastContentListing = "Reblast Listing";
	public static String ReblastContentText = "Reblast Text";

	public static String ReblastContentPhoto = "Reblast Photo";
	public static String ReblastContentFile = "Reblast File";
	public static String ReblastContentDocument = "Reblast Document";
	public static String ReblastContentAnswer = "Reblast Answer";
	public static String ReblastContentComment = "Reblast Comment";

	public static String ReblastSource = "Reblast Source";
	public static final String CREATE_LEAD_BUTTON_CLICK = "Create Lead Button";
	public static final String CREATE_LEAD_TYPE = "lead-create";
	/**
	 * Each numbered screen is its own string, "onboarding1" through "onboarding3" and
	 * "introduction1" through "introduction4".
	 */
	public static final String ONBOARDING_1 = "onboarding1";
	public static final String ONBOARDING_2 = "onboarding2";
	public static final String ONBOARDING_3 = "onboarding3";
	public static final String INTRODUCTION_1 = "introduction1";
	public static final String INTRODUCTION_2 = "introduction2";
	public static final String INTRODUCTION_3 = "introduction3";
	public static final String INTRODUCTION_4 = "introduction4";
	public static String UserDiscovery = "user-discovery";
	//views
	public static String ClickedListView = "grid view";
	public static String ClickedMapView = "map view";
	public static String ClickedPin = "Listing icon";

	// Messaging
	public static String StartConversation = "Start a Conversation";
	public static String StartConversationButton = "Start a Conversation Search";
	public static String MessageAttachmentContent = "Message Attachment";
	public static String AttachmentCount = "attachment count";

	public static String SendMessageContent = "Send Message";



	// my listings
	public static String MyListingContext = "listing-form";
	public static String MyListingDiscardChanges = "Discard Changes Button";
	public static String MyListingContinueEditing = "Continue Editing Button";
	public static String MyListingCreateThenBack = "Back Button";
	public static String MyListingCreateNext = "Next Button";

	/**
	 * Each area pairs a type value with a page-type value, for example "my-profile" with
	 * "my-account" and "user-listings" with "listings-summary".
	 */
	public static String MyProfilePageType = "my-account";
	public static String MyProfileType = "my-profile";
	public static String CreateListing = "listing-create";
	public static String EditListing = "listing-edit";
	public static String MyListingTab = "user-listings";
	public static String MyListingTabPageType = "listings-summary";

	public static String ListingData = "Listing Data";
	public static String ProfileContentProfileData = "Profile Data";
	public static String ProfileContentProfilePhoto = "Profile Photo";

	public static String ListingDiscovery = "listing-discovery";
	public static String ProfileType = "agent-profile";
	public static String ViewReachList = "View Reach List";
	public static String AgentProfileEnhancedSocialMedia = "enhanced-profile-social-media";

	/**
	 * PARAM_URL is the key "url"; the four fields after it hold network names, and "linkedin" is
	 * also SocialAuthLinkedIn's value.
	 */
	public static final String PARAM_URL = "url";
	public static final String PARAM_URL_FACEBOOK = "facebook";
	public static final String PARAM_URL_INSTAGRAM = "instagram";
	public static final String PARAM_URL_LINKEDIN = "linkedin";
	public static final String PARAM_URL_TWITTER = "twitter";


	public static String AddContent = "Add Content";

	public static String AddContentSize = "size";
	public static String AddContentSocial = "social";
	public static String AddContentSharedWith = "shared with";
	public static String AddContentImageSource = "image source";
	public static String AddContentImageSourceGallery = "device gallery";
	public static String AddContentImageSourceCamera = "device camera";
	public static String AddContentFirm = "firm";
	/**
	 * Same string, "group", as PUSH_NOTIFICATION_GROUP and as the literal AppScreen writes under
	 * "type" for a Group notification.
	 */
	public static String AddContentGroup = "group";
	public static String AddContentLocation = "has location";
	public static String AddContentText = "text";

	/**
	 * Type and page type hold the same value here.
	 */
	public static String NotificationHistoryType = "notification-history";
	public static String NotificationHistoryPageType = "notification-history";

	//Reblast context
	public static String GeneralContext = "context";
	public static String GeneralActivity = "activity";
	public static String GeneralContent = "content";
	public static String GeneralContextFirmOrGroup = "firm or group";
	public static String GeneralContextPublic = "public";

	public static String GeneralPageType = "pageType";
	/**
	 * AppScreen writes "message", "group" or "reblast-detail" under this key, and only for
	 * LandedPushNotificationOpened.
	 */
	public static String GeneralType = "type";

	/**
	 * AppScreen puts Precursor.getMessage() under this key whenever the precursor is not
	 * Undefined.
	 */
	public static String ReblastPrecursor = "source";
	public static String ShareButton = "Share Button";

	public static String DownloadAttachment = "Download";

	public static String NotificationClick = "click notification";
	/**
	 * Button names on the notification alert, in the same Title Case as the other button names.
	 */
	public static String NotificationAlertClose = "Close Button";
	public static String NotificationAlertView = "View Button";
	public static String NotificationRecieved = "Notification Recieved";

	//Subscription Purchase
	public static final String APP_SCREEN_PAYMENT_PAGE = "Payment Page";
	/**
	 * The screen name and the landed value differ in form: "Payment Page" against the hyphenated
	 * "payment-page".
	 */
	public static final String LANDED_PAYMENT_PAGE = "payment-page";

	public static final String SOURCE_UPGRADE_PREMIUM = "upgrade to premium";
	public static final String SOURCE_SIGN_UP = "Signup";
	public static final String SOURCE_INSTANT_REFERRAL = "instant referral";
	/**
	 * Equals the literal AppScreen writes under "source" for LandedPushNotificationSettings.
	 */
	public static final String SOURCE_UNDEFINED = "undefined";

	public static final String SOURCE_PAYWALL = "Paywall";


	public static final String REMINDER_UPDATE = "update";
	public static final String REMINDER_SKIP = "skip";


	/**
	 * Tab labels in display wording, unlike the hyphenated page values from LEAD_CREATION on.
	 */
	public static final String LEAD_TAB_DETAIL = "Detail";
	public static final String LEAD_TAB_CHAT = "Chat IM";
	public static final String LEAD_TAB_RESPONSES = "Responses";
	public static final String LEAD_TAB_STATUS = "Status Updates";
	public static final String LEAD_DETAIL_TAB_CHANGE = "Referral Detail Tab Change";
	public static final String LEAD_CREATION = "lead-creation";
	public static final String LEAD_DISCOVERY = "lead-discovery";
	public static final String LEAD_RESPONSE = "lead-response";
	public static final String LEAD_REFERRAL_DELAY_ACTIVE = "referral-delay-active";
	public static final String UPDATE_RESPONSE_BUTTON = "Update Response Button";
	public static final String DELETE_RESPONSE_BUTTON = "Delete Response";

	public static final String LEAD_TYPE_REFERRAL = "Referral";
	public static final String LEAD_TYPE_INSTANT_REFERRAL = "Instant Referral";
	public static final String LEAD_TYPE_BUYER_NEED = "Buyer Need";
	/**
	 * LEAD_TYPE_ALL sits beside the three lead types as a fourth value.
	 */
	public static final String LEAD_TYPE_ALL = "All";
	public static final String LEAD_ARCHIVE = "Archive Referral";
	public static final String LEAD_UNARCHIVE = "Unarchive Referral";


	public static final String SORT_BY_LOCATION = "Location";
	public static final String SORT_BY_DATE_POSTED = "Date Posted";
	public static final String SEARCH_LOCATION = "search location";
	public static final String SEARCH_LATITUDE = "search latitude";
	public static final String SEARCH_LONGITUDE = "search longitude";
	public static final String SEARCH_RADIUS = "search radius";
	/**
	 * Not final, unlike its neighbours, so it can be reassigned at run time; GENERAL_SOURCE holds
	 * "source", like Source.
	 */
	public static String GENERAL_FROM = "from";
	public static final String GENERAL_SOURCE = "source";

	/**
	 * Lowercase values, with "lead" and "group" in the singular; "premarket listing" differs from
	 * PreMarket's "premarket".
	 */
	public static final String PUSH_NOTIFICATION_PREMARKET = "premarket listing";
	public static final String PUSH_NOTIFICATION_LEADS = "lead";
	public static final String PUSH_NOTIFICATION_GROUP = "group";
	public static final String PUSH_NOTIFICATION_MASTER = "master";


	/**
	 * Three spellings of signup appear: "Sign Up" here, "signup-page" below and SOURCE_SIGN_UP
	 * "Signup". Each is a different string.
	 */
	public static final String LANDED_SIGNUP_SCREEN_NAME = "Sign Up";
	public static final String SIGNUP_PAGE_LANDED = "signup-page";
	public static final String SIGNUP_REGISTER = "register";
	public static final String SIGNUP_FAILED = "failed";
}
