// Stand-in for Azure Notification Hubs (com.microsoft.windowsazure.messaging), not served here: the result of
// NotificationHub.register, which this app only receives.
package com.microsoft.windowsazure.messaging;

public class Registration {

    Registration() {
    }
}
