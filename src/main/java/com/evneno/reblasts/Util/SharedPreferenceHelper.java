/*
 * Persists the signed-in user's session data in Android SharedPreferences. Plain values are stored
 * directly and model objects are stored as Gson JSON strings. On API 23 and later, the user name
 * and password are stored as Keystore-encrypted bytes with their IV, both in Base64. Every public
 * method is a static call that takes a Context and opens its preference file by name each time, so
 * callers hold no state between calls. Most values go into the user file, which
 * clearUserSharedPreference wipes in one call, while intro, tutorial, sign-up-date, conversation
 * and last-active values live in other files and survive that clear.
 */
package com.evneno.reblasts.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.Profile;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;
import com.evneno.reblasts.Model.POJO.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.Cookie;

import org.apache.commons.lang3.StringUtils;

/**
 * Every member is static and the class is used without instances; the single Gson instance below
 * is shared by all JSON reads and writes.
 */
@Instrumented
public class SharedPreferenceHelper {

    /**
     * Name of the main preference file; changing this string makes data written under the old name
     * unreachable, since every accessor opens the file by this name.
     */
    private static final String USER_SHARED_PREFERENCES = "user shared preferences";
    private static final String TUTORIAL_USERSP = "user_tutorial_sp";
    /**
     * Holds the auth token string; the getter returns "" rather than null when none is saved.
     */
    private static final String TOKEN_KEY = "token key";
    /**
     * Keystore alias passed to KeystoreHelper both when encrypting and when decrypting the user
     * name; the two must match for decryption to succeed.
     */
    private static final String USER_ALIAS = "userAlias";
    /**
     * Plain-text key, used only below API 23, where no encryption is applied.
     */
    private static final String USER_NAME = "user name";

    /**
     * Base64 ciphertext of the user name, kept alongside the IV key below; decryption needs both
     * entries present.
     */
    private static final String USER_NAME_EN = "username encrypted";

    private static final String USER_NAME_IV = "username iv";

    /**
     * Keystore alias for the password, used the same way as the user-name alias.
     */
    private static final String PASSWORD_ALIAS = "passwordAlias";
    /**
     * Plain-text password key, used only below API 23.
     */
    private static final String PASSWORD = "password";

    /**
     * Base64 ciphertext of the password, paired with the password IV entry.
     */
    private static final String PASSWORD_EN = "password encrypted";

    private static final String PASSWORD_IV = "password iv";
    private static final String SSO_NETWORK_NAME = "sso network name";
    private static final String CURRENT_SIGN_IN_TYPE = "sign in type";
    private static final String PREVIOUS_SSO_ENDPOINT = "sso endpoint";
    private static final String SSO_NETWORK_NAMES = "sso_network_names";
    private static final String PUSH_NOTIFICATION_SETTINGS_STATE = "push notification settings state";
    /**
     * Suffix appended to a user alias so each alias gets its own sign-up date entry, e.g. alias
     * "user1" gives the key "user1sign_up_date_key".
     */
    private static final String SIGN_UP_DATE_KEY_POST_FIX = "sign_up_date_key";
    /**
     * Serves as both the name of a separate preference file and the key inside it, so the last
     * active date is untouched by clearing the user file.
     */
    private static final String LAST_ACTIVE_DATE = "last_active_date";

    private static final String LEADS_PUSH_ENABLED = "leadsPushEnabled";

    private static final String PRE_MARKET_PUSH_ENABLED = "preMarketPushEnabled";
    private static Cipher sharedCipher = null;

    private static Cipher sharedCipher() {
        return sharedCipher;
    }

    private static final String ANDROID_KEY_STORE = "ANDROID_KEY_STORE";

    private static final String FCM_TOKEN = "FCM token";

    private static final String USER_INFO = "user info";

    private static final String ACCOUNT_DETAILS = "account details";

    private static final String GROUPS = "groups";
    private static final String USER_ROLES = "user roles";

    //for onboarding screens and introduction slides
    private static final String INTRO_ONBOARDING_USERSP = "intro_onboarding_user_shared_prefs";

    /**
     * Only ever set to true by saveRequestPemissionStatus; it returns to false only when the whole
     * user file is cleared.
     */
    private static final String IS_LOCATION_PERMISSION_ALREADY_REQUESTED = "is_location_permission_already_requested";

