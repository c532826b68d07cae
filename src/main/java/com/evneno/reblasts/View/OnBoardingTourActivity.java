/*
 * Runs a two-page onboarding pager whose page fragments report button taps back through one shared
 * FragmentButtonClickListener. Continue on the first page checks whether notifications are enabled
 * before advancing, and may show a dialog that opens the system settings screen. Finish on the
 * last page records the email choice in Mixpanel and posts it to the server, and the activity
 * closes only once the server reports success. Page changes recolor the ring indicators and log
 * analytics events. The save request shares one progress-dialog field, so at most one such dialog
 * is shown.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.AppConstants.Constants;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.EventListeners.FragmentButtonClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.FixedSpeedScroller;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.ToastHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardingTourActivity extends BaseActivity {

    /**
     * Page count shared by the adapter, moveToNext, closeClick and the indicator array in
     * onCreate. Pages are indexed 0 and 1.
     */
    public static final int NUM_PAGES = 2;
    private ViewPager viewPager;
    private FragmentButtonClickListener buttonClickListener;
    @BindView(R.id.first_indicator) View firstIndicator;
    @BindView(R.id.second_indicator)
    View secondIndicator;

    /**
     * Indexed by page position. It is filled in onCreate after ButterKnife.bind, because the bound
     * views are null before that.
     */
    View[] completionIndicators;
    /**
     * The single save-progress dialog, replaced in showProgressDialog.
     */
    private AlertDialog progressDialog;
    /**
     * Kept as a field so the dialog's button lambdas, which run after create(), can dismiss it.
     */
    AlertDialog notifDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_tour);
        // Must run before the indicator array is built below, or that array would hold nulls.
        ButterKnife.bind(this);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        completionIndicators = new View[]{firstIndicator, secondIndicator};
        // Only raises the stored count. A stored 0 or 1 becomes 2, while 2 or more is left as is.
        if (SharedPreferenceHelper.getNumberOnboardingPagesSeen(this) < NUM_PAGES) {
            SharedPreferenceHelper.saveOnboardingPagesSeen(this, NUM_PAGES);
        }

        buttonClickListener = new FragmentButtonClickListener() {

            @Override
            public void continueClick(View view, int pageNumber) {
                // Only the first page gates on notification permission. From any other page
                // Continue just advances, which is a no-op on the last page.
                if (pageNumber == 0) {
                    NotificationManagerCompat manager = NotificationManagerCompat.from(com.evneno.reblasts.View.OnBoardingTourActivity.this);
                    // When notifications are off, the dialog decides when to advance. Otherwise
                    // permission is recorded as granted and the pager moves on at once.
                    if (!manager.areNotificationsEnabled()) {
                        showEnableNotificationDialog(pageNumber);
                    } else {
                        MixPanelHelper.getInstance(OnBoardingTourActivity.this).updatePushNotificationPermission("true");
                        moveToNext(pageNumber);
                    }
                } else {
                    moveToNext(pageNumber);
                }

            }

            @Override
            public void finishClick(View view, boolean turnOnEmails) {
                // Email off is recorded as "not set" rather than "false", the same value
                // closeClick sends.
                if (turnOnEmails) {
                    MixPanelHelper.getInstance(OnBoardingTourActivity.this).updateEmailSubscription("true");
                } else {
                    MixPanelHelper.getInstance(OnBoardingTourActivity.this).updateEmailSubscription("not set");
                }
                // The activity is not finished here; updateNotificationConfigServer finishes it
                // only on a successful response.
                updateNotificationConfigServer(turnOnEmails);
            }

            @Override
            public void closeClick(View view, int pageNumber) {
                // Pages are indexed 0 to NUM_PAGES - 1: closing on the last page leaves the email
                // choice unset.
                if (pageNumber == NUM_PAGES - 1) {
                    MixPanelHelper.getInstance(OnBoardingTourActivity.this).updateEmailSubscription("not set");
                }
                finish();
            }

        };
        // The listener must exist before the adapter, because getItem hands it to each fragment it
        // creates.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        // Replaces the pager's scroller so that animated setCurrentItem calls use this duration.
        setScrollDuration(700);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rings up to and including the selected page are marked complete. Position 0
                // fills only the first ring, and position 1 fills both.
                for (int i = 0; i < completionIndicators.length; i++) {
                    completionIndicators[i].setBackgroundResource(i <= position ? R.drawable.ring_completed : R.drawable.ring_default);
                }
                // Analytics event for the second page. The first page's event is sent from the end
                // of onCreate instead.
                if (position == 1) {
                    MixPanelEventType landedOnboardingEventType = MixPanelEventType.LandedOnboarding3;
                    landedOnboardingEventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                    MixPanelHelper.getInstance(OnBoardingTourActivity.this).trackEvent(landedOnboardingEventType, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Logged on every run of onCreate, including recreation of the activity.
        MixPanelEventType landedOnboardingEventType = MixPanelEventType.LandedOnboarding1;
        landedOnboardingEventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
        MixPanelHelper.getInstance(this).trackEvent(landedOnboardingEventType, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Advances from whatever page is showing when the launched screen returns RESULT_OK. Any
        // other request code or result leaves the pager where it is.
        if (requestCode == Constants.ONBOARDING_ACTIVITY_REQ_RES_CONST) {
            if (resultCode == RESULT_OK) {
                moveToNext(viewPager.getCurrentItem());

            }
        }
    }

    /**
     * Offers to open the notification settings. Both buttons dismiss the dialog, record a
     * permission value and advance from pageNumber.
     */
    private void showEnableNotificationDialog(int pageNumber) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.enable_permision_notification);
        alert.setNegativeButton(R.string.not_now_btn, (dialog, which) -> {
            // notifDialog is assigned by create() below before show(), so it is set by the time a
            // button fires.
            notifDialog.dismiss();
            MixPanelHelper.getInstance(OnBoardingTourActivity.this).updatePushNotificationPermission("false");
            moveToNext(pageNumber);
        });
        alert.setPositiveButton(R.string.enable_btn, (dialog, which) -> {
            notifDialog.dismiss();
            MixPanelHelper.getInstance(OnBoardingTourActivity.this).updatePushNotificationPermission("true");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            // The package is put under the plain "app_package" key (with the uid) and under
            // Settings.EXTRA_APP_PACKAGE, so the settings screen can find the app by either key.
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

            startActivity(intent);
            // Advances right after launching settings, so the next page is already showing when
            // the user comes back.
            moveToNext(pageNumber);
        });
        notifDialog = alert.create();
        notifDialog.show();

    }

    /**
     * Advances one page with animation. For pageNumber 1 the check 1 < 1 fails and nothing
     * happens, so callers need not guard the last page.
     */
    private void moveToNext(int pageNumber) {
        if (pageNumber < (NUM_PAGES - 1)) {
            this.viewPager.setCurrentItem(pageNumber + 1, true);
        }
    }

    /**
     * Builds a fresh fragment for each position. The state adapter may destroy off-screen
     * fragments and call getItem again, passing the same listener each time.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenSlidePageFragment.newInstance(position, buttonClickListener);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    // Swaps the ViewPager's private scroller via reflection to control the page transition speed.
    private void setScrollDuration(int scrollDuration) {
        Field mScroller;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(this.viewPager.getContext(), scrollDuration);
            mScroller.set(this.viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"Preferences":[{"PreferenceType":"13","Value":"true" or "false"}]} to the
     * email-preferences endpoint. "Saving..." stays up until either callback hides it.
     */
    public void updateNotificationConfigServer(boolean turnOnEmail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("PreferenceType", "13");

        if (turnOnEmail) {
            map.put("Value", "true");
        } else {
            map.put("Value", "false");
        }

        Map<String, ArrayList<HashMap<String, String>>> doc = new HashMap<>();
        ArrayList<HashMap<String, String>> options = new ArrayList<>();
        options.add(map);

        doc.put("Preferences", options);

        showProgressDialog("Saving...");

        Call<ServiceResult> req = ApiBuilder.getInstance(this).getAuthApi().updateUserPrefEmail(ServiceEndpoints.updateEmailPreferencesUrl, doc);
        req.enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<ServiceResult> call, @NonNull Response<ServiceResult> response) {
                hideProgressDialog();
                try {
                    // A null body throws here and lands in the catch, which gives the same toast
                    // as Success == false. The activity stays open, so the user can tap finish
                    // again.
                    if (response.body().Success) {
                        finish();
                    } else {
                        ToastHelper.makeToast(OnBoardingTourActivity.this, "Unable to connect to server. Please try again.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.makeToast(OnBoardingTourActivity.this, "Unable to connect to server. Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceResult> call, @NonNull Throwable t) {
                // Network or conversion failures also keep the activity open with a retry toast.
                hideProgressDialog();
                ToastHelper.makeToast(OnBoardingTourActivity.this, "Unable to connect to server. Please try again.");
            }
        });

    }

    /**
     * Dismisses any earlier dialog before creating a new one, so repeated saves never stack
     * dialogs.
     */
    private void showProgressDialog(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    /**
     * The field still holds the dismissed dialog until showProgressDialog replaces it on the next
     * save.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
