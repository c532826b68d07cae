/*
 * Base class for the main feed's tab fragments. setupTabFragment stores the host, cast to
 * MainFeedActivity, and creates the navigation-selection receiver. Both receivers are registered
 * with LocalBroadcastManager in onResume and unregistered in onPause, so they get broadcasts only
 * while the fragment is resumed.
 */
package com.evneno.reblasts.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class TabBarFragment extends Fragment implements TraceFieldInterface {
    BroadcastReceiver navigationSelectionReceiver;

    private MainFeedActivity mainFeedActivity;
    BroadcastReceiver pusherReceiver;

    /**
     * Must run before onResume, because navigationSelectionReceiver is registered there without a
     * null check; the cast throws ClassCastException under any other host activity.
     */
    protected void setupTabFragment(){
        mainFeedActivity = (MainFeedActivity)getActivity();
        setupNavigationSelectionReceiver();
    }
    protected void setupNavigationSelectionReceiver(){
        // The default receiver ignores every broadcast; subclasses override this method to act on
        // a tab selection.
        navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(navigationSelectionReceiver,
                new IntentFilter("navigationSelectionBroadcast"));
        // pusherReceiver is optional and is registered only if something has assigned it by this
        // point.
        if (pusherReceiver != null){
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(pusherReceiver,
                    new IntentFilter("PusherBroadcast"));
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(navigationSelectionReceiver);
        if (pusherReceiver != null){
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pusherReceiver);
        }
        super.onPause();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {

        }
    }

    public Trace _nr_trace;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
