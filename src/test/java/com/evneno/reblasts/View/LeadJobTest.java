/*
 * Robolectric tests for leads and referrals: they drive the screens and then check what the app
 * stored on the in-process backend. That backend's state sits in server.store, and LeadBoard and
 * NotificationState are views on it. Helpers seed leads with LeadBoard.create from form maps like
 * the app's create form, and open detail screens with the "referral_ID_Details" extra. They fill
 * forms by typing and by feeding submenu results back as if chosen, and read leads back off the
 * board. signInAs switches the user that ApiBuilder calls as, so its order matters. waitFor polls
 * async results, and PointGeocoder stands in for the device geocoder in the form tests.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Adapters.LeadsAdapter;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.Model.POJO.NotificationItem;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.PushLinkNavigationHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.databinding.FragmentLeadsDetailsGroupsBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.LeadBoard;
import backend.NotificationState;
import backend.Store;

/** Leads and referrals through their screens, with the data kept by the backend replacement. */
public class LeadJobTest extends JobTestBase {

    /**
     * The lead view of the shared store, taken afresh at each call.
     */
    private static LeadBoard board() {
        return LeadBoard.of(server.store);
    }

    private static Store.User agent(String first, String last) {
        // The random UUID keeps emails unique, so names used twice in this class, such as "Hal
        // Ives", still give distinct users: agent("Hal", "Ives") yields hal.<uuid>@leads.example.
        return createUser(first, last, first.toLowerCase() + "." + UUID.randomUUID() + "@leads.example", "pw-lead");
    }

    /** A public lead of the sender, as the create form would send it. */
    private static LeadBoard.Lead seed(Store.User sender, int type, String city, String message) {
        // Defaults the audience to "All Agents", so the lead is public.
        return seed(sender, type, city, message, "All Agents");
    }

    /** A lead of the sender to a group (a GroupId) or public ("All Agents"). */
    private static LeadBoard.Lead seed(Store.User sender, int type, String city, String message, String group) {
        // Keys and values are strings, as the form posts them: the type as its decimal value,
        // CountryId 224 matching the CountryIndex that placeMessageAndClient picks, and the same
        // client name the form helper types.
        Map<String, String> form = new HashMap<>();
        form.put("ReferralType", String.valueOf(type));
        form.put("FirmOrGroupId", group);
        form.put("City", city);
        form.put("State", "TX");
        form.put("CountryId", "224");
        form.put("ReferralMessage", message);
        form.put("ClientName", "Cy Dale");
        form.put("FeeAmount", "500");
        // The sender becomes the lead's author, and the returned Lead is the board's record that
        // tests later read status, responses and updates from.
        return board().create(sender, form);
    }

    private static <T extends Activity> T open(Class<T> screen, String referralId) {
        // Detail screens read the lead's id from this extra key; the notification test sees the
        // app use the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("referral_ID_Details", referralId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View header(LeadsDetailsActivity activity) throws InterruptedException {
        // Page 0 of the details pager is the lead detail fragment; a different class there would
        // throw ClassCastException.
        LeadsDetailFragment details = (LeadsDetailFragment) activity.viewPagerAdapter.fragList.get(0);
        RecyclerView list = details.getView().findViewById(R.id.lead_details_recycler_view);
        // Waits up to 10 s for the list to be set up, then returns row 0, the header row with the
        // lead's fields and buttons.
        waitFor(() -> list.getAdapter() != null, 10000);
        return row(list, 0);
    }

    private static void pick(Activity activity, View selection, String title, String value) {
        // Clicking a selection view starts a submenu activity. Rather than running it, the test
        // takes that intent and feeds back an OK result with a ListingSubmenuOptions of the given
        // title and value, as if the user had chosen it.
        selection.performClick();
        // getNextStartedActivity removes the intent from the queue, so consecutive picks each
        // answer their own menu.
        Intent menu = shadowOf(activity).getNextStartedActivity();
        Intent result = new Intent().putExtra("selected_options", new ListingSubmenuOptions(title, "", value, "", false));
        shadowOf(activity).receiveResult(menu, Activity.RESULT_OK, result);
    }

    private static void type(Activity activity, int inputView, String text) {
        ((EditText) activity.findViewById(inputView).findViewById(R.id.input_edit_text)).setText(text);
    }

    /** The place, message and client that a referral form asks for. */
    private static void placeMessageAndClient(Activity form, String city, String state, String message) {
        form.findViewById(R.id.country_selection_view).performClick();
        // The country picker is answered the same way as pick, with the name and index a country
        // list result carries.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("CountryName", "United States").putExtra("CountryIndex", 224));
        type(form, R.id.city_input_view, city);
        type(form, R.id.state_input_view, state);
        ((EditText) form.findViewById(R.id.message_edit_text)).setText(message);
        type(form, R.id.client_name_input_view, "Cy Dale");
        type(form, R.id.client_email_input_view, "cy@example.org");
        type(form, R.id.client_phone_input_view, "555-0100");
    }

