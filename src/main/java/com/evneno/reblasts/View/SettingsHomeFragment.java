/*
 * Lists push-notification settings as switches and re-registers them when saved. Groups and
 * setting tags come from StorageHelper. refreshGroupsState copies saved on/off states onto
 * groupsThatCanPushNotifications, and configureToggles flattens the push tags, then the group
 * tags, into notificationTagsList with a parallel toggleItemStateList of loaded values. The
 * listener given to the adapter runs checkForDifferenceInState, which sets isSaveEnabled when any
 * row differs from its loaded value. When online, saveSettings splits the rows back into push and
 * group lists, sends them with the stored metadata tags through PushNotificationViewModel and
 * makes the saved values the new baseline.
 */
package com.evneno.reblasts.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Adapters.PushNotificationSettingsAdapter;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.SwitchItemStateChangeListener;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.NotificationTag;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.CustomSearchView;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationViewModel;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SettingsHomeFragment extends TabBarFragment {

    private List<Group> groups;
    private List<NotificationTag> pushTags;
    private List<NotificationTag> groupTags;
    private NotificationSettingTags notifications;
    private PushNotificationSettingsAdapter adapter;
    private SwitchItemStateChangeListener switchItemStateChangeListener;
    private boolean initalPreMarketState;
    private boolean initialLeadsState;
    public static String FIRM_NAME  = "firm_name";

    protected CustomSearchView searchView;
    protected RelativeLayout noAgentsLayout;
    protected SwipeRefreshLayout refreshSwipe;

    private Enums.AgentSearchScreenType mode = Enums.AgentSearchScreenType.search;

    /**
     * Not assigned in this class; refreshGroupsState returns without change while it is null or
     * empty.
     */
    public List<Group> groupsThatCanPushNotifications;

    /**
     * One row per setting, push tags first and group tags after. The adapter holds this same list
     * instance, so configureToggles clears and refills it in place rather than replacing it.
     */
    public List<NotificationTag> notificationTagsList = new ArrayList<NotificationTag>();
    //to make sure toggle changes if save is not pressed.
    public List<Boolean> toggleItemStateList = new ArrayList<Boolean>();

    /**
     * The arguments bundle stays empty; the fragment reads all its data from storage.
     */
    public static SettingsHomeFragment newInstance() {
        SettingsHomeFragment fragment = new SettingsHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsHomeFragment() {
    }

    /**
     * The pre-market and leads flags are read before the early return, so they refresh even when
     * there are no groups to merge.
     */
    private void refreshGroupsState(){
        initalPreMarketState = SharedPreferenceHelper.isPreMarketPushNotificationsEnabled(getContext());
        initialLeadsState = SharedPreferenceHelper.isLeadsPushNotificationsEnabled(getContext());
        List<Group> oldGroups = StorageHelper.getInstance().getNotificationGroups(getContext());
        if(oldGroups == null || oldGroups.size() <= 0 || groupsThatCanPushNotifications == null || groupsThatCanPushNotifications.size() <= 0){
            return;
        }
        //compare the saved groups and the newer fetched groups
        //keep the state of the saved
        for(Group oldGroup: oldGroups){
            for(Group newGroup: this.groupsThatCanPushNotifications){
                // Groups are matched by GroupId, and a null id never matches. For example, saved
                // group 7 with notifications off turns off fetched group 7, while fetched groups
                // with no saved match keep their own state.
                if(oldGroup.GroupId != null && newGroup.GroupId != null && oldGroup.GroupId.equals(newGroup.GroupId)){
                    newGroup.NotificationIsEnabled = oldGroup.NotificationIsEnabled;
                    break;
                }
            }
        }
    }

    /**
     * Rows are copies, so later changes to a row's currentValue leave pushTags and groupTags as
     * loaded. SwitchType records which list each row came from, and resetAzureRegistration uses it
     * to split the rows back.
     */
    private void configureToggles(){
        if(notificationTagsList == null){
            notificationTagsList = new ArrayList<NotificationTag>();
        } else{
            notificationTagsList.clear();
        }
        if(toggleItemStateList == null){
            toggleItemStateList = new ArrayList<Boolean>();
        } else{
            toggleItemStateList.clear();
        }
        for(int notifSetting = 0; notifSetting < pushTags.size(); notifSetting++){

            NotificationTag  notif = new NotificationTag();
            notif.currentValue = pushTags.get(notifSetting).currentValue;
            notif.Label = pushTags.get(notifSetting).Label;
            notif.Default = pushTags.get(notifSetting).Default;
            notif.Tag = pushTags.get(notifSetting).Tag;
            notif.Id = pushTags.get(notifSetting).Id;
            notif.SwitchType = Enums.NotificationSwitchType.DefaultSwitch;
            notificationTagsList.add(notif);
            // Index i in toggleItemStateList is the loaded value of row i in notificationTagsList;
            // checkForDifferenceInState depends on this pairing.
            toggleItemStateList.add(notif.currentValue);
        }

        for(int notifSetting = 0; notifSetting < groupTags.size(); notifSetting++){

            NotificationTag notif = new NotificationTag();
            notif.currentValue = groupTags.get(notifSetting).currentValue;
            notif.Label = groupTags.get(notifSetting).Label;
            notif.Default = groupTags.get(notifSetting).Default;
            notif.Tag = groupTags.get(notifSetting).Tag;
            notif.Id = groupTags.get(notifSetting).Id;
            notif.SwitchType = Enums.NotificationSwitchType.GroupsSwitch;

            notificationTagsList.add(notif);
            toggleItemStateList.add(notif.currentValue);
        }
    }

    /**
     * Stops at the first differing row with save enabled; if every row matches, the last pass
     * leaves it false. With no rows the loop never runs and the flag keeps its earlier value.
     */
    private void checkForDifferenceInState(){
        if(toggleItemStateList == null || notificationTagsList == null){
            return;
        }
        for(int i = 0; i< notificationTagsList.size(); i++){
            if(toggleItemStateList.get(i) != notificationTagsList.get(i).currentValue){
                this.isSaveEnabled = true;
                break;
            }
            else{
                this.isSaveEnabled = false;
            }
        }
        // Asks the activity to rebuild its options menu after the flag may have changed.
        getActivity().invalidateOptionsMenu();
    }
    /**
     * Cleared after each save and set again only when some row differs from the baseline.
     */
    boolean isSaveEnabled = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_push_notification_settings, container, false);
        setupTabFragment();
        ButterKnife.bind(view);
        //convert json string to the groups list
        String agentsJson = StorageHelper.getInstance().getGroupsJson(getContext());
        Gson googleGson = GsonCreator.getGson(true);
        // The TypeToken gives Gson the generic type, so the result is a typed List<Group>.
        groups = googleGson.fromJson(agentsJson, new TypeToken<List<Group>>(){}.getType());
        //get the push notification tags
        notifications = StorageHelper.getInstance().getNotificationSettingsTags(getContext());
        pushTags = notifications.PushNotificationSettings;
        groupTags = notifications.GroupNotificationSettings;

        //refresh groups
        refreshGroupsState();

        configureToggles();
        // A master switch can change several rows, and other rows may still differ from their
        // loaded values, so every switch compares every row.
        switchItemStateChangeListener = (switchView, index, isChecked, notificationSwitchType) -> checkForDifferenceInState();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_layout_push_notification_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list instance itself, so later in-place refills show up after a
        // notify.
        adapter = new PushNotificationSettingsAdapter(notificationTagsList, switchItemStateChangeListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void setupNavigationSelectionReceiver() {
        navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only while the fragment is visible to the user; a hidden fragment keeps
                // its old rows.
                if(getUserVisibleHint()) {
                    //convert json string to the groups list
                    String agentsJson = StorageHelper.getInstance().getGroupsJson(getContext());
                    Gson googleGson = GsonCreator.getGson(true);
                    groups  = googleGson.fromJson(agentsJson, new TypeToken<List<Group>>(){}.getType());
                    //get the push notification tags
                    notifications = StorageHelper.getInstance().getNotificationSettingsTags(getContext());
                    pushTags = notifications.PushNotificationSettings;
                    groupTags = notifications.GroupNotificationSettings;

                    //refresh groups
                    refreshGroupsState();

                    configureToggles();
                    switchItemStateChangeListener = (view, index, isChecked, notificationSwitchType) -> checkForDifferenceInState();
                    // The rows were refilled in place, so a data-set notify is enough to redraw
                    // them.
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }
    /**
     * Offline it only shows a toast; the switches and isSaveEnabled stay as they are, so the user
     * can save again later.
     */
    public void saveSettings(){
        if (checkInternetConnection()) {
            resetAzureRegistration();
        }
        else{
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo networkInfo = null;
        if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();

        // No connectivity service and no active network both count as offline.
        if (networkInfo == null || !networkInfo.isConnected()) return false;
        return true;
    }

    // splits the toggles into push and group settings and re-registers with them
    private void resetAzureRegistration(){
        // The current values become the new baseline first, so later checks compare against what
        // was just saved.
        toggleItemStateList.clear();
        List<NotificationTag> pushSettings = new ArrayList<>();
        List<NotificationTag> groupsSettings = new ArrayList<>();
            for(int i = 0; i< notificationTagsList.size(); i++){
                toggleItemStateList.add(notificationTagsList.get(i).currentValue);
                if(pushSettings != null){
                    // Rows marked DefaultSwitch go to push settings; every other switch type goes
                    // to group settings.
                    if(notificationTagsList.get(i).SwitchType == Enums.NotificationSwitchType.DefaultSwitch){
                        pushSettings.add(notificationTagsList.get(i));
                    } else{
                        groupsSettings.add(notificationTagsList.get(i));
                    }
                }

            }
        NotificationSettingTags notifs = new NotificationSettingTags();
        notifs.GroupNotificationSettings = groupsSettings;
        notifs.PushNotificationSettings = pushSettings;
        // Metadata tags pass through unchanged from the last load.
        notifs.MetadataTags = this.notifications.MetadataTags;
        PushNotificationViewModel viewModel = new PushNotificationViewModel(getContext());
        viewModel.resetAzureRegistration(notifs);
        // The flag is cleared and the toast shown right after the call, without waiting for any
        // result from it.
        isSaveEnabled = false;
        getActivity().invalidateOptionsMenu();
        ToastHelper.makeToast(getContext(), "Settings Saved!");
    }


}
