/*
 * Drives the app's push notifications, notification centre, push settings and shared-file screens
 * under Robolectric against an in-process backend replacement reached through the inherited server
 * field. Each test first seeds users, groups, notifications, leads or files into server.store
 * through the backend helpers, then signs in and builds the activity under test. It then clicks or
 * scrolls its views and waits for asynchronous loads before asserting on both the screens and the
 * backend state. Pushes enter through the messaging service and come out as system notifications
 * held by the shared application field. The helpers turn such a notification into the tapped path
 * through the wake activity and the main screen, and read rows, labels and titles back out of
 * RecyclerViews.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.NotificationsRecyclerAdapter;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.StorageHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.LeadBoard;
import backend.NotificationState;
import backend.ShareFileState;
import backend.Store;

/**
 * Notifications (push, push registration, notification centre, routing of its items, push settings) and
 * shared files (browse and search, detail with comments and download, group choice) against the
 * backend replacement.
 */
public class NotificationJobTest extends JobTestBase {

    /**
     * The Robolectric application used by every test: its NotificationManager holds the posted
     * notifications, its shared preferences hold the hub registration, and tests cast it to
     * EVNENOApplication to set data retention.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a whole file as UTF-8 text so downloaded content can be compared; when reading fails
     * it returns null, so an equality check against expected text is false instead of throwing.
     */
    private static String text(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Opens the notification centre and waits for its first page. */
    private NotificationHomeFragment openCentre() throws InterruptedException {
        // setup() runs create, start and resume, so the pager and its first fragment exist before
        // page() is asked for item 0.
        NotificationCentreActivity activity = Robolectric.buildActivity(NotificationCentreActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.notification_view_pager);
        NotificationHomeFragment page = page(pager, 0);
        // Waits until the first page has an adapter, so callers can read page.adapter and the rows
        // straight after this returns.
        waitFor(() -> page.adapter != null, 10000);
        return page;
    }

    /**
     * Needs the fragment's view to exist, which openCentre's setup and wait provide.
     */
    private static RecyclerView listOf(NotificationHomeFragment page) {
        return page.getView().findViewById(R.id.notifications_recycler_view);
    }

    /** Receives a push of the title and data, taps its notification and opens the main screen that the tap wakes. */
    private MainFeedActivity tapPush(String title, String... data) {
        // Builds the push as FCM data, with the title under "title" and the varargs read as
        // key/value pairs; for example ("body", "3 new listings near you", "NotificationType_2",
        // "ViewMoreListings") adds two keys. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        Bundle push = new Bundle();
        push.putString("title", title);
        for (int i = 0; i < data.length; i += 2) {
            push.putString(data[i], data[i + 1]);
        }
        // Hands the push straight to the app's messaging service, as FCM delivery would; the
        // service is what posts the system notification looked up below.
        Robolectric.setupService(ReFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Keeps the last posted notification whose title matches, so a test that taps several
        // pushes in turn gets the newest one with that title. When none matches, shown stays null
        // and reading its contentIntent throws a NullPointerException.
        Notification shown = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown = title.equals(notification.extras.getString(Notification.EXTRA_TITLE)) ? notification : shown;
        }
        // The tap wakes the signed-in app, which hands the push to the main screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The saved intent is the one wrapped in the notification's PendingIntent; it must target
        // the wake activity, not the main screen.
        assertEquals(PushNotificationWakeActivity.class.getName(), tap.getComponent().getClassName());
        PushNotificationWakeActivity wake = Robolectric.buildActivity(PushNotificationWakeActivity.class, tap).setup().get();
        // The wake activity's next started intent carries the push on. Building MainFeedActivity
        // from that exact intent lets callers check where the push was routed.
        Intent mainIntent = shadowOf(wake).getNextStartedActivity();
        assertEquals(MainFeedActivity.class.getName(), mainIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MainFeedActivity.class, mainIntent).setup().get();
    }

    /**
     * A ViewMoreListings push is posted with its body as the notification text, and its tap leaves
     * the main screen on the Discover tab.
     */
    @Test
    public void aPushIsShownAndItsTapOpensTheRightTab() throws Exception {
        Store.User ann = createUser("Ann", "Push", "f1-ann@example.org", "pw");
        signInAs(ann);
        ((EVNENOApplication) app).setIsDataBeingRetained(true);

        MainFeedActivity main = tapPush("New listings", "body", "3 new listings near you", "NotificationType_2", "ViewMoreListings");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One push gives exactly one posted notification, and its EXTRA_TEXT comes from the "body"
        // key.
        assertEquals(1, shown.size());
        assertEquals("3 new listings near you", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The current pager position is resolved through the pager's adapter to its fragment,
        // which must be the Discover fragment.
        assertTrue(((MainActivityViewPagerAdapter) main.viewPager.getAdapter()).getItem(main.viewPager.getCurrentItem()) instanceof DiscoverFragment);
    }

    /** A tapped push of a post, a lead, a lead's group or a group opens the post, the lead, its dashboard, the group's feed. */
    @Test
    public void pushesOpenThePostTheLeadAndTheGroupFeed() throws Exception {
        Store.User ann = createUser("Ann", "Route", "f1r-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Route", "f1r-bo@example.org", "pw");
        // Ann owns a group of her own as well as joining Sales, so the drawer check below has to
        // pick Sales out of more than one group.
        server.store.addGroup(ann, "Alpha team", "alpha-f1r", 1, 1);
        Store.Group sales = server.store.addGroup(bo, "Sales", "sales-f1r", 1, 1);
        server.store.join(sales, ann);
        Store.Reblast post = server.store.addReblast(bo, "Open house Saturday", 2, sales.GroupId);
        LeadBoard leads = LeadBoard.of(server.store);
        // Bo creates two leads. The buyer need is opened by a push carrying only its ReferralId.
        // The referral is answered by Ann and awarded to her, and its discussion group backs the
        // ReferralGroup push.
        LeadBoard.Lead lead = leads.create(bo, Map.of("ReferralType", String.valueOf(LeadBoard.BUYER_NEED), "ReferralMessage", "Buyer needs a condo"));
        LeadBoard.Lead awarded = leads.create(bo, Map.of("ReferralType", String.valueOf(LeadBoard.REFERRAL), "ReferralMessage", "Client moving"));
        server.store.markPaid(ann.Email);
        leads.respond(awarded, ann, "Count me in");
        leads.award(awarded, bo, ann.UserId);
        signInAs(ann);
        ((EVNENOApplication) app).setIsDataBeingRetained(true);

        // waitForStart is given the main screen returned by tapPush and the expected activity
        // class, and yields the started intent; the post's identifier travels under
        // NotificationCentreFragment.REBLAST_IDENTIFIER.
        Intent detail = waitForStart(tapPush("New post", "NotificationType_2", "Reblast", "ReblastId", post.Identifier.toString()), ReblastDetailActivity.class);
        assertEquals(post.Identifier.toString(), detail.getStringExtra(NotificationCentreFragment.REBLAST_IDENTIFIER));
        // This push has no NotificationType_2, only ReferralId, and still reaches the lead's
        // details under "referral_ID_Details".
        Intent details = waitForStart(tapPush("New lead", "ReferralId", lead.id.toString()), LeadsDetailsActivity.class);
        assertEquals(lead.id.toString(), details.getStringExtra("referral_ID_Details"));
        // The push names the discussion group, yet the dashboard receives the awarded lead's id,
        // so the tap resolves the group back to its lead.
        Intent dashboard = waitForStart(tapPush("Lead chat", "NotificationType_2", "ReferralGroup",
                "ReferralGroupId", awarded.discussion.GroupId.toString()), ReferralDetailsActivity.class);
        assertEquals(awarded.id.toString(), dashboard.getStringExtra("referral_ID_Details"));

        // The feed tab shows the group's site feed, and a post from the drawer starts in that group.
        MainFeedActivity main = tapPush("New in Sales", "NotificationType_2", "Group", "GroupUniqueName", "sales-f1r");
        WebView web = main.findViewById(R.id.webview);
        // The WebView's last load must equal exactly baseUrl plus "feed/sales-f1r", the group's
        // unique name from the push.
        String feed = server.baseUrl + "feed/sales-f1r";
        assertEquals(feed, shadowOf(web).getLastLoadedUrl());
        // Fetches the same url with the cookies the WebView holds. The result must start with
        // "200" and contain Bo's post, showing the signed-in session reaches the group's feed.
        String page = get(feed, CookieManager.getInstance().getCookie(feed));
        assertTrue(page, page.startsWith("200") && page.contains("Open house Saturday"));
        // The drawer's post creation reads the stored groups, so this waits until the main screen
        // has kept them before opening it.
        waitFor(() -> StorageHelper.getInstance().getGroups(main) != null, 10000);
        assertEquals("Sales", ((Group) fromDrawer(main, R.id.nav_create_reblast).getSerializableExtra("selected group")).GroupName);
    }

    /** A tapped push that names only a post opens the post. */
    @Test
    public void aPushNamingOnlyAPostOpensThePost() throws Exception {
        Store.User ann = createUser("Ann", "Post", "f1p-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Post", "f1p-bo@example.org", "pw");
        Store.Group sales = server.store.addGroup(bo, "Sales", "sales-f1p", 1, 1);
        server.store.join(sales, ann);
        Store.Reblast post = server.store.addReblast(bo, "Open house Sunday", 2, sales.GroupId);
        signInAs(ann);
        ((EVNENOApplication) app).setIsDataBeingRetained(true);

        // The push carries only ReblastId, with no NotificationType_2, and the tap still reaches
        // the post detail with that identifier.
        Intent detail = waitForStart(tapPush("New post", "ReblastId", post.Identifier.toString()), ReblastDetailActivity.class);
        assertEquals(post.Identifier.toString(), detail.getStringExtra(NotificationCentreFragment.REBLAST_IDENTIFIER));
    }

    /**
     * Signing in lands on the plan screen. A new FCM token then writes the token and tags into the
     * hub preferences, and backing out of the plan signs out and removes the tags.
     */
    @Test
    public void theDeviceRegistersItsTagsAndUnregistersOnSignOut() throws Exception {
        Store.User ann = createUser("Ann", "Tag", "f2-ann@example.org", "pw-f2");
        // The PlanActivity intent is kept so the paywall can be built from it further down.
        Intent plans = waitForStart(submitSignIn(ann.Email, "pw-f2"), PlanActivity.class);

        // A new device token registers the user's push tags with the hub.
        Robolectric.setupService(ReFirebaseMessagingService.class).onNewToken("fcm-token-f2");
        // The registration is read back from the preferences file named after the current
        // configuration's HubName.
        SharedPreferences hub = app.getSharedPreferences("NotificationHub_" + ConfigurationManager.getCurrentConfig().HubName, Context.MODE_PRIVATE);
        // Waits on the tags key; the token is checked only once the tags are there.
        waitFor(() -> hub.contains("tags"), 10000);
        assertEquals("fcm-token-f2", hub.getString("pnsHandle", null));
        Set<String> tags = hub.getStringSet("tags", null);
        assertTrue(tags.contains("messages:" + ann.UserId));
        // The tag set must hold the per-user message tag, the app version tag and the user tag
        // together.
        assertTrue(tags.contains("version:4.0.1"));
        assertTrue(tags.contains("user:" + ann.UserId));  // the metadata tags of the mobile settings

        // Leaving the paywall signs out, which drops the registration.
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class, plans).setup().get();
        // Backing out of the plan screen; the removal of the tags key is awaited before the
        // started screen is checked.
        plan.onBackPressed();
        waitFor(() -> !hub.contains("tags"), 10000);
        assertEquals(SignInActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ann's centre gets 21 group notifications and a connection request from Bo. The test pages
     * through them, adds two more partway through, accepts the request and records a visit.
     */
    @Test
    public void notificationCentrePagesMarksVisitedAndAcceptsAConnection() throws Exception {
        Store.User ann = createUser("Ann", "Moss", "f3-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Chan", "f3-bo@example.org", "pw");
        NotificationState notifications = NotificationState.of(server.store);
        // 21 group notifications plus the connection request make 22 on the server: one page of 20
        // and two left over.
        for (int i = 1; i <= 21; i++) {
            notifications.add(ann, bo, NotificationState.GROUP, "Post " + i + " in <b>Sales</b>", Map.of("GroupUniqueName", "sales"));
        }
        notifications.requestConnection(bo, ann);
        signInAs(ann);

        NotificationHomeFragment page = openCentre();
        RecyclerView list = listOf(page);
        NotificationsRecyclerAdapter adapter = page.adapter;
        // Newest first, 20 a page, and a loading footer while 2 are still on the server.
        assertEquals(22, page.retrievalCount);
        assertEquals(20, adapter.getNotificationsListSize());
        assertEquals(21, adapter.getItemCount());
        assertEquals("Bo Chan would like to connect with you.", message(list, 0));

        // Two more come before the next page: scrolling to the end lists the centre again from the newest.
        notifications.add(ann, bo, NotificationState.GROUP, "Post 22 in <b>Sales</b>", Map.of("GroupUniqueName", "sales"));
        notifications.add(ann, bo, NotificationState.GROUP, "Post 23 in <b>Sales</b>", Map.of("GroupUniqueName", "sales"));
        // Row 20 is the footer. Fetching it and scrolling a further 10 pixels reaches the end of
        // the list, and the wait is for a new adapter, since the centre is listed again rather
        // than appended to.
        row(list, 20);
        list.smoothScrollBy(0, 10);
        waitFor(() -> page.adapter != adapter, 10000);
        // After the reload the total is 22 + 2 = 24, and the newest item is Post 23. Its bold tags
        // show only as styling, so the row's plain text reads "Post 23 in Sales".
        assertEquals(24, page.retrievalCount);
        assertEquals("Post 23 in Sales", message(list, 0));

        // Scrolling to the end loads the rest, each notification once.
        row(list, 20);
        list.smoothScrollBy(0, 10);
        waitFor(() -> page.adapter.getNotificationsListSize() == 24, 10000);
        assertEquals(24, page.adapter.getItemCount());
        // Collecting the 24 texts in a set catches repeats: every seeded message differs, so any
        // duplicated row would leave fewer than 24 distinct entries.
        Set<String> listed = new java.util.HashSet<>();
        for (int i = 0; i < 24; i++) {
            listed.add(message(list, i));
        }
        assertEquals(24, listed.size());

        // Accept the connection request in its row.
        Button accept = row(list, 2).findViewById(R.id.connections_button);
        assertEquals(app.getString(R.string.connect_accept), accept.getText().toString());
        accept.performClick();
        // Waits first for the backend to record the connection, then for the row's button to
        // become disabled, then checks its confirmed label.
        waitFor(() -> notifications.connected(ann, bo), 10000);
        waitFor(() -> !((Button) row(list, 2).findViewById(R.id.connections_button)).isEnabled(), 10000);
        assertEquals(app.getString(R.string.connect_confirmed), ((Button) row(list, 2).findViewById(R.id.connections_button)).getText().toString());
        // Accepting gives Bo a connection confirmation as his first notification.
        assertEquals(NotificationState.CONNECTION_CONFIRMATION, notifications.notificationsOf(bo).get(0).contentType);

        // A tap records the visit on the server.
        NotificationState.Notification last = notifications.notificationsOf(ann).get(23);
        assertFalse(last.visited);
        row(list, 23).performClick();
        waitFor(() -> last.visited, 10000);
        // A visited row hides its red card view.
        assertEquals(View.GONE, row(list, 23).findViewById(R.id.red_card_view).getVisibility());
    }

    /**
     * getText().toString() drops any spans, so styled text such as the bold group name comes back
     * as plain text.
     */
    private static String message(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.notification_text)).getText().toString();
    }

    /**
     * Bo accepts Ann's request from his own centre, and then Ann's centre lists the confirmation
     * above the group notification. Each of those rows starts its own screen.
     */
    @Test
    public void notificationItemsOpenTheirScreens() throws Exception {
        Store.User ann = createUser("Ann", "Wolf", "f4-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Reed", "f4-bo@example.org", "pw");
        NotificationState notifications = NotificationState.of(server.store);
        // This group notification has no sender and carries GroupUniqueName "sales", which the tap
        // below passes on.
        notifications.add(ann, null, NotificationState.GROUP, "New posts in Sales", Map.of("GroupUniqueName", "sales"));
        notifications.requestConnection(ann, bo);
        signInAs(bo);
        // Bo accepts through the backend's contact save; Ann is told.
        NotificationHomeFragment bos = openCentre();
        row(listOf(bos), 0).findViewById(R.id.connections_button).performClick();
        waitFor(() -> notifications.connected(bo, ann), 10000);

        ApiBuilder.destroyApiBuilder();
        signInAs(ann);
        NotificationHomeFragment page = openCentre();
        RecyclerView list = listOf(page);
        Activity host = page.getActivity();

        // The confirmation opens the profile of the agent who accepted.
        row(list, 0).performClick();
        // Row 0 is the confirmation, which arrived after the group notification; the profile is
        // identified by the accepting agent's domain.
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(AgentProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bo.Domain, profile.getStringExtra("domain"));

        // A group notification moves the main screen to the group's feed.
        row(list, 1).performClick();
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainFeedActivity.class.getName(), main.getComponent().getClassName());
        // The main screen gets the group as a parcelled NotificationData under
        // "Push_notification_data", with type Group and the unique name from the notification's
        // data.
        NotificationData data = main.getParcelableExtra("Push_notification_data");
        assertEquals(Enums.NotificationType.Group, data.getNotificationType());
        assertEquals("sales", data.GroupUniqueName);
    }

