/*
 * Signs a user in by one of three routes (email and password, a single sign-on authorization code,
 * or an Auth0 web login whose access token is then exchanged with the server), then loads
 * everything the main feed needs. Each route builds a request map, clears stored cookies, drops
 * failed results with a filter and hands the remaining stream to signInChain. That chain fetches
 * user info, account details, notification settings and a missed-items count in sequence. The
 * chained steps share mutable fields such as profile, userInfo and accountDetails, so each later
 * step relies on an earlier one having set them. Results reach the view only through the
 * observable fields: messages, errors, a progress flag and the finished main-feed intent.
 */
package com.evneno.reblasts.ViewModel.SignIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.AuthApi;
import com.evneno.reblasts.API.DisposingObserver;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.IMixPanel;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.NotificationTag;
import com.evneno.reblasts.Model.POJO.Profile;
import com.evneno.reblasts.Model.POJO.ServiceResults;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.PusherHelper;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.Util.UtilHelperWrapper;
import com.evneno.reblasts.View.MainFeedActivity;
import com.evneno.reblasts.View.SignInActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps no view references beyond the context. The activity observes the public ObservableField
 * and ObservableBoolean members and reacts to them, while sign-in state lives in private fields
 * that the Rx chains fill in as each request succeeds.
 */
public class SignInViewModel extends BaseObservable {

    //Services
    protected AuthApi authApi;
    /**
     * Cleared before each sign-in request is built and again on failed sign-in or user-info
     * results. It is written with login-type cookies after a successful SSO or Auth0 sign-in.
     */
    protected CookiePersistor cookiePersistor;

    /**
     * Filled from the user-info response in getAllGroups, then given the website id, push flag and
     * profile before it is saved and attached to the intent.
     */
    private UserInfo userInfo;
    private AccountDetails accountDetails;
    /**
     * userName and password are set only by the email-and-password route, and token only by
     * auth0EvnenoServerSignIn. getAllGroups saves whichever are non-null once the chain succeeds,
     * so values left from an earlier attempt on the same instance are saved too.
     */
    private String userName;
    private String password;
    private String token;
    /**
     * Chosen per route from the app configuration or the network passed in, saved through
     * utilHelperWrapper, then copied onto profile.SocialSignInNetwork when not blank.
     */
    private String socialSignInNetworkName;

    protected Configuration currentConfig;
    protected Context activityContext;
    /**
     * Assigned only by the one-argument constructor; auth0SignIn passes it to WebAuthProvider.
     */
    protected Auth0 account;
    protected EVNENOApplication evnenoApplication;

    /**
     * Setting this makes the view show a text message; exceptionToastMessage carries a Throwable
     * instead, for Rx or Auth0 errors.
     */
    public final ObservableField<String> toastMessage = new ObservableField<>();
    public final ObservableField<Throwable> exceptionToastMessage = new ObservableField<>();
    /**
     * Raised by userNamePasswordSignIn at the start and by the chain on subscribe, and lowered by
     * every failure branch. A successful run leaves it raised and publishes
     * mainFeedIntentObservable instead.
     */
    public final ObservableBoolean showProgressDialog = new ObservableBoolean(false);
    public final ObservableField<Intent> mainFeedIntentObservable = new ObservableField<>();
    public final ObservableField<Intent> forgotPasswordIntentObservable = new ObservableField<>();
    /**
     * Taken from the sign-in result's Data and later stored inside userInfo. The user-info step
     * writes the network name onto it, so it must be set before that step runs.
     */
    private Profile profile;
    /**
     * A single intent reused across attempts. Extras and flags are added to it in getAllGroups, so
     * extras from an earlier attempt stay on it unless a later one writes the same key.
     */
    private Intent mainFeedIntent;

    /**
     * When set before the chain reaches getAllGroups, all of these extras are copied onto the
     * main-feed intent.
     */
    public Bundle intentExtras;
    private UtilHelperWrapper utilHelperWrapper;
    private IMixPanel mixPanelHelper;

