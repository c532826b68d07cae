/*
 * Shows a settings screen of notification switches and keeps track of whether the user has unsaved
 * edits. On creation it parses the stored groups, applies each group's previously saved enabled
 * state, and builds one list of rows: the premarket row, the leads row, then every group that
 * allows push notifications. It also takes a parallel list of each row's state at creation or at
 * the last save. Each switch change writes into the row's Group object and compares the two lists,
 * which enables Save and makes back navigation ask for confirmation. Save sends analytics for the
 * changed rows, then persists the preferences and group states and takes the current values as the
 * new baseline.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Adapters.PushNotificationSettingsAdapter;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.SwitchItemStateChangeListener;
import com.evneno.reblasts.MixPanel.AppScreen;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.NotificationTag;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PushNotificationSettingsActivity extends BaseActivity {

    @BindView(R.id.recyclerview_layout_push_notification_settings)
    protected RecyclerView notificationRecycler;
    private List<Group> groups;
    public List<Group> groupsThatCanPushNotifications;
    private NotificationSettingTags notifications;
    private boolean systemNotificationsEnabled;
    private boolean masterState;
    private boolean initalPreMarketState;
    private boolean initialLeadsState;
    private SwitchItemStateChangeListener switchItemStateChangeListener;
    private PushNotificationSettingsAdapter adapter;
    public List<Group> groupToggleItemList = new ArrayList<>();
    public List<Boolean> toggleItemStateList = new ArrayList<>();
    boolean isSaveEnabled = false;
    private boolean initialMasterState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_settings);
        // The raw groups JSON is read here and parsed below; only groups flagged
        // CanPushNotification get a switch.
        String groupString = StorageHelper.getInstance().getGroupsJson(this);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        getSupportActionBar().setTitle(getString(R.string.action_menu_notifications_settings_title));

        Gson gson = GsonCreator.getGson(true);
        Type groupType = new TypeToken<List<Group>>(){}.getType();
        groups = gson.fromJson(groupString, groupType);
        // This must run before refreshGroupsState and configureToggles, because both iterate over
        // groupsThatCanPushNotifications.
        groupsThatCanPushNotifications = Stream.of(groups).filter(s -> s.CanPushNotification).collect(Collectors.toList());
        refreshMasterSwitchState();
        // Stored states are copied onto the group objects before configureToggles reads
        // NotificationIsEnabled, so the switches and the baseline both start from the saved
        // values.
        refreshGroupsState();
        configureToggles();
        // Every switch change is written back to its row's group, then recomputes whether there is
        // anything to save.
        switchItemStateChangeListener = (view, position, currentState, switchType) -> {
            // The adapter's position indexes groupToggleItemList directly. This works because
            // toggleTags builds the rows in that list's order.
            groupToggleItemList.get(position).NotificationIsEnabled = currentState;
            checkForDifferenceInState();
        };
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushNotificationSettingsAdapter(toggleTags(), switchItemStateChangeListener);
        notificationRecycler.setAdapter(adapter);


        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedPushNotificationSettings, new AppScreen());
    }

    private void refreshMasterSwitchState() {
        // initialMasterState keeps the preference value from the time of this read; the offline
        // branch of Save writes it back.
        initialMasterState = masterState = SharedPreferenceHelper.getPushNotificationMasterPreference(this);
        systemNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void refreshGroupsState() {
        initalPreMarketState = SharedPreferenceHelper.isPreMarketPushNotificationsEnabled(this);
        initialLeadsState = SharedPreferenceHelper.isLeadsPushNotificationsEnabled(this);

        // Stored groups and received groups are matched by GroupId. A received group with no
        // stored match keeps the value parsed from the groups JSON.
        List<Group> storedPushNotificationEnabledGroupsState = StorageHelper.getInstance().getNotificationGroups(this);

        if (storedPushNotificationEnabledGroupsState != null && storedPushNotificationEnabledGroupsState.size() > 0) {
            if (groupsThatCanPushNotifications != null && groupsThatCanPushNotifications.size() > 0) {

                // Copy the stored enabled state onto the matching received groups
                for (Group storedGroup : storedPushNotificationEnabledGroupsState) {
                    for (Group receivedGroup : groupsThatCanPushNotifications) {
                        // Groups with a null GroupId on either side are skipped and never matched.
                        if (storedGroup.GroupId != null && receivedGroup.GroupId != null) {

                            if (storedGroup.GroupId.equals(receivedGroup.GroupId)) {
                                receivedGroup.NotificationIsEnabled = storedGroup.NotificationIsEnabled;

                                // Each stored group updates at most one received group, the first
                                // with an equal id. For example, stored [A:true] and received
                                // [A:false, B:false] give A:true and leave B:false.
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The two lists stay index-aligned: groupToggleItemList holds the live Group objects, and
     * toggleItemStateList holds their state at creation or at the last save. Both are cleared
     * first so a repeated call cannot leave duplicates.
     */
    private void configureToggles() {
        if (groupToggleItemList == null) {
            groupToggleItemList = new ArrayList<Group>();
        } else {
            groupToggleItemList.clear();
        }

        if (toggleItemStateList == null) {
            toggleItemStateList = new ArrayList<Boolean>();
        } else {
            toggleItemStateList.clear();
        }

        Group preMarketGroup = new Group();
        preMarketGroup.GroupName = "PreMarket Listing Notifications";
        preMarketGroup.SwitchType = Enums.NotificationSwitchType.PreMarketSwitch;
        preMarketGroup.NotificationIsEnabled = SharedPreferenceHelper.isPreMarketPushNotificationsEnabled(this);

        // The premarket row is always at index 0 and the leads row at index 1; the group rows
        // follow from index 2.
        groupToggleItemList.add(preMarketGroup);
        toggleItemStateList.add(preMarketGroup.NotificationIsEnabled);


        Group leadsGroup = new Group();
        leadsGroup.GroupName = "Leads Notifications";
        leadsGroup.SwitchType = Enums.NotificationSwitchType.LeadsSwitch;
        leadsGroup.NotificationIsEnabled = SharedPreferenceHelper.isLeadsPushNotificationsEnabled(this);

        groupToggleItemList.add(leadsGroup);
        toggleItemStateList.add(leadsGroup.NotificationIsEnabled);

        for (Group group: groupsThatCanPushNotifications) {
            group.SwitchType = Enums.NotificationSwitchType.GroupsSwitch;
            // The same Group instances held in groupsThatCanPushNotifications are added here.
            // Switch edits therefore change those objects, and saveNotificationGroups later
            // persists them.
            groupToggleItemList.add(group);
            toggleItemStateList.add(group.NotificationIsEnabled);
        }
    }

    /**
     * One switch row per toggle, in the order of groupToggleItemList.
     */
    private List<NotificationTag> toggleTags() {
        List<NotificationTag> tags = new ArrayList<>();
        for (Group group : groupToggleItemList) {
            NotificationTag tag = new NotificationTag();
            tag.Label = group.GroupName;
            tag.SwitchType = group.SwitchType;
            tag.currentValue = group.NotificationIsEnabled;
            tags.add(tag);
        }
        return tags;
    }

    /**
     * After a difference is found, the break stops later matching rows from resetting
     * isSaveEnabled to false. For example, baseline [true,false,true] against current
     * [true,true,true] stops at index 1 with Save enabled. Flipping that switch back makes every
     * index match, so Save ends up disabled again.
     */
    private void checkForDifferenceInState() {
        if (toggleItemStateList != null && groupToggleItemList != null) {
            for (int i = 0; i < groupToggleItemList.size(); i++) {
                if (toggleItemStateList.get(i) != groupToggleItemList.get(i).NotificationIsEnabled) {
                    isSaveEnabled = true;
                    break;
                }
                isSaveEnabled = false;
            }

            // This makes the menu be prepared again, so onPrepareOptionsMenu can apply the new
            // isSaveEnabled value to the Save item.
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When there are unsaved differences, the screen asks before closing. Otherwise it closes
        // at once.
        if (isSaveEnabled) {
            openConfirmDialog();
        } else {
            finish();
        }
    }

    private void openConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.notifications_settings_changes_title));
        alertDialog.setMessage(getString(R.string.notifications_settings_changes_message));
        // Discard closes the screen without persisting anything. Edits so far exist only in
        // memory, and the stored state is written only by resetAzureRegistration.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.notifications_settings_changes_discard), (dialog, which) -> {
            finish();
        });
        // Continue only dismisses the dialog, so the user stays with the edits intact.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.notifications_settings_changes_continue), (dialog, which) -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    private boolean checkInternetConnection(){
        NetworkInfo info = null;
        // This returns false if the connectivity service is unavailable or there is no active
        // network, as well as when the active network is not connected.
        ConnectivityManager manager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager != null) {
            info = manager.getActiveNetworkInfo();
        }
        return info != null && info.isConnected();
    }

    /**
     * Re-baselines the toggle states to the current values, so later edits compare against what
     * was just saved. It also persists the premarket and leads preferences and the groups' states.
     * A master toggle only updates masterState.
     */
    private void resetAzureRegistration() {
        // The master state is read back from preferences first; a master row in the list would
        // then override masterState in the loop below.
        refreshMasterSwitchState();
        // The baseline is rebuilt from the live rows in the same order, so the index alignment
        // with groupToggleItemList is kept.
        toggleItemStateList.clear();

        for (int i = 0; i < groupToggleItemList.size(); i++) {
            toggleItemStateList.add(groupToggleItemList.get(i).NotificationIsEnabled);

            if (groupToggleItemList.get(i).SwitchType == Enums.NotificationSwitchType.MasterSwitch) {
                masterState = groupToggleItemList.get(i).NotificationIsEnabled;
            } else if (groupToggleItemList.get(i).SwitchType == Enums.NotificationSwitchType.PreMarketSwitch) {
                SharedPreferenceHelper.savePreMarketPushNotificationState(this, groupToggleItemList.get(i).NotificationIsEnabled);
            } else if (groupToggleItemList.get(i).SwitchType == Enums.NotificationSwitchType.LeadsSwitch) {
                SharedPreferenceHelper.saveLeadsPushNotificationState(this, groupToggleItemList.get(i).NotificationIsEnabled);
            }
        }
        StorageHelper.getInstance().saveNotificationGroups(this, groupsThatCanPushNotifications);

        // Baseline and live values now match, so Save is disabled and back navigation no longer
        // asks for confirmation.
        isSaveEnabled = false;
        invalidateOptionsMenu();
        ToastHelper.makeToast(this, "Settings Saved!");
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The Save item comes from the menu inflated in onCreateOptionsMenu. It is enabled only
        // while there are unsaved differences.
        MenuItem item = menu.findItem(R.id.action_save);
        item.setEnabled(isSaveEnabled);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_settings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            // Analytics must fire before resetAzureRegistration, because that method overwrites
            // the baseline the changes are detected against.
            fireMixPanelEvents();
            if (checkInternetConnection()) {
                resetAzureRegistration();
            } else {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                // When offline, nothing else is persisted and the edits remain pending, so Save
                // stays enabled and leaving still asks for confirmation.
                SharedPreferenceHelper.savePushNotificationMasterPreference(this, initialMasterState);
            }
        }

        return false;
    }

    private void fireMixPanelEvents() {
        try {
            List<Group> modifiedNotifications = new ArrayList<>();
            for (int i = 0; i < groupToggleItemList.size();i++) {
                // Rows whose current value differs from the baseline are collected. Each one
                // produces a single toggled-on or toggled-off event.
                if (groupToggleItemList.get(i).NotificationIsEnabled != toggleItemStateList.get(i)) {
                    modifiedNotifications.add(groupToggleItemList.get(i));
                }
            }
            for (Group notification: modifiedNotifications) {
                MixPanelEventType mixPanelEventType;
                if (notification.NotificationIsEnabled) {
                    mixPanelEventType = MixPanelEventType.PushNotificationToggledOn;
                } else {
                    mixPanelEventType = MixPanelEventType.PushNotificationToggledOff;
                }

                mixPanelEventType.addExtraProperty(MixPanelConstants.GeneralType, "push-notification-settings");
                mixPanelEventType.addExtraProperty(MixPanelConstants.GeneralPageType, "push-notification-settings");
                String notificationContext = "";
                switch (notification.SwitchType) {
                    case MasterSwitch:
                        notificationContext = "master";
                        break;
                    case LeadsSwitch:
                        notificationContext = "lead";
                        break;
                    case PreMarketSwitch:
                        notificationContext = "premarket listing";
                        break;
                    case GroupsSwitch:
                        notificationContext = "group";
                        break;
                }
                mixPanelEventType.addExtraProperty(MixPanelConstants.GeneralContext, notificationContext);

                // Only group rows pass their Group to the event; the fixed premarket, leads and
                // master rows send null.
                if (notification.SwitchType == Enums.NotificationSwitchType.GroupsSwitch) {
                    MixPanelHelper.getInstance(this).trackEvent(mixPanelEventType, notification);
                } else {
                    MixPanelHelper.getInstance(this).trackEvent(mixPanelEventType, null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
