/*
 * Static helpers that show short or long toasts and skip blank messages. A failure handler picks
 * the no-internet string for a NoConnectivityException and shows the caller's message for anything
 * else.
 */
package com.evneno.reblasts.Util;

import android.content.Context;
import android.widget.Toast;

import com.evneno.reblasts.API.ConnectivityInterceptor;
import com.evneno.reblasts.R;

import org.apache.commons.lang3.StringUtils;

public class ToastHelper {

    public static void handleGenericException(Context context, Throwable t, String message){
        // A null throwable shows nothing. Unlike makeToast, context and message are not checked
        // here.
        if(t == null){
            return;
        }

        if(t instanceof ConnectivityInterceptor.NoConnectivityException) {
            // The caller's message is replaced by the no-connection text in this case.
            Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void makeToast(Context context, String message) {
        if(context != null) {
            // isNotBlank rejects null, empty and whitespace-only text, e.g. "  " shows nothing.
            if(StringUtils.isNotBlank(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void makeLongToast(Context context, String message) {
        if(context != null) {
            if(StringUtils.isNotBlank(message)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
