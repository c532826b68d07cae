/*
 * Groups group and push notification tag lists with plain string metadata tags into one
 * serializable value.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.List;

public class NotificationSettingTags implements Serializable, Cloneable {

    public List<NotificationTag> GroupNotificationSettings;
    public List<NotificationTag> PushNotificationSettings;
    public List<String> MetadataTags;

}
