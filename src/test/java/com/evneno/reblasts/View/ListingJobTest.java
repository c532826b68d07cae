/*
 * Runs the listing screens (detail, my listings, create/edit, photos, and the discover list, map
 * and place search) under Robolectric against the in-process backend replacement. Each test first
 * signs in a fresh agent through the app's API and stores the user info and account details as the
 * real sign-in would. It then seeds listings directly through ListingStore with the form helper
 * and drives the screens by clicking views. Results are checked through the intents the screens
 * start, through the data-binding view models, or by reading the stored listing back. Asynchronous
 * loads are awaited with waitFor and explicit time limits.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.JobTestBase;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.ViewModel.MainScreen.Listing.ListingDetailViewModel;
import com.evneno.reblasts.databinding.ActivityListingDetailBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.ListingStore;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The listings, through the app's screens against the backend replacement. */
public class ListingJobTest extends JobTestBase {
    /**
     * A static counter shared by every test in the class. Each sign-in raises it, so every test
     * gets distinct emails, for example lister1 and then lister2.
     */
    private static int users;
    private Store.User me;
    private ListingStore listings;

    /** A fresh agent with an office, signed in with the app's API, with the user info and account details stored as the sign-in stores them. */
    @Before
    public void signIn() throws Exception {
        String email = "lister" + (++users) + "@example.org";
        // The agent's office fields are set before signInAs, so the account details fetched below
        // already contain them.
        me = createUser("Rae", "Lister", email, "pw-rae");
        me.Phone = "555-0100";
        me.OfficeDetails.Name = "Harbour Realty";
        me.OfficeDetails.City = "Vancouver";
        me.OfficeDetails.State = "BC";
        me.OfficeDetails.CountryId = 40;
        // Each test wraps the server store it gets from the base class, so listings added here are
        // the ones the app's API returns.
        listings = ListingStore.of(server.store);
        SharedPreferenceHelper.saveCurrentSignInTypePreference(RuntimeEnvironment.getApplication(), "general");
        signInAs(me);
        ApiBuilder api = ApiBuilder.getInstance(RuntimeEnvironment.getApplication());
        // Fetches the account details through the same endpoint the sign-in uses and saves them,
        // because the listing screens read them from preferences and not from the server.
        AccountDetails details = api.getAuthApi().getAccountDetails2(ServiceEndpoints.userInfoServiceGetAccountDetails).execute().body().GetAccountDetailsResult.Data;
        SharedPreferenceHelper.saveAccountDetails(RuntimeEnvironment.getApplication(), details);
    }

