/*
 * Holds the relative request paths the app sends to its web services, grouped by service: sign-in,
 * reblasts, user info, listings, uploads, questions and answers, shared files, referrals,
 * notifications, content reach and instant messages. Each entry is a bare path with no scheme or
 * host, and the comment above many entries shows the full path under Services/. Some entries are
 * whole paths, some end in "=" or "/" and take an id appended directly, and some are pieces joined
 * in a fixed order. Most fields are public static but not final, so any code can reassign them and
 * every later reader sees the change.
 */
package com.evneno.reblasts.ConfigurationFiles;

/**
 * Web service endpoints for apis
 *
 */
public final class ServiceEndpoints {

    ///Services/AuthService.svc/json/SignIn
    public static String authServiceSignIn = "AuthService.svc/json/SignIn";
    /**
     * Shares the AuthService.svc/json/ prefix with the sign-in and sign-up entries, and only the
     * last segment selects the operation.
     */
    public static String authServicesRequestPasswordChange = "AuthService.svc/json/RequestPasswordChange";
    ///Services/AuthService.svc/json/SignUp2
    public static String authServiceSignUp = "AuthService.svc/json/SignUp2";


    ///Services/AuthService.svc/json/FusionAuthSignIn
    public static String fusionAuthServiceSignIn = "AuthService.svc/json/FusionAuthSignIn";

    ///Services/AuthService.svc/json/SignInOAuth
    public static String authServiceSignInOAuth = "AuthService.svc/json/SignInOAuth";

    //Sign in methods for specific associations
    public static String authServicesSignInOAuthBAREIS = "AuthService.svc/json/SignInOAuthMLS";
    /**
     * Holds the same path as the EBRD entry on the next line, so both fields reach
     * SignInOAuthEBRD. The association in a field name need not match the path suffix, as the
     * BAREIS entry above also shows with SignInOAuthMLS.
     */
    public static String authServicesSignInOAuthCCAR = "AuthService.svc/json/SignInOAuthEBRD";
    public static String authServicesSignInOAuthEBRD = "AuthService.svc/json/SignInOAuthEBRD";
    public static String authServicesSignInOAuthGEPAR = "AuthService.svc/json/SignInOAuthGEPAR";
    public static String authServicesSignInOAuthKW = "AuthService.svc/json/SignInOAuthKW";
    public static String authServicesSignInOAuthPAAR = "AuthService.svc/json/SignInOAuthPAAR";
    public static String authServicesSignInOAuthRIAR = "AuthService.svc/json/SignInOAuthRIAR";
    public static String authServicesSignInOAuthSDAR = "AuthService.svc/json/SignInOAuthSDAR";
    public static String authServicesSignInOAuthMIAMI = "AuthService.svc/json/SignInOAuthMIAMI";
    /**
     * This is also the EBRD path, so three fields now hold it. Editing one of the three changes
     * only that field's sign-in target.
     */
    public static String authServicesSignInOAuthBAYEAST = "AuthService.svc/json/SignInOAuthEBRD";
    /**
     * This field and the next are named with the authService prefix rather than authServices, so
     * refer to them by the exact declared name.
     */
    public static String authServiceSignInOAuthREMAX = "AuthService.svc/json/SignInOAuthREMAX";
    public static String authServiceSignInOAuthSFAR = "AuthService.svc/json/SignInOAuthSFAR";


    ///Services/AuthService.svc/json/SignOut
    public static String authServiceSignOut = "AuthService.svc/json/SignOut";


