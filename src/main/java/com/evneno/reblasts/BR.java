/*
 * Integer identifiers for data binding variables, one per bindable view model. Each name maps to a
 * distinct value from 0 to 23, with `_all` at 0. Binding code looks variables up by these ids, so
 * a value must never be reused for two names.
 */
package com.evneno.reblasts;

public class BR {
    public static final int _all = 0;
    public static final int agentAboutVM = 23;
    public static final int agentProfileVM = 13;
    public static final int agentReblastsVM = 19;
    public static final int commentVM = 14;
    public static final int createReblastVM = 16;
    public static final int groupButtonVM = 5;
    public static final int groupSelectionVM = 12;
    public static final int headerGroupButtonVM = 4;
    public static final int imageVM = 6;
    public static final int imageViewerVM = 21;
    public static final int leadDetailsGroupFragmentVM = 10;
    public static final int listingDetailVM = 8;
    public static final int mainVM = 18;
    public static final int masterSwitchVM = 17;
    public static final int myProfileViewModel = 15;
    public static final int newsFeedFragmentVM = 2;
    public static final int pushNotificationCellVM = 3;
    public static final int pushNotificationSettingsVM = 22;
    public static final int reblastCellVM = 7;
    public static final int reblastDetailContentVM = 9;
    public static final int reblastDetailVM = 20;
    public static final int signInVM = 11;
    public static final int signUpVM = 1;
}
