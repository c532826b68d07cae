/*
 * Notifies a listener whenever an OptionSelection's selected option is set.
 */
package com.evneno.reblasts.View;

interface OptionsSelectionCallback {
    void optionSelected(OptionSelection option);
}
