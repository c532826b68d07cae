/*
 * Runs the sign-in screen: it picks a sign-in view model by build configuration, binds it to the
 * layout, and turns changes in the model's observable fields into toasts, alerts, progress dialogs
 * and activity launches. Before sign-in goes on, the app version is checked against a service. A
 * supported version also fetches SSO network names into storage, then either opens the main feed
 * after a user-roles call or tries auto sign-in. An unsupported version shows a store update
 * dialog, and onResume repeats the check after the user returns from the store. SSO sign-in builds
 * an authorize URL, opens a web view for request code 10, and hands the returned code to the view
 * model's SSO handler.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.auth0.android.provider.WebAuthProvider;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.DisposableManager;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.AppScreen;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;
import com.evneno.reblasts.Model.POJO.UpdateInfo;
import com.evneno.reblasts.Model.POJO.UserRolesServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.SignIn.Auth0SignInViewModel;
import com.evneno.reblasts.ViewModel.SignIn.EvnenoSignInViewModel;
import com.evneno.reblasts.ViewModel.SignIn.SignInViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the dialogs and flags that link the asynchronous version check, the roles call and the
 * activity results to one another.
 */
public class SignInActivity extends BaseActivity {
    /**
     * Sent as the OS value in the version-check request.
     */
    public static final String OS_NAME = "Android";
    public static final String USER_INFO = "user info";
    public static final String NEWS_FEED_GROUPS = "newsfeed groups";
    public static final String SHARE_FILE_GROUPS = "sharefile groups";
    public static final String SHOW_SHARE_FILE_GROUP = "show share file group";
    private ViewDataBinding binding = null;
    private SignInViewModel signInViewModel = null;
    private AlertDialog alertDialog;
    private AlertDialog signInErrorDialog;
    private AlertDialog progressDialog;
    private EVNENOApplication evnenoApplication;
    /**
     * Captured when the instance is created; isRegularSignIn picks which view model's auto sign-in
     * runs after a supported version check.
     */
    private Configuration currentConfig = ConfigurationManager.getCurrentConfig();
    /**
     * Set when the store page is opened from the update dialog, so that onResume knows to dismiss
     * that dialog and verify the version again.
     */
    private boolean updateOkClicked = false;
    private boolean autoLoginWebCompleted = false;
    private static Enums.AppConfig app = ConfigurationManager.app;
    /**
     * Chosen in handleSsoButtonClick and read in onActivityResult for request code 10 to supply
     * the auth endpoint.
     */
    private SsoNetworkNames.SsoNetworkObj selectedSSO;
    /**
     * Becomes true only after the service reports the version as supported; until then, a main
     * feed intent leads to a version check instead of the roles call.
     */
    private boolean isLatestVersionChecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedUnauthorized, new AppScreen());

        evnenoApplication = (EVNENOApplication) getApplicationContext();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);

        // The evneno configuration gets the Evneno model; every other configuration gets the Auth0
        // model. Later casts in this class depend on this choice.
        if (app == Enums.AppConfig.evneno) {
            signInViewModel = new EvnenoSignInViewModel(this);
        } else {
            signInViewModel = new Auth0SignInViewModel(this);
        }
        // Makes the view model reachable from the layout's binding expressions.
        binding.setVariable(11, signInViewModel);

        // Gives the view model the launch extras so it can read data passed to this screen.
        if (getIntent().getExtras() != null) {
            signInViewModel.intentExtras = getIntent().getExtras();
        }

        // Jump directly to SSO login when the intent asks for it
        boolean immediatesso = getIntent().getBooleanExtra("immediatesso", false);
        // Immediate SSO applies only to the Evneno view model and is ignored otherwise.
        if (immediatesso && signInViewModel instanceof EvnenoSignInViewModel) {
            ((EvnenoSignInViewModel)signInViewModel).ssoOnClick(null);
        }

        // Clears stored SSO names on every creation, so handleSsoButtonClick only sees networks
        // saved by a later successful fetch in checkForUpdateInfo.
        StorageHelper.getInstance().clearSSONames(this);

        // Shows each new toast text, then resets the field to empty so the same text set again
        // later still counts as a change and fires this callback.
        signInViewModel.toastMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ToastHelper.makeToast(SignInActivity.this, signInViewModel.toastMessage.get());
                signInViewModel.toastMessage.set("");
            }
        });

        // Any change to the exception message opens the sign-in error alert, which always shows
        // the generic error text.
        signInViewModel.exceptionToastMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                signInViewModel.exceptionToastMessage.set(null);
                openSignInErrorAlert("" + signInViewModel.exceptionToastMessage.get());
            }
        });

        // Mirrors the model's boolean: true shows the signing-in progress dialog, false hides it.
        signInViewModel.showProgressDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (signInViewModel.showProgressDialog.get()) {
                    showProgressDialog(getString(R.string.signin_msg));
                } else {
                    hideProgressDialog();
                }
            }
        });

        // Fires when the view model publishes the main feed intent. The intent is forwarded only
        // when the stored login type is known and is neither BAYEAST nor CCAR.
        signInViewModel.mainFeedIntentObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Enums.LoginType loginType  = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(SignInActivity.this));
                if (loginType != null && loginType != Enums.LoginType.BAYEAST && loginType != Enums.LoginType.CCAR) {
                    // Copies a pending deep-link action and URI into the main feed intent, but
                    // only when both extras are present.
                    if (getIntent().hasExtra("intent_action")
                            && getIntent().hasExtra("intent_data_uri")) {
                        signInViewModel.mainFeedIntentObservable.get().putExtra("intent_action",
                                "" + getIntent().getStringExtra("intent_action"));
                        signInViewModel.mainFeedIntentObservable.get().putExtra("intent_data_uri",
                                "" + getIntent().getStringExtra("intent_data_uri"));
                    }

                    if (getIntent().getExtras() != null) {
                        // Passes a push notification payload from the launch intent on to the main
                        // feed.
                        if(getIntent().hasExtra("Push_notification_data")) {
                            NotificationData notificationData = (NotificationData) getIntent().getParcelableExtra("Push_notification_data");
                            signInViewModel.mainFeedIntentObservable.get().putExtra("Push_notification_data", notificationData);
                        }
                    }


                    // CLEAR_TOP with SINGLE_TOP reuses an existing main feed instance instead of
                    // stacking a new one on top.
                    signInViewModel.mainFeedIntentObservable.get().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    );
                    // If the version is already verified, the roles call runs at once. Otherwise
                    // the version check runs, and on success it finds this pending intent and
                    // calls getuserRoles itself.
                    if(isLatestVersionChecked) {
                        getuserRoles(signInViewModel.mainFeedIntentObservable.get());
                    }
                    else{
                        checkForUpdateInfo();
                    }

                }
            }
        });

        // Starts whatever forgot-password intent the view model publishes.
        signInViewModel.forgotPasswordIntentObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                startActivity(signInViewModel.forgotPasswordIntentObservable.get());
            }
        });

        // Resume sign in from auto login web page.
        if (getIntent().hasExtra("auto_login_web_complete")) {
            // A missing or non-boolean extra leaves the flag false.
            autoLoginWebCompleted = getIntent().getBooleanExtra("auto_login_web_complete", false);
        }
        // These extras are expected only with the Evneno view model; the casts throw for any
        // other. Only a plain launch checks the version directly, while the other paths reach it
        // through the main feed callback.
        if(autoLoginWebCompleted) {
            ((EvnenoSignInViewModel) signInViewModel).autoLoginWebCompleted(getIntent().getStringExtra("Email"),
                    getIntent().getStringExtra("Password"));
        } else if(getIntent().hasExtra("Email") && getIntent().hasExtra("Password")) {
            ((EvnenoSignInViewModel) signInViewModel).userName.set(getIntent().getStringExtra("Email"));
            ((EvnenoSignInViewModel) signInViewModel).password.set(getIntent().getStringExtra("Password"));
        } else {
            // A plain launch with no credentials verifies the version first; a successful check
            // then tries auto sign-in.
            checkForUpdateInfo();
        }
    }

    /**
     * Verifies the installed version with the service and, on success, continues to the roles call
     * or auto sign-in. Without a connection it only shows a toast, so sign-in does not go on until
     * it is called again.
     */
    public void checkForUpdateInfo() {
        if (!UtilHelper.checkInternetConnection(SignInActivity.this)) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        String appVersion = "";
        // If the package info lookup fails, an empty version string is sent.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request body with the configured app name, the installed version name and the OS name.
        Map<String, String> map = new HashMap<>();
        map.put("AppName", ConfigurationManager.getCurrentConfig().appVersionVerifyName);
        map.put("AppVersion", appVersion);
        map.put("OS", OS_NAME);

        showProgressDialog(this.getString(R.string.check_app_ver_msg));

        ApiBuilder.getInstance(this).getAuthApi()
                .verifyAppVersion(ServiceEndpoints.mainServiceCheckVersion, map)
                .enqueue(new Callback<UpdateInfo>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateInfo> call, @NonNull Response<UpdateInfo> response) {
                        // Starts the SSO names request on any version response, even a non-2xx
                        // one. Its result is not awaited, so the names may arrive after the code
                        // below has already run.
                        ApiBuilder.getInstance(SignInActivity.this).getSsoNamesApi()
                                .getSSONames(ServiceHost.getInstance().ssoNamesEnvironmentUrl)
                                .enqueue(new Callback<SsoNetworkNames>() {

                                    @Override
                                    public void onResponse(Call<SsoNetworkNames> call, Response<SsoNetworkNames> response) {
                                        // Stores names only for a 2xx response whose body holds at
                                        // least one network; any other response leaves storage
                                        // empty.
                                        if (response.code() >= 200 && response.code() <= 299 && response.body() != null) {
                                            SsoNetworkNames ssoNetworkNames = response.body();
                                            if (ssoNetworkNames.SsoNetworks != null && ssoNetworkNames.SsoNetworks.size() > 0) {
                                                StorageHelper.getInstance().saveSSONetworkNames(SignInActivity.this, ssoNetworkNames);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SsoNetworkNames> call, Throwable t) {
                                        if (t != null) {
                                            showSSOFailToastMessage();
                                        }
                                        t.getStackTrace();
                                    }
                                });
                        // Hides the version-check progress dialog before the next step, which may
                        // show its own.
                        hideProgressDialog();
                        try {
                            // A missing body and Supported being false both lead to the update
                            // dialog.
                            if (response.body() != null && response.body().Supported) {
                                isLatestVersionChecked = true;
                                // Open main feed after verifying user roles when a main feed intent is pending.
                                if(signInViewModel.mainFeedIntentObservable.get() != null){
                                    // A main feed intent published before the check finished takes
                                    // priority over auto sign-in.
                                    getuserRoles(signInViewModel.mainFeedIntentObservable.get());
                                }else if (currentConfig.isRegularSignIn) {
                                    ((EvnenoSignInViewModel) signInViewModel).tryAutoSignIn();
                                } else {
                                    ((Auth0SignInViewModel) signInViewModel).tryAutoSignIn();
                                }}
                            else {
                                openUpdateDialog();
                            }
                        } catch (Exception e) {
                            // Any exception in this branch, including from the auto sign-in calls,
                            // ends in the verifying error toast.
                            e.printStackTrace();
                            ToastHelper.makeToast(SignInActivity.this, getString(R.string.verifying_error_msg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UpdateInfo> call, @NonNull Throwable t) {
                        // A network failure leaves isLatestVersionChecked false, so a later main
                        // feed intent checks the version again.
                        hideProgressDialog();
                        ToastHelper.makeToast(SignInActivity.this, getString(R.string.verifying_error_msg));
                    }
                });
    }

    /**
     * Fetches the user's roles, stores them, and only then leaves the sign-in screen. The caller's
     * intent is used unless the evneno paywall applies.
     */
    private void getuserRoles(Intent intent) {
        // On success this dialog is not hidden here; onStop and onDestroy dismiss it after
        // finish().
        showProgressDialog("Loading...");
        ApiBuilder.getInstance(this).getAuthApi()
            .getUserRoles(ServiceEndpoints.userInfoServiceGetUserRoles)
                .enqueue(new Callback<UserRolesServiceResult>() {
                    @Override
                    public void onResponse(@NonNull Call<UserRolesServiceResult> call, @NonNull Response<UserRolesServiceResult> response) {
                        try {
                            // A null GetUserRoleStatusResult or Data throws here, and the catch
                            // below shows the error alert.
                            if(response != null && response.body() != null && response.body().GetUserRoleStatusResult.Success){
                                StorageHelper.getInstance().saveUserRoles(SignInActivity.this,
                                        Arrays.asList(response.body().GetUserRoleStatusResult.Data.Roles));
                                if (app == Enums.AppConfig.evneno) {
                                    // When the paywall flag is set, PlanActivity opens instead of
                                    // the main feed. It gets the Login origin and the typed
                                    // credentials so the flow can continue after the plan step.
                                    if (response.body().GetUserRoleStatusResult.Data.ShowPaywall) {
                                        Intent planActivity = new Intent(SignInActivity.this, PlanActivity.class);
                                        planActivity.putExtra("callWbViewFrom", Enums.CallWebViewFromType.Login);
                                        // Prefixing "" turns a null field into text before it is
                                        // put in the extra.
                                        planActivity.putExtra("Email", "" + ((EvnenoSignInViewModel) signInViewModel).userName.get());
                                        planActivity.putExtra("Password", "" + ((EvnenoSignInViewModel) signInViewModel).password.get());
                                        startActivity(planActivity);
                                        finish();
                                    } else {
                                        startActivity(intent);
                                        finish();
                                    }
                                }else{
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                // Success false stays on this screen with the generic error alert.
                                hideProgressDialog();
                                openSignInErrorAlert("");
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            hideProgressDialog();
                            openSignInErrorAlert("");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserRolesServiceResult> call, @NonNull Throwable t) {
                        // A network failure shows a toast rather than the error alert, and the
                        // user stays here.
                        t.printStackTrace();
                        ToastHelper.makeToast(SignInActivity.this, "Login failed, please try again.");
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Shows a non-cancelable update prompt whose message depends on the app configuration. Its OK
     * button sends the user to the store listing.
     */
    public void openUpdateDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_msg);
        if(ConfigurationManager.app == Enums.AppConfig.evneno) {
            builder.setMessage(R.string.evneno_update_msg);
        }else if(ConfigurationManager.app == Enums.AppConfig.sfar) {
            builder.setMessage(R.string.sfar_os_update_msg);
        }else if(ConfigurationManager.app == Enums.AppConfig.bridge) {
            builder.setMessage(R.string.bridge_update_msg);
        }else if(ConfigurationManager.app == Enums.AppConfig.remax) {
            builder.setMessage(R.string.remax_os_update_msg);
        }else{
            builder.setMessage(R.string.default_os_update_msg);
        }
        // The empty listener only makes the button exist. Its real click handler is set after
        // show(), because getButton returns null until then.
        builder.setNeutralButton(R.string.ok, (dialogInterface, i) -> {
        });
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();

        // Setting the listener on the button itself replaces the dialog's auto-dismiss, so the
        // prompt stays open while the user is in the store.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {

            try {
                // The flag is set before launching so that onResume re-verifies when the user
                // comes back.
                updateOkClicked = true;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // If no app can open the store link, the launch throws and the flag is reset, so
                // onResume does nothing.
                updateOkClicked = false;
            }
        });
    }

    /**
     * Shows one error alert at a time with email, call and OK options. The message is always the
     * generic resource text.
     */
    private void openSignInErrorAlert(String errorMsg) {
        // Dismisses any earlier alert first so repeated errors do not stack dialogs.
        if (signInErrorDialog != null) {
            signInErrorDialog.dismiss();
        }
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.login_error_title);
        builder.setMessage(R.string.login_generic_error);
        // The email option builds a SENDTO mailto intent whose body holds the package name,
        // version name, OS release and SDK level for support.
        builder.setNegativeButton(R.string.email_dialog_btn, (dialogInterface, i) -> {
            signInErrorDialog.dismiss();
            try {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                String[] recipients = new String[]{"support@company.example"};
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Android App Sign In Error");
                String appversion = "";
                // A failed package lookup or a missing mail app is caught, and nothing is sent.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                appversion = pInfo.versionName;
                String packageName = pInfo.packageName;
                emailIntent.putExtra(Intent.EXTRA_TEXT, String.format("Current App Info: %s%s \nDevice Version: %s\nSDK Version: %s\n\n", packageName, appversion, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
                startActivity(emailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        String secondOptionTitle = getString(R.string.call_dialog_btn);
        builder.setPositiveButton(secondOptionTitle, (dialog, id) -> {
            signInErrorDialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + "1-555-555-0100"));
            startActivity(callIntent);
        });
        builder.setNeutralButton(R.string.ok, (dialogInterface, i) -> {
            signInErrorDialog.dismiss();
        });
        // Unlike the update dialog, this alert can be dismissed with back or an outside tap.
        builder.setCancelable(true);
        signInErrorDialog = builder.create();
        signInErrorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs after a store launch from the update dialog; the flag is cleared first so that
        // later resumes do not repeat the check.
        if (updateOkClicked) {
            updateOkClicked = false;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // The new check may open a fresh update dialog if the version is still unsupported.
            checkForUpdateInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Auth0's WebAuthProvider handles its redirect intent here; once it is handled, the base
        // class never sees it.
        if (WebAuthProvider.resume(intent)) {
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the progress dialog when the screen leaves view, including right after finish()
        // from getuserRoles.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        //cancel all pending api calls
        DisposableManager.dispose();
        // Hides the progress dialog before super.onDestroy() so no window is left attached to the
        // destroyed activity.
        hideProgressDialog();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1 returns a chosen SSO value in its "login" extra, which starts the SSO
            // web flow.
            case 1:

                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("login")) {
                        String ssoValue = data.getStringExtra("login");
                        handleSsoButtonClick(ssoValue);
                    }
                }


                break;
            // Matches the request code used by startSsoWebActivity; the extra carries the
            // authorization code from the web view.
            case 10:
                if (resultCode == RESULT_OK) {
                    String code = data.getStringExtra("sso_login_code");
                    // With no SSO network selected, the Evneno handler is called without an auth
                    // endpoint.
                    if (selectedSSO != null) {
                        // Uses the endpoint of the network last matched in handleSsoButtonClick
                        // and dispatches to whichever model type was created.
                        if (signInViewModel instanceof Auth0SignInViewModel) {
                            ((Auth0SignInViewModel) signInViewModel).ssoSignInHandler(code, selectedSSO.auth_endpoint);
                        }
                        else {
                            ((EvnenoSignInViewModel) signInViewModel).ssoSignInHandler(code, selectedSSO.auth_endpoint);
                        }
                    }
                    else {
                        ((EvnenoSignInViewModel) signInViewModel).ssoSignInHandler(code, null);
                    }
                }
                break;
        }
    }

    /**
     * Looks up the stored SSO network for the chosen value, saves the matching login type, and
     * opens the authorize page with that network's idp hint. Any gap in the stored data ends in
     * the SSO failure toast.
     */
    public void handleSsoButtonClick(String ssoValue) {
        Enums.LoginType loginType = Enums.LoginType.getLoginTypeFromValue(ssoValue);
        SsoNetworkNames ssoNetworkNames = StorageHelper.getInstance().getSSONetworkNames(this);
        // The three guards cover storage with no saved names, such as before a successful fetch in
        // checkForUpdateInfo.
        if(ssoNetworkNames == null){
            showSSOFailToastMessage();
            return;
        }
        if(ssoNetworkNames.SsoNetworks == null) {
            showSSOFailToastMessage();
            return;
        }
        if(ssoNetworkNames.SsoNetworks.isEmpty()) {
            showSSOFailToastMessage();
            return;
        }
        String idpHint = "";
        // If several entries match, the last one wins. If none match, idpHint stays empty, and the
        // check below stops before any web flow starts.
        for (SsoNetworkNames.SsoNetworkObj ssoNetworkObj : ssoNetworkNames.SsoNetworks) {
            if (ssoNetworkObj != null && ssoNetworkObj.sso.equals(ssoValue)) {
                idpHint = ssoNetworkObj.idp_hint;
                selectedSSO = ssoNetworkObj;
            }
        }
        // The client ID and the idp hint are both needed to build the authorize URL.
        if(idpHint == null || idpHint.isEmpty() || ssoNetworkNames.clientId.isEmpty()) {
            showSSOFailToastMessage();
            return;
        }
        // Add any login type specific things to storage
        if(loginType != null) {
            // Storing the login type lets the main feed callback decide later whether to forward
            // the intent.
            StorageHelper.getInstance().saveCurrentSignInTypePreference(this, loginType.getValue());
        }
        // Builds an OAuth2 authorization-code request with the stored client ID, a redirect to the
        // app's custom scheme, and the chosen idp hint.
        String path = "https://login.example/oauth2/authorize?client_id=" + ssoNetworkNames.clientId + "&response_type=code&redirect_uri=com.evneno.reblasts://oauthredirect&idp_hint=" + idpHint;
        startSsoWebActivity(path);
    }

    private void showSSOFailToastMessage() {
        ToastHelper.makeToast(this, "Error retrieving login. Please try again later.");
    }

    private void startSsoWebActivity(String url) {
        // An empty URL starts nothing.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(this, SsoLoginWebViewActivity.class);
        intent.putExtra("sso_login_web_url", url);
        // Request code 10 routes the web view's result to the SSO branch of onActivityResult.
        startActivityForResult(intent, 10);
    }

    /**
     * Replaces any visible progress dialog so only one shows, with the newest message.
     */
    private void showProgressDialog(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The reference is kept after dismissal; dismissing a dialog that is already gone has no
        // effect.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
