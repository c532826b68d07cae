/*
 * Serializable chat attachment record with upload state.
 */
package com.evneno.reblasts.Model.POJO;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.UUID;

public class IMAttachment implements Serializable {
    public UUID AttachmentId;
    public String Filename;
    public String FileType;
    public int UploadStatus;
    public String Uri;
    public boolean uploaded;
    /**
     * Marked transient, so the Bitmap is not serialized and is null after deserialization.
     */
    public transient Bitmap localBitmap;

    /**
     * Copies the server-side fields from att and marks this attachment uploaded, keeping
     * localBitmap.
     */
    public void updateAttachment(IMAttachment att) {
        AttachmentId = att.AttachmentId;
        Filename = att.Filename;
        FileType = att.FileType;
        UploadStatus = att.UploadStatus;
        Uri = att.Uri;
        uploaded = true;
    }
}
