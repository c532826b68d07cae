/*
 * Shows a searchable list of submenu options passed in through intent extras, and returns the
 * user's choice as an activity result. In single-select mode, tapping an option finishes at once
 * and returns it under "selected_options". In multi-select mode, taps toggle entries in
 * selectedOptions, a counter shows how many are chosen, and the done menu action returns the list
 * under "selected_options_list". Text typed in the search view drives the adapter's filter. The
 * application's sub-menu-visible flag is set on create and cleared in finish, and every exit path
 * here goes through finish.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Adapters.ListingSubmenuAdapter;
import com.evneno.reblasts.EventListeners.SubMenuItemClickListener;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.GsonCreator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ListingSubmenuActivity extends BaseActivity {

  @BindView(R.id.submenu_list) RecyclerView subMenuList;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  List<ListingSubmenuOptions> dataList;
  ListingSubmenuAdapter listingSubmenuAdapter;
  SearchView searchView;
  TextView selectedCountText;

  boolean isMultiSelectType = false;
  /**
   * Starts empty and is replaced by the caller's list when a multi-select submenu gets
   * "selected_options_list".
   */
  ArrayList<ListingSubmenuOptions> selectedOptions = new ArrayList<>();
  /**
   * Kept in a field so the lambda can unregister itself after its first run.
   */
  ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
  SubMenuItemClickListener itemClickListener;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_listing_submenu);
    // Paired with the reset in finish().
    evnenoApplication.setSubMenuVisible(true);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());
    getSupportActionBar().setTitle(getIntent().getStringExtra("submenu_title"));
    selectedCountText = findViewById(R.id.selected_count);
    dataList = getIntent().getParcelableArrayListExtra("data_list");
    // Without this extra the activity stays in single-select mode.
    if (getIntent().hasExtra("multi_select_submenu")) {
      isMultiSelectType = getIntent().getBooleanExtra("multi_select_submenu", false);
    }
    if (isMultiSelectType) {
      if (getIntent().hasExtra("selected_options_list")) {
        String selectedOptionsListStr = getIntent().getStringExtra("selected_options_list");
        Type listingSubmenuOptionsList = new TypeToken<ArrayList<ListingSubmenuOptions>>() {}.getType();
        // The incoming selection arrives as a JSON string, and the TypeToken keeps the list's
        // element type for Gson. The result goes back as a parcelable list, not as JSON.
        selectedOptions = GsonCreator.getGson(true).fromJson(selectedOptionsListStr, listingSubmenuOptionsList);
      }
    }
    selectedCountText.setVisibility(isMultiSelectType ? View.VISIBLE : View.GONE);
    // The counter is set from the start, so three preselected options show "3 Selected" before any
    // tap.
    selectedCountText.setText(selectedOptions.size() + " Selected");
    setAdapterToList();
    searchView = findViewById(R.id.submenu_searchview);
    searchView.setOnClickListener(v -> {
      searchView.setIconified(false);
    });
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override public boolean onQueryTextChange(String newText) {
        // Every keystroke refilters the adapter. Returning true marks the change as handled.
        listingSubmenuAdapter.getFilter().filter(newText);
        return true;
      }
    });
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Only multi-select needs a done action, because single-select finishes on tap.
    if (isMultiSelectType) {
      getMenuInflater().inflate(R.menu.lead_sub_menu, menu);
      return true;
    } else {
      return super.onCreateOptionsMenu(menu);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (isMultiSelectType) {
      // The done action finishes with the current selection. The call still falls through to the
      // superclass below.
      if (item.getItemId() == R.id.action_done) {
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("selected_options_list", selectedOptions);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.fade_in_submenu, R.anim.slide_out_to_right_submenu);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  public void setAdapterToList() {
    // The listener must exist before the adapter, because the adapter is built with it.
    itemClickListener = (subMenuItem, position, submenuModelData) -> {
      if (isMultiSelectType) {
        boolean exists = false;
        int existinPosition = 0;
        // Options are matched by title, not by identity. For example, with [A, B] selected,
        // tapping B finds it at index 1 and removes it, giving "1 Selected"; tapping C appends it.
        // Two options with equal titles count as one.
        for (int i = 0; i < selectedOptions.size(); i++) {
          ListingSubmenuOptions multiSelectData = selectedOptions.get(i);
          if (multiSelectData.title.equals(submenuModelData.title)) {
            exists = true;
            existinPosition = i;
            break;
          }
        }
        if (exists) {
          selectedOptions.remove(existinPosition);
        } else { // doesn't exist
          selectedOptions.add(submenuModelData);
        }
        selectedCountText.setText(selectedOptions.size() + " Selected");
      } else {
        // Single-select returns the tapped option immediately as a parcelable extra.
        Intent intent = new Intent();
        intent.putExtra("selected_options", submenuModelData);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in_submenu, R.anim.slide_out_to_right_submenu);
      }
    };
    listingSubmenuAdapter = new ListingSubmenuAdapter(this, dataList, itemClickListener, isMultiSelectType);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    subMenuList.setLayoutManager(linearLayoutManager);
    subMenuList.setAdapter(listingSubmenuAdapter);
    // Runs after the first layout. If the last visible row is the last item, for example row 4 of
    // 5 items, the whole list fits on screen and the search view is hidden. Otherwise, in
    // single-select mode, the list scrolls to the preselected option.
    layoutListener = () -> {
      LinearLayoutManager layoutManager = (LinearLayoutManager) subMenuList.getLayoutManager();
      int currVisiblePosition = layoutManager.findLastVisibleItemPosition();
      if (currVisiblePosition == dataList.size() - 1) {
        searchView.setVisibility(View.GONE);
      } else if (!isMultiSelectType) {
        moveToSelectedOption();
      }
      // Removing the listener keeps later layouts, such as those caused by filtering, from hiding
      // the search or scrolling again.
      subMenuList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    };
    subMenuList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  private void moveToSelectedOption() {
    // Scrolls to the first option flagged isSelected. Nothing moves when none is flagged.
    for (int i = 0; i < dataList.size(); i++) {
      if (dataList.get(i).isSelected) {
        subMenuList.scrollToPosition(i);
        break;
      }
    }
  }

  /**
   * Skips the superclass handling and no result is set, so the caller gets Android's default
   * RESULT_CANCELED.
   */
  @Override public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.fade_in_submenu, R.anim.slide_out_to_right_submenu);
  }

  /**
   * Every exit path, whether back, done or a single tap, passes here, so the visible flag is
   * always reset.
   */
  @Override public void finish() {
    evnenoApplication.setSubMenuVisible(false);
    super.finish();
  }

}
