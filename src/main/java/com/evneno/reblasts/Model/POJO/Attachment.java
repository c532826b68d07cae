/*
 * Serializable attachment holding image variants of several sizes and a document; helpers pick the
 * largest available image and its key.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;
import java.util.UUID;

public class Attachment implements Serializable {
    public Image[] AttachmentImage;
    public Document AttachmentDocument;

    /**
     * Scans the array once per size, returning the first Large, else the first Medium, else the
     * first Small; a null array or no sized image gives null.
     */
    public Image getImage() {
        Image image = null;

        if (AttachmentImage != null) {
            for (Image img : AttachmentImage) {
                if (img.Size != null && img.Size == Enums.ImageSize.Large) {
                    return img;
                }
            }

            for (Image img : AttachmentImage) {
                if (img.Size != null && img.Size == Enums.ImageSize.Medium) {
                    return img;
                }
            }

            for (Image img : AttachmentImage) {
                if (img.Size != null && img.Size == Enums.ImageSize.Small) {
                    return img;
                }
            }
        }

        return image;
    }

    /**
     * Null when there is no image or the chosen image has no UniqueKey.
     */
    public UUID getAttachmentImageId() {
        UUID attachmentImageId = null;

        Image img = getImage();
        if (img != null && img.UniqueKey != null) {
            attachmentImageId = img.UniqueKey;
        }

        return attachmentImageId;
    }
}