    /**
     * Ann owns one group, so the settings list two fixed switches and then Harbor Team. Two
     * switches are turned off and saved, and a fresh screen shows only the first still on.
     */
    @Test
    public void pushSettingsScreenSwitchesAndSavesLeadsAndGroups() throws Exception {
        Store.User ann = createUser("Ann", "Bell", "f5-ann@example.org", "pw");
        server.store.addGroup(ann, "Harbor Team", "harbor-team", 1, 0);
        signInAs(ann);
        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        // The screen lists the groups the main screen fetched and keeps.
        waitFor(() -> StorageHelper.getInstance().getGroupsJson(main).contains("Harbor Team"), 10000);
        Intent open = fromDrawer(main, R.id.nav_push_settings);
        assertEquals(PushNotificationSettingsActivity.class.getName(), open.getComponent().getClassName());

        PushNotificationSettingsActivity settings = Robolectric.buildActivity(PushNotificationSettingsActivity.class, open).setup().get();
        // The labels come from each row's switch text, in adapter order.
        assertEquals(List.of("PreMarket Listing Notifications", "Leads Notifications", "Harbor Team"), labels(settings));
        // Save is disabled until a switch changes.
        assertFalse(settings.findViewById(R.id.action_save).isEnabled());
        // Switches 1 and 2 are clicked once each. Since switch 0 is untouched and reads checked
        // afterwards while these two read unchecked, each click turns a checked switch off.
        switchOf(settings, 1).performClick();
        switchOf(settings, 2).performClick();
        idle();
        assertTrue(settings.findViewById(R.id.action_save).isEnabled());
        // Saving goes through the options menu item, and a toast confirms it.
        shadowOf(settings).clickMenuItem(R.id.action_save);
        assertEquals("Settings Saved!", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen shows what was saved.
        PushNotificationSettingsActivity again = Robolectric.buildActivity(PushNotificationSettingsActivity.class, open).setup().get();
        // Building from the same intent again shows that the switch states come from what was
        // saved, not from the intent.
        assertTrue(switchOf(again, 0).isChecked());
        assertFalse(switchOf(again, 1).isChecked());
        assertFalse(switchOf(again, 2).isChecked());
    }

    private static Switch switchOf(Activity settings, int position) {
        // Looks up the settings RecyclerView by id and returns the switch in the row at the given
        // position.
        return row(settings.findViewById(R.id.recyclerview_layout_push_notification_settings), position).findViewById(R.id.switch_push_notification_cell);
    }

    private static List<String> labels(Activity settings) {
        // One label per adapter item, read through switchOf, so each row must hold the switch
        // view.
        RecyclerView rows = settings.findViewById(R.id.recyclerview_layout_push_notification_settings);
        java.util.ArrayList<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            labels.add(switchOf(settings, i).getText().toString());
        }
        return labels;
    }

