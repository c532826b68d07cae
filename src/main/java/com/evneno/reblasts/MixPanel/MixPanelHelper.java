/*
 * Wraps one MixpanelAPI client for the app: getInstance builds it once from the application
 * context, and initializeMixpanel fetches the client for the configured project token and
 * registers a client super property. Login, create and identify calls change which distinct id
 * later events are tied to, and identifyUser and logoutUser both reset the client. trackEvent and
 * trackSignInType take an event type's property map, add extra properties and the configured app
 * name, then send it with trackMap. The mixPanel field is shared by every call and is reassigned
 * each time initializeMixpanel runs.
 */
package com.evneno.reblasts.MixPanel;

import android.content.Context;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.UserActiveHelper;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MixPanelHelper implements IMixPanel {

    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static MixPanelHelper mixPanelHelper;
    private MixpanelAPI mixPanel;
     private Context context;
    /**
     * The configuration reference is captured once when the class is initialized and supplies both
     * the project token and the app name added to events.
     */
    private final static Configuration currentConfig = ConfigurationManager.getCurrentConfig();

    /**
     * Private so instances come only from getInstance; the Mixpanel client is set up before
     * construction returns.
     */
    private MixPanelHelper(Context applicationContext) {

        this.context = applicationContext;

        initializeMixpanel();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. Keeping the application context rather than the caller's stops the singleton
     * from holding on to an Activity.
     */
    public static MixPanelHelper getInstance(Context context) {
        if (mixPanelHelper == null) {
            mixPanelHelper = new MixPanelHelper(context.getApplicationContext());
        }

        return mixPanelHelper;
    }

    /**
     * Also called from logoutUser, so the super property is put back after a reset;
     * registerSuperPropertiesOnceMap leaves the key alone if it already has a value.
     */
    private void initializeMixpanel(){
        mixPanel = MixpanelAPI.getInstance(this.context, currentConfig.MixpanelProjectToken);

        Map<String, Object> superProps = new HashMap<String, Object>();
        superProps.put(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);

        if (mixPanel != null) {
            // This super property is sent with every event
            mixPanel.registerSuperPropertiesOnceMap(superProps);
        }

    }

    /**
     * Ties later events to userId without aliasing it to the anonymous id, unlike createUser.
     */
    @Override
    public void loginUser(String userId) {
        mixPanel.identify(userId);
    }

    @Override
    public void createUser(String userId) {
        // This method should be called on first contact with a new user
        // This associates current anonymous distinct id with your new custom id.

        // When a new user logs in, alias the new users unique id to the existing anonymous id.
        final MixpanelAPI mixpanel = mixPanel;
        mixpanel.alias(userId, mixpanel.getDistinctId());

        // call identify to make sure that future events are sent with the correct id.
        mixpanel.identify(mixpanel.getDistinctId());
    }

    @Override
    public void identifyUser(UserInfo user) {
        Map<String, Object> map = new HashMap<>();
        map.put(MixPanelConstants.PeopleEmailKey, user.Email);
        map.put(MixPanelConstants.PeopleFirstNameKey, user.FirstName);
        map.put(MixPanelConstants.PeopleLastNameKey, user.LastName);

        // Clearing first keeps the previous user's distinct id and stored properties from carrying
        // over to the newly identified user.
        mixPanel.reset();

        mixPanel.identify(user.UserId.toString());
        MixpanelAPI.People peopleUser = mixPanel.getPeople();
        peopleUser.setMap(map);
        peopleUser.set(MixPanelConstants.PeopleEmailKey, user.Email);
        // Adds 1 on every call, so three identifications of the same user give a count of 3.
        peopleUser.increment(MixPanelConstants.PeopleAppLandingCountKey, 1);

        // Registers the stored FCM token with Mixpanel for the profile just identified.
        MixpanelFCMMessagingService.addToken(SharedPreferenceHelper.getFcmToken(this.context));
    }

    /**
     * The value is stored as the given string, not a boolean, under the "Unsubscribed" profile
     * property.
     */
    @Override
    public void updateEmailSubscription(String isSubscribed)  {
        mixPanel.getPeople().set("Unsubscribed", isSubscribed);
    }

    @Override
    public void updatePushNotificationPermission(String status) {
        mixPanel.getPeople().set("Push Notifications", status);
    }

    @Override
    public void logoutUser() {

        // Flushing before reset sends queued events while they are still tied to the logged-out
        // user's id.
        mixPanel.flush();

        mixPanel.reset();
        // reset clears stored super properties, so the client super property is registered again
        // here.
        initializeMixpanel();
    }

    /**
     * Guards against a null client, which initializeMixpanel allows when MixpanelAPI.getInstance
     * returns null.
     */
    public void flushUser(){
        if(mixPanel != null){
            mixPanel.flush();
        }
    }

    @Override
    public void trackEvent(MixPanelEventType eventType, @Nullable Trackable trackable) {
        // The event is dropped without notice when the client is null or the event name is blank.
        if(mixPanel != null && StringUtils.isNotBlank(eventType.getEventName())){

            Map<String, Object> propertiesMap = eventType.getPropertyMap();


            // Every event that passes the check also marks the user as active.
            UserActiveHelper.getInstance().triggerUserActive();

            if(trackable != null) {
                // putAll lets trackable properties replace event-type properties with the same
                // key, and AppName is written after both so it always wins.
                propertiesMap.putAll(trackable.GetTrackableProperties(eventType));
            }

            propertiesMap.put(MixPanelConstants.AppName, currentConfig.appName);

            Log.d("", "----------------------------------------------");

            // Logs each key and value at debug level before the event is sent.
            for (String key : propertiesMap.keySet()) {
                Log.d("### Key " + key , "Value " + propertiesMap.get(key));
            }

            mixPanel.trackMap(eventType.getEventName(), propertiesMap);
        }
    }

    /**
     * Maps the login type to a lowercase label sent as "social auth"; a null type or a constant
     * with no case leaves the label null and the property out. Unlike trackEvent, this path has no
     * null check on mixPanel, no blank-name check and no triggerUserActive call.
     */
    @Override
    public void trackSignInType(MixPanelEventType eventType, Enums.LoginType type) {

        String typeLabel = null;
        if(type != null) {
            switch (type) {
                case CCAR:
                    typeLabel = "ccar";
                    break;
                case SFAR:
                    typeLabel = "sfar";
                    break;
                case BAREIS:
                    typeLabel = "bareis";
                    break;
                case MIAMI:
                    typeLabel = "miami";
                    break;
                case BAYEAST:
                    typeLabel = "bayeast";
                    break;
                case PAAR:
                    typeLabel = "paar";
                    break;
                case REMAX:
                    typeLabel = "remax";
                    break;
                case SDAR:
                    typeLabel = "sdar";
                    break;
                case BRIDGE:
                    typeLabel = "ebrd";
                    break;
                case GEPAR:
                    typeLabel = "gepar";
                    break;
                case KW:
                    typeLabel = "kw";
                    break;
                case RIAR:
                    typeLabel = "riar";
                    break;
                case Linkedin:
                    typeLabel = "linkedin";
                    break;
                case Facebook:
                    typeLabel = "facebook";
                    break;
            }
        }

        Map<String, Object> propertiesMap = eventType.getPropertyMap();
        if(typeLabel !=null && !typeLabel.isEmpty())
            propertiesMap.put("social auth", typeLabel);

        // Added last, so it overrides any AppName value already in the event type's map.
        propertiesMap.put(MixPanelConstants.AppName, currentConfig.appName);

        mixPanel.trackMap(eventType.getEventName(), propertiesMap);


    }

}
