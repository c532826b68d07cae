/*
 * Declares the analytics operations: identifying, creating and logging users in and out, updating
 * email and push-permission profile state, and tracking events, where trackEvent takes a Trackable
 * such as AppScreen.
 */
package com.evneno.reblasts.MixPanel;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.UserInfo;

public interface IMixPanel {

	void identifyUser(UserInfo user);

	void createUser(String subscribedStatus);

	void updateEmailSubscription(String status);

	void logoutUser();

	void loginUser(String subscribedStatus);

	void trackSignInType(MixPanelEventType eventType, Enums.LoginType type);

	void trackEvent(MixPanelEventType eventType, Trackable screen);

	void updatePushNotificationPermission(String permission);

}