    /** Two share-file groups of Ann with files in each; returns the groups JSON the main screen passes. */
    private String seedFiles(Store.User ann, Store.User bo) {
        ShareFileState files = ShareFileState.of(server.store);
        Store.Group training = files.group(bo, "Training", "training-" + ann.WebsiteId);
        Store.Group forms = files.group(bo, "Forms", "forms-" + ann.WebsiteId);
        server.store.join(training, ann);
        server.store.join(forms, ann);
        // The trailing arguments "photos" and "money" on the two Training files are what the
        // search for "money" matches below; the Forms file is added without one.
        files.add(bo, training, "en", "Listing photos guide", "How to shoot a listing", "photos.pdf", "photos".getBytes(StandardCharsets.UTF_8), "photos");
        files.add(bo, training, "en", "Budget planner", "Plan the <b>year</b>", "budget.xlsx", "budget".getBytes(StandardCharsets.UTF_8), "money");
        files.add(bo, forms, "en", "Offer form", "Standard offer", "offer.docx", "offer".getBytes(StandardCharsets.UTF_8));
        // Built by hand; the group names contain no quotes or backslashes, so nothing needs
        // escaping.
        return "[{\"GroupId\":\"" + training.GroupId + "\",\"GroupName\":\"Training\",\"UniqueName\":\"" + training.UniqueName + "\"},"
                + "{\"GroupId\":\"" + forms.GroupId + "\",\"GroupName\":\"Forms\",\"UniqueName\":\"" + forms.UniqueName + "\"}]";
    }

