package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.NotificationAdapterCallback;
import com.evneno.reblasts.Model.POJO.NotificationItem;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Shows one row per loaded notification, plus a trailing loading footer while fewer than
 * notifCount notifications have been loaded.
 */
public class NotificationsRecyclerAdapter extends RecyclerView.Adapter{

    private final int TYPE_ITEM_NOTIFICATION = 0;
    private final int TYPE_ITEM_FOOTER = 1;
    private Context context;
    private List<NotificationItem> notifications;
    private int notifCount;
    public NotificationAdapterCallback callback;

    public NotificationsRecyclerAdapter(List<NotificationItem> notifications, Context context, final int notifCount) {
        this.notifications = notifications;
        this.context = context;
        this.notifCount = notifCount;
    }

    /**
     * Returns 0 when no list is set, unlike getItemCount, which reads the list directly.
     */
    public int getNotificationsListSize(){
        if (notifications != null) {
            return notifications.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later appends add to that same
     * list.
     */
    public void setNotifications(List<NotificationItem> notifications){
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so it must be non-null and support addAll.
     */
    public void appendNotifications(List<NotificationItem> newNotifications){
        notifications.addAll(newNotifications);
        Log.e("notif size", notifications.size()+"");
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType reach here; any other type gets no holder.
        if (viewType == TYPE_ITEM_NOTIFICATION) {
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_notification_centre, parent, false);
            return new NotificationViewHolder(view);
        } else if (viewType == TYPE_ITEM_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_loading_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra footer slot is added whenever the loaded size differs from the total. For
        // example, notifCount 25 with 20 loaded gives 21 rows, and 25 loaded gives 25 rows.
        if(notifCount == notifications.size()) {
            return notifications.size();
        } else {
            return notifications.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_ITEM_FOOTER;
        }
        return TYPE_ITEM_NOTIFICATION;
    }

    /**
     * The footer is the last row only while the total exceeds the row count, and position 0 is
     * never a footer. For example, total 25 with 20 loaded gives 21 rows, and position 20 is the
     * footer.
     */
    private boolean isPositionFooter(int position) {
        boolean isValid = true;
        if (position == 0) {
            isValid = false;
        }
        return notifCount > notifications.size() && position == getItemCount() - 1 ? isValid : false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through with nothing to bind.
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder normalHolder = (NotificationViewHolder) holder;
            final NotificationItem notification = notifications.get(position);
            //we need to strip away the anchor tags from the text so that agent name is not underlined and it is not clickable.
            Spannable s = (Spannable) Html.fromHtml(notification.Message);
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            for(URLSpan span: spans) {
                s.removeSpan(span);
            }
            normalHolder.notificationText.setText(s);
            DateTime dateTime = new DateTime(notification.DateCreated);
            normalHolder.notificationTime.setText(DateTimeHelper.getSimplifiedPrettyTime(dateTime));
            // Holders are recycled, so the placeholder is set first so that a row without a
            // picture URL never keeps the previous row's image.
            normalHolder.profileImage.setImageResource(R.drawable.ic_profile_place_holder);
            if (notification.CreatorProfilePicUrl != null) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_profile_place_holder)
                        .centerCrop();
                Glide.with(normalHolder.profileImage.getContext())
                        .load(notification.CreatorProfilePicUrl)
                        .apply(requestOptions)
                        .into(normalHolder.profileImage);
            }
            // The red marker is hidden only when IsVisited is exactly true.
            normalHolder.redCardView.setVisibility(notification.IsVisited == true ? View.GONE : View.VISIBLE);
            normalHolder.view.setOnClickListener(v -> {
                // The visited flag is changed locally and redrawn before the callback, so the
                // marker disappears even if the callback does nothing.
                notification.IsVisited = true;
                notifyDataSetChanged();
                if (callback != null) {
                    callback.notificationSelected(notification);
                }
            });

            // The button is shown only for connection requests whose IsConnected is known, and it
            // is disabled once connected.
            if (notification.NotificationContentType == Enums.NotificationContentType.ConnectionRequest && notification.IsConnected != null) {
                normalHolder.connectionsButton.setEnabled(!notification.IsConnected);
                normalHolder.connectionsButton.setBackgroundColor(notification.IsConnected ? context.getResources().getColor(R.color.lighterGrey) : context.getResources().getColor(R.color.cta_color_primary));
                normalHolder.connectionsButton.setText(notification.IsConnected ? context.getResources().getString(R.string.connect_confirmed) : context.getResources().getString(R.string.connect_accept));
                normalHolder.connectionsButton.setVisibility(View.VISIBLE);
            } else {
                normalHolder.connectionsButton.setVisibility(View.GONE);
            }
            // The listener is set on every row, but it can only be tapped where the button is
            // visible.
            normalHolder.connectionsButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.connectWithNotificationItem(notification);
                }
            });
        }
    }

    /**
     * Matches by NotificationId, and null ids never match. Only the first match is updated.
     */
    public void updateItem(NotificationItem item) {
        for(NotificationItem notification: notifications) {
            if(item.NotificationId != null && notification.NotificationId != null && item.NotificationId.equals(notification.NotificationId)) {
               notification.update(item);
               notifyDataSetChanged();
               break;
            }
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        View view;
        Button connectionsButton;
        TextView notificationText, notificationTime;
        CardView redCardView;
        ImageView profileImage;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            connectionsButton = itemView.findViewById(R.id.connections_button);
            notificationText = itemView.findViewById(R.id.notification_text);
            notificationTime = itemView.findViewById(R.id.notification_time);
            redCardView = itemView.findViewById(R.id.red_card_view);
            profileImage = itemView.findViewById(R.id.image_profile);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
