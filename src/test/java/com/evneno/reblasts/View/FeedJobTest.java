/*
 * Runs the feed, post creation, post detail, like and agent screens against the test base's
 * in-process server, whose store each test seeds directly and inspects after the app has acted.
 * Every test makes fresh users through agent() and signs one in, so the session cookie and the
 * stored account details are in place before any screen or view model that reads them is built.
 * Asynchronous results are awaited by polling with waitFor and a timeout in milliseconds. createIn
 * drives the drawer, the create screen and the group picker in that order, and the posting tests
 * share it.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.NewsFeedFragmentViewModel;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.FeedAgents;
import backend.Store;

/** Feed and agents against the backend replacement: feed, groups, posts, comments, likes, agents. */
public class FeedJobTest extends JobTestBase {
    /**
     * Shared by every test in the class, so each created user gets its own email and password
     * suffix even when two tests reuse a first name.
     */
    private static int next;

    /** Signs in (the session cookie goes into the app's jar) and stores the user info the screens read. */
    private static UserInfo signIn(Store.User user) {
        // signInAs does the sign-in itself; the AccountDetails copy supplies the website id, names
        // and domain for screens that read the stored account details.
        UserInfo info = signInAs(user);
        AccountDetails details = new AccountDetails();
        details.WebsiteId = user.WebsiteId;
        details.FirstName = user.FirstName;
        details.LastName = user.LastName;
        details.Domain = user.Domain;
        SharedPreferenceHelper.saveAccountDetails(RuntimeEnvironment.getApplication(), details);
        return info;
    }

    private static Store.User agent(String first, String last) {
        int n = next++;
        return createUser(first, last, first.toLowerCase() + n + "@feed.example", "pw-" + n);
    }

    /**
     * Builds the app's group model from a stored group, carrying over only the type, the name and
     * the id.
     */
    private static Group group(Store.Group stored) {
        Group group = new Group(Enums.NewsFeedType.Group, stored.GroupName);
        group.GroupId = stored.GroupId;
        return group;
    }

    /** The feed tab opens the site feed with the session; own links stay, others go out. */
    @Test
    public void feedTabShowsTheSiteFeedAndRoutesLinks() throws Exception {
        // The other user's post exists before sign-in, so the first feed load already contains it.
        Store.User me = agent("Fay", "Ito"), other = agent("Gus", "Ray");
        server.store.addReblast(other, "Open house on Elm Street", 0, null);
        signIn(me);

        Activity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        WebView web = main.findViewById(R.id.webview);
        // The feed tab loads the server's feed/local path straight into the web view.
        String feedUrl = server.baseUrl + "feed/local";
        assertEquals(feedUrl, shadowOf(web).getLastLoadedUrl());
        // What the web view gets: the session cookie the app copied into it opens the user's feed.
        String page = get(feedUrl, CookieManager.getInstance().getCookie(feedUrl));
        assertTrue(page, page.startsWith("200") && page.contains("Open house on Elm Street"));
        // Without a cookie the same URL answers 401, so the 200 above shows the session cookie
        // reached the web view's CookieManager.
        assertTrue(get(feedUrl, null).startsWith("401"));

        // False lets the web view load links under the server's base URL itself. True means the
        // app took the link, and the next started activity is then an ACTION_VIEW intent for the
        // outside URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl + "reblast/x"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/page", out.getDataString());
    }

