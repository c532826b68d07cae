/*
 * Keeps one app-wide Pusher client connection and turns events on a per-user instant-message
 * channel into local broadcasts. Connect and disconnect requests are coordinated through the
 * connected flag and a pending request, wantToConnectState, which the connection listener acts on
 * once the connection reaches CONNECTED or DISCONNECTED. subscribeToIMChannel builds the channel
 * name from configuration plus the stored user id, replaces any earlier subscription, and binds
 * two events that become Intents for LocalBroadcastManager receivers.
 */
package com.evneno.reblasts.Util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Model.POJO.PusherNotification;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.EVNENOApplication;

@Instrumented
public class PusherHelper {

    /**
     * Created on the first getInstance call, which also starts connecting.
     */
    private static PusherHelper ourInstance;

    private String PusherAppKey = "YOUR_PUSHER_APP_KEY";

    private String PusherAppSecret = "YOUR_PUSHER_APP_SECRET";

    private String PusherAppId = "YOUR_PUSHER_APP_ID";

    private String cluster = "mt1";

    private Pusher pusher;
    private ConnectionEventListener listener;
    /**
     * Only the connection listener sets this, so it reflects the last settled state rather than
     * the latest request.
     */
    private boolean connected;
    /**
     * Null means nothing is pending, true means connect after the next DISCONNECTED, and false
     * means disconnect after the next CONNECTED.
     */
    private Boolean wantToConnectState;

    private final String PUSHER_CHANNEL_NEW_MSG_EVENT_NAME = "NewInstantMessage";

    private final String PUSHER_CHANNEL_CLOSE_WEB_VIEW = "WebFormComplete";

    private String channelName;
    private Channel iMChannel;

    public static PusherHelper getInstance(){
        if(ourInstance == null){
            ourInstance = new PusherHelper();
        }
        return ourInstance;
    }

    private PusherHelper(){
        listener = new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {

                // Locks on the helper, the same monitor as connectPusher and disconnectPusher, so
                // a request and a state change never interleave.
                synchronized (PusherHelper.this) {
                switch (change.getCurrentState()){
                    case CONNECTED:
                        connected = true;
                        // For example, if disconnectPusher runs while connecting, it stores false;
                        // when CONNECTED arrives, the request is cleared and the disconnect is
                        // issued.
                        if(wantToConnectState != null){
                            if(wantToConnectState == false){
                                wantToConnectState = null;
                                pusher.disconnect();
                            }
                        }

                        break;

                    case DISCONNECTED:
                        connected = false;
                        if(wantToConnectState != null){
                            if(wantToConnectState == true){
                                wantToConnectState = null;
                                // Reconnects with this same listener, so later state changes still
                                // reach this switch.
                                pusher.connect(this);
                            }
                        }

                        break;
                }
                }
            }

            @Override
            public void onError(String message, String code, Exception e) {
                if(e != null){
                    e.printStackTrace();
                }
            }
        };
        // setup
        PusherOptions options = new PusherOptions();
        options.setCluster(cluster);
        // reblasts.pusher ("host:port") points Pusher at a local server, unencrypted.
        String pusherHost = System.getProperty("reblasts.pusher");
        // Without the property, the client uses the cluster set above.
        if(pusherHost != null){
            String[] hostAndPort = pusherHost.split(":");
            // Expects the form "host:port", with the port parsed as an integer.
            options.setHost(hostAndPort[0]).setWsPort(Integer.parseInt(hostAndPort[1])).setEncrypted(false);
        }
        pusher = new Pusher(PusherAppKey, options);

        // connect
        connectPusher();
    }

    public synchronized void connectPusher(){
        // Connects directly when idle with nothing pending, or when fully disconnected. Otherwise
        // the request is queued, and if already connected it stays queued until the next DISCONNECTED.
        if(!connected && (wantToConnectState == null || pusher.getConnection().getState() == ConnectionState.DISCONNECTED)) {
            wantToConnectState = null;
            // Registers the listener for every connection state; the switch acts only on CONNECTED
            // and DISCONNECTED.
            pusher.connect(listener, ConnectionState.ALL);
        }
        else {
            // Overwrites any pending disconnect, so the latest request wins.
            wantToConnectState = true;
        }
    }

    public synchronized void disconnectPusher(){
        // Disconnects directly when connected, dropping any pending connect, else queues it for
        // the listener.
        if(connected) {
            wantToConnectState = null;
            pusher.disconnect();
        }
        else {
            // While still connecting, the listener disconnects as soon as CONNECTED arrives.
            wantToConnectState = false;
        }
    }

    public void subscribeToIMChannel(final Context context){

        final UserInfo userInfo = SharedPreferenceHelper.getUserInfo(context);
        // With no stored user, nothing is subscribed and any existing channel is left as it is.
        if(userInfo == null) {
            return;
        }
        // Lowercasing makes the same user map to the same channel name whatever the casing of the
        // id.
        final String userId = userInfo.UserId.toString().toLowerCase();
        channelName = ConfigurationManager.getCurrentConfig().PusherIMChannel + userId;

        // Drops the earlier subscription first, so at most one IM channel is held.
        if(iMChannel != null) {
            unsubscribeFromIMChannel();
        }

        iMChannel = pusher.subscribe(channelName);

        iMChannel.bind(PUSHER_CHANNEL_NEW_MSG_EVENT_NAME,(channel, event, data) -> {
            try{
                // Any exception, whether from this cast or from JSON parsing, is caught and
                // printed, and no broadcast is sent for that event.
                EVNENOApplication app = (EVNENOApplication)context.getApplicationContext();
                app.setShowImTabDot(true);
                app.setReloadSelectConversation(true);

                Gson gson = GsonCreator.getGson(true);
                // The event payload is a JSON string parsed into the notification object sent as
                // the extra.
                PusherNotification notification = gson.fromJson(data, PusherNotification.class);

                // send broadcast
                Intent intent = new Intent("PusherBroadcast");
                intent.putExtra("PusherObject",notification);

                LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        });

        iMChannel.bind(PUSHER_CHANNEL_CLOSE_WEB_VIEW,(channel, event, data) -> {
            // close web view
            // send broadcast
            Intent intent = new Intent("CloseWebViewPusherBroadcast");
            // Unlike the message event, this payload is forwarded as the raw string without
            // parsing.
            intent.putExtra("PusherObject",data);

            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        });
    }

    public void unsubscribeFromIMChannel(){
        if(iMChannel != null){
            iMChannel.unbind(PUSHER_CHANNEL_NEW_MSG_EVENT_NAME, (channel, event, data) -> {
            });
            iMChannel.unbind(PUSHER_CHANNEL_CLOSE_WEB_VIEW, (channel, event, data) -> {
            });

            pusher.unsubscribe(iMChannel.getName());

            // Cleared so that a repeated call, or the next subscribe, does nothing further to this
            // channel.
            iMChannel = null;
        }
    }
}
