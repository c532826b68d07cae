/*
 * A pager over a fragment list and a title list supplied by the caller, matched by index. addItem
 * appends to that same fragment list and tells the pager to refresh. getPageTitle returns an empty
 * title when the title list has no entry at that index, so the title list may be shorter than the
 * fragment list.
 */
package com.evneno.reblasts.Adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ReferralDetailsViewPagerAdapter extends FragmentStatePagerAdapter {
    int numTabs;
    String referralId;
    private List<Fragment> fragList;
    private List<String> fragTitleList;

    public ReferralDetailsViewPagerAdapter(FragmentManager fm, String referralId, List<Fragment> fragList, List<String> fragTitleList) {
        super(fm);
        this.fragList = fragList;
        this.referralId = referralId;
        this.fragTitleList = fragTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count is the fragment list's size, so every requested position exists in
        // fragList.
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    public void addItem(Fragment item) {
        // This changes the list passed to the constructor, so the caller's list grows too.
        fragList.add(item);
        this.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        try {
            return fragTitleList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
