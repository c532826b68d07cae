/*
 * Defines the analytics events as enum constants, each holding a numeric code, an event name, one
 * base property key and value, and a map of extra properties. A caller picks a constant, reads
 * getEventName, and builds the payload with getPropertyMap, which merges the base pair and the
 * extras into a new map. Each constant is a single shared instance, and its extras map can be
 * changed. Anything passed to addExtraProperty or addExtraProperties therefore stays on that
 * constant and appears in every later getPropertyMap call for the rest of the run. The numeric
 * codes are not unique: 217, 1100, 1101 and 1415 each appear on two constants, so a code alone
 * does not identify a constant.
 */
package com.evneno.reblasts.MixPanel;

import static com.evneno.reblasts.MixPanel.MixPanelConstants.*;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum MixPanelEventType {
    /**
     * Its key and value are empty, so getPropertyMap skips the base pair and returns only whatever
     * extras have been added to it.
     */
    Undefined(0, "", "", ""),
    NewAccountRegister(100, NewAccount, GeneralType, "register"),
    NewAccountRegisterFail(101, NewAccount, GeneralType, "failed"),
    /**
     * The double-brace block creates an anonymous HashMap subclass filled at class load. Its entry
     * becomes an extra property, so getPropertyMap returns the GeneralType key mapped to
     * "unauthorized" plus the GeneralPageType key mapped to "unauthorized".
     */
    LandedUnauthorized(200, Landed, GeneralType, "unauthorized", new HashMap<String,String>() {{
        put(GeneralPageType,"unauthorized");
    }}),
    LandedReblastFeed(201, Landed, GeneralType, "reblast-feed", new HashMap<String,String>() {{
        put(GeneralPageType,"profile");
    }}),
    LandedReblastDetail(203, Landed, GeneralType, "reblast-detail", new HashMap<String,String>(){{
        put(GeneralPageType,"reblast-detail");
    }}),
    LandedMessage(204, Landed, GeneralType, "pop-up", new HashMap<String,String>(){{
        put(GeneralPageType,"pop-up");
    }}),
    LandedPushNotificationOpened(205, Landed, ReblastPrecursor, "push notification", new HashMap<String,String>(){{
        put(GeneralPageType,"push notification");
    }}),
    LandedAgentDiscovery(206, Landed, GeneralType, "user-discovery", new HashMap<String,String>(){{
        put(GeneralPageType,"user-discovery");
    }}),
    LandedLeadsDiscovery(207, Landed, GeneralType, "lead-discovery", new HashMap<String,String>(){{
        put(GeneralPageType,"DiscoverLeadsPage");
    }}),
    LandedLeadsIncoming(208, Landed, GeneralType, "Incoming Leads", new HashMap<String,String>(){{
        put(GeneralPageType,"Incoming Leads");
    }}),
    LandedLeadsOutgoing(209, Landed, GeneralType, "Outgoing Leads", new HashMap<String,String>(){{
        put(GeneralPageType,"Outgoing Leads");
    }}),
    LandedGlobalTraining(210, Landed, GeneralType, ShareFileValue, new HashMap<String,String>(){{
        put(GeneralPageType,ShareFileValue);
    }}),
    LandedPushNotificationSettings(211, Landed, GeneralType, "push-notification-settings", new HashMap<String,String>(){{
        put(GeneralPageType,"push-notification-settings");
    }}),
    LandedMessageInbox(212, Landed, GeneralType, MessageTypeAndContext, new HashMap<String,String>(){{
        put(GeneralPageType,MessageTypeAndContext);
    }}),
    /**
     * The base value (MessageDetail) differs from the page-type extra (MessageTypeAndContext),
     * which is the same page type LandedMessageInbox sends.
     */
    LandedMessageConversation(213, Landed, GeneralType, MessageDetail,new HashMap<String,String>(){{
        put(GeneralPageType,MessageTypeAndContext);
    }}),
    /**
     * The base value "my-leads" and the page type "my-referrals" are different strings, so both
     * show up in the payload.
     */
    LandedMyLeads(214, Landed, GeneralType, "my-leads", new HashMap<String,String>(){{
        put(GeneralPageType,"my-referrals");
    }}),
    /**
     * Shares code 217 with LandedShareFileDetail below; the two differ in their name-side values.
     */
    LandedListingDetail(217, Landed, GeneralType, ListingDetail,new HashMap<String,String>(){{
        put(GeneralPageType,ListingDetail);
    }}),
    /**
     * Source is preset to "undefined". A later addExtraProperty with the Source key replaces it,
     * because HashMap.put overwrites an existing key.
     */
    LandedAgentProfile(215, Landed, GeneralType, ProfileType,new HashMap<String,String>(){{
        put(GeneralPageType,ProfilePageType);
        put(Source,"undefined");
    }}),
    LandedMyProfile(216, Landed, GeneralType, MyProfileType, new HashMap<String,String>(){{
        put(GeneralPageType,MyProfilePageType);
        put(Source,"undefined");
    }}),
    LandedShareFileDetail(217, Landed, GeneralType, ShareFileDetail, new HashMap<String,String>(){{
        put(GeneralPageType,ShareFileDetail);
    }}),
    /**
     * AddContent events put their value under the GeneralContent key instead of GeneralType.
     */
    AddContentReblastText(300, AddContent, GeneralContent, ReblastContentText),
    AddContentReblastPhoto(301, AddContent, GeneralContent, ReblastContentPhoto),
    AddContentReblastComment(302, AddContent, GeneralContent, ReblastContentComment),
    AddContentProfilePhoto(303, AddContent, GeneralContent, ProfileContentProfilePhoto),
    AddContentProfileData(304, AddContent, GeneralContent, ProfileContentProfileData),
    AddContentListing(305, AddContent, GeneralContent, ListingData),
    AddContentListingSold(306, AddContent, GeneralContent, ListingSold),
    AddContentListingPhoto(307, AddContent, GeneralContent, ListingPhoto),
    AddContentLead(308, AddContent, GeneralContent, "Lead"),
    AddContentLeadResponse(309, AddContent, GeneralContent, "Lead Response"),
    /**
     * These three referral constants have the same name, key and value, so their payloads are
     * identical unless extras are added.
     */
    AddContentOneToOneReferral(310, AddContent, GeneralContent, "one to one referral"),
    AddContentOneToOneReferralAcceptance(311, AddContent, GeneralContent, "one to one referral"),
    AddContentOneToOneReferralDecline(312, AddContent, GeneralContent, "one to one referral"),
    /**
     * The qualified name is needed because inside this enum the simple name Liking refers to this
     * constant, which shadows the statically imported constant. The same holds for
     * ListingDiscovery, ShareFileSearch and CreateListing further down. Its empty key means the
     * base pair is never sent.
     */
    Liking(400, MixPanelConstants.Liking, "", ""),
    LikePost(401, Intent, GeneralType, LikeTypeLike),
    UnlikePost(402, Intent, GeneralType, LikeTypeUnlike),
    ViewLikeCount(403, Intent, GeneralType, LikeViewList),
    ViewReachCount(404, Intent, GeneralType, ViewReachList),
    AuthenticationSignIn(500, Authentication, GeneralType, "sign in"),
    AuthenticationSignOut(501, Authentication, GeneralType, "sign out"),
    AuthenticationChangePassword(502, Authentication, GeneralType, "change password"),
    AuthenticationFailed(503, Authentication, GeneralType, "sign in failed"),
    DeleteListing(600,MixPanelConstants.Delete, GeneralContent, ListingData),
    DeleteListingPhoto(601, MixPanelConstants.Delete, GeneralContent, ListingPhoto),
    DeleteLeadResponse(602, MixPanelConstants.Delete, GeneralContent, "Lead Response"),
    CancelLead(603, MixPanelConstants.Delete, GeneralContent, "Lead"),
    CreateListing(701, Intent, GeneralType, ListingCreate),
    /**
     * The blank key and value leave the base pair out, so this event's payload comes only from
     * extras added at run time.
     */
    ButtonClicks(702, Intent, "", ""),
    CreateBack(703, Intent, GeneralType, MyListingCreateThenBack),
    CreateContinueEditing(704, Intent, GeneralType, MyListingContinueEditing),
    CreateDiscardEditing(705, Intent, GeneralType, MyListingDiscardChanges),
    CreateNext(706, Intent, GeneralType, MyListingCreateNext),
    CreateWithdrawn(707, Intent, GeneralType, WithdrawnListing),
    DiscoveryMap(708, Intent, GeneralType, ClickedMapView),
    DiscoveryList(709, Intent, GeneralType, ClickedListView),
    DiscoveryPin(710, Intent, GeneralType, ClickedPin),
    DiscoverySearch(711, Search, GeneralType, MixPanelConstants.ListingDiscovery),
    ContactButtonClick(712, Intent, GeneralType, "Contact Agent Button"),
    /**
     * The Uber and Lyft constants share the name and base pair and differ only in the
     * GeneralContent extra.
     */
    UberButtonClick(713, Intent, GeneralType, "Ride Share Button", new HashMap<String,String>(){{
        put(GeneralPageType,ListingDetail);
        put(GeneralContext, ListingDetail);
        put(GeneralContent,"Uber");
    }}),
    LyftButtonClick(714, Intent, GeneralType, "Ride Share Button", new HashMap<String,String>(){{
        put(GeneralPageType,ListingDetail);
        put(GeneralContext, ListingDetail);
        put(GeneralContent,"Lyft");
    }}),
    ListingDiscovery(800, Landed, GeneralType, MixPanelConstants.ListingDiscovery, new HashMap<String,String>(){{
        put(GeneralPageType, MixPanelConstants.ListingDiscovery);
    }}),
    MyListingsTab(801, Landed, GeneralType, MixPanelConstants.MyListingTab, new HashMap<String,String>(){{
        put(GeneralPageType, MixPanelConstants.MyListingTabPageType);
    }}),
    IncomingLeads(900, Intent, GeneralType, "Incoming Leads"),
    OutgoingLeads(901, Intent, GeneralType, "Outgoing Leads"),
    LandedLeadDetail(902, Landed, GeneralType, "lead-detail", new HashMap<String,String>(){{
        put(GeneralPageType,"referral-response");
    }}),
    LandedLeadConversation(903, Landed, GeneralType, "lead-conversation", new HashMap<String,String>(){{
        put(GeneralPageType,"lead-conversation");
    }}),
    IntentLeadShare(915, Intent, GeneralType, "Share Lead"),
    IntentLeadArchive(916, Intent, GeneralType, "Archive Referral"),
    IntentLeadUnarchive(917, Intent, GeneralType, "Unarchive Referral"),
    IntentLeadDetailTabChange(918, Intent, GeneralType, "Referral Detail Tab Change"),
    /**
     * Search by location and search by filter send the same name and pair; they can only be told
     * apart through added extras.
     */
    LeadDiscoveryByLocation(904, Search, GeneralType, "lead-discovery"),
    LeadDiscoveryByFilter(905, Search, GeneralType, "lead-discovery"),
    EditLeadResponseIntent(906, Intent, GeneralType, "Update Response Button"),
    DeleteLeadResponseIntent(907, Intent, GeneralType, "Delete Response"),
    CancelLeadIntent(908, Intent, GeneralType, "Lead Cancellation"),
    AwardLeadIntent(909, Intent, GeneralType, "Lead Acceptance"),
    CreateLeadButtonIntent(910, Intent, GeneralType, "Create Lead Button"),
    CreateBuyerNeedIntent(911, Intent, GeneralType, "Create Buyer Need"),
    CreateReferralIntent(912, Intent, GeneralType, "Create Referral"),
    CreateInstantReferralIntent(914, Intent, GeneralType, "Create Instant Referral"),
    LoadMoreAgentIntent(913, Intent, GeneralType, LoadMoreAgents),
    AgentsSearch(1000, Search, GeneralType, UserDiscovery),
    ShareFileMoreInfoIntent(1100, Intent, GeneralType, ShareFileMoreInformation),
    ShareFileDownloadIntent(1101, Intent, GeneralType, ShareFileDownload),
    ShareFileSearch(1102, Intent, GeneralType, MixPanelConstants.ShareFileSearch),
    AddContentShareFileReblastComment(1103, AddContent, GeneralContent, ReblastContentComment),
    /**
     * Codes 1100 and 1101 are also used by ShareFileMoreInfoIntent and ShareFileDownloadIntent.
     */
    AddReblastIntent(1100, Intent, GeneralType, CreateReblastButton),
    ShareContentIntent(1101, Intent, GeneralType, ShareButton),
    NotificationAlertViewIntent(1200, Intent, GeneralType, NotificationAlertView),
    NotificationAlertCloseIntent(1201, Intent, GeneralType, NotificationAlertClose),
    /**
     * Blank key and value, so only the event name and any extras are sent.
     */
    NotificationRecieved(1205, PushNotificationSent, "", ""),
    PushNotificationToggledOn(1208, Intent, GeneralContent, ToggleButtonOn),
    PushNotificationToggledOff(1209, Intent, GeneralContent, ToggleButtonOff),
    InstantMessageSendMessage(1300, AddContent, GeneralContent, SendMessageContent),
    InstantMessageUploadAttachment(1301, AddContent, GeneralContent, MessageAttachmentContent),
    InstantMessageDownloadAttachment(1302, Intent, GeneralType, DownloadAttachment),
    InstantMessageStartConversationButton(1303, Intent, GeneralType, StartConversationButton),
    InstantMessageSearchUser(1304, Search, GeneralType, UserDiscovery),
    InstantMessageSendMessageFromProfile(1305, Intent, GeneralType, StartConversation),
    LandedSignUp(1400, Landed, GeneralType, "signup-page", new HashMap<String,String>(){{
        put(GeneralPageType,"signup-page");
    }}),
    SignUpSuccessful(1401, NewAccount, GeneralType, "register"),
    SignUpFailed(1402, NewAccount, GeneralType, "failed"),
    LandedPackageScreen(1403, Landed, GeneralType, "choose-a-plan", new HashMap<String,String>(){{
        put(GeneralPageType,"choose-a-plan");
    }}),
    LandedPaymentScreen(1405, Landed, GeneralType, "payment-page", new HashMap<String,String>(){{
        put(GeneralPageType,"payment-page");
    }}),
    SkipPaymentReminder(1406, Intent, GeneralType, "skip"),
    InitiatePaymentReminder(1407, Intent, GeneralType, "update"),
    LandedIntroduction1(1408, Landed, GeneralType, "introduction1", new HashMap<String,String>(){{
        put(GeneralPageType,"introduction1");
    }}),
    LandedIntroduction2(1409, Landed, GeneralType, "introduction2", new HashMap<String,String>(){{
        put(GeneralPageType,"introduction2");
    }}),
    LandedIntroduction3(1410, Landed, GeneralType, "introduction3", new HashMap<String,String>(){{
        put(GeneralPageType,"introduction3");
    }}),
    LandedIntroduction4(1411, Landed, GeneralType, "introduction4", new HashMap<String,String>(){{
        put(GeneralPageType,"introduction4");
    }}),
    LandedOnboarding1(1412, Landed, GeneralType, "onboarding1", new HashMap<String,String>(){{
        put(GeneralPageType,"onboarding1");
    }}),
    LandedOnboarding2(1413, Landed, GeneralType, "onboarding2", new HashMap<String,String>(){{
        put(GeneralPageType,"onboarding2");
    }}),
    LandedOnboarding3(1414, Landed, GeneralType, "onboarding3", new HashMap<String,String>(){{
        put(GeneralPageType,"onboarding3");
    }}),
    LandedProfileFromOnboarding(1415, Landed, GeneralType, "edit-profile", new HashMap<String,String>(){{
        put(GeneralPageType,"edit-profile");
    }}),
    LandedCreateLeads(1416, Landed, GeneralType, "lead-create", new HashMap<String,String>(){{
        put(GeneralPageType,"lead-create");
    }}),
    LandedCreateListing(1417, Landed, GeneralType, MixPanelConstants.CreateListing, new HashMap<String,String>(){{
        put(GeneralPageType,MixPanelConstants.CreateListing);
    }}),
    /**
     * Code 1415 is also used by LandedProfileFromOnboarding.
     */
    LandedEditListing(1415, Landed, GeneralType, EditListing, new HashMap<String,String>(){{
        put(GeneralPageType,EditListing);
    }}),
    LandedNotifications(1500, Landed, GeneralType, NotificationHistoryType, new HashMap<String,String>(){{
        put(GeneralPageType, NotificationHistoryPageType);
    }}),
    NotificationClickIntent(1501, Intent, GeneralType, NotificationClick),
    SocialMediaLinkIntent(1502, Intent, GeneralType, AgentProfileEnhancedSocialMedia);

    /**
     * Numeric code of the event, set once by the constructor. It is not unique across constants.
     */
    private int value;
    private String eventName;
    private String eventPropertyKey;
    private String eventPropertyValue;
    /**
     * Extra properties owned by this constant. It is mutable and shared by every user of the
     * constant, so additions persist across calls.
     */
    private Map<String,String> extraPropertyMap;

    /**
     * The passed map is stored as is, so the double-brace maps above become the live extras map.
     * The HashMap parameter type accepts those anonymous subclasses.
     */
    MixPanelEventType(int value, String name, String propertyKey, String propertyValue, HashMap<String,String> extraProperties) {
        this.value = value;
        this.eventName = name;
        this.eventPropertyKey = propertyKey;
        this.eventPropertyValue = propertyValue;
        this.extraPropertyMap = extraProperties;
    }

    MixPanelEventType(int value, String name, String propertyKey, String propertyValue) {
        this.value = value;
        this.eventName = name;
        this.eventPropertyKey = propertyKey;
        this.eventPropertyValue = propertyValue;
        // Each constant gets its own empty map, which is never null, so addExtraProperty and
        // getPropertyMap work without a null check.
        this.extraPropertyMap = new HashMap<>();
    }


    public String getEventName()
    {
        return this.eventName;
    }

    public Map<String,Object> getPropertyMap()
    {
        // A new map is built on each call, so a caller that edits the result does not change the
        // constant's stored extras. isNoneBlank is true only when the key and the value are both
        // non-null and contain non-whitespace text, so for example a constant with "" as its key
        // adds no base pair.
        Map<String,Object> properties = new HashMap<>();
        //If there are some base event properties
        if (StringUtils.isNoneBlank(this.eventPropertyKey, this.eventPropertyValue)) {
            //Add that property
            properties.put(eventPropertyKey, eventPropertyValue);
        }
        // Extras are copied after the base pair, so an extra stored under the base key wins. For
        // example, adding GeneralType to "x" on LikePost makes the payload send "x" rather than
        // LikeTypeLike.
        for (String key: this.extraPropertyMap.keySet()) {
            properties.put(key, this.extraPropertyMap.get(key));
        }
        return properties;
    }

    /**
     * A null map is ignored. Otherwise putAll overwrites keys that already exist, and the change
     * stays on this shared constant for all later events of this type.
     */
    public void addExtraProperties(Map<String,String> properties)
    {
        if (properties != null) {
            this.extraPropertyMap.putAll(properties);
        }
    }

    /**
     * Unlike addExtraProperties there is no null check. HashMap accepts a null key or value, and
     * the entry persists on the constant just as putAll entries do.
     */
    public void addExtraProperty(String key, String value)
    {
        this.extraPropertyMap.put(key, value);
    }
}