    /** A group's feed marks the posts missed since the last fetch, and searches in the group. */
    @Test
    public void groupFeedMarksMissedPostsAndSearches() throws Exception {
        Store.User me = agent("Hal", "Moe"), other = agent("Ida", "Pax");
        // The other user creates the group and the signed-in user joins it. Both group posts are
        // added after sign-in and are expected to be marked unread. The outsider's public post
        // must stay out of the group feed, which the size of 2 checks.
        Store.Group stored = server.store.addGroup(other, "Lake agents", "lake-agents", 1, 1);
        server.store.join(stored, me);
        UserInfo info = signIn(me);
        server.store.addReblast(other, "Price drop on Lake Road", 2, stored.GroupId);
        server.store.addReblast(other, "Coffee meetup friday", 2, stored.GroupId);
        server.store.addReblast(agent("Outsider", "X"), "Not in the group", 0, null);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The missed counts are fetched before the feed, because fetching the feed resets them;
        // the view model uses this copy to flag the unread rows.
        ArrayList<MissedRebast> missed = new ArrayList<>(ApiBuilder.getInstance(activity).getReblastApi()
                .getMissedCountParsed(ServiceEndpoints.missedReblastCount).blockingFirst());
        Group group = group(stored);
        NewsFeedFragmentViewModel feed = new NewsFeedFragmentViewModel(activity, null, info, "[]", group);
        feed.setMissedReblasts(missed);
        // subscribe() starts the request, and rows arrive asynchronously in itemList. The later
        // post comes first, so index 0 is the second post added.
        feed.getReblasts(group).subscribe();
        waitFor(() -> feed.itemList.size() == 2, 10000);
        assertEquals("Coffee meetup friday", feed.itemList.get(0).description.get());
        assertTrue(feed.itemList.get(0).isUnReadVisibility.get() && feed.itemList.get(1).isUnReadVisibility.get());

        // Fetching the feed resets its missed count.
        for (MissedRebast count : ApiBuilder.getInstance(activity).getReblastApi().getMissedCountParsed(ServiceEndpoints.missedReblastCount).blockingFirst()) {
            // FeedId is a string, so the group's UUID is compared through toString().
            if (count.FeedId.equals(stored.GroupId.toString())) {
                assertEquals(0, count.MissedReblastCount);
            }
        }

        // A lower-case search within the group narrows the same itemList to the one matching post.
        feed.searchQuery("lake road");
        waitFor(() -> feed.itemList.size() == 1, 10000);
        assertEquals("Price drop on Lake Road", feed.itemList.get(0).description.get());
    }

    /**
     * From the drawer's "Create a reblast", the group chip opens the picker, which lists Global
     * Activity and Connections before the agent's groups, with the missed count of each; the chosen
     * group shows on the chip.
     */
    private static CreateReblastActivity createIn(MainFeedActivity main, String group, String missed) throws InterruptedException {
        // Each step goes through intents captured by the shadow: the chip click starts the picker,
        // the picker is built from that same intent, and its result is passed back with
        // receiveResult so the create screen handles it as a delivered result.
        CreateReblastActivity create = Robolectric.buildActivity(CreateReblastActivity.class, fromDrawer(main, R.id.nav_create_reblast)).setup().get();
        create.findViewById(R.id.constraintLayout).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        GroupSelectionActivity picker = Robolectric.buildActivity(GroupSelectionActivity.class, pick).setup().get();
        View content = picker.findViewById(android.R.id.content);
        AtomicReference<View> row = new AtomicReference<>();
        // The picker's rows load asynchronously. The poll looks for a shown count label with the
        // expected missed count and records the item view that contains it; the group name is then
        // checked on that row, so the count is what locates it.
        waitFor(() -> {
            for (TextView count : all(content, TextView.class)) {
                if (count.getId() == R.id.notificationCountText && missed.equals(count.getText().toString()) && count.isShown()) {
                    row.set(all(content, RecyclerView.class).get(0).findContainingItemView(count));
                }
            }
            return row.get() != null;
        }, 10000);
        assertTrue(shows(row.get(), group));
        RecyclerView list = all(content, RecyclerView.class).get(0);
        // The two fixed entries sit at positions 0 and 1, ahead of any group.
        assertTrue(shows(row(list, 0), "Global Activity") && shows(row(list, 1), "Connections"));
        row.get().findViewById(R.id.groupSelectionButton).performClick();
        waitFor(picker::isFinishing, 10000);
        // Robolectric does not pass a finished activity's result to its caller, so the picker's
        // result code and intent are handed over here.
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView chip = create.findViewById(R.id.textView3);
        // textView3 is the group chip; it is polled until it shows the chosen group.
        waitFor(() -> group.equals(chip.getText().toString()), 5000);
        return create;
    }

