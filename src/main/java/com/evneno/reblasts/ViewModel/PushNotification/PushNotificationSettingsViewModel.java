/*
 * Builds and drives the push notification settings list. The constructor keeps only groups that
 * can push and overlays their enabled flags from stored notification groups. It then reads the
 * master preference and the OS setting, and builds rows in a fixed order: master, pre-market,
 * leads, then one row per group. Taps arrive through itemClickCommand with a row index. Master
 * taps switch every other row on or off, pre-market and leads taps record their state in public
 * fields, and group taps write the new state into the matching Group and log an analytics event.
 */
package com.evneno.reblasts.ViewModel.PushNotification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.MyDataBinding.ItemBinder;
import com.evneno.reblasts.MyDataBinding.ItemBinderBase;
import com.evneno.reblasts.MyDataBinding.ReplyCommand;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;

import java.util.List;

public class PushNotificationSettingsViewModel {

    /**
     * Result of the OS-level check; when false the master row is shown off and disabled whatever
     * masterState holds.
     */
    private boolean systemNotificationsEnabled;
    private Context activityContext;

    /**
     * The list is new, but its Group objects are the caller's own, so flag changes made here show
     * in the list passed to the constructor.
     */
    public List<Group> groupsThatCanPushNotifications;

    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    /**
     * Typed as BaseObservable for the binder, but every entry added is a
     * PushNotificationSettingCellViewModel, and the casts in this class rely on that.
     */
    public final ObservableList<BaseObservable> groupToggleItemList = new ObservableArrayList<>();

