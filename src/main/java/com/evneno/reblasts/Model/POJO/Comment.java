/*
 * Serializable comment on a piece of content, carrying the author's details, the text and an
 * optional attachment. As a Trackable it also supplies the comment's text and length for the
 * reblast comment event.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

public class Comment implements Trackable, Serializable {

    public UUID CommentId;
    public Enums.AssociatedContentType ContentTypeId;
    public int AttachmentTypeId;
    public UUID ContentId;
    public String Text;
    public Attachment Attachment;
    public String AttachmentId;
    public DateTime DateCreated;
    public int WebsiteId;
    public String FirstName;
    public String LastName;
    public String ProfilePictureUrl;
    public String ProfilePageUrl;
    public String DomainUrl;
    public String DriveGroup;
    public String Context;
    public String Type;
    public String From;

    private String profilePictureUrl;
    private String message;

    /**
     * Builds a new comment with only content type, content id and text set; all other fields stay
     * null or 0.
     */
    public Comment(Enums.AssociatedContentType ContentTypeId, UUID ContentId, String message) {
        this.ContentTypeId = ContentTypeId;
        this.ContentId = ContentId;
        this.Text = message;
    }

    public Comment(){
    }

    /**
     * Prefers the first Large image, then the first Medium one; unlike Attachment.getImage it
     * never falls back to Small, so a comment with only small images returns null.
     */
    public Image getAttachmentImage() {
        if (Attachment != null && Attachment.AttachmentImage != null) {
            for (Image img : Attachment.AttachmentImage) {
                if (img.Size == Enums.ImageSize.Large) {
                    return img;
                }
            }

            for (Image img : Attachment.AttachmentImage) {
                if (img.Size == Enums.ImageSize.Medium) {
                    return img;
                }
            }
        }

        return null;
    }

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {

        Map<String, Object> map = new HashMap<>();
        // Only the reblast comment event gets properties; any other event type gets an empty map.
        // Text must be non-null here since its length is read, e.g. "Nice" gives size 4 and text
        // "Nice".
        if(eventType == MixPanelEventType.AddContentReblastComment){

            map.put(MixPanelConstants.AddContentSize, Text.length());
            map.put(MixPanelConstants.AddContentText, Text);
        }

        return map;
    }
}