    /** A text post goes to the group chosen in the picker; with a photo, the uploaded image becomes its content. */
    @Test
    public void createTextAndPhotoReblastsToAGroup() throws Exception {
        Store.User me = agent("Lia", "Noor"), other = agent("Kit", "Lu");
        // The user owns one group with no posts and has joined a second; only the joined group
        // gets the other user's posts.
        server.store.addGroup(me, "North team", "north-team", 1, 1);
        Store.Group stored = server.store.addGroup(other, "Bay brokers", "bay-brokers", 1, 1);
        server.store.join(stored, me);
        MainFeedActivity main = signInToMain(me);
        for (int i = 0; i < 3; i++) {
            server.store.addReblast(other, "Listing " + i, 2, stored.GroupId);
        }
        // The main screen stores the groups that it fetches; the drawer starts the post with them.
        waitFor(() -> StorageHelper.getInstance().getGroups(main) != null, 10000);

        // The three posts by the other user make the joined group's missed count 3, which is how
        // createIn finds its row.
        CreateReblastActivity text = createIn(main, "Bay brokers", "3");
        ((EditText) text.findViewById(R.id.desc_editText)).setText("Team lunch at noon");
        text.findViewById(R.id.post_button).performClick();
        waitFor(text::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // The own post counts among the group's new posts.
        CreateReblastActivity photo = createIn(main, "Bay brokers", "4");
        // A small JPEG is written to the app's cache directory, so the pick result can point at a
        // real file URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "porch.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo.findViewById(R.id.pickPhoto).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery pick is answered directly, with the file URI as the result data.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) photo.findViewById(R.id.desc_editText)).setText("New porch");
        // Waits for the image preview to become visible before posting.
        waitFor(() -> photo.findViewById(R.id.postReblastImageView).getVisibility() == View.VISIBLE, 10000);
        photo.findViewById(R.id.post_button).performClick();
        waitFor(photo::isFinishing, 10000);

        List<String> messages = new ArrayList<>();
        Store.Reblast withPhoto = null;
        // Collects this user's posts in store order. Each must be in the chosen group, and the one
        // with a ContentId is kept as the photo post.
        for (Store.Reblast reblast : server.store.reblasts()) {
            if (me.UserId.equals(reblast.UserId)) {
                messages.add(reblast.Message);
                assertEquals(stored.GroupId, reblast.GroupId);
                withPhoto = reblast.ContentId != null ? reblast : withPhoto;
            }
        }
        assertEquals(Arrays.asList("Team lunch at noon", "New porch"), messages);
        assertEquals(4, withPhoto.ContentType);

        // The post's photo opens in the image viewer, from the served image.
        Reblast bare = new Reblast();
        bare.Identifier = withPhoto.Identifier;
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ReblastDetailActivity.class)
                .putExtra("reblast detail", GsonCreator.getGson(true).toJson(bare))
                .putExtra(NotificationCentreFragment.REBLAST_IDENTIFIER, withPhoto.Identifier.toString());
        ReblastDetailActivity post = Robolectric.buildActivity(ReblastDetailActivity.class, detail).setup().get();
        waitFor(() -> post.findViewById(R.id.contentImage) != null && post.findViewById(R.id.contentImage).isShown(), 10000);
        post.findViewById(R.id.contentImage).performClick();
        Intent viewer = shadowOf(post).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The first URL in the image list is requested straight from the server to check that it
        // is served.
        String image = viewer.getStringArrayListExtra("image list").get(0);
        assertTrue(get(image, null).startsWith("200"));
        ImageViewerActivity images = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        assertFalse(images.isFinishing());
    }

