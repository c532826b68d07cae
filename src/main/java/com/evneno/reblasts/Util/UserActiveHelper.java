/*
 * Throttles an activity ping to the content reach service. triggerUserActive sends the ping when
 * no last-active time is stored or the stored one is more than 300 seconds old. A successful
 * response saves the current time in seconds as the new last-active time. Failed pings save
 * nothing, so the next trigger sends again.
 */
package com.evneno.reblasts.Util;

import android.content.Context;
import android.util.Log;

import com.evneno.reblasts.API.UserApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.EVNENOApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActiveHelper {
    /**
     * In seconds, matching the seconds stored by the success callback.
     */
    private static final double MinTimeBetweenPings = 300d; // 5 minutes
    /**
     * Created on the first getInstance call, with no locking. It holds no state besides this
     * reference.
     */
    private static UserActiveHelper ourInstance;


    public static UserActiveHelper getInstance() {
        if(ourInstance == null){
            ourInstance = new UserActiveHelper();
        }

        return ourInstance;
    }

    public void triggerUserActive(){
        double lastActiveDate = SharedPreferenceHelper.getLastActiveDate(EVNENOApplication.getAppContext());

        // Always send if we don't have a date stored.
        if(Double.isNaN(lastActiveDate) || lastActiveDate <= 0d){
            sendPing();
        }
        else{
            double currentTime = System.currentTimeMillis();
            // Epoch milliseconds become seconds with a fraction, e.g. 1,000,000 ms becomes 1000.0.
            currentTime /= 1000;

            // E.g. a stored 600.0 at current time 1000.0 differs by 400, which is over 300, so a
            // ping goes out. Exactly 300 seconds does not ping.
            if(currentTime - lastActiveDate > MinTimeBetweenPings){
                sendPing();
            }
        }
    }

    private void sendPing(){
        String serviceHost = ServiceHost.getInstance().serviceEnvironmentUrl;
        // Plain string concatenation, so the environment URL must end with a slash.
        String url = serviceHost + "api/contentreach/ping";
        Context context = EVNENOApplication.getAppContext();

        // Fire and forget
        UserApiHelper apiHelper = new UserApiHelper(context, true);
        try {
            Call<Void> call = apiHelper.userIsActive(url);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only success moves the last-active time, so an error response leaves the
                    // next trigger free to retry.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    double currentTime = System.currentTimeMillis();
                    currentTime /= 1000;
                    // Until this runs, repeated triggers each send another ping.
                    SharedPreferenceHelper.saveLastActiveDate(context, currentTime);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.getStackTraceString(t);
                }
            });
        }catch(Exception ex){
            // Exceptions thrown while building or enqueuing the call are logged at debug level and
            // go no further.
            if(ex.toString() != null){
                Log.d("Exception",ex.toString());
            }
        }
    }

}
