// Stand-in for Azure Notification Hubs (com.microsoft.windowsazure.messaging), not served here: the result of
// NotificationHub.register; holds the tags it was registered with.
package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.List;

public class Registration {

    private final List<String> tags;

    Registration(String[] tags) {
        this.tags = Arrays.asList(tags);
    }

    public List<String> getTags() {
        return tags;
    }
}