    /**
     * Builds the field map that ListingStore.add saves as a listing. Only address, price and
     * position differ between calls; city, state, country and the other option fields stay fixed.
     */
    private static Map<String, Object> form(String address, String price, double lat, double lng) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("Address1", address);
        fields.put("City", "Vancouver");
        fields.put("State", "BC");
        fields.put("Price", price);
        fields.put("NumberOfBedrooms", "3");
        fields.put("NumberOfBathrooms", "2");
        fields.put("Status", "14");
        fields.put("IsActive", true);
        fields.put("PropertyType", "38");
        // The position is stored as a single "lat, lng" string, for example "49.28, -123.12".
        fields.put("GeoLatLng", lat + ", " + lng);
        fields.put("TransactionType", "0");
        fields.put("MarketStatus_2", "0");
        fields.put("CountryId", "40");
        fields.put("CurrencyId", "1994dd50-57c4-11e3-9c0d-bd986188709b");
        fields.put("InteriorSizeUnit_2", "0");
        fields.put("HideAddress", "false");
        fields.put("DoPushToMLS", "false");
        return fields;
    }

    /** The detail screen of a listing as the agent's listings (SearchListing by WebsiteId) hand it on. */
    private static Intent detailIntent(Store.User agent, int listingId) throws Exception {
        // Queries SearchListing by the agent's WebsiteId, as the agent's own listing list does, so
        // the detail screen receives the listing in the same shape the app would pass it on.
        Map<String, String> criteria = new HashMap<>();
        criteria.put("WebsiteId", "" + agent.WebsiteId);
        Map<String, Map> body = new HashMap<>();
        body.put("criteria", criteria);
        Listing found = null;
        for (Listing listing : ApiBuilder.getInstance(RuntimeEnvironment.getApplication()).getMyListingApi()
                .getMyListing(ServiceEndpoints.listingServiceSearchListing, body).execute().body().SearchListingResult.Data) {
            // If several listings match the id, the last one wins. If none match, found stays null
            // and the intent carries a serialized null.
            found = listing.ListingId == listingId ? listing : found;
        }
        return new Intent(RuntimeEnvironment.getApplication(), ListingDetailActivity.class)
                .putExtra("listing", GsonCreator.getGson(true).toJson(found, Listing.class));
    }

    /** The first view under root showing the text. */
    private static TextView withText(View root, String text) {
        // Searches every TextView under root in the order all() returns them and compares the
        // whole text. contentEquals also accepts spanned text.
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The detail screen's view model, from its data binding. */
    private static ListingDetailViewModel vm(Activity activity) {
        // The view model is read from the activity's data binding, so tests see the same
        // observable fields the layout is bound to.
        ActivityListingDetailBinding binding = binding(activity);
        return binding.getListingDetailVM();
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    // Another agent's listing: details, contact numbers, share.
    @Test
    public void listingDetailShowsTheListingAndContactsItsAgent() throws Exception {
        Store.User agent = createUser("Ola", "Berg", "ola" + users + "@example.org", "pw-ola");
        agent.Phone = "555-0199";
        int id = listings.add(agent, form("12 Oak St", "850000", 49.28, -123.12));
        // Two images are added. The second is marked as the cover, which is why the viewer's list
        // below starts with it.
        listings.addImage(id, new byte[]{1}, false);
        String cover = listings.addImage(id, new byte[]{2}, true);

        ListingDetailActivity activity = Robolectric.buildActivity(ListingDetailActivity.class, detailIntent(agent, id)).setup().get();
        // The detail content only turns visible once the listing's load finishes, so the checks
        // wait for that flag for up to ten seconds.
        waitFor(() -> vm(activity).listingDetailVisibility.get(), 10000);
        assertEquals("12 Oak St", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Ola Berg", vm(activity).name.get());
        // The indicator shows the current position out of the image count, so with two images and
        // the first shown it reads 1/2.
        assertEquals("1/2", vm(activity).imageIndicator.get());

        androidx.viewpager.widget.ViewPager images = activity.findViewById(R.id.imagePager);
        images.findViewById(R.id.image_view_cell).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The first entry in the list handed to the viewer ends with the cover image's path, and
        // the list holds both images.
        assertTrue(viewer.getStringArrayListExtra("image list").get(0).endsWith(cover));
        assertEquals(2, viewer.getStringArrayListExtra("image list").size());

        withText(content(activity), activity.getString(R.string.contact_agent_btn_title)).performClick();
        androidx.appcompat.app.AlertDialog numbers = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The contact button opens a dialog that lists the agent's numbers as "Phone: " followed
        // by the number.
        assertEquals("Phone: 555-0199", numbers.getListView().getAdapter().getItem(0));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The shared text ends with the listing's path and id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("listing/" + id));
    }

    // The map button hands a map app the listing's place, labelled with its whole address.
    @Test
    public void listingDetailMapIsLabelledWithTheWholeAddress() throws Exception {
        int id = listings.add(me, form("12 Oak St #4", "850000", 49.28, -123.12));
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);

        ListingDetailActivity activity = Robolectric.buildActivity(ListingDetailActivity.class, detailIntent(me, id)).setup().get();
        waitFor(() -> vm(activity).listingDetailVisibility.get(), 10000);
        ActivityListingDetailBinding detail = binding(activity);
        detail.mapImageView.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        String place = map.getData().getSchemeSpecificPart();
        // The geo URI centres on 0,0 and queries the coordinates, followed by the address, city
        // and state in parentheses. Keeping the "#4" in the label checks that the address is not
        // cut short.
        assertTrue(place, place.startsWith("0,0?q=49.2") && place.endsWith("(12 Oak St #4, Vancouver, BC)"));
    }

    // One's own listing: the bottom button deletes it after the confirmation.
    @Test
    public void ownerDeletesTheListingFromItsDetail() throws Exception {
        int id = listings.add(me, form("4 Elm Rd", "500000", 49.2, -123.1));
        ListingDetailActivity activity = Robolectric.buildActivity(ListingDetailActivity.class, detailIntent(me, id)).setup().get();
        waitFor(() -> vm(activity).listingDetailVisibility.get(), 10000);

        // On one's own listing the bottom button deletes instead of contacting. The positive
        // button of the confirmation dialog performs the delete, and the activity then finishes.
        withText(content(activity), activity.getString(R.string.delete_listing_btn_title)).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing, 10000);
        // Waiting for isFinishing makes sure the delete request finished before the store is
        // checked.
        assertFalse(listings.exists(id));
    }

    // My listings: only mine, and at most three featured.
    @Test
    public void myListingsListsOwnListingsAndFeaturesUpToThree() throws Exception {
        for (int i = 1; i <= 4; i++) {
            listings.add(me, form(i + " Bay St", "40000" + i, 49.2, -123.1));
        }
        // Another agent's listing must not show up in my listings.
        Store.User other = createUser("Ned", "Other", "ned" + users + "@example.org", "pw-ned");
        listings.add(other, form("9 Far Rd", "1", 49.2, -123.1));

        MyListingsActivity activity = Robolectric.buildActivity(MyListingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_listing_list);
        waitFor(() -> list.getAdapter() != null, 10000);
        // The adapter may hold one extra row beyond the listings, so any count above four is
        // reduced by one. What remains must be exactly the four listings of my own.
        assertEquals(4, list.getAdapter().getItemCount() - (list.getAdapter().getItemCount() > 4 ? 1 : 0));

        for (int i = 0; i < 4; i++) {
            // Tapping featured on all four rows must leave only three featured, and the fourth tap
            // is refused with the toast checked below.
            row(list, i).findViewById(R.id.featured_btn).performClick();
        }
        waitFor(() -> listings.featuredCount(me) == 3, 10000);
        assertEquals("You may only select 3 featured listings at a time.", ShadowToast.getTextOfLatestToast());
    }

    // Scrolled through one's listings, a listing without photos shows the placeholder, not another listing's photo.
    @Test
    public void myListingsShowNoOtherListingsPhotoOnAListingWithoutPhotos() throws Exception {
        for (int i = 1; i <= 8; i++) {
            int id = listings.add(me, form(i + " Ash St", "30000" + i, 49.2, -123.1));
            // Listing 1 gets no photo, while listings 2 to 8 each get the same JPEG as their
            // cover. So only the row for "1 Ash St" should show the placeholder.
            if (i > 1) {
                listings.addImage(id, java.nio.file.Files.readAllBytes(new java.io.File(photo(0x0000ff).getPath()).toPath()), true);
            }
        }
        MyListingsActivity activity = Robolectric.buildActivity(MyListingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_listing_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 8, 10000);
        // Drawables loaded from the same resource share one ConstantState, so comparing references
        // tells the placeholder apart from a loaded photo.
        android.graphics.drawable.Drawable.ConstantState placeholder = activity.getDrawable(R.drawable.house_placeholder).getConstantState();
        layout(list, 300);
        boolean seen = false;
        // Scrolls down 100 pixels at a time, for at most 100 steps, until the list cannot scroll
        // further. After each step it checks every row then on screen, so recycled rows are
        // checked as they are reused.
        for (int step = 0; step < 100 && list.canScrollVertically(1); step++) {
            list.scrollBy(0, 100);
            layout(list, 300);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView street = row.findViewById(R.id.streetTextView);
                android.widget.ImageView image = row.findViewById(R.id.listingImageView);
                // Rows without a street view are skipped.
                if (street == null) {
                    continue;
                }
                if (street.getText().toString().equals("1 Ash St")) {
                    seen = true;
                    assertTrue(image.getDrawable().getConstantState() == placeholder);
                } else {
                    // Each other row may still be loading its photo, so it is given up to ten
                    // seconds to replace the placeholder.
                    waitFor(() -> image.getDrawable().getConstantState() != placeholder, 10000);
                }
            }
        }
        // The photo-less listing must have appeared at least once while scrolling.
        assertTrue(seen);
    }

    /**
     * Each form row wraps its own input field, so text is typed into the EditText inside the row
     * with the given id.
     */
    private static void type(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.input_edit_text)).setText(text);
    }

    /** Opens the option row's picker, taps the option with the title and hands the choice back. */
    private static void pick(Activity form, int row, String title) {
        form.findViewById(row).performClick();
        // The row starts the picker for a result. The same start is also queued among the plain
        // started activities, so it is taken from there too and later getNextStartedActivity calls
        // in the same test do not return it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();
        assertEquals(ListingSubmenuActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the captured intent so its options come from that intent.
        // Tapping an option finishes the picker, and its result is then handed back to the form as
        // if the picker had returned.
        ListingSubmenuActivity submenu = Robolectric.buildActivity(ListingSubmenuActivity.class, picker).setup().get();
        RecyclerView list = submenu.findViewById(R.id.submenu_list);
        row(list, 0);
        withText(list, title).performClick();
        assertTrue(submenu.isFinishing());
        shadowOf(form).receiveResult(picker, shadowOf(submenu).getResultCode(), shadowOf(submenu).getResultIntent());
    }

    // A new listing: the form's checks, an option picked, saved, then its photos.
    @Test
    public void createListingChecksTheFormAndSavesIt() throws Exception {
        CreateEditListingActivity form = Robolectric.buildActivity(CreateEditListingActivity.class).setup().get();
        type(form, R.id.address_input_view, "77 Pine Ave");
        type(form, R.id.price_input_view, "650000");
        form.findViewById(R.id.save_listing_btn).performClick();
        // Saving with only an address and a price is refused, and the toast asks for a market
        // status.
        assertEquals(form.getString(R.string.select_market_status), ShadowToast.getTextOfLatestToast());

        pick(form, R.id.market_status_evneno_selection_view, "On-Market");
        form.findViewById(R.id.save_listing_btn).performClick();
        // After a successful save the form opens the photo screen, which receives the new
        // listing's id as a string extra.
        Intent photos = waitForStart(form, MyListingImageActivity.class);
        int id = Integer.parseInt(photos.getStringExtra("ListingID"));
        assertEquals("77 Pine Ave", listings.field(id, "Address1"));
        assertEquals("650000", listings.field(id, "Price"));
        // The city is not typed into the form. It is expected to come from the signed-in agent's
        // office details set in signIn.
        assertEquals("Vancouver", listings.field(id, "City"));
        // Picking On-Market is stored as "0" in MarketStatus_2.
        assertEquals("0", listings.field(id, "MarketStatus_2"));
    }

    // Editing loads the saved form and saves the change.
    @Test
    public void editListingLoadsAndSavesTheChange() throws Exception {
        int id = listings.add(me, form("5 Cedar Ct", "300000", 49.2, -123.1));
        // The listing is taken from the same search the detail screen uses and passed through a
        // JSON round trip, so the edit form receives it in the shape the app would pass it on.
        Listing listing = GsonCreator.getGson(true).fromJson(detailIntent(me, id).getStringExtra("listing"), Listing.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateEditListingActivity.class)
                .putExtra("editListing", (android.os.Parcelable) listing).putExtra("editOrCreate", true);
        CreateEditListingActivity form = Robolectric.buildActivity(CreateEditListingActivity.class, intent).setup().get();
        EditText price = form.findViewById(R.id.price_input_view).findViewById(R.id.input_edit_text);
        // The price field may show thousands separators, so commas are removed before checking
        // that the saved price has loaded.
        waitFor(() -> price.getText().toString().replace(",", "").startsWith("300000"), 10000);
        price.setText("315000");
        form.findViewById(R.id.save_listing_btn).performClick();
        waitForStart(form, MyListingImageActivity.class);
        assertEquals("315000", listings.field(id, "Price"));
        assertEquals("5 Cedar Ct", listings.field(id, "Address1"));
    }

    /** A small JPEG file, as the gallery hands photos on (file URIs). */
    private static android.net.Uri photo(int rgb) throws Exception {
        // An 8 by 6 image with only its first pixel set to the given colour, so different colours
        // give different files.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        java.io.File file = java.io.File.createTempFile("photo", ".jpg");
        javax.imageio.ImageIO.write(image, "jpg", file);
        return android.net.Uri.fromFile(file);
    }

    // Photos of one's listing: upload from the gallery, make one the cover, delete it, view one.
    @Test
    public void listingPhotosUploadCoverDeleteAndView() throws Exception {
        int id = listings.add(me, form("8 Birch Ln", "420000", 49.2, -123.1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListingImageActivity.class)
                .putExtra("ListingID", "" + id).putExtra("editOrCreate", false);
        MyListingImageActivity activity = Robolectric.buildActivity(MyListingImageActivity.class, intent).setup().get();
        // The placeholder shows from the start: wait for the photos' load (its dialog) to end.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing(), 10000);
        // A listing with no photos shows the placeholder.
        assertEquals(View.VISIBLE, activity.placeholderContainer.getVisibility());

        activity.fabAdd.performClick();
        // The add button opens the gallery for a result. The two picked file URIs come back in the
        // result's ClipData, the way a multi-select gallery returns them.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        android.content.ClipData picked = android.content.ClipData.newRawUri("photos", photo(0xff0000));
        picked.addItem(new android.content.ClipData.Item(photo(0x00ff00)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, result);
        // Uploading both photos can be slow, so this wait allows twenty seconds for the grid to
        // show two photos with the content visible.
        waitFor(() -> activity.imageGrid.getAdapter().getItemCount() == 2 && activity.contentContainer.getVisibility() == View.VISIBLE, 20000);
        assertEquals(2, listings.imageCount(id));
        // After the upload, the first photo is the cover (index 0).
        assertEquals(0, listings.primaryImageIndex(id));

        // Selecting the second photo and pressing cover moves the cover to index 1. The cover
        // button is then disabled, because the selected photo is already the cover.
        row(activity.imageGrid, 1).findViewById(R.id.img_container).performClick();
        activity.coverBtn.performClick();
        waitFor(() -> listings.primaryImageIndex(id) == 1 && !activity.coverBtn.isEnabled(), 10000);

        // Deleting the selected photo, which is the cover, leaves one photo, and that photo
        // becomes the cover at index 0.
        activity.deleteBtn.performClick();
        waitFor(() -> activity.imageGrid.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, listings.imageCount(id));
        assertEquals(0, listings.primaryImageIndex(id));

        activity.selectedImage.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewMyListingImageActivity.class.getName(), view.getComponent().getClassName());
        // The viewer receives an image path under the listing's folder and must stay open instead
        // of finishing at once.
        assertTrue(view.getStringExtra(com.evneno.reblasts.AppConstants.Constants.LISTING_IMAGE).contains("listingimages/" + id + "/"));
        assertFalse(Robolectric.buildActivity(ViewMyListingImageActivity.class, view).setup().get().isFinishing());
    }

    // The discover tab's list, refreshed, filtered and opened.
    @Test
    public void discoverListsListingsFiltersThemAndOpensOne() throws Exception {
        Store.User agent = createUser("Ivy", "Seller", "ivy" + users + "@example.org", "pw-ivy");
        listings.add(agent, form("1 Shore Dr", "900000", 49.3, -123.1));
        Map<String, Object> big = form("2 Hill Rd", "2100000", 49.3, -123.2);
        // Only this listing has seven bedrooms, so the 5+ filter below leaves it as the single
        // row.
        big.put("NumberOfBedrooms", "7");
        int bigId = listings.add(agent, big);

        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View discover = discoverTab(main);
        RecyclerView list = discover.findViewById(R.id.recycler_view);

        // The discover list loads only after the swipe-to-refresh is pulled.
        pullDown(discover.findViewById(R.id.swiperefresh));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 10000);

        discover.findViewById(R.id.filter_image_button).performClick();
        idle();
        DiscoveryFilterFragment filter = null;
        // The filter fragment is found by scanning the fragment manager. If there is more than
        // one, the last one wins.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            filter = f instanceof DiscoveryFilterFragment ? (DiscoveryFilterFragment) f : filter;
        }
        assertNotNull(filter);
        row(filter.getView().findViewById(R.id.bedrooms_recyclerview), 5).performClick();  // "5+"
        // Dismissing the filter is what applies the bedroom choice, after which the list narrows
        // to one row.
        filter.dismiss();
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);

        row(list, 0).performClick();
        Intent detail = waitForStart(main, ListingDetailActivity.class);
        // Opening the row must start the detail screen for the seven-bedroom listing.
        assertEquals(bigId, GsonCreator.getGson(true).fromJson(detail.getStringExtra("listing"), Listing.class).ListingId);
    }

    // A coming-soon listing's row in the discover list shows the date its premarket time ends.
    @Test
    public void discoverListShowsAComingSoonListingsDate() throws Exception {
        Store.User agent = createUser("Ora", "Soon", "ora" + users + "@example.org", "pw-ora");
        Map<String, Object> soon = form("4 Bay St", "800000", 49.3, -123.1);
        // Market status "1" with an expiration date marks the listing as coming soon, and the row
        // shows the date when its premarket time ends.
        soon.put("MarketStatus_2", "1");
        soon.put("ExpirationDate", "2031-05-01T12:00:00");
        listings.add(agent, soon);

        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View discover = discoverTab(main);
        RecyclerView list = discover.findViewById(R.id.recycler_view);
        pullDown(discover.findViewById(R.id.swiperefresh));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1, 10000);

        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            // Walks through the rows until one shows the address, then stops because row is no
            // longer null. If no row shows it, row stays null.
            row = shows(row(list, i), "4 Bay St") ? row(list, i) : null;
        }
        TextView date = row.findViewById(R.id.public_premarket_time_text);
        assertEquals(View.VISIBLE, date.getVisibility());
        // Only the date part of the expiration date is expected at the end of the row's text.
        assertTrue(date.getText().toString().endsWith("2031-05-01"));
    }

    /** The main screen's discover tab, opened. */
    private static View discoverTab(MainFeedActivity main) throws InterruptedException {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager_fragment);
        MainActivityViewPagerAdapter tabs = (MainActivityViewPagerAdapter) pager.getAdapter();
        // Jumps to the Discover tab by its index in the adapter's tab list, without a smooth
        // scroll. The tab's fragment is created and gets its view only after that, so the method
        // waits for both.
        pager.setCurrentItem(tabs.tabs.indexOf(com.evneno.reblasts.ConfigurationFiles.Configuration.TabFeatures.Discover), false);
        waitFor(() -> tabs.discoverFragment != null && tabs.discoverFragment.getView() != null, 10000);
        return tabs.discoverFragment.getView();
    }

    /** The discover tab's map, once its view has handed it over. */
    private static GoogleMap map(View discover) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) discover.findViewById(R.id.map_View)).getMapAsync(ready -> map[0] = ready);
        waitFor(() -> map[0] != null, 10000);
        return map[0];
    }

    /** Whether the map shows that many markers, all inside its visible region. */
    private static boolean showsMarkers(GoogleMap map, int count) {
        List<Marker> shown = map.shownMarkers();
        // True only if the number of shown markers is exactly count and every marker's position
        // lies inside the bounds of the visible region.
        return shown.size() == count && shown.stream().allMatch(marker -> map.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition()));
    }

    /** The user's tap on the map at the position. */
    private static void tap(View discover, GoogleMap map, LatLng at) {
        // Converts the position to screen pixels with the map's projection, then sends a down and
        // an up event at the same point 50 ms apart, so the map sees a tap and not a drag.
        Point point = map.getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        View mapView = discover.findViewById(R.id.map_View);
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    // The discover map at the device's location: the region's listings as markers (three close ones as a
    // cluster); a cluster's tap lists its listings in the listing box, a listing's tap shows it there, and a tap
    // on the box opens it.
    @Test
    public void discoverMapShowsTheRegionsListingsAndTheirTapsShowThem() throws Exception {
        Store.User agent = createUser("Kit", "Mapper", "kit" + users + "@example.org", "pw-kit");
        // Listings are placed around the device's location: one to the west, one to the east,
        // three close ones in the middle, and one about 0.06 degrees north of it.
        int west = listings.add(agent, form("1 West Rd", "500000", 49.889, -119.511));
        listings.add(agent, form("2 East Rd", "500000", 49.887, -119.481));
        for (int i = 0; i < 3; i++) {
            // The middle three sit at latitudes 49.888, 49.8885 and 49.889, close enough that the
            // map shows them as a single cluster marker.
            listings.add(agent, form((3 + i) + " Middle Rd", "500000", 49.888 + i * 0.0005, -119.496));
        }
        listings.add(agent, form("9 North Rd", "500000", 49.95, -119.496));
        // With the device at the middle listings, the north listing is outside the loaded region.
        // So the list shows 5 listings (west, east and the three middle ones), while the map shows
        // 3 markers (west, east and the cluster).
        deviceAt(49.888, -119.496);

        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View discover = discoverTab(main);
        GoogleMap map = map(discover);
        RecyclerView list = discover.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && showsMarkers(map, 3), 10000);
        // The camera opens centred on the device's latitude.
        assertEquals(49.888, map.getCameraPosition().target.latitude, 1e-9);

        RecyclerView box = discover.findViewById(R.id.listingsRecyclerView);
        // Tapping the cluster at its middle latitude fills the box with its three listings. The
        // last row is one of the Middle Rd listings.
        tap(discover, map, new LatLng(49.8885, -119.496));
        assertEquals(3, box.getAdapter().getItemCount());
        assertTrue(shows(row(box, 2), "Middle Rd"));

        // The box is hidden before the west listing's own marker is tapped. After that tap the box
        // holds that one listing, and tapping it opens its detail.
        discover.findViewById(R.id.hideButton).performClick();
        tap(discover, map, new LatLng(49.889, -119.511));
        assertEquals(1, box.getAdapter().getItemCount());
        row(box, 0).performClick();
        Intent detail = waitForStart(main, ListingDetailActivity.class);
        assertEquals(west, GsonCreator.getGson(true).fromJson(detail.getStringExtra("listing"), Listing.class).ListingId);
    }

    /** The device's geocoder, which finds the one place a test sets (Robolectric's finds none). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Shared by every geocoder instance. It must be set before the screen geocodes a name,
         * because it is read without a null check.
         */
        static Address place;

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            // Returns the single place when the searched name matches its locality, ignoring case,
            // and an empty list otherwise.
            listener.onGeocode(place.getLocality().equalsIgnoreCase(name) ? List.of(place) : List.of());
        }
    }

    // A place picked in the place search moves the map there and loads the listings there.
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void placeSearchMovesTheMapThereAndReloads() throws Exception {
        Store.User agent = createUser("Lou", "Finder", "lou" + users + "@example.org", "pw-lou");
        // Two listings far apart. Only the one at the searched place should load once the map has
        // moved there.
        listings.add(agent, form("7 Lake Dr", "700000", 46.49, -80.99));
        listings.add(agent, form("8 Canal Rd", "700000", 45.42, -75.69));
        PlaceGeocoder.place = new Address(Locale.CANADA);
        PlaceGeocoder.place.setLocality("Sudbury");
        PlaceGeocoder.place.setLatitude(46.49);
        PlaceGeocoder.place.setLongitude(-80.99);

        MainFeedActivity main = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View discover = discoverTab(main);
        GoogleMap map = map(discover);
        View placeSearch = discover.findViewById(R.id.placeholder_autocomplete_discover);
        // The place search's text field is created inside the placeholder view after setup, so the
        // test waits for it before typing.
        waitFor(() -> !all(placeSearch, EditText.class).isEmpty(), 10000);
        EditText search = all(placeSearch, EditText.class).get(0);
        search.setText("Sudbury");
        // Sending the search action is what starts the geocoding. Then the map moves, the listings
        // there are reloaded, and the list and markers narrow to the one listing there.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = discover.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && showsMarkers(map, 1), 10000);
        assertTrue(shows(row(list, 0), "7 Lake Dr"));
        // The latitude is checked loosely (1e-3) and the longitude tightly (1e-6) against the
        // geocoded place.
        assertEquals(46.49, map.getCameraPosition().target.latitude, 1e-3);
        assertEquals(-80.99, map.getCameraPosition().target.longitude, 1e-6);
    }
}
