// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file holds the listings in memory, one set per Store: each listing is the form the
// app saved (UploadListing fields), its owner, featured flag, dates and photos, and is turned into
// the Listing, ListingDetail and UploadListing shapes of the wire.
package backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ListingStore {
    private static final Map<Store, ListingStore> STORES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    static final class Image {
        final String id = UUID.randomUUID().toString();
        byte[] bytes;
        boolean primary;
    }

    static final class Rec {
        int id;
        UUID ownerId;
        JsonObject data;
        boolean featured;
        final long created = System.currentTimeMillis();
        long modified = created;
        final List<Image> images = new ArrayList<>();

        String str(String key) {
            return ListingService.str(data, key);
        }

        /** A number field of the form (sent as text or number); 0 when empty or not a number. */
        double num(String key) {
            try {
                return Double.parseDouble(str(key).replace(",", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean isSold() {
            return "15".equals(str("Status"));
        }

        /** On the market: not sold and not temporarily withdrawn. */
        boolean isActive() {
            return !isSold() && !"false".equalsIgnoreCase(str("IsActive"));
        }

        /** GeoLatLng "lat, lng" of the saved form, or null when the address was not located. */
        double[] latLng() {
            String[] parts = str("GeoLatLng").split(",");
            try {
                return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private final Store store;
    private final Map<Integer, Rec> listings = new LinkedHashMap<>();
    private int nextId = 5001;

    private ListingStore(Store store) {
        this.store = store;
    }

    /** The listings kept for a store. */
    public static ListingStore of(Store store) {
        return STORES.computeIfAbsent(store, ListingStore::new);
    }

    /**
     * Adds a listing of the user from UploadListing fields (e.g. Price, Address1, City, State,
     * GeoLatLng "lat, lng", NumberOfBedrooms, Status "14"/"15"), as SaveInfo2 does; returns its id.
     */
    public int add(Store.User owner, Map<String, Object> fields) {
        return save(owner, null, Json.GSON.toJsonTree(fields).getAsJsonObject()).id;
    }

    /** Adds a photo to the listing, as UploadListingImage does; primary makes it the cover. Returns its relative path. */
    public synchronized String addImage(int id, byte[] bytes, boolean primary) {
        Rec rec = listings.get(id);
        Image image = new Image();
        image.bytes = bytes;
        image.primary = primary || rec.images.isEmpty();
        for (Image other : rec.images) {
            other.primary = other.primary && !primary;
        }
        rec.images.add(image);
        return imagePath(rec, image);
    }

    /** Whether a listing with the id is kept. */
    public synchronized boolean exists(int id) {
        return listings.containsKey(id);
    }

    /** The number of photos of the listing. */
    public synchronized int imageCount(int id) {
        return listings.get(id).images.size();
    }

    /** The upload-order position of the listing's primary photo, or -1. */
    public synchronized int primaryImageIndex(int id) {
        List<Image> images = listings.get(id).images;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).primary) {
                return i;
            }
        }
        return -1;
    }

    /** A form field of the listing as saved, e.g. "Price". */
    public synchronized String field(int id, String key) {
        return listings.get(id).str(key);
    }

    synchronized List<Rec> all() {
        return new ArrayList<>(listings.values());
    }

    synchronized Rec get(String id) {
        try {
            return listings.get((int) Double.parseDouble(id));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** The listing when the user owns it, else null. */
    synchronized Rec own(Store.User user, String id) {
        Rec rec = get(id);
        return rec != null && rec.ownerId.equals(user.UserId) ? rec : null;
    }

    Store.User owner(Rec rec) {
        return store.user(rec.ownerId);
    }

    synchronized Rec save(Store.User owner, Rec rec, JsonObject data) {
        if (rec == null) {
            rec = new Rec();
            rec.id = nextId++;
            rec.ownerId = owner.UserId;
            listings.put(rec.id, rec);
        }
        data.remove("CanPushToMLS");
        data.remove("MLSPushSuccess");
        rec.data = data.deepCopy();
        rec.modified = System.currentTimeMillis();
        return rec;
    }

    synchronized void remove(Rec rec) {
        listings.remove(rec.id);
    }

    /** The number of the user's featured listings. */
    public synchronized int featuredCount(Store.User user) {
        int count = 0;
        for (Rec rec : listings.values()) {
            if (rec.featured && rec.ownerId.equals(user.UserId)) {
                count++;
            }
        }
        return count;
    }

    synchronized void setFeatured(Rec rec, boolean featured) {
        rec.featured = featured;
    }

    /** Relative path of a photo; served by ListingImages. */
    static String imagePath(Rec rec, Image image) {
        return "listingimages/" + rec.id + "/" + image.id + ".jpg";
    }

    /** The primary photo first, then the others in upload order. */
    synchronized List<Image> images(Rec rec) {
        List<Image> list = new ArrayList<>(rec.images);
        list.sort((a, b) -> Boolean.compare(b.primary, a.primary));
        return list;
    }

    /** The Listing of the searches. */
    synchronized Map<String, Object> listing(Rec rec, String host) {
        Store.User owner = owner(rec);
        double[] at = rec.latLng();
        List<Object> images = new ArrayList<>();
        for (Image image : images(rec)) {
            images.add(Json.obj("Url", host + imagePath(rec, image), "Size", "3"));
        }
        String transaction = rec.str("TransactionType").isEmpty() ? "0" : rec.str("TransactionType");
        return Json.obj("ListingId", rec.id, "UniqueKey", String.valueOf(rec.id), "SeoUrl", host + "listing/" + rec.id,
                "Address", rec.str("Address1"), "City", rec.str("City"), "State", rec.str("State"), "Country", rec.str("CountryId"),
                "SuiteNumber", (int) rec.num("SuiteNumber"), "HideAddress", "true".equalsIgnoreCase(rec.str("HideAddress")),
                "Price", (float) rec.num("Price"), "FormattedPrice", String.format(Locale.US, "%,.0f", rec.num("Price")),
                "PriceSuffix", rec.str("PriceSuffix"), "Bedrooms", (int) rec.num("NumberOfBedrooms"),
                "Bathrooms", (float) rec.num("NumberOfBathrooms"), "InteriorSize", (float) rec.num("InteriorSize"),
                "InteriorSizeUnit", rec.str("InteriorSizeUnit_2").isEmpty() ? "0" : rec.str("InteriorSizeUnit_2"),
                "IsActive", rec.isActive(), "IsSold", rec.isSold(), "IsFeatured", rec.featured,
                "ListingTransactionType", transaction, "ListingTransactionType_2", transaction,
                "MarketStatus", rec.str("MarketStatus_2").isEmpty() ? "0" : rec.str("MarketStatus_2"),
                "MLSGroupId", rec.str("MLSGroupId"), "MLSGroupType", String.valueOf((int) rec.num("MLSGroupType")),
                "MLSListingId", rec.str("MLSListingId"), "OwnerId", rec.ownerId.toString(),
                "AgentFirsrtName", owner == null ? null : owner.FirstName, "AgentLastName", owner == null ? null : owner.LastName,
                "ShareableWithPublic", true, "ExpirationDate", rec.str("ExpirationDate"),
                "Latitude", at == null ? 0 : at[0], "Longitude", at == null ? 0 : at[1],
                "Images", images, "VirtualTourAddress", rec.str("VirtualTourAddress"));
    }

    /** The ListingDetail of api/listings/getbyid: the form fields plus owner, photos and status. */
    synchronized JsonObject detail(Rec rec, String host) {
        Store.User owner = owner(rec);
        JsonObject d = rec.data.deepCopy();
        double[] at = rec.latLng();
        d.addProperty("ListingID", String.valueOf(rec.id));
        d.addProperty("ListingId2", rec.id);
        d.addProperty("ListingDate", DATE.format(Instant.ofEpochMilli(rec.created)));
        d.addProperty("Status", rec.isSold() ? "15" : "14");
        d.addProperty("IsActive", rec.isActive() || rec.isSold());
        d.addProperty("HideAddress", "true".equalsIgnoreCase(rec.str("HideAddress")));
        d.addProperty("DoPushToMLS", "true".equalsIgnoreCase(rec.str("DoPushToMLS")));
        d.addProperty("MarketStatus", rec.str("MarketStatus_2").isEmpty() ? "0" : rec.str("MarketStatus_2"));
        d.addProperty("MLSGroupType_2", String.valueOf((int) rec.num("MLSGroupType")));
        d.addProperty("MLSUrlFormatted", rec.str("MLSUrl"));
        d.addProperty("NumberOfBedrooms", (int) rec.num("NumberOfBedrooms"));
        d.addProperty("NumberOfBathrooms", rec.num("NumberOfBathrooms"));
        d.addProperty("InteriorSize", (int) rec.num("InteriorSize"));
        d.addProperty("InteriorSizeUnit", (int) rec.num("InteriorSizeUnit_2"));
        d.addProperty("TransactionType", (int) rec.num("TransactionType"));
        d.addProperty("CountryId", (int) rec.num("CountryId"));
        d.addProperty("Price2", rec.num("Price"));
        d.addProperty("Latitude", at == null ? 0 : at[0]);
        d.addProperty("Longitude", at == null ? 0 : at[1]);
        d.addProperty("FullAddress", String.join(", ", nonEmpty(rec.str("Address1"), rec.str("City"), rec.str("State"), rec.str("Postcode"))));
        if (d.has("CompensationAmount") && !d.get("CompensationAmount").isJsonNull()) {
            d.addProperty("CompensationAmount", String.valueOf(rec.num("CompensationAmount")).replaceAll("\\.0$", ""));
        }
        if (owner != null) {
            d.addProperty("OwnerDomain", owner.Domain);
            d.addProperty("OwnerFirm", owner.OfficeDetails.Name);
            d.addProperty("OwnerProfileImageUrl", owner.picture == null ? null : host + "profilepictures/" + owner.WebsiteId + ".jpg");
        }
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        for (Image image : images(rec)) {
            JsonObject i = new JsonObject();
            i.addProperty("IsPrimaryImage", image.primary);
            i.addProperty("Path", host + imagePath(rec, image));
            images.add(i);
        }
        d.add("ListingImages", images);
        return d;
    }

    /** The UploadListing of SelectById and SaveInfo2: the form as saved, with its id and date. */
    synchronized JsonObject upload(Rec rec) {
        JsonObject u = rec.data.deepCopy();
        u.addProperty("ListingID", String.valueOf(rec.id));
        u.addProperty("ListingId2", rec.id);
        u.addProperty("ListingDate", DATE.format(Instant.ofEpochMilli(rec.created)));
        u.addProperty("IsFeatured", rec.featured);
        u.addProperty("CanPushToMLS", false);
        return u;
    }

    private static List<String> nonEmpty(String... parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list;
    }
}
