// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the account endpoints of the signed-in user: user info, account
// details and profile picture, roles and paywall, plan pricing, preferences, groups, missed
// reblast counts and the activity ping.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class UserService {
    private static final String[] ROLES = {"getaccountdetails", "saveaccountdetails", "viewreblasts", "likesave",
            "likesearch", "listinguploadimagestream", "adhocgroupcreation", "openreferral", "professional"};
    /** Push notification kinds: Id and Label; the tag is "<Id>:<UserId>". */
    private static final String[][] PUSH_SETTINGS = {{"messages", "Instant messages"}, {"referrals", "Leads and referrals"},
            {"connections", "Connection requests"}, {"profileviews", "Profile views"}};
    /** Plan prices per month and per year: Premium, Ultimate. */
    private static final double PREMIUM_MONTH = 29, PREMIUM_YEAR = 290, ULTIMATE_MONTH = 59, ULTIMATE_YEAR = 590;

    private UserService() {
    }

    static void register(Router router) {
        String s = Router.SERVICES;
        router.on("GET", s + "UserInfoService.svc/json/GetUserInfo", UserService::userInfo);
        router.on("POST", s + "UserInfoService.svc/json/GetAccountDetails",
                req -> req.reply(Json.svc("GetAccountDetails", Json.result(true, null, accountDetails(req.user())))));
        router.on("POST", s + "UserInfoService.svc/json/SaveAccountDetails", UserService::saveAccountDetails);
        router.on("POST", s + "StreamedDataService.svc/json/SaveProfilePicture", UserService::saveProfilePicture);
        router.onPattern("GET", "profilepictures/(\\d+)\\.jpg", UserService::profilePicture);
        router.on("GET", s + "UserInfoService.svc/json/GetUserRoleStatus", UserService::roleStatus);
        router.on("GET", s + "api/getuserpricingdetails", UserService::pricing);
        router.on("GET", s + "api/preferences/mobilesettings", UserService::mobileSettings);
        router.on("PUT", s + "api/preferences/manage", UserService::managePreferences);
        router.on("GET", s + "api/UserGroup/GetAll", UserService::groups);
        router.on("GET", s + "Api/MissedReblasts", UserService::missedReblasts);
        router.on("GET", s + "api/contentreach/ping", req -> {
            req.user().lastActive = System.currentTimeMillis();
            req.reply(200, null, new byte[0]);
        });
    }

    private static void userInfo(Req req) throws Exception {
        Store.User user = req.user();
        List<Object> groups = groupList(req.store, user);
        req.reply(Json.svc("GetUserInfo", Json.result(true, null, Json.obj("UserId", user.UserId, "WebsiteId", user.WebsiteId,
                "Email", user.Email, "FirstName", user.FirstName, "LastName", user.LastName,
                "Profile", AuthService.profile(user, null), "Firm", null, "Groups", groups, "hasGroup", !groups.isEmpty()))));
    }

    static Map<String, Object> accountDetails(Store.User user) {
        return Json.obj("Domain", user.Domain, "Email", user.Email, "FirmName", null, "Firm", null, "FirmId", null,
                "FirstName", user.FirstName, "LastName", user.LastName, "Phone", user.Phone,
                "City", user.OfficeDetails.City, "Province", user.OfficeDetails.State, "Country", null,
                "WebsiteId", user.WebsiteId, "WebsiteUrl", user.WebsiteUrl, "UserId", user.UserId, "OfficeDetails", user.OfficeDetails);
    }

    /** Overwrites names, e-mail, phone, website, domain and office; e-mail and domain stay unique. */
    private static void saveAccountDetails(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject details = req.json("details");
        String email = AuthService.string(details, "Email"), domain = AuthService.string(details, "Domain");
        synchronized (req.store) {
            Store.User emailOwner = req.store.byEmail(email), domainOwner = req.store.byDomain(domain);
            String problem = emailOwner != null && emailOwner != user ? "Another account uses that e-mail address."
                    : domainOwner != null && domainOwner != user ? "That profile link is taken." : null;
            if (problem != null) {
                req.reply(Json.svc("SaveAccountDetails", Json.result(false, problem, null)));
                return;
            }
            user.FirstName = AuthService.string(details, "FirstName");
            user.LastName = AuthService.string(details, "LastName");
            user.Email = email;
            user.Phone = AuthService.string(details, "Phone");
            user.WebsiteUrl = AuthService.string(details, "WebsiteUrl");
            user.Domain = domain;
            JsonElement office = details.get("OfficeDetails");
            user.OfficeDetails = office != null && office.isJsonObject() ? Json.GSON.fromJson(office, Store.Office.class) : new Store.Office();
        }
        req.reply(Json.svc("SaveAccountDetails", Json.result(true, null, accountDetails(user))));
    }

    /** Stores the "file" part of the multipart upload; it is served at profilepictures/<WebsiteId>.jpg. */
    private static void saveProfilePicture(Req req) throws Exception {
        Store.User user = req.user();
        byte[] file = req.multipart().get("file");
        if (file == null || file.length == 0) {
            req.reply(Json.result(false, "No picture was sent.", null));
            return;
        }
        user.picture = file;
        req.reply(Json.result(true, null, null));
    }

    private static void profilePicture(Req req) throws Exception {
        Store.User user = req.store.byWebsiteId(Integer.parseInt(req.match.group(1)));
        if (user == null || user.picture == null) {
            throw new Req.Status(404);
        }
        req.reply(200, "image/jpeg", user.picture);
    }

    /** The paywall shows for every user that test code has not marked paid. */
    private static void roleStatus(Req req) throws Exception {
        Store.User user = req.user();
        List<String> roles = new ArrayList<>(Arrays.asList(ROLES));
        if (user.paid) {
            roles.add("referralpro");
        }
        req.reply(Json.svc("GetUserRoleStatus", Json.result(true, null,
                Json.obj("Roles", roles, "ShowPaywall", !user.paid))));
    }

    /** PriceTierModel: Basic with no subscription host, or Premium annual through Recurly when paid. */
    private static void pricing(Req req) throws Exception {
        Store.User user = req.user();
        req.reply(Json.obj("CurrentPlanType", user.paid ? 1 : 0, "CurrentPlanTerm", user.paid ? 2 : 0,
                "CurrentSubscriptionHost", user.paid ? 1 : 0, "CurrentSubscriptionUrl", null,
                "WebPricing", Json.obj("CurrencyCode", "USD",
                        "PremiumAnnualPrice", money(PREMIUM_YEAR), "PremiumMonthlyPrice", money(PREMIUM_MONTH),
                        "PremiumAnnualMonthlyPrice", money(PREMIUM_YEAR / 12), "PremiumAnnualPercentageSavings", savings(PREMIUM_MONTH, PREMIUM_YEAR),
                        "UltimateAnnualPrice", money(ULTIMATE_YEAR), "UltimateMonthlyPrice", money(ULTIMATE_MONTH),
                        "UltimateAnnualMonthlyPrice", money(ULTIMATE_YEAR / 12), "UltimateAnnualPercentageSavings", savings(ULTIMATE_MONTH, ULTIMATE_YEAR))));
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static String savings(double month, double year) {
        return String.valueOf(Math.round(100 * (1 - year / (12 * month))));
    }

    /** Push kinds and one switch per group of the user, each on by default, plus metadata tags. */
    private static void mobileSettings(Req req) throws Exception {
        Store.User user = req.user();
        List<Object> push = new ArrayList<>();
        for (String[] setting : PUSH_SETTINGS) {
            push.add(Json.obj("Id", setting[0], "Tag", setting[0] + ":" + user.UserId, "Label", setting[1],
                    "Default", true, "SwitchType", "DefaultSwitch"));
        }
        List<Object> groups = new ArrayList<>();
        for (Store.Group group : req.store.groupsOf(user)) {
            groups.add(Json.obj("Id", group.GroupId.toString(), "Tag", "group:" + group.GroupId, "Label", group.GroupName,
                    "Default", true, "SwitchType", "GroupsSwitch"));
        }
        req.reply(Json.obj("GroupNotificationSettings", groups, "PushNotificationSettings", push,
                "MetadataTags", Arrays.asList("user:" + user.UserId, "website:" + user.WebsiteId)));
    }

    /** Stores each {PreferenceType, Value} of the body, e.g. type 13 (e-mails) "true". */
    private static void managePreferences(Req req) throws Exception {
        Store.User user = req.user();
        JsonElement preferences = req.json().get("Preferences");
        if (preferences != null && preferences.isJsonArray()) {
            for (JsonElement preference : preferences.getAsJsonArray()) {
                JsonObject object = preference.getAsJsonObject();
                user.preferences.put(AuthService.string(object, "PreferenceType"), AuthService.string(object, "Value"));
            }
        }
        req.reply(Json.result(true, null, null));
    }

    private static void groups(Req req) throws Exception {
        req.reply(groupList(req.store, req.user()));
    }

    private static List<Object> groupList(Store store, Store.User user) {
        List<Object> list = new ArrayList<>();
        for (Store.Group group : store.groupsOf(user)) {
            list.add(Json.obj("UserId", user.UserId, "GroupId", group.GroupId, "GroupName", group.GroupName,
                    "UniqueName", group.UniqueName, "FirmGroupType", group.FirmGroupType,
                    "UserType", group.members.get(user.UserId), "GroupSubtype", group.GroupSubtype, "PrivacyType", group.PrivacyType,
                    "CanPushNotification", group.CanPushNotification));
        }
        return list;
    }

    /** One count per feed of the user: "global" and each group id in lower case. */
    private static void missedReblasts(Req req) throws Exception {
        Store.User user = req.user();
        List<Object> counts = new ArrayList<>();
        counts.add(Json.obj("FeedId", "global", "MissedReblastCount", req.store.missedCount(user, "global")));
        for (Store.Group group : req.store.groupsOf(user)) {
            String feedId = group.GroupId.toString().toLowerCase(java.util.Locale.ROOT);
            counts.add(Json.obj("FeedId", feedId, "MissedReblastCount", req.store.missedCount(user, feedId)));
        }
        req.reply(counts);
    }
}
