/*
 * Handles Firebase Cloud Messaging callbacks. When the token is refreshed, it stores the token
 * locally and registers it through PushNotificationViewModel. When a message arrives, it asks the
 * view model to turn the message into a Notification and posts it if one is returned.
 */
package com.evneno.reblasts.View;

import android.app.Notification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationViewModel;

import org.apache.commons.lang3.RandomUtils;

import java.util.Map;

public class ReFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("Refreshed token: ", token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // The token is saved before registration, so it is stored locally even if the registration
        // call does not succeed.
        SharedPreferenceHelper.saveFCMToken(this, token);

        PushNotificationViewModel pushNotificationViewModel = new PushNotificationViewModel(this);
        pushNotificationViewModel.registerWithAzureNH(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> bodies = remoteMessage.getData();
        bodies.containsKey("mp_message");

        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage messageBody) {
        PushNotificationViewModel pushNotificationViewModel = new PushNotificationViewModel(this);
        Notification notification = pushNotificationViewModel.parseNotification(messageBody);
        // A null result from parseNotification means nothing is shown for this message.
        if (notification != null) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);


            // Each notification gets a random id, so a new one does not normally replace an
            // earlier notification that is still shown.
            notificationManager.notify(RandomUtils.nextInt(), notification);
        }

    }
}
