package com.evneno.reblasts.API;

import android.content.Context;

import com.evneno.reblasts.Util.UtilHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with NoConnectivityException when the device is offline, so callers
 * can tell "no network" (ToastHelper) from other failures.
 */
public class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!UtilHelper.checkInternetConnection(context)) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }

    public static class NoConnectivityException extends IOException {
        @Override
        public String getMessage() {
            return "No connectivity exception";
        }
    }
}
