/*
 * Shows a web page, passed as the "webviewLink" extra, inside a WebView with back, refresh and
 * forward buttons and a spinner while pages load. Before the first load it copies cookies from the
 * persistent OkHttp cookie jar into the WebView's CookieManager, so the page shares the app's
 * session. When a launch source other than Home is given, it logs a payment-page event, subscribes
 * to the Pusher IM channel and builds a local broadcast receiver that closes the screen when a
 * web-form message arrives. That receiver is registered in onResume and unregistered in onPause.
 * Leaving the screen depends on the launch source: Login and SignUp go back to sign-in with the
 * passed credentials, while Leads and Home refresh user roles and then return RESULT_OK.
 */
package com.evneno.reblasts.View;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.UserRolesServiceResult;
import com.evneno.reblasts.Model.POJO.WebFormCompletePusher;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.PusherHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.PushNotification.PushNotificationViewModel;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All WebView work happens in onCreate and only on API 21 or later, so every other method must
 * allow webView to be null.
 */
public class GeneralWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Launch source from the "callWbViewFrom" extra. It stays null when the extra is absent, and
     * null takes none of the source-specific branches in link handling, analytics, Pusher handling
     * or back navigation.
     */
    private Enums.CallWebViewFromType callFromType = null;
    /**
     * Created only by setupPusherReceiver, so it stays null unless a non-Home launch source was
     * given; onResume and onPause skip registration while it is null.
     */
    private BroadcastReceiver closeCallReceiver;
    private boolean receivedPusher = false;
    /**
     * Replaced in onCreate by the "webviewLink" extra, which is null if the caller did not set it.
     */
    private String startUrl = "";
    /**
     * Email and Password are set only when their extras are present, and are forwarded to
     * SignInActivity when a Login or SignUp launch exits.
     */
    private String Email;
    private String Password;
    boolean isSecondTimeLoading = false;
    /**
     * The one dialog used by the show and hide helpers; showProgressDialog dismisses any earlier
     * dialog before replacing it, so only one is ever on screen.
     */
    private AlertDialog progressDialog;


    /**
     * The lint suppression covers setJavaScriptEnabled(true) further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_webview);
        startUrl = getIntent().getStringExtra("webviewLink");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The extra must hold a CallWebViewFromType value, or the cast throws.
        if (getIntent().hasExtra("callWbViewFrom"))
            callFromType = (Enums.CallWebViewFromType) getIntent().getSerializableExtra("callWbViewFrom");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        // The close icon goes through onBackPressed, so the same source-specific exit logic runs
        // as for the hardware back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // setAcceptThirdPartyCookies and the request-based error callbacks need API 21. On older
        // devices only a toast is shown and webView stays null, which finish() checks for.
        if (Build.VERSION.SDK_INT >= 21) {
            webView = findViewById(R.id.webview);
            progressBar = findViewById(R.id.progress_bar);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links are intercepted only for Login, SignUp or InstantReferral launches.
                    // Returning false lets the WebView load the URL in place.
                    if ((callFromType != null && callFromType == Enums.CallWebViewFromType.Login)
                            || callFromType == Enums.CallWebViewFromType.SignUp
                            || callFromType == Enums.CallWebViewFromType.InstantReferral) {
                        // The privacy-policy and terms pages, over http or https, open in
                        // SecondaryWebViewActivity so the current page keeps its state here.
                        // Returning true cancels the in-place load.
                        if (url.equals("http://info.company.example/privacy-policy/") || url.equals("https://info.company.example/privacy-policy/") || url.equals("http://info.company.example/terms/") || url.equals("https://info.company.example/terms/")) {
                            Intent privacyTermsIntent = new Intent(GeneralWebViewActivity.this, SecondaryWebViewActivity.class);
                            privacyTermsIntent.putExtra("webviewLink", url);
                            startActivity(privacyTermsIntent);
                            return true;
                        }
                    }


                    return false;
                }


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // InstantReferral launches never show the spinner, even while a page is
                    // loading.
                    if (callFromType == Enums.CallWebViewFromType.InstantReferral)
                        progressBar.setVisibility(View.GONE);
                    else
                        progressBar.setVisibility(View.VISIBLE);
                    Log.e("Url started", "" + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The spinner is hidden on finish and on both error callbacks, so it does not
                    // stay on screen after a failed load.
                    progressBar.setVisibility(View.GONE);
                    Log.e("Url changed", "" + url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    progressBar.setVisibility(View.GONE);
                }
            });

            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptThirdPartyCookies(webView, true);

            manager.setAcceptCookie(true);


            SharedPrefsCookiePersistor pers;
            pers = new SharedPrefsCookiePersistor(this);
            List<Cookie> cookies = pers.loadAll();
            // The WebView's own cookies are removed first, leaving only the jar's cookies. The
            // null argument means no completion callback is given.
            manager.removeAllCookies(null);
            if (cookies != null){
            for (Cookie cookie : cookies) {
                // Each cookie is rebuilt from only its name, value and domain and set against its
                // domain. For example, session=abc for api.example.org becomes "session=abc;
                // Domain=api.example.org". Path, expiry and secure flags are not copied.
                String value1 = cookie.name() + "=" + cookie.value() + "; Domain=" + cookie.domain();
                manager.setCookie(cookie.domain(), value1);
            }
            }


            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Settings and cookies are applied before this first load, so the first request
            // already uses them.
            webView.loadUrl(startUrl);


            FontAwesomeTextView backBtn = findViewById(R.id.back_button);
            backBtn.setOnClickListener(v -> {
                // Back and forward move only when the WebView's history allows it; otherwise the
                // tap does nothing.
                if (webView.canGoBack())
                    webView.goBack();
            });

            FontAwesomeTextView refreshBtn = findViewById(R.id.refresh_button);
            refreshBtn.setOnClickListener(v -> {
                webView.reload();
            });

            FontAwesomeTextView forwardBtn = findViewById(R.id.forward_button);
            forwardBtn.setOnClickListener(v -> {
                if (webView.canGoForward())
                    webView.goForward();
            });
        } else {
            ToastHelper.makeToast(this, getString(R.string.lollipop_error_message));
        }

        if (getIntent().hasExtra("Email"))
            Email = "" + getIntent().getStringExtra("Email");

        if (getIntent().hasExtra("Password"))
            Password = "" + getIntent().getStringExtra("Password");


        // Every non-null source except Home is logged as landing on the payment page, with the
        // source label taken from UtilHelper.getPaymentPageCallSource.
        if (callFromType != null && callFromType != Enums.CallWebViewFromType.Home) {
            MixPanelEventType eventType = MixPanelEventType.LandedPaymentScreen;
            eventType.addExtraProperty("source", UtilHelper.getPaymentPageCallSource(callFromType));
            eventType.addExtraProperty(MixPanelConstants.LandedAppScreen, "Payment Page");
            eventType.addExtraProperty(MixPanelConstants.ClientKey, MixPanelConstants.ClientValue);
            eventType.addExtraProperty(MixPanelConstants.AppName, getString(R.string.app_name));
            MixPanelHelper.getInstance(this).trackEvent(eventType, null);
            //Subscribe  pusher
            PusherHelper.getInstance().subscribeToIMChannel(this);
            setupPusherReceiver();
        }
    }


    @Override
    public void onBackPressed() {
        // The dialog is dismissed first so it is not left attached to a closing window.
        hideProgressDialog();
        // A Login exit signs the user out locally: it clears stored user data, cancels all
        // notifications and unregisters push before sign-in is shown.
        if (callFromType == Enums.CallWebViewFromType.Login) {

            StorageHelper.getInstance().clearUserStorage(this);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.cancelAll();
            new PushNotificationViewModel(this).unRegisterAzureBH();

        }

        // Login and SignUp reopen SignInActivity with the credentials and the
        // auto_login_web_complete flag. The next if is not chained with else, so these sources
        // then fall through to super.onBackPressed and this screen closes as well.
        if (callFromType == Enums.CallWebViewFromType.SignUp || callFromType == Enums.CallWebViewFromType.Login) {
            PusherHelper.getInstance().unsubscribeFromIMChannel();
            Intent loginSignUpFrag = new Intent(this, SignInActivity.class);
            loginSignUpFrag.putExtra("Email", Email);
            loginSignUpFrag.putExtra("Password", Password);
            loginSignUpFrag.putExtra("auto_login_web_complete", true);
            startActivity(loginSignUpFrag);
        } if (callFromType == Enums.CallWebViewFromType.Leads || callFromType == Enums.CallWebViewFromType.Home) {
            SharedPreferenceHelper.deleteSignUpDate(this, StorageHelper.getInstance().getUserInfo(this).UserId.toString());
            retrieveUserRoles();
        } else
            super.onBackPressed();
    }

    @Override
    public void finish() {
        // Destroying the WebView here covers every path that ends in finish(). The null check
        // covers devices below API 21, where the WebView is never set up.
        if (webView != null)
            webView.destroy();
        super.finish();
    }

    // Pusher Receiver
    protected void setupPusherReceiver() {
        closeCallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "PusherObject" extra is JSON for a WebFormCompletePusher.
                String object = intent.getStringExtra("PusherObject") + "";
                if (object != null && object.length() > 0) {
                    Gson gson = new Gson();
                    WebFormCompletePusher pusherObj = gson.fromJson(object, WebFormCompletePusher.class);
                    // A Subscription message closes a SignUp or Leads launch through
                    // onBackPressed. A Login launch goes straight to MainFeedActivity instead of
                    // sign-in.
                    if (pusherObj.WebFormType.equals(Enums.PusherWebFormType.Subscription)) {
                        receivedPusher = true;

                        if (callFromType == Enums.CallWebViewFromType.SignUp) {
                            onBackPressed();
                        } else if (callFromType == Enums.CallWebViewFromType.Login) {
                            PusherHelper.getInstance().unsubscribeFromIMChannel();
                            Intent intent_ = new Intent(GeneralWebViewActivity.this, MainFeedActivity.class);
                            startActivity(intent_);
                            finish();
                        } else if (callFromType == Enums.CallWebViewFromType.Leads) {
                            onBackPressed();
                        }
                    } else if (pusherObj.WebFormType == Enums.PusherWebFormType.InstantReferralCancel) {
                        GeneralWebViewActivity.this.setResult(RESULT_CANCELED, null);
                        finish();
                    } else if (pusherObj.WebFormType == Enums.PusherWebFormType.InstantReferralSuccess) {
                        GeneralWebViewActivity.this.setResult(RESULT_OK, null);
                        finish();
                    }
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver listens only between onResume and onPause, so broadcasts sent while the
        // screen is paused do not reach it.
        if (closeCallReceiver != null)
            LocalBroadcastManager.getInstance(this).registerReceiver(closeCallReceiver, new IntentFilter("CloseWebViewPusherBroadcast"));
    }

    @Override
    public void onPause() {
        if (closeCallReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeCallReceiver);

        super.onPause();
    }

    /**
     * Every outcome ends in closeWebSetResult, so the screen closes with RESULT_OK even when the
     * roles are not refreshed. This includes an unsuccessful result, a network failure, or an
     * exception such as a null body.
     */
    private void retrieveUserRoles() {
        showProgressDialog("Loading...");
        ApiBuilder.getInstance(this).getAuthApi().getUserRoles(ServiceEndpoints.userInfoServiceGetUserRoles).enqueue(new Callback<UserRolesServiceResult>() {
            @Override
            public void onResponse(@NonNull Call<UserRolesServiceResult> call, @NonNull Response<UserRolesServiceResult> response) {
                hideProgressDialog();
                try {
                    // response.body() is null for non-2xx replies; the resulting
                    // NullPointerException is caught below.
                    if (response.body().GetUserRoleStatusResult.Success) {
                        StorageHelper.getInstance().saveUserRoles(GeneralWebViewActivity.this, Arrays.asList(response.body().GetUserRoleStatusResult.Data.Roles));
                    }
                    closeWebSetResult();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    closeWebSetResult();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserRolesServiceResult> call, @NonNull Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
                closeWebSetResult();
            }
        });


    }

    /**
     * Used only after the roles call, so callers receive RESULT_OK without data.
     */
    private void closeWebSetResult(){
        setResult(RESULT_OK);
        finish();
    }
    private void showProgressDialog(String message) {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
