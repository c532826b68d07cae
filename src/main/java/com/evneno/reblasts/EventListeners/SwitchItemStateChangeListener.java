/*
 * Reports a list row's toggle change with its root view, position, new state and switch type.
 */
package com.evneno.reblasts.EventListeners;

import android.view.View;

import com.evneno.reblasts.Enum.Enums;

public interface SwitchItemStateChangeListener {
    public void onSwitchStateChange(View itemRoot, int position, boolean isChecked, Enums.NotificationSwitchType switchType);
}
