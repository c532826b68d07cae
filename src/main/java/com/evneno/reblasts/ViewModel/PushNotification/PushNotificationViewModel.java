/*
 * Handles push registration and incoming push messages. Registration builds a tag set from stored
 * notification settings plus environment and app tags, then registers the FCM token with an Azure
 * Notification Hub on an IO thread with retries. resetAzureRegistration saves new settings first
 * and keeps the previous ones, so a final failure can put them back. parseNotification turns an
 * FCM message's data map into NotificationData. It builds a system notification when the app is in
 * the background and sends a local broadcast when it is in the foreground. The channel used by
 * built notifications is created at the start of each registration.
 */
package com.evneno.reblasts.ViewModel.PushNotification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.NotificationTag;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.View.LaunchActivity;
import com.evneno.reblasts.View.PushNotificationWakeActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

@Instrumented
public class PushNotificationViewModel {

    /**
     * Also used as the log tag when a message arrives.
     */
    public static final String NOTIFICATION_DATA = "notification data";
    /**
     * createNotificationChannel and the notification builder must use this same id.
     */
    public static final String REBLAST_CHANNEL_ID = "reblast notification channel";

    private List<Group> oldGroups;
    private boolean currentPushNotificationState;
    private Boolean initialPushNotificationState;
    private Context context;

    /**
     * Previous stored tags kept by resetAzureRegistration; non-null means a rollback is pending
     * until a registration succeeds.
     */
    private NotificationSettingTags oldSettings;
    /**
     * retry(3) resubscribes at most three more times, so one registration or unregistration can be
     * attempted up to four times before the error handler runs.
     */
    private final int RETRY_COUNT = 3;

    private Configuration currentConfig;
    private Gson gsonInstance;

    private NotificationHub hub;
    private EVNENOApplication evnenoApplication;


    public PushNotificationViewModel(Context context) {
        currentConfig = ConfigurationManager.getCurrentConfig();
        gsonInstance = GsonCreator.getGson(false);
        this.context = context;
        // One hub per instance, built from the current configuration's hub name and listen
        // connection string.
        hub = new NotificationHub( currentConfig.HubName, currentConfig.HubListenConnectionString, context);
        // The cast requires the application object to be an EVNENOApplication, or construction
        // fails with ClassCastException.
        evnenoApplication = ((EVNENOApplication)context.getApplicationContext());
    }


    public void registerWithAzureNH(final String fcmToken) {

        // The channel is created before the user check, so it exists even when no registration
        // follows.
        createNotificationChannel();

        UserInfo userInfo = SharedPreferenceHelper.getUserInfo(context);

        // With no stored user info nothing is registered and neither result handler runs.
        if (userInfo == null) {
            return;
        }
        // Tags are computed on the calling thread before the async call, so settings saved by
        // resetAzureRegistration just before are included.
        String[] userTag = getUserTags(userInfo);

        // Each retry reruns the whole callable, re-sending the same token and the same tags.
        Observable.fromCallable(() -> {
            return hub.register(fcmToken, userTag);
        }).subscribeOn(Schedulers.io())
                .retry(RETRY_COUNT)
                .subscribe(new Consumer<Registration>() {
                               @Override
                               public void accept(Registration registration) throws Exception {
                                   // Success drops the saved rollback settings and writes a log
                                   // line only when OS notifications are on; the registration
                                   // itself stands either way.
                                   oldSettings = null;
                                   boolean  areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                                   if (areNotificationsEnabled)
                                       Log.d("Notification", "Registered");
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   handleAzureFailure();
                               }
                           });
    }


