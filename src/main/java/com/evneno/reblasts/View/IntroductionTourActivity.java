/*
 * Shows a four-page introduction tour in a ViewPager with dot indicators and sends the user to
 * sign-up or sign-in, finishing this activity in every case. Selecting a page recolours the "or"
 * text, MLS label, underline, login button and indicator dots: page 0 uses white, every later page
 * uses black or teal. The first page is tracked in onCreate, and pages 1 to 3 are each tracked
 * once per activity instance through three flags. Both sign-in buttons forward the incoming intent
 * extras; the MLS one also adds "immediatesso" set to true.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.UtilHelper;

public class IntroductionTourActivity extends BaseActivity {


    private TextView loginButton;
    private TextView mlsButtonText;
    private TextView orButton;
    private View mlsButtonUnderline;
    private TabLayout vpIndicator;
    /**
     * Guards that keep pages 1, 2 and 3 from being tracked again when the user swipes back and
     * forth.
     */
    private boolean secondPageLanded,thirdPageLanded,fourthPageLanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_tour);

        loginButton = (TextView) findViewById(R.id.loginButton);
        LinearLayout mlsLoginButton = (LinearLayout) findViewById(R.id.mlsLoginButton);
        orButton = (TextView) findViewById(R.id.or_text);
        mlsButtonText = (TextView) findViewById(R.id.mlsLoginButtonText);
        mlsButtonUnderline = findViewById( R.id.mlsButtonTextUnderline);
        vpIndicator = (TabLayout) findViewById(R.id.vp_tab_indicator);

        View getStarted = findViewById(R.id.getStartedButton);
        // Sign-up gets no forwarded extras, unlike the two sign-in buttons.
        getStarted.setOnClickListener(v -> {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        });

        loginButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SignInActivity.class);
            // Copies the launching intent's extras so whatever started the tour reaches
            // SignInActivity.
            if(getIntent().getExtras() != null) {
                intent = intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        });

        mlsLoginButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SignInActivity.class);
            if(getIntent().getExtras() != null) {
                intent = intent.putExtras(getIntent().getExtras());
            }
            // Extra added only on the MLS path; SignInActivity receives it alongside any forwarded
            // extras.
            intent.putExtra("immediatesso", true);
            startActivity(intent);
            finish();
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Builds one indicator tab per page and keeps the dots in step with the pager as pages
        // change.
        vpIndicator.setupWithViewPager(viewPager, true);
        // Set by hand because onPageSelected does not run for the page shown first, and page 0
        // uses the white dots.
        changeIndicatorColor(true);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                int resourceId;
                // Page 0 gets white text; every other page gets black.
                if( i == 0 ) {
                    resourceId = getResources().getColor(R.color.colorWhite);
                } else {
                    resourceId = getResources().getColor(R.color.colorBlack);
                }
                orButton.setTextColor(resourceId);
                mlsButtonText.setTextColor(resourceId);
                mlsButtonUnderline.setBackgroundColor(resourceId);

                int resourceIdButton;
                // The login button text is white on page 0 and teal after it.
                if( i == 0 ) {
                    resourceIdButton = getResources().getColor(R.color.colorWhite);
                } else {
                    resourceIdButton = getResources().getColor(R.color.teal_indicator_color);
                }
                loginButton.setTextColor(resourceIdButton);

                int resourceIdButtonBackground;
                // The button background drawable follows the same page-0 split as its text colour.
                if( i == 0 ) {
                    resourceIdButtonBackground = R.drawable.login_btn_intro_tour_white;
                } else {
                    resourceIdButtonBackground = R.drawable.login_btn_intro_tour_teal;
                }

                loginButton.setBackgroundResource(resourceIdButtonBackground);

                // Page 0 uses the white indicator; every other page uses the teal one.
                if( i == 0 ) {
                    changeIndicatorColor(true);
                } else {
                    changeIndicatorColor(false);
                }

                // Pages 1, 2 and 3 send their own landed events, each only the first time it is
                // selected.
                if(i == 1 && !secondPageLanded) {
                    com.evneno.reblasts.MixPanel.MixPanelEventType introSecondSlide = com.evneno.reblasts.MixPanel.MixPanelEventType.LandedIntroduction2;
                    introSecondSlide.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                    MixPanelHelper.getInstance(IntroductionTourActivity.this).trackEvent(introSecondSlide, null);
                    secondPageLanded = true;
                }
                if(i == 2 && !thirdPageLanded) {
                    com.evneno.reblasts.MixPanel.MixPanelEventType introThirdSlide = com.evneno.reblasts.MixPanel.MixPanelEventType.LandedIntroduction3;
                    introThirdSlide.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                    MixPanelHelper.getInstance(IntroductionTourActivity.this).trackEvent(introThirdSlide, null);
                    thirdPageLanded = true;
                }
                if(i == 3 && !fourthPageLanded) {
                    com.evneno.reblasts.MixPanel.MixPanelEventType introFourthSlide = com.evneno.reblasts.MixPanel.MixPanelEventType.LandedIntroduction4;
                    introFourthSlide.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
                    MixPanelHelper.getInstance(IntroductionTourActivity.this).trackEvent(introFourthSlide, null);
                    fourthPageLanded = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        // Recorded on every onCreate, so the first page is tracked again whenever the activity is
        // created anew.
        com.evneno.reblasts.MixPanel.MixPanelEventType introFirstSlide = com.evneno.reblasts.MixPanel.MixPanelEventType.LandedIntroduction1;
        introFirstSlide.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
        MixPanelHelper.getInstance(this).trackEvent(introFirstSlide, null);
    }

    /**
     * Treats the TabLayout's first child as the strip holding one view per dot and gives every dot
     * the white or teal selector background with 8 dp padding on each side.
     */
    private void changeIndicatorColor(boolean isWhite) {
        ViewGroup tabStrip = (ViewGroup) vpIndicator.getChildAt(0);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);

            int cropPadding = (int) UtilHelper.dpToPixel(8, getResources());
            // Null children are skipped so a missing dot view cannot stop the rest from being
            // styled.
            if (tabView != null) {
                if(isWhite) {
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.vp_indicator_selector_white));
                } else {
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.vp_indicator_selector_teal));
                }

                ViewCompat.setPaddingRelative(tabView, cropPadding, cropPadding, cropPadding, cropPadding);
            }
        }
    }

    /**
     * Creates each page as a fresh ScreenSlideFragmentIntroTourFragment for its position.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenSlideFragmentIntroTourFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Four pages, positions 0 to 3, matching the indexes handled in onPageSelected.
            return 4;
        }
    }

}