    /** Saves the referral form and returns the lead whose details it opens. */
    private static LeadBoard.Lead saved(Activity form) throws InterruptedException {
        // Saving starts the details screen for the new lead, and the id in that intent finds the
        // lead on the board.
        form.findViewById(R.id.save_lead_btn).performClick();
        Intent details = waitForStart(form, LeadsDetailsActivity.class);
        return board().get(UUID.fromString(details.getStringExtra("referral_ID_Details")));
    }

    /** A firm group of the owner, named with a unique name, that the member joins. */
    private static Store.Group team(Store.User owner, Store.User member, String name) {
        // A UUID is added to the unique name so repeated team names across tests don't clash; the
        // owner's group is joined by the member so its leads reach that member.
        Store.Group team = server.store.addGroup(owner, name, name + "-" + UUID.randomUUID(), 0, 1);
        server.store.join(team, member);
        return team;
    }

    @Test
    public void leadsTabListsOpenLeadsAndFiltersThem() throws Exception {
        // The viewer is in the team, so the team's leads and the public one reach them.
        Store.User sender = agent("Sal", "Ortiz"), viewer = agent("Val", "Moss");
        Store.Group team = team(sender, viewer, "Austin Team");
        seed(sender, LeadBoard.BUYER_NEED, "Austin", "Buyer needs a condo", team.GroupId.toString());
        seed(sender, LeadBoard.REFERRAL, "Dallas", "Client moving to Dallas", team.GroupId.toString());
        seed(sender, LeadBoard.BUYER_NEED, "Houston", "Public buyer need", "All Agents");
        LeadBoard.Lead cancelled = seed(sender, LeadBoard.REFERRAL, "Waco", "No longer needed", team.GroupId.toString());
        // A direct referral names its receiver and so goes to the viewer alone; it must not show
        // among open leads.
        board().create(sender, Map.of("ReferralType", "1", "ReceiverUserId", viewer.UserId.toString(), "ReferralMessage", "Direct", "City", "Plano"));
        signInAs(sender);
        // The cancel is sent as the sender through the API, before the viewer signs in.
        ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getLeadsApi()
                .cancelReferral(ServiceEndpoints.referralServiceCancel + cancelled.id, Map.of("ReferralId", cancelled.id.toString())).execute();

        // On the first start after the sign-in: the Leads tab gets the groups that the main screen fetches.
        MainFeedActivity main = signInToMain(viewer);
        // The Leads tab builds its group list from groups the main screen stores, so the test
        // waits for them first.
        waitFor(() -> StorageHelper.getInstance().getGroups(main) != null, 10000);
        RecyclerView list = leadsList(main);
        // Cancelled leads and direct referrals are not open leads.
        waitFor(() -> list.getAdapter() != null && Set.of("Austin", "Dallas", "Houston").equals(cities(list, Set.of("Austin", "Dallas", "Houston", "Waco", "Plano"))), 15000);

        main.findViewById(R.id.leads_filter_button).performClick();
        waitFor(() -> leadsFilter(main) != null && leadsFilter(main).getView() != null, 5000);
        View sheet = leadsFilter(main).getView();
        // With Buyer need chosen and the first group box cleared, only Austin is expected: Dallas
        // is a referral, and Houston, a public lead, drops out too.
        sheet.findViewById(R.id.lead_type_buyer_need).performClick();
        ((CheckBox) ((LinearLayout) sheet.findViewById(R.id.groups_checkbox_container)).getChildAt(0)).setChecked(false);
        sheet.findViewById(R.id.apply_filter_button).performClick();
        // Waits for the list to shrink to the single Austin lead.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(Set.of("Austin"), cities(list, Set.of("Austin", "Dallas", "Houston")));
    }

