/*
 * Describes one notification setting switch, with its label, current and default values and its
 * switch type.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;
import java.util.Objects;

public class NotificationTag implements Serializable, Cloneable {

    public String Id;
    public String Tag;
    public String Label;
    public Boolean currentValue;
    public Boolean Default;
    public Enums.NotificationSwitchType SwitchType;

    @Override
    public boolean equals(Object object2) {
        if (this == object2)
            return true;
        if (!(object2 instanceof NotificationTag))
            return false;
        NotificationTag other = (NotificationTag) object2;
        // Two tags match when their Id strings match, even if their labels or values differ, so
        // sets and lists treat tags with one Id as the same tag.
        return Id.equals(other.Id);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(Id);
    }

}