    /**
     * The Integer is the tapped row's index into groupToggleItemList; the case is chosen by that
     * row's SwitchType, not by its position.
     */
    public ReplyCommand<Integer> itemClickCommand = new ReplyCommand<>(integer -> {
        PushNotificationSettingCellViewModel viewModel = (PushNotificationSettingCellViewModel) groupToggleItemList.get(integer);
        try{
            switch (viewModel.group.SwitchType){

                case MasterSwitch:
                    // Re-reads the saved preference and OS setting before the row's toggle state
                    // is fanned out to all other rows.
                    refreshMasterSwitchState();
                     masterSwitchTriggered(viewModel.toggleButtonState.get());
                    break;
                case LeadsSwitch:
                    // masterSwitchTriggered restores the leads row from tempLeadsState when the
                    // master turns back on, so both copies move together here.
                    tempLeadsState = viewModel.toggleButtonState.get();
                    leadsState = this.tempLeadsState;
                    break;
                case PreMarketSwitch:
                    tempPreMarketState = viewModel.toggleButtonState.get();
                    preMarketState = this.tempPreMarketState;
                    break;
                case GroupsSwitch:
                    groupToggleOnSwitch(viewModel);
                    break;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }, R.id.switch_push_notification_cell);


    /**
     * In the shown code each plain field and its temp partner are always set together; the temp
     * values are what the master fan-out applies.
     */
    public boolean leadsState;
    public boolean tempLeadsState;
    public boolean tempPreMarketState;
    public  boolean preMarketState;




    /**
     * Every row uses the same cell layout whatever its SwitchType.
     */
    public ItemBinder<BaseObservable> groupItemToggleView() {return new ItemBinderBase<>(3, R.layout.cell_push_notification_setting);}

    /**
     * Saved master preference as last read by refreshMasterSwitchState.
     */
    public boolean masterState;

    public PushNotificationSettingsViewModel(Context activityContext, List<Group> groupList) {
        this.activityContext = activityContext;
        // Groups with CanPushNotification false get no row.
        groupsThatCanPushNotifications =  Stream.of(groupList).filter(group -> group.CanPushNotification).collect(Collectors.<Group>toList());
        layoutManager.set(new LinearLayoutManager(this.activityContext, LinearLayoutManager.VERTICAL, false));
        // Group flags must be overlaid and master state read before configureToggles, because each
        // row copies those values when it is created.
        refreshGroupsState();
        refreshMasterSwitchState();
        configureToggles();
    }

    private void refreshGroupsState(){
        List<Group> groupListPreference = StorageHelper.getInstance().getNotificationGroups(activityContext);
        // When either list is null or empty, each group keeps the flag it came in with.
        if (groupListPreference != null && groupListPreference.size() > 0 && groupsThatCanPushNotifications != null && groupsThatCanPushNotifications.size() > 0){
            for (Group savedGroup : groupListPreference){
                for (Group developerGroup : groupsThatCanPushNotifications){
                    // For example, a saved entry with id X sets the flag of the first listed group
                    // with id X only; saved entries with a null id or no match are ignored.
                    if (savedGroup.GroupId == null || developerGroup.GroupId == null) {
                        continue;
                    }
                    if (savedGroup.GroupId.equals(developerGroup.GroupId)) {
                        developerGroup.NotificationIsEnabled = savedGroup.NotificationIsEnabled;
                        break;
                    }
                }
            }
        }
    }

    private void refreshMasterSwitchState() {
        masterState = SharedPreferenceHelper.getPushNotificationMasterPreference(activityContext);
        systemNotificationsEnabled = NotificationManagerCompat.from(activityContext).areNotificationsEnabled();
    }

    private void configureToggles(){

        // Clearing first means a rebuild never duplicates rows.
        groupToggleItemList.clear();

        //Master switch
        Group masterGroup = new Group();
        masterGroup.GroupName = "Push Notification Settings";
        masterGroup.SwitchType = Enums.NotificationSwitchType.MasterSwitch;
        // The master row is on only when both the OS setting and the saved preference are on, and
        // it cannot be tapped while OS notifications are off.
        masterGroup.NotificationIsEnabled = systemNotificationsEnabled  && masterState;
        PushNotificationSettingCellViewModel masterSwitchViewModel = new PushNotificationSettingCellViewModel(masterGroup);
        masterSwitchViewModel.toggleButtonEnabled.set(systemNotificationsEnabled);
        groupToggleItemList.add(masterSwitchViewModel);

        //PreMarket Listing Notification
        Group preMarketGroup = new Group();
        preMarketGroup.GroupName = "PreMarket Listing Notifications";
        preMarketGroup.SwitchType = Enums.NotificationSwitchType.PreMarketSwitch;
        preMarketGroup.NotificationIsEnabled = SharedPreferenceHelper.isPreMarketPushNotificationsEnabled(activityContext);
        tempPreMarketState = preMarketGroup.NotificationIsEnabled;
        preMarketState =  tempPreMarketState;
        groupToggleItemList.add(new PushNotificationSettingCellViewModel(preMarketGroup));

        //Leads Notification
        Group leadsGroup = new Group();
        leadsGroup.GroupName = "Leads Notifications";
        leadsGroup.SwitchType = Enums.NotificationSwitchType.LeadsSwitch;
        leadsGroup.NotificationIsEnabled = SharedPreferenceHelper.isLeadsPushNotificationsEnabled(activityContext);
        leadsState = leadsGroup.NotificationIsEnabled;
        tempLeadsState = leadsState;
        groupToggleItemList.add(new PushNotificationSettingCellViewModel(leadsGroup));

        //Group Notifications
        for (Group group : groupsThatCanPushNotifications){
            // Every listed group is marked as a group row, overwriting its previous SwitchType, so
            // taps on it reach groupToggleOnSwitch.
            group.SwitchType = Enums.NotificationSwitchType.GroupsSwitch;
            groupToggleItemList.add(new PushNotificationSettingCellViewModel(group));
        }
    }

    /**
     * Re-reads OS and preference state, updates the master row's group flag and toggle, then
     * applies on or off to every other row.
     */
    public void resetMasterNotificationSetting() {
        refreshMasterSwitchState();
        for (BaseObservable groupModel : groupToggleItemList) {
            PushNotificationSettingCellViewModel pushNotificationSettingCellViewModel = (PushNotificationSettingCellViewModel) groupModel;
            if (pushNotificationSettingCellViewModel.group.SwitchType == Enums.NotificationSwitchType.MasterSwitch){
                // The group flag is set along with the toggle so a later setToggleToGroupState on
                // this row shows the same value.
                pushNotificationSettingCellViewModel.group.NotificationIsEnabled = systemNotificationsEnabled  && masterState;
                pushNotificationSettingCellViewModel.toggleButtonState.set(systemNotificationsEnabled  && masterState);
                pushNotificationSettingCellViewModel.toggleButtonEnabled.set(systemNotificationsEnabled);
                break;
            }
        }
        // The fan-out uses the combined value, so with OS notifications off every other row turns
        // off even if the saved preference is on.
        masterSwitchTriggered(systemNotificationsEnabled && masterState);
    }

    /**
     * When on, leads and pre-market rows are restored from their temp fields and all other rows
     * from their group flag. When off, each non-master row is forced off and disabled without
     * touching group flags, so turning the master back on brings the earlier choices back.
     */
    private void masterSwitchTriggered(boolean notificationSwitchState) {

        for (BaseObservable groupModel : groupToggleItemList) {

            PushNotificationSettingCellViewModel pushNotificationSettingCellViewModel = (PushNotificationSettingCellViewModel) groupModel;

            if (pushNotificationSettingCellViewModel.group.SwitchType != Enums.NotificationSwitchType.MasterSwitch){
                if (notificationSwitchState){
                    if (pushNotificationSettingCellViewModel.group.SwitchType == Enums.NotificationSwitchType.LeadsSwitch){
                        pushNotificationSettingCellViewModel.group.NotificationIsEnabled = tempLeadsState;
                    }
                    if (pushNotificationSettingCellViewModel.group.SwitchType == Enums.NotificationSwitchType.PreMarketSwitch){
                        pushNotificationSettingCellViewModel.group.NotificationIsEnabled = tempPreMarketState;
                    }
                    pushNotificationSettingCellViewModel.setToggleToGroupState();
                }else {
                    pushNotificationSettingCellViewModel.disableToggle();
                }
            }
        }
    }

    private void groupToggleOnSwitch(PushNotificationSettingCellViewModel viewModel) {
        // Unboxing the row's toggle here can throw the NullPointerException that the click handler
        // catches.
        boolean notificationSwitchState =  viewModel.toggleButtonState.get();
        for (Group group : groupsThatCanPushNotifications){
            // Only the first matching group gets the new flag and a single on or off analytics
            // event; a null id on either side skips the group.
            if (group.GroupId != null && viewModel.group.GroupId != null && group.GroupId == viewModel.group.GroupId){
                group.NotificationIsEnabled = notificationSwitchState;

                if (notificationSwitchState) {
                    MixPanelHelper.getInstance(activityContext).trackEvent(MixPanelEventType.PushNotificationToggledOn,group );
                } else {
                    MixPanelHelper.getInstance(activityContext).trackEvent(MixPanelEventType.PushNotificationToggledOff,group );
                }
                break;
            }
        }
    }

}