    /**
     * Prefix for a per-user key; the username is appended directly, e.g. "inbox_tutorial" +
     * "user1" gives "inbox_tutorialuser1".
     */
    private static final String INBOX_TUTORIAL = "inbox_tutorial";

    private static final String MORE_MENU_TUTORIAL = "more_menu_tutorial";

    private static final String SEARCH_TUTORIAL = "search_tutorial";

    private static final String NOTIFICATION_TUTORIAL = "notification_tutorial";

    private static final String AGENTS_TAB_TUTORIAL = "agents_tab_tutorial";

    /**
     * Key for the JSON of NotificationSettingTags, read back by getNotificationSettings.
     */
    private static final String NOTIFICATION_SETTINGS = "notification_settings_tags";
    /**
     * Separate from GROUPS, so the notification group list and the general group list are saved
     * and read independently.
     */
    private static final String NOTIFICATION_GROUPS = "notification_groups";

    /**
     * Built once by GsonCreator with the argument false and reused for every toJson and fromJson
     * call here.
     */
    private static final Gson GSON = GsonCreator.getGson(false);

    /**
     * Public so other code can match the same cookie name; getCookie compares names with exact,
     * case-sensitive equality.
     */
    public static final String AUTH_COOKIE_NAME = ".ASPXAUTH";

    /**
     * File for conversations whose keys are chosen by the caller; clearIMSP empties the whole
     * file.
     */
    private static final String IMSP_PREFERENCES = "im_shared_preferences";


    /**
     * Stores an int count of onboarding pages seen, not a boolean, despite sharing naming style
     * with the intro flag.
     */
    private static final String SHOW_ONBOARDING_TOUR = "oboardingtour";
    private static final String SHOW_INTRO_TOUR = "introtour";

    /**
     * apply updates the in-memory map at once and writes to disk asynchronously, so an immediate
     * getFcmToken already sees the new value.
     */
    public static void saveFCMToken(Context context, String fcmToken) {
        UserSP(context).edit().putString(FCM_TOKEN, fcmToken).apply();
    }

    public static String getFcmToken(Context context) {
        // Returns null when nothing is saved, unlike most string getters here, which default to
        // "".
        return UserSP(context).getString(FCM_TOKEN, null);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Gson turns a null UserInfo into the text "null"; getUserInfo then parses that text back
        // to null.
        String userInfoJson = GSON.toJson(userInfo);
        UserSP(context).edit().putString(USER_INFO, userInfoJson).apply();
    }

    public static void saveNotificationSettings(Context context, NotificationSettingTags tags) {
        String userTagJson = GSON.toJson(tags);
        UserSP(context).edit().putString(NOTIFICATION_SETTINGS, userTagJson).apply();
    }

