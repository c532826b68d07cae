/*
 * Drives the main sign-in screen for username/password, Facebook, LinkedIn and SSO sign-in, with
 * observable fields bound to the layout. Each sign-in path saves the current sign-in type
 * preference before signing in. On launch, tryAutoSignIn reads that preference back to choose
 * between replaying stored credentials (GENERAL) and reusing the auth cookie through the tokenless
 * chain. The sign-in calls and the toast and intent observables come from SignInViewModel.
 */
package com.evneno.reblasts.ViewModel.SignIn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.ForgotPasswordActivity;
import com.evneno.reblasts.View.SSOSignInActivity;
import com.evneno.reblasts.View.SignInActivity;
import com.evneno.reblasts.View.SignUpActivity;

import org.apache.commons.lang3.StringUtils;

public class EvnenoSignInViewModel extends SignInViewModel {
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public ObservableInt logoRes = new ObservableInt();
    public ObservableInt translucentBackColor = new ObservableInt();
    /**
     * This is held apart from activityContext and is used for hiding the keyboard, the SSO
     * preference read and the forgot-password launch.
     */
    Context context;

    public EvnenoSignInViewModel(Context context) {
        super(context);
        logoRes.set(R.drawable.evneno_login_logo_with_bg);
        translucentBackColor.set(context.getResources().getColor(R.color.translucentPurple));
        this.context = context;
    }

    public void tryAutoSignIn() {
        Enums.LoginType loginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext));

        // When the stored value maps to no type, the method returns early and the onboarding flag
        // below is not written.
        if (loginType == null) {
            return;
        }

        if (loginType == Enums.LoginType.GENERAL) // check stored user name & password
        {
            String saveUserName = SharedPreferenceHelper.getUserNameSharedPreference(activityContext);
            String savePassword = SharedPreferenceHelper.getPasswordPreference(activityContext);

            // isNoneBlank needs both values to be non-null and not blank, so one saved field alone
            // triggers nothing.
            if (StringUtils.isNoneBlank(saveUserName, savePassword)) {
                // These are filled in so the form shows the credentials being replayed.
                userName.set(saveUserName);
                password.set(savePassword);
                userNamePasswordSignIn(saveUserName, savePassword);
            }
        } else { // check ticket
            // Social and SSO types have no stored password, so they depend on the cookie instead.
            if (checkIfSignInCookieIsValid()) {
                tokenlessSignInChain();
            }
        }
        // This runs for every recognised type, whether or not a sign-in was started.
        SharedPreferenceHelper.saveOnboardingPagesSeen(activityContext, 2);
    }

    public void autoLoginWebCompleted(String userName, String password) {
        // Blank values are ignored and leave the saved preference unchanged.
        if (StringUtils.isNoneBlank(userName, password)) {
            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, Enums.LoginType.GENERAL.getValue());
            this.userName.set(userName);
            this.password.set(password);
            userNamePasswordSignIn(userName, password);
        }
    }

    public void regularSignInOnClick(View v) {
        // The email is checked before the password, so only one toast shows per tap.
        if (StringUtils.isBlank(userName.get())) {
            toastMessage.set(activityContext.getString(R.string.empty_email));
            return;
        }
        if (StringUtils.isBlank(password.get())) {
            toastMessage.set(activityContext.getString(R.string.empty_password));
            return;
        }
        // A failure here, such as a ClassCastException when context is not a SignInActivity, is
        // only logged, so sign-in still goes ahead.
        try {
            UtilHelper.hideSoftKeyboard((SignInActivity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            // The preference is written first so that a later tryAutoSignIn takes the
            // stored-credentials branch.
            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, Enums.LoginType.GENERAL.getValue());
            userNamePasswordSignIn(userName.get(), password.get());
        }
    }

    public void ssoSignInHandler(String token, String email) {
        // Unlike the other methods, this reads through context rather than activityContext.
        String currentLoginType = StorageHelper.getInstance().getCurrentSignInTypePreference(context);
        ssoEvnenoServerSignIn(token, currentLoginType, Enums.LoginType.getLoginTypeFromValue(currentLoginType), email);
    }

    public void facebookSignInOnClick(View v) {
        StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, Enums.LoginType.Facebook.getValue());
        // The same type goes both into the preference and into auth0SignIn; only the connection
        // name differs from the LinkedIn path.
        auth0SignIn(currentConfig.socialSignInFacebookName, currentConfig.authSignInEndPoint, Enums.LoginType.Facebook);
    }

    public void linkedInSignInOnClick(View v) {
        StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, Enums.LoginType.Linkedin.getValue());
        auth0SignIn(currentConfig.socialSignInLinkedInName, currentConfig.authSignInEndPoint, Enums.LoginType.Linkedin);
    }

    public void forgotPassword(View v) {
        // The URL is the service host root with "reset" appended, and it is published through the
        // observable for the view to launch.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServiceHost.getInstance().root + "reset"));
        forgotPasswordIntentObservable.set(browserIntent);
    }

    /**
     * Request code 1 routes the SSO token back through the activity's onActivityResult.
     */
    public void ssoOnClick(View v) {
        ((Activity) activityContext).startActivityForResult(new Intent(activityContext, SSOSignInActivity.class), 1);
    }

    /**
     * Finishing this activity keeps Back on the sign-up screen from returning here.
     */
    public void regularSignUpOnClick(View v) {
        ((Activity) activityContext).startActivity(new Intent(activityContext, SignUpActivity.class));
        ((Activity) activityContext).finish();
    }

    public void forgotPasswordOnClick(View v) {
        ForgotPasswordActivity.startActivity(context);
    }
}