    //////////
    // BEGIN MAIN SERVICE ENDPOINTS
    //////////
    ///Services/MainService.svc/json/GetFirms
    public static String mainServiceGetFirms = "MainService.svc/json/GetFirms";
    ///Services/MainService.svc/json/SaveReblast
    public static String mainServiceSaveReblast = "MainService.svc/json/SaveReblast";
    ///Services/MainService.svc/json/SearchReblast
    public static String mainServiceSearchReblast = "MainService.svc/json/SearchReblast";
    ///Services/MainService.svc/json/SearchComment
    public static String mainServiceSearchComment = "MainService.svc/json/SearchComment";
    ///Services/MainService.svc/json/SaveComment
    public static String mainServiceSaveComment = "MainService.svc/json/SaveComment";
    ///Services/MainService.svc/json/SearchView
    public static String mainServiceSearchView = "MainService.svc/json/SearchView";
    ///Services/MainService.svc/json/SearchLike
    public static String mainServiceSearchLike = "MainService.svc/json/SearchLike";
    ///Services/MainService.svc/json/SaveLike
    public static String mainServiceSaveLike = "MainService.svc/json/SaveLike";
    ///Services/MainService.svc/json/SearchGroups
    public static String mainServiceSearchGroups = "MainService.svc/json/SearchGroups";
    ///Services/MainService.svc/json/SearchReblastById
    public static String mainServiceSearchReblastById = "MainService.svc/json/SearchReblastById";

    ///Services/MainService.svc/json/UpgradeUserFromRegularToProfessional2
    public static String mainServiceUpgradeUserFromRegularToProfessional = "MainService.svc/json/UpgradeUserFromRegularToProfessional2";
    ///api/MobileVersion/Verify
    public static String mainServiceCheckVersion = "api/MobileVersion/Verify";
    ///Services/api/UserGroup/GetAll
    public static String mainServiceGetAllGroups = "api/UserGroup/GetAll";
    ///Services/api/preferences/mobilesettings
    public static String mainServiceGetMobileNotificationSettings = "api/preferences/mobilesettings";

    /////////-
    // END MainService Endpoints
    ////////

    ////////
    // Begin User Info Service
    ////////
    ///Services/UserInfoService.svc/json/ChangeAccountPassword
    public static String userInfoServiceChangeAccountPassword = "UserInfoService.svc/json/ChangeAccountPassword";
    ///Services/UserInfoService.svc/json/GetAccountDetails
    public static String userInfoServiceGetAccountDetails = "UserInfoService.svc/json/GetAccountDetails";
    ///Services/UserInfoService.svc/json/GetUserRoleStatus
    public static String userInfoServiceGetUserRoles = "UserInfoService.svc/json/GetUserRoleStatus";
    ///Services/UserInfoService.svc/json/SaveAccountDetails
    public static String userInfoServiceSaveAccountDetails = "UserInfoService.svc/json/SaveAccountDetails";
    ///Services/UserInfoService.svc/json/GetProfileInfo
    public static String userInfoServiceGetProfileInfo = "UserInfoService.svc/json/GetProfileInfo";
    ///Services/UserInfoService.svc/json/GetUserInfo
    public static String userInfoServiceGetUserInfo = "UserInfoService.svc/json/GetUserInfo";
    ///Services/api/UserAccount
    public static String userInfoServiceGetEnhancedProfileInfo = "api/UserAccount";
    ///Services/Api/usersearch/Search
    public static String userInfoServiceSearchAgents = "Api/usersearch/Search";
    ///Services/Api/usersearch/Search?userId=
    public static String userSearchById = "Api/usersearch/Search?userId=";

    ////////
    // End User Info Service
    ///////