    /** An agent in no group posts to Global Activity, chosen at first: a published post with no group. */
    @Test
    public void createAPublicReblastWithoutGroups() throws Exception {
        // With no groups, the chip already reads Global Activity when the create screen opens, and
        // the post is sent without the picker.
        Store.User me = agent("Max", "Orr"), other = agent("Nia", "Poe");
        MainFeedActivity main = signInToMain(me);
        server.store.addReblast(other, "Open house Sunday", 0, null);
        server.store.addReblast(other, "Price cut on Pine Road", 0, null);

        CreateReblastActivity create = Robolectric.buildActivity(CreateReblastActivity.class, fromDrawer(main, R.id.nav_create_reblast)).setup().get();
        assertEquals("Global Activity", ((TextView) create.findViewById(R.id.textView3)).getText().toString());
        ((EditText) create.findViewById(R.id.desc_editText)).setText("Looking for a buyer's agent");
        create.findViewById(R.id.post_button).performClick();
        waitFor(create::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Store.Reblast posted = null;
        // Keeps the last post by this user in store order; here there is only one.
        for (Store.Reblast reblast : server.store.reblasts()) {
            posted = me.UserId.equals(reblast.UserId) ? reblast : posted;
        }
        assertEquals("Looking for a buyer's agent", posted.Message);
        assertTrue(posted.Publish && posted.GroupId == null);

        // The picker counts the public posts not seen yet, the own one among them.
        createIn(main, "Global Activity", "3");
    }

    /** The detail of a post loads it and its comments, posts a new one, shares, and opens its photo. */
    @Test
    public void reblastDetailLoadsCommentsAndPostsOne() throws Exception {
        Store.User me = agent("Max", "Orr"), other = agent("Ned", "Pim");
        // The post and its first comment go straight into the store before sign-in.
        Store.Reblast post = server.store.addReblast(other, "Duplex for sale", 0, null);
        Store.Comment first = new Store.Comment();
        first.UserId = other.UserId;
        first.Text = "Viewing on Monday";
        post.comments.add(first);
        signIn(me);

        Reblast bare = new Reblast();
        bare.Identifier = post.Identifier;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReblastDetailActivity.class)
                .putExtra("reblast detail", GsonCreator.getGson(true).toJson(bare))
                .putExtra(NotificationCentreFragment.REBLAST_IDENTIFIER, post.Identifier.toString());
        ReblastDetailActivity activity = Robolectric.buildActivity(ReblastDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.reblastDetailRecyclerView);
        waitFor(() -> shows(list, "Viewing on Monday") && shows(list, "Duplex for sale"), 10000);
        // The row count after loading is the base for checking that posting a comment adds exactly
        // one row.
        int rows = list.getAdapter().getItemCount();

        ((EditText) activity.findViewById(R.id.commnetEditText)).setText("Is parking included?");
        // button2 sends the comment. Success is read both from the store, as a second comment, and
        // from the adapter growing by one row.
        activity.findViewById(R.id.button2).performClick();
        waitFor(() -> post.comments.size() == 2 && list.getAdapter().getItemCount() == rows + 1, 10000);
        // The new row may be off screen, so the list scrolls to it before its text is checked.
        list.scrollToPosition(rows);
        waitFor(() -> shows(list, "Is parking included?"), 10000);
        assertEquals(me.UserId, post.comments.get(1).UserId);

        // Share wraps the send intent in a chooser. The inner intent under EXTRA_INTENT carries
        // the text, built from the server base URL and the post's identifier.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check this reblast: " + server.baseUrl + "reblast/" + post.Identifier, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A like is saved and undone; the liker shows among who liked, the viewer among who viewed. */
    @Test
    public void likeWhoLikedAndWhoViewed() throws Exception {
        Store.User author = agent("Ora", "Quin"), me = agent("Pat", "Rus");
        Store.Reblast post = server.store.addReblast(author, "Loft with a view", 0, null);
        UserInfo info = signIn(me);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReblastApiHelper api = new ReblastApiHelper(activity);
        // The post is fetched through the same API helper the cell uses, so the view model starts
        // from the server's copy.
        Reblast wire = api.getReblastById(post.Identifier).blockingFirst().SearchReblastByIdResult.Data;

        ReblastCellViewModel cell = new ReblastCellViewModel(api, activity, wire, info);
        // The first press likes the post and the second undoes it; each is confirmed in the
        // store's like set, not in the view.
        cell.handleLikePressed(null);
        waitFor(() -> post.likes.contains(me.UserId), 10000);
        cell.showUserLikedDialog(null);
        waitFor(() -> {
            // The likers list is a fragment tagged Like; its view is polled until it shows the
            // liker's full name.
            androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("Like");
            return sheet != null && sheet.getView() != null && shows(sheet.getView(), "Pat Rus");
        }, 10000);
        cell.handleLikePressed(null);
        waitFor(() -> post.likes.isEmpty(), 10000);

        // The viewer's app loads the post's tracking pixel; only the author may see who viewed.
        assertTrue(get(server.baseUrl + wire.ContentTrackingUrl + System.currentTimeMillis(), null).startsWith("200"));
        assertTrue(post.views.containsKey(me.UserId));
        // After the second press, the fetched post no longer reports a like by this user.
        assertFalse(api.getReblastById(post.Identifier).blockingFirst().SearchReblastByIdResult.Data.Like.IsLikedByUser);

        // The API builder is held as a single instance; destroying it before the author signs in
        // means the author's calls go through a newly built one.
        ApiBuilder.destroyApiBuilder();
        UserInfo authorInfo = signIn(author);
        AppCompatActivity authorScreen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReblastApiHelper authorApi = new ReblastApiHelper(authorScreen);
        Reblast own = authorApi.getReblastById(post.Identifier).blockingFirst().SearchReblastByIdResult.Data;
        // One unique view, from the tracking request made above.
        assertEquals(1, own.UniqueViewCount);
        new ReblastCellViewModel(authorApi, authorScreen, own, authorInfo).showUserViewDialog(null);
        waitFor(() -> {
            androidx.fragment.app.Fragment sheet = authorScreen.getSupportFragmentManager().findFragmentByTag("View");
            return sheet != null && sheet.getView() != null && shows(sheet.getView(), "Pat Rus");
        }, 10000);
    }

    /** The agents tab lists the agent groups; a tapped group opens the agent search scoped to it. */
    @Test
    public void agentGroupOpensScopedSearch() throws Exception {
        Store.User me = agent("Quy", "Sol"), inside = agent("Rae", "Tam"), outside = agent("Rae", "Uno");
        // Only the inside agent belongs to the group. The outside agent has the same first name,
        // so the scoped search must filter by group, not by a name match.
        server.store.addGroup(inside, "RE/MAX", "remax", 0, 0);
        server.store.markPaid(me.Email);
        // The app's own sign-in stores what the main screen's tabs read.
        Intent signedIn = waitForStart(submitSignIn(me.Email, me.Password), MainFeedActivity.class);

        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class, signedIn).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager_fragment);
        // The agents page is selected by the ordinal of its tab feature.
        pager.setCurrentItem(com.evneno.reblasts.ConfigurationFiles.Configuration.TabFeatures.Agents.ordinal());
        AtomicReference<RecyclerView> options = new AtomicReference<>();
        waitFor(() -> {
            options.set(main.findViewById(R.id.options_recycler_view));
            // The options list is looked up on every poll, because the page's view may not exist
            // yet.
            return options.get() != null && shows(options.get(), "All RE/MAX Agents");
        }, 10000);
        View row = null;
        // The option's row is the item view that contains the text with the exact label.
        for (TextView text : all(options.get(), TextView.class)) {
            if (text.getText().toString().equals("All RE/MAX Agents")) {
                row = options.get().findContainingItemView(text);
            }
        }
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tapped option passes the group's unique name, not its display name, as FIRM_NAME.
        assertEquals("remax", intent.getStringExtra(AgentSearchActivity.FIRM_NAME));

