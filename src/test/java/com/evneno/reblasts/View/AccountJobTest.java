/*
 * Each test creates a fresh user on the backend replacement, signs in through the real sign-in
 * screen, and then drives one account feature from the main screen. It checks both the app's own
 * state and what the backend's store recorded. JobTestBase supplies the shared helpers and the
 * server field. waitFor takes a condition and a limit in milliseconds and is used wherever the app
 * answers asynchronously. Activities are built from the intents the app itself starts, and each
 * step checks the intent before following it.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.databinding.NavHeaderMainBinding;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import backend.PusherServer;
import backend.Store;

/**
 * The onboarding tour, my profile, the settings tab and the general web view,
 * each from the sign-in screen through the main screen, against the backend replacement.
 */
public class AccountJobTest extends JobTestBase {
    /**
     * Application context used to read and write the app's shared preferences and files.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in through the sign-in screen as a paid user and opens the main screen it leads to. */
    private MainFeedActivity signInToMain(String first, String email) throws Exception {
        // Every user gets the last name "Vale" and a password built from the first name. The web
        // view test expects that name, and the profile test puts it back.
        return signInToMain(createUser(first, "Vale", email, "pw-" + first));
    }

    /**
     * page returns the pager's fragment at a position, and that fragment's view holds the page's
     * controls.
     */
    private static View pageView(ViewPager pager, int position) {
        return ((androidx.fragment.app.Fragment) page(pager, position)).getView();
    }

