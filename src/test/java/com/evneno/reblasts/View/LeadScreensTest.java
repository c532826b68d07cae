/*
 * Opens the lead details, referral dashboard, my-leads and lead-filter screens under Robolectric
 * and checks what each one shows and starts. Every test builds its activity through its full
 * lifecycle and then calls idle() so that pending work settles before any view is read. The
 * @Before method stores a user in shared preferences first, so each screen already has a signed-in
 * user when it is created. The referral pages get their data from a JSON string parsed in the
 * test, and the filter test checks the criteria that come back through its callback.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.LeadsCriteria;
import com.evneno.reblasts.Model.POJO.ReferralDetailsWrapper;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Opens the lead and referral screens with their pages against the
 * backend replacement; where it has no data for a page, the failed load must leave the page usable.
 */
public class LeadScreensTest extends JobTestBase {

    private static final String USER_ID = "7d0c7e4e-1b6a-4a57-9a55-2f7c9f0e2b11";
    private static final String REFERRAL_ID = "3f1d2a9c-5c1e-4c3b-8f0a-6a2b9d4e7c55";
    private static final String GROUP_ID = "b2c4e6f8-1a3b-4c5d-8e9f-0a1b2c3d4e5f";

    /**
     * Saves the user before any activity is built, because the screens read the stored user info
     * while they are being created.
     */
    @Before
    public void setUp() {
        UserInfo user = new UserInfo();
        user.UserId = UUID.fromString(USER_ID);
        user.FirstName = "Ann";
        user.LastName = "Lee";
        SharedPreferenceHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    private static Intent detailsIntent(Class<?> activity) {
        // Both details activities read the referral id from this extra key, so both tests build
        // their intents with this one helper.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("referral_ID_Details", REFERRAL_ID);
    }

    @Test
    public void leadDetailsShowsTheDetailsPageAndAddsTheGroupPage() {
        LeadsDetailsActivity activity = Robolectric.buildActivity(LeadsDetailsActivity.class, detailsIntent(LeadsDetailsActivity.class)).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.lead_details_vp);
        // Page 0 of the adapter's fragment list holds the details fragment from the start, before
        // any other page is added.
        Fragment details = activity.viewPagerAdapter.fragList.get(0);
        assertTrue(details instanceof LeadsDetailFragment);
        assertTrue(details.isAdded());
        // With only the details page present, the tab layout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout).getVisibility());

        // Resetting the adapter with the Awarded status and a group id adds a second page, the
        // group page, and it also makes the tabs visible.
        activity.resetAdapterAndTabs(Enums.ReferralStatus.Awarded, GROUP_ID, "Bo Chan");
        // Moving the pager to page 1 and then idling is what attaches the group fragment, so
        // isAdded and getView can be checked afterwards.
        pager.setCurrentItem(1);
        idle();
        Fragment group = activity.viewPagerAdapter.fragList.get(1);
        assertTrue(group instanceof LeadDetailsGroupFragment);
        assertTrue(group.isAdded());
        assertNotNull(group.getView().findViewById(R.id.fab));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tablayout).getVisibility());
    }

    @Test
    public void referralDashboardPagesShowTheLoadedReferral() {
        ReferralDetailsActivity activity = Robolectric.buildActivity(ReferralDetailsActivity.class, detailsIntent(ReferralDetailsActivity.class)).setup().get();
        idle();
        // The payload is parsed with the app's own Gson, so both date forms in it (with and
        // without a trailing zone) are read the same way the screens read them.
        ReferralDetailsWrapper dashboard = ApiBuilder.gson.fromJson("{\"Referral\":{\"ReferralId\":\"" + REFERRAL_ID + "\","
                + "\"ReferralType\":\"2\",\"ReferralStatus\":\"1\",\"SenderUserId\":\"" + USER_ID + "\",\"SenderFirstName\":\"Ann\","
                + "\"City\":\"Austin\",\"ReferralMessage\":\"Buyer moving to Austin\",\"CanRespondToReferral\":true,"
                + "\"DateCreated\":\"2020-01-02T03:04:05.123Z\",\"Responses\":[{\"UserId\":\"" + UUID.randomUUID() + "\","
                + "\"FirstName\":\"Bo\",\"Status\":1,\"Message\":\"Happy to help\",\"DateUpdated\":\"2020-01-03T03:04:05.123Z\"}]},"
                + "\"ReferralStatusUpdates\":[{\"UserId\":\"" + USER_ID + "\",\"ReferralStatus\":\"7\",\"Message\":\"Signed\","
                + "\"DateCreated\":\"2020-01-04T03:04:05.123\"}],\"ReferralMetadata\":{\"PropertyListPrice\":500000}}", ReferralDetailsWrapper.class);

        ReferralInfoFragment info = ReferralInfoFragment.newInstance(REFERRAL_ID, dashboard.Referral);
        // The callback is set before the fragment is added, so it is already in place when the
        // fragment's views are built.
        info.callback = activity;
        ReferralStatusFragment status = ReferralStatusFragment.newInstance(REFERRAL_ID, dashboard.ReferralStatusUpdates, dashboard.ReferralMetadata);
        ReferralResponseFragment responses = ReferralResponseFragment.newInstance(REFERRAL_ID, dashboard.Referral.Responses);
        List<Integer> selected = new ArrayList<>();
        // Records each position the response list reports. The final assertion expects only the
        // single tap on row 0.
        responses.selectResponseListener = (view, position) -> selected.add(position);
        // commitNow attaches all three fragments at once, so each one has its view when the
        // transaction returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, info).add(android.R.id.content, status).add(android.R.id.content, responses).commitNow();
        idle();

        RecyclerView infoList = info.getView().findViewById(R.id.lead_details_recycler_view);
        assertEquals(2, infoList.getAdapter().getItemCount());  // the referral and its one response
        RecyclerView statusList = status.getView().findViewById(R.id.referral_status_recycler_view);
        assertEquals(2, statusList.getAdapter().getItemCount());  // closing details and one update

        // Tapping the update button is expected to start the status creation screen, which is read
        // from the shadow's queue of started activities.
        status.getView().findViewById(R.id.update_status_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateReferralStatusActivity.class.getName(), started.getComponent().getClassName());

        row(responses.getView().findViewById(R.id.referral_response_recycler_view), 0).findViewById(R.id.select_btn).performClick();
        assertEquals(Arrays.asList(0), selected);
    }

    @Test
    public void myLeadsHasIncomingAndOutgoingPages() {
        MyLeadsActivity activity = Robolectric.buildActivity(MyLeadsActivity.class).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager has two pages, incoming and outgoing, and both are MyLeadsFragment.
        assertEquals(2, pager.getAdapter().getCount());
        for (int page = 0; page < 2; page++) {
            Fragment fragment = page(pager, page);
            assertTrue(fragment instanceof MyLeadsFragment);
        }
        pager.setCurrentItem(1);
        idle();
        MyLeadsFragment outgoing = page(pager, 1);
        assertNotNull(outgoing.getView().findViewById(R.id.my_leads_search_view));
        // reloadLeads runs against a backend that has no leads. The test passes as long as this
        // load and the idle after it leave the page without throwing.
        outgoing.reloadLeads();
        idle();
    }

    @Test
    public void filterAppliesAnEditedCopyOfTheCriteria() {
        // Two groups, both selected at the start, as the assertion on current shows.
        List<Group> groups = new ArrayList<>(Arrays.asList(new Group(Enums.NewsFeedType.Group, "Public"), new Group(Enums.NewsFeedType.Firm, "Team A")));
        LeadsCriteria current = new LeadsCriteria(groups);
        List<LeadsCriteria> applied = new ArrayList<>();
        // A one-element array lets the anonymous listener count calls to filterFragmentFinished.
        int[] finished = {0};

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LeadsFilterFragment filter = LeadsFilterFragment.newInstance(current);
        filter.setFragmentCallback(new LeadsFilterFragment.FilterFragmentFinishedListener() {
            @Override
            public void applyFilterWithNewCriteria(LeadsCriteria leadsCriteria) {
                applied.add(leadsCriteria);
            }

            @Override
            public void filterFragmentFinished() {
                finished[0]++;
            }
        });
        filter.show(host.getSupportFragmentManager(), "leads_filter");
        idle();

        View sheet = filter.getView();
        sheet.findViewById(R.id.lead_type_buyer_need).performClick();
        sheet.findViewById(R.id.sort_by_location).performClick();
        LinearLayout groupBoxes = sheet.findViewById(R.id.groups_checkbox_container);
        assertEquals(2, groupBoxes.getChildCount());
        ((CheckBox) groupBoxes.getChildAt(1)).setChecked(false);
        sheet.findViewById(R.id.apply_filter_button).performClick();
        idle();

        // Applying once must produce exactly one call with the new criteria.
        assertEquals(1, applied.size());
        LeadsCriteria edited = applied.get(0);
        assertEquals(Enums.LeadType.BuyerNeed, edited.SearchLeadType);
        assertEquals(Enums.LeadSortBy.Location, edited.SearchSortBy);
        assertFalse(edited.firmGroupList.get(1).isSelected);
        // The criteria in use are untouched, so the change is seen as one.
        assertTrue(current.firmGroupList.get(1).isSelected);
        assertEquals(Enums.LeadType.All, current.SearchLeadType);
        assertTrue(current.isDifferent(edited));
        // Closing the sheet after applying reports that the filter finished exactly once.
        assertEquals(1, finished[0]);
    }
}
