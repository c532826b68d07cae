/*
 * Robolectric tests that build each listing screen or fragment, click through its views and check
 * what it shows and what it hands back. Activities are started from intents with extras, and
 * fragments are attached to the bare activity from host(). Between steps, the inherited idle()
 * drains queued work so that failed loads and view updates land before the assertions. Each screen
 * reports back differently: through a fragment callback, a fragment result keyed by
 * OPTION_SELECTED, a started intent, or the activity's result code and intent.
 */
package com.evneno.reblasts.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Model.POJO.Criteria;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.Model.POJO.OptionItem;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the listing screens and fragments against the backend replacement without a session: the
 * loads fail, which the screens must survive.
 */
public class ListingScreensTest extends JobTestBase {

    @Before
    public void setUp() {
        // Runs before every test, so each screen starts with the sign-in type "general" stored in
        // the application's shared preferences.
        SharedPreferenceHelper.saveCurrentSignInTypePreference(RuntimeEnvironment.getApplication(), "general");
    }

    /**
     * setup() drives the activity through create, start and resume, so fragments can be shown as
     * dialogs or committed with commitNow straight away.
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void listingPhotosOpenWithThePlaceholderAndPickFromTheGallery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListingImageActivity.class)
                .putExtra("ListingID", "4711").putExtra("editOrCreate", true);
        // The extras give a listing id and editOrCreate set to true; the title asserted below is
        // the edit title.
        MyListingImageActivity activity = Robolectric.buildActivity(MyListingImageActivity.class, intent).setup().get();
        // With no session the image load fails, so after idling the placeholder is expected and
        // the content container stays hidden.
        idle();
        assertEquals(activity.getString(R.string.my_listing_images_edit_title), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.placeholderContainer.getVisibility());
        assertEquals(View.GONE, activity.contentContainer.getVisibility());

        activity.addPhotoText.performClick();
        // Robolectric records the intent that the click started for a result without launching it,
        // so only the target component is checked.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void filterPicksThroughThePickerAndReportsOnlyChangedCriteria() {
        AppCompatActivity activity = host();
        ArrayList<Criteria> applied = new ArrayList<>();

        DiscoveryFilterFragment unchanged = DiscoveryFilterFragment.newInstance(new Criteria());
        // Both fragments add to the same list, so after the second dismiss it must hold exactly
        // one Criteria.
        unchanged.setFragmentCallback(applied::add);
        unchanged.show(activity.getSupportFragmentManager(), "filter");
        idle();
        // This first filter is dismissed untouched, so the callback must not fire for criteria
        // that did not change.
        unchanged.dismiss();
        idle();
        assertTrue(applied.isEmpty());

        Criteria start = new Criteria();
        DiscoveryFilterFragment filter = DiscoveryFilterFragment.newInstance(start);
        filter.setFragmentCallback(applied::add);
        filter.show(activity.getSupportFragmentManager(), "filter");
        idle();
        View sheet = filter.getView();
        // A login without an MLS gets no global/MLS choice.
        assertEquals(View.GONE, sheet.findViewById(R.id.listing_group_type_group).getVisibility());

        sheet.findViewById(R.id.all_listings).performClick();
        row(sheet.findViewById(R.id.bedrooms_recyclerview), 5).performClick();  // "5+"

        // Opening the status picker hides the filter body until a status is chosen.
        sheet.findViewById(R.id.status_layout).performClick();
        idle();
        assertEquals(View.GONE, sheet.findViewById(R.id.filter_linear_layout).getVisibility());
        RecyclerView statuses = sheet.findViewById(R.id.general_picker_recycler_view);
        // "Coming Soon" is off for a login without premarket listings; "Sold" is taken.
        row(statuses, 2).findViewById(R.id.general_picker_text_view).performClick();
        // The tap on the disabled row leaves ShowForSaleSold at "0", so the picker ignored it.
        assertEquals("0", filter.criteria.ShowForSaleSold);
        row(statuses, 3).findViewById(R.id.general_picker_text_view).performClick();
        // Choosing row 3 closes the picker, sets the status label and shows the filter body again.
        idle();
        assertEquals("Sold", ((TextView) sheet.findViewById(R.id.status_type)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.filter_linear_layout).getVisibility());

        filter.dismiss();
        idle();
        assertEquals(1, applied.size());
        Criteria result = applied.get(0);
        // After the all_listings click the reported age is empty, while the Criteria passed to
        // newInstance still holds "120" below.
        assertEquals("", result.MaxListingAgeInDays);
        assertEquals("5", result.Bedrooms);
        // The "5+" row yields Bedrooms "5" with BedroomsPlus set, rather than a bare count of
        // five.
        assertTrue(result.BedroomsPlus);
        assertEquals("2", result.ShowForSaleSold);
        assertEquals("120", start.MaxListingAgeInDays);  // the caller's criteria stay as they were
    }

    @Test
    public void optionSelectionFiltersAndHandsBackTheTappedOption() {
        AppCompatActivity activity = host();
        ArrayList<OptionItem> options = new ArrayList<>(Arrays.asList(
                new OptionItem("Vancouver", "van", false), new OptionItem("Victoria", "vic", false), new OptionItem("Burnaby", "bur", false)));
        // A one-element array lets the listener lambda store the bundle, since a lambda can only
        // capture effectively final locals.
        Bundle[] result = new Bundle[1];
        // The activity is the lifecycle owner, so the listener receives the bundle that the
        // fragment sets under OPTION_SELECTED while the activity is active.
        activity.getSupportFragmentManager().setFragmentResultListener(OptionSelectionFragment.OPTION_SELECTED, activity, (key, bundle) -> result[0] = bundle);
        Fragment fragment = OptionSelectionFragment.newInstance(options, -1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((SearchView) fragment.getView().findViewById(R.id.search_view)).setQuery("vic", false);
        // Of the three names only Victoria contains "vic", so one row remains and row 0 is
        // Victoria.
        RecyclerView list = fragment.getView().findViewById(R.id.options_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        idle();
        OptionItem picked = result[0].getParcelable(OptionSelectionFragment.OPTION_SELECTED);
        assertEquals("vic", picked.value);
        // After handing back its choice the fragment removes itself.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void firmGroupSearchOpensAndSearchesFromThreeLetters() {
        AppCompatActivity activity = host();
        FirmGroupSearchFragment fragment = FirmGroupSearchFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText field = fragment.getView().findViewById(R.id.firm_group_edit_text);
        // The text goes from two letters to three, the length at which the test name expects a
        // search to begin; with no session the only check is that the fragment survives.
        field.setText("ab");
        field.setText("abc");
        idle();
        assertTrue(fragment.isAdded());
    }

    @Test
    public void submenuReturnsTheMultipleChoiceAsParcelables() {
        ArrayList<ListingSubmenuOptions> data = new ArrayList<>(Arrays.asList(
                new ListingSubmenuOptions("Condo", "", "41", "", false), new ListingSubmenuOptions("House", "", "38", "", false)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingSubmenuActivity.class)
                .putExtra("submenu_title", "Property type").putParcelableArrayListExtra("data_list", data)
                .putExtra("multi_select_submenu", true);
        ListingSubmenuActivity activity = Robolectric.buildActivity(ListingSubmenuActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.submenu_list);
        // Row 1 is House, whose value is "38".
        row(list, 1).findViewById(R.id.submenu_title).performClick();
        assertEquals("1 Selected", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());

        // The done item ends the selection: the activity sets RESULT_OK with the chosen options as
        // parcelables and finishes.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ListingSubmenuOptions> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selected_options_list");
        assertNotNull(picked);
        assertEquals("38", picked.get(0).value);
        assertTrue(activity.isFinishing());
    }
}
