/*
 * Feeds a notification-centre pager built on FragmentStatePagerAdapter, which shows a single page
 * holding the notification home fragment. Titles exist for three positions, but getCount limits
 * the pager to position 0, so getItem builds only that one fragment.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evneno.reblasts.R;
import com.evneno.reblasts.View.NotificationHomeFragment;

public class NotificationCentrePagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    Context context;

    public NotificationCentrePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past 2 get an empty title.
        switch (position) {
            case 0:
                return context.getString(R.string.all_tab_title);
            case 1:
                return context.getString(R.string.connection_tab_title);
            case 2:
                return context.getString(R.string.notifications_tab__title);
            default:
                return "";
        }
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return NotificationHomeFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Only one page is exposed; getItem returns null for every position except 0, so a higher
        // count needs matching getItem cases.
        return 1;
    }

}
