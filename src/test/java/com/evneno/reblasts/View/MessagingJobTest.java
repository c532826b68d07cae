/*
 * Drives the app's messaging screens end to end under Robolectric against the test base's local
 * backend and Pusher server. Each test seeds users and conversations straight into MessagingStore,
 * signs one user in, works the screens, and then checks both what they show and what the store
 * holds. Loads finish asynchronously, so the helpers wait for a first load before handing a screen
 * back. openInbox and openStarted set the order most tests follow: the inbox loads, a row or
 * action starts a ConversationActivity, and that started intent is built into a live thread.
 * Network loss goes through the shadow ConnectivityManager, and status() checks the server's
 * access rules over raw HTTP, outside the app.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.MessagingApi;
import com.evneno.reblasts.Adapters.MessageAttachmentAdapter;
import com.evneno.reblasts.Adapters.MessagesAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.Message;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.PusherHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import backend.LeadBoard;
import backend.MessagingStore;
import backend.PusherServer;
import backend.Store;

/**
 * Messaging against the backend replacement and its Pusher replacement: the inbox, a thread
 * (read, mark read, send text and a photo, resend), starting a conversation from the agent
 * search, a profile or a referral, live new-message events, and opening a conversation from a
 * push or a link.
 */
public class MessagingJobTest extends JobTestBase {

    /**
     * Static, so the numbers keep rising across all tests of the class and not only within one
     * test; that keeps every address user() makes distinct.
     */
    private static final AtomicInteger RUN = new AtomicInteger();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A view over the same store the server answers from, so messages sent here are what the app's
     * requests get back, and the app's sends show up here.
     */
    private final MessagingStore messaging = MessagingStore.of(server.store);

    /** A user of this test: a unique e-mail address per run, the same password. */
    private Store.User user(String first, String last) {
        // For example, the third call overall with first name "Ann" gives the local part "ann3".
        // The password is always "pw", which status() relies on when it signs in.
        return createUser(first, last, first.toLowerCase() + RUN.incrementAndGet() + "@example.org", "pw");
    }

    /** Opens the main screen on its Messages tab and waits for the inbox's first load to show. */
    private MainFeedActivity openInbox(Intent intent) throws InterruptedException {
        return openInbox(Robolectric.buildActivity(MainFeedActivity.class, intent));
    }

