/*
 * Carries one attachment in a given language, with its file, title, thumbnail and language Code
 * fields, and is Serializable so it can be passed whole. As a Trackable it gives analytics events
 * only its language Code.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LanguageAttachment implements Serializable, Trackable {
    public String FileName;
    public UUID AttachmentId;
    public String DisplayName;
    public boolean CanAdminister;
    public String Title;
    public String Description;
    public String Extension;
    public String DownloadInText;
    public String ThumbnailImageUrl;
    public int ThumbnailGenerationStatus;
    public String Code;


    @Override
    public String toString() {
        // The text form is just DisplayName, so a null DisplayName makes this return null.
        return DisplayName;
    }

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {
        // eventType is not consulted, so every event gets the same one-entry map; a null Code is
        // stored as a null value, which HashMap allows.
        Map<String, Object> properties = new HashMap<>();
        properties.put(MixPanelConstants.ShareFileLanguage, Code);
        return properties;
    }
}
