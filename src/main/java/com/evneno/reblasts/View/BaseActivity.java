package com.evneno.reblasts.View;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evneno.reblasts.EVNENOApplication;

/**
 * Base of the app's screens. Gives subclasses the application object, which holds the flags
 * shared between screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so subclasses can use it after super.onCreate.
     */
    protected EVNENOApplication evnenoApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evnenoApplication = (EVNENOApplication) getApplication();
    }
}
