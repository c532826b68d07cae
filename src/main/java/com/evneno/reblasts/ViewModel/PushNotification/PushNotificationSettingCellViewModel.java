/*
 * Backs one row of the notification settings list. The constructor copies a Group's trimmed name
 * and enabled flag into bindable fields, and the settings view model later calls
 * setToggleToGroupState or disableToggle when the master switch changes.
 */
package com.evneno.reblasts.ViewModel.PushNotification;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Group;

public class PushNotificationSettingCellViewModel extends BaseObservable {


    public final ObservableField<String> toggleName = new ObservableField<>();
    public final ObservableField<Integer> divVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<Boolean> toggleButtonState = new ObservableField<>();
    public final ObservableField<Boolean> toggleButtonEnabled = new ObservableField<>();

    public Group group;
    PushNotificationSettingCellViewModel(Group group) {
        toggleName.set( group.GroupName.trim());
        this.group = group;
        // The divider shows only on master and leads rows; every other row keeps the GONE default.
        divVisibility.set((group.SwitchType == Enums.NotificationSwitchType.MasterSwitch || group.SwitchType == Enums.NotificationSwitchType.LeadsSwitch) ? View.VISIBLE : View.GONE);
        setToggleToGroupState();
    }

    void setToggleToGroupState() {
            // The toggle is restored from group.NotificationIsEnabled, so callers must update the
            // group flag first to change what the row shows.
            toggleButtonState.set(group.NotificationIsEnabled);
            toggleButtonEnabled.set(true);

    }

    /**
     * The group flag is left untouched, so a later setToggleToGroupState brings the stored choice
     * back.
     */
    void disableToggle(){
        toggleButtonState.set(false);
        toggleButtonEnabled.set(false);
    }


}
