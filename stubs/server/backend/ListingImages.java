// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the photo endpoints of one's own listings: upload (multipart), list,
// make primary, delete, and serves the photos at listingimages/<listing>/<photo>.jpg.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ListingImages {
    private ListingImages() {
    }

    static void register(Router router, ListingStore listings) {
        String l = Router.SERVICES + "ListingService.svc/json/";
        router.on("POST", Router.SERVICES + "StreamedDataService.svc/json/UploadListingImage", req -> upload(req, listings));
        router.on("POST", l + "GetListingImages", req -> list(req, listings));
        router.on("POST", l + "SetListingPrimaryImage", req -> setPrimary(req, listings));
        router.on("POST", l + "DeleteListingImage", req -> delete(req, listings));
        router.onPattern("GET", "listingimages/(\\d+)/([0-9a-f-]+)\\.jpg", req -> serve(req, listings));
    }

    /** MyListingImageModel; the URLs are relative, the app puts the content host in front. */
    private static Map<String, Object> model(ListingStore.Rec rec, ListingStore.Image image) {
        String path = ListingStore.imagePath(rec, image);
        return Json.obj("Id", image.id, "FileName", image.id + ".jpg", "ImageLargeUrl", path, "ImageMidUrl", path,
                "ImageSmallUrl", path, "IsPrimaryImage", image.primary);
    }

    /** Parts "file" and "listingId"; the first photo of a listing becomes its primary one. */
    private static void upload(Req req, ListingStore listings) throws Exception {
        Store.User user = req.user();
        Map<String, byte[]> parts = req.multipart();
        byte[] id = parts.get("listingId"), file = parts.get("file");
        ListingStore.Rec rec = id == null ? null : listings.own(user, new String(id, java.nio.charset.StandardCharsets.UTF_8).trim());
        if (rec == null || file == null || file.length == 0) {
            req.reply(Json.result(false, rec == null ? "You can only add photos to your own listings." : "No photo was sent.", null));
            return;
        }
        ListingStore.Image image = new ListingStore.Image();
        image.bytes = file;
        synchronized (listings) {
            image.primary = rec.images.isEmpty();
            rec.images.add(image);
        }
        req.reply(Json.result(true, null, model(rec, image)));
    }

    private static void list(Req req, ListingStore listings) throws Exception {
        ListingStore.Rec rec = listings.own(req.user(), ListingService.str(req.json("criteria"), "ListingId"));
        List<Object> data = new ArrayList<>();
        if (rec != null) {
            for (ListingStore.Image image : listings.images(rec)) {
                data.add(model(rec, image));
            }
        }
        req.reply(Json.svc("GetListingImages", Json.result(rec != null, rec == null ? "No such listing of yours." : null, data)));
    }

    private static ListingStore.Image image(ListingStore.Rec rec, String id) {
        for (ListingStore.Image image : rec.images) {
            if (image.id.equals(id)) {
                return image;
            }
        }
        return null;
    }

    private static void setPrimary(Req req, ListingStore listings) throws Exception {
        JsonObject body = req.json("image");
        ListingStore.Rec rec = listings.own(req.user(), ListingService.str(body, "ListingId"));
        boolean done = false;
        synchronized (listings) {
            ListingStore.Image image = rec == null ? null : image(rec, ListingService.str(body, "ImageId"));
            if (image != null) {
                for (ListingStore.Image other : rec.images) {
                    other.primary = other == image;
                }
                done = true;
            }
        }
        req.reply(Json.svc("SetListingPrimaryImage", Json.result(done, done ? null : "No such photo of yours.", null)));
    }

    /** Deleting the primary photo makes the next one primary. */
    private static void delete(Req req, ListingStore listings) throws Exception {
        JsonObject body = req.json("image");
        ListingStore.Rec rec = listings.own(req.user(), ListingService.str(body, "ListingId"));
        boolean done = false;
        synchronized (listings) {
            ListingStore.Image image = rec == null ? null : image(rec, ListingService.str(body, "ImageId"));
            if (image != null) {
                rec.images.remove(image);
                if (image.primary && !rec.images.isEmpty()) {
                    rec.images.get(0).primary = true;
                }
                done = true;
            }
        }
        req.reply(Json.svc("DeleteListingImage", Json.result(done, done ? null : "No such photo of yours.", null)));
    }

    private static void serve(Req req, ListingStore listings) throws Exception {
        ListingStore.Rec rec = listings.get(req.match.group(1));
        ListingStore.Image image = rec == null ? null : image(rec, req.match.group(2));
        if (image == null) {
            throw new Req.Status(404);
        }
        req.reply(200, "image/jpeg", image.bytes);
    }
}