    /** ButterKnife lets one click through per main-looper turn: let the turn pass first. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void onboardingTourSavesTheEmailChoice() throws Exception {
        // Each test uses its own e-mail address, so each signs in as a separate user in the store.
        MainFeedActivity main = signInToMain("Ona", "a10@example.org");
        Store.User user = server.store.byEmail("a10@example.org");
        fromDrawer(main, R.id.nav_onboarding_tour);
        // The tour is started for a result, with the request code the main screen checks when it
        // comes back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnBoardingTourActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Constants.ONBOARDING_ACTIVITY_REQ_RES_CONST, started.requestCode);

        OnBoardingTourActivity tour = Robolectric.buildActivity(OnBoardingTourActivity.class, started.intent).setup().get();
        ViewPager pager = tour.findViewById(R.id.viewPager);
        // The first page's action button moves the pager to the second page.
        pageView(pager, 0).findViewById(R.id.onboarding_action_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The pager is laid out again so the second page's controls can be found and used.
        layout(pager);
        View emails = pageView(pager, 1);
        ((SwitchCompat) emails.findViewById(R.id.onboarding_email_switch)).setChecked(true);
        emails.findViewById(R.id.onboarding_action_button).performClick();
        // Waits up to ten seconds for the tour to finish, then checks what the store received.
        waitFor(tour::isFinishing, 10000);
        // The user's preference under key "13" now reads "true", and the app counts two onboarding
        // pages as seen.
        assertEquals("true", user.preferences.get("13"));
        assertEquals(2, SharedPreferenceHelper.getNumberOnboardingPagesSeen(tour));
    }

    @Test
    public void myProfileLoadsEditsAndSavesDetailsAndPhoto() throws Exception {
        MainFeedActivity main = signInToMain("Mae", "a12@example.org");
        Store.User user = server.store.byEmail("a12@example.org");
        Intent open = fromDrawer(main, R.id.nav_my_profile);
        assertEquals(MyProfileActivity.class.getName(), open.getComponent().getClassName());
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, open).setup().get();
        // Waits for the profile load to fill in the first name before anything is edited.
        waitFor(() -> "Mae".equals(profile.accountFirstName.getText().toString()), 10000);
        assertEquals("a12@example.org", profile.accountEmail.getText().toString());

        click(profile.editButton);
        // Edit mode enables the fields; text is set only after the last-name field reports
        // enabled.
        waitFor(profile.accountLastName::isEnabled, 5000);
        profile.accountLastName.setText("Stone");
        profile.officeCity.setText("Halifax");
        click(profile.changeProfileButton);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);  // choose from the gallery
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 300 by 300 JPEG is written to the cache so the picked URI points at a readable
        // image.
        File picture = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Feeds the file back as the gallery result; done turns enabled once there is a change to
        // save.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(profile.doneButton::isEnabled, 5000);
        click(profile.doneButton);

        // The app stores the user info once the server has answered the save.
        waitFor(() -> "Stone".equals(SharedPreferenceHelper.getUserInfo(app).LastName) && user.picture != null, 10000);
        // The backend's copy of the user carries the edited last name and city.
        assertEquals("Stone", user.LastName);
        assertEquals("Halifax", user.OfficeDetails.City);
        // The photo is served where the app looks for it, and the main screen's header shows the new name.
        HttpURLConnection photo = (HttpURLConnection) new URL(UtilHelper.getMyProfileUrl(user.WebsiteId)).openConnection();
        // The served photo must be the same length as the bytes the store holds.
        assertEquals(user.picture.length, photo.getInputStream().readAllBytes().length);
        // onResume makes the main screen reread the stored user. executePendingBindings applies
        // the header binding at once, so its text can be read right away.
        main.onResume();
        NavHeaderMainBinding header = DataBindingUtil.getBinding(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0));
        header.executePendingBindings();
        assertEquals("Mae Stone", header.userName.getText().toString());

        // Edits now compare with the saved details: fields put back as they were first are a change.
        waitFor(() -> app.getString(R.string.profile_saved).equals(ShadowToast.getTextOfLatestToast()), 10000);
        click(profile.editButton);
        waitFor(profile.accountLastName::isEnabled, 5000);
        // "Vale" and an empty city differ from the saved "Stone" and "Halifax", so done becomes
        // enabled again.
        profile.accountLastName.setText("Vale");
        profile.officeCity.setText("");
        waitFor(profile.doneButton::isEnabled, 5000);
        click(profile.doneButton);
        waitFor(() -> "Vale".equals(user.LastName) && "".equals(user.OfficeDetails.City), 10000);
    }

    @Test
    public void settingsTabSavesSwitchesAndReRegistersTags() throws Exception {
        // The FCM token is saved before sign-in, as on a device that already has one.
        SharedPreferenceHelper.saveFCMToken(app, "fcm-token-a14");
        MainFeedActivity main = signInToMain("Sol", "a14@example.org");
        Store.User user = server.store.byEmail("a14@example.org");
        MainActivityViewPagerAdapter tabs = (MainActivityViewPagerAdapter) main.viewPager.getAdapter();
        // The settings tab's position is read from the adapter's tab list, so the test follows the
        // configured tab order.
        int settings = tabs.tabs.indexOf(Configuration.TabFeatures.Settings);
        main.moveToTab(settings, null);
        shadowOf(Looper.getMainLooper()).idle();  // the tab reloads its switches from storage
        RecyclerView rows = pageView(main.viewPager, settings).findViewById(R.id.recyclerview_layout_push_notification_settings);
        layout(rows);
        // Row 0 is the messages switch, and it starts on.
        Switch messages = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_push_notification_cell);
        assertTrue(messages.isChecked());
        messages.performClick();  // messages off
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem save = main.toolbar.getMenu().findItem(R.id.action_save);
        assertTrue(save.isVisible() && save.isEnabled());
        // Performs the menu's save action as a tap would.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        // The hub preferences file is named after the current configuration's hub. The wait ends
        // once the saved tag set no longer holds this user's messages tag.
        SharedPreferences hub = app.getSharedPreferences("NotificationHub_" + ConfigurationManager.getCurrentConfig().HubName, Context.MODE_PRIVATE);
        waitFor(() -> hub.contains("tags") && !hub.getStringSet("tags", null).contains("messages:" + user.UserId), 10000);
        Set<String> tags = hub.getStringSet("tags", null);
        // The other tags stay registered, and the local settings record switch 0 as off.
        assertTrue(tags.contains("referrals:" + user.UserId));
        assertFalse(SharedPreferenceHelper.getNotificationSettings(app).PushNotificationSettings.get(0).currentValue);
    }

    @Test
    public void aChangeStaysSaveableWhenAnotherSwitchIsPutBack() throws Exception {
        SharedPreferenceHelper.saveFCMToken(app, "fcm-token-a14b");
        MainFeedActivity main = signInToMain("Tam", "a14b@example.org");
        MainActivityViewPagerAdapter tabs = (MainActivityViewPagerAdapter) main.viewPager.getAdapter();
        int settings = tabs.tabs.indexOf(Configuration.TabFeatures.Settings);
        main.moveToTab(settings, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = pageView(main.viewPager, settings).findViewById(R.id.recyclerview_layout_push_notification_settings);
        layout(rows);
        // Switch 0 changes and stays changed.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_push_notification_cell).performClick();  // messages off
        for (int i = 0; i < 2; i++) {  // the next switch flipped and put back
            // Flipping switch 1 twice leaves it as it was. Layout runs before each click so the
            // row's view holder is current.
            layout(rows);
            rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_push_notification_cell).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem save = main.toolbar.getMenu().findItem(R.id.action_save);
        // Save must still be offered because switch 0 still differs, even though the later change
        // undid itself.
        assertTrue(save.isVisible() && save.isEnabled());
    }

    @Test
    public void webViewCarriesTheSessionAndClosesOnWebFormComplete() throws Exception {
        // freshPusher comes before sign-in; the subscription awaited below is the one the app
        // makes after it.
        freshPusher();
        MainFeedActivity main = signInToMain("Wes", "a15@example.org");
        Store.User user = server.store.byEmail("a15@example.org");
        // The page lies under the user's own domain path on the backend.
        String page = server.baseUrl + user.Domain + "/dashboard/subscriptions";
        Intent intent = new Intent(main, GeneralWebViewActivity.class).putExtra("webviewLink", page)
                .putExtra("callWbViewFrom", Enums.CallWebViewFromType.Leads);
        GeneralWebViewActivity web = Robolectric.buildActivity(GeneralWebViewActivity.class, intent).setup().get();
        // The web view loads the given link unchanged.
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The web view's cookies open the user's own page.
        String cookies = CookieManager.getInstance().getCookie(Uri.parse(server.baseUrl).getHost());
        // After sign-in the cookie manager holds cookies for the backend host.
        assertNotNull(cookies);
        // Those cookies are sent by hand from outside the web view. The answer must be the
        // signed-in page for the name given at creation.
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        get.setRequestProperty("Cookie", cookies);
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Signed in as Wes Vale"));

        String channel = PusherServer.userChannel(user.UserId);
        // Publishing waits until the app has subscribed to the user's channel.
        waitFor(() -> server.pusher.isSubscribed(channel), 10000);
        server.pusher.publish(channel, "WebFormComplete", java.util.Map.of("WebFormType", 1, "Event", "WebFormComplete",
                "Channel", channel, "UserId", user.UserId.toString()));
        waitFor(web::isFinishing, 10000);
        // The activity closes with RESULT_OK in answer to the WebFormComplete event.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
