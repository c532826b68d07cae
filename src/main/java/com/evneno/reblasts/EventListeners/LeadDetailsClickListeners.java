/*
 * Declares callbacks for the lead details buttons, some keyed by a response id string and one by
 * list position.
 */
package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * Used to control buttons on the lead details screen
 */
public interface LeadDetailsClickListeners {
    public void claimClick(View v);
    public void cancelClick(View v);
    public void respondClick(View v, String CurrentResponseId);
    public void acceptClick(View v, String responseId);
    /**
     * Takes a list position rather than a response id.
     */
    public void selectResponseClick(View v, int position);
    public void declineClick(View v, String responseId);

    void deleteResponseClicked(View v);
}