    private static List<String> titles(RecyclerView list) {
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        // Reads every row in adapter order, so each row must hold a shareFileTitle view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.shareFileTitle)).getText().toString());
        }
        return titles;
    }

    private ShareFileActivity openSharedFiles(String groups) {
        // The file list is started with the groups JSON as its only extra.
        return Robolectric.buildActivity(ShareFileActivity.class,
                new Intent(app, ShareFileActivity.class).putExtra("share_file_groups_string", groups)).setup().get();
    }

    @Test
    public void browseAndSearchSharedFiles() throws Exception {
        Store.User ann = createUser("Ann", "Fox", "g1-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Lind", "g1-bo@example.org", "pw");
        String groups = seedFiles(ann, bo);
        signInAs(ann);

        ShareFileActivity activity = openSharedFiles(groups);
        RecyclerView list = activity.findViewById(R.id.share_file_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertEquals(List.of("Budget planner", "Listing photos guide"), titles(list));

        SearchView search = activity.findViewById(R.id.search_view);
        search.setIconified(false);
        // Submitting "money" leaves one match, the budget planner.
        search.setQuery("money", true);
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(List.of("Budget planner"), titles(list));

        // The box's X clears the search and lists the group's files again.
        search.findViewById(R.id.search_close_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2, 10000);
        // The close button also empties the query text.
        assertEquals("", search.getQuery().toString());

        // A tap opens the file's detail.
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareFileDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole Reblast serialized under "sharefiledetailreblast"; row 0
        // is the budget planner, so its attachment is budget.xlsx.
        assertEquals("budget.xlsx", ((Reblast) detail.getSerializableExtra("sharefiledetailreblast")).CurrentLanguageAttachment.FileName);
    }

    @Test
    public void fileDetailCommentsAndDownload() throws Exception {
        Store.User ann = createUser("Ann", "Gray", "g2-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Hale", "g2-bo@example.org", "pw");
        ShareFileState files = ShareFileState.of(server.store);
        Store.Group group = files.group(bo, "Training", "training-g2");
        server.store.join(group, ann);
        ShareFileState.SharedFile file = files.add(bo, group, "en", "Open house checklist", "Before the doors open",
                "checklist.pdf", "%PDF-checklist".getBytes(StandardCharsets.UTF_8));
        signInAs(ann);
        // Grants storage permissions so the download can write to the public Downloads directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Opened by id, as a link would.
        ShareFileDetailActivity activity = Robolectric.buildActivity(ShareFileDetailActivity.class,
                new Intent(app, ShareFileDetailActivity.class).putExtra("sharefile_id_file_group", file.id().toString())).setup().get();
        waitFor(() -> activity.adapter != null, 10000);
        RecyclerView list = activity.findViewById(R.id.share_file_detail_recycler);
        assertEquals("Open house checklist", ((TextView) row(list, 0).findViewById(R.id.share_file_detail_title)).getText().toString());
        // Before any comment the adapter holds 2 items; one posted comment raises it to 3.
        assertEquals(2, activity.adapter.getItemCount());

        // Post a comment: it is kept on the file and listed.
        ((EditText) activity.findViewById(R.id.comment_edit_text)).setText("Very useful");
        activity.findViewById(R.id.post_button).performClick();
        // Waits first for the backend to keep the comment, then for the list to show it.
        waitFor(() -> file.reblast.comments.size() == 1, 10000);
        waitFor(() -> activity.adapter.getItemCount() == 3, 10000);
        assertEquals("Very useful", file.reblast.comments.get(0).Text);

        // Download the document.
        row(list, 0).findViewById(R.id.share_file_detail_download_button).performClick();
        // The download is expected in the public Downloads directory under the attachment's file
        // name.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "checklist.pdf");
        // Opening it in a viewer is FileDownloadHelper's own part (FileDownloadHelperTest).
        waitFor(() -> downloaded.exists() && "%PDF-checklist".equals(text(downloaded)), 10000);
    }

    @Test
    public void aFileOutsideTheUsersGroupsIsNotFoundAndAPullKeepsThat() throws Exception {
        Store.User ann = createUser("Ann", "Birch", "g2b-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Oak", "g2b-bo@example.org", "pw");
        ShareFileState files = ShareFileState.of(server.store);
        ShareFileState.SharedFile file = files.add(bo, files.group(bo, "Private", "private-g2b"), "en", "Secret", "",
                "secret.txt", new byte[]{1});
        signInAs(ann);
        ShareFileDetailActivity activity = Robolectric.buildActivity(ShareFileDetailActivity.class,
                new Intent(app, ShareFileDetailActivity.class).putExtra("sharefile_id_file_group", file.id().toString())).setup().get();
        View notFound = activity.findViewById(R.id.not_found_layout);
        // The not-found layout appears only after the fetch answers, hence the wait.
        waitFor(() -> notFound.getVisibility() == View.VISIBLE, 10000);

        // No file was loaded, so there are no comments to reload: the pull only ends.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.sharefile_refresh);
        pullDown(refresh);
        idle();
        // The pull finishes without refreshing anything, and the not-found layout stays.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, notFound.getVisibility());
    }

    @Test
    public void pickAShareFileGroup() throws Exception {
        Store.User ann = createUser("Ann", "Hart", "g3-ann@example.org", "pw");
        Store.User bo = createUser("Bo", "Kim", "g3-bo@example.org", "pw");
        seedFiles(ann, bo);
        // The drawer's Shared files gets the share-file groups among those the main screen fetched.
        MainFeedActivity main = signInToMain(ann);
        // The drawer's Shared files entry is built from the stored groups, so this waits until the
        // main screen has kept them.
        waitFor(() -> StorageHelper.getInstance().getGroups(main) != null, 10000);
        ShareFileActivity activity = Robolectric.buildActivity(ShareFileActivity.class, fromDrawer(main, R.id.nav_shared_files)).setup().get();
        RecyclerView list = activity.findViewById(R.id.share_file_recycler_view);
        // The list starts on Training's two files.
        waitFor(() -> list.getAdapter().getItemCount() == 2, 10000);

        activity.findViewById(R.id.share_file_group_text).performClick();
        // Tapping the group title starts the selection screen, and its intent is kept to match the
        // result delivered below.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ShareFileGroupSelectionActivity selection = Robolectric.buildActivity(ShareFileGroupSelectionActivity.class, pick).setup().get();
        RecyclerView choices = selection.findViewById(R.id.recycler_view);
        TextView forms = row(choices, 1).findViewById(R.id.share_file_group_selection_cell_name);
        assertEquals("Forms", forms.getText().toString());
        forms.performClick();
        // Choosing a group finishes the screen with RESULT_OK and the Group under
        // "sharefileselectedgroup".
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        Intent result = shadowOf(selection).getResultIntent();
        assertEquals("Forms", ((Group) result.getSerializableExtra("sharefileselectedgroup")).GroupName);

        // The result is delivered back to the list with the original request intent, as the system
        // would. The title then reads Forms and the list narrows to its one file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("Forms", ((TextView) activity.findViewById(R.id.share_file_group_text)).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(List.of("Offer form"), titles(list));
    }
}