    /////
    //start Listing Service
    ////
    ///Services/ListingService.svc/json/SelectById
    public static String listingServiceGetListingById = "ListingService.svc/json/SelectById";
    /**
     * The path segment is SaveInfo2 while the field name has no 2, so search by path when matching
     * this entry to server requests.
     */
    public static String listingServiceSaveInfo = "ListingService.svc/json/SaveInfo2";
    /**
     * Grouped with the listing entries but routed to StreamedDataService, the same service as the
     * upload entries further down.
     */
    public static String listingServiceSaveImage = "StreamedDataService.svc/json/UploadListingImage";
    public static String listingServiceSetCoverPhoto = "ListingService.svc/json/SetListingPrimaryImage";
    public static String listingServiceGetListingImages = "ListingService.svc/json/GetListingImages";
    public static String listingServiceDeleteListingImage = "ListingService.svc/json/DeleteListingImage";
    public static String listingServiceSearchListingService = "ListingService.svc/json/SearchListingService";
    public static String listingServiceSearchListing = "ListingService.svc/json/SearchListing";
    public static String mlsListingServiceRetrieve = "ListingService.svc/json/SearchListingServiceMLS";
    /**
     * Ends in "listingId=", so the id is appended directly: appending 123 gives
     * api/listings/getbyid?listingId=123. Unlike its neighbours it is an api/ route, not a .svc
     * route.
     */
    public static String mlsListingServiceRetrieveListingDetail = "api/listings/getbyid?listingId=";
    public static String listingServiceDeleteListing = "ListingService.svc/json/DeleteListing2";
    public static String listingServiceSetListingStatus = "ListingService.svc/json/SetListingStatus";
    /**
     * The field named for featuring a listing points at the general SaveListing operation.
     */
    public static String listingServiceFeatureListing = "ListingService.svc/json/SaveListing";


    //Saving of uploaded files
    ///Services/StreamedDataService.svc/json/SaveReblastAttachment
    public static String streamedDataServiceSaveReblastAttachment = "StreamedDataService.svc/json/SaveReblastAttachment";
    ///Services/StreamedDataService.svc/json/SaveProfilePicture
    public static String streamedDataServiceSaveProfilePicture = "StreamedDataService.svc/json/SaveProfilePicture";

    //for save instant message attachments
    public static String streamedDataServiceSaveUploadAttachment = "StreamedDataService.svc/json/UploadInstantMessageAttachment";


    ////
    //Q&A service endpoints for fetching questions and answers
    ////
    public static String qestionAnswerServiceGetQuestionAndRelatedAnswers = "QuestionAnswerService.svc/json/GetQuestionAndRelatedAnswers";

    /**
     * These fields start with questionAnswer, while the entry above is spelled qestionAnswer. Both
     * must be referenced exactly as declared.
     */
    public static String questionAnswerServiceDeleteQuestion = "QuestionAnswerService.svc/json/DeleteQuestion";
    public static String questionAnswerServiceFlagQuestion = "QuestionAnswerService.svc/json/FlagQuestion";
    public static String questionAnswerServiceGetLatestQuestionsBefore = "QuestionAnswerService.svc/json/GetLatestQuestionsBefore";
    public static String questionAnswerServiceGetLatestQuestionsSince = "QuestionAnswerService.svc/json/GetLatestQuestionsSince";
    public static String questionAnswerServicePostQuestion = "QuestionAnswerService.svc/json/PostQuestion";
    public static String questionAnswerServiceSaveAnswer = "QuestionAnswerService.svc/json/SaveAnswer";

    //Share endpoints
    //Services/files/HOM/search?SearchText=&ContentType=&AreaName=&PageNumber=1&RecordCount=5000&SortBy=&SortDirection=&WithTrashed=false
    public static String shareFileBegin = "files/";
    /**
     * Pieces of the share search URL, joined in this order: shareFileBegin, a folder code such as
     * the HOM in the comment above, shareFileCriteriaBegin, the criteria pairs, then shareFileEnd.
     * That gives files/HOM/search?SearchText=x&PageNumber=1&json=true.
     */
    public static String shareFileCriteriaBegin = "/search?";
    public static String shareFileEnd = "&json=true";
    /**
     * Usable on its own: it lists files with only the json flag and no criteria.
     */
    public static String shareFileSearch = "files?json=true";

