// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the lead and referral endpoints: open leads, create, details, responses, claim, status updates, award, sent and received lists.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LeadService {
    private static final String NOT_AVAILABLE = "This lead is no longer available.";
    private static final String UPGRADE_HTML = "<b>Upgrade your plan</b> to respond to leads.";
    /** Form fields passed through as text in both the list item and the detail. */
    private static final String[] TEXT_FIELDS = {"City", "State", "PostCode", "ReferralMessage", "PropertyTypes",
            "MinPrice", "MaxPrice", "CommissionGroup", "PercentageOf", "FeeAmount", "FeePercentage",
            "PropertySize", "PreApprovedCurrencyId"};
    /** Titles of the PercentageOfType codes (1 agents fee, 2 list price, 3 sale price, 4 lease commission). */
    private static final Map<String, String> PERCENTAGE_OF = Map.of("1", "agents fee", "2", "list price", "3", "sale price",
            "4", "lease commission");
    private static final String[] CLIENT_FIELDS = {"ClientName", "ClientEmail", "ClientPhone"};
    private static final String UUID_RE = "([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})";

    private final LeadBoard board;

    private LeadService(Store store) {
        board = LeadBoard.of(store);
    }

    static void register(Router router, Store store) {
        LeadService service = new LeadService(store);
        String s = Router.SERVICES;
        router.on("POST", s + "api/referrals/save", service::save);
        router.on("POST", s + "api/openreferrals/search", service::search);
        router.onPattern("GET", s + "api/openreferrals/?", service::details);
        router.onPattern("DELETE", s + "api/openreferrals/?", service::cancel);
        router.onPattern("DELETE", s + "api/openreferrals/" + UUID_RE, service::delete);
        router.onPattern("PUT", s + "api/openreferrals/" + UUID_RE, service::respond);
        router.on("POST", s + "api/referrals/respond", service::respondDirect);
        router.on("POST", s + "api/referrals/select", service::award);
        router.on("GET", s + "api/referrals/sent", req -> service.mine(req, true));
        router.on("GET", s + "api/referrals/received", req -> service.mine(req, false));
        router.on("POST", s + "api/referrals/Archive", service::archive);
        router.on("GET", s + "api/referrals/dashboard", service::dashboard);
        router.on("POST", s + "api/referrals/UpdateReferralStatus", service::updateStatus);
        router.on("GET", s + "api/referrals/getreferralidbygroupid", service::idByGroup);
        router.onPattern("GET", "referral/" + UUID_RE, service::page);
    }

    private void save(Req req) throws Exception {
        Store.User user = req.user();
        try {
            LeadBoard.Lead lead = board.create(user, strings(req.json()));
            req.reply(view(lead, user, false));
        } catch (IllegalArgumentException e) {
            req.reply(400, Json.result(false, e.getMessage(), null));
        }
    }

    /** LeadSearchResultModel: one page of the open leads and the total in Count. */
    private void search(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json();
        Map<String, String> fields = strings(body);
        LeadBoard.Criteria criteria = new LeadBoard.Criteria();
        if (fields.containsKey("ReferralType")) {
            criteria.type = LeadBoard.parseInt(fields.get("ReferralType"), 0);
        }
        criteria.includePublic = "true".equalsIgnoreCase(fields.get("IncludePublic"));
        criteria.includeAwarded = "true".equalsIgnoreCase(fields.get("IncludeAwardedClaimedReferrals"));
        if (body.has("GroupUniqueNames") && body.get("GroupUniqueNames").isJsonArray()) {
            for (JsonElement name : body.getAsJsonArray("GroupUniqueNames")) {
                criteria.groupNames.add(name.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        if (fields.containsKey("Latitude") && fields.containsKey("Longitude")) {
            criteria.latitude = LeadBoard.parseDouble(fields.get("Latitude"));
            criteria.longitude = LeadBoard.parseDouble(fields.get("Longitude"));
            criteria.radiusKm = fields.containsKey("Radius") ? LeadBoard.parseDouble(fields.get("Radius")) : 100;
        } else if (fields.containsKey("MaxAgeInDays")) {
            criteria.maxAgeDays = LeadBoard.parseInt(fields.get("MaxAgeInDays"), Integer.MAX_VALUE);
        }
        if (body.has("SortByList") && body.get("SortByList").isJsonArray()) {
            for (JsonElement sort : body.getAsJsonArray("SortByList")) {
                JsonElement by = sort.isJsonObject() ? sort.getAsJsonObject().get("SortBy") : null;
                criteria.byLocation |= by != null && "Location".equalsIgnoreCase(by.getAsString());
            }
        }
        List<LeadBoard.Lead> found = board.search(user, criteria);
        int skip = Math.max(0, LeadBoard.parseInt(fields.get("SkipCount"), 0));
        int count = Math.max(0, LeadBoard.parseInt(fields.get("RecordCount"), 30));
        List<Object> page = new ArrayList<>();
        for (LeadBoard.Lead lead : found.subList(Math.min(skip, found.size()), Math.min(skip + count, found.size()))) {
            Map<String, Object> item = view(lead, user, false);
            item.put("Proximity", LeadBoard.distance(lead, criteria));
            page.add(item);
        }
        req.reply(Json.obj("Count", found.size(), "Data", page, "Message", null, "Success", true));
    }

    /** GET api/openreferrals?id=: ServiceResult of the ReferralDetail. */
    private void details(Req req) throws Exception {
        Store.User user = req.user();
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(req.query.get("id")));
        req.reply(lead == null || !board.visible(lead, user) ? Json.result(false, NOT_AVAILABLE, null)
                : Json.result(true, null, view(lead, user, true)));
    }

    /** DELETE api/openreferrals/?id= (with a body): the sender cancels the lead. */
    private void cancel(Req req) throws Exception {
        Store.User user = req.user();
        act(req, req.query.get("id"), lead -> board.cancel(lead, user));
    }

    /** DELETE api/openreferrals/{id}: the sender deletes the lead. */
    private void delete(Req req) throws Exception {
        Store.User user = req.user();
        act(req, req.match.group(1), lead -> board.delete(lead, user));
    }

    /** PUT api/openreferrals/{id}: {Message} responds or edits the response, {Delete:true} withdraws it. */
    private void respond(Req req) throws Exception {
        Store.User user = req.user();
        Map<String, String> body = strings(req.json());
        boolean withdraw = "true".equalsIgnoreCase(body.get("Delete"));
        act(req, req.match.group(1), lead -> board.respond(lead, user, withdraw ? null : body.getOrDefault("Message", "")));
    }

    /** POST api/referrals/respond {ReferralId, Message, ReferralInviteStatus 1 accept | 2 decline}. */
    private void respondDirect(Req req) throws Exception {
        Store.User user = req.user();
        Map<String, String> body = strings(req.json());
        int answer = LeadBoard.parseInt(body.get("ReferralInviteStatus"), 0);
        act(req, body.get("ReferralId"), lead -> {
            if (answer != 1 && answer != 2) {
                throw new IllegalArgumentException("Accept or decline the referral.");
            }
            board.answerDirect(lead, user, answer == 1, body.get("Message"));
        });
    }

    /** POST api/referrals/select {ReferralId, SelectedUserId}: the sender awards a response. */
    private void award(Req req) throws Exception {
        Store.User user = req.user();
        Map<String, String> body = strings(req.json());
        act(req, body.get("ReferralId"), lead -> board.award(lead, user, LeadBoard.parseUuid(body.get("SelectedUserId"))));
    }

    private interface Action {
        void run(LeadBoard.Lead lead);
    }

    /** Runs an action on a lead the user can see; the ServiceResult tells why it was refused. */
    private void act(Req req, String id, Action action) throws Exception {
        Store.User user = req.user();
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(id));
        if (lead == null || !board.visible(lead, user)) {
            req.reply(Json.result(false, NOT_AVAILABLE, null));
            return;
        }
        try {
            action.run(lead);
            req.reply(Json.result(true, null, null));
        } catch (IllegalArgumentException e) {
            req.reply(Json.result(false, e.getMessage(), null));
        }
    }

    private void mine(Req req, boolean sent) throws Exception {
        Store.User user = req.user();
        List<Object> list = new ArrayList<>();
        for (LeadBoard.Lead lead : board.mine(user, sent)) {
            list.add(view(lead, user, false));
        }
        req.reply(Json.result(true, null, list));
    }

    /** POST api/referrals/Archive {ReferralId, ArchivedStatus 1 | 0}: no body in the reply. */
    private void archive(Req req) throws Exception {
        Store.User user = req.user();
        Map<String, String> body = strings(req.json());
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(body.get("ReferralId")));
        try {
            if (lead == null) {
                throw new IllegalArgumentException(NOT_AVAILABLE);
            }
            board.archive(lead, user, LeadBoard.parseInt(body.get("ArchivedStatus"), 1) == 1);
            req.reply(200, null, new byte[0]);
        } catch (IllegalArgumentException e) {
            req.reply(400, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** ReferralDetailsWrapper {Referral, ReferralStatusUpdates (newest first), ReferralMetadata}. */
    private void dashboard(Req req) throws Exception {
        Store.User user = req.user();
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(req.query.get("referralId")));
        if (lead == null || !board.visible(lead, user)) {
            throw new Req.Status(404);
        }
        List<Object> updates = new ArrayList<>();
        for (int i = lead.updates.size() - 1; i >= 0; i--) {
            LeadBoard.StatusUpdate update = lead.updates.get(i);
            Store.User author = board.user(update.user);
            updates.add(Json.obj("ReferralStatusUpdateId", update.id, "ReferralId", lead.id, "UserId", update.user,
                    "WebsiteId", author == null ? 0 : author.WebsiteId, "FirstName", author == null ? null : author.FirstName,
                    "LastName", author == null ? null : author.LastName, "ReferralStatus", String.valueOf(update.status),
                    "Message", update.message, "DateCreated", LeadBoard.statusDate(update.created)));
        }
        Map<String, Object> metadata = null;
        if (!lead.closing.isEmpty()) {
            Map<String, String> c = lead.closing;
            metadata = Json.obj("ReferralId", lead.id, "PropertyAddress", c.get("PropertyAddress"),
                    "PropertyCity", c.get("PropertyCity"), "PropertyState", c.get("PropertyState"),
                    "PropertyPostcode", c.get("PropertyPostcode"),
                    "PropertyCountryId", LeadBoard.parseInt(c.get("PropertyCountryId"), 0),
                    "PropertyListPrice", LeadBoard.parseDouble(c.get("PropertyListPrice")),
                    "PropertySalePrice", LeadBoard.parseDouble(c.get("PropertySalePrice")),
                    "PropertyCommission", LeadBoard.parseDouble(c.get("PropertyCommission")),
                    "PropertyCurrencyId", LeadBoard.parseUuid(c.get("PropertyCurrencyId")));
        }
        req.reply(Json.obj("Referral", view(lead, user, true), "ReferralStatusUpdates", updates, "ReferralMetadata", metadata));
    }

    /** POST api/referrals/UpdateReferralStatus: SaveReferralStatusModel; a refusal is HTTP 400. */
    private void updateStatus(Req req) throws Exception {
        Store.User user = req.user();
        Map<String, String> body = strings(req.json());
        String status = body.containsKey("ReferralStatus_2") ? body.get("ReferralStatus_2") : body.get("ReferralStatus");
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(body.get("ReferralId")));
        try {
            if (lead == null || !board.visible(lead, user)) {
                throw new IllegalArgumentException(NOT_AVAILABLE);
            }
            board.updateStatus(lead, user, LeadBoard.parseInt(status, -1), body.get("Message"), body);
            req.reply(Json.result(true, null, null));
        } catch (IllegalArgumentException e) {
            req.reply(400, Json.result(false, e.getMessage(), null));
        }
    }

    /** The referral id of a discussion group, as a JSON string, to its parties. */
    private void idByGroup(Req req) throws Exception {
        Store.User user = req.user();
        LeadBoard.Lead lead = board.byDiscussion(LeadBoard.parseUuid(req.query.get("referralGroupId")));
        if (lead == null || !LeadBoard.isParty(lead, user)) {
            throw new Req.Status(404);
        }
        req.reply(lead.id.toString());
    }

    /**
     * The lead's web page (the share link, and the page the claim button opens). Claiming an
     * instant referral takes its fee, and payment isn't available here, so the page says so.
     */
    private void page(Req req) throws Exception {
        LeadBoard.Lead lead = board.get(LeadBoard.parseUuid(req.match.group(1)));
        String html;
        if (lead == null) {
            html = "<h1>" + NOT_AVAILABLE + "</h1>";
        } else {
            html = "<h1>" + SitePages.escape(typeName(lead.type)) + " in " + SitePages.escape(lead.form.getOrDefault("City", "")) + "</h1><p>"
                    + SitePages.escape(lead.form.getOrDefault("ReferralMessage", "")) + "</p>"
                    + (lead.type == LeadBoard.INSTANT ? "<p>Claiming this lead takes its claim fee, and payment isn't available here.</p>" : "");
        }
        req.reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Lead</title></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A lead as the viewer sees it: the Referral list item (detail false) or the ReferralDetail
     * (detail true; numeric property fields, no numeric CountryId). Client details go to the sender
     * and the receiver of an awarded lead; responses to the sender, others see their own.
     */
    private Map<String, Object> view(LeadBoard.Lead lead, Store.User viewer, boolean detail) {
        Store.User sender = board.user(lead.sender), receiver = board.user(lead.receiver);
        boolean isSender = viewer.UserId.equals(lead.sender);
        boolean isReceiver = viewer.UserId.equals(lead.receiver);
        boolean awarded = lead.receiver != null && lead.status != LeadBoard.PENDING && lead.status != LeadBoard.REJECTED;
        boolean canViewClient = isSender || isReceiver && awarded;
        boolean canRespond = isSender || viewer.paid;
        Map<String, String> f = lead.form;

        Map<String, Object> v = new LinkedHashMap<>();
        v.put("ReferralId", lead.id);
        v.put("ReferralType", String.valueOf(lead.type));
        v.put("ReferralStatus", String.valueOf(lead.status));
        v.put("ReferralInviteStatus", String.valueOf(lead.inviteStatus));
        putUser(v, "Sender", sender);
        v.put("SenderName", sender == null ? null : sender.FirstName + " " + sender.LastName);
        putUser(v, "Receiver", awarded || lead.type == LeadBoard.ONE_TO_ONE ? receiver : null);
        v.put("FirmOrGroupId", lead.group == null ? null : lead.group.GroupId);
        v.put("FirmOrGroupName", lead.group == null ? null : lead.group.GroupName);
        v.put("FirmOrGroupUniqueName", lead.group == null ? null : lead.group.UniqueName);
        v.put("GroupUniqueName", lead.discussion != null && (isSender || isReceiver) ? lead.discussion.GroupId.toString() : null);
        v.put("IsArchived", lead.archivedBy.contains(viewer.UserId));
        v.put("IsReferralSender", isSender);
        v.put("CanViewClientInfo", canViewClient);
        for (String key : CLIENT_FIELDS) {
            v.put(key, canViewClient ? f.get(key) : null);
        }
        for (String key : TEXT_FIELDS) {
            v.put(key, f.get(key));
        }
        // An agent referral's form sends the PercentageOfType code; the detail shows its title.
        String percentageOf = f.get("PercentageOf");
        v.put("PercentageOf", percentageOf == null ? null : PERCENTAGE_OF.getOrDefault(percentageOf, percentageOf));
        v.put("Message", f.get("ReferralMessage"));
        v.put("FormattedMinPrice", money(f.get("MinPrice")));
        v.put("FormattedMaxPrice", money(f.get("MaxPrice")));
        v.put("FormattedFeeAmount", money(f.get("FeeAmount")));
        v.put("CurrencyCode", "USD");
        v.put("CurrencyId", LeadBoard.parseUuid(f.get("CurrencyId")));
        v.put("IsCommercial", "true".equalsIgnoreCase(f.get("IsCommercial")));
        String transaction = f.get("TransactionType");
        v.put("TransactionType", transaction != null && transaction.matches("[123]") ? transaction : null);
        v.put("IsBuyerPreApproved", "true".equalsIgnoreCase(f.get("IsBuyerPreApproved")));
        v.put("Latitude", lead.latitude);
        v.put("Longitude", lead.longitude);
        if (detail) {
            v.put("Bedrooms", LeadBoard.parseInt(f.get("Bedrooms"), 0));
            v.put("Bathrooms", LeadBoard.parseDouble(f.get("Bathrooms")));
            v.put("Baths", f.get("Bathrooms"));
            v.put("YearBuilt", LeadBoard.parseInt(f.get("YearBuilt"), 0));
            v.put("PricePerAmount", LeadBoard.parseDouble(f.get("PricePerAmount")));
            v.put("PreApprovedAmount", LeadBoard.parseDouble(f.get("PreApprovedAmount")));
            v.put("FormattedPreApprovedAmount", money(f.get("PreApprovedAmount")));
        } else {
            v.put("CountryId", f.get("CountryId"));
            v.put("Bedrooms", f.get("Bedrooms"));
            v.put("Bathrooms", f.get("Bathrooms"));
            v.put("YearBuilt", f.get("YearBuilt"));
            v.put("PricePerAmount", f.get("PricePerAmount"));
            v.put("PreApprovedAmount", f.get("PreApprovedAmount"));
        }
        v.put("DateCreated", LeadBoard.iso(lead.created));
        v.put("NumberOfAwards", lead.receiver != null && awarded ? 1 : 0);
        v.put("MaxNumberOfAwards", 1);

        LeadBoard.Response own = LeadBoard.response(lead, viewer);
        LeadBoard.Response shown = own;
        List<Object> responses = new ArrayList<>();
        for (LeadBoard.Response response : lead.responses) {
            if (isSender || response == own) {
                responses.add(responseView(response, detail));
            }
            if (isSender && response.status == 1) {
                shown = response;
            }
        }
        v.put("Responses", responses);
        v.put("ResponseCount", lead.responses.size());
        v.put("ResponseMessage", shown == null ? null : shown.message);
        v.put("Response", shown == null ? null : shown.message);
        v.put("ResponseDateUpdated", shown == null ? null : LeadBoard.iso(shown.updated));
        v.put("CanRespond", !isSender && lead.status == LeadBoard.PENDING);
        v.put("CanRespondToReferral", canRespond);
        v.put("RespondBlockReasonHTML", canRespond ? null : UPGRADE_HTML);
        v.put("IsReferralAccessDelayedForUser", false);
        v.put("AccessDelayMilisecondsRemaining", "0");
        return v;
    }

    /** ReferralResponse of the list item (DateUpdated a Joda DateTime, "/Date(ms)/") or of the detail (ISO). */
    private Map<String, Object> responseView(LeadBoard.Response response, boolean detail) {
        Store.User author = board.user(response.user);
        return Json.obj("UserId", response.user, "WebsiteId", author == null ? 0 : author.WebsiteId,
                "FirstName", author == null ? null : author.FirstName, "LastName", author == null ? null : author.LastName,
                "Domain", author == null ? null : author.Domain, "FirmName", author == null ? null : author.OfficeDetails.Name,
                "City", author == null ? null : author.OfficeDetails.City, "Status", response.status,
                "Message", response.message,
                "DateUpdated", detail ? LeadBoard.iso(response.updated) : "/Date(" + response.updated + ")/");
    }

    private static void putUser(Map<String, Object> v, String role, Store.User user) {
        v.put(role + "UserId", user == null ? null : user.UserId);
        v.put(role + "WebsiteId", user == null ? 0 : user.WebsiteId);
        v.put(role + "FirstName", user == null ? null : user.FirstName);
        v.put(role + "LastName", user == null ? null : user.LastName);
        v.put(role + "Domain", user == null ? null : user.Domain);
    }

    private static String money(String amount) {
        if (LeadBoard.isBlank(amount)) {
            return null;
        }
        try {
            return "$" + NumberFormat.getIntegerInstance(Locale.US).format(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    private static String typeName(int type) {
        switch (type) {
            case LeadBoard.ONE_TO_ONE:
                return "Direct referral";
            case LeadBoard.BUYER_NEED:
                return "Buyer need";
            case LeadBoard.INSTANT:
                return "Instant referral";
            default:
                return "Referral";
        }
    }

    /** The top-level fields of a JSON body as text (arrays and objects as their JSON). */
    static Map<String, String> strings(JsonObject body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement value = entry.getValue();
            if (value != null && !value.isJsonNull()) {
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }
}
