/*
 * Reports where an added image came from, camera or gallery, as a single event property.
 */
package com.evneno.reblasts.MixPanel;

import com.evneno.reblasts.Enum.Enums;

import java.util.HashMap;
import java.util.Map;

public class UploadedImage implements Trackable {

    public Enums.ImageSource source;

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {

        Map<String, Object> properties = new HashMap<>();

        // source must be set before this runs, since switching on a null enum throws
        // NullPointerException; any other source leaves the map empty, and the event type is
        // ignored.
        switch(this.source) {
            case Camera: properties.put(MixPanelConstants.AddContentImageSource, MixPanelConstants.AddContentImageSourceCamera);
                break;
            case Gallery: properties.put(MixPanelConstants.AddContentImageSource, MixPanelConstants.AddContentImageSourceGallery);
            break;
        }

        return properties;
    }
}
