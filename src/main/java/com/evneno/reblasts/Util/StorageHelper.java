/*
 * Single entry point for reading and writing the signed-in user's persisted data, mostly by
 * forwarding the caller's Context to SharedPreferenceHelper. Saving user info also prunes stored
 * likes that belong to other user ids, on a background thread. Clearing storage wipes the user
 * preferences, the IMSP preferences and the cookies saved by the persistent cookie jar. The class
 * holds no state of its own, so instances are interchangeable.
 */
package com.evneno.reblasts.Util;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evneno.reblasts.DB.LikeDB.LikesDatabase;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.Profile;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;
import com.evneno.reblasts.Model.POJO.UserInfo;

import java.util.List;

public class StorageHelper {

    /**
     * Created on the first getInstance call, with no locking. Since the class has no fields, a
     * second instance would behave the same.
     */
    private static StorageHelper helper;

    public static StorageHelper getInstance(){
        if(helper == null){
            helper = new StorageHelper();
        }

        return helper;
    }

    public void clearUserStorage(Context context){
        // User preferences go first, then the IMSP preferences, then cookies. Callers that need a
        // full sign-out should use this rather than clearing preferences alone.
        SharedPreferenceHelper.clearUserSharedPreference(context);
        SharedPreferenceHelper.clearIMSP(context);

        // Remove cookie from Storage
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(context);
        sharedPrefsCookiePersistor.clear();
    }

    public void saveUserInfo(Context context, UserInfo userInfo){
        // Null user info is ignored entirely, so neither preferences nor likes change.
        if(userInfo != null) {
            SharedPreferenceHelper.saveUserInfo(context, userInfo);

            // The prune is started and not awaited, so saveUserInfo returns before it finishes.
            // Any exception inside is only printed.
            new Thread(() -> {
                try{
                    LikesDatabase.getInstance(context).getLikesDao().getAllLikes();
                    // Deletes every like row whose user id is not the new user's id, so only this
                    // user's likes stay. A null UserId throws here, and the exception is caught
                    // and printed.
                    LikesDatabase.getInstance(context).getLikesDao().deleteByUserIdNotMatching(userInfo.UserId.toString());
                    LikesDatabase.getInstance(context).getLikesDao().getAllLikes();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }).start();
        }
    }

    public UserInfo getUserInfo(Context context){
        return SharedPreferenceHelper.getUserInfo(context);
    }

    public void setGlobalUserInfoProfile(Context context, Profile profile){
        // A null profile leaves the stored profile as it was.
        if(profile != null){
            SharedPreferenceHelper.updateUserProfile(context, profile);
        }
    }

    public void saveAccountDetails(Context context,AccountDetails accountDetails){
        SharedPreferenceHelper.saveAccountDetails(context,accountDetails);
    }

    public AccountDetails getAccountDetails(Context context){
        return SharedPreferenceHelper.getAccountDetails(context);
    }

    public void saveGroups(Context context,List<Group> groups){
        // The whole group list is handed over in one call. getGroups reads it back as a list and
        // getGroupsJson as a string.
        SharedPreferenceHelper.saveGroups(context,groups);
    }

    public List<Group> getGroups(Context context){
        return SharedPreferenceHelper.getGroups(context);
    }

    public String getGroupsJson(Context context){
        return SharedPreferenceHelper.getGroupsJson(context);
    }

    public void saveNotificationGroups(Context context,List<Group> notificationGroups){
        // Notification groups are kept apart from the groups saved by saveGroups.
        SharedPreferenceHelper.saveNotificationGroups(context,notificationGroups);
    }

    public List<Group> getNotificationGroups(Context context){
        return SharedPreferenceHelper.getNotificationGroups(context);
    }

    public void saveNotificationSettingsTags(Context context, NotificationSettingTags notificationSettings){
        SharedPreferenceHelper.saveNotificationSettings(context,notificationSettings);
    }

    public NotificationSettingTags getNotificationSettingsTags(Context context){
        return SharedPreferenceHelper.getNotificationSettings(context);
    }

    public void saveCurrentSignInTypePreference(Context context,String signInType){
        // The sign-in type is a plain string. getCurrentSignInTypePreference returns whatever was
        // last saved.
        SharedPreferenceHelper.saveCurrentSignInTypePreference(context,signInType);
    }

    public String getCurrentSignInTypePreference(Context context){
        return SharedPreferenceHelper.getCurrentSignInTypePreference(context);
    }

    public void saveConversation(Context context,String conversationID, String conversationJson){
        // Stored per conversation id, so each conversation's JSON can be saved and read back on
        // its own.
        SharedPreferenceHelper.saveConversation(context,conversationID, conversationJson);
    }

    public String getConversation(Context context,String conversationID){
        return SharedPreferenceHelper.getConversation(context,conversationID);
    }

    public void saveUserRoles(Context context, List<String> roleListJson){
        SharedPreferenceHelper.saveUserRoles(context,roleListJson);
    }

    public List<String> getUserRoles(Context context){
        return SharedPreferenceHelper.getUserRoles(context);
    }

    public void saveInboxTutorialShown(Context context,String userId,Boolean shown){
        // Tutorial flags here and in the methods below take a user id, so each account on the
        // device keeps its own shown or not-shown state.
        SharedPreferenceHelper.saveInboxTutorialShown(context,userId, shown);
    }

    public Boolean readInboxTutorialShown(Context context,String userId){
        return SharedPreferenceHelper.readInboxTutorialShown(context,userId);
    }

    public void saveMoreMenuTutorialShown(Context context, String userId, Boolean shown){
        SharedPreferenceHelper.saveMoreMenuTutorialShown(context,userId,shown);
    }

    public Boolean readMoreMenuTutorialShown(Context context,String userId){
        return SharedPreferenceHelper.readMoreMenuTutorialShown(context,userId);
    }

    public void saveSearchTutorialShown(Context context,String userId,Boolean shown){
        SharedPreferenceHelper.saveSearchTutorialShown(context,userId,shown);
    }

    public Boolean readSearchTutorialShown(Context context,String userId){
        return SharedPreferenceHelper.readSearchTutorialShown(context,userId);
    }

    public void saveNotificationTutorialShown(Context context,String userId,Boolean shown){
        SharedPreferenceHelper.saveNotificationTutorialShown(context,userId,shown);
    }

    public Boolean readNotificationTutorialShown(Context context,String userId){
        return SharedPreferenceHelper.readNotificationTutorialShown(context,userId);
    }

    public void saveAgentsTabTutorialShown(Context context,String userId, Boolean shown){
        SharedPreferenceHelper.saveAgentsTabTutorialShown(context, userId, shown);
    }

    public Boolean readAgentsTabTutorialShown(Context context,String userId){
        return SharedPreferenceHelper.readAgentsTabTutorialShown(context,userId);
    }

    public void saveSSONetworkNames(Context context,SsoNetworkNames ssoNetworkNames){
        // Overwrites the stored SSO network names with the given object.
        SharedPreferenceHelper.saveSSONetworkNames(context, ssoNetworkNames);
    }

    public SsoNetworkNames getSSONetworkNames(Context context){
        return SharedPreferenceHelper.getSsoNetworkName(context);
    }

    public void clearSSONames(Context context){
        // Clearing stores a freshly constructed SsoNetworkNames instead of removing the entry, so
        // later reads get that empty object back.
        SharedPreferenceHelper.saveSSONetworkNames(context,new SsoNetworkNames());
    }
}
