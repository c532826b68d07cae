/*
 * Models one shared post with its author, group, listing or attachment, counts and comments, and
 * derives display values from them. Content checks depend on ContentType: the two listing types
 * read Listing.Images, Image reads Attachment.AttachmentImage, and Pdf reads
 * Attachment.AttachmentDocument. The image URL getters first call HasContentImage, so their
 * streams only run over arrays it has checked. GetTrackableProperties turns the share target,
 * message and image source into analytics properties.
 */
package com.evneno.reblasts.Model.POJO;

import com.annimon.stream.Stream;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;
import com.evneno.reblasts.Util.UtilHelper;

import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Reblast implements Serializable, Trackable {

    public UUID Identifier;
    public UUID UserId;
    public String FirstName;
    public String LastName;
    public String FirmName;
    public String ProfilePictureUrl;
    public UUID GroupId;
    public String GoogleRef;
    public boolean Publish;
    public boolean Delete;
    public LanguageAttachment CurrentLanguageAttachment;
    public String DefaultLanguageCode;
    public boolean HasDefaultLanguage;
    public boolean CanAddNewLanguage;
    public String GeoLocationAddress;
    public String GeoLocationName;
    public boolean HasMoreComments;
    public String CurrentLoggedInUserName;
    public boolean IsScrubbed;
    public boolean IsGroupAdmin;
    public boolean CanAdministerAnAttachment;
    public UUID CurrentGroupId;
    public Group Group;
    public boolean CanAdminister;
    public boolean IsFeatured = false;
    public Enums.AssociatedContentType ContentType;
    public Listing Listing;
    public Attachment Attachment;
    public boolean HasAttachmentOrListingImage;
    public boolean HasAttachmentFile;
    public URL ProfileImageSmallUrl;
    public boolean CanEditContent;
    public String Message;
    public String Title;
    public String Byline;
    /**
     * Sets the shared-with value in GetTrackableProperties. When it is null, that method returns
     * an empty map.
     */
    public Enums.ReblastType ReblastType_2;
    public int WebsiteId;
    public String Name;
    public String DomainUrl;
    public String ContentTrackingUrl;
    public int LikedCount;
    public int TotalCommentCount;
    /**
     * getCreatedOn parses this with the pattern yyyy-MM-dd'T'HH:mm:ss, so text with fractional
     * seconds or a zone offset makes DateTime.parse throw IllegalArgumentException.
     */
    public String CreatedOnFormatted;
    public UUID ContentId;
    public Double UserLatitude;
    public Double UserLongitude;
    public boolean pending;

    public String ApplicationUrl;
    public String UserTags;
    public List<String> UserTagList;
    public List<ShareFileCategory> CategoryList;
    public List<LanguageAttachment> AttachmentLanguageList;
    public ReblastLike Like;
    public List<Comment> Comments;
    public int TotalViewCount;
    public int UniqueViewCount;

    public boolean isReblastListing() {
        return (ContentType == Enums.AssociatedContentType.Listing || ContentType == Enums.AssociatedContentType.PreMarkerListing);
    }

    public boolean HasContentImage() {
        // Needs the content type and a non-empty image array together. A listing type with no
        // images, or Image content with a null attachment, gives false.
        if ((ContentType == Enums.AssociatedContentType.Listing || ContentType == Enums.AssociatedContentType.PreMarkerListing) && Listing != null && Listing.Images != null && Listing.Images.length > 0) {
            return true;
        }

        if (ContentType == Enums.AssociatedContentType.Image && Attachment != null && Attachment.AttachmentImage != null && Attachment.AttachmentImage.length > 0) {
            return true;
        }

        return false;
    }

    public boolean HasPdfAttachment() {
        // Only needs a non-null document. Unlike HasContentImage, there is no length check.
        return (ContentType == Enums.AssociatedContentType.Pdf && Attachment != null && Attachment.AttachmentDocument != null);
    }

    public boolean HasLocation() {
        // A string of spaces counts as a location, since only null and empty text are excluded.
        return (GeoLocationAddress != null && !GeoLocationAddress.isEmpty());
    }

    /**
     * GetTrackableProperties reads this for photo events to add a Camera or Gallery source. When
     * it is null, the key is left out.
     */
    public Enums.ImageSource imageSource = null;

    public boolean IsUnread = false;

    protected String message;

    public boolean loadImages;

    public DateTime getCreatedOn(){
        if (CreatedOnFormatted != null) {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            // The pattern carries no zone, so the parsed time is placed in the JVM's default time
            // zone.
            return DateTime.parse(CreatedOnFormatted, dtf);
        }
        return null;
    }

    public String getAdaptiveImageUrl(Enums.ImageSize imageSize) {
        // Starts empty, so that no match, or no content image at all, still reaches the Large
        // fallback check below.
        String imageUrl = "";

        if (HasContentImage()) {
            if (ContentType == Enums.AssociatedContentType.Listing || ContentType == Enums.AssociatedContentType.PreMarkerListing) {
                // Takes the first image whose Size equals imageSize. HasContentImage has already
                // confirmed that Listing and its array are non-null.
                imageUrl = Stream.of(Listing.Images)
                        .filter(listingImage -> listingImage.Size == imageSize)
                        .findFirst()
                        .map(listingImage -> {
                            if (listingImage != null && listingImage.Url != null) {
                                return listingImage.Url.toString();
                            }
                            return "";
                        })
                        .orElse("");
            } else if (ContentType == Enums.AssociatedContentType.Image) {
                imageUrl = Stream.of(Attachment.AttachmentImage)
                        .filter(image -> image.Size == imageSize)
                        .findFirst()
                        .map(image -> {
                            if (image != null && image.Url != null) {
                                return image.Url.toString();
                            }
                            return "";
                        })
                        .orElse("");
            }
        }

        // A missing Large image retries once with Medium, and Medium never recurses, so at most
        // two lookups run. Example: if only a Medium image with URL m exists and Large is
        // requested, the first pass gives "" and the retry returns m.
        if (imageUrl.length() == 0 && imageSize == Enums.ImageSize.Large) {
            return getAdaptiveImageUrl(Enums.ImageSize.Medium);
        }

        return imageUrl;
    }

    /**
     * Returns null without a content image. Unlike getAdaptiveImageUrl there is no fallback: null
     * is also returned when there is no Large listing image.
     */
    public String getListingImageUrl() {
        String imageAddress = null;

        // The Listing check makes Image content, which can pass HasContentImage without a listing,
        // return null. A Large image whose Url is null gives an empty string, not null.
        if (HasContentImage() && Listing != null) {
            imageAddress = Stream.of(Listing.Images)
                    .filter(listingImage -> listingImage.Size == Enums.ImageSize.Large)
                    .findFirst()
                    .map(listingImage -> {
                        if (listingImage != null && listingImage.Url != null) {
                            return listingImage.Url.toString();
                        }

                        return "";
                    })
                    .orElse(null);
        }

        return imageAddress;
    }

    public String getProfilePageUrl() {
        // Built from WebsiteId alone, so no other field of the reblast affects it.
        return UtilHelper.getAgentProfileUrl(WebsiteId);
    }

    /*region Trackable Implementation*/

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {
        Map<String, Object> map = new HashMap<>();

        if (ReblastType_2 != null) {
            // Stays null for any ReblastType_2 value other than Original, Firm and Group, and that
            // null is still put into the map.
            String sharedWith = null;

            switch (ReblastType_2) {
                case Original:
                    sharedWith = MixPanelConstants.AddContentSocial;
                    break;
                case Firm:
                    sharedWith = MixPanelConstants.AddContentFirm;
                    break;
                case Group:
                    sharedWith = MixPanelConstants.AddContentGroup;
                    break;
            }

            // Only the text and photo events fill the map. Both record the share target, the
            // message length as a string, the message itself and whether a location is set.
            // Example: the message hello is stored with size "5".
            switch (eventType) {
                case AddContentReblastText:
                    map.put(MixPanelConstants.AddContentSharedWith, sharedWith);
                    map.put(MixPanelConstants.AddContentSize, Integer.toString(Message.length()));
                    map.put(MixPanelConstants.AddContentText, Message);
                    map.put(MixPanelConstants.AddContentLocation, HasLocation());
                    break;

                case AddContentReblastPhoto:
                    map.put(MixPanelConstants.AddContentSharedWith, sharedWith);
                    map.put(MixPanelConstants.AddContentSize, Integer.toString(Message.length()));
                    map.put(MixPanelConstants.AddContentText, Message);
                    map.put(MixPanelConstants.AddContentLocation, HasLocation());

                    if (imageSource != null) {
                        // Image sources other than Camera and Gallery add no source key.
                        switch (imageSource) {
                            case Camera:
                                map.put(MixPanelConstants.AddContentImageSource, MixPanelConstants.AddContentImageSourceCamera);
                                break;

                            case Gallery:
                                map.put(MixPanelConstants.AddContentImageSource, MixPanelConstants.AddContentImageSourceGallery);
                                break;
                        }
                    }

                    break;

                default:
                    break;
            }
        }

        return map;
    }

    /*endregion*/
}
