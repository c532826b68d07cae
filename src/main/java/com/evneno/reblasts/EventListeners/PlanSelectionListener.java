package com.evneno.reblasts.EventListeners;

import com.evneno.reblasts.Enum.Enums;

/**
 * Interface that is used to report plan selection
 */
public interface PlanSelectionListener {
    /**
     * Called when a plan is selected.
     * @param planType Type of plan that has been selected
     * @param monthly True if the plan that has been selected is a monthly plan, false if its a yearly plan
     */
    public void planChosen(Enums.PurchasePlanType planType, boolean monthly);
}
