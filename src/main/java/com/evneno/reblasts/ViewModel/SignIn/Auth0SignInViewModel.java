/*
 * Runs the single sign-on variant of the sign-in screen. A tapped button's content description
 * becomes the login type, which is saved as the current sign-in type preference and handed to
 * SignInActivity. ssoSignInHandler later reads that same preference back, so the button click must
 * come before the token arrives. Auto sign-in only goes ahead when a stored ".ASPXAUTH" cookie is
 * unexpired, and then runs the inherited tokenless chain.
 */
package com.evneno.reblasts.ViewModel.SignIn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.View.SSOSignInActivity;
import com.evneno.reblasts.View.SignInActivity;

import java.util.List;

import okhttp3.Cookie;

public class Auth0SignInViewModel extends SignInViewModel {

    public Auth0SignInViewModel(Context context) {
        super(context);
    }

    public void ssoButtonClick(View view) {

        Enums.LoginType loginType;
        // A null view or an empty content description falls back to GENERAL, so some type is saved
        // on every click.
        if (view == null || TextUtils.isEmpty(view.getContentDescription())) {
            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, Enums.LoginType.GENERAL.getValue());
            loginType = Enums.LoginType.GENERAL;
        } else {
            StorageHelper.getInstance().saveCurrentSignInTypePreference(activityContext, view.getContentDescription().toString());
            loginType = Enums.LoginType.getLoginTypeFromValue(view.getContentDescription().toString());
        }

        // The type is saved in every case, but it is only forwarded when the context is a
        // SignInActivity.
        if (activityContext != null && activityContext instanceof SignInActivity) {
            ((SignInActivity) activityContext).handleSsoButtonClick(loginType.getValue());
        }

    }

    public void ssoSignInHandler(String token, String email) {
        // This is the value saved by ssoButtonClick, passed on both as the raw string and as the
        // parsed enum.
        String currentLoginType = StorageHelper.getInstance().getCurrentSignInTypePreference(activityContext);
        ssoEvnenoServerSignIn(token, currentLoginType, Enums.LoginType.getLoginTypeFromValue(currentLoginType), email);
    }

    /**
     * The result comes back through the activity's onActivityResult with request code 1.
     */
    public void ssoOnClick(View v) {
        ((Activity) activityContext).startActivityForResult(new Intent(activityContext, SSOSignInActivity.class), 1);
    }

// check if sign in cookie exist
    @Override
    boolean checkIfSignInCookieIsValid(){
        // This stays false when there are no stored cookies or none is named ".ASPXAUTH".
        boolean validCookie = false;

        List<Cookie> cookies = cookiePersistor.loadAll();

        // The loop does not stop at the first match, so any matching cookie that is still
        // unexpired makes the result true.
        for(Cookie cookie:cookies){
            if(cookie.name().equals(".ASPXAUTH")){
                long expiration = cookie.expiresAt();
                // This one-second margin treats a cookie that is about to expire as already
                // expired. For example, if expiresAt is 10000 and now is 9500, the threshold is
                // 9000, so the cookie counts as invalid.
                expiration -= 1000;
                if(System.currentTimeMillis() < expiration){
                    validCookie= true;
                }
            }
        }

        return validCookie;
    }

    public void tryAutoSignIn() {
        // Nothing happens without a valid cookie, and no credential fallback is tried here.
        if (checkIfSignInCookieIsValid()) {
            tokenlessSignInChain();
        }
    }
}
