/*
 * Shows incoming and outgoing leads as two tabs of a pager, each page a MyLeadsFragment of the
 * matching type. Users whose roles include openreferral get a button that opens
 * CreateLeadsActivity, and a successful result reloads the outgoing page. Landing on the screen
 * and switching pages are reported as analytics events. The caller can choose the starting page
 * with the "my_leads_open_type" extra.
 */
package com.evneno.reblasts.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.StorageHelper;

import java.util.List;

public class MyLeadsActivity extends BaseActivity {
  /**
   * Position 0 is incoming and 1 is outgoing. The adapter's getItem and getPageTitle and the
   * analytics listener rely on this same order.
   */
  public static int NUM_PAGES = 2; // 2 pages, incoming and outgoing
  public static int INCOMING_LEADS_INDEX = 0;
  public static int OUTGOING_LEADS_INDEX = 1;
  private ViewPager mPager;
  private MyLeadsFragmentPagerAdapter mPagerAdapter;

  @SuppressLint("RestrictedApi") @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_leads);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("My Leads");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    FloatingActionButton outgoingLeadFab = findViewById(R.id.fab);
    List<String> roles = StorageHelper.getInstance().getUserRoles(this);
    // When roles is null or lacks openreferral, the create button stays hidden.
    if (roles != null && roles.contains(Enums.UserRoles.openreferral.getRoleValue())) {
      outgoingLeadFab.setVisibility(View.VISIBLE);
      outgoingLeadFab.setOnClickListener(fabClickView -> {
        Intent intent = new Intent(MyLeadsActivity.this, CreateLeadsActivity.class);
        startActivityForResult(intent, CreateLeadsActivity.CREATE_LEADS_ACTIVITY);
      });
    } else {
      outgoingLeadFab.setVisibility(View.GONE);
    }

    mPager = findViewById(R.id.viewPager);
    mPagerAdapter = new MyLeadsFragmentPagerAdapter(getSupportFragmentManager());
    mPager.setAdapter(mPagerAdapter);
    mPager.requestFocus();
    PagerSlidingTabStrip pagerSlidingTabStrip = findViewById(R.id.pager_title_strip);
    pagerSlidingTabStrip.setViewPager(mPager);
    MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedMyLeads, null);

    // Initialize analytics listeners
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Any position other than 0 is logged as outgoing.
      @Override public void onPageSelected(int position) {
        if (position == 0) { // incoming leads view
          MixPanelHelper.getInstance(MyLeadsActivity.this).trackEvent(MixPanelEventType.IncomingLeads, null);
        } else { // outgoing leads view
          MixPanelHelper.getInstance(MyLeadsActivity.this).trackEvent(MixPanelEventType.OutgoingLeads, null);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    if (getIntent().hasExtra("my_leads_open_type")) {
      int openType = getIntent().getIntExtra("my_leads_open_type", 0);
      // The extra is used directly as the page index, defaulting to 0. The listener is already
      // registered, so opening on page 1 also logs the outgoing event.
      mPager.setCurrentItem(openType);
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  @Override public boolean onSupportNavigateUp() {
    // The toolbar's up arrow behaves exactly like back.
    onBackPressed();
    return true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == CreateLeadsActivity.CREATE_LEADS_ACTIVITY) {
      if (data != null) {
        boolean isSuccessful = data.getBooleanExtra(CreateLeadsActivity.CREATE_LEADS_SUCCESS, false);
        // instantiateItem returns the fragment already held for the outgoing position, or creates
        // one, so the reload reaches the page the pager shows.
        MyLeadsFragment myLeadsFragment = (MyLeadsFragment) mPager.getAdapter().instantiateItem(mPager, OUTGOING_LEADS_INDEX);
        // Reload only when the create screen reported success.
        if (isSuccessful && myLeadsFragment != null) {
          myLeadsFragment.reloadLeads();
        }
      }
    }
  }

  private class MyLeadsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public MyLeadsFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      // A new fragment is built for each request; the state adapter restores pages it has already
      // saved.
      return MyLeadsFragment.newInstance(position == 0 ? Enums.MyLeadsFragmentType.incoming : Enums.MyLeadsFragmentType.outgoing);
    }

    @Override public int getCount() {
      return NUM_PAGES;
    }

    @Override public CharSequence getPageTitle(int position) {
      return position == 0 ? "Incoming" : "Outgoing";
    }
  }
}
