/*
 * Serializable, cloneable group record holding IDs, names, type enums, notification settings and
 * content-tracking flags. Through Trackable it also reports its name for analytics. clone starts
 * from Object's field-for-field copy, then builds fresh UUID objects for the two IDs.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Group implements Serializable, Trackable, Cloneable {
    public UUID UserId;
    public UUID GroupId;
    public String GroupName;
    public String UniqueName;
    public Enums.FirmGroupType FirmGroupType;
    public Enums.GroupUserType UserType;
    public Enums.GroupSubtype GroupSubtype;
    public Enums.PrivacyType PrivacyType;
    /**
     * Defaults to the Group feed type; the two-argument constructor overrides it.
     */
    public Enums.NewsFeedType newsFeedType = Enums.NewsFeedType.Group;
    public boolean isSelected = false;
    public Enums.NotificationSwitchType SwitchType;
    public boolean CanPushNotification;
    /**
     * Notifications and content collection start enabled, while content display, the commercial
     * flag and the broker flag start false.
     */
    public boolean NotificationIsEnabled = true;
    public String GroupDomain;
    public double MissedCount = 0.0;
    public boolean IsBrokerOSGroup = false;

    public String ExperienceUniqueName;
    public String ExperienceName;
    public String ExperienceSequence;
    public String ExperienceIsFeatured;
    public String ExperienceCustomUrl;

    public boolean SearchFeed;

    public boolean CollectContentTracking = true;
    public boolean DisplayContentTracking = false;
    public boolean IsCommercial = false;

    /**
     * Sets only the feed type and name; every other field keeps its declared default.
     */
    public Group(Enums.NewsFeedType newsFeedType, String groupName)
    {
        this.newsFeedType = newsFeedType;
        this.GroupName = groupName;
    }

    public Group(){}

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType mixPanelEventType) {
        Map<String, Object> trackableProps = new HashMap<>();

        trackableProps.put(MixPanelConstants.GroupName, GroupName);
        return trackableProps;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try{
            // super.clone copies every field, including GroupName, UserType and SwitchType, which
            // are not reassigned below.
            Group newGroup = (Group) super.clone();

            //deep copy of uuid
            if (UserId != null)
                newGroup.UserId = UUID.fromString(UserId.toString());

            // Each ID is rebuilt from its string form only when present, so a null ID stays null
            // in the copy.
            if (GroupId != null)
                newGroup.GroupId = UUID.fromString(GroupId.toString());

            // These assignments set the values super.clone already copied. Strings and enums
            // remain shared references.
            newGroup.UniqueName = UniqueName;
            newGroup.PrivacyType = PrivacyType;
            newGroup.GroupSubtype = GroupSubtype;
            newGroup.FirmGroupType = FirmGroupType;
            newGroup.newsFeedType = newsFeedType;
            newGroup.isSelected = isSelected;
            newGroup.CanPushNotification = CanPushNotification;
            newGroup.NotificationIsEnabled = NotificationIsEnabled;
            newGroup.GroupDomain = GroupDomain;
            newGroup.MissedCount = MissedCount;
            newGroup.IsBrokerOSGroup = IsBrokerOSGroup;

            newGroup.ExperienceUniqueName = ExperienceUniqueName;
            newGroup.ExperienceName = ExperienceName;
            newGroup.ExperienceSequence = ExperienceSequence;
            newGroup.ExperienceIsFeatured = ExperienceIsFeatured;
            newGroup.ExperienceCustomUrl = ExperienceCustomUrl;

            newGroup.SearchFeed = SearchFeed;

            newGroup.CollectContentTracking = CollectContentTracking;
            newGroup.DisplayContentTracking = DisplayContentTracking;
            newGroup.IsCommercial = IsCommercial;
            return newGroup;
        }
        catch(CloneNotSupportedException ex){
            // Group implements Cloneable, so super.clone does not throw here. The checked
            // exception would be wrapped as unchecked.
            throw new RuntimeException(ex);
        }
    }
}
