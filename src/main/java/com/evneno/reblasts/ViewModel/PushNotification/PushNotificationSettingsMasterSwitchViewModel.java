/*
 * Bindable state for a single master switch row with a fixed label. The toggle shows the saved
 * switch state only when notifications are enabled; otherwise it is forced off and locked.
 */
package com.evneno.reblasts.ViewModel.PushNotification;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class PushNotificationSettingsMasterSwitchViewModel extends BaseObservable {


    public final ObservableField<String> toggleName = new ObservableField<>();
    public final ObservableField<Boolean> toggleButtonState = new ObservableField<>();
    public final ObservableField<Boolean> toggleMasterEnabled = new ObservableField<>();


    PushNotificationSettingsMasterSwitchViewModel(boolean switchState, boolean notificationEnabled) {

        toggleName.set("Push Notification Settings");
        // For example, switchState true with notificationEnabled false still gives an off,
        // disabled toggle.
        if (notificationEnabled){
            toggleButtonState.set(switchState);
        }else{
            toggleButtonState.set(false);
        }

        toggleMasterEnabled.set(notificationEnabled);
    }
}
