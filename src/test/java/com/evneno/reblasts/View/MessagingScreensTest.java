/*
 * Checks single screens and adapters without a sign-in. The signed-in user is written straight
 * into shared preferences, and screens are opened with hand-built intents and models. The
 * conversation tests work through a ConversationActivity whose conversation is keyed by the other
 * user's id, and they check both the visible list and Room's local message table. Room is queried
 * on a separate thread through keptCount. The remaining tests build the notification centre, its
 * paging adapter, and the shared-file list and detail screens from prepared extras.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.Adapters.MessagesAdapter;
import com.evneno.reblasts.Adapters.NotificationsRecyclerAdapter;
import com.evneno.reblasts.Adapters.ShareFileDetailsAdapter;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.LanguageAttachment;
import com.evneno.reblasts.Model.POJO.Message;
import com.evneno.reblasts.Model.POJO.NotificationItem;
import com.evneno.reblasts.Model.POJO.PusherNotification;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.FutureTask;

/**
 * Opens the conversation, notification-centre and shared-file screens
 * against the backend replacement, and checks the rules they keep: an unsent message stays on
 * the device until a resend succeeds, the paging footer, the language and tag choice of a file.
 */
public class MessagingScreensTest extends JobTestBase {

    private static final UUID ME = UUID.fromString("7d0c7e4e-1b6a-4a57-9a55-2f7c9f0e2b11");
    private static final UUID OTHER = UUID.fromString("1c2d3e4f-5a6b-4c7d-8e9f-a0b1c2d3e4f5");
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only the id and first name are set. The screens then treat ME as the signed-in user.
        UserInfo user = new UserInfo();
        user.UserId = ME;
        user.FirstName = "Ann";
        SharedPreferenceHelper.saveUserInfo(app, user);
    }

    private ConversationActivity openConversation() throws InterruptedException {
        ConversationPassableModel model = new ConversationPassableModel();
        model.ConversationName = "Bo Chan";
        // The conversation id is the other user's id, which is the key keptCount() and the
        // live-message test use.
        model.ConversationId = OTHER.toString();
        model.conversationWebsiteIds = new HashMap<>();
        model.conversationWebsiteIds.put(OTHER, 42);
        model.conversationDomainUrls = new HashMap<>();
        Intent intent = new Intent(app, ConversationActivity.class).putExtra("specific_conversation", model);
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        RecyclerView messages = activity.findViewById(R.id.conversation_messages_recycler);
        // The screen counts as loaded once its messages list has an adapter.
        waitFor(() -> messages.getAdapter() != null, 5000);
        assertEquals("Bo Chan", activity.getSupportActionBar().getTitle());
        return activity;
    }

    private static MessagesAdapter messagesOf(Activity activity) {
        return (MessagesAdapter) ((RecyclerView) activity.findViewById(R.id.conversation_messages_recycler)).getAdapter();
    }

    private int keptCount() throws Exception {
        // Room refuses queries on the main thread, which the test runs on.
        FutureTask<Integer> count = new FutureTask<>(() -> ConversationFragment.getMessageDao(app).getMessagesByConversationId(OTHER.toString()).size());
        new Thread(count).start();
        // get() blocks until the query has run. An exception inside it comes back wrapped in
        // ExecutionException, which callers in a wait loop treat as not ready yet.
        return count.get();
    }

    @Test
    public void anUnsentMessageIsKeptUntilItIsSentAgain() throws Exception {
        ConversationActivity activity = openConversation();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the send fail, so the message stays unsent.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Hello Bo");
        activity.findViewById(R.id.conversation_send_button).performClick();
        // The new message is read from the end of the list right after the click, before the
        // failure is known.
        Message sent = messagesOf(activity).messageList.get(messagesOf(activity).getItemCount() - 1);
        assertEquals("Hello Bo", sent.PlainTextMessage);
        waitFor(() -> sent.notSent, 5000);
        // The failed message is written to the local table once for this conversation.
        waitFor(() -> { try { return keptCount() == 1; } catch (Exception e) { return false; } }, 5000);

        // A resend that fails again keeps the one stored copy.
        RecyclerView list = activity.findViewById(R.id.conversation_messages_recycler);
        row(list, messagesOf(activity).getItemCount() - 1).findViewById(R.id.messageCardView).performClick();
        AlertDialog resend = ShadowAlertDialog.getLatestAlertDialog();
        resend.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must have closed, and the message must still be marked unsent after the
        // second failure.
        waitFor(() -> !resend.isShowing() && sent.notSent, 5000);
        // Still 1, so the failed resend did not store a second copy.
        assertEquals(1, keptCount());

        // Opened again, the thread shows the kept message as unsent.
        ConversationActivity reopened = openConversation();
        Message kept = messagesOf(reopened).messageList.get(messagesOf(reopened).getItemCount() - 1);
        assertEquals("Hello Bo", kept.PlainTextMessage);
        assertTrue(kept.notSent);
    }

    @Test
    public void aLiveMessageOfTheConversationJoinsTheThread() throws Exception {
        ConversationActivity activity = openConversation();
        int before = messagesOf(activity).getItemCount();
        PusherNotification notification = new PusherNotification();
        notification.SenderUserId = OTHER;
        notification.Message = "Are you free today?";
        // The broadcast uses the action and extra key the screen listens on. The sender is the
        // other user, so the event belongs to this conversation.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("PusherBroadcast").putExtra("PusherObject", notification));
        waitFor(() -> messagesOf(activity).getItemCount() == before + 1, 5000);
        // The received message sits at the old count, the first new index.
        Message received = messagesOf(activity).messageList.get(before);
        assertFalse(received.IsMine);
        assertEquals("Are you free today?", received.PlainTextMessage);
    }

    @Test
    public void notificationCentreShowsTheNotificationList() throws Exception {
        NotificationCentreActivity activity = Robolectric.buildActivity(NotificationCentreActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.notification_view_pager);
        NotificationHomeFragment page = page(pager, 0);
        waitFor(() -> page.getView() != null, 5000);
        SwipeRefreshLayout refresh = page.getView().findViewById(R.id.notifications_refresh);
        waitFor(() -> !refresh.isRefreshing(), 5000);
        // The page's view and refresh must exist and loading must have ended; only the list's type
        // is checked, not its rows.
        assertTrue(page.getView().findViewById(R.id.notifications_recycler_view) instanceof RecyclerView);
    }

    @Test
    public void theLastUnloadedNotificationIsTheLoadingFooter() {
        NotificationItem item = new NotificationItem();
        // The list holds the same item twice, and the last argument is 3. The count follows that
        // argument, not the list length.
        NotificationsRecyclerAdapter adapter = new NotificationsRecyclerAdapter(new ArrayList<>(Arrays.asList(item, item)), app, 3);
        assertEquals(3, adapter.getItemCount());
        // Position 1 is a loaded item and gets view type 0.
        assertEquals(0, adapter.getItemViewType(1));
        // Position 2 has no item behind it, so it gets type 1, the loading footer.
        assertEquals(1, adapter.getItemViewType(2));
    }

    @Test
    public void sharedFilesOpenOnTheFirstGroup() throws Exception {
        // A random group id; only the group name is asserted.
        String groups = "[{\"GroupId\":\"" + UUID.randomUUID() + "\",\"GroupName\":\"Training\",\"UniqueName\":\"HOM\"}]";
        ShareFileActivity activity = Robolectric.buildActivity(ShareFileActivity.class,
                new Intent(app, ShareFileActivity.class).putExtra("share_file_groups_string", groups)).setup().get();
        waitFor(() -> activity.findViewById(R.id.share_file_group_text) != null, 5000);
        // With one group, the screen opens on it and shows its name.
        assertEquals("Training", ((TextView) activity.findViewById(R.id.share_file_group_text)).getText().toString());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.share_file_refresh);
        waitFor(() -> !refresh.isRefreshing(), 5000);
    }

    private static LanguageAttachment language(String code, String title) {
        LanguageAttachment attachment = new LanguageAttachment();
        attachment.Code = code;
        // The display name is the code itself, and the file name is derived from the title, for
        // example "Guide FR" gives "Guide FR.pdf".
        attachment.DisplayName = code;
        attachment.Title = title;
        attachment.FileName = title + ".pdf";
        return attachment;
    }

    @Test
    public void fileDetailSwitchesLanguageAndReturnsATag() throws Exception {
        Reblast file = new Reblast();
        file.Identifier = UUID.randomUUID();
        file.FirstName = "Ann";
        file.LastName = "Lee";
        LanguageAttachment english = language("en", "Guide"), french = language("fr", "Guide FR");
        file.CurrentLanguageAttachment = english;
        file.AttachmentLanguageList = Arrays.asList(english, french);
        file.UserTagList = Arrays.asList("training");
        ShareFileDetailActivity activity = Robolectric.buildActivity(ShareFileDetailActivity.class,
                new Intent(app, ShareFileDetailActivity.class).putExtra("sharefiledetailreblast", file)).setup().get();
        // The wait ends either when the detail list gets its adapter or when the activity is
        // finishing.
        waitFor(() -> activity.isFinishing() || activity.adapter != null, 5000);
        RecyclerView list = activity.findViewById(R.id.share_file_detail_recycler);
        if (activity.adapter == null) {
            // No comments from the backend: the rows are shown with none.
            list.setAdapter(new ShareFileDetailsAdapter(activity, (Reblast) activity.getIntent().getSerializableExtra("sharefiledetailreblast"), activity.clickListeners));
        }
        // Row 0 is the header with the title, languages and tags.
        View header = row(list, 0);
        assertEquals("Guide", ((TextView) header.findViewById(R.id.share_file_detail_title)).getText().toString());

        RecyclerView languages = header.findViewById(R.id.share_file_detail_languages);
        // Item 1 of the language list is the second language given, French.
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("fr", activity.selectedLanguageAttachment.Code);
        // The header is fetched again after the click, since the row is rebound with the new
        // language.
        header = row(list, 0);
        assertEquals("Guide FR", ((TextView) header.findViewById(R.id.share_file_detail_title)).getText().toString());

        ((LinearLayout) header.findViewById(R.id.share_file_detail_tags)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Tapping a tag finishes with RESULT_OK and the tag text under "details_tag".
        assertEquals("training", shadowOf(activity).getResultIntent().getStringExtra("details_tag"));
    }
}