    /**
     * Uses the saved FCM token when it is non-blank. Otherwise it asks Firebase for the instance
     * token, saves it and then registers. A failed Firebase task only logs, and nothing is
     * registered.
     */
    public void registerWithAzureNH() {

        String token = SharedPreferenceHelper.getFcmToken(context);

        if (!StringUtils.isNotBlank(token)){
            FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.d("Task not successful","Task not successful");
                            return;
                        }
                        else{
                            SharedPreferenceHelper.saveFCMToken(context, task.getResult().getToken());
                            registerWithAzureNH(task.getResult().getToken());
                        }
                    }
                });
        }
        else{
            registerWithAzureNH(token);
        }
    }

    /**
     * Runs on an IO thread with the same retry count; success and final failure are both ignored.
     */
    public void unRegisterAzureBH() {

        Observable.fromCallable(() -> {
            hub.unregister();
            return true;
        }).subscribeOn(Schedulers.io()).retry(RETRY_COUNT).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * oldSettings is null unless resetAzureRegistration ran and no registration has succeeded
     * since, so a failure during a plain registration leaves stored tags as they are.
     */
    private void handleAzureFailure() {
        if (oldSettings != null) {
            StorageHelper.getInstance().saveNotificationSettingsTags(context, oldSettings);
        }
    }

    /**
     * Order matters: the old tags are read before the new ones are saved, and registration then
     * builds its tags from the new ones; handleAzureFailure writes the old ones back on final
     * failure.
     */
    public void resetAzureRegistration(NotificationSettingTags notificationSettingTags) {
        this.oldSettings = StorageHelper.getInstance().getNotificationSettingsTags(context);
        StorageHelper.getInstance().saveNotificationSettingsTags(context, notificationSettingTags);
        registerWithAzureNH();
    }

    /**
     * Returns a Notification only while the app is in the background. A foreground app gets a
     * local broadcast instead, skipped for Inbox types, and the method returns null; a message
     * with no data also returns null.
     */
    public Notification parseNotification(RemoteMessage data) {

        if (data != null && data.getData() != null) {
            Log.e(NOTIFICATION_DATA, "" + data);
            // The data map is turned into JSON and parsed by Gson, so only keys Gson can match to
            // NotificationData fields are carried over.
            JSONObject notificationJson = new JSONObject(data.getData());

            NotificationData notificationData = (NotificationData) gsonInstance.fromJson(notificationJson.toString(), NotificationData.class);
            notificationData.notificationSource = Enums.NotificationSource.PushNotification;
            if (notificationData != null && evnenoApplication != null) {

                if (!evnenoApplication.isAppRunningInForeground()) {

                    return getNotification(notificationData, notificationJson);

                } else {
                    if (notificationData.getNotificationType() != Enums.NotificationType.Inbox) {

                        Intent intent = new Intent("Push_received_reblast");
                        intent.putExtra("Push_notification_data", notificationData);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Chooses PushNotificationWakeActivity when the app reports retained data. Otherwise it uses
     * LaunchActivity and sets isReblastViewDialogShown to true. Inbox messages also turn on the IM
     * tab dot.
     */
    private Notification getNotification(NotificationData notificationData, JSONObject notificationJson) {
        MixPanelHelper.getInstance(context).trackEvent(MixPanelEventType.NotificationRecieved, notificationData);
        Intent intent = null;
        if (evnenoApplication != null) {

            notificationData.isReblastViewDialogShown = false;
            notificationData.handlePushNotification = true;

            if (!evnenoApplication.isAppRunningInForeground()) {

                if (evnenoApplication.isDataBeingRetained()) {
                    intent = new Intent(context, PushNotificationWakeActivity.class);

                } else {
                    intent = new Intent(context, LaunchActivity.class);
                    notificationData.isReblastViewDialogShown = true;
                }
            }

            if (notificationData.getNotificationType() == Enums.NotificationType.Inbox){
                evnenoApplication.setShowImTabDot(true);
            }
        }
        // Without an application object the intent has no target component but still carries the
        // data.
        if (intent == null){
            intent = new Intent();
        }

        intent.putExtra("Push_notification_data", notificationData);
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance of the target
        // activity and clears those above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code keeps each notification's PendingIntent almost always distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier pending notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, RandomUtils.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, REBLAST_CHANNEL_ID)
                .setSmallIcon(R.drawable.push_notification_icon)
                .setContentTitle(notificationData.getTitle())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(notificationData.getBody())
                .setContentIntent(contentIntent)
                .build();

        return notification;
    }


    /**
     * A set drops duplicates. Push and group settings add only tags whose currentValue is true,
     * metadata tags are added as they are, and the environment, app and version tags are always
     * added. For example, one push tag on, one off and one metadata tag give five tags.
     */
    private String[] getUserTags(UserInfo userInfo) {
        Set<String> temMessage = new HashSet<String>();

        // The returned settings object is dereferenced directly, so stored settings must exist;
        // each of its three lists may be null.
        NotificationSettingTags notificationSettingTags = StorageHelper.getInstance().getNotificationSettingsTags(context);

        if (notificationSettingTags.PushNotificationSettings != null) {
            for (NotificationTag notificationTag : notificationSettingTags.PushNotificationSettings) {
                if (notificationTag.currentValue) {
                    temMessage.add(notificationTag.Tag);
                }
            }
        }

        if (notificationSettingTags.GroupNotificationSettings != null) {
            for (NotificationTag notificationTag : notificationSettingTags.GroupNotificationSettings) {
                if (notificationTag.currentValue) {
                    temMessage.add(notificationTag.Tag);
                }
            }
        }

        if (notificationSettingTags.MetadataTags != null) {
            for (String notificationTag : notificationSettingTags.MetadataTags) {
                temMessage.add(notificationTag);
            }
        }

        temMessage.add("environment:" + currentConfig.environment);
        temMessage.add("mls:" + currentConfig.appName);
        temMessage.add("version:4.0.1");

        String[] tags = new String[temMessage.size()];
        return temMessage.toArray(tags);
    }
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        // Below API 26 there are no channels, so nothing is done.
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // High importance with vibration and lights; creating a channel whose id already exists
        // does not add a second one.
        NotificationChannel channel = new NotificationChannel(REBLAST_CHANNEL_ID, "New Post", NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.enableLights(true);

        manager.createNotificationChannel(channel);

    }

}
