/*
 * Supplies up to two generic event properties, a type title and an activity title, for any event
 * type; both start as empty strings.
 */
package com.evneno.reblasts.MixPanel;

import java.util.HashMap;
import java.util.Map;

public class TrackableIntent implements Trackable {

    public String typeTitle = "";
    public String contextTitle = "";

    /**
     * The event type is ignored; a null or empty title leaves its key out, so with both unset the
     * map is empty.
     */
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {

        Map<String, Object> properties = new HashMap<>();

        if(typeTitle !=null && !typeTitle.isEmpty()){
            properties.put(MixPanelConstants.GeneralType, typeTitle);
        }

        if(contextTitle != null && !contextTitle.isEmpty()){
            properties.put(MixPanelConstants.GeneralActivity, contextTitle);
        }

        return properties;
    }
}
