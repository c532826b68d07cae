package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evneno.reblasts.Model.POJO.NotificationData;

import com.evneno.reblasts.Util.SharedPreferenceHelper;

/**
 * Launcher. The first start of the app opens the introduction tour, every later start the sign-in
 * screen. Push data and a deep link's action and data are handed on as extras; the version check
 * and the sign-in itself run in SignInActivity.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        if (!SharedPreferenceHelper.getIntroductionTourSeen(this)) {
            // The tour is shown once; it forwards these extras to SignInActivity itself.
            SharedPreferenceHelper.saveIntroductionTourSeen(this, true);
            intent = new Intent(this, IntroductionTourActivity.class);
        } else {
            intent = new Intent(this, SignInActivity.class);
        }

        if (getIntent().hasExtra("Push_notification_data")) {
            NotificationData notificationData = getIntent().getParcelableExtra("Push_notification_data");
            intent.putExtra("Push_notification_data", notificationData);
        }
        // A deep link (e.g. an ACTION_VIEW with a site url) is passed on as plain strings.
        if (getIntent().getAction() != null && getIntent().getData() != null) {
            intent.putExtra("intent_action", getIntent().getAction());
            intent.putExtra("intent_data_uri", getIntent().getData().toString());
        }
        startActivity(intent);
        finish();
    }
}
