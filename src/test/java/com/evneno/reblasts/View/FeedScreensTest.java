/*
 * Robolectric tests for the feed screens: each builds an activity from a hand-made intent and
 * checks the views it shows, the result it returns and whether it finishes. Reblasts and group
 * lists go into the intents as JSON from GsonCreator, and the user goes in as an object extra.
 * setUp saves one user as the app's user info before every test, and reblast() builds a filled-in
 * post for the tests to pass along. The like test needs no screen and drives a cell view model
 * directly. The profile test instead uses users created on the backend replacement and a started
 * session.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastLike;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.ViewModel.MainScreen.NewsFeed.ReblastCellViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Feed screens against the backend replacement: reblast detail, group picker,
 * image viewer, the like rule of a reblast cell, and the agent profile with its three tabs.
 */
public class FeedScreensTest extends JobTestBase {

    /**
     * A fixed id, so the saved user always has the same known UUID.
     */
    private static final String USER_ID = "5a1f3c2e-8d4b-4e6f-9a7c-1b2d3e4f5a6b";
    private UserInfo user;

    @Before
    public void setUp() {
        user = new UserInfo();
        user.UserId = UUID.fromString(USER_ID);
        user.WebsiteId = 1001;
        user.FirstName = "Ann";
        user.LastName = "Lee";
        // Runs before each test, so every test starts with this user saved in the app's
        // preferences.
        SharedPreferenceHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Each call draws fresh random ids, so no two reblasts share an Identifier or author. Name and
     * message are filled so the detail screen has content to show, unlike the bare reblast in the
     * not-found test.
     */
    private static Reblast reblast() {
        Reblast reblast = new Reblast();
        reblast.Identifier = UUID.randomUUID();
        reblast.UserId = UUID.randomUUID();
        reblast.WebsiteId = 1002;
        reblast.FirstName = "Bo";
        reblast.LastName = "Chan";
        reblast.Message = "Open house on Sunday";
        reblast.CreatedOnFormatted = "2020-01-02T03:04:05";
        return reblast;
    }

    @Test
    public void reblastDetailShowsTheReblastAboveItsComments() {
        // The screen reads its inputs from the literal keys "reblast detail" and "user info": the
        // reblast travels as a JSON string and the user as an object extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReblastDetailActivity.class)
                .putExtra("reblast detail", GsonCreator.getGson(true).toJson(reblast()))
                .putExtra("user info", user);
        ReblastDetailActivity activity = Robolectric.buildActivity(ReblastDetailActivity.class, intent).setup().get();
        // Lets queued main-thread work run before the views are checked.
        idle();

        RecyclerView list = activity.findViewById(R.id.reblastDetailRecyclerView);
        assertTrue(list.getAdapter().getItemCount() >= 2);  // header, comments, loading footer
        // findViewById on the RecyclerView searches its bound rows and returns the first match,
        // which is the header row that carries the author's name.
        assertEquals("Bo Chan", ((TextView) list.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Open house on Sunday", ((TextView) list.findViewById(R.id.textView6)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.postCommentBox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reblastNotFoundLayout).getVisibility());
    }

    @Test
    public void reblastDetailWithoutContentShowsNotFound() {
        // Only an Identifier is set, with no author or message, which is the case the not-found
        // layout is for.
        Reblast bare = new Reblast();
        bare.Identifier = UUID.randomUUID();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReblastDetailActivity.class)
                .putExtra("reblast detail", GsonCreator.getGson(true).toJson(bare));
        ReblastDetailActivity activity = Robolectric.buildActivity(ReblastDetailActivity.class, intent).setup().get();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.reblastNotFoundLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.postCommentBox).getVisibility());
        // The return button must close the screen, which Robolectric reports through isFinishing.
        activity.findViewById(R.id.return_feed_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupSelectionReturnsTheTappedGroup() {
        // The global entry gets no GroupId, while the Austin group gets one so the returned group
        // can be matched by id.
        Group global = new Group(Enums.NewsFeedType.GlobalActivity, "Global");
        Group austin = new Group(Enums.NewsFeedType.Group, "Austin agents");
        austin.GroupId = UUID.randomUUID();
        List<Group> groups = Arrays.asList(global, austin);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSelectionActivity.class)
                .putExtra("newsfeed groups", GsonCreator.getGson(true).toJson(groups))
                .putExtra(GroupSelectionActivity.SELECTED_GROUP, global);
        GroupSelectionActivity activity = Robolectric.buildActivity(GroupSelectionActivity.class, intent).setup().get();
        idle();

        // The list has no id to look it up by, so the first RecyclerView under the content view is
        // taken.
        RecyclerView list = all(activity.findViewById(android.R.id.content), RecyclerView.class).get(0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the Austin group, second in the list passed in; findViewByPosition needs
        // the list laid out, which setup and idle have done.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.groupSelectionButton).performClick();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Group selected = (Group) shadowOf(activity).getResultIntent().getSerializableExtra(GroupSelectionActivity.SELECTED_GROUP);
        // The returned group is compared by GroupId rather than by identity.
        assertEquals(austin.GroupId, selected.GroupId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageViewerOpensAtTheSelectedImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putStringArrayListExtra(ImageViewerActivity.IMAGE_LIST, new ArrayList<>(Arrays.asList(
                        "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg")))
                .putExtra(ImageViewerActivity.SELECTED_INDEX, 2);
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        idle();

        RecyclerView list = all(activity.findViewById(android.R.id.content), RecyclerView.class).get(0);
        assertEquals(3, list.getAdapter().getItemCount());
        // The pager-like list must start scrolled to the selected index, so its first visible
        // position is 2.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, list.findViewById(R.id.downloadBtn).getVisibility());
    }

    @Test
    public void likeAndUnlikeChangeTheCountAtOnce() {
        // A plain activity is enough here, since the cell only needs a context and an API helper.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Reblast liked = reblast();
        liked.Like = new ReblastLike();
        liked.Like.Count = 3;
        liked.Like.IsLikedByUser = true;
        // The cell starts from a count of 3 that the user has already liked.
        ReblastCellViewModel cell = new ReblastCellViewModel(new ReblastApiHelper(activity), activity, liked, user);
        assertTrue(cell.likedByUser.get());
        assertEquals("3 Likes", cell.likeViewText.get());

        // The first tap unlikes, 3 goes to 2; the second likes again, back to 3. Both changes are
        // checked before idle runs, so they must happen without waiting for the API call.
        cell.handleLikePressed(null);
        assertFalse(cell.likedByUser.get());
        assertEquals("2 Likes", cell.likeViewText.get());

        cell.handleLikePressed(null);
        assertTrue(cell.likedByUser.get());
        assertEquals("3 Likes", cell.likeViewText.get());
        idle();
    }

    @Test
    public void agentProfileShowsAboutPostsAndListings() throws Exception {
        // Both users are created on the backend replacement, and the session is started as Ann.
        backend.Store.User me = createUser("Ann", "Lee", "ann@example.org", "pw-ann");
        backend.Store.User agent = createUser("Bo", "Chan", "bo@example.org", "pw-bo");
        startSession(me);

        // The profile is opened by the agent's Domain.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentProfileActivity.class).putExtra("domain", agent.Domain);
        AgentProfileActivity activity = Robolectric.buildActivity(AgentProfileActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.agents_view_pager);
        // Polls for up to 10000 ms until the pager has an adapter, which is when the profile has
        // loaded.
        waitFor(() -> pager.getAdapter() != null, 10000);
        assertEquals("Bo Chan", ((TextView) activity.findViewById(R.id.agent_name_tv)).getText().toString());

        // The expected tab classes in pager order: about, posts, listings.
        Class<?>[] tabs = {AgentAboutFragment.class, AgentReblastFragment.class, AgentListingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            idle();
            // page returns the fragment the pager holds at index i, which must be of the expected
            // class, added and with a view.
            Fragment tab = page(pager, i);
            assertTrue(tabs[i].isInstance(tab));
            assertTrue(tab.isAdded());
            assertNotNull(tab.getView());
        }
        assertFalse(activity.isFinishing());
    }
}
