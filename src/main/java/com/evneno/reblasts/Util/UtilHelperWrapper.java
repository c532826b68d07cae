/*
 * Instance wrapper over SharedPreferenceHelper's sign-in storage, reached through the eagerly
 * created SINGLETON. Each method forwards its arguments unchanged.
 */
package com.evneno.reblasts.Util;

import android.content.Context;

public class UtilHelperWrapper {
    /**
     * Built when the class loads, so it is never null and there is no lazy check.
     */
    public static final UtilHelperWrapper SINGLETON = new UtilHelperWrapper();

    public void saveUserName(Context context,String userNameText){
        SharedPreferenceHelper.saveUserNameSharedPreference(context,userNameText);
    }

    public void savePassword(Context context,String passwordText){
        SharedPreferenceHelper.savePasswordSharedPreference(context,passwordText);
    }

    public void saveToken(Context context,String token){
        SharedPreferenceHelper.saveTokenSharedPreference(context,token);
    }

    public void saveNetWorkName(Context context,String netWorkName){
        SharedPreferenceHelper.saveSocialSignInNetWorkNameSharedPreference(context,netWorkName);
    }

    public String getNetWorkName(Context context){
        return SharedPreferenceHelper.getSocialSignInNetWorkNamePreference(context);
    }

    public void deleteSignInSharedPreference(Context context){
        // Clears only the user preferences. Unlike StorageHelper.clearUserStorage, it keeps the
        // IMSP preferences and the stored cookies.
        SharedPreferenceHelper.clearUserSharedPreference(context);
    }
}
