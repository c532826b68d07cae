/*
 * Holds the bindable state of an agent profile header: a title and value for each of three info
 * tabs, each tab's visibility, and flags for the tab row and a premium badge. The constructor only
 * stores the activity.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.View.AgentProfileActivity;

public class AgentProfileViewModel extends BaseObservable {

    private AgentProfileActivity agentProfileActivity;
    private UserInfo userInfo;
    private AccountDetails accountDetails;

    public final ObservableField<String> firstTabTitle = new ObservableField<>();
    public final ObservableField<String> firstTabValue = new ObservableField<>();
    public final ObservableField<String> secondTabTitle = new ObservableField<>();
    public final ObservableField<String> secondTabValue= new ObservableField<>();
    public final ObservableField<String> thirdTabTitle = new ObservableField<>();
    public final ObservableField<String> thirdTabValue= new ObservableField<>();

    /**
     * The three tabs start VISIBLE, while infoTabsVisibility and the badge start as GONE.
     */
    public final ObservableField<Integer> firstTabVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> secondTabVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> thirdTabVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> infoTabsVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> premimumBadgeVisibility = new ObservableField<>(View.GONE);

    public AgentProfileViewModel(AgentProfileActivity agentProfileActivity) {
        this.agentProfileActivity = agentProfileActivity;
    }
}
