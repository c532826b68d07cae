/*
 * Parcelable bundle of conversation data passed between components: seen flag, name, id, source,
 * and two UUID-keyed maps of website ids and domain URLs. The maps go through writeValue and
 * readValue, so a null map comes back null.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.UUID;

public class ConversationPassableModel implements Parcelable {

    public boolean IsSeen = false;
    public String ConversationName;
    public HashMap<UUID, Integer> conversationWebsiteIds;
    public HashMap<UUID, String> conversationDomainUrls;
    public String ConversationId;
    public String IntentSource;

    public ConversationPassableModel(){

    }

    /**
     * Must read in the same order writeToParcel writes; IsSeen is a byte where any nonzero value
     * means true.
     */
    protected ConversationPassableModel(Parcel in) {
        IsSeen = in.readByte() != 0;
        ConversationName = in.readString();
        // The raw cast is unchecked, so the declared key and value types of the returned HashMap
        // are not verified here.
        conversationWebsiteIds = (HashMap) in.readValue(HashMap.class.getClassLoader());
        conversationDomainUrls = (HashMap) in.readValue(HashMap.class.getClassLoader());
        ConversationId = in.readString();
        IntentSource = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (IsSeen ? 1 : 0));
        dest.writeString(ConversationName);
        // writeValue writes the map entry by entry through Parcel's generic value path, which
        // covers Integer, String and Serializable types such as UUID.
        dest.writeValue(conversationWebsiteIds);
        dest.writeValue(conversationDomainUrls);
        dest.writeString(ConversationId);
        dest.writeString(IntentSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor.
     */
    public static final Creator<ConversationPassableModel> CREATOR = new Creator<ConversationPassableModel>() {
        @Override
        public ConversationPassableModel createFromParcel(Parcel in) {
            return new ConversationPassableModel(in);
        }

        @Override
        public ConversationPassableModel[] newArray(int size) {
            return new ConversationPassableModel[size];
        }
    };
}
