// Stand-in for Azure Notification Hubs (com.microsoft.windowsazure.messaging), not served here: only the
// members this app calls; no push service is reached: the registration (device handle and tags) is kept in
// SharedPreferences per hub, and unregister drops it.
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;

public class NotificationHub {

    private final SharedPreferences registrations;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        registrations = context.getSharedPreferences("NotificationHub_" + notificationHubPath, Context.MODE_PRIVATE);
    }

    public Registration register(String pnsHandle, String... tags) {
        registrations.edit()
                .putString("pnsHandle", pnsHandle)
                .putStringSet("tags", new HashSet<>(Arrays.asList(tags)))
                .commit();
        return new Registration();
    }

    public void unregister() {
        registrations.edit().clear().commit();
    }
}
