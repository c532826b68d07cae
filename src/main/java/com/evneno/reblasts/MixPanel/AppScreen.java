/*
 * Builds the property map for screen-landing analytics events. GetTrackableProperties switches on
 * the event type and writes either fixed strings or the tab title, precursor and notification type
 * held in the fields, under keys taken from MixPanelConstants. Event types outside the five cases
 * get an empty map, and a null event type makes the switch throw NullPointerException.
 */
package com.evneno.reblasts.MixPanel;

import com.evneno.reblasts.Enum.Enums;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AppScreen implements Trackable {

	private String ReblastFeedTabTitle;
	/**
	 * Starts null, and LandedPushNotificationOpened writes a "type" key only when this is
	 * Undefined, Group or Reblast.
	 */
	private Enums.NotificationType ScreenType;
	private Enums.PrecursorType Precursor = Enums.PrecursorType.Undefined;

	public AppScreen () {

	}

	public AppScreen(String tabTitle) {
		ReblastFeedTabTitle = tabTitle;
	}

	@Override
	public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {
		HashMap<String, Object> map = new HashMap<>();

		switch (eventType) {

			case LandedMessage:
				map.put(MixPanelConstants.LandedAppScreen, "message");
				if (Precursor != Enums.PrecursorType.Undefined)
					map.put(MixPanelConstants.ReblastPrecursor, Precursor.getMessage());
				break;
			case LandedReblastFeed:
				// With the no-argument constructor the title is null, and HashMap keeps that null
				// value under "app screen".
				map.put(MixPanelConstants.LandedAppScreen, ReblastFeedTabTitle);
				if (Precursor != Enums.PrecursorType.Undefined)
					map.put(MixPanelConstants.ReblastPrecursor, Precursor.getMessage());
				break;
			case LandedUnauthorized:
				map.put(MixPanelConstants.LandedAppScreen, "welcome");
				break;
			case LandedPushNotificationSettings:
				map.put(MixPanelConstants.LandedAppScreen, "Push Notification Settings");
				map.put(MixPanelConstants.Source, "undefined");
				break;
			case LandedPushNotificationOpened:
				//Precursor
				if (Precursor != Enums.PrecursorType.Undefined)
					map.put(MixPanelConstants.ReblastPrecursor, Precursor.getMessage());

				//Type
				if (ScreenType == Enums.NotificationType.Undefined)
					map.put(MixPanelConstants.GeneralType, "message");
				else if (ScreenType == Enums.NotificationType.Group)
					map.put(MixPanelConstants.GeneralType, "group");
				else if (ScreenType == Enums.NotificationType.Reblast)
					map.put(MixPanelConstants.GeneralType, "reblast-detail");

				//App Screen
				if (StringUtils.isNotBlank(ReblastFeedTabTitle)) {
					// Reached only for a title that is not null, empty or whitespace-only.
					map.put(MixPanelConstants.LandedAppScreen, ReblastFeedTabTitle);
				}

				break;
		}
		return map;
	}

}
