/*
 * A pager with a fixed count of three pages, each a PlanDescriptionFragment. Pages 0, 1 and 2 map
 * to the basic, premium and ultimate plan types. All three share the same selection listener and
 * price tier model given to the constructor. The state-saving base class builds page fragments on
 * demand through getItem.
 */
package com.evneno.reblasts.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.PlanSelectionListener;
import com.evneno.reblasts.Model.POJO.PriceTierModel;
import com.evneno.reblasts.View.PlanDescriptionFragment;

public class PlanSelectionViewPagerAdapter extends FragmentStatePagerAdapter{
    int numTabs;

    PlanSelectionListener planSelectionListener;
    PriceTierModel model;

    public PlanSelectionViewPagerAdapter(FragmentManager fm, PlanSelectionListener planSelectionListener, PriceTierModel model) {
        super(fm);
        this.planSelectionListener = planSelectionListener;
        this.model = model;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 3, so the pager only asks for positions 0 to 2. The null default is not
        // reached through the pager.
        switch(position) {
            case 0:
                return PlanDescriptionFragment.newInstance(Enums.PurchasePlanType.BASIC, planSelectionListener, model);
            case 1:
                return PlanDescriptionFragment.newInstance(Enums.PurchasePlanType.PREMIUM, planSelectionListener, model);
            case 2:
                return PlanDescriptionFragment.newInstance(Enums.PurchasePlanType.ULTIMATE, planSelectionListener, model);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
