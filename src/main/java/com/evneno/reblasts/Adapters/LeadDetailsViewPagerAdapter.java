/*
 * Feeds a ViewPager from a list of fragments supplied by the caller, one page per list entry.
 * addItem appends to that same list and tells the pager to refresh its pages. getPageTitle names
 * page 0 "Details", page 1 "Conversation", and every later page "Details" again.
 */
package com.evneno.reblasts.Adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class LeadDetailsViewPagerAdapter extends FragmentStatePagerAdapter {
    int numTabs;
    String referralId;
    /**
     * Public and shared with the caller. The page count and each page come straight from this
     * list.
     */
    public List<Fragment> fragList;

    public LeadDetailsViewPagerAdapter(FragmentManager fm, String referralId, List<Fragment> fragList) {
        super(fm);
        this.fragList = fragList;
        this.referralId = referralId;
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    public void addItem(Fragment f) {
        fragList.add(f);
        this.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "Details";
            case 1:
                return "Conversation";
            default:
                return "Details";
        }

    }
}
