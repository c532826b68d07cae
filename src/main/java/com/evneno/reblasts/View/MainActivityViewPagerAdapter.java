/*
 * Supplies the main screen's pager with one fragment for each tab enabled in the current
 * configuration, in configuration order. The constructor records the enabled tabs and their count.
 * It also parses the share-file groups JSON to set hasShareFileGroups. getItem maps a position to
 * its tab, creates that tab's fragment on the first request, and afterwards returns the same
 * instance, which the public fields expose to other code. setMissedReblastArray only has an effect
 * if it is called before the news feed fragment is first created.
 */
package com.evneno.reblasts.View;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.ShareFile;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the enabled tabs, which displays NewsFeedFragment, DiscoverFragment, LeadsFragment,
 * InstantMessagingFragment, AgentGroupSearchFragment, SettingsHomeFragment.
 */
@Instrumented
public class MainActivityViewPagerAdapter extends FragmentStatePagerAdapter {
  private UserInfo userInfo;
  private String groups, shareFileGroups;
  /**
   * Stays false when the JSON yields null or an empty list. It becomes true only for a list with
   * at least one entry.
   */
  private boolean hasShareFileGroups = false;
  private ArrayList<MissedRebast> missedRebastArrayList;
  Enums.LoginType loginType;
  Context context;
  /**
   * A tab's index in this list is its pager position.
   */
  ArrayList<Configuration.TabFeatures> tabs = new ArrayList<>();
  public NewsFeedFragment newsFeedFragment;
  public InstantMessagingFragment instantMessagingFragment;
  public SettingsHomeFragment settingsFragment;
  public DiscoverFragment discoverFragment;
  public LeadsFragment leadsFragment;
  public AgentGroupSearchFragment agentGroupSearchFragment;
  private int numTabs;
  MainActivityViewPagerAdapter(Context context, FragmentManager fm, UserInfo userInfo, String groups, String shareFileGroups) {
    super(fm);
    this.userInfo = userInfo;
    this.groups = groups;
    this.shareFileGroups = shareFileGroups;
    loginType = Enums.LoginType.getLoginTypeFromValue(SharedPreferenceHelper.getCurrentSignInTypePreference(context));
    Type collectionType = new TypeToken<List<ShareFile>>() {
    }.getType();
    Gson gson = new Gson();
    List<ShareFile> shareFiles = null;
    // Gson returns null for a null or empty input string, which the null branch below handles.
    shareFiles = gson.fromJson(shareFileGroups, collectionType);
    try {
      if (shareFiles == null) {
        hasShareFileGroups = false;
      } else if (shareFiles.size() > 0) {
        hasShareFileGroups = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    numTabs = 0;
    // For example, with NewsFeed enabled, Discover disabled and Leads enabled, numTabs becomes 2,
    // position 0 is NewsFeed and position 1 is Leads.
    for (Configuration.TabFeatures tab : ConfigurationManager.getCurrentConfig().getTabs()) {
      if (tab.isHasEnabled()) {
        numTabs++;
        tabs.add(tab);
      }
    }
  }

  /**
   * The list only reaches the news feed fragment when that fragment is created. Calling this later
   * does not update an existing fragment.
   */
  public void setMissedReblastArray(ArrayList<MissedRebast> missedReblastArray) {
    missedRebastArrayList = missedReblastArray;
  }

  @Override public Fragment getItem(int i) {
    Configuration.TabFeatures tab = tabs.get(i);
    // Each tab's fragment is created once and then reused, so repeated calls for a position return
    // the same object.
    switch (tab) {
      case NewsFeed:
        if (newsFeedFragment != null) {
          return newsFeedFragment;
        } else {
          newsFeedFragment = NewsFeedFragment.newInstance(userInfo, groups,missedRebastArrayList);
          return newsFeedFragment;
        }
      case Discover:
        if (discoverFragment == null) {
          discoverFragment = DiscoverFragment.newInstance();
        }
        return discoverFragment;
      case Leads:
        if (leadsFragment == null) {
          leadsFragment = LeadsFragment.newInstance(groups);
        }
        return leadsFragment;
      case Agents:
        if (agentGroupSearchFragment == null) {
          agentGroupSearchFragment = AgentGroupSearchFragment.newInstance();
        }
        return agentGroupSearchFragment;
      case Settings:
        if (settingsFragment != null) {
          return settingsFragment;
        } else {
          settingsFragment = SettingsHomeFragment.newInstance();
          return settingsFragment;
        }
      case InstantMessaging:
        if (instantMessagingFragment != null) {
          return instantMessagingFragment;
        } else {
          instantMessagingFragment = InstantMessagingFragment.newInstance();
          return instantMessagingFragment;
        }
      // Any other tab value falls back to the news feed, sharing the instance used by the NewsFeed
      // case.
      default:
        if (newsFeedFragment != null) {
          return newsFeedFragment;
        } else {
          newsFeedFragment = NewsFeedFragment.newInstance(userInfo, groups,missedRebastArrayList);
          return newsFeedFragment;
        }
    }
  }

  @Override public int getCount() {
    // The count equals the number of entries in tabs, so the positions passed to getItem stay
    // within that list.
    return numTabs;
  }
}
