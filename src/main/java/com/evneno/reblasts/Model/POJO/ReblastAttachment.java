/*
 * Holds one language version of a reblast attachment: text fields, untyped content, thumbnail
 * status and URL, file name, and Joda-Time created and updated stamps with user ids.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.UUID;

import org.joda.time.DateTime;

public class ReblastAttachment {

    public java.util.UUID ReblastAttachmentId;
    public java.util.UUID ReblastId;
    public String Language;
    public String Title;
    public String Description;
    public Object Content;
    public int ThumbnailGenerationStatus;
    public DateTime DateCreated;
    public UUID CreatedBy;
    public DateTime DateUpdated;
    public UUID UpdatedBy;
    public String ThumbnailImageUrl;
    public String FileName;
}
