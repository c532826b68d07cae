package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evneno.reblasts.Model.POJO.NotificationData;

/**
 * Target of a push tap while the app still holds the signed-in user's data: hands the push data
 * to the main screen, which is reused when it exists.
 */
public class PushNotificationWakeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainFeedActivity.class);
        if (getIntent().hasExtra("Push_notification_data")) {
            NotificationData notificationData = getIntent().getParcelableExtra("Push_notification_data");
            intent.putExtra("Push_notification_data", notificationData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
