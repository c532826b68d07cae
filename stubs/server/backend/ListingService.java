// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the listing endpoints: search on the map, detail, own listings, create and edit, options and photos.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ListingService {
    /** The client shows at most this many featured listings; the server holds to it too. */
    static final int MAX_FEATURED = 3;

    private ListingService() {
    }

    static void register(Router router, Store store) {
        ListingStore listings = ListingStore.of(store);
        String s = Router.SERVICES, l = s + "ListingService.svc/json/";
        router.on("POST", l + "SearchListingService", req -> req.reply(Json.svc("SearchListingService", search(req, listings, false))));
        router.on("POST", l + "SearchListingServiceMLS", req -> req.reply(Json.svc("SearchListingServiceMLS", search(req, listings, true))));
        router.on("POST", l + "SearchListing", req -> searchByAgent(req, listings));
        router.on("GET", s + "api/listings/getbyid", req -> detail(req, listings));
        router.on("GET", l + "SelectById", req -> selectById(req, listings));
        router.on("POST", l + "SaveInfo2", req -> save(req, listings));
        router.on("POST", l + "SaveListing", req -> feature(req, listings));
        router.on("POST", l + "DeleteListing2", req -> delete(req, listings));
        ListingImages.register(router, listings);
        router.on("GET", s + "Api/firmgroup/suggest", ListingService::suggestFirmGroups);
    }

    /** The map search: the listings inside the four corners that pass the filter, newest first. */
    private static Map<String, Object> search(Req req, ListingStore listings, boolean mls) throws Exception {
        Store.User viewer = req.user();
        JsonObject c = req.json("criteria");
        String group = str(c, "MLSGroupName");
        String owners = str(c, "OwnerGroupUniqueName");
        List<ListingStore.Rec> found = new ArrayList<>();
        for (ListingStore.Rec rec : listings.all()) {
            Store.User owner = listings.owner(rec);
            boolean visible = rec.isSold() || rec.isActive() || rec.ownerId.equals(viewer.UserId);
            if (visible && inBox(rec, c) && passes(rec, c)
                    && (!mls || group.isEmpty() || group.equalsIgnoreCase(mlsGroupName(rec.num("MLSGroupType"))))
                    && (owners.isEmpty() || owner != null && req.store.inGroup(owner, owners))) {
                found.add(rec);
            }
        }
        Comparator<ListingStore.Rec> order = "Price".equalsIgnoreCase(str(c, "SortBy"))
                ? Comparator.comparingDouble(rec -> rec.num("Price")) : Comparator.comparingLong(rec -> rec.modified);
        found.sort("0".equals(str(c, "SortDesc")) ? order : order.reversed());
        return Json.result(true, null, page(req, listings, found, c));
    }

    private static boolean inBox(ListingStore.Rec rec, JsonObject c) {
        for (int i = 1; i <= 4; i++) {
            if (str(c, "Latitude" + i).isEmpty() || str(c, "Longitude" + i).isEmpty()) {
                return true;
            }
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (int i = 1; i <= 4; i++) {
            double lat = Double.parseDouble(str(c, "Latitude" + i)), lng = Double.parseDouble(str(c, "Longitude" + i));
            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);
            minLng = Math.min(minLng, lng);
            maxLng = Math.max(maxLng, lng);
        }
        double[] at = rec.latLng();
        return at != null && at[0] >= minLat && at[0] <= maxLat && at[1] >= minLng && at[1] <= maxLng;
    }

    /** Price range, property type, bedrooms and bathrooms (exact, or at least with *Plus), age and sale status. */
    private static boolean passes(ListingStore.Rec rec, JsonObject c) {
        double price = rec.num("Price");
        if (!str(c, "PriceFrom").isEmpty() && price < Double.parseDouble(str(c, "PriceFrom"))
                || !str(c, "PriceTo").isEmpty() && price > Double.parseDouble(str(c, "PriceTo"))
                || !str(c, "PropertyTypeId").isEmpty() && !str(c, "PropertyTypeId").equals(rec.str("PropertyType"))
                || !rooms(rec.num("NumberOfBedrooms"), str(c, "Bedrooms"), bool(c, "BedroomsPlus"))
                || !rooms(rec.num("NumberOfBathrooms"), str(c, "Bathrooms"), bool(c, "BathroomsPlus"))) {
            return false;
        }
        String age = str(c, "MaxListingAgeInDays");
        if (!age.isEmpty() && System.currentTimeMillis() - rec.modified > Long.parseLong(age) * 24 * 3600 * 1000) {
            return false;
        }
        switch (str(c, "ShowForSaleSold")) {
            case "1":
                return !rec.isSold();
            case "2":
                return rec.isSold();
            case "3":
                return !rec.isSold() && "1".equals(rec.str("MarketStatus_2"));
            default:
                return true;
        }
    }

    private static boolean rooms(double have, String wanted, boolean orMore) {
        if (wanted.isEmpty() || wanted.equals("0")) {
            return true;
        }
        double n = Double.parseDouble(wanted);
        return orMore ? have >= n : have == n;
    }

    private static List<Object> page(Req req, ListingStore listings, List<ListingStore.Rec> found, JsonObject c) {
        int count = str(c, "RecordCount").isEmpty() ? 200 : Integer.parseInt(str(c, "RecordCount"));
        List<Object> data = new ArrayList<>();
        for (ListingStore.Rec rec : found.subList(0, Math.min(count, found.size()))) {
            data.add(listings.listing(rec, host(req)));
        }
        return data;
    }

    /** One agent's listings by WebsiteId; sold ones with ShowSold, withdrawn ones only for the owner asking for them. */
    private static void searchByAgent(Req req, ListingStore listings) throws Exception {
        Store.User viewer = req.user();
        JsonObject c = req.json("criteria");
        Store.User agent = str(c, "WebsiteId").isEmpty() ? null : req.store.byWebsiteId(Integer.parseInt(str(c, "WebsiteId")));
        if (agent == null) {
            req.reply(Json.svc("SearchListing", Json.result(false, "No agent has that website id.", null)));
            return;
        }
        boolean own = agent == viewer && "true".equalsIgnoreCase(str(c, "ShowPrivateViewForOwner"));
        List<ListingStore.Rec> found = new ArrayList<>();
        for (ListingStore.Rec rec : listings.all()) {
            if (rec.ownerId.equals(agent.UserId) && (rec.isSold() ? "true".equalsIgnoreCase(str(c, "ShowSold")) : rec.isActive() || own)) {
                found.add(rec);
            }
        }
        found.sort(Comparator.comparing((ListingStore.Rec rec) -> !rec.featured).thenComparing(rec -> -rec.modified));
        req.reply(Json.svc("SearchListing", Json.result(true, null, page(req, listings, found, c))));
    }

    private static void detail(Req req, ListingStore listings) throws Exception {
        Store.User viewer = req.user();
        ListingStore.Rec rec = listings.get(req.query.get("listingId"));
        if (rec == null || !rec.isActive() && !rec.isSold() && !rec.ownerId.equals(viewer.UserId)) {
            req.reply(Json.result(false, "This listing is no longer available.", null));
            return;
        }
        req.reply(Json.result(true, null, listings.detail(rec, host(req))));
    }

    /** The stored form of one's own listing, for editing; a bare UploadListing. */
    private static void selectById(Req req, ListingStore listings) throws Exception {
        ListingStore.Rec rec = listings.own(req.user(), req.query.get("listingsId"));
        if (rec == null) {
            throw new Req.Status(404);
        }
        req.reply(listings.upload(rec));
    }

    /** Creates (ListingID "0") or updates one's own listing; the price and street are required. */
    private static void save(Req req, ListingStore listings) throws Exception {
        Store.User user = req.user();
        JsonObject data = req.json("data");
        String id = str(data, "ListingID");
        if (id.isEmpty() || id.equals("0")) {
            double id2 = data.has("ListingId2") && !data.get("ListingId2").isJsonNull() ? data.get("ListingId2").getAsDouble() : 0;
            id = id2 == 0 ? "" : String.valueOf((int) id2);
        }
        ListingStore.Rec rec = id.isEmpty() ? null : listings.own(user, id);
        String problem = !id.isEmpty() && rec == null ? "You can only edit your own listings."
                : !isNumber(str(data, "Price").replace(",", "")) ? "Please enter the price."
                : str(data, "Address1").trim().isEmpty() ? "Please enter the address." : null;
        if (problem != null) {
            req.reply(Json.svc("SaveInfo2", Json.result(false, problem, null)));
            return;
        }
        rec = listings.save(user, rec, data);
        JsonObject saved = listings.upload(rec);
        // No MLS is reached from here: a push asked for is reported as not done.
        saved.addProperty("MLSPushSuccess", false);
        req.reply(Json.svc("SaveInfo2", Json.result(true, null, saved)));
    }

    private static void feature(Req req, ListingStore listings) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json("listing");
        ListingStore.Rec rec = listings.own(user, str(body, "ListingId"));
        boolean featured = bool(body, "IsFeatured");
        String problem = rec == null ? "You can only feature your own listings."
                : featured && !rec.featured && listings.featuredCount(user) >= MAX_FEATURED
                ? "You can feature at most " + MAX_FEATURED + " listings." : null;
        if (problem == null) {
            listings.setFeatured(rec, featured);
        }
        req.reply(Json.svc("SaveListing", Json.result(problem == null, problem, problem == null ? rec.id : null)));
    }

    private static void delete(Req req, ListingStore listings) throws Exception {
        ListingStore.Rec rec = listings.own(req.user(), str(req.json("listing"), "ID"));
        if (rec != null) {
            listings.remove(rec);
        }
        req.reply(Json.result(rec != null, rec == null ? "You can only delete your own listings." : null, null));
    }

    /** Firms and groups whose name contains the query (names starting with it first); a bare list of FirmGroup. */
    private static void suggestFirmGroups(Req req) throws Exception {
        req.user();
        String query = req.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<Store.Group> found = new ArrayList<>();
        synchronized (req.store) {
            for (Store.Group group : req.store.groups.values()) {
                if (!query.isEmpty() && group.GroupName != null && group.GroupName.toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(group);
                }
            }
        }
        found.sort(Comparator.comparing((Store.Group group) -> !group.GroupName.toLowerCase(Locale.ROOT).startsWith(query))
                .thenComparing(group -> group.GroupName));
        List<Object> data = new ArrayList<>();
        for (Store.Group group : found) {
            data.add(Json.obj("Name", group.GroupName, "UniqueName", group.UniqueName,
                    "IsFirm", group.FirmGroupType == 0, "IsGroup", group.FirmGroupType != 0, "MLSType", 0));
        }
        req.reply(data);
    }

    /** The MLSGroupName of the search criteria for an MLSGroupType number. */
    private static String mlsGroupName(double type) {
        switch ((int) type) {
            case 1:
                return "sfar";
            case 2:
                return "sdar";
            case 3:
                return "miami";
            case 5:
                return "realtimemls";
            case 6:
                return "riar";
            case 7:
                return "ccar";
            case 8:
                return "bayeast";
            case 9:
                return "bareis";
            default:
                return "";
        }
    }

    /** The site root as the app reached it, for absolute image and page URLs. */
    static String host(Req req) {
        return "http://" + req.header("Host") + "/";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && ("true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static boolean isNumber(String s) {
        try {
            return Double.parseDouble(s) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
