/*
 * Lets a model supply its own event properties, chosen per event type, which
 * MixPanelHelper.trackEvent merges into the tracked event.
 */
package com.evneno.reblasts.MixPanel;

import java.util.Map;

public interface Trackable {
    Map<String, Object> GetTrackableProperties(MixPanelEventType eventType);
}
