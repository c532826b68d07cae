/*
 * Lists notification tags as switches. Each row's switch label comes from the tag's trimmed Label,
 * and its checked state comes from currentValue. The row divider is hidden for tags of the
 * groups-switch type. Tapping a switch writes the new state back into the tag, reports it with the
 * position and switch type to the SwitchItemStateChangeListener, and rebinds that row. Any
 * exception in that click path is printed and swallowed.
 */
package com.evneno.reblasts.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.NotificationAdapterCallback;
import com.evneno.reblasts.EventListeners.SwitchItemStateChangeListener;
import com.evneno.reblasts.Model.POJO.NotificationTag;
import com.evneno.reblasts.R;

import java.util.List;

public class PushNotificationSettingsAdapter extends RecyclerView.Adapter{

    private List<NotificationTag> notificationGroups;
    private boolean masterState;
    private SwitchItemStateChangeListener switchItemStateChangeListener;
    public NotificationAdapterCallback callback;

    /**
     * The tag list is kept by reference, so the click handler changes the caller's NotificationTag
     * objects directly.
     */
    public PushNotificationSettingsAdapter(List<NotificationTag> notificationGroups, SwitchItemStateChangeListener switchItemStateChangeListener) {
        this.notificationGroups = notificationGroups;
        this.masterState = masterState;
        this.switchItemStateChangeListener = switchItemStateChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_push_notification_setting, parent, false);
        return new NotificationSettingsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notificationGroups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationSettingsViewHolder normalHolder = (NotificationSettingsViewHolder) holder;
        NotificationTag notificationTag = notificationGroups.get(position);
        normalHolder.notificationSwitch.setText(notificationTag.Label.trim());
        // Only tags whose type is GroupsSwitch hide the divider. Every other type shows it.
        normalHolder.div.setVisibility(notificationTag.SwitchType != Enums.NotificationSwitchType.GroupsSwitch ? View.VISIBLE : View.GONE);
        normalHolder.notificationSwitch.setChecked(notificationTag.currentValue);
    }

    /**
     * Stores the flag and redraws every row through notifyDataSetChanged.
     */
    private void setMasterState(boolean masterState) {
        this.masterState = masterState;
        notifyDataSetChanged();
    }

    class NotificationSettingsViewHolder extends RecyclerView.ViewHolder {
        Switch notificationSwitch;
        View div;

        public NotificationSettingsViewHolder(View itemView) {
            super(itemView);
            notificationSwitch = itemView.findViewById(R.id.switch_push_notification_cell);
            div = itemView.findViewById(R.id.cell_div);
            // A click listener, not a checked-change listener, is used. Calling setChecked during
            // binding therefore does not fire it, and only user taps report changes.
            notificationSwitch.setOnClickListener(v -> {
                try {
                    // The model is updated before the listener is called, so the listener sees the
                    // new currentValue in the list.
                    notificationGroups.get(getAdapterPosition()).currentValue = notificationSwitch.isChecked();
                    switchItemStateChangeListener.onSwitchStateChange(v, getAdapterPosition(), notificationSwitch.isChecked(), notificationGroups.get(getAdapterPosition()).SwitchType);
                    notifyItemChanged(getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
