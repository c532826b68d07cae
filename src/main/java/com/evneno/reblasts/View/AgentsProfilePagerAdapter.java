/*
 * Supplies the three tabs of an agent's profile pager: about, posts and listings. getPageTitle and
 * getItem both map positions 0 to 2 to the same tab order, and getCount fixes the page count at 3.
 * FragmentStatePagerAdapter calls getItem to build each tab's fragment when that page is needed.
 * The account details, enhanced profile and website id given to the constructor are passed into
 * those fragments.
 */
package com.evneno.reblasts.View;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.EnhancedAgentProfile;
import com.evneno.reblasts.R;

/**
 *
 * The pager adapter for the agent's profile
 *
 **/

public class AgentsProfilePagerAdapter extends FragmentStatePagerAdapter {

    private AccountDetails accountDetails;
    private EnhancedAgentProfile enhancedAgentProfile;
    private int websiteId;
    private Context context;

    /**
     * Holds the context only to resolve the tab title strings.
     */
    public AgentsProfilePagerAdapter(Context context, FragmentManager fm, AccountDetails accountDetails, int websiteId, String from, EnhancedAgentProfile enhancedAgentProfile) {
        super(fm);
        this.accountDetails = accountDetails;
        this.enhancedAgentProfile = enhancedAgentProfile;
        this.websiteId = websiteId;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.profile_about_tab_title);
            case 1:
                return context.getString(R.string.profile_posts_tab_title);
            case 2:
                return context.getString(R.string.profile_listings_tab_title);
            default:
                return "";

        }
    }

    @Override
    public Fragment getItem(int position) {
        //find fragment base on page item
        Fragment f = null;


        switch (position) {
            case 0: {//tab1
                // The about tab is the only one that receives the enhanced profile.
                AgentAboutFragment seller = AgentAboutFragment.newInstance(accountDetails, enhancedAgentProfile);
                return seller;

            }

            case 1: {//tab2

                AgentReblastFragment tpr = AgentReblastFragment
                        .newInstance(accountDetails, websiteId);
                return tpr;
            }

            case 2: {//tab3
                // Listings are loaded by website id, with the agent's first and last name taken
                // from accountDetails.
                AgentListingsFragment ar = AgentListingsFragment.newInstance(websiteId, accountDetails.FirstName, accountDetails.LastName);
                return ar;
            }
        }
        return f;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getPageTitle and getItem; any position outside 0 to 2
        // gets an empty title.
        return 3;
    }
}