    /**
     * Production constructor: resolves every dependency from the context and singletons, then
     * builds the Auth0 account from the configuration's client id and name. For auth0SignIn the
     * context must be a SignInActivity, because that method casts it.
     */
    public SignInViewModel(Context context) {
        this(context,
                ApiBuilder.getInstance(context).getAuthApi(),
                new SharedPrefsCookiePersistor(context),
                ConfigurationManager.getCurrentConfig(),
                ((EVNENOApplication) context.getApplicationContext()),
                new Intent(context, MainFeedActivity.class),
                UtilHelperWrapper.SINGLETON,
                MixPanelHelper.getInstance(context));

        // Runs after the delegated constructor, so currentConfig is already assigned.
        account = new Auth0(currentConfig.socialSignInClientId, currentConfig.socialSignInName);

    }

    /**
     * Injects every collaborator, which lets callers supply substitutes. It does not create the
     * Auth0 account, so account stays null unless set elsewhere.
     */
    public SignInViewModel(Context context,
                           AuthApi authApi,
                           CookiePersistor cookiePersistor,
                           Configuration config,
                           EVNENOApplication evnenoApplication,
                           Intent mainFeedIntent,
                           UtilHelperWrapper utilHelperWrapper,
                           IMixPanel mixPanelHelper) {

        this.activityContext = context;
        this.evnenoApplication = evnenoApplication;
        this.authApi = authApi;
        this.cookiePersistor = cookiePersistor;
        this.currentConfig = config;
        this.mainFeedIntent = mainFeedIntent;
        this.utilHelperWrapper = utilHelperWrapper;
        this.mixPanelHelper = mixPanelHelper;

    }


