/*
 * Drives the launch, main feed, profile, country picker and secondary web view activities through
 * Robolectric and checks the intents they start, the results they return and the views they set.
 * Each test builds its activity with buildActivity(...).setup() and calls idle() before reading
 * views that depend on work posted after setup. The main feed test writes user info, empty
 * notification settings and one role through SharedPreferenceHelper before building the activity,
 * because the screen reads them while it starts. The Application field from setUp is the context
 * for those writes and for the explicit intents.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.databinding.NavHeaderMainBinding;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Opens the start and account screens against the backend replacement without a session: their
 * loads fail, which the screens must survive.
 */
public class AccountScreensTest extends JobTestBase {
    /**
     * Fetched again from RuntimeEnvironment before every test, so no test holds another test's
     * application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launchOpensTheTourOnceThenSignInWithLinkAndPushData() {
        // With no link and no push extra, the launch screen hands off to the tour and finishes
        // itself.
        Activity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(IntroductionTourActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second launch carries both a view link and a push payload. Sign-in must get the
        // action and the URI as string extras, and the payload as a parcel whose type field is
        // unchanged.
        NotificationData push = new NotificationData();
        push.NotificationType_2 = Enums.NotificationType.ViewMoreListings;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/inbox/1"), app, LaunchActivity.class)
                .putExtra("Push_notification_data", push);
        Activity later = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        Intent started = shadowOf(later).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getStringExtra("intent_action"));
        assertEquals("https://site.example/inbox/1", started.getStringExtra("intent_data_uri"));
        assertEquals(Enums.NotificationType.ViewMoreListings,
                ((NotificationData) started.getParcelableExtra("Push_notification_data")).NotificationType_2);
    }

    @Test
    public void mainFeedShowsTheEnabledTabsTheUserAndTheUnapprovedLine() {
        // Stored before the activity is built: the drawer header binds the first and last name
        // joined by a space, and the notification settings are given empty lists, not nulls.
        UserInfo user = new UserInfo();
        user.UserId = UUID.randomUUID();
        user.FirstName = "Ann";
        user.LastName = "Lee";
        SharedPreferenceHelper.saveUserInfo(app, user);
        NotificationSettingTags tags = new NotificationSettingTags();
        tags.PushNotificationSettings = new ArrayList<>();
        tags.GroupNotificationSettings = new ArrayList<>();
        SharedPreferenceHelper.saveNotificationSettings(app, tags);
        // The role is stored as its role value, not as the enum; it is what makes the unapproved
        // status line visible below.
        SharedPreferenceHelper.saveUserRoles(app, Arrays.asList(Enums.UserRoles.unapprovedProfessional.getRoleValue()));

        MainFeedActivity activity = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        idle();
        ViewPager pager = activity.viewPager;
        assertEquals(6, pager.getAdapter().getCount());  // news feed, messages, discover, leads, agents, settings
        assertTrue(page(pager, 0) instanceof NewsFeedFragment);
        assertEquals(View.VISIBLE, activity.unapprovedStatus.getVisibility());
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The header is data-bound, so pending bindings are executed before its text is read.
        NavHeaderMainBinding header = DataBindingUtil.getBinding(drawer.getHeaderView(0));
        header.executePendingBindings();
        assertEquals("Ann Lee", header.userName.getText().toString());

        // Index 5 is the last of the six pages, the settings page.
        activity.moveToTab(5, null);
        idle();
        assertEquals(5, pager.getCurrentItem());
        assertTrue(page(pager, 5) instanceof SettingsHomeFragment);

        // Selecting the profile item through the drawer menu starts MyProfileActivity, read back
        // from the shadow's queue of started intents.
        drawer.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
        assertEquals(MyProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myProfileSwitchesToEditing() {
        // The profile fields start disabled; clicking edit enables the first name field and shows
        // the done button.
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idle();
        assertFalse(activity.accountFirstName.isEnabled());
        activity.editButton.performClick();
        idle();
        assertTrue(activity.accountFirstName.isEnabled());
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
    }

    @Test
    public void countriesReturnsThePickedCountry() {
        // CountryIndex goes in as a country name string, but the result sends it back as the int
        // id that Countries gives for that name.
        Intent intent = new Intent(app, CountriesActivity.class).putExtra("CountryIndex", "Canada");
        CountriesActivity activity = Robolectric.buildActivity(CountriesActivity.class, intent).setup().get();
        // A lower-case, partial query still narrows the list to one row, so the filter ignores
        // case.
        activity.searchView.setQuery("canad", false);
        idle();
        RecyclerView list = activity.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.countries_cell_text_view).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Canada", result.getStringExtra("CountryName"));
        assertEquals(Countries.getCountryIdByName("Canada"), result.getIntExtra("CountryIndex", -1));
    }

    @Test
    public void secondaryWebViewLoadsTheLink() {
        // Only the URL recorded by the shadow's last load is checked, so nothing has to answer at
        // that address.
        Intent intent = new Intent(app, SecondaryWebViewActivity.class).putExtra("webviewLink", "http://127.0.0.1:9/terms/");
        Activity activity = Robolectric.buildActivity(SecondaryWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/terms/", shadowOf(webView).getLastLoadedUrl());
    }
}
