/*
 * Shows the notification centre: a toolbar whose up arrow acts like Back, above a ViewPager filled
 * by NotificationCentrePagerAdapter. The tab strip is hidden, swiping is disabled, and opening the
 * screen records a LandedNotifications event through MixPanelHelper.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evneno.reblasts.Adapters.NotificationCentrePagerAdapter;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.R;

public class NotificationCentreActivity extends CameraActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.notification_view_pager) ViewPager notificationPager;
    @BindView(R.id.notification_tab_layout) TabLayout notificationTabs;

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_centre);
        // Binding must come after setContentView, since the bound views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.notifications_screen_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        NotificationCentrePagerAdapter pagerAdapter = new NotificationCentrePagerAdapter(this, getSupportFragmentManager());
        notificationPager.setAdapter(pagerAdapter);
        notificationTabs.setVisibility(View.GONE);

        // Returning true consumes every touch, so the user cannot swipe between pages; the page
        // can change only from code.
        notificationPager.setOnTouchListener((view, event) -> true);

        MixPanelHelper.getInstance(NotificationCentreActivity.this).trackEvent(MixPanelEventType.LandedNotifications, null);
    }
}
