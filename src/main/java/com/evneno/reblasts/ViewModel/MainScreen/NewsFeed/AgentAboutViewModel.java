/*
 * Holds the show/hide state of each section of an agent's about view as observable ints for data
 * binding, and keeps the activity it is given. Most flags start as View.GONE, so those sections
 * appear only after other code sets them to VISIBLE.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

public class AgentAboutViewModel extends BaseObservable {

    public ObservableInt startYearVisibility = new ObservableInt(View.GONE);
    public ObservableInt areaExpVisibility = new ObservableInt(View.GONE);
    public ObservableInt awardsVisibility = new ObservableInt(View.GONE);
    public ObservableInt credVisibility = new ObservableInt(View.GONE);
    public ObservableInt languageVisibility = new ObservableInt(View.GONE);
    public ObservableInt licenceVisibility = new ObservableInt(View.GONE);
    public ObservableInt evnenoMemberVisibility = new ObservableInt(View.GONE);
    public ObservableInt lastActiveVisibility = new ObservableInt(View.GONE);
    public ObservableInt bioVisibility = new ObservableInt(View.GONE);
    /**
     * These six have no initial value, so they start at 0, which equals View.VISIBLE. The email,
     * address, phone and website rows therefore show until something sets them to GONE.
     */
    public ObservableInt emailVisibility = new ObservableInt();
    public ObservableInt addressVisibility = new ObservableInt();
    public ObservableInt officeAddressVisibility = new ObservableInt();
    public ObservableInt numberVisibility = new ObservableInt();
    public ObservableInt officeNumberVisibility = new ObservableInt();
    public ObservableInt websiteVisibility = new ObservableInt();
    /**
     * The social-links group and each network and web icon have their own flags, all starting
     * hidden, so each one is switched separately.
     */
    public ObservableInt socialLinksVisibility = new ObservableInt(View.GONE);
    public ObservableInt fbVisibility = new ObservableInt(View.GONE);
    public ObservableInt instaVisibility = new ObservableInt(View.GONE);
    public ObservableInt linkedinVisibility = new ObservableInt(View.GONE);
    public ObservableInt twitterVisibility = new ObservableInt(View.GONE);
    public ObservableInt webIconVisibility = new ObservableInt(View.GONE);

    private Activity activity;

    public AgentAboutViewModel(FragmentActivity activity) {
        this.activity = activity;
    }
}
