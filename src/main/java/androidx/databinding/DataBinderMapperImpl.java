/*
 * Turns a layout resource id plus its inflated root view into the matching data-binding object,
 * and translates in the other direction between layout tags and ids and between binding-variable
 * ids and their names. Only the single-view getDataBinder produces bindings: it switches on the
 * layout id, checks that the root view's tag equals "layout/<layout name>_0", and constructs the
 * binding class for that layout. getLayoutId and convertBrIdToString do plain lookups in two
 * static tables, each held in a nested class that fills its table once in a static initializer.
 * The switch cases, the tag strings they compare against, and the entries of the layout table must
 * stay in step. Each has 33 layouts, and a tag accepted by the switch is the same string that
 * getLayoutId maps back to that layout's id.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.evneno.reblasts.R;
import com.evneno.reblasts.databinding.ActivityAgentProfileBinding;
import com.evneno.reblasts.databinding.ActivityCreateEditMyListingBinding;
import com.evneno.reblasts.databinding.ActivityCreateReblastBinding;
import com.evneno.reblasts.databinding.ActivityGroupSelectionBinding;
import com.evneno.reblasts.databinding.ActivityImageViewerBinding;
import com.evneno.reblasts.databinding.ActivityListingDetailBinding;
import com.evneno.reblasts.databinding.ActivityMainBinding;
import com.evneno.reblasts.databinding.ActivityMyProfileBinding;
import com.evneno.reblasts.databinding.ActivityPushNotificationSettingsBinding;
import com.evneno.reblasts.databinding.ActivityReblastDetailBinding;
import com.evneno.reblasts.databinding.ActivityRegularSignInBinding;
import com.evneno.reblasts.databinding.ActivityRemaxSignInBinding;
import com.evneno.reblasts.databinding.ActivityEvnenoSignInBinding;
import com.evneno.reblasts.databinding.ActivitySignInBinding;
import com.evneno.reblasts.databinding.ActivitySignUpBinding;
import com.evneno.reblasts.databinding.ActivitySsosignInBinding;
import com.evneno.reblasts.databinding.CellCommentBinding;
import com.evneno.reblasts.databinding.CellGroupSelectionBinding;
import com.evneno.reblasts.databinding.CellPushNotificationSettingBinding;
import com.evneno.reblasts.databinding.CellPushNotificationSettingsMasterSwitchBinding;
import com.evneno.reblasts.databinding.CellReblastBinding;
import com.evneno.reblasts.databinding.CellZoomableImageViewBinding;
import com.evneno.reblasts.databinding.ContentReblastDetailBinding;
import com.evneno.reblasts.databinding.FooterLoadingBinding;
import com.evneno.reblasts.databinding.FragmentAboutAgentBinding;
import com.evneno.reblasts.databinding.FragmentAgentListingsBinding;
import com.evneno.reblasts.databinding.FragmentAgentReblastsBinding;
import com.evneno.reblasts.databinding.FragmentDiscoverBinding;
import com.evneno.reblasts.databinding.FragmentDiscoveryFilterBinding;
import com.evneno.reblasts.databinding.FragmentLeadsDetailsGroupsBinding;
import com.evneno.reblasts.databinding.FragmentMainFeedBinding;
import com.evneno.reblasts.databinding.HeaderGroupSelectionBinding;
import com.evneno.reblasts.databinding.NavHeaderMainBinding;

import java.util.HashMap;

/**
 * Package-private and placed in androidx.databinding, so only code in that package can create or
 * call it. It declares no fields, so one instance can serve any number of calls, and the lookup
 * tables it reads are static and shared.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to initialise, because all lookup state lives in the static holder classes below.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Each layout is handled the same way, as this trace shows. For layoutId R.layout.cell_comment
   * and a root tag of "layout/cell_comment_0", it returns a new CellCommentBinding. A null tag
   * throws RuntimeException. Any other tag, such as "layout/cell_comment_1", throws
   * IllegalArgumentException. A layoutId that matches no case skips the switch and returns null.
   * So null means the layout is unknown, while an exception means the layout is known but its root
   * view is wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Case labels must be constant expressions, so every R.layout field used here has to be a
    // compile-time constant int. Two layouts sharing one id would not compile.
    switch(layoutId) {
      case  R.layout.activity_agent_profile: {
        // The tag is read fresh from the view on every call. Nothing is cached, so a view whose
        // tag was changed after inflation is judged by its current tag.
        final Object tag = view.getTag();
        // A missing tag is rejected before any comparison is made. Without this check the message
        // below would only report a tag of "null" instead of saying that the tag is absent.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The string literal is the receiver of equals, so a tag of any other type, such as an
        // Integer, simply fails to match instead of throwing ClassCastException. Only the "_0"
        // variant is accepted, so each layout has exactly one valid tag.
        if ("layout/activity_agent_profile_0".equals(tag)) {
          return new ActivityAgentProfileBinding(component, view);
        }
        // The received tag is joined into the message through its toString, which shows a caller
        // what was actually on the view when it differs from the expected
        // "layout/activity_agent_profile_0".
        throw new IllegalArgumentException("The tag for activity_agent_profile is invalid. Received: " + tag);
      }
      case  R.layout.activity_create_edit_my_listing: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_create_edit_my_listing_0".equals(tag)) {
          return new ActivityCreateEditMyListingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_edit_my_listing is invalid. Received: " + tag);
      }
      case  R.layout.activity_create_reblast: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_create_reblast_0".equals(tag)) {
          return new ActivityCreateReblastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_reblast is invalid. Received: " + tag);
      }
      case  R.layout.activity_group_selection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_group_selection_0".equals(tag)) {
          return new ActivityGroupSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_selection is invalid. Received: " + tag);
      }
      case  R.layout.activity_image_viewer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_image_viewer_0".equals(tag)) {
          return new ActivityImageViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
      }
      case  R.layout.activity_listing_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_listing_detail_0".equals(tag)) {
          return new ActivityListingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_listing_detail is invalid. Received: " + tag);
      }
      // This case follows the same null-check, tag-check, construct sequence as all the others. A
      // new layout needs an import, a case in this shape, and a matching table entry.
      case  R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_profile: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_profile_0".equals(tag)) {
          return new ActivityMyProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
      }
      case  R.layout.activity_push_notification_settings: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_push_notification_settings_0".equals(tag)) {
          return new ActivityPushNotificationSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_settings is invalid. Received: " + tag);
      }
      case  R.layout.activity_reblast_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reblast_detail_0".equals(tag)) {
          return new ActivityReblastDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reblast_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_regular_sign_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_regular_sign_in_0".equals(tag)) {
          return new ActivityRegularSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regular_sign_in is invalid. Received: " + tag);
      }
      case  R.layout.activity_remax_sign_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_remax_sign_in_0".equals(tag)) {
          return new ActivityRemaxSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remax_sign_in is invalid. Received: " + tag);
      }
      case  R.layout.activity_evneno_sign_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_evneno_sign_in_0".equals(tag)) {
          return new ActivityEvnenoSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evneno_sign_in is invalid. Received: " + tag);
      }
      case  R.layout.activity_sign_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  R.layout.activity_sign_up: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      // The layout name and its tag keep the single-word "ssosign" spelling. The tag literal here
      // and the key in InnerLayoutIdLookup must be spelled identically, or getLayoutId and this
      // method will disagree.
      case  R.layout.activity_ssosign_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ssosign_in_0".equals(tag)) {
          return new ActivitySsosignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ssosign_in is invalid. Received: " + tag);
      }
      case  R.layout.cell_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_comment_0".equals(tag)) {
          return new CellCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_comment is invalid. Received: " + tag);
      }
      case  R.layout.cell_group_selection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_group_selection_0".equals(tag)) {
          return new CellGroupSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_group_selection is invalid. Received: " + tag);
      }
      case  R.layout.cell_push_notification_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_push_notification_setting_0".equals(tag)) {
          return new CellPushNotificationSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_push_notification_setting is invalid. Received: " + tag);
      }
      // This is the longest tag string in the mapper. The comparison is exact, so the tag must
      // match in full, including the "_0" suffix, for the binding to be built.
      case  R.layout.cell_push_notification_settings_master_switch: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_push_notification_settings_master_switch_0".equals(tag)) {
          return new CellPushNotificationSettingsMasterSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_push_notification_settings_master_switch is invalid. Received: " + tag);
      }
      case  R.layout.cell_reblast: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_reblast_0".equals(tag)) {
          return new CellReblastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_reblast is invalid. Received: " + tag);
      }
      case  R.layout.cell_zoomable_image_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cell_zoomable_image_view_0".equals(tag)) {
          return new CellZoomableImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_zoomable_image_view is invalid. Received: " + tag);
      }
      case  R.layout.content_reblast_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/content_reblast_detail_0".equals(tag)) {
          return new ContentReblastDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_reblast_detail is invalid. Received: " + tag);
      }
      // The binding is built from the view passed in, with no check that the view was inflated
      // from this layout. The tag is the only guard that the view and the layoutId belong
      // together.
      case  R.layout.footer_loading: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/footer_loading_0".equals(tag)) {
          return new FooterLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_loading is invalid. Received: " + tag);
      }
      case  R.layout.fragment_about_agent: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_about_agent_0".equals(tag)) {
          return new FragmentAboutAgentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_agent is invalid. Received: " + tag);
      }
      case  R.layout.fragment_agent_listings: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_agent_listings_0".equals(tag)) {
          return new FragmentAgentListingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agent_listings is invalid. Received: " + tag);
      }
      case  R.layout.fragment_agent_reblasts: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_agent_reblasts_0".equals(tag)) {
          return new FragmentAgentReblastsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agent_reblasts is invalid. Received: " + tag);
      }
      case  R.layout.fragment_discover: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  R.layout.fragment_discovery_filter: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_discovery_filter_0".equals(tag)) {
          return new FragmentDiscoveryFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery_filter is invalid. Received: " + tag);
      }
      case  R.layout.fragment_leads_details_groups: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_leads_details_groups_0".equals(tag)) {
          return new FragmentLeadsDetailsGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leads_details_groups is invalid. Received: " + tag);
      }
      case  R.layout.fragment_main_feed: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_main_feed_0".equals(tag)) {
          return new FragmentMainFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_feed is invalid. Received: " + tag);
      }
      case  R.layout.header_group_selection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_group_selection_0".equals(tag)) {
          return new HeaderGroupSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_group_selection is invalid. Received: " + tag);
      }
      // This is the last of the 33 cases. It keeps the pattern of returning on a match and
      // throwing otherwise, so no case falls through into the next one.
      case  R.layout.nav_header_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nav_header_main_0".equals(tag)) {
          return new NavHeaderMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the cases, for example a layout that has no
    // data-binding root. Callers must treat null as "not handled by this mapper".
    return null;
  }

  /**
   * This overload always returns null. Binding a group of root views for any layout listed here
   * therefore yields no binding from this mapper, whatever the layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a tag back to its layout id, with 0 as the single "not found" result. For example,
   * "layout/footer_loading_0" gives R.layout.footer_loading. "layout/footer_loading_1", an empty
   * string and null all give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what makes a null tag produce 0 rather
    // than a lookup under the null key.
    if (tag == null) {
      return 0;
    }
    // The result is kept as a boxed Integer so that a missing key, which HashMap returns as null,
    // can be tested before unboxing. Unboxing it straight into an int would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so ids outside 0 to 23 yield null rather than
   * an exception. For example, 7 gives "reblastCellVM" and 24 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No bounds or null handling is needed for the int key, because the lookup itself covers
    // unknown ids, and null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The table is held in its own nested class so that the JVM builds it the first time sKeys is
   * touched, and not when the mapper loads. Class initialisation runs once and is synchronised by
   * the JVM, so concurrent first calls see a fully filled array.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 24 matches the 24 entries, keyed 0 through 23. It is only a sizing
     * hint, and further puts would grow the array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 is "_all", which data binding uses to mean that every property changed. The remaining
      // keys run densely upward from 1, each with a distinct name.
      sKeys.put(0, "_all");
      // Each key must equal the id assigned to that variable name in the binding-resource ids used
      // by the binding classes. A mismatch would make convertBrIdToString report the wrong
      // variable name for an id.
      sKeys.put(1, "signUpVM");
      sKeys.put(2, "newsFeedFragmentVM");
      sKeys.put(3, "pushNotificationCellVM");
      sKeys.put(4, "headerGroupButtonVM");
      sKeys.put(5, "groupButtonVM");
      sKeys.put(6, "imageVM");
      sKeys.put(7, "reblastCellVM");
      sKeys.put(8, "listingDetailVM");
      sKeys.put(9, "reblastDetailContentVM");
      sKeys.put(10, "leadDetailsGroupFragmentVM");
      sKeys.put(11, "signInVM");
      sKeys.put(12, "groupSelectionVM");
      sKeys.put(13, "agentProfileVM");
      sKeys.put(14, "commentVM");
      sKeys.put(15, "myProfileViewModel");
      sKeys.put(16, "createReblastVM");
      sKeys.put(17, "masterSwitchVM");
      sKeys.put(18, "mainVM");
      sKeys.put(19, "agentReblastsVM");
      sKeys.put(20, "reblastDetailVM");
      sKeys.put(21, "imageViewerVM");
      sKeys.put(22, "pushNotificationSettingsVM");
      sKeys.put(23, "agentAboutVM");
    }
  }

  /**
   * This holder is lazily initialised, like InnerBrLookup, but keyed by tag string because tags
   * are text. It is read only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 33, HashMap rounds its table up to 64 buckets. With the default
     * 0.75 load factor that gives a resize threshold of 48, so all 33 entries fit without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Insertion order is irrelevant to a HashMap. Each key must be unique, since putting a
      // duplicate key would silently replace the earlier layout id. The fully qualified R here is
      // the same class as the imported R used in the switch.
      sKeys.put("layout/fragment_about_agent_0", com.evneno.reblasts.R.layout.fragment_about_agent);
      sKeys.put("layout/cell_group_selection_0", com.evneno.reblasts.R.layout.cell_group_selection);
      sKeys.put("layout/activity_sign_in_0", com.evneno.reblasts.R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", com.evneno.reblasts.R.layout.activity_sign_up);
      sKeys.put("layout/activity_evneno_sign_in_0", com.evneno.reblasts.R.layout.activity_evneno_sign_in);
      sKeys.put("layout/footer_loading_0", com.evneno.reblasts.R.layout.footer_loading);
      sKeys.put("layout/cell_zoomable_image_view_0", com.evneno.reblasts.R.layout.cell_zoomable_image_view);
      sKeys.put("layout/activity_create_reblast_0", com.evneno.reblasts.R.layout.activity_create_reblast);
      sKeys.put("layout/fragment_main_feed_0", com.evneno.reblasts.R.layout.fragment_main_feed);
      sKeys.put("layout/activity_agent_profile_0", com.evneno.reblasts.R.layout.activity_agent_profile);
      sKeys.put("layout/nav_header_main_0", com.evneno.reblasts.R.layout.nav_header_main);
      sKeys.put("layout/cell_comment_0", com.evneno.reblasts.R.layout.cell_comment);
      sKeys.put("layout/activity_reblast_detail_0", com.evneno.reblasts.R.layout.activity_reblast_detail);
      sKeys.put("layout/activity_my_profile_0", com.evneno.reblasts.R.layout.activity_my_profile);
      sKeys.put("layout/activity_remax_sign_in_0", com.evneno.reblasts.R.layout.activity_remax_sign_in);
      sKeys.put("layout/content_reblast_detail_0", com.evneno.reblasts.R.layout.content_reblast_detail);
      sKeys.put("layout/fragment_leads_details_groups_0", com.evneno.reblasts.R.layout.fragment_leads_details_groups);
      sKeys.put("layout/activity_main_0", com.evneno.reblasts.R.layout.activity_main);
      sKeys.put("layout/activity_image_viewer_0", com.evneno.reblasts.R.layout.activity_image_viewer);
      sKeys.put("layout/fragment_discovery_filter_0", com.evneno.reblasts.R.layout.fragment_discovery_filter);
      sKeys.put("layout/header_group_selection_0", com.evneno.reblasts.R.layout.header_group_selection);
      sKeys.put("layout/cell_push_notification_setting_0", com.evneno.reblasts.R.layout.cell_push_notification_setting);
      sKeys.put("layout/activity_regular_sign_in_0", com.evneno.reblasts.R.layout.activity_regular_sign_in);
      sKeys.put("layout/fragment_agent_reblasts_0", com.evneno.reblasts.R.layout.fragment_agent_reblasts);
      sKeys.put("layout/cell_reblast_0", com.evneno.reblasts.R.layout.cell_reblast);
      sKeys.put("layout/activity_create_edit_my_listing_0", com.evneno.reblasts.R.layout.activity_create_edit_my_listing);
      // This key must match the tag literal checked for R.layout.activity_ssosign_in in
      // getDataBinder. Otherwise a tag that passes there would map to 0 here.
      sKeys.put("layout/activity_ssosign_in_0", com.evneno.reblasts.R.layout.activity_ssosign_in);
      sKeys.put("layout/fragment_discover_0", com.evneno.reblasts.R.layout.fragment_discover);
      sKeys.put("layout/activity_listing_detail_0", com.evneno.reblasts.R.layout.activity_listing_detail);
      sKeys.put("layout/fragment_agent_listings_0", com.evneno.reblasts.R.layout.fragment_agent_listings);
      sKeys.put("layout/activity_group_selection_0", com.evneno.reblasts.R.layout.activity_group_selection);
      sKeys.put("layout/activity_push_notification_settings_0", com.evneno.reblasts.R.layout.activity_push_notification_settings);
      // This is the 33rd entry, so the table covers the same 33 layouts as the switch. A layout
      // added to one but not the other would be bindable by id but unresolvable by tag, or the
      // reverse.
      sKeys.put("layout/cell_push_notification_settings_master_switch_0", com.evneno.reblasts.R.layout.cell_push_notification_settings_master_switch);
    }
  }
}
