/*
 * Android application object that sets up process-wide services at start-up, then holds flags and
 * data objects that screens read and write through getters and setters. `onCreate` saves the
 * application context in a static field for `getAppContext`, registers the icon font module,
 * starts Joda time and enables vector resources. On Android 8.0 and later it also creates a
 * notification channel, and in every case it fetches the Pusher helper singleton. That helper is
 * later used to leave the IM channel and to disconnect on termination. The flags and objects are
 * plain fields with no synchronization, so reads and writes from other threads are not
 * coordinated.
 */
package com.evneno.reblasts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.joanzapata.iconify.Iconify;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.SignUpData;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeModule;
import com.evneno.reblasts.Util.PusherHelper;

import net.danlew.android.joda.JodaTimeAndroid;

public class EVNENOApplication extends MultiDexApplication {
    /*
    Application context, reachable from static code
     */
    private static Context context;
    /**
     * Package-private, unlike the other flags, and false until `setIsDataBeingRetained` is called.
     */
    boolean isDataRetained;
    /**
     * All of these start false, including `appBroughtToForeground`, which gets the Java default.
     */
    private boolean isMyListingUpdated = false,
                    isMyListingDetailsUpdated = false,
                    isMyProfileUpdated = false, isLikeUpdated = false,
                    isAppRunning = false, newMessageNotifier = false, appBroughtToForeground;
    private boolean isSubMenuVisible;
    private boolean showImHomeDot /*Display IM Home Notification RED DOT*/;
    /**
     * The only flag that starts true, so `isReloadSelectConversation` reports a reload until some
     * caller sets it false.
     */
    private boolean reloadSelectConversation = true; //To reload Select conversation
    private boolean showNotificationMenuDot; //To show Notification RED DOT above menu icon
    private PusherHelper pusherHelper;
    private NotificationData notificationData;
    private SignUpData signUpData;
    private boolean isReloadedAfterPremium;

    /**
     * Returns null if called before `onCreate` has stored the context.
     */
    public static Context getAppContext() {
        return EVNENOApplication.context;
    }

    @Override public void onCreate() {//Instantiating FontAwesome
        super.onCreate();
        // The application context is stored rather than an activity context, so holding it
        // statically keeps nothing shorter-lived than the process.
        EVNENOApplication.context = getApplicationContext();

        Iconify.with(new FontAwesomeModule());
        JodaTimeAndroid.init( this );

        AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );

        /*Notification channel required on Android 8.0 + */
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // Notifications posted to this channel must use the same "shareFileChannel" id.
            // Running this on every start is harmless, because creating a channel with an existing
            // id does not make a duplicate.
            NotificationChannel channel = new NotificationChannel( "shareFileChannel", "EVNENO", NotificationManager.IMPORTANCE_DEFAULT );
            channel.setDescription( "EVNENO notification channel" );
            NotificationManager notificationManager = getSystemService( NotificationManager.class );
            notificationManager.createNotificationChannel( channel );
        }
        // `pusherHelper` stays null until this line, so `unsubscribeFromPusherChannel` and
        // `onTerminate` depend on `onCreate` having run first.
        pusherHelper = PusherHelper.getInstance();

    }

    @Override
    public void onTerminate() { //To disconnect Pusher
        Log.e("App ", "Terminated!");
        super.onTerminate();

        // Android does not call `onTerminate` on real devices, so this disconnect only happens in
        // emulated process environments.
        this.pusherHelper.disconnectPusher();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before `onCreate`, lets classes in secondary dex files load
        // before start-up code touches them.
        MultiDex.install( this );
    }

    public void unsubscribeFromPusherChannel() {
        pusherHelper.unsubscribeFromIMChannel();
    }

    public void setIsDataBeingRetained( boolean isDataRetained ) {
        this.isDataRetained = isDataRetained;
    }

    public boolean isDataBeingRetained() {
        return this.isDataRetained;
    }

    public boolean isMyListingUpdated() {
        return isMyListingUpdated;
    }

    public void setMyListingUpdated( boolean myListingUpdated ) {
        this.isMyListingUpdated = myListingUpdated;
        // Pushes the same value into the details flag. For example, `setMyListingUpdated(true)`
        // makes both flags true, while `setMyListingDetailsUpdated` alone leaves the listing flag
        // untouched.
        setMyListingDetailsUpdated( isMyListingUpdated );
    }

    public boolean isMyListingDetailsUpdated() {
        return isMyListingDetailsUpdated;
    }

    public void setMyListingDetailsUpdated( boolean myListingDetailsUpdated ) {
        this.isMyListingDetailsUpdated = myListingDetailsUpdated;
    }

    public boolean isMyProfileUpdated() {
        return isMyProfileUpdated;
    }

    public void setMyProfileUpdated( boolean myProfileUpdated ) {
        this.isMyProfileUpdated = myProfileUpdated;
    }

    public boolean isLikeUpdated() {
        return isLikeUpdated;
    }

    public void setLikeUpdated( boolean likeUpdated ) {
        this.isLikeUpdated = likeUpdated;
    }

    public void setIsAppRunning( boolean appRunning ) {
        isAppRunning = appRunning;
    }

    /**
     * Returns whatever `setIsAppRunning` last stored; nothing in this class updates it from
     * lifecycle events.
     */
    public boolean isAppRunningInForeground() {
        return this.isAppRunning;
    }

    /**
     * Null until `setNotificationData` is called.
     */
    public NotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData( NotificationData notificationData ) {
        this.notificationData = notificationData;
    }

    public void setNewMessageNotifier( boolean newMessageNotifier ) {
        this.newMessageNotifier = newMessageNotifier;
    }

    public boolean isNewMessageToBeNotified() {
        return this.newMessageNotifier;
    }

    public boolean isAppBroughtToForeground() {
        return this.appBroughtToForeground;
    }

    public void setIsAppBroughtToForeground( boolean appBroughtToForeground ) {
        this.appBroughtToForeground = appBroughtToForeground;
    }

    /**
     * Reads the `showImHomeDot` field even though the accessor is named for the IM tab.
     */
    public boolean isShowImTabDot() {
        return this.showImHomeDot;
    }

    public void setShowImTabDot( boolean showImHomeDot ) {
        this.showImHomeDot = showImHomeDot;
    }

    public boolean isReloadSelectConversation() {
        return this.reloadSelectConversation;
    }

    public void setReloadSelectConversation( boolean reloadSelectConversation ) {
        this.reloadSelectConversation = reloadSelectConversation;
    }

    public boolean isShowNotificationMenuDot() {
        return showNotificationMenuDot;
    }

    public void setShowNotificationMenuDot( boolean showNotificationMenuDot ) {
        this.showNotificationMenuDot = showNotificationMenuDot;
    }

    /**
     * Keeps the given object as is; passing null clears it.
     */
    public void saveSignUpData( SignUpData signUpData ) {
        this.signUpData = signUpData;
    }

    public SignUpData getSignUpData() {
        return signUpData;
    }

    public boolean isSubMenuVisible() {
        return isSubMenuVisible;
    }

    public void setSubMenuVisible( boolean subMenuVisible ) {
        isSubMenuVisible = subMenuVisible;
    }

    public boolean isReloadedAfterPremium() {
        return this.isReloadedAfterPremium;
    }

    public void setReloadedAfterPremium( boolean reloadedAfterPremium ) {
        this.isReloadedAfterPremium = reloadedAfterPremium;
    }
}