    /**
     * An alternative join that starts the criteria at SearchText, so the search text goes straight
     * after it and shareFileSearchEnd closes the query. That end piece has the same value as
     * shareFileEnd.
     */
    public static String shareFileSearchMid = "/search?SearchText=";
    public static String shareFileSearchEnd = "&json=true";

    /**
     * Joined as shareFileViewBegin, the reblast id, shareFileViewEnd, then a language code. Id 7
     * and language en give file?ReblastId=7&Language=en.
     */
    public static String shareFileViewBegin = "file?ReblastId=";
    public static String shareFileViewEnd = "&Language=";
    public static String shareFileRetrieveLanguageCount = "files/count";

    public static String getUserPricingDetails = "api/getuserpricingdetails";

    //referral services
    public static String referralServiceSaveReferral = "api/referrals/save";
    /**
     * Ends in a slash, so the referral id becomes the next path segment, as in api/referrals/15.
     */
    public static String referralServiceSearchReferralById = "api/referrals/";
    public static String referralServiceGetSentReferrals = "api/referrals/sent";
    public static String referralServiceGetReceivedReferrals = "api/referrals/received";
    public static String referralServiceRespondToOneToOneReferral = "api/referrals/respond";
    public static String referralServiceSelect = "api/referrals/select";
    /**
     * Here the id is a query value after a slash, api/openreferrals/?id=15. The details entry
     * below has no slash before its question mark.
     */
    public static String referralServiceCancel = "api/openreferrals/?id=";

    //open referral service
    public static String referralServiceGetOpenReferrals = "api/openreferrals/search";
    public static String referralServiceGetDashboard = "api/referrals/dashboard";
    /**
     * Holds the same string as referralDeleteService further down. They are separate fields, so
     * changing one leaves the other on the old path.
     */
    public static String referralServicePutReferralsResponse = "api/openreferrals/";
    public static String referralServiceGetReferralsDetails = "api/openreferrals?id=";

    /**
     * Unlike the purchase paths below, it begins with a slash. Join it to a base that does not end
     * in one, or the result has a doubled slash.
     */
    public static final String EVNENO_DASHBOARD_SUBSCRIPTIONS = "/dashboard/subscriptions";
    public static final String EVNENO_GLOBAL_ELITE_URL = "purchase/ge-training";
    public static final String EVNENO_BASIC_PURCHASE_URL = "purchase/resaasbasicyear";
    public static final String EVNENO_PREMIUM_PURCHASE_URL = "purchase/referralpronewyear";
    /**
     * Same path as EVNENO_PREMIUM_PURCHASE_URL, so changing only one of them splits the two plans.
     */
    public static final String EVNENO_PREMIUM_ANNUALLY_PURCHASE_URL = "purchase/referralpronewyear";
    /**
     * The monthly premium path is the annual path without its year suffix. The ultimate pair below
     * differs by month and year suffixes instead.
     */
    public static final String EVNENO_PREMIUM_MONTHLY_PURCHASE_URL = "purchase/referralpronew";
    public static final String EVNENO_ULTIMATE_MONTHLY_PURCHASE_URL = "purchase/premiumplusmonth";
    public static final String EVNENO_ULTIMATE_ANNUALLY_PURCHASE_URL = "purchase/premiumplusyear";

    public static String referralDeleteService = "api/openreferrals/";
    public static String referralUpdateStatus = "api/referrals/UpdateReferralStatus";
    public static String referralArchiveService = "api/referrals/Archive";

    public static String relationships = "api/contacts/relationships";
    /**
     * The only ContactService entry in this class, despite the generic field name.
     */
    public static String save = "ContactService.svc/json/save";

    /**
     * Unlike the other paths, it already begins with Services/ and ends with "?", so query
     * parameters are appended directly. Join it to the site root, not to a base that already ends
     * in Services/.
     */
    public static final String NOTIFICATION_CENTRE_URL = "Services/api/notifications?";
    public static final String NOTIFICATION_VISTS = "api/notifications/visit";
    public static final String NOTIFICATION_UNSEEN_COUNT = "api/notifications/unseen";
    /**
     * Takes the group id appended directly: 3 gives
     * api/referrals/getreferralidbygroupid?referralGroupId=3.
     */
    public static final String NOTIFICATION_LEADS_ID_BY_GROUP_ID = "api/referrals/getreferralidbygroupid?referralGroupId=";