    /** Moves the main screen to the Leads tab and returns its list. */
    private static RecyclerView leadsList(MainFeedActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager_fragment);
        // The Leads tab's position comes from the adapter's tab list, so the test holds whatever
        // tabs are configured.
        int leadsTab = ((MainActivityViewPagerAdapter) pager.getAdapter()).tabs.indexOf(Configuration.TabFeatures.Leads);
        pager.setCurrentItem(leadsTab);
        // page returns the fragment the pager holds at that position.
        LeadsFragment leads = page(pager, leadsTab);
        return leads.getView().findViewById(R.id.leadsRecyclerView);
    }

    /** A "new leads in a group" notification opens the main screen on the Leads tab, loaded with that group's leads. */
    @Test
    public void groupLeadsNotificationOpensTheLeadsTabOnThatGroup() throws Exception {
        Store.User sender = agent("Gil", "Hay"), viewer = agent("Hal", "Ives");
        Store.Group team = team(sender, viewer, "Lubbock Team");
        seed(sender, LeadBoard.BUYER_NEED, "Lubbock", "Buyer needs a ranch", team.GroupId.toString());
        seed(sender, LeadBoard.BUYER_NEED, "Amarillo", "Public buyer need", "All Agents");
        // The notification goes to the viewer, and its metadata names the group by its unique
        // name.
        NotificationState.of(server.store).add(viewer, sender, 5, "New leads in Lubbock Team", Map.of("GroupUniqueName", team.UniqueName));

        MainFeedActivity main = signInToMain(viewer);
        // fromDrawer gives the intent that the notifications drawer item starts, which builds the
        // notification centre.
        NotificationCentreActivity centre = Robolectric.buildActivity(NotificationCentreActivity.class, fromDrawer(main, R.id.nav_notifications)).setup().get();
        NotificationHomeFragment notifications = page(centre.findViewById(R.id.notification_view_pager), 0);
        waitFor(() -> notifications.adapter != null, 10000);
        // Tapping the first notification should start the main screen on the Leads tab.
        row(notifications.getView().findViewById(R.id.notifications_recycler_view), 0).performClick();

        // The intent the centre starts is built into a new main screen, as the app would open it.
        MainFeedActivity leadsMain = Robolectric.buildActivity(MainFeedActivity.class, waitForStart(centre, MainFeedActivity.class)).setup().get();
        // The current page must be the Leads tab, or the cast fails.
        LeadsFragment leads = (LeadsFragment) ((MainActivityViewPagerAdapter) leadsMain.viewPager.getAdapter()).getItem(leadsMain.viewPager.getCurrentItem());
        // Only Lubbock may show out of the two seeded cities, so the public Amarillo lead is left
        // out of the group-scoped list.
        waitFor(() -> leads.getView() != null && ((RecyclerView) leads.getView().findViewById(R.id.leadsRecyclerView)).getAdapter() != null
                && Set.of("Lubbock").equals(cities(leads.getView().findViewById(R.id.leadsRecyclerView), Set.of("Lubbock", "Amarillo"))), 10000);
    }

    /** The cities, among those named, of the leads the list shows. */
    private static Set<String> cities(RecyclerView list, Set<String> named) {
        // Cities not named are ignored, so other leads in the store don't change the answer, and a
        // city shown twice counts once.
        Set<String> found = new HashSet<>();
        for (Referral referral : ((LeadsAdapter) list.getAdapter()).getLeadsList()) {
            if (named.contains(referral.City)) {
                found.add(referral.City);
            }
        }
        return found;
    }

    /**
     * Returns the first filter sheet found among the main screen's fragments, or null while it
     * isn't shown yet, which is why callers poll it.
     */
    private static Fragment leadsFilter(MainFeedActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeadsFilterFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** The device's geocoder, which finds every address at one point and notes the thread it is asked on. */
    @Implements(Geocoder.class)
    public static class PointGeocoder {
        /**
         * Static so the test can read it after the form saves; it keeps the answer from the latest
         * lookup.
         */
        static boolean askedOnMainThread;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // True when the lookup runs on the main looper's thread.
            askedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            Address point = new Address(Locale.US);
            point.setLatitude(39.74);
            point.setLongitude(-104.99);
            // A single address at 39.74, -104.99, whatever name is asked.
            return List.of(point);
        }
    }

    @Test
    @Config(shadows = PointGeocoder.class)
    public void createReferralThroughTheFormOpensItsDetails() throws Exception {
        Store.User sender = agent("Rae", "Kim");
        MainFeedActivity main = signInToMain(sender);
        // Moves to the Leads tab first, whose add button opens the create form.
        leadsList(main);
        // Clears earlier starts, so the next started activity is the form that the add button
        // opens.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.add_cardView).performClick();
        CreateLeadsActivity form = Robolectric.buildActivity(CreateLeadsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Picks the agent referral type, the case that asks for a percentage commission.
        pick(form, form.findViewById(R.id.referral_type_selection_view), "Referral", "Agent");
        placeMessageAndClient(form, "Denver", "CO", "Family relocating to Denver");
        type(form, R.id.percentage_input_view, "25");
        type(form, R.id.mortgage_amount_input_view, "400000");
        form.findViewById(R.id.save_lead_btn).performClick();

        Intent details = waitForStart(form, LeadsDetailsActivity.class);
        LeadBoard.Lead lead = board().get(UUID.fromString(details.getStringExtra("referral_ID_Details")));
        assertEquals(LeadBoard.REFERRAL, lead.type);
        assertEquals(sender.UserId, lead.sender);
        assertEquals("Denver", lead.form.get("City"));
        // The typed percentage is stored as FeePercentage.
        assertEquals("25", lead.form.get("FeePercentage"));
        assertEquals("Cy Dale", lead.form.get("ClientName"));
        // The address is looked up off the main thread, and its point goes with the referral.
        assertFalse(PointGeocoder.askedOnMainThread);
        // The latitude is the shadow geocoder's 39.74, which shows the lookup result was sent with
        // the referral.
        assertEquals(39.74, lead.latitude, 1e-9);
        assertTrue(form.isFinishing());
        // The commission reads as the percentage of the chosen basis.
        LeadsDetailsActivity activity = Robolectric.buildActivity(LeadsDetailsActivity.class, details).setup().get();
        // The header builds the commission from the 25 typed and the chosen basis: "25% of agents
        // fee".
        assertEquals("25% of agents fee", ((TextView) header(activity).findViewById(R.id.commission_text)).getText().toString());
    }

    @Test
    @Config(shadows = PointGeocoder.class)
    public void aLeadWhosePreApprovalIsHiddenIsSentNotPreApproved() throws Exception {
        Store.User sender = agent("Uma", "Lee");
        signInAs(sender);
        // The backend grants no instant-lead author role; the form reads it from the stored roles.
        StorageHelper.getInstance().saveUserRoles(RuntimeEnvironment.getApplication(),
                Collections.singletonList(Enums.UserRoles.instantreferralauthor.toString()));
        // Built with no extras, which opens the form without a preset receiver.
        CreateLeadsActivity form = Robolectric.buildActivity(CreateLeadsActivity.class).setup().get();
        pick(form, form.findViewById(R.id.referral_type_selection_view), "Instant Lead", "Instant Lead");
        placeMessageAndClient(form, "Reno", "NV", "Ready buyer");
        type(form, R.id.claim_amount_input_view, "150");
        type(form, R.id.mortgage_amount_input_view, "400000");
        // Answers the pre-approval question No, then saves as an instant lead.
        pick(form, form.findViewById(R.id.mortgage_approved_selection_view), "No", Enums.MortgageApprovedType.NO.getValue());

        LeadBoard.Lead lead = saved(form);
        assertEquals(LeadBoard.INSTANT, lead.type);
        // The lead must go out as not pre-approved with no amount.
        assertEquals("false", lead.form.get("IsBuyerPreApproved"));
        assertEquals("", lead.form.get("PreApprovedAmount"));

        // An agent referral shows the answer only for Buy: turned to Sell, it is not pre-approved either.
        CreateLeadsActivity sell = Robolectric.buildActivity(CreateLeadsActivity.class).setup().get();
        pick(sell, sell.findViewById(R.id.referral_type_selection_view), "Referral", "Agent");
        placeMessageAndClient(sell, "Reno", "NV", "Seller moving out");
        type(sell, R.id.percentage_input_view, "25");
        type(sell, R.id.mortgage_amount_input_view, "400000");
        // Buy versus Sell decides whether the pre-approval answer applies; here, on Sell, the lead
        // must still be saved as not pre-approved.
        pick(sell, sell.findViewById(R.id.transaction_type_selection_view), "Sell", Enums.LeadsCommercialTransactionType.Sell.getValue());
        assertEquals("false", saved(sell).form.get("IsBuyerPreApproved"));
    }

    @Test
    @Config(shadows = PointGeocoder.class)
    public void anAgentReferralToACommercialGroupIsSavedWithoutTheHiddenCommission() throws Exception {
        Store.User sender = agent("Cal", "Ray");
        // The sender owns the group and joins it too, so it can be picked in the form.
        Store.Group office = team(sender, sender, "Ray Commercial");
        signInAs(sender);
        // The backend replacement flags no group commercial; the form reads the flag from the stored groups.
        Group commercial = new Group(Enums.NewsFeedType.Firm, office.GroupName);
        commercial.GroupId = office.GroupId;
        commercial.IsCommercial = true;
        // The stored group carries the real GroupId, so the form can match the picked id against
        // it.
        StorageHelper.getInstance().saveGroups(RuntimeEnvironment.getApplication(), List.of(commercial));
        CreateLeadsActivity form = Robolectric.buildActivity(CreateLeadsActivity.class).setup().get();
        pick(form, form.findViewById(R.id.referral_type_selection_view), "Referral", "Agent");
        // The group is picked by its id, which is how the form finds the stored commercial flag.
        pick(form, form.findViewById(R.id.group_selection_view), office.GroupName, office.GroupId.toString());
        // For a commercial group the commission fields are hidden, so no percentage is typed
        // below.
        assertEquals(View.GONE, form.findViewById(R.id.commision_container).getVisibility());
        placeMessageAndClient(form, "Austin", "TX", "Buyer for an office building");
        type(form, R.id.mortgage_amount_input_view, "400000");

        // The saved lead must carry the commercial flag the stored group gave.
        assertEquals("true", saved(form).form.get("IsCommercial"));
    }

    @Test
    public void directReferralFromAProfileGoesToThatAgentOnly() throws Exception {
        Store.User sender = agent("Ned", "Park"), receiver = agent("Ola", "Berg");
        signInAs(sender);
        AccountDetails account = new AccountDetails();
        account.UserId = receiver.UserId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateLeadsActivity.class)
                .putExtra(CreateLeadsActivity.CREATE_TYPE, Enums.CreateLeadsFragmentType.oneToOne.ordinal())
                .putExtra(CreateLeadsActivity.SERIALIZABLE_ACCOUNT_DETAILS, account);
        CreateLeadsActivity form = Robolectric.buildActivity(CreateLeadsActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.message_edit_text)).setText("Seller in your area");
        type(form, R.id.percentage_input_view, "20");
        type(form, R.id.description_input_view, "sale price");
        form.findViewById(R.id.save_lead_btn).performClick();
        // The form closes itself once the save succeeds.
        waitFor(form::isFinishing, 10000);

        // This call also switches the session to the receiver.
        List<LeadBoard.Lead> received = receivedBy(receiver);
        assertEquals(1, received.size());
        assertEquals(LeadBoard.ONE_TO_ONE, received.get(0).type);
        assertEquals(sender.UserId, received.get(0).sender);
    }

    private static List<LeadBoard.Lead> receivedBy(Store.User user) throws Exception {
        // Switches the session to the user, so the received-referrals call answers for them.
        signInAs(user);
        List<Referral> referrals = ApiBuilder.getInstance(RuntimeEnvironment.getApplication())
                .getLeadsApi().getLeads(ServiceEndpoints.referralServiceGetReceivedReferrals).execute().body().Data;
        List<LeadBoard.Lead> leads = new java.util.ArrayList<>();
        for (Referral referral : referrals) {
            // Each referral is looked up on the board by its id to read its type and sender.
            leads.add(board().get(referral.ReferralId));
        }
        return leads;
    }

    @Test
    public void paidAgentRespondsAndUnpaidAgentIsSentToThePlans() throws Exception {
        Store.User sender = agent("Ida", "Fox"), paid = agent("Jon", "Wu"), unpaid = agent("Kai", "Lo");
        // Only this agent is marked paid; the unpaid one gets the plans screen.
        server.store.markPaid(paid.Email);
        LeadBoard.Lead lead = seed(sender, LeadBoard.BUYER_NEED, "Austin", "Buyer needs a condo");

        signInAs(unpaid);
        LeadsDetailsActivity locked = open(LeadsDetailsActivity.class, lead.id.toString());
        View lockedHeader = header(locked);
        // For an unpaid agent the reply box is hidden, and the respond button starts PlanActivity
        // instead of sending.
        assertEquals(View.GONE, lockedHeader.findViewById(R.id.message_et).getVisibility());
        lockedHeader.findViewById(R.id.respond_btn).performClick();
        assertEquals(PlanActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        signInAs(paid);
        LeadsDetailsActivity activity = open(LeadsDetailsActivity.class, lead.id.toString());
        View header = header(activity);
        ((EditText) header.findViewById(R.id.message_et)).setText("I have a buyer's agent for this");
        header.findViewById(R.id.respond_btn).performClick();
        // Polls the board until the backend has stored the response.
        waitFor(() -> !lead.responses.isEmpty(), 10000);
        assertEquals("I have a buyer's agent for this", lead.responses.get(0).message);
        // The header is fetched again at each poll, since the list may rebind after the response
        // is sent.
        waitFor(() -> {
            try {
                TextView mine = header(activity).findViewById(R.id.my_response_text);
                return mine.getVisibility() == View.VISIBLE && mine.getText().toString().equals("I have a buyer's agent for this");
            } catch (InterruptedException e) {
                // header declares InterruptedException, which is rethrown here as an
                // AssertionError inside the polled condition.
                throw new AssertionError(e);
            }
        }, 10000);
    }

    @Test
    public void senderSharesAndDeletesTheLeadAndOthersClaimOnItsPage() throws Exception {
        Store.User sender = agent("Lia", "Moe");
        LeadBoard.Lead lead = seed(sender, LeadBoard.BUYER_NEED, "Austin", "Buyer needs a condo");
        LeadBoard.Lead instant = seed(sender, LeadBoard.INSTANT, "Reno", "Ready buyer");

        signInAs(agent("Max", "Dunn"));
        LeadsDetailsActivity other = open(LeadsDetailsActivity.class, instant.id.toString());
        // Another agent claims the instant lead; the claim button opens a web view on the lead's
        // referral page.
        header(other).findViewById(R.id.claim_lead_btn).performClick();
        Intent claim = shadowOf(other).getNextStartedActivity();
        assertEquals(GeneralWebViewActivity.class.getName(), claim.getComponent().getClassName());
        // The link must end with "referral/" and the lead's id.
        assertTrue(claim.getStringExtra("webviewLink").endsWith("referral/" + instant.id));

        // The sender opens the lead from the Leads tab.
        MainFeedActivity main = signInToMain(sender);
        RecyclerView list = leadsList(main);
        // Waits until the lead appears in the list, so its position can be used.
        waitFor(() -> list.getAdapter() != null && position(list, lead.id) >= 0, 10000);
        // (The sign-in's start of the main screen may come twice: it checks the version again.)
        shadowOf(main).clearNextStartedActivities();
        row(list, position(list, lead.id)).findViewById(R.id.leads_card).performClick();
        // The details screen is started for a result, which is what lets the deletion be reported
        // back to the main screen.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LeadsDetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        LeadsDetailsActivity activity = Robolectric.buildActivity(LeadsDetailsActivity.class, opened.intent).setup().get();
        // Waits until the details have loaded, so the menu can reflect that the sender owns the
        // lead.
        header(activity);
        Toolbar toolbar = activity.findViewById(R.id.leads_detail_toolbar);
        // Rebuilds the toolbar menu, so share and delete appear once the lead is loaded.
        activity.invalidateOptionsMenu();
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_delete) != null && toolbar.getMenu().findItem(R.id.action_delete).isVisible(), 5000);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        // The delete item has an action view, so the click goes to that view rather than through
        // the menu.
        toolbar.getMenu().findItem(R.id.action_delete).getActionView().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing, 10000);
        // After confirming, the lead is gone from the board, and get returns null.
        assertNull(board().get(lead.id));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("referral_deletion_success", false));
        // Back on the Leads tab, the deleted lead is gone from the list.
        shadowOf(main).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        waitFor(() -> position(list, lead.id) < 0, 10000);
    }

    /** The position of the lead in the list, or -1. */
    private static int position(RecyclerView list, UUID lead) {
        // A list without an adapter counts as empty, so the answer is -1 until it loads.
        List<Referral> shown = list.getAdapter() == null ? List.of() : ((LeadsAdapter) list.getAdapter()).getLeadsList();
        for (int i = 0; i < shown.size(); i++) {
            if (lead.equals(shown.get(i).ReferralId)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void senderAwardsAResponseOnTheDashboard() throws Exception {
        Store.User sender = agent("Pia", "Ng"), responder = agent("Quin", "Ash");
        // The responder is paid, so the board accepts the response made on their behalf.
        server.store.markPaid(responder.Email);
        LeadBoard.Lead lead = seed(sender, LeadBoard.REFERRAL, "Boise", "Client moving to Boise");
        // The response is added on the board, skipping the details screen.
        board().respond(lead, responder, "Happy to take it");

        signInAs(sender);
        ReferralDetailsActivity dashboard = open(ReferralDetailsActivity.class, lead.id.toString());
        ViewPager pager = dashboard.findViewById(R.id.referral_details_vp);
        // Waits until the dashboard has both pages, the second being the responses list.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10000);
        pager.setCurrentItem(1);
        waitFor(() -> page(pager, 1) instanceof ReferralResponseFragment && ((Fragment) page(pager, 1)).getView() != null, 5000);
        Fragment responses = page(pager, 1);
        // Selects the only response, which awards the lead to the responder.
        row(responses.getView().findViewById(R.id.referral_response_recycler_view), 0).findViewById(R.id.select_btn).performClick();

        // Waits for the success toast before reading the board.
        waitFor(() -> dashboard.getString(R.string.awarded_successfully_message).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(LeadBoard.AWARDED, lead.status);
        assertEquals(responder.UserId, lead.receiver);
        // The reloaded dashboard drops the responses page and shows the status page.
        waitFor(() -> pager.getAdapter().getCount() >= 2 && page(pager, 1) instanceof ReferralStatusFragment, 10000);
    }

    /** An awarded referral of sender to receiver. */
    private static LeadBoard.Lead awarded(Store.User sender, Store.User receiver) {
        // The receiver is marked paid and responds first; then the sender awards the lead to that
        // receiver, leaving it in the AWARDED state.
        server.store.markPaid(receiver.Email);
        LeadBoard.Lead lead = seed(sender, LeadBoard.REFERRAL, "Tulsa", "Client moving to Tulsa");
        board().respond(lead, receiver, "Count me in");
        board().award(lead, sender, receiver.UserId);
        return lead;
    }

    @Test
    public void receiverRecordsAStatusUpdate() throws Exception {
        Store.User sender = agent("Ren", "Cho"), receiver = agent("Sam", "Ivy");
        LeadBoard.Lead lead = awarded(sender, receiver);

        signInAs(receiver);
        ReferralDetailsActivity dashboard = open(ReferralDetailsActivity.class, lead.id.toString());
        // statusTab waits for the dashboard pages and returns page 1.
        Fragment status = statusTab(dashboard);
        status.getView().findViewById(R.id.update_status_button).performClick();
        // The update button starts the status form; the test builds it from that intent.
        Intent update = shadowOf(dashboard).getNextStartedActivity();

        CreateReferralStatusActivity form = Robolectric.buildActivity(CreateReferralStatusActivity.class, update).setup().get();
        // Picks "Agreement Signed" with value 7, which the board must then hold as the status.
        pick(form, form.findViewById(R.id.referral_status_selection_view), "Agreement Signed", "7");
        ((EditText) form.findViewById(R.id.note_edit_text)).setText("Signed today");
        form.findViewById(R.id.save_status_btn).performClick();
        waitFor(form::isFinishing, 10000);

        assertEquals(7, lead.status);
        assertEquals(1, lead.updates.size());
        assertEquals("Signed today", lead.updates.get(0).message);
        // The update is recorded under the receiver who saved it, with the note typed.
        assertEquals(receiver.UserId, lead.updates.get(0).user);
    }

    /** Moves the dashboard to its status tab once its pages are in, and returns that tab. */
    private static Fragment statusTab(ReferralDetailsActivity dashboard) throws Exception {
        ViewPager pager = dashboard.findViewById(R.id.referral_details_vp);
        // An awarded lead's dashboard has at least two pages, with the status tab at index 1.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2, 10000);
        pager.setCurrentItem(1);
        Fragment status = page(pager, 1);
        // The tab's view may not exist yet, so the test waits for it before returning.
        waitFor(() -> status.getView() != null, 5000);
        return status;
    }

    /** Scrolled through a long status timeline, an update recorded without a note shows no other update's note. */
    @Test
    public void statusTimelineShowsNoNoteForAnUpdateWithoutOne() throws Exception {
        Store.User sender = agent("Ada", "Fox"), receiver = agent("Ben", "Gil");
        LeadBoard.Lead lead = awarded(sender, receiver);
        signInAs(receiver);
        // Twelve updates are posted as the receiver: the first eleven carry "Note 1" to "Note 11",
        // the twelfth carries no note.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> update = new HashMap<>();
            update.put("ReferralId", lead.id.toString());
            update.put("ReferralStatus_2", "7");
            if (i < 12) {
                update.put("Message", "Note " + i);
            }
            assertEquals(200, ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getLeadsApi()
                    .updateReferralStatus(ServiceEndpoints.referralUpdateStatus, update).execute().code());
        }

        ReferralDetailsActivity dashboard = open(ReferralDetailsActivity.class, lead.id.toString());
        Fragment status = statusTab(dashboard);
        RecyclerView timeline = status.getView().findViewById(R.id.referral_status_recycler_view);
        // A height of 300 keeps only a few rows bound, so scrolling down 2000 and back recycles
        // their view holders.
        layout(timeline, 300);
        for (int i = 0; i < 20; i++) {
            timeline.scrollBy(0, 100);
        }
        for (int i = 0; i < 20; i++) {
            timeline.scrollBy(0, -100);
        }
        TextView newest = null;
        // Walks positions from the top to the first bound row with a detail text, which the test
        // takes as the newest update, the noteless one.
        for (int position = 0; newest == null; position++) {
            newest = timeline.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status_details_text);
        }
        // A reused holder must not keep an older note, so the text is empty.
        assertEquals("", newest.getText().toString());
    }

    @Test
    public void closedStatusNeedsThePropertyDetailsAndAbandonIsTheReceiversOnly() throws Exception {
        Store.User sender = agent("Tam", "Ode"), receiver = agent("Uma", "Pik");
        LeadBoard.Lead lead = awarded(sender, receiver);
        // The sender, not the receiver, posts both updates.
        signInAs(sender);
        Map<String, Object> closed = new HashMap<>();
        closed.put("ReferralId", lead.id.toString());
        // By the test's name, status 2 is the closed one: sent with an address alone it is refused
        // with 400.
        closed.put("ReferralStatus_2", "2");
        closed.put("PropertyAddress", "1 Main St");
        assertEquals(400, ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getLeadsApi()
                .updateReferralStatus(ServiceEndpoints.referralUpdateStatus, closed).execute().code());
        // Status 11, the abandon by the test's name, is refused for the sender too.
        closed.put("ReferralStatus_2", "11");
        assertEquals(400, ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getLeadsApi()
                .updateReferralStatus(ServiceEndpoints.referralUpdateStatus, closed).execute().code());
        // Neither refused call may change the status or add an update.
        assertEquals(LeadBoard.AWARDED, lead.status);
        assertTrue(lead.updates.isEmpty());
    }

    @Test
    public void myLeadsListsSentAndReceivedAndArchives() throws Exception {
        Store.User me = agent("Wes", "Orr"), other = agent("Xia", "Pon");
        LeadBoard.Lead sent = seed(me, LeadBoard.BUYER_NEED, "Austin", "Buyer needs a condo");
        LeadBoard.Lead received = awarded(other, me);

        signInAs(me);
        MyLeadsActivity activity = Robolectric.buildActivity(MyLeadsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 0 lists leads received, page 1 leads sent.
        MyLeadsFragment incoming = page(pager, 0);
        waitFor(() -> incoming.leadsAdapter != null, 10000);
        assertEquals(1, incoming.leadsAdapter.getLeadsList().size());
        // The only received lead is the one awarded to this user.
        assertEquals(received.id, incoming.leadsAdapter.getLeadsList().get(0).ReferralId);

        pager.setCurrentItem(1);
        MyLeadsFragment outgoing = page(pager, 1);
        waitFor(() -> outgoing.leadsAdapter != null, 10000);
        assertEquals(sent.id, outgoing.leadsAdapter.getLeadsList().get(0).ReferralId);
        // Archiving the first sent lead must set its IsArchived flag once the list reloads.
        row(outgoing.getView().findViewById(R.id.my_leads_recycler_view), 0).findViewById(R.id.archive_unarchive_button).performClick();
        waitFor(() -> outgoing.leadsAdapter.getLeadsList().get(0).IsArchived, 10000);
    }

    @Test
    public void awardedLeadShowsItsGroupConversation() throws Exception {
        Store.User sender = agent("Yan", "Qi"), receiver = agent("Zed", "Roe");
        LeadBoard.Lead lead = awarded(sender, receiver);
        // A post in the lead's discussion group, written by the receiver, gives the conversation
        // page one item.
        server.store.addReblast(receiver, "Called the client today", 3, lead.discussion.GroupId);

        signInAs(sender);
        LeadsDetailsActivity activity = open(LeadsDetailsActivity.class, lead.id.toString());
        // An awarded lead's details have two pages, the second being its group conversation.
        waitFor(() -> activity.viewPagerAdapter.fragList.size() == 2, 10000);
        ViewPager pager = activity.findViewById(R.id.lead_details_vp);
        pager.setCurrentItem(1);
        Fragment group = activity.viewPagerAdapter.fragList.get(1);
        assertTrue(group instanceof LeadDetailsGroupFragment);
        waitFor(() -> group.getView() != null, 5000);
        // The conversation list is reached through the fragment view's data binding.
        RecyclerView posts = ((FragmentLeadsDetailsGroupsBinding) DataBindingUtil.getBinding(group.getView())).convoList;
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1, 10000);
    }

    @Test
    public void referralGroupNotificationOpensTheDashboardOfItsParty() throws Exception {
        Store.User sender = agent("Abe", "Sun"), receiver = agent("Bea", "Tor");
        LeadBoard.Lead lead = awarded(sender, receiver);

        signInAs(receiver);
        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        NotificationItem item = new NotificationItem();
        item.NotificationContentType = Enums.NotificationContentType.ReferralGroup;
        // ContentMetadata is an inner class, so it is created through the item.
        item.ContentMetadata = item.new ContentMetadata();
        item.ContentMetadata.ReferralGroupId = lead.discussion.GroupId.toString();
        PushLinkNavigationHelper.getInstance().handleNotificationCentreNavigation(main, item);
        // peek leaves the intent queued, so the next line can take it once it carries the lead's
        // id.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && shadowOf(main).peekNextStartedActivity().hasExtra("referral_ID_Details"), 10000);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReferralDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // A party to the referral gets the dashboard, opened on the lead that owns the discussion
        // group.
        assertEquals(lead.id.toString(), opened.getStringExtra("referral_ID_Details"));

        // Someone outside the referral gets the plain lead screen.
        signInAs(agent("Cal", "Uhl"));
        // For a user outside the referral the same redirect opens the plain lead details.
        PushLinkNavigationHelper.getInstance().getReferralDetailsRedirect(main, lead.id.toString(), null, true);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        assertEquals(LeadsDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A public buyer need of the sender at the place. */
    private static LeadBoard.Lead seedAt(Store.User sender, String city, String latitude, String longitude) {
        // Public buyer needs with coordinates, so the locate search can place them.
        return board().create(sender, Map.of("ReferralType", "" + LeadBoard.BUYER_NEED, "FirmOrGroupId", "All Agents", "City", city,
                "ReferralMessage", "Buyer near " + city, "Latitude", latitude, "Longitude", longitude));
    }

    /** The cities of the leads the list shows, in its order. */
    private static List<String> cities(RecyclerView list) {
        // Keeps the list's order and duplicates, and gives an empty list while there is no
        // adapter.
        List<String> cities = new java.util.ArrayList<>();
        for (Referral referral : list.getAdapter() == null ? List.<Referral>of() : ((LeadsAdapter) list.getAdapter()).getLeadsList()) {
            cities.add(referral.City);
        }
        return cities;
    }

    @Test
    public void locateListsTheOpenLeadsNearTheDeviceLocation() throws Exception {
        Store.User sender = agent("Gil", "Hart"), viewer = agent("Hal", "Ives");
        // Moves Tempe's creation time back 60_000, so it is older than Mesa.
        seedAt(sender, "Tempe", "33.42", "-111.94").created -= 60_000;
        seedAt(sender, "Mesa", "33.41", "-111.83");
        // Tucson lies well outside the search around the device, so it must never show.
        seedAt(sender, "Tucson", "32.22", "-110.97");
        signInAs(viewer);
        // Fixes the device location the locate button reads.
        deviceAt(33.45, -112.07);
        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager_fragment);
        pager.setCurrentItem(((MainActivityViewPagerAdapter) pager.getAdapter()).tabs.indexOf(Configuration.TabFeatures.Leads));
        LeadsFragment leads = page(pager, pager.getCurrentItem());
        RecyclerView list = leads.getView().findViewById(R.id.leadsRecyclerView);

        // Within the search radius, newest first, then nearest first once the filter sorts by location.
        leads.getView().findViewById(R.id.locate_fab).performClick();
        // With the newest first, Mesa comes before Tempe, and Tucson is left out.
        waitFor(() -> cities(list).equals(List.of("Mesa", "Tempe")), 10000);
        // The search field must show the location as Current Location.
        assertTrue(shows(leads.getView().findViewById(R.id.placeholder_autocomplete_leads), "Current Location"));
        leads.getView().findViewById(R.id.leads_filter_button).performClick();
        waitFor(() -> leadsFilter(main) != null && leadsFilter(main).getView() != null, 5000);
        leadsFilter(main).getView().findViewById(R.id.sort_by_location).performClick();
        leadsFilter(main).getView().findViewById(R.id.apply_filter_button).performClick();
        // Sorted by location, Tempe, about 0.13 degrees of longitude from the device, comes before
        // Mesa at about 0.24.
        waitFor(() -> cities(list).equals(List.of("Tempe", "Mesa")), 10000);
    }
}