        AgentSearchActivity search = Robolectric.buildActivity(AgentSearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.agent_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && shows(list, "Rae Tam"), 10000);
        assertFalse(shows(list, "Rae Uno"));
    }

    /** The search by place finds the agents within the distance of the point. */
    @Test
    public void agentSearchByPlace() throws Exception {
        Store.User me = agent("Sam", "Vey"), near = agent("Tia", "Wu"), far = agent("Uma", "Xu");
        // The near agent is about 9 km from the searched point at 49.2, -123.1 (0.08 degrees of
        // latitude is about 8.9 km), and the far one is thousands of kilometres away. A Distance
        // of 100 therefore keeps only the near agent, whether it is read as kilometres or miles.
        FeedAgents.setPlace(server.store, near, 49.28, -123.12);
        FeedAgents.setPlace(server.store, far, 45.50, -73.57);
        signIn(me);
        List<com.evneno.reblasts.Model.POJO.SearchAgentModel> found = ApiBuilder.getInstance(RuntimeEnvironment.getApplication())
                .getSearchAgentApi().getAgentsList("Api/usersearch/Search?RecordCount=33&Latitude=49.2&Longitude=-123.1"
                        + "&Latitude1=&Longitude1=&Distance=100&SkipCount=0").execute().body().Data;
        assertEquals(1, found.size());
        assertEquals(near.UserId, found.get(0).UserId);

        // The filter's firm/group suggestions come from the groups by name.
        server.store.addGroup(near, "Harbour Realty", "harbour-realty", 0, 0);
        List<com.evneno.reblasts.Model.POJO.FirmGroup> suggested = ApiBuilder.getInstance(RuntimeEnvironment.getApplication())
                .getSearchAgentApi().suggest("Api/firmgroup/suggest?query=harb").execute().body();
        // The lower-case fragment matches the group's display name, and the suggestion returns the
        // group's unique name with IsFirm set.
        assertEquals("harbour-realty", suggested.get(0).UniqueName);
        assertTrue(suggested.get(0).IsFirm);
    }

    /** The profile shows the about data and posts, counts a profile view, and opens a message. */
    @Test
    public void agentProfileShowsAboutPostsAndCountsTheView() throws Exception {
        Store.User me = agent("Val", "Yoo"), agent = agent("Wes", "Zane");
        // The about text, start year, languages and licence are set in the store for the profile's
        // about tab.
        FeedAgents.setProfile(server.store, agent, "Condos downtown since 2004.", 2004, Arrays.asList("English", "Korean"), "L-123");
        Store.Reblast sold = server.store.addReblast(agent, "Just sold on Pine", 0, null);
        signIn(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentProfileActivity.class).putExtra("domain", agent.Domain);
        AgentProfileActivity activity = Robolectric.buildActivity(AgentProfileActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.agents_view_pager);
        waitFor(() -> pager.getAdapter() != null, 10000);
        View content = activity.findViewById(android.R.id.content);
        waitFor(() -> shows(content, "Condos downtown since 2004."), 10000);
        // Page 1 of the profile pager holds the agent's posts.
        pager.setCurrentItem(1);
        waitFor(() -> shows(content, "Just sold on Pine"), 10000);
        // A post scrolled past counts as viewed.
        RecyclerView posts = ((AgentReblastFragment) page(pager, 1)).getView().findViewById(R.id.recyclerView);
        // The list is laid out before the small scroll. Then both the post's view by this user and
        // one view of the agent's website are awaited from the store.
        layout(posts);
        posts.smoothScrollBy(0, 10);
        waitFor(() -> sold.views.containsKey(me.UserId), 10000);
        waitFor(() -> FeedAgents.pageViews(server.store, agent.WebsiteId, 1) == 1, 10000);

        // The message menu item starts the conversation screen.
        shadowOf(activity).clickMenuItem(R.id.action_message_agent);
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), message.getComponent().getClassName());
    }

    /** The about tab joins the office address from the parts the office has. */
    @Test
    public void agentAboutShowsTheOfficeAddressWithoutMissingParts() throws Exception {
        Store.User me = agent("Yan", "Oh"), agent = agent("Zoe", "Park");
        // Only the street address and the state are set, so the expected line joins just those two
        // with a comma and leaves out the missing parts.
        agent.OfficeDetails.Address = "12 Harbour St";
        agent.OfficeDetails.State = "BC";
        signIn(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentProfileActivity.class).putExtra("domain", agent.Domain);
        AgentProfileActivity activity = Robolectric.buildActivity(AgentProfileActivity.class, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        waitFor(() -> shows(content, "12 Harbour St"), 10000);
        assertTrue(shows(content, "12 Harbour St, BC"));
    }

    /** Tracking an event pings the activity endpoint, which marks the user active. */
    @Test
    public void trackedEventPingsActivity() throws Exception {
        Store.User me = agent("Xia", "Abe");
        signIn(me);
        // A new user's lastActive is 0, so any positive value afterwards shows that the tracked
        // event reached the server.
        assertEquals(0, me.lastActive);
        MixPanelHelper.getInstance(RuntimeEnvironment.getApplication()).trackEvent(MixPanelEventType.AgentsSearch, null);
        waitFor(() -> me.lastActive > 0, 10000);
    }
}