    // Privacy Policy and Terms of Use
    public static final String PRIVACY_POLICY_LINK = "http://corporate.realty-net.example/privacy-policy/";
    /**
     * Like the privacy link above, this is a full absolute URL rather than a path relative to a
     * service base.
     */
    public static final String TERMS_OF_USE_LINK = "http://corporate.realty-net.example/terms/";

    /**
     * HTTPS copies of the two links above with identical paths. Update both members of each pair
     * when a path changes.
     */
    public static final String PRIVACY_POLICY_LINK_HTTPS = "https://corporate.realty-net.example/privacy-policy/";
    public static final String TERMS_OF_USE_LINK_HTTPS = "https://corporate.realty-net.example/terms/";

    /**
     * Both account billing pages share one leading path segment and, like the purchase paths, have
     * no leading slash.
     */
    public static final String EVNENO_RECURLY_MY_SUBSCRIPTIONS = "recurly/mysubscriptions";
    public static final String RECURLY_SUBSCRIPTION_LINK = "recurly/mybillingdetails";

    // UPDATE USER EMAIL PREFERENCES
    public static  String updateEmailPreferencesUrl = "api/preferences/manage";

    //====================================================================================
    // Content reach service endpoints
    //====================================================================================

    public static final String USER_ACTIVE_PING_URL = "api/contentreach/ping";
    /**
     * The ping entry above and this page view entry are separate routes under api/contentreach/.
     */
    public static final String TRACK_PAGE_VIEW_URL = "api/contentreach/pageview";

    //====================================================================================
    // Group Chat Service endpoints
    //====================================================================================

    ///InstantMessage service endpoints
    public static String iMSendMessage = "api/InstantMessage/Send";
    /**
     * The fixed query sends markAsReadUponRetrieval=false, so fetching the list asks the server
     * not to mark conversations read. Marking is requested through iMSetMessageAsSeen, with the
     * conversation id appended after its "=". The "?&" leaves an empty parameter before the flag.
     */
    public static String iMGetConversations = "api/InstantMessage/Conversations?&markAsReadUponRetrieval=false";
    /**
     * The conversation id goes straight after the "=", as in conversationId=42.
     */
    public static String iMGetSelectedConversation = "api/InstantMessage/Conversation?conversationId=";
    public static String iMSetMessageAsSeen = "api/instantMessage/markconversationread?conversationId=";
    /**
     * Ends in a slash, so the download's identifier is appended as the next path segment.
     */
    public static String iMDownloadLinkStart = "inbox/download/";

    //================ REBLAST MISSED COUNT ====================

    public static String missedReblastCount = "Api/MissedReblasts";


    // Parts of the reblast group search query, joined in order
    public static String  groupSearch = "api/reblast/searchwithcount?criteria%5BAssociatedContentType%5D";

    /**
     * groupSearch stops at the AssociatedContentType key with no "=", so the piece appended next
     * must supply "=" and its value before this part. %5B and %5D are the URL-encoded "[" and "]".
     */
    public static String groupSearchPart2 = "&criteria%5BSearchText%5D=";
    /**
     * Leaves ReferralType empty and ends at "GroupId=", so the group id is appended directly.
     */
    public static String groupSearchPart3 = "&criteria%5BReferralType%5D=&criteria%5BGroupId%5D=";
    /**
     * Fixes the page size at RecordCount=20 and ends with an empty "_=" whose value is appended
     * last.
     */
    public static String groupSearchPart4 = "&criteria%5BRecordCount%5D=20&_=";
}
