/*
 * Routes push notifications, universal links and notification-centre items to the right screen.
 * Push and link input flows through handleUniversalUri and handlePushLinkNavigation, which switch
 * tabs on the given MainFeedActivity: tab 1 for inbox conversations, or tab 0 with the link in a
 * bundle. Notification-centre items either open a detail activity directly, fetch data first
 * (referrals, referral groups, uncached conversations), or relaunch MainFeedActivity with a
 * NotificationData extra. Referral lookups show a progress dialog while a Retrofit call runs, then
 * pick ReferralDetailsActivity or LeadsDetailsActivity.
 */
package com.evneno.reblasts.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.InstantMessageApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.NotificationData;
import com.evneno.reblasts.Model.POJO.NotificationItem;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.View.AgentProfileActivity;
import com.evneno.reblasts.View.ConversationActivity;
import com.evneno.reblasts.View.LeadsDetailsActivity;
import com.evneno.reblasts.View.ListingDetailActivity;
import com.evneno.reblasts.View.MainFeedActivity;
import com.evneno.reblasts.View.NotificationCentreFragment;
import com.evneno.reblasts.View.ReblastDetailActivity;
import com.evneno.reblasts.View.ReferralDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class PushLinkNavigationHelper {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static PushLinkNavigationHelper pushLinkNavigationHelper;

    /**
     * Holds the latest conversation-reload subscription. reloadConversations disposes any reload
     * still running before starting a new one, so only the newest reload can open a conversation.
     */
    private Disposable imDisposable;

    public static PushLinkNavigationHelper getInstance(){
        if (pushLinkNavigationHelper == null)
            pushLinkNavigationHelper = new PushLinkNavigationHelper();

        return pushLinkNavigationHelper;
    }

    public void handlePushNotifications(NotificationData notificationData, MainFeedActivity contextToOpen){

        // A null notification type makes the switch below throw a NullPointerException.
        Enums.NotificationType notificationType = notificationData.getNotificationType();

        switch (notificationType) {
            case Inbox: {
                // The "" + prefix turns the inbox ID into text, so a null ID becomes "null". That
                // value is not empty, so it is passed on as the conversation ID.
                String uuidToOpen = "" + notificationData.getInboxId();
                handlePushLinkNavigation(notificationType,uuidToOpen,notificationData,contextToOpen);
            }
            break;
            default: {
                // Non-inbox pushes are acted on only when they carry a universal link; any other
                // push does nothing.
                if(!TextUtils.isEmpty(notificationData.universalLink)){
                    handleMixpanelNotification(notificationData.universalLink,contextToOpen);
                }
            }
            break;
        }
    }

    public void handleUniversalLinks(String universalLink, MainFeedActivity contextToOpen){
        // Concatenating with "" turns a null link into the text "null", which the second check
        // rejects, along with a literal "null" string. An empty link fails the first check.
        if (TextUtils.isEmpty("" + universalLink) || ("" + universalLink).equalsIgnoreCase("null"))
            return;

        NotificationData notificationData = new NotificationData();
        // The source set here is copied into the "MPNotificationSource" extra if the link leads to
        // a conversation.
        notificationData.notificationSource = Enums.NotificationSource.UniversalLink;

        handleUniversalUri(universalLink,contextToOpen,notificationData);

    }

    private void handleMixpanelNotification(String universalLink, MainFeedActivity contextToOpen) {
        if (TextUtils.isEmpty("" + universalLink) || ("" + universalLink).equalsIgnoreCase("null"))
            return;

        NotificationData notificationData = new NotificationData();
        notificationData.notificationSource = Enums.NotificationSource.PushNotification;

        try {
            Uri uri = Uri.parse(universalLink);
            // Only query keys containing "utm_" are kept; for example, "?utm_source=mail&id=7"
            // yields {utm_source=mail}. If the link cannot be parsed for query names, the
            // exception is printed and the link is still followed without UTM data.
            Set<String> queryParamsKeys = uri.getQueryParameterNames();
            HashMap<String, String> paramsmap = new HashMap<>();
            for (String key : queryParamsKeys) {
                if (key.contains("utm_"))
                    paramsmap.put(key, uri.getQueryParameter(key));
            }
            notificationData.utmParams = paramsmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        handleUniversalUri(universalLink, contextToOpen, notificationData);

    }

    private void handleUniversalUri(String universalLink, MainFeedActivity contextToOpen, NotificationData notificationData) {

        // Any link containing "/inbox" anywhere is treated as a conversation link. Every other
        // link is handed to tab 0 under the "UniversalLink" bundle key.
        if (universalLink.contains("/inbox")){
            String uuidToOpen = UtilHelper.getUuidFromLink(universalLink);
            handlePushLinkNavigation(Enums.NotificationType.Inbox, uuidToOpen, notificationData, contextToOpen);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("UniversalLink", universalLink);
            contextToOpen.moveToTab(0,bundle);
        }

    }

    /**
     * Only the Inbox type does anything here; other types are ignored.
     */
    private void handlePushLinkNavigation(Enums.NotificationType notificationType, String uuidToOpen, NotificationData notificationData, MainFeedActivity contextToOpen) {

        EVNENOApplication application = ((EVNENOApplication)contextToOpen.getApplication());

        if (notificationType == Enums.NotificationType.Inbox){
            Bundle args = new Bundle();
            // With no UUID, an empty bundle is passed, so the inbox tab opens without a specific
            // conversation.
            if (!TextUtils.isEmpty(uuidToOpen)){
                args.putBoolean("handle_push_to_diaply_convo",true);
                args.putString("show_convo_for_id",uuidToOpen);
                args.putString("convo_agent_first_name",notificationData.firstName);
                args.putString("convo_agent_last_name",notificationData.lastName);
                // putInt takes a primitive int, so a null websiteId is skipped rather than
                // unboxed, which would throw.
                if (notificationData.websiteId != null)
                    args.putInt("convo_agent_website_id",notificationData.websiteId);
                if (notificationData!=null) {
                    args.putString("MPNotificationSource", UtilHelper.getNotificationSourceString(notificationData.notificationSource));
                    if (notificationData.utmParams != null)
                        args.putSerializable("MPNotification_utm_params", notificationData.utmParams);
                }
            }

            // Clears the inbox tab's unread dot before switching to it.
            application.setShowImTabDot(false);

            contextToOpen.moveToTab(1, args);
        }

    }

    /**
     * Shows a "Loading..." dialog, fetches the referral, then redirects. context must be an
     * Activity for the redirect path, because handleReferralRedirect casts it; if it is not, the
     * cast exception is only printed. claimIntent may be null, and when it carries
     * "MPNotificationSource" that value is forwarded.
     */
    public void getReferralDetailsRedirect(Context context, String referral_ID, Intent claimIntent, boolean startActivityForResult) {

        ProgressDialog pd = ProgressDialog.show(context, "", "Loading...");

        // The referral ID is appended as-is to the endpoint path.
        String url = ServiceEndpoints.referralServiceGetReferralsDetails + referral_ID;

        ApiBuilder.getInstance(context).getLeadsApi().
                getLeadDetails(url)
                .enqueue(new Callback<ServiceResult<ReferralDetail>>() {

                             @Override
                             public void onResponse(Call<ServiceResult<ReferralDetail>> call, Response<ServiceResult<ReferralDetail>> response) {

                                 pd.dismiss();

                                 // A missing body or an unsuccessful result falls back to the
                                 // plain lead screen for the same ID.
                                 if (response.body() == null || !response.body().Success){
                                     pd.dismiss();
                                     moveToOldLeadActivity(context,referral_ID);
                                     return;
                                 }

                                 try{

                                     ReferralDetail referralDetail = response.body().Data;

                                     if (referralDetail!=null){
                                         UserInfo userInfo = StorageHelper.getInstance().getUserInfo(context);

                                         boolean isSender = referralDetail.SenderUserId!=null
                                                 && referralDetail.SenderUserId.equals(userInfo.UserId);

                                         boolean isReceiver = referralDetail.ReceiverUserId!=null
                                                 && referralDetail.ReceiverUserId.equals(userInfo.UserId);

                                         // Pending referrals go to the redirect for any user.
                                         // Other referrals go there only when the current user is
                                         // the sender or receiver; otherwise the old lead screen
                                         // opens.
                                         if (referralDetail.ReferralStatus == Enums.ReferralStatus.Pending || isSender == true || isReceiver == true)
                                             handleReferralRedirect(context,referralDetail,claimIntent,startActivityForResult);
                                         else
                                             moveToOldLeadActivity(context,referral_ID);

                                     } else {
                                         // A successful result with no Data shows a toast instead
                                         // of navigating.
                                         ToastHelper.makeToast(context,"Unable to load referral. Please try again.");
                                     }
                                 } catch (Exception e){
                                     e.printStackTrace();
                                     pd.dismiss();
                                     ToastHelper.makeToast(context,"Unable to load referral. Please try again.");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ServiceResult<ReferralDetail>> call, Throwable t) {
                                 // A network failure only closes the dialog; the user sees no
                                 // message.
                                 if (t != null)
                                     t.printStackTrace();
                                 pd.dismiss();
                             }
                         }
                );
    }

    private void handleReferralRedirect(Context context, ReferralDetail referralDetail, Intent claimIntent, boolean startActivityForResult) {

        if (referralDetail == null)
            return;

        try {

            Activity contextActivity = ((Activity) context);

            UserInfo userInfo = SharedPreferenceHelper.getUserInfo(contextActivity);

            boolean isSender = false;
            boolean isReceiver = false;

            if (referralDetail.SenderUserId != null && referralDetail.SenderUserId.equals(userInfo.UserId))
                isSender = true;

            // The receiver counts only for non-pending referrals. So a pending referral opens
            // LeadsDetailsActivity for its receiver unless that user is also the sender.
            if (referralDetail.ReceiverUserId != null && referralDetail.ReferralStatus != Enums.ReferralStatus.Pending) {
                if (referralDetail.ReceiverUserId.equals(userInfo.UserId))
                    isReceiver = true;
            }

            Intent intent = null;
            boolean newLead = false;

            // For example, a OneToOne referral sent by the current user opens
            // ReferralDetailsActivity. Any other type, or a user who is neither sender nor
            // receiver, opens LeadsDetailsActivity.
            if ((referralDetail.ReferralType == Enums.ReferralType.Referral || referralDetail.ReferralType == Enums.ReferralType.OneToOne) &&
                    (isSender == true || isReceiver == true)) {
                intent = new Intent(contextActivity, ReferralDetailsActivity.class);
                newLead = true;
            } else {
                intent = new Intent(contextActivity, LeadsDetailsActivity.class);
                newLead = false;
            }

            if (claimIntent != null && claimIntent.hasExtra("MPNotificationSource")) {
                intent.putExtra("MPNotificationSource", claimIntent.getStringExtra("MPNotificationSource"));
            }

            // Concatenating with "" turns the ID into text whatever its type, so a null ID becomes
            // "null".
            intent.putExtra("referral_ID_Details", referralDetail.ReferralId + "");

            // Only the lead screen is started for a result, with request code 160, so its result
            // returns to contextActivity. ReferralDetailsActivity is always started normally.
            if (!newLead && startActivityForResult) {
                contextActivity.startActivityForResult(intent, 160);
            } else {
                context.startActivity(intent);
            }
        }catch (Exception e){
                e.printStackTrace();
            }

    }

    private void moveToOldLeadActivity(Context context, String referral_ID) {

        // An empty ID shows a toast instead of opening a screen.
        if (!TextUtils.isEmpty(referral_ID)) {

            Intent intent = new Intent(context, LeadsDetailsActivity.class);
            intent.putExtra("referral_ID_Details", referral_ID);

                context.startActivity(intent);
        }  else {
            ToastHelper.makeToast(context, "Unable to load referral. Please try again.");
        }

    }

    /**
     * Each content type either navigates at once or fills notificationData; when notificationData
     * is set, MainFeedActivity is relaunched with it after the switch. Missing metadata or an
     * empty ID makes that item do nothing. A null content type makes the switch throw.
     */
    public void handleNotificationCentreNavigation(Activity activity, NotificationItem notificationItem) {

        Intent intent;
        NotificationData notificationData = null;

        switch (notificationItem.NotificationContentType) {
            case Group: {
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.GroupUniqueName)) {
                    notificationData = new NotificationData();
                    // Group items are not opened here; they reach MainFeedActivity through the
                    // data extra added after the switch.
                    notificationData.NotificationType_2 = Enums.NotificationType.Group;
                    notificationData.GroupUniqueName = notificationItem.ContentMetadata.GroupUniqueName;
                }
            }
            break;
            case Reblast: {
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.ReblastId)) {
                    openReblast(activity, notificationItem.ContentMetadata.ReblastId, Enums.NotificationSource.NotificationCentre);
                }
            }
            break;
            case Inbox:
                try {
                    if (notificationItem.ContentMetadata != null
                            && !TextUtils.isEmpty(notificationItem.ContentMetadata.ConversationId)) {
                        // A cached conversation body opens at once. Otherwise reloadConversations
                        // fetches the conversations and then reads storage again.
                        String convoResponseBody = StorageHelper.getInstance().getConversation(activity, notificationItem.ContentMetadata.ConversationId);

                        if (!TextUtils.isEmpty(convoResponseBody))
                            openConversationActivity(activity, convoResponseBody);
                        else
                            reloadConversations(activity, notificationItem.ContentMetadata.ConversationId);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Referral:
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.ReferralId)) {
                    // Passing true starts the lead screen for a result, so its result returns to
                    // this activity.
                    getReferralDetailsRedirect(activity, notificationItem.ContentMetadata.ReferralId + "", null,true);
                }
                break;
            case ReferralGroup:
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.ReferralGroupId)) {
                    fetchLeadsId(activity, notificationItem.ContentMetadata.ReferralGroupId);
                }
            break;
            case ViewMoreReferrals:
                // ViewMore items need no metadata; they always relaunch MainFeedActivity.
                notificationData = new NotificationData();
                notificationData.NotificationType_2 = Enums.NotificationType.ViewMoreReferral;
                break;
            case ViewMoreGroupReferrals:
                notificationData = new NotificationData();
                notificationData.NotificationType_2 = Enums.NotificationType.ViewMoreReferralGroup;
                if (notificationItem.ContentMetadata != null)
                    notificationData.GroupUniqueName = notificationItem.ContentMetadata.GroupUniqueName;
                break;
            case ConnectionConfirmation:
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.RequestingUserDomain)) {
                    intent = new Intent(activity, AgentProfileActivity.class);
                    intent.putExtra("domain",notificationItem.ContentMetadata.RequestingUserDomain);
                    intent.putExtra("MPNotificationSource", Enums.NotificationSource.NotificationCentre.toString());
                    activity.startActivity(intent);
                }
                break;
            case ListingWithdrawal: {
                if (notificationItem.ContentMetadata != null
                        && !TextUtils.isEmpty(notificationItem.ContentMetadata.ListingId)) {
                    try {
                        intent = new Intent(activity, ListingDetailActivity.class);
                        // A non-numeric ListingId throws NumberFormatException, which is caught
                        // and printed, so nothing opens. Only the ID is set on the Listing that is
                        // sent as JSON.
                        int listingId = Integer.parseInt(notificationItem.ContentMetadata.ListingId);
                        Gson gson = GsonCreator.getGson(true);
                        Listing listing = new Listing(listingId);
                        intent.putExtra("listing", gson.toJson(listing, Listing.class));
                        intent.putExtra("MPNotificationSource", Enums.NotificationSource.NotificationCentre.toString());
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            default:
                break;
        }

        if (notificationData != null){
            intent = new Intent(activity, MainFeedActivity.class);
            // SINGLE_TOP delivers the intent to a MainFeedActivity already on top of the task
            // instead of creating a new one. The next line sets the source to NotificationCentre
            // for every item that reaches this point.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationData.notificationSource = Enums.NotificationSource.NotificationCentre;
            intent.putExtra("Push_notification_data", notificationData);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the post of the id; the source is what analytics records (the notification centre or
     * a push).
     */
    public void openReblast(Activity activity, String reblastId, Enums.NotificationSource source) {
        Intent intent = new Intent(activity, ReblastDetailActivity.class);
        intent.putExtra(NotificationCentreFragment.REBLAST_IDENTIFIER, reblastId);
        try {
            Gson gson = GsonCreator.getGson(true);
            Reblast reblast = new Reblast();
            // UUID.fromString throws on a malformed ID. The "reblast detail" extra is then
            // skipped, but the raw ID extra set above is still passed and the activity still
            // opens.
            reblast.Identifier = UUID.fromString(reblastId);
            intent.putExtra("reblast detail", gson.toJson(reblast));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("user info", SharedPreferenceHelper.getUserInfo(activity));
        intent.putExtra("MPNotificationSource", UtilHelper.getNotificationSourceString(source));
        activity.startActivity(intent);
    }

    /**
     * Errors become an empty list, so a failed reload opens nothing. subscribeOn runs the request
     * on the io scheduler, and the result is handled on the main thread.
     */
    private void reloadConversations(Activity activity, String conversationId) {
        if (imDisposable != null && !imDisposable.isDisposed()) {
            imDisposable.dispose();
        }

        imDisposable = new InstantMessageApiHelper(activity).getConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribe(conversationPassableModels -> {
                    // The fetched list is not searched directly; the conversation is read from
                    // storage again, so it opens only if storage now holds that ID.
                    if (conversationPassableModels != null && conversationPassableModels.size() > 0) {
                        String convoResponseBody = StorageHelper.getInstance().getConversation(activity, conversationId);
                        if (!TextUtils.isEmpty(convoResponseBody))
                            openConversationActivity(activity, convoResponseBody);
                    }
                });
    }

    /**
     * Resolves a referral group to a single referral ID, then reuses getReferralDetailsRedirect
     * with a result expected.
     */
    public void fetchLeadsId(Activity activity, String referralGroupId) {
        if (TextUtils.isEmpty(referralGroupId))
            return;
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "Loading...");
        String endPointtUrl = "api/referrals/getreferralidbygroupid?referralGroupId=" + referralGroupId;

        ApiBuilder.getInstance(activity).getLeadsApi().getReferralIdByGroupId(endPointtUrl).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                // Only 2xx responses are used, and the body's toString is taken as the referral
                // ID. Any other status just closes the dialog.
                if (response.code() >= 200 && response.code() <= 299) {
                    String referralId = response.body().toString();
                    if (!TextUtils.isEmpty(referralId))
                        getReferralDetailsRedirect(activity, referralId, null,true);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                ToastHelper.makeToast(activity, "Unable to open Lead details at the moment, please try again later.");
            }
        });
    }

    /**
     * Inside MainFeedActivity, this first switches to the inbox tab (tab 1), then starts the
     * conversation screen.
     */
    private void openConversationActivity(Activity activity, String convoResponseBody){
        if (activity instanceof MainFeedActivity){
            ((MainFeedActivity) activity).moveToTab(1, null);
        }
        Gson gson = GsonCreator.getGson(true);
        Type type = new TypeToken<ConversationPassableModel>(){}.getType();
        // The stored body is the JSON of a ConversationPassableModel; malformed JSON makes
        // fromJson throw.
        ConversationPassableModel passableModel = gson.fromJson(convoResponseBody, type);
        Intent convoIntent = new Intent(activity,ConversationActivity.class);
        convoIntent.putExtra("specific_conversation", passableModel);
        // CLEAR_TOP together with SINGLE_TOP reuses a ConversationActivity already in the task,
        // finishing any activities above it, and hands the new conversation over through
        // onNewIntent instead of creating another instance.
        convoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        convoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(convoIntent);
    }
}
