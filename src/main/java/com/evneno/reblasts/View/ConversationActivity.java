package com.evneno.reblasts.View;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.R;

import java.util.HashMap;

/**
 * Hosts the ConversationFragment of the conversation passed as "specific_conversation". Started
 * with CLEAR_TOP and SINGLE_TOP, an instance on top gets the next conversation in onNewIntent.
 * Returns RESULT_OK once the conversation has been marked read.
 */
public class ConversationActivity extends GenericPhotoActivity {

    private ConversationFragment conversationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ConversationPassableModel model = getIntent().getParcelableExtra("specific_conversation");
        if (savedInstanceState == null) {
            showConversation(model);
        } else {
            // The fragment manager has restored the fragment already.
            conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation_fragment_container);
            getSupportActionBar().setTitle(model.ConversationName);
        }
        trackLandedEvent(model);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ConversationPassableModel model = intent.getParcelableExtra("specific_conversation");
        showConversation(model);
        trackLandedEvent(model);
    }

    private void showConversation(ConversationPassableModel model) {
        getSupportActionBar().setTitle(model.ConversationName);
        conversationFragment = ConversationFragment.newInstance(model);
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation_fragment_container, conversationFragment).commit();
    }

    private void trackLandedEvent(ConversationPassableModel model) {
        MixPanelEventType eventType = MixPanelEventType.LandedMessageConversation;
        if (model.IntentSource != null) {
            eventType.addExtraProperty(MixPanelConstants.Source, model.IntentSource);
        }
        if (getIntent().hasExtra("MPNotification_utm_params")) {
            // A utm extra of another type is only logged; the event is still sent.
            try {
                eventType.addExtraProperties((HashMap) getIntent().getSerializableExtra("MPNotification_utm_params"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MixPanelHelper.getInstance(this).trackEvent(eventType, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Live messages reach the thread only while this screen is in front.
        if (conversationFragment != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(conversationFragment.pusherReceiver, new IntentFilter("PusherBroadcast"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (conversationFragment != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(conversationFragment.pusherReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picked or taken for an attachment belongs to the thread.
        if ((requestCode == PICK_FROM_GALLERY_REQUEST || requestCode == TAKE_PHOTO_REQUEST) && conversationFragment != null) {
            conversationFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