    /**
     * Returns null when the entry is missing, blank or unparsable; parse exceptions are printed
     * and swallowed rather than passed to the caller.
     */
    public static NotificationSettingTags getNotificationSettings(Context context) {
        try {
            String tagsJson = UserSP(context).getString(NOTIFICATION_SETTINGS, "");
            if (StringUtils.isNotBlank(tagsJson)) {
                NotificationSettingTags settings = GSON.fromJson(tagsJson, NotificationSettingTags.class);
                return settings;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Read-modify-write: loads the stored UserInfo, replaces only its Profile field and saves the
     * whole object back. Nothing happens when profile is null, nothing is stored, or parsing
     * fails.
     */
    public static void updateUserProfile(Context context, Profile profile) {
        if (profile != null) {
            try {
                String userInfoJson = UserSP(context).getString(USER_INFO, "");
                if (StringUtils.isNotBlank(userInfoJson)) {
                    UserInfo userInfo = GSON.fromJson(userInfoJson, UserInfo.class);
                    if (userInfo != null) {
                        userInfo.Profile = profile;
                        saveUserInfo(context, userInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blank or missing JSON gives null, and so does a failed parse, so callers must null-check
     * before use.
     */
    public static UserInfo getUserInfo(Context context) {
        try {
            String userInfoJson = UserSP(context).getString(USER_INFO, "");
            if (StringUtils.isNotBlank(userInfoJson)) {
                UserInfo userInfo = GSON.fromJson(userInfoJson, UserInfo.class);
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void saveAccountDetails(Context context, AccountDetails accountDetails) {
        String userAccountJson = GSON.toJson(accountDetails);
        UserSP(context).edit().putString(ACCOUNT_DETAILS, userAccountJson).apply();
    }

    /**
     * Same pattern as getUserInfo: null on missing, blank or unparsable data.
     */
    public static AccountDetails getAccountDetails(Context context) {
        try {
            String accountDetailsJson = UserSP(context).getString(ACCOUNT_DETAILS, "");
            if (StringUtils.isNotBlank(accountDetailsJson)) {
                AccountDetails accountDetails = GSON.fromJson(accountDetailsJson, AccountDetails.class);
                return accountDetails;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void saveGroups(Context context, List<Group> accountDetails) {
        String userGroupJson = GSON.toJson(accountDetails);
        UserSP(context).edit().putString(GROUPS, userGroupJson).apply();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<Group> type at runtime. Without it,
     * Gson would fill the list with maps instead of Group objects.
     */
    public static List<Group> getGroups(Context context) {
        try {
            String groupString = UserSP(context).getString(GROUPS, "");
            if (StringUtils.isNotBlank(groupString)) {
                List<Group> groups = GSON.fromJson(groupString, new TypeToken<List<Group>>() {
                }.getType());
                return groups;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void saveNotificationGroups(Context context, List<Group> accountDetails) {
        String userGroupJson = GSON.toJson(accountDetails);
        UserSP(context).edit().putString(NOTIFICATION_GROUPS, userGroupJson).apply();
    }

    public static List<Group> getNotificationGroups(Context context) {
        try {
            String groupString = UserSP(context).getString(NOTIFICATION_GROUPS, "");
            if (StringUtils.isNotBlank(groupString)) {
                List<Group> groups = GSON.fromJson(groupString, new TypeToken<List<Group>>() {
                }.getType());
                return groups;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Returns the raw stored JSON without parsing, "" when nothing is saved.
     */
    public static String getGroupsJson(Context context) {
        return UserSP(context).getString(GROUPS, "");
    }

    public static void saveUserRoles(Context context, List<String> userRoles) {
        String userRolesJson = GSON.toJson(userRoles);
        UserSP(context).edit().putString(USER_ROLES, userRolesJson).apply();
    }

    /**
     * Gives an empty ArrayList when the entry is missing, blank or unparsable, so callers can
     * usually iterate directly. Stored JSON of literally null, as saveUserRoles(null) writes,
     * still parses to null.
     */
    public static List<String> getUserRoles(Context context) {
        try {
            String roleString = UserSP(context).getString(USER_ROLES, "");
            if (StringUtils.isNotBlank(roleString)) {
                List<String> roles = GSON.fromJson(roleString, new TypeToken<List<String>>() {
                }.getType());
                return roles;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public static void saveTokenSharedPreference(Context context, String tokenKey) {
        UserSP(context).edit().putString(TOKEN_KEY, tokenKey).apply();
    }

    public static String getTokenSharedPreference(Context context) {
        return UserSP(context).getString(TOKEN_KEY, "");
    }

    /**
     * Removes every key in the user file, including the token, cached models, encrypted
     * credentials and their IVs; the intro, conversation and last-active files are not touched.
     */
    public static void clearUserSharedPreference(Context context) {
        UserSP(context).edit().clear().apply();
    }

    /**
     * On API 23 and later, encrypts with a fresh cipher from KeystoreHelper and stores the
     * ciphertext with its IV. Any failure, including a null userName, is logged and nothing is
     * written, so a previously saved value stays. Below API 23 the text is stored as is.
     */
    public static void saveUserNameSharedPreference(Context context, String userName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Cipher cipher = KeystoreHelper.generateCipher(USER_ALIAS);
            try {
                // UTF-8 here must match the UTF-8 decoding in getEncryptedData, or non-ASCII names
                // would come back altered.
                byte[] encryptedByte = cipher.doFinal(userName.getBytes("UTF-8"));
                byte[] iv = cipher.getIV();
                // The IV must be saved with the ciphertext from the same doFinal, since decryption
                // needs that exact IV.
                saveEncryptedData(context, USER_NAME_EN, encryptedByte, USER_NAME_IV, iv);
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
        } else
            UserSP(context).edit().putString(USER_NAME, userName).apply();
    }

    /**
     * On API 23 and later this returns null when nothing is stored or decryption fails. Below that
     * it returns "" for a missing value, so callers should handle both.
     */
    public static String getUserNameSharedPreference(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getEncryptedData(context, USER_NAME_EN, USER_NAME_IV, USER_ALIAS);
        }
        return UserSP(context).getString(USER_NAME, "");
    }

    /**
     * Mirrors saveUserNameSharedPreference with the password alias and keys; a failed encryption
     * leaves the old stored password in place.
     */
    public static void savePasswordSharedPreference(Context context, String password) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Cipher cipher = KeystoreHelper.generateCipher(PASSWORD_ALIAS);
            try {
                byte[] encryptedByte = cipher.doFinal(password.getBytes("UTF-8"));
                byte[] iv = cipher.getIV();
                saveEncryptedData(context, PASSWORD_EN, encryptedByte, PASSWORD_IV, iv);
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
        } else
            UserSP(context).edit().putString(PASSWORD, password).apply();
    }

    /**
     * Same return behaviour as the user-name getter: null on a failed or missing decrypt from API
     * 23 up, "" when missing below it.
     */
    public static String getPasswordPreference(Context context) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return getEncryptedData(context, PASSWORD_EN, PASSWORD_IV, PASSWORD_ALIAS);
        }
        return UserSP(context).getString(PASSWORD, "");
    }

    /**
     * Stored as plain text with no encryption; the getter defaults to "".
     */
    public static void saveSocialSignInNetWorkNameSharedPreference(Context context, String ssoNetWorkName) {
        UserSP(context).edit().putString(SSO_NETWORK_NAME, ssoNetWorkName).apply();
    }

    public static String getSocialSignInNetWorkNamePreference(Context context) {
        return UserSP(context).getString(SSO_NETWORK_NAME, "");
    }

    public static void saveCurrentSignInTypePreference(Context context, String typeSignIn) {
        UserSP(context).edit().putString(CURRENT_SIGN_IN_TYPE, typeSignIn).apply();
    }

    public static String getCurrentSignInTypePreference(Context context) {
        return UserSP(context).getString(CURRENT_SIGN_IN_TYPE, "");
    }

    public static void savePushNotificationMasterPreference(Context context, boolean pushNotifState) {
        UserSP(context).edit().putBoolean(PUSH_NOTIFICATION_SETTINGS_STATE, pushNotifState).apply();
    }

    public static boolean getPushNotificationMasterPreference(Context context) {
        // Defaults to true, so push notifications count as enabled until a false value has been
        // saved.
        return UserSP(context).getBoolean(PUSH_NOTIFICATION_SETTINGS_STATE, true);
    }

    public static void saveLeadsPushNotificationState(Context context, boolean leadsState) {
        UserSP(context).edit().putBoolean(LEADS_PUSH_ENABLED, leadsState).apply();
    }

    public static boolean isLeadsPushNotificationsEnabled(Context context) {
        // Like the master flag, defaults to true when never saved.
        return UserSP(context).getBoolean(LEADS_PUSH_ENABLED, true);
    }

    public static void savePreMarketPushNotificationState(Context context, boolean preMarketState) {
        UserSP(context).edit().putBoolean(PRE_MARKET_PUSH_ENABLED, preMarketState).apply();
    }

    public static boolean isPreMarketPushNotificationsEnabled(Context context) {
        return UserSP(context).getBoolean(PRE_MARKET_PUSH_ENABLED, true);
    }

    //Introduction slides and on boarding screens
    public static void saveOnboardingPagesSeen(Context context, int pageNumberSeen) {
        // Stores how many onboarding pages were seen; the getter returns 0 until something is
        // saved.
        SharedPreferences preferences = IntroOnboardingUserSP(context);
        preferences.edit().putInt(SHOW_ONBOARDING_TOUR, pageNumberSeen).apply();
    }
    public static int getNumberOnboardingPagesSeen(Context context) {
        return IntroOnboardingUserSP(context).getInt(SHOW_ONBOARDING_TOUR, 0);
    }
    public static void saveIntroductionTourSeen(Context context, boolean show) {
        IntroOnboardingUserSP(context).edit().putBoolean(SHOW_INTRO_TOUR, show).apply();
    }
    public static boolean getIntroductionTourSeen(Context context) {
        // Defaults to false, meaning the intro tour is treated as not yet seen.
        return IntroOnboardingUserSP(context).getBoolean(SHOW_INTRO_TOUR, false);
    }

    /**
     * Loads every cookie saved by the SharedPrefsCookiePersistor and returns the first whose name
     * equals AUTH_COOKIE_NAME, or null. Only the name is compared; domain and path are not
     * checked.
     */
    public static Cookie getCookie(Context context) {
        SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(context);
        List<Cookie> cookies = persistor.loadAll();
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(AUTH_COOKIE_NAME))
                    return cookie;
            }
        }
        return null;
    }

    public static void saveSignUpDate(Context context, String userAlias, long signUpDateMillis) {
        // Kept in the intro/onboarding file, so clearing the user file on sign-out does not erase
        // sign-up dates. A null alias yields the key "nullsign_up_date_key" through string
        // concatenation.
        IntroOnboardingUserSP(context).edit().putLong(userAlias + SIGN_UP_DATE_KEY_POST_FIX, signUpDateMillis).apply();
    }

    public static long getSignUpDate(Context context, String userAlias) {
        // Returns 0 when no date is stored for this alias.
        return IntroOnboardingUserSP(context).getLong(userAlias + SIGN_UP_DATE_KEY_POST_FIX, 0);
    }

    public static void deleteSignUpDate(Context context, String userAlias) {
        // Removes only this alias's entry; other aliases' dates stay.
        IntroOnboardingUserSP(context).edit().remove(userAlias + SIGN_UP_DATE_KEY_POST_FIX).apply();
    }

    public static void saveRequestPemissionStatus(Context context) {
        UserSP(context).edit().putBoolean(IS_LOCATION_PERMISSION_ALREADY_REQUESTED, true).apply();
    }
    public static boolean isPermissionRequested(Context context) {
        return UserSP(context).getBoolean(IS_LOCATION_PERMISSION_ALREADY_REQUESTED, false);
    }

    public static void saveInboxTutorialShown(Context context, String username, Boolean b) {
        // Each user gets a separate flag because the username is appended to the key; the getter
        // returns false when absent.
        TutorialUserSP(context).edit().putBoolean(INBOX_TUTORIAL + username, b).apply();
    }
    public static Boolean readInboxTutorialShown(Context context, String username) {
        return TutorialUserSP(context).getBoolean(INBOX_TUTORIAL + username, false);
    }

    public static void saveMoreMenuTutorialShown(Context context, String username, Boolean b) {
        TutorialUserSP(context).edit().putBoolean(MORE_MENU_TUTORIAL + username, b).apply();
    }
    public static Boolean readMoreMenuTutorialShown(Context context, String username) {
        return TutorialUserSP(context).getBoolean(MORE_MENU_TUTORIAL + username, false);
    }

    public static void saveSearchTutorialShown(Context context, String username, Boolean b) {
        TutorialUserSP(context).edit().putBoolean(SEARCH_TUTORIAL + username, b).apply();
    }
    public static Boolean readSearchTutorialShown(Context context, String username) {
        return TutorialUserSP(context).getBoolean(SEARCH_TUTORIAL + username, false);
    }

    public static void saveLastActiveDate(Context context, double lastActiveDate) {
        // Narrowed to float because SharedPreferences has no double type; the getter widens it
        // back and returns 0 when nothing is saved.
        LastActiveDateSP(context).edit().putFloat(LAST_ACTIVE_DATE, (float)lastActiveDate).apply();
    }
    public static double getLastActiveDate(Context context) {
        return (double) LastActiveDateSP(context).getFloat(LAST_ACTIVE_DATE, 0);
    }

    public static void saveNotificationTutorialShown(Context context, String username, Boolean b) {
        TutorialUserSP(context).edit().putBoolean(NOTIFICATION_TUTORIAL + username, b).apply();
    }
    public static Boolean readNotificationTutorialShown(Context context, String username) {
        return TutorialUserSP(context).getBoolean(NOTIFICATION_TUTORIAL + username, false);
    }

    public static void saveAgentsTabTutorialShown(Context context, String username, Boolean b) {
        TutorialUserSP(context).edit().putBoolean(AGENTS_TAB_TUTORIAL + username, b).apply();
    }
    public static Boolean readAgentsTabTutorialShown(Context context, String username) {
        return TutorialUserSP(context).getBoolean(AGENTS_TAB_TUTORIAL + username, false);
    }

    public static void saveConversation(Context context, String key, String conversation) {
        SharedPreferences preferences = getIMSP(context);
        // Overwrites any conversation already stored under the same key.
        preferences.edit().putString(key, conversation).apply();
    }

    public static String getConversation(Context context, String key) {
        // Returns "" rather than null for an unknown key.
        return getIMSP(context).getString(key, "");
    }
    public static void clearIMSP(Context context) {
        SharedPreferences preferences = getIMSP(context);
        preferences.edit().clear().apply();
    }

    private static SharedPreferences UserSP(Context context) {
        // Opened on every call; Android caches SharedPreferences per file name, so repeated calls
        // share one instance and see each other's applied edits.
        return context.getSharedPreferences(USER_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }
    private static SharedPreferences getIMSP(Context context) {
        return context.getSharedPreferences(IMSP_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences IntroOnboardingUserSP(Context context) {
        return context.getSharedPreferences(INTRO_ONBOARDING_USERSP, Context.MODE_PRIVATE);
    }

    private static SharedPreferences TutorialUserSP(Context context) {
        return context.getSharedPreferences(INTRO_ONBOARDING_USERSP, Context.MODE_PRIVATE);
    }

    private static SharedPreferences LastActiveDateSP(Context context) {
        return context.getSharedPreferences(LAST_ACTIVE_DATE, Context.MODE_PRIVATE);
    }

    public static void saveSSONetworkNames(Context context, SsoNetworkNames networkName) {
        // Serialized as a single JSON object under SSO_NETWORK_NAMES in the user file.
        String ssoNetworksList = GSON.toJson(networkName);
        UserSP(context).edit().putString(SSO_NETWORK_NAMES, ssoNetworksList).apply();
    }

    /**
     * Unlike the other JSON getters there is no try block, so malformed JSON throws to the caller.
     * When nothing is stored, a new empty SsoNetworkNames is returned instead of null.
     */
    public static SsoNetworkNames getSsoNetworkName(Context context) {
        String ssoNetworkNamesListJson = UserSP(context).getString(SSO_NETWORK_NAMES, "");
        if (TextUtils.isEmpty(ssoNetworkNamesListJson))
            return new SsoNetworkNames();
        else {
            Type ssoNetWorkNamesList = new TypeToken<SsoNetworkNames>() {
            }.getType();
            SsoNetworkNames networkNameList = GSON.fromJson(ssoNetworkNamesListJson, ssoNetWorkNamesList);
            return networkNameList;
        }
    }

    private static void saveEncryptedData(Context context, String encryptedKey, byte[] encryptedData, String ivKey, byte[] ivData) {
        // NO_WRAP keeps each Base64 value on one line, matching the NO_WRAP flag used when
        // decoding.
        String encryptedString = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        String ivString = Base64.encodeToString(ivData, Base64.NO_WRAP);
        // The two puts are separate apply calls into the same user file; getEncryptedData reads
        // both keys before decoding.
        UserSP(context).edit().putString(encryptedKey, encryptedString).apply();
        UserSP(context).edit().putString(ivKey, ivString).apply();
    }

    /**
     * Returns null unless both the ciphertext and the IV are non-empty and KeystoreHelper returns
     * bytes.
     */
    private static String getEncryptedData(Context context, String encryptedKey, String ivKey, String alias) {
        String encryptedDataString = UserSP(context).getString(encryptedKey, "");
        String ivDataString = UserSP(context).getString(ivKey, "");


        if (encryptedDataString != null && !encryptedDataString.isEmpty() && ivDataString != null && !ivDataString.isEmpty()) {
            // Ciphertext and IV are each decoded from the Base64 form written by
            // saveEncryptedData.
            byte[] encryptedByte = Base64.decode(encryptedDataString, Base64.NO_WRAP);

            byte[] ivByte = Base64.decode(ivDataString, Base64.NO_WRAP);

            // The alias must be the same one passed to generateCipher when the data was encrypted.
            byte[] decryptedBytes = KeystoreHelper.decryptIV(ivByte, encryptedByte, alias);

            if (decryptedBytes != null)
                try {

                    // Decoded as UTF-8 to match the encoding used before encryption.
                    return new String(decryptedBytes, "UTF-8");
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
        }

        return null;
    }
}
