/*
 * Shows the signed-in user's own listings in a pull-to-refresh list and lets the user toggle which
 * ones are featured. onCreate builds four click listeners into one container for MyListingAdapter
 * and then loads the data through getMyListing. getMyListing replaces myListingDataList and
 * recounts numberOfFeaturedListings, which the featured toggle then reads and changes.
 * setFeaturedListing updates the listing and its icon at once, before the server answers, and
 * rolls them back if the call fails. onResume reloads the list only when the application flags an
 * update, keeping the scroll position across the reload.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.MyListingApi;
import com.evneno.reblasts.Adapters.MyListingAdapter;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.EventListeners.ItemClickListenerContainer;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.FeaturedListingServiceResult;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.MyListingServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class MyListingsActivity extends BaseActivity {
  private RecyclerView listingRecyclerView;
  private MyListingAdapter listingAdapter;
  private ItemClickListenerContainer clickListenerContainer;
  private ItemClickListener imageClickListener,
      viewMoreClickListener,
      editItemClickListener,
      featuredItemClickListener;
  private List<Listing> myListingDataList;
  /**
   * Scroll position saved in onResume before a reload; the next successful load applies it once
   * and sets it back to null.
   */
  private Parcelable recyclerState = null;
  private SwipeRefreshLayout refreshLayout;
  /**
   * Count of featured listings in the current data. getMyListing recounts it after each load, and
   * setFeaturedListing adjusts it on each toggle and rollback.
   */
  private int numberOfFeaturedListings;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_listings);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(getString(R.string.my_listing_title));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(view -> onBackPressed());

    FloatingActionButton fabAdd = findViewById(R.id.fab);
    fabAdd.setOnClickListener(
        view -> {
          MixPanelEventType eventType = MixPanelEventType.CreateListing;
          eventType.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);

          MixPanelHelper.getInstance(this).trackEvent(eventType, null);

          Intent newlisting_Intent = new Intent(this, CreateEditListingActivity.class);
          startActivity(newlisting_Intent);
        });

    // Whether the sign-in type allows My Listings decides if the add button shows. The same check
    // is passed to the adapter on each load.
    boolean isAllowMyListings = Configuration.hasMyListingsFeature((Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(this))));
    if(isAllowMyListings) {
      fabAdd.show();
    } else {
      fabAdd.hide();
    }

    listingRecyclerView = findViewById(R.id.my_listing_list);
    listingRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    imageClickListener =
        (view, pos) -> {
          Intent listingDetailIntent = new Intent(this, ListingDetailActivity.class);
          // The listing is sent as JSON, and the "my_listing" flag marks it as the user's own for
          // the detail screen.
          String listingJson = GsonCreator.getGson(true).toJson(myListingDataList.get(pos), Listing.class);
          listingDetailIntent.putExtra("listing", listingJson);
          listingDetailIntent.putExtra("my_listing", true);
          this.startActivity(listingDetailIntent);
        };

    featuredItemClickListener = (view, pos) -> setFeaturedListing(view, pos);

    editItemClickListener =
        (view, pos) -> {
          Intent editListingIntent = new Intent(this, CreateEditListingActivity.class);
          Listing thisListing = myListingDataList.get(pos);
          // An empty or null MLSGroupId becomes "", so the edit screen never gets a null group id.
          if (TextUtils.isEmpty(thisListing.MLSGroupId))
            thisListing.MLSGroupId = "";
          editListingIntent.putExtra("editListing", (Parcelable) thisListing);
          editListingIntent.putExtra("editOrCreate", true);
          startActivity(editListingIntent);
        };
    viewMoreClickListener =
        (view, pos) -> {
          Intent listingDetailIntent = new Intent(this, ListingDetailActivity.class);
          String listingJson = GsonCreator.getGson(true).toJson(myListingDataList.get(pos), Listing.class);
          listingDetailIntent.putExtra("listing", listingJson);
          listingDetailIntent.putExtra("my_listing", true);
          this.startActivity(listingDetailIntent);
        };

    clickListenerContainer = new ItemClickListenerContainer();
    clickListenerContainer.setEditClickListener(editItemClickListener);
    clickListenerContainer.setImageClickListener(imageClickListener);
    clickListenerContainer.setViewMoreClickListener(viewMoreClickListener);
    clickListenerContainer.setFeaturedItemClickListener(featuredItemClickListener);
    refreshLayout = findViewById(R.id.swiperefresh);
    // A pull to refresh calls the same loader as onCreate, which replaces the whole list.
    refreshLayout.setOnRefreshListener(this::getMyListing);

    getMyListing();
    MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.MyListingsTab, null);
  }

  /**
   * Flips IsFeatured for the listing at pos, recolors the tapped view (which must be a
   * FontAwesomeTextView) and updates the counter at once. It then sends the new value to the
   * listing service. If the call fails or reports no success, the callback restores the old state.
   */
  private void setFeaturedListing(View view, int pos) {
    Listing listing = myListingDataList.get(pos);
    final boolean initialIsFeaturedValue = listing.IsFeatured;

    // Only turning a listing on is capped. With 3 featured, tapping an unfeatured listing shows
    // the toast and changes nothing, while tapping a featured one still turns it off and leaves 2.
    if (!initialIsFeaturedValue && numberOfFeaturedListings >= 3) {
      ToastHelper.makeToast(this, "You may only select 3 featured listings at a time.");
      return;
    }

    // The local change comes before the request, so the icon responds right away without waiting
    // for the server.
    listing.IsFeatured = !initialIsFeaturedValue;
    if (initialIsFeaturedValue) {
      ((FontAwesomeTextView) view).setTextColor(getResources().getColor(R.color.my_listing_back_grey));
      numberOfFeaturedListings--;
    } else {
      ((FontAwesomeTextView) view).setTextColor(getResources().getColor(R.color.cta_color_primary));
      numberOfFeaturedListings++;
    }

    MyListingApi loginApi = ApiBuilder.getInstance(this).getMyListingApi();
    Map<String, Object> tempListingMap = new HashMap<>();
    tempListingMap.put("ListingId", listing.ListingId);
    tempListingMap.put("IsFeatured", !initialIsFeaturedValue);
    // The request body has the shape {"listing": {ListingId, IsFeatured, Operation}}, with the new
    // featured value and Operation fixed at 1.
    tempListingMap.put("Operation", 1);
    Map<String, Map> map = new HashMap<>();
    map.put("listing", tempListingMap);

    loginApi.featureListing(ServiceEndpoints.listingServiceFeatureListing, map).enqueue(new Callback<FeaturedListingServiceResult>() {
      @Override
      public void onResponse(@NonNull Call<FeaturedListingServiceResult> call, @NonNull Response<FeaturedListingServiceResult> response) {
          FeaturedListingServiceResult featuredListingServiceResult = response.body();
          assert featuredListingServiceResult != null;
          // The server reported no success, or an error status left no body, so the local change
          // is rolled back.
          if (featuredListingServiceResult == null || !featuredListingServiceResult.SaveListingResult.Success) {
            ToastHelper.makeToast(MyListingsActivity.this, getString(R.string.featured_error));
            resetFeaturedButton();
          }
      }

      @Override
      public void onFailure(@NonNull Call<FeaturedListingServiceResult> call, @NonNull Throwable t) {
          ToastHelper.makeToast(MyListingsActivity.this, getString(R.string.featured_error));
          resetFeaturedButton();
      }

      // Restores the listing's featured state and counter after a failed update
      private void resetFeaturedButton(){
        // Assigns the initial value back to the listing, then branches on it. If it was featured,
        // the earlier decrement is undone and the icon is recolored as featured; otherwise the
        // increment is undone and the icon goes grey.
        if(listing.IsFeatured = initialIsFeaturedValue){
          numberOfFeaturedListings++;
          ((FontAwesomeTextView) view).setTextColor(getResources().getColor(R.color.cta_color_primary));
        } else {
          numberOfFeaturedListings--;
          ((FontAwesomeTextView) view).setTextColor(getResources().getColor(R.color.my_listing_back_grey));
        }
      }
    });
  }

  /**
   * Does nothing when no user info is stored. Otherwise it asks the listing search service for up
   * to 100 of the user's listings, including sold and owner-private ones, under the user's website
   * id. The response then rebuilds the adapter or shows the empty message.
   */
  public void getMyListing() {
    final UserInfo userInfo = StorageHelper.getInstance().getUserInfo(this);
    final Enums.LoginType LoginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(this));

    if (userInfo != null) {
      Map<String, String> tempCriteriaMap = new HashMap<>();
      // Criteria values are all sent as strings, so the image size number and website id are
      // concatenated onto "".
      tempCriteriaMap.put("ImageSize", "" + Enums.ImageSize.Large.getSizeNumber());
      tempCriteriaMap.put("RecordCount","100");
      tempCriteriaMap.put("ShowPrivateViewForOwner","true");
      tempCriteriaMap.put("ShowSold","true");
      tempCriteriaMap.put("WebsiteId", "" + userInfo.WebsiteId);
      Map<String, Map> map = new HashMap<>();
      map.put("criteria", tempCriteriaMap);
      Log.d("Map Values : ",map.toString());

      showProgressDialog();

      MyListingApi myListingApi = ApiBuilder.getInstance(this).getMyListingApi();
      myListingApi.getMyListing(ServiceEndpoints.listingServiceSearchListing, map).enqueue(new Callback<MyListingServiceResult>() {
        @Override
        public void onResponse(@NonNull Call<MyListingServiceResult> call, @NonNull Response<MyListingServiceResult> response) {
            hideProgressDialog();
            // The list is made visible again here, because an earlier empty result may have hidden
            // it.
            refreshLayout.setVisibility(View.VISIBLE);
            try {
              assert response.body() != null;
              myListingDataList = response.body().SearchListingResult.Data;

              // The count starts from zero so a reload does not add to the previous total. For
              // example, 5 listings with 2 featured leave it at 2.
              numberOfFeaturedListings = 0;
              if (myListingDataList != null) {
                for(Listing listing : myListingDataList){
                  if(listing.IsFeatured){
                    numberOfFeaturedListings++;
                  }
                }
              }

              // A new adapter is built on each load, not updated in place, so it always holds the
              // latest list and permission check.
              if (myListingDataList != null && myListingDataList.size() > 0) {
                listingAdapter = new MyListingAdapter(MyListingsActivity.this, myListingDataList, clickListenerContainer, Configuration.hasMyListingsFeature(LoginType));
                listingRecyclerView.setAdapter(listingAdapter);
                try {
                  // The saved position is applied only after the new adapter is set. Any failure
                  // while restoring it is logged without dropping the loaded list.
                  if (recyclerState != null) {
                    listingRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
                    recyclerState = null;
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else {
                // An empty or null list hides the list and shows a message in its place.
                ToastHelper.makeToast(MyListingsActivity.this, getString(R.string.no_listing_msg));
                refreshLayout.setVisibility(View.GONE);
              }

            } catch (Exception e) {
              // A null body or null search result ends up here as an exception, so the user sees
              // the generic error toast.
              e.printStackTrace();
              ToastHelper.makeToast(MyListingsActivity.this, getString(R.string.listing_error_msg));
            }
        }

        @Override
        public void onFailure(@NonNull Call<MyListingServiceResult> call, @NonNull Throwable t) {
            hideProgressDialog();
            Log.e("WebCall MyListing Error", t.toString());
            ToastHelper.makeToast(MyListingsActivity.this, getString(R.string.listing_error_msg));
        }
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is cleared before the reload, so one update triggers only one reload. The scroll
    // position is saved first, so the list returns to the same place.
    if (evnenoApplication.isMyListingUpdated()) {
      evnenoApplication.setMyListingUpdated(false);
      recyclerState = listingRecyclerView.getLayoutManager().onSaveInstanceState();
      getMyListing();
    }
  }


  /**
   * Uses the swipe-refresh spinner as the loading indicator, with no separate dialog.
   */
  private void showProgressDialog() {
      refreshLayout.setRefreshing(true);
  }

  private void hideProgressDialog() {
      refreshLayout.setRefreshing(false);
  }
}