    private MainFeedActivity openInbox(ActivityController<MainFeedActivity> screen) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so the tabs and their
        // fragments exist before the tab is switched.
        MainFeedActivity main = screen.setup().get();
        // Index 1 is the Messages tab. false skips the smooth-scroll animation, so the page is
        // current at once.
        main.viewPager.setCurrentItem(1, false);
        // The inbox has loaded when it lists conversations or says that there are none.
        View inbox = inbox(main);
        RecyclerView rows = inbox.findViewById(R.id.conversation_recycler_view);
        // Both outcomes count as loaded: a list with an adapter or the visible no-conversations
        // layout. That lets the same helper serve tests that start with an empty inbox. The
        // refresh spinner must have stopped as well.
        waitFor(() -> !((SwipeRefreshLayout) inbox.findViewById(R.id.swipeRefresh)).isRefreshing()
                && (rows.getAdapter() != null || inbox.findViewById(R.id.noConversationsLayout).getVisibility() == View.VISIBLE), 10000);
        return main;
    }

    /** The Messages tab's view (the news feed tab uses some of the same ids). */
    private static View inbox(MainFeedActivity main) {
        // Lookups go through this fragment's view, so a shared id cannot resolve to the news
        // feed's copy.
        return ((InstantMessagingFragment) page(main.viewPager, 1)).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The ConversationActivity that a screen started, built and loaded. */
    private static ConversationActivity openStarted(Activity from) throws InterruptedException {
        // The started intent is only recorded, so it is built into a real activity here. The loop
        // waits until the messages list has an adapter, which is taken as the thread having
        // loaded.
        Intent started = waitForStart(from, ConversationActivity.class);
        ConversationActivity thread = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        waitFor(() -> messagesOf(thread) != null, 10000);
        return thread;
    }

    private static MessagesAdapter messagesOf(Activity thread) {
        return (MessagesAdapter) ((RecyclerView) thread.findViewById(R.id.conversation_messages_recycler)).getAdapter();
    }

    private static void send(Activity thread, String text) {
        ((EditText) thread.findViewById(R.id.message_edit_text)).setText(text);
        // Callers read last() right after this click and then wait for its InstantMessageId. The
        // new message is therefore expected in the list before the server answers, and its id is
        // filled in when the send succeeds.
        thread.findViewById(R.id.conversation_send_button).performClick();
    }

    private static Message last(Activity thread) {
        List<Message> list = messagesOf(thread).messageList;
        // An empty list would throw IndexOutOfBoundsException; callers use this only after a
        // message is known to be there.
        return list.get(list.size() - 1);
    }

    @Test
    public void inboxListsConversationsLatestFirstWithUnreadDotsAndKeepsThemOffline() throws Exception {
        // This user has a non-empty office name, so that row's description line shows it.
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan"), cy = user("Cy", "Diaz");
        bo.OfficeDetails.Name = "Harbor Realty";
        messaging.send(cy, ann.UserId, "Lunch?", Collections.emptyList());
        // Only the first conversation is marked read, so only the second keeps its unread dot.
        messaging.markRead(ann.UserId, messaging.conversationsOf(ann.UserId).get(0));
        // The short pause makes the second message strictly later than the first, so the
        // latest-first order is settled and cannot tie.
        Thread.sleep(5);
        messaging.send(bo, ann.UserId, "New listing on Elm St", Collections.emptyList());
        signInAs(ann);

        MainFeedActivity main = openInbox(new Intent(app, MainFeedActivity.class));
        RecyclerView rows = main.findViewById(R.id.conversation_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The newer conversation comes first, and it is the one still unread.
        assertEquals("Bo Chan", text(row(rows, 0), R.id.conversationName));
        assertEquals("Harbor Realty", text(row(rows, 0), R.id.conversationDescription));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.notification_dot).getVisibility());
        assertEquals("Cy Diaz", text(row(rows, 1), R.id.conversationName));
        // The user given no office name gets an empty description line.
        assertEquals("", text(row(rows, 1), R.id.conversationDescription));
        assertTrue(row(rows, 1).findViewById(R.id.notification_dot).getVisibility() != View.VISIBLE);
        View none = main.findViewById(R.id.noConversationsLayout);
        assertEquals(View.GONE, none.getVisibility());

        // Offline, a pull-down says so and the rows stay usable.
        setNetwork(null);
        pullDown(inbox(main).findViewById(R.id.swipeRefresh));
        // The failed reload must leave the list alone and not switch to the empty-inbox layout,
        // which the next assertion checks.
        waitFor(() -> "Error retrieving conversations!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(View.GONE, none.getVisibility());
        row(rows, 1).performClick();
        // The row hands its conversation to the thread as a parcelable extra under
        // "specific_conversation", even while offline.
        ConversationPassableModel opened = waitForStart(main, ConversationActivity.class).getParcelableExtra("specific_conversation");
        assertEquals("Cy Diaz", opened.ConversationName);
    }

    /** Sets the device's network (null: offline) and returns the one it had. */
    private NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Passing null makes getActiveNetworkInfo() return null, which the app is expected to
        // treat as offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The caller can pass this value back later to go online again, as the resend test does.
        return before;
    }

    @Test
    public void threadLoadsMarksReadAndSendsTextAndPhoto() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan");
        messaging.send(bo, ann.UserId, "Are you free today?", Collections.emptyList());
        // The same object is read again after the app has acted (isSeen, messages), so the
        // assertions see the server's changes to it.
        MessagingStore.Conversation conversation = messaging.conversationsOf(ann.UserId).get(0);
        signInAs(ann);

        // A tap on the inbox row opens the thread, which loads and marks the conversation read.
        MainFeedActivity main = openInbox(new Intent(app, MainFeedActivity.class));
        row(main.findViewById(R.id.conversation_recycler_view), 0).performClick();
        ConversationActivity thread = openStarted(main);
        assertEquals("Bo Chan", thread.getSupportActionBar().getTitle());
        assertEquals("Are you free today?", last(thread).PlainTextMessage);
        assertFalse(last(thread).IsMine);
        // Opening the thread is expected to mark the conversation seen for the reader on the
        // server, without any further action.
        waitFor(() -> messaging.isSeen(ann.UserId, conversation), 10000);
        // The thread sets RESULT_OK once it has marked the conversation read.
        waitFor(() -> shadowOf(thread).getResultCode() == Activity.RESULT_OK, 10000);

        // A photo from the gallery is uploaded, then goes with the text.
        ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
        // A real 8×8 JPEG is encoded, so the stored attachment can be compared with it byte for
        // byte.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpegBytes);
        byte[] jpeg = jpegBytes.toByteArray();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver now returns these bytes for the photo URI, standing in for the
        // media store.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg));
        thread.findViewById(R.id.conversation_attach_button).performClick();
        // Position 1 is the second entry of the dialog the attach button opens.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(thread).getNextStartedActivity();
        // The picker the activity launched is answered as a gallery would: RESULT_OK, with the
        // photo URI as the data.
        shadowOf(thread).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        MessageAttachmentAdapter strip = (MessageAttachmentAdapter) ((RecyclerView) thread.findViewById(R.id.attachments_recycler_view)).getAdapter();
        // The test sends only once the one attachment is uploaded, so the message is expected to
        // carry it.
        waitFor(() -> strip.attachmentList.size() == 1 && strip.attachmentList.get(0).uploaded, 10000);

        send(thread, "Yes, at 3");
        Message mine = last(thread);
        // A non-null InstantMessageId means the server accepted the message.
        waitFor(() -> mine.InstantMessageId != null, 10000);
        // After a send, the attachment strip is expected to be cleared.
        assertTrue(strip.attachmentList.isEmpty());
        // The newest stored message, at the end of the list, is the one just sent.
        MessagingStore.Message stored = conversation.messages.get(conversation.messages.size() - 1);
        assertEquals("Yes, at 3", stored.text);
        assertEquals(ann.UserId, stored.SenderUserId);
        assertEquals(bo.UserId, stored.RecipientUserId);
        assertEquals(1, stored.attachments.size());
        assertArrayEquals(jpeg, stored.attachments.get(0).bytes);
        // Bo (and only the two of them) can download the photo.
        String download = server.baseUrl + "inbox/download/" + stored.InstantMessageId + "/" + stored.attachments.get(0).AttachmentId;
        assertEquals(200, status(download, bo));
        // A third user outside the conversation, freshly created, is refused with 403.
        assertEquals(403, status(download, user("Eve", "Moss")));
    }

    /** Status of a GET with the session cookie of a fresh sign-in of the user. */
    private static int status(String url, Store.User user) throws Exception {
        // The JSON body matches the credentials object the sign-in endpoint reads. The password is
        // the fixed "pw" that user() gives every user.
        HttpURLConnection signIn = (HttpURLConnection) new URL(server.baseUrl + "Services/" + ServiceEndpoints.authServiceSignIn).openConnection();
        signIn.setRequestMethod("POST");
        signIn.setDoOutput(true);
        signIn.setRequestProperty("Content-Type", "application/json");
        signIn.getOutputStream().write(("{\"credentials\":{\"Email\":\"" + user.Email + "\",\"Password\":\"pw\"}}").getBytes());
        // Only the first segment, name=value, is kept; attributes such as Path are dropped. If the
        // response carried no Set-Cookie, getHeaderField would return null and the split would
        // throw NullPointerException.
        String cookie = signIn.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        get.setRequestProperty("Cookie", cookie);
        // getResponseCode() sends the GET and returns the status without reading the body, so a
        // 403 does not throw here.
        return get.getResponseCode();
    }

    @Test
    public void anUnsentMessageWaitsInItsThreadHoweverItIsOpenedAndIsResentWhenTapped() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan");
        messaging.send(bo, ann.UserId, "Are you coming?", Collections.emptyList());
        MessagingStore.Conversation conversation = messaging.conversationsOf(ann.UserId).get(0);
        signInAs(ann);

        // Offline, a message written from Bo's profile fails.
        ConversationActivity fromProfile = messageFromProfile(bo);
        // The current network is kept so that the test can go online again later.
        NetworkInfo network = setNetwork(null);
        send(fromProfile, "See you at the open house");
        Message failed = last(fromProfile);
        waitFor(() -> failed.notSent, 10000);
        // The store still holds only the incoming message, so the failed send never reached the
        // server.
        assertEquals(1, conversation.messages.size());

        // Online again, the inbox's row opens the same thread, where it waits unsent; a tap resends it.
        setNetwork(network);
        MainFeedActivity main = openInbox(new Intent(app, MainFeedActivity.class));
        row(main.findViewById(R.id.conversation_recycler_view), 0).performClick();
        ConversationActivity thread = openStarted(main);
        // The thread was opened from the inbox this time, yet it shows the message kept on the
        // device, still marked unsent.
        Message unsent = last(thread);
        assertEquals("See you at the open house", unsent.PlainTextMessage);
        assertTrue(unsent.notSent);
        RecyclerView list = thread.findViewById(R.id.conversation_messages_recycler);
        row(list, messagesOf(thread).getItemCount() - 1).findViewById(R.id.messageCardView).performClick();
        // Tapping the unsent card asks for confirmation; the positive button resends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> unsent.InstantMessageId != null, 10000);
        assertFalse(unsent.notSent);
        // The resent message lands second, after the message that opened the conversation.
        assertEquals("See you at the open house", conversation.messages.get(1).text);
    }

    @Test
    public void startsAConversationWithAnAgentFromTheSearch() throws Exception {
        Store.User ann = user("Ann", "Lee"), zed = user("Zed", "Quill");
        signInAs(ann);
        MainFeedActivity main = openInbox(new Intent(app, MainFeedActivity.class));
        // Before the first message, the user has no conversations, so the empty layout shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noConversationsLayout).getVisibility());

        inbox(main).findViewById(R.id.fab).performClick();
        // The floating action button is expected to open the agent search.
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        AgentSearchActivity search = Robolectric.buildActivity(AgentSearchActivity.class, searchIntent).setup().get();
        // The search is only checked once it has listed at least one agent.
        waitFor(() -> search.agentList.getAdapter() != null && search.agentList.getAdapter().getItemCount() > 0, 10000);
        int position = -1;
        // The loop stops at the first row that shows the wanted name. position stays -1 if no row
        // does, and the next assertion fails.
        for (int i = 0; i < search.agentList.getAdapter().getItemCount() && position < 0; i++) {
            if (shows(row(search.agentList, i), "Zed")) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        row(search.agentList, position).performClick();
        // Picking an agent returns a result and finishes the search.
        assertTrue(search.isFinishing());
        // The search was built as its own activity, so its result is handed to the main screen by
        // hand. The main screen then starts the thread with the chosen agent.
        shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        ConversationActivity thread = openStarted(main);
        // A new conversation starts with no messages. The first send creates it on the server.
        assertEquals(0, messagesOf(thread).getItemCount());
        send(thread, "Hi Zed, a referral for you");
        Message mine = last(thread);
        waitFor(() -> mine.InstantMessageId != null, 10000);
        // The conversation is looked up from the recipient's side, to show that it exists for them
        // too.
        MessagingStore.Conversation conversation = messaging.conversationsOf(zed.UserId).get(0);
        assertTrue(conversation.has(ann.UserId));
        assertEquals("Hi Zed, a referral for you", conversation.messages.get(0).text);
    }

    /** A name that no agent has lists no agents, not those of the search before. */
    @Test
    public void anAgentSearchForANameNobodyHasListsNoAgents() throws Exception {
        Store.User ann = user("Ann", "Lee");
        user("Zed", "Quill");
        signInAs(ann);
        AgentSearchActivity search = Robolectric.buildActivity(AgentSearchActivity.class).setup().get();
        // Waiting for a non-empty first list makes the later empty result prove that the old rows
        // were replaced.
        waitFor(() -> search.agentList.getAdapter() != null && search.agentList.getAdapter().getItemCount() > 0, 10000);

        // true submits the query as well as setting it.
        search.searchView.setQuery("Nobody Byname", true);
        waitFor(() -> search.noAgentsLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, search.agentList.getAdapter().getItemCount());
    }

    /** The agent's profile, loaded, and the thread its Message item opens. */
    private ConversationActivity messageFromProfile(Store.User agent) throws InterruptedException {
        AgentProfileActivity profile = Robolectric.buildActivity(AgentProfileActivity.class,
                new Intent(app, AgentProfileActivity.class).putExtra("domain", agent.Domain)).setup().get();
        String name = agent.FirstName + " " + agent.LastName;
        // The profile counts as loaded once its name field shows the agent's full name.
        waitFor(() -> name.equals(text(profile.getWindow().getDecorView(), R.id.agent_name_tv)), 10000);
        shadowOf(profile).clickMenuItem(R.id.action_message_agent);
        return openStarted(profile);
    }

    @Test
    public void messagesAnAgentFromTheProfile() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan");
        signInAs(ann);
        ConversationActivity thread = messageFromProfile(bo);
        send(thread, "About your listing");
        Message mine = last(thread);
        waitFor(() -> mine.InstantMessageId != null, 10000);
        assertEquals("About your listing", messaging.conversationsOf(bo.UserId).get(0).messages.get(0).text);
    }

    @Test
    public void theReceiverOfAReferralChatsWithItsSenderOnTheDashboard() throws Exception {
        Store.User ren = user("Ren", "Cho"), sam = user("Sam", "Ivy"), cy = user("Cy", "Diaz");
        // The referral's receiver is marked paid before the lead is built.
        server.store.markPaid(sam.Email);
        LeadBoard board = LeadBoard.of(server.store);
        // The sender creates the lead, the receiver responds, and the sender awards it to the
        // receiver. That makes the receiver the awarded party of this referral.
        LeadBoard.Lead lead = board.create(ren, Map.of("ReferralType", "2", "City", "Tulsa", "ReferralMessage", "Client moving to Tulsa"));
        board.respond(lead, sam, "Count me in");
        board.award(lead, ren, sam.UserId);
        // A message from an unrelated user gives the receiver a second conversation. The
        // dashboard's chat must leave it out.
        messaging.send(cy, sam.UserId, "Lunch?", Collections.emptyList());
        messaging.send(ren, sam.UserId, "The client's number is in the form", Collections.emptyList());
        signInAs(sam);

        // The dashboard's last tab is the chat with Ren.
        ReferralDetailsActivity dashboard = Robolectric.buildActivity(ReferralDetailsActivity.class,
                new Intent(app, ReferralDetailsActivity.class).putExtra("referral_ID_Details", lead.id.toString())).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.referral_details_vp);
        // The dashboard is ready once its pager has all three pages; index 2 is the last, the
        // chat.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000);
        pager.setCurrentItem(2, false);
        waitFor(() -> dashboard.findViewById(R.id.conversation_messages_recycler) != null && messagesOf(dashboard) != null, 10000);
        // Only the message from the referral's sender is shown, not the unrelated conversation.
        assertEquals(1, messagesOf(dashboard).getItemCount());
        assertEquals("The client's number is in the form", last(dashboard).PlainTextMessage);

        send(dashboard, "Got it, calling now");
        Message reply = last(dashboard);
        waitFor(() -> reply.InstantMessageId != null, 10000);
        List<MessagingStore.Message> chat = messaging.conversationsOf(ren.UserId).get(0).messages;
        assertEquals("Got it, calling now", chat.get(chat.size() - 1).text);
        // The reply is addressed to the referral's sender.
        assertEquals(ren.UserId, chat.get(chat.size() - 1).RecipientUserId);
    }

    @Test
    public void othersConversationsAndUploadsAreRefused() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan"), eve = user("Eve", "Moss");
        MessagingStore.Message sent = messaging.send(bo, ann.UserId, "Private", Collections.emptyList());
        signInAs(eve);
        MessagingApi api = ApiBuilder.getInstance(app).getMessagingApi();
        // The conversation is between two other users, so the signed-in third user gets 403 from
        // the service.
        assertEquals(403, api.getSelectedConversation(ServiceEndpoints.iMGetSelectedConversation + sent.ConversationId).execute().code());

        // Eve cannot send Bo's upload as her own attachment.
        HashMap<String, Object> body = new HashMap<>();
        body.put("RecipientUserId", ann.UserId.toString());
        body.put("Message", "look");
        body.put("Attachments", Collections.singletonList(Collections.singletonMap("AttachmentId",
                messaging.upload(bo.UserId, "image.jpg", "image/jpeg", new byte[]{1}).AttachmentId.toString())));
        assertEquals(400, api.sendMessage(ServiceEndpoints.iMSendMessage, body).execute().code());
        // The rejected send must not have created any conversation for her.
        assertTrue(messaging.conversationsOf(eve.UserId).isEmpty());
    }

    private void subscribeAsSignInDoes() throws Exception {
        // A new Pusher client is set up first, then the app's own subscription call runs, as
        // sign-in would run it.
        freshPusher();
        PusherHelper.getInstance().subscribeToIMChannel(app);
    }

    /**
     * Live messages reach the inbox and the open thread, which shows those of its own
     * conversation at once and, after it was covered, those that came meanwhile; a conversation
     * that came while the thread was open is listed back in the inbox.
     */
    @Test
    public void liveMessagesReachTheInboxAndTheOpenThread() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan"), cy = user("Cy", "Diaz");
        signInAs(ann);
        subscribeAsSignInDoes();
        // Nothing is sent until the server sees the user's channel subscribed, so no event can be
        // missed.
        waitFor(() -> server.pusher.isSubscribed(PusherServer.userChannel(ann.UserId)), 10000);

        ActivityController<MainFeedActivity> screen = Robolectric.buildActivity(MainFeedActivity.class, new Intent(app, MainFeedActivity.class));
        // The controller is kept so that the main screen can be paused and resumed later.
        MainFeedActivity main = openInbox(screen);
        RecyclerView rows = main.findViewById(R.id.conversation_recycler_view);
        // The message is sent after the inbox has loaded, so the row can only come from the live
        // event.
        messaging.send(bo, ann.UserId, "Just listed: 12 Oak Ave", Collections.emptyList());
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 10000);
        assertEquals("Bo Chan", text(row(rows, 0), R.id.conversationName));

        row(rows, 0).performClick();
        // Pausing the main screen stands in for it being covered by the thread about to open.
        screen.pause();
        ActivityController<ConversationActivity> open = Robolectric.buildActivity(ConversationActivity.class,
                waitForStart(main, ConversationActivity.class)).setup();
        ConversationActivity thread = open.get();
        waitFor(() -> messagesOf(thread) != null, 10000);
        // The thread's count is taken before the live messages arrive.
        int before = messagesOf(thread).getItemCount();
        messaging.send(cy, ann.UserId, "Lunch?", Collections.emptyList());
        messaging.send(bo, ann.UserId, "Showing at 5?", Collections.emptyList());
        // Both users send, but the count grows by exactly one: a message from another conversation
        // must not join the open thread.
        waitFor(() -> messagesOf(thread).getItemCount() == before + 1, 10000);
        assertEquals("Showing at 5?", last(thread).PlainTextMessage);
        assertFalse(last(thread).IsMine);

        // While the thread is paused, it is covered, and the message that comes then must still
        // appear after resume.
        open.pause();
        messaging.send(bo, ann.UserId, "Or at 6?", Collections.emptyList());
        open.resume();
        waitFor(() -> "Or at 6?".equals(last(thread).PlainTextMessage), 10000);

        // Closing the thread and resuming the inbox must show the conversation that arrived while
        // the thread was open. It comes second, because the other conversation got the latest
        // message.
        open.pause().stop().destroy();
        screen.resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "Cy Diaz".equals(text(row(rows, 1), R.id.conversationName)), 10000);
    }

    @Test
    public void aPushOrAnInboxLinkOpensTheConversation() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan");
        messaging.send(bo, ann.UserId, "Call me back", Collections.emptyList());
        String conversationId = messaging.conversationsOf(ann.UserId).get(0).ConversationId.toString();
        signInAs(ann);

        NotificationData push = new NotificationData();
        // The push payload carries only the conversation id.
        push.ConversationId = java.util.UUID.fromString(conversationId);
        Intent fromPush = new Intent(app, MainFeedActivity.class).putExtra("Push_notification_data", push);
        // The link form is the server's inbox URL followed by the conversation id.
        Intent fromLink = new Intent(app, MainFeedActivity.class).putExtra("intent_data_uri", server.baseUrl + "inbox/" + conversationId);
        for (Intent intent : new Intent[]{fromPush, fromLink}) {
            MainFeedActivity main = openInbox(intent);
            ConversationActivity thread = openStarted(main);
            assertEquals("Bo Chan", thread.getSupportActionBar().getTitle());
            assertEquals("Call me back", last(thread).PlainTextMessage);
            // Finishing the main screen ends each pass before the next intent opens a fresh one.
            main.finish();
        }
    }

    /**
     * A conversation that comes in while the main screen is covered marks the Messages tab,
     * and the inbox lists it when the tab shows again, with no pull-down.
     */
    @Test
    public void aConversationThatCameWhileCoveredIsListedOnReturn() throws Exception {
        Store.User ann = user("Ann", "Lee"), bo = user("Bo", "Chan"), cy = user("Cy", "Diaz");
        messaging.send(cy, ann.UserId, "Lunch?", Collections.emptyList());
        freshPusher();
        // She is marked paid before signing in, then signs in through the real sign-in screen. The
        // intent it starts is used to build the main screen.
        server.store.markPaid(ann.Email);
        ActivityController<MainFeedActivity> screen = Robolectric.buildActivity(MainFeedActivity.class,
                waitForStart(submitSignIn(ann.Email, ann.Password), MainFeedActivity.class));
        MainFeedActivity main = screen.setup().get();
        // Live events are only sent once the user's channel is subscribed.
        waitFor(() -> server.pusher.isSubscribed(PusherServer.userChannel(ann.UserId)), 10000);
        // The inbox, next to the first tab, loads when it is made.
        waitFor(() -> main.findViewById(R.id.conversation_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.conversation_recycler_view)).getAdapter() != null, 10000);
        RecyclerView rows = main.findViewById(R.id.conversation_recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        TabLayout.Tab messages = ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(1);

        screen.pause();
        messaging.send(bo, ann.UserId, "New listing on Elm St", Collections.emptyList());
        EVNENOApplication application = (EVNENOApplication) main.getApplication();
        // While the screen is paused, the application's flag marks that a new conversation came
        // in.
        waitFor(application::isShowImTabDot, 10000);
        screen.resume();
        // On resume, the flag shows as a badge on the Messages tab, but the list has not reloaded
        // yet.
        assertTrue(messages.getBadge() != null && messages.getBadge().isVisible());
        assertEquals(1, rows.getAdapter().getItemCount());

        main.viewPager.setCurrentItem(1, false);
        // Selecting the tab reloads the list, puts the new conversation first, and removes the
        // badge.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "Bo Chan".equals(text(row(rows, 0), R.id.conversationName)), 10000);
        assertTrue(messages.getBadge() == null);
    }
}
