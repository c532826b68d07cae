/*
 * Serializable wrapper around the IMAttachment list built by AttachmentDeserializerIM; it stores
 * the list reference it is given.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.List;

public class AttachmentListIM implements Serializable {
    List<IMAttachment> attachments;

    public AttachmentListIM(List<IMAttachment> attachments){
        this.attachments = attachments;
    }

    public List<IMAttachment> getAttachments() {
        return attachments;
    }
}
