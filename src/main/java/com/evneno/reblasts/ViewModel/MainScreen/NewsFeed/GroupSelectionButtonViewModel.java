package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;

/**
 * One row of the group picker. A header is shown only after setHeader is called.
 */
public class GroupSelectionButtonViewModel extends BaseObservable {

    //private fields
    private Context context;

    //fields used for data binding
    public final ObservableField<String> groupName = new ObservableField<>();
    public final ObservableBoolean isSelected = new ObservableBoolean(false);
    public final ObservableField<String> headerName = new ObservableField<>();
    public final ObservableBoolean headerVisibility = new ObservableBoolean(false);
    public final ObservableField<String> notificationCount = new ObservableField<>();
    public final ObservableBoolean notificationVisibility = new ObservableBoolean(false);
    public final ObservableBoolean notificationTextShrink = new ObservableBoolean(false);
    public ObservableInt headerTextColor = null;

    //fields
    public Group group;
    public GroupSelectionButtonViewModel(Context context, Group group) {
        this.context = context;
        this.group = group;
        // group and GroupName must be non-null. Only the displayed name is trimmed; the Group
        // keeps the original.
        groupName.set(group.GroupName.trim());
        isSelected.set(group.isSelected);
        headerTextColor =new ObservableInt(context.getResources().getColor(R.color.group_header_text_color));
    }

    public void setHeader(String headerName) {
        headerVisibility.set(true);
        this.headerName.set(headerName);
    }

    /**
     * The cast truncates, so 3.9 shows as 3. A count of 0 or below leaves the dot as it was and
     * never hides one already shown. Above 99, for example 150, it shows "99+" with the shrink
     * flag.
     */
    public void setMissedCountDot() {
        int notificationCount = (int)group.MissedCount;
        if(notificationCount > 0) {
            String finalCount;
            if(notificationCount > 99) {
                notificationTextShrink.set(true);
                finalCount = "99+";
            } else {
                finalCount = String.valueOf(notificationCount);
            }

            this.notificationCount.set(finalCount);
            notificationVisibility.set(true);
        }
    }
}
