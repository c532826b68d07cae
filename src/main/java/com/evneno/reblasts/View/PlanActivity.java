/*
 * Shows a paging chooser of subscription plans. It first fetches the user's current pricing
 * details, and the subscription host in the reply decides whether the plan pager or a support
 * panel appears. onCreate wires the views, reads sign-up credentials and the caller type from the
 * launching intent, then starts the asynchronous fetch; its callback fills priceTierModel and
 * either builds the pager adapter or closes the screen. A plan picked on a page comes back through
 * planSelectionListener to handleChosenPlan, which returns to sign-in or opens a web view under
 * request code 160. A RESULT_OK from that web view closes this screen with RESULT_OK too.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Adapters.PlanSelectionViewPagerAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.PlanSelectionListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.PriceTierModel;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.PusherHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanActivity extends BaseActivity {

    private final String DIALOG_TAG = "dialog_tag";
    private PlanSelectionViewPagerAdapter pagerAdapter;
    private ViewPager planPager;
    private TextView privacyPolicyTV;
    private TextView termsTV;
    private LinearLayout selectorIndicatorContainer;
    /**
     * Cast from the "callWbViewFrom" extra, so it is null when the screen is launched without it.
     * It steers the analytics source, the plan branches and back navigation.
     */
    Enums.CallWebViewFromType callFromType;
    private PlanSelectionListener planSelectionListener;
    /**
     * These start empty, so a missing extra leaves them as "" and the += in onCreate stores just
     * the extra's value when one is present.
     */
    private String FirstName = "";
    private String LastName = "";
    private String email = "";
    private String password = "";
    private List<ImageView> pageIndicators;
    private AlertDialog progressDialog;
    /**
     * Stays null until a 2xx reply with a body arrives. A null value after the fetch makes
     * handleSubscriptionApiResult close the screen, and the manage button does nothing while it is
     * null.
     */
    private PriceTierModel priceTierModel;
    private FragmentManager fragmentManager;
    private Toolbar toolbar;
    private AccountDetails accountDetails;
    private Button supportEmailButton, supportCallButton;
    private LinearLayout wrongHostLayout;
    private Button manageSubscriptionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        initViews();
        toolbar.setTitle(R.string.choose_a_plan);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fragmentManager = getSupportFragmentManager();

        // Read once here. Its Domain later builds the basic downgrade URL.
        accountDetails = StorageHelper.getInstance().getAccountDetails(this);

        if (getIntent().hasExtra("Firstname")) {
            this.FirstName += getIntent().getStringExtra("Firstname");
        }
        if (getIntent().hasExtra("Lastname")) {
            this.LastName += getIntent().getStringExtra("Lastname");
        }
        if (getIntent().hasExtra("Email")) {
            this.email += getIntent().getStringExtra("Email");
        }
        if (getIntent().hasExtra("Password")) {
            this.password += getIntent().getStringExtra("Password");
        }
        callFromType = (Enums.CallWebViewFromType) getIntent().getSerializableExtra("callWbViewFrom");

        // Kept in a field because the adapter is only created after the fetch returns, and it
        // receives this listener then.
        planSelectionListener = (type, purchaseProhibited) -> {
            handleChosenPlan(type ,purchaseProhibited);
        };

        // Side padding with clipping turned off lets the neighbouring plan pages show at the
        // edges, and the page margin keeps a gap between them.
        planPager.setPadding(60, 0, 60, 0);
        planPager.setClipToPadding(false);
        planPager.setPageMargin(20);

        privacyPolicyTV.setOnClickListener(this::privacyPolicyClick);
        termsTV.setOnClickListener(this::termsConditionsClick);

        // The dots must exist before the get(0) below and before any page change reaches
        // handlePageChange.
        initPageIndicators();

        planPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                handlePageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Only the first dot is selected at start. After the fetch, setCurrentItem(2) moves to the
        // third page, and the page change listener then moves the selection.
        pageIndicators.get(0).setSelected(true);

        // Opens the host's own subscription page. It needs both a fetched model and a non-empty
        // URL.
        manageSubscriptionButton.setOnClickListener(v -> {
            if (priceTierModel != null && !TextUtils.isEmpty(priceTierModel.CurrentSubscriptionUrl))
                UtilHelper.openWebBrowser(this, priceTierModel.CurrentSubscriptionUrl);
        });
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient
        // and subject are prefilled.
        supportEmailButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String[] to = {"support@company.example"};
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Incompatible Subscription Host");
            startActivity(intent);
        });
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        supportCallButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:1-555-010-0000"));
            startActivity(intent);
        });

        // The fetch starts after every listener is wired. The analytics event is sent right away
        // and does not wait for the reply.
        getCurrentSubscription();
        handleMixPanel();
    }
    private void initViews(){
        toolbar = findViewById(R.id.title_plan_activity);
        planPager = findViewById(R.id.plan_pager);
        privacyPolicyTV = findViewById(R.id.privacy_policy);
        termsTV = findViewById(R.id.terms_text);
        selectorIndicatorContainer = findViewById(R.id.page_indicator_container);

        wrongHostLayout = findViewById(R.id.wrong_host_layout);
        manageSubscriptionButton = findViewById(R.id.manage_subscription_btn);
        supportEmailButton = findViewById(R.id.support_email_btn);
        supportCallButton = findViewById(R.id.support_phone_btn);

    }
    public void privacyPolicyClick(View view) {
        Intent intent = new Intent(PlanActivity.this, GeneralWebViewActivity.class);
        intent.putExtra("webviewLink", "https://corporate.company.example/privacy-policy/");
        startActivity(intent);
    }

    public void termsConditionsClick(View view) {
        Intent intent = new Intent(PlanActivity.this, GeneralWebViewActivity.class);
        intent.putExtra("webviewLink", "https://corporate.company.example/terms/");
        startActivity(intent);
    }

    /**
     * The dot count is fixed at three, apart from how many pages the adapter holds. For example,
     * position 3 would match no index in handlePageChange and leave every dot unselected.
     */
    private void initPageIndicators() {
        pageIndicators = new ArrayList<>();
        int count = 3;
        for (int i = 0; i < count; i++) {
            ImageView pageIndicator = new ImageView(this);
            pageIndicator.setImageResource(R.drawable.selector_page_indicator);
            pageIndicator.setPadding(5, 0, 5, 0);
            selectorIndicatorContainer.addView(pageIndicator);
            pageIndicators.add(pageIndicator);
        }
    }

    /**
     * Exactly one dot ends up selected when the position is in range. For position 1, dots 0 and 2
     * are cleared and dot 1 is set.
     */
    private void handlePageChange(int position) {
        for (int i = 0; i < pageIndicators.size(); i++) {
            if (i == position) {
                pageIndicators.get(i).setSelected(true);
            } else {
                pageIndicators.get(i).setSelected(false);
            }
        }
    }

    /**
     * The dialog is shown before the request is queued. Both callbacks hide it and then call the
     * same handler, so the screen settles on success and on network failure alike.
     */
    private void getCurrentSubscription() {
        showProgressDialog("Loading...");
        ApiBuilder.getInstance(this).getUserApi().getUserSubscription(ServiceEndpoints.getUserPricingDetails).enqueue(new Callback<PriceTierModel>() {
            @Override
            public void onResponse(Call<PriceTierModel> call, Response<PriceTierModel> response) {
                hideProgressDialog();
                // A reply outside 200–299, such as 404, leaves the model null and is then handled
                // like a failure.
                if (response != null && response.code() >= 200 && response.code() <= 299)
                   priceTierModel = response.body();
                handleSubscriptionApiResult();
            }

            @Override
            public void onFailure(Call<PriceTierModel> call, Throwable t) {
                hideProgressDialog();
                handleSubscriptionApiResult();
            }
        });
    }

    /**
     * A missing model shows a toast and finishes, so the pager is never left empty.
     */
    private void handleSubscriptionApiResult(){
        if (priceTierModel == null){
            ToastHelper.makeToast(this, "Unable to fetch subscriptions, please try again");
            this.finish();
            return;
        }

        // Only these two host types get the plan pager. Any other host reveals wrongHostLayout,
        // whose buttons lead to the manage page or to support.
        if (priceTierModel.CurrentSubscriptionHost == Enums.CurrentSubscriptionHostType.Recurly || priceTierModel.CurrentSubscriptionHost == Enums.CurrentSubscriptionHostType.Unknown){
            pagerAdapter = new PlanSelectionViewPagerAdapter(fragmentManager, planSelectionListener, priceTierModel);
            planPager.setAdapter(pagerAdapter);
            // The pager opens on the third page, index 2, rather than the first.
            planPager.setCurrentItem(2);
        }else
            wrongHostLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The source property is added only for SignUp and Login callers. Other callers, including a
     * null type, send the event without a source.
     */
    private void handleMixPanel() {
        MixPanelEventType mixPanelEventType = MixPanelEventType.LandedPackageScreen;
        if (callFromType == Enums.CallWebViewFromType.SignUp) {
            mixPanelEventType.addExtraProperty("source", "Signup");
        } else if (callFromType == Enums.CallWebViewFromType.Login) {
            mixPanelEventType.addExtraProperty("source", "Paywall");
        }
        mixPanelEventType.addExtraProperty(MixPanelConstants.LandedAppScreen, "choose-a-plan");
        mixPanelEventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
        MixPanelHelper.getInstance(this).trackEvent(mixPanelEventType, null);
    }

    /**
     * The choice is made from the plan type and the caller. Plan types other than BASIC, PREMIUM
     * and ULTIMATE fall through and do nothing.
     */
    private void handleChosenPlan(Enums.PurchasePlanType purchasePlanType ,boolean purchaseProhibited) {
        // Basic during sign-up needs no web step. It leaves the channel, sends the stored
        // credentials to sign-in with the auto-login flag, and closes this screen.
        if (purchasePlanType == Enums.PurchasePlanType.BASIC && callFromType == Enums.CallWebViewFromType.SignUp) {

            PusherHelper.getInstance().unsubscribeFromIMChannel();
            Intent signInIntent = new Intent(PlanActivity.this, SignInActivity.class);
            signInIntent.putExtra("Email", this.email);
            signInIntent.putExtra("Password", this.password);
            signInIntent.putExtra("auto_login_web_complete", true);
            startActivity(signInIntent);
            finish();

        } else if (purchasePlanType == Enums.PurchasePlanType.BASIC) {
            String downgradeURL = UtilHelper.getBasicDowngradeUrl(accountDetails.Domain);
            PusherHelper.getInstance().unsubscribeFromIMChannel();
            Intent intent = new Intent(this, GeneralWebViewActivity.class);
            intent.putExtra("webviewLink", downgradeURL);
            intent.putExtra("callWbViewFrom", callFromType);
            startActivityForResult(intent, 160);
        } else if (purchasePlanType == Enums.PurchasePlanType.PREMIUM || purchasePlanType == Enums.PurchasePlanType.ULTIMATE) {
            String priceTierUrl = UtilHelper.getPriceTierUrl(purchasePlanType ,purchaseProhibited);
            Intent intent = new Intent(this, GeneralWebViewActivity.class);
            intent.putExtra("webviewLink", priceTierUrl);
            intent.putExtra("callWbViewFrom", callFromType);
            intent.putExtra("Email", this.email);
            intent.putExtra("Password", this.password);
            startActivityForResult(intent, 160);
            if (callFromType == Enums.CallWebViewFromType.SignUp || callFromType == Enums.CallWebViewFromType.Login) {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same path as back. Returning true marks every item as
        // handled.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 160 with RESULT_OK passes success back to the caller and closes this
        // screen. A cancelled web view leaves the plans showing.
        if (resultCode == RESULT_OK && requestCode == 160) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // For a Login caller, going back logs the user out locally: stored user data is cleared,
        // every notification is cancelled, and push registration is removed.
        if (callFromType == Enums.CallWebViewFromType.Login) {
            StorageHelper.getInstance().clearUserStorage(this);
            NotificationManagerCompat.from(this).cancelAll();
            new PushNotificationViewModel(this).unRegisterAzureBH();
        }
        // SignUp and Login callers are sent to sign-in with the credentials and auto-login flag
        // before super.onBackPressed closes this screen.
        if (callFromType != null && (callFromType == Enums.CallWebViewFromType.SignUp || callFromType == Enums.CallWebViewFromType.Login)) {
            Intent signInIntent = new Intent(PlanActivity.this, SignInActivity.class);
            signInIntent.putExtra("Email", this.email);
            signInIntent.putExtra("Password", this.password);
            signInIntent.putExtra("auto_login_web_complete", true);
            startActivity(signInIntent);
        }
        super.onBackPressed();
    }

    /**
     * Any earlier dialog is dismissed first so dialogs do not stack. hideProgressDialog keeps the
     * reference, so dismissing it again here is expected.
     */
    private void showProgressDialog(String message) {
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
        this.progressDialog = AlertProgressBar.getDialog(this, message);
        this.progressDialog.show();
    }

    private void hideProgressDialog() {
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
    }

}