    /**
     * Sign in with username and password.
     *
     * @param username Username
     * @param password Password
     */
    protected void userNamePasswordSignIn(final String username, final String password) {
        // Kept so getAllGroups can save them once the whole chain succeeds, not at request time.
        userName = username;
        this.password = password;
        showProgressDialog.set(true);
        // Drops any stored cookie from a previous session before the new sign-in request is sent.
        cookiePersistor.clear();
        HashMap<String, Object> signInCredentialsMap = new HashMap<>();
        signInCredentialsMap.put("Email", username);
        signInCredentialsMap.put("Password", password);
        // The request body has the shape {"credentials": {"Email": username, "Password":
        // password}}.
        HashMap<String, Map> signInCredentials = new HashMap<>();
        signInCredentials.put("credentials", signInCredentialsMap);
        // The offline check comes after the progress flag is raised and cookies are cleared. An
        // offline attempt therefore still clears cookies before it shows the toast and lowers the
        // flag.
        if (UtilHelper.checkInternetConnection(activityContext)) {
            Observable<ServiceResults> signInResults = authApi.signIn(ServiceEndpoints.authServiceSignIn, signInCredentials)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(results -> {
                        // A failed result ends the stream here. The server message is shown, or
                        // the generic invalid-credentials string when that message is null or
                        // empty. The failure is tracked with whatever the profile field currently
                        // holds, and progress is hidden. Because filter drops the item,
                        // signInChain never requests user info.
                        if (!results.SignInResult.Success) {
                            if (!TextUtils.isEmpty(results.SignInResult.Message)) {
                                toastMessage.set(results.SignInResult.Message);
                            } else {
                                toastMessage.set(activityContext.getString(R.string.invalid_username_password));
                            }
                            MixPanelHelper.getInstance(activityContext).trackEvent(MixPanelEventType.AuthenticationFailed, profile);
                            showProgressDialog.set(false);
                        } else {
                            profile = (Profile) results.getSignInResult().Data;
                        }
                        return results.SignInResult.Success;
                    });

            signInChain(signInResults);
        } else {
            Toast.makeText(activityContext, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            showProgressDialog.set(false);
        }
    }

    /**
     * SSO route: sends an authorization code to the given endpoint together with a login-origin
     * entry derived from loginType. On success it settles the stored sign-in type and, for MLS
     * types, adds login-type cookies before the shared chain continues.
     */
    protected void ssoEvnenoServerSignIn(final String authorizationCode, final String networkName, final Enums.LoginType loginType, final String endpoint) {
        // Apps other than evneno always report the configured app name as the network; the evneno
        // app uses the networkName argument.
        if (ConfigurationManager.app != Enums.AppConfig.evneno) {
            socialSignInNetworkName = currentConfig.appName;
        } else {
            socialSignInNetworkName = networkName;
        }
        utilHelperWrapper.saveNetWorkName(activityContext, socialSignInNetworkName);

        // The name is read back from storage after saving, so the value used below is whatever
        // utilHelperWrapper returns for it.
        socialSignInNetworkName = utilHelperWrapper.getNetWorkName(activityContext);
        cookiePersistor.clear();

        Map<String, Object> ssoRequestParamsWithLoginOrigin = new HashMap<>();
        final Map<String, String> loginOriginMap = new HashMap<>();
        final Map<String, String> loginCodeDict = new HashMap<>();
        // The origin part of the request depends on loginType. This first type adds only a "true"
        // flag. Linkedin and Facebook put loginType.getServerOrigin() under the SSO origin key.
        // Every other type puts the ServerOriginType mapped from loginType under the plain origin
        // key. In the last two cases the inner map is nested under the SSO sign-in type key.
        if (loginType == Enums.LoginType.REMAX) {
            ssoRequestParamsWithLoginOrigin.put(activityContext.getString(R.string.is_remax_login), "true");
        } else if (loginType == Enums.LoginType.Linkedin || loginType == Enums.LoginType.Facebook) {
            // Appending "" turns the origin value into its string form, because the inner map
            // holds strings.
            loginOriginMap.put(activityContext.getString(R.string.sso_login_origin), loginType.getServerOrigin() + "");
            ssoRequestParamsWithLoginOrigin.put(activityContext.getString(R.string.sign_in_type_sso), loginOriginMap);
        } else {
            loginOriginMap.put(activityContext.getString(R.string.login_origin), Enums.ServerOriginType.getServerOrigin(loginType).getValue() + "");
            ssoRequestParamsWithLoginOrigin.put(activityContext.getString(R.string.sign_in_type_sso), loginOriginMap);
        }

        // The code is always added. The resulting shape is {signInMapKey: {codeKey:
        // authorizationCode}} plus either the flag entry or {ssoKey: {originKey: origin}}, with
        // every key taken from string resources.
        loginCodeDict.put(activityContext.getString(R.string.sso_login_code), authorizationCode);
        ssoRequestParamsWithLoginOrigin.put(activityContext.getString(R.string.auth_service_signin_map_key), loginCodeDict);

        if (UtilHelper.checkInternetConnection(activityContext)) {
            Observable<ServiceResults> signInResults = authApi.signInWithFusionAuth(endpoint, ssoRequestParamsWithLoginOrigin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(results -> {
                        // On failure the SSO attempt leaves nothing behind: cookies are cleared,
                        // the stored sign-in type is set to "", and progress is hidden before the
                        // item is dropped.
                        if (!results.getSignInResult().Success) {
                            toastMessage.set(results.getSignInResult().Message);

                            cookiePersistor.clear();
                            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, "");

                            showProgressDialog.set(false);
                        } else {
                            // The profile records the stored sign-in type and, when not blank, the
                            // network name chosen above.
                            profile = (Profile) results.getSignInResult().Data;
                            profile.SSOSignInName = StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext);
                            if (StringUtils.isNotBlank(socialSignInNetworkName)) {
                                profile.SocialSignInNetwork = socialSignInNetworkName;
                            }
                        }
                        return results.getSignInResult().Success;
                    })
                    .doOnNext(results -> {
                        // The login type starts from the stored preference. If the profile carries
                        // an Origin that UtilHelper maps to a login type, that type wins and
                        // replaces the stored preference. For example, a stored preference for
                        // some other type with a server Origin mapping to BAREIS ends with BAREIS
                        // saved and used.
                        Enums.LoginType loginTypeFromValue = Enums.LoginType
                                .getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext));
                        if(results.getSignInResult().Data != null && ((Profile) results.getSignInResult().Data).Origin != null) {
                            Enums.LoginType serverLoginType = UtilHelper.mapLoginTypeToServerOrigin(((Profile) results.getSignInResult().Data).Origin);
                            if(serverLoginType != null) {
                                StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, serverLoginType.getValue());
                                loginTypeFromValue = serverLoginType;
                            }
                        }
                        // When no type can be resolved, no cookies are written and
                        // ApiBuilder.destroyApiBuilder is not called.
                        if (loginTypeFromValue != null) {
                            Cookie originCookie = createNonPersistentOriginCookie(loginTypeFromValue);
                            Cookie experienceCookie = createNonPersistentExperienceCookie(loginTypeFromValue);
                            // Cookies are saved only for MLS login types that getLoginValueString
                            // maps to a non-empty code. Both cookies are built first, and either
                            // one being null skips saving.
                            if (results != null
                                    && results.getSignInResult() != null
                                    && results.getSignInResult().Success
                                    && Enums.LoginType.isLoginTypeMLS(loginTypeFromValue)
                                    && originCookie != null
                                    && experienceCookie != null) {
                                ArrayList<Cookie> cookies = new ArrayList<>();
                                cookies.add(originCookie);
                                cookies.add(experienceCookie);
                                cookiePersistor.saveAll(cookies);
                            }
                            // Called for every resolved login type, MLS or not, after any cookies
                            // are saved.
                            ApiBuilder.destroyApiBuilder();
                        }
                    });

            signInChain(signInResults);
        } else {
            Toast.makeText(activityContext, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            showProgressDialog.set(false);
        }
    }

    /**
     * Builds a cookie for the service host's domain with path "/" whose value is the login type's
     * code. It returns null when the type is null or has no code, since getLoginValueString then
     * yields "" or null and TextUtils.isEmpty treats both as empty.
     */
    public static Cookie createNonPersistentOriginCookie(Enums.LoginType loginOrigin) {

        String origin = getLoginValueString(loginOrigin);
        if (TextUtils.isEmpty(origin)) {
            return null;
        }

        Cookie evnenoEnvCookie;
        Cookie.Builder builder = new Cookie.Builder()
                .domain(ServiceHost.getInstance().domain)
                .path("/")
                .name("resaasorigin")
                .value(origin);
        // The expiry is creation time plus 365 days in milliseconds. 365*24*60*60 = 31,536,000
        // fits in an int before the multiplication by 1000L widens it to long, giving
        // 31,536,000,000 ms. The double sum is exact at these sizes and is cast back to long.
        double expireTime = System.currentTimeMillis();
        double oneYear = 365 * 24 * 60 * 60 * 1000L;
        evnenoEnvCookie = builder
                .expiresAt((long) (expireTime + oneYear)).build();

        return evnenoEnvCookie;
    }

    /**
     * Uses the same domain, path, value and one-year expiry as the origin cookie and differs only
     * in the cookie name. For any login type the two are therefore both null or both built.
     */
    public static Cookie createNonPersistentExperienceCookie(Enums.LoginType loginOrigin) {

        String origin = getLoginValueString(loginOrigin);
        if (TextUtils.isEmpty(origin)) {
            return null;
        }

        Cookie evnenoEnvCookie;
        Cookie.Builder builder = new Cookie.Builder()
                .domain(ServiceHost.getInstance().domain)
                .path("/")
                .name("resaasexperience")
                .value(origin);
        double expireTime = System.currentTimeMillis();
        double oneYear = 365 * 24 * 60 * 60 * 1000L;
        evnenoEnvCookie = builder
                .expiresAt((long) (expireTime + oneYear)).build();

        return evnenoEnvCookie;
    }

    /**
     * Sign in with a social network.
     *
     * @param connectionName Name of the social network from auth0
     */
    protected void auth0SignIn(final String connectionName, final String authSignInEndPoint, final Enums.LoginType loginType) {

        // The evneno app uses the Auth0 connection name as the network and other apps use the
        // configured app name, the same outcome as ssoEvnenoServerSignIn with the condition
        // reversed.
        if (ConfigurationManager.app == Enums.AppConfig.evneno) {
            socialSignInNetworkName = connectionName;
        } else {
            socialSignInNetworkName = currentConfig.appName;
        }
        utilHelperWrapper.saveNetWorkName(activityContext, socialSignInNetworkName);

        // Starts the browser-based Auth0 login with the configured callback scheme and connection.
        // activityContext must be a SignInActivity or the cast throws ClassCastException. Each
        // callback posts its work through runOnUiThread, so view state changes happen on the UI
        // thread.
        WebAuthProvider.init(account)
                .withScheme(currentConfig.ssoScheme)
                .withConnection(connectionName)
                .start((SignInActivity) activityContext, new AuthCallback() {
                    // Auth0 hands back a ready error dialog, which is shown as is; the progress
                    // flag is left unchanged on this path.
                    @Override
                    public void onFailure(@NonNull final Dialog dialog) {
                        ((SignInActivity) activityContext).runOnUiThread(dialog::show);
                    }

                    // An Auth0 error reaches the view as an exception message and ends progress.
                    @Override
                    public void onFailure(final AuthenticationException exception) {
                        ((SignInActivity) activityContext).runOnUiThread(() -> {
                            exceptionToastMessage.set(exception);
                            showProgressDialog.set(false);
                        });
                    }

                    // Only the access token is passed on; auth0EvnenoServerSignIn exchanges it
                    // with the server.
                    @Override
                    public void onSuccess(@NonNull final Credentials credentials) {
                        ((SignInActivity) activityContext).runOnUiThread(() -> auth0EvnenoServerSignIn(credentials.getAccessToken(), authSignInEndPoint, loginType));
                    }
                });
    }

    /**
     * Exchanges an Auth0 access token for a server session at the given endpoint, with the same
     * failure handling and login-type cookie step as the SSO route.
     */
    protected void auth0EvnenoServerSignIn(final String token, final String authSignInEndPoint, final Enums.LoginType loginType) {
        // Stored so getAllGroups can save it after the chain succeeds.
        this.token = token;
        // Reads the network name that auth0SignIn saved before starting the web login.
        socialSignInNetworkName = utilHelperWrapper.getNetWorkName(activityContext);
        Map<String, String> auth0ServiceSignInMap = new HashMap<>();
        cookiePersistor.clear();
        // The request has the shape {"authServiceSignIn": {"OAuthToken": token}}, with "mlsType"
        // added for BAREIS logins.
        auth0ServiceSignInMap.put("OAuthToken", token);

        Map<String, Object> signInRequestParams = new HashMap<>();
        signInRequestParams.put("authServiceSignIn", auth0ServiceSignInMap);
        // Only BAREIS adds the MLS group value, as a string; a null loginType adds nothing.
        if (loginType != null && loginType == Enums.LoginType.BAREIS) {
            signInRequestParams.put("mlsType", Enums.MLSGroupType.BAREIS.getValue() + "");
        }

        // As in the other routes, an offline attempt has already cleared cookies but sends
        // nothing.
        if (UtilHelper.checkInternetConnection(activityContext)) {
            Observable<ServiceResults> signInResults = authApi.signInWithAuth0(authSignInEndPoint, signInRequestParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(results -> {
                        // Same as the SSO failure path: the message is shown, cookies are cleared,
                        // the stored sign-in type is emptied, progress is hidden and the item is
                        // dropped.
                        if (!results.getSignInResult().Success) {
                            toastMessage.set(results.getSignInResult().Message);

                            cookiePersistor.clear();
                            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, "");

                            showProgressDialog.set(false);
                        } else {
                            profile = (Profile) results.getSignInResult().Data;
                            profile.SSOSignInName = StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext);
                            if (StringUtils.isNotBlank(socialSignInNetworkName)) {
                                profile.SocialSignInNetwork = socialSignInNetworkName;
                            }
                        }
                        return results.getSignInResult().Success;
                    })
                    .doOnNext(results -> {
                        // Resolves the login type exactly as ssoEvnenoServerSignIn does, with the
                        // server Origin taking precedence over the stored preference.
                        Enums.LoginType loginTypeFromValue = Enums.LoginType
                                .getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext));
                        if(results.getSignInResult().Data != null && ((Profile) results.getSignInResult().Data).Origin != null) {
                            Enums.LoginType serverLoginType = UtilHelper.mapLoginTypeToServerOrigin(((Profile) results.getSignInResult().Data).Origin);
                            if(serverLoginType != null) {
                                StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, serverLoginType.getValue());
                                loginTypeFromValue = serverLoginType;
                            }
                        }
                        if (loginTypeFromValue != null) {
                            Cookie originCookie = createNonPersistentOriginCookie(loginTypeFromValue);
                            Cookie experienceCookie = createNonPersistentExperienceCookie(loginTypeFromValue);
                            if (results != null
                                    && results.getSignInResult() != null
                                    && results.getSignInResult().Success
                                    && Enums.LoginType.isLoginTypeMLS(loginTypeFromValue)
                                    && originCookie != null
                                    && experienceCookie != null) {
                                ArrayList<Cookie> cookies = new ArrayList<>();
                                cookies.add(originCookie);
                                cookies.add(experienceCookie);
                                cookiePersistor.saveAll(cookies);
                            }
                            ApiBuilder.destroyApiBuilder();
                        }
                    });

            signInChain(signInResults);
        } else {
            Toast.makeText(activityContext, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            showProgressDialog.set(false);
        }
    }

    /**
     * Maps the login types that get cookies to their cookie value codes. A null input gives "" and
     * any other type gives null; the cookie builders treat both as no cookie.
     */
    private static String getLoginValueString(Enums.LoginType loginOrigin) {

        if (loginOrigin == null) {
            return "";
        }

        switch (loginOrigin) {
            case SFAR:
                return "SFAR";
            case SDAR:
                return "SDAR";
            case BRIDGE:
                return "EBRD";
            case RIAR:
                return "RIAR";
            case MIAMI:
                return "MIAMI";
            case BAYEAST:
                return "BayEast";
            case CCAR:
                return "CCAR";
            case BAREIS:
                return "BAREIS";
            default:
                return null;
        }

    }

    /**
     * Continues a filtered sign-in stream: each successful sign-in result triggers a user-info
     * request. A failed user-info result clears cookies, shows the generic failure message and is
     * dropped. The network name is written onto profile first, so profile must already hold the
     * signed-in profile.
     */
    private Observable<ServiceResults> getUserInfo(Observable<ServiceResults> signInResults) {
        return signInResults
                .flatMap(results -> {
                    if (StringUtils.isNotBlank(socialSignInNetworkName)) {
                        profile.SocialSignInNetwork = socialSignInNetworkName;
                    }

                    // The sign-in result itself is discarded here; only its side effects on
                    // profile, cookies and stored preferences carry forward.
                    return authApi.getUserInfo(ServiceEndpoints.userInfoServiceGetUserInfo);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(results -> {
                    if (!results.GetUserInfoResult.Success) {
                        toastMessage.set(activityContext.getString(R.string.sign_in_fail));

                        cookiePersistor.clear();
                        showProgressDialog.set(false);
                    }
                    return results.GetUserInfoResult.Success;
                });
    }

    /**
     * Turns each successful user-info result into the ready main-feed intent through three further
     * requests: account details, mobile notification settings and the missed-items count. Along
     * the way it saves credentials, user info, account details and merged notification settings,
     * identifies the user for analytics and subscribes to the IM channel. A failed account-details
     * result shows the generic failure and is dropped, so no intent is emitted.
     */
    private Observable<Intent> getAllGroups(Observable<ServiceResults> userInfoResults) {
        return userInfoResults
                .flatMap(results -> {
                    // Kept in a field because the later steps of this chain carry only the website
                    // id and settings forward.
                    userInfo = results.GetUserInfoResult.Data;
                    return authApi.getAccountDetails(ServiceEndpoints.userInfoServiceGetAccountDetails);
                })
                .map(getAccountDetailsResults -> getAccountDetailsResults.GetAccountDetailsResult)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(getAccountDetailsResult -> {
                    // Unlike the user-info failure, this failure does not clear cookies.
                    if (!getAccountDetailsResult.Success) {
                        toastMessage.set(activityContext.getString(R.string.sign_in_fail));
                        showProgressDialog.set(false);
                    }
                    return getAccountDetailsResult.Success;
                })
                .map(getAccountDetailsResult -> {
                    // Only the website id moves to the next step; the full details are kept in
                    // accountDetails for saving.
                    accountDetails = (AccountDetails) getAccountDetailsResult.Data;
                    return ((AccountDetails) getAccountDetailsResult.Data).WebsiteId;
                })
                .doOnNext(websiteId -> userInfo.WebsiteId = websiteId)
                .flatMap(websiteId -> authApi.getMobileNotificationSettings(ServiceEndpoints.mainServiceGetMobileNotificationSettings))
                .map(notificationSettingTags -> {
                    // Credentials are saved only at this point, after the account-details and
                    // notification-settings requests have succeeded.
                    if (token != null) {
                        utilHelperWrapper.saveToken(activityContext, token);
                    }
                    if (userName != null) {
                        utilHelperWrapper.saveUserName(activityContext, userName);
                    }
                    if (password != null) {
                        utilHelperWrapper.savePassword(activityContext, password);
                    }

                    // The push flag reflects whether the system allows this app's notifications at
                    // sign-in time, not a server setting.
                    boolean isPushEnabled = NotificationManagerCompat.from(activityContext).areNotificationsEnabled();
                    userInfo.pushNotifications = isPushEnabled;

                    if (intentExtras != null) {
                        mainFeedIntent.putExtras(this.intentExtras);
                    }

                    // userInfo is put after any intentExtras, so it replaces an extra with the
                    // same key. SINGLE_TOP plus CLEAR_TOP reuse an existing main-feed activity and
                    // remove the activities above it.
                    mainFeedIntent.putExtra("user info", userInfo);
                    mainFeedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    List<NotificationTag> newPushNotificatonSettings;
                    List<NotificationTag> newGroupNotificatonSettings;

                    // Merges server notification tags with the saved ones. Saved tags keep their
                    // stored values and order, even when the server no longer sends them. Server
                    // tags not already saved (compared with equals) are appended, with
                    // currentValue set to their Default. Example: saved [A], server [A, B] gives
                    // difference [B], B.currentValue = B.Default and merged list [A, B]. With
                    // nothing saved, every server tag is taken with its default.
                    NotificationSettingTags tempSavedNotificationSettings = StorageHelper.getInstance().getNotificationSettingsTags(activityContext);
                    NotificationSettingTags newNotificationSettings = new NotificationSettingTags();

                    newPushNotificatonSettings = new ArrayList<>();
                    if (tempSavedNotificationSettings != null) {
                        newPushNotificatonSettings = difference(notificationSettingTags.PushNotificationSettings, tempSavedNotificationSettings.PushNotificationSettings);
                    } else {
                        newPushNotificatonSettings = notificationSettingTags.PushNotificationSettings;
                    }

                    // Resetting currentValue changes the tag objects from the server response
                    // itself.
                    for (int i = 0; i < newPushNotificatonSettings.size(); i++) {
                        final NotificationTag tag = newPushNotificatonSettings.get(i);
                        tag.currentValue = tag.Default;
                    }

                    if (tempSavedNotificationSettings != null) {
                        newNotificationSettings.PushNotificationSettings = new ArrayList<>();
                        newNotificationSettings.PushNotificationSettings.addAll(tempSavedNotificationSettings.PushNotificationSettings);
                        newNotificationSettings.PushNotificationSettings.addAll(newPushNotificatonSettings);
                    } else {
                        newNotificationSettings.PushNotificationSettings = new ArrayList<>(newPushNotificatonSettings);
                    }
                    // The merged list already holds its own references, so clearing this working
                    // list leaves it intact.
                    newPushNotificatonSettings.clear();

                    // Group settings go through the same merge as push settings.
                    newGroupNotificatonSettings = new ArrayList<>();
                    if (tempSavedNotificationSettings != null) {
                        newGroupNotificatonSettings = difference(notificationSettingTags.GroupNotificationSettings, tempSavedNotificationSettings.GroupNotificationSettings);
                    } else {
                        newGroupNotificatonSettings = notificationSettingTags.GroupNotificationSettings;
                    }

                    for (int i = 0; i < newGroupNotificatonSettings.size(); i++) {
                        final NotificationTag tag = newGroupNotificatonSettings.get(i);
                        tag.currentValue = tag.Default;
                    }

                    if (tempSavedNotificationSettings != null) {
                        newNotificationSettings.GroupNotificationSettings = new ArrayList<>();
                        newNotificationSettings.GroupNotificationSettings.addAll(tempSavedNotificationSettings.GroupNotificationSettings);
                        newNotificationSettings.GroupNotificationSettings.addAll(newGroupNotificatonSettings);
                    } else {
                        newNotificationSettings.GroupNotificationSettings = new ArrayList<>(newGroupNotificatonSettings);
                    }

                    // Metadata tags are taken from the server as is, with no merge.
                    newNotificationSettings.MetadataTags = notificationSettingTags.MetadataTags;
                    // profile comes from the sign-in step. In tokenlessSignInChain no sign-in step
                    // runs, so the field keeps its existing value, null if it was never set.
                    userInfo.Profile = profile;
                    // User info is stored through both StorageHelper and SharedPreferenceHelper.
                    // Analytics then identifies the user from StorageHelper's copy and tracks the
                    // sign-in type read from shared preferences.
                    StorageHelper.getInstance().saveUserInfo(activityContext, userInfo);
                    StorageHelper.getInstance().saveAccountDetails(activityContext, accountDetails);

                    evnenoApplication.setIsDataBeingRetained(true);

                    Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext));

                    SharedPreferenceHelper.saveUserInfo(activityContext, userInfo);
                    SharedPreferenceHelper.saveNotificationSettings(activityContext, newNotificationSettings);

                    mixPanelHelper.identifyUser(StorageHelper.getInstance().getUserInfo(activityContext));
                    mixPanelHelper.trackSignInType(MixPanelEventType.AuthenticationSignIn, Enums.LoginType.getLoginTypeFromValue(SharedPreferenceHelper.getCurrentSignInTypePreference(activityContext)));

                    PusherHelper.getInstance().subscribeToIMChannel(activityContext);
                    return mainFeedIntent;
                })
                .flatMap(intent -> getMissedCount()
                        .map(missedRebasts -> {
                            // The missed list is added only when non-empty; a null or empty list
                            // leaves the intent without that extra.
                            if (missedRebasts != null && missedRebasts.size() > 0) {
                                intent.putParcelableArrayListExtra("missed count", (ArrayList) missedRebasts);
                            }

                            return intent;
                        })
                );
    }

    /**
     * Returns a new list of a's elements that are not equal to any element of b, in a's order, and
     * changes neither input. Example: a = [x, y, z, y] and b = [y] give [x, z], since removeAll
     * drops every matching occurrence.
     */
    public <T> List<T> difference(List<T> a, List<T> b) {
        List<T> aa = new ArrayList<T>(a);
        aa.removeAll(b);
        return aa;
    }

    /**
     * Requests the missed-items list through a fresh ApiBuilder lookup of the reblast API rather
     * than through the injected authApi.
     */
    private Observable<List<MissedRebast>> getMissedCount() {
        String millis = String.valueOf(System.currentTimeMillis());
        // The current millisecond time is sent as the "_" query parameter, so each call uses a
        // distinct URL.
        String missedRebastUrl = ServiceEndpoints.missedReblastCount + "?_=" + millis;

        return ApiBuilder.getInstance(activityContext).getReblastApi()
                .getMissedCountParsed(missedRebastUrl)
                .map(missedRebasts -> missedRebasts);
    }

    /**
     * Runs the full post-sign-in sequence on the io scheduler and delivers results on the main
     * thread. The progress flag is raised again on subscribe, and the finished intent is published
     * through mainFeedIntentObservable for the view to start. Filtered failures complete without
     * onNext, having already set their own message and lowered progress; thrown errors arrive in
     * onError.
     */
    private void signInChain(Observable<ServiceResults> signInResults) {
        getAllGroups(getUserInfo(signInResults))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposingObserver<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showProgressDialog.set(true);
                    }

                    @Override
                    public void onNext(Intent intent) {
                        mainFeedIntentObservable.set(intent);
                    }

                    // Network or parsing errors from any step land here. Progress is lowered, but
                    // cookies are not cleared.
                    @Override
                    public void onError(Throwable e) {
                        exceptionToastMessage.set(e);
                        showProgressDialog.set(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns true only if a stored ".ASPXAUTH" cookie expires more than one second from now; with
     * no such cookie the result is false.
     */
    boolean checkIfSignInCookieIsValid(){
        List<Cookie> cookies = cookiePersistor.loadAll();
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(".ASPXAUTH")) {
                //we have to check if the date is valid for this cookie
                //allow a 1000 mSecond buffer
                final long validUntil = cookie.expiresAt() - 1000;
                // Example: expiresAt 10,000 gives validUntil 9,000. At time 8,500 the cookie
                // counts as valid; at 9,500 it does not, and the loop goes on to the remaining
                // cookies.
                if (System.currentTimeMillis() < validUntil) {
                    return true;

                }
            }
        }

        return false;
    }

    /**
     * Has the same subscriber behaviour as signInChain but starts at the user-info request and
     * sends no credentials of its own. It can only succeed when the server already recognises a
     * session. It sets none of profile, userName, password or token.
     */
    void tokenlessSignInChain() {
        getAllGroups(tokenlessGetUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposingObserver<Intent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showProgressDialog.set(true);
                    }

                    @Override
                    public void onNext(Intent intent) {
                        mainFeedIntentObservable.set(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        exceptionToastMessage.set(e);
                        showProgressDialog.set(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same failure handling as getUserInfo, without a preceding sign-in step or the network-name
     * update on profile.
     */
    private Observable<ServiceResults> tokenlessGetUserInfo() {
        return authApi.getUserInfo(ServiceEndpoints.userInfoServiceGetUserInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(results -> {
                    if (!results.GetUserInfoResult.Success) {
                        toastMessage.set(activityContext.getString(R.string.sign_in_fail));

                        cookiePersistor.clear();
                        showProgressDialog.set(false);
                    }
                    return results.GetUserInfoResult.Success;
                });
    }

}
