/*
 * Fetches the user's instant-message conversations and, as a side effect, saves a compact JSON
 * summary of each one to local storage, keyed by conversation id. The list is then passed on
 * unchanged. Each summary holds the conversation id, a display name, and maps from each
 * participant's user id to their website id and domain URL. The messaging API is obtained once in
 * the constructor from the shared ApiBuilder.
 */
package com.evneno.reblasts.API;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.IMConversation;
import com.evneno.reblasts.Model.POJO.Participant;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.StorageHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class InstantMessageApiHelper {
    
    private MessagingApi messagingApi;
    private Context context;
    
    public InstantMessageApiHelper(Context context) {
        this.context = context;
        messagingApi = ApiBuilder.getInstance(context).getMessagingApi();
    }
    
    /**
     * observeOn comes before map, so the storage loop runs on the Android main thread. subscribeOn
     * places the network request itself on the io scheduler.
     */
    public Observable<List<IMConversation>> getConversations() {
        return messagingApi.getConversations(ServiceEndpoints.iMGetConversations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(iMConversations -> {
                    // save each conversation to storage
                    if (iMConversations != null && iMConversations.size() > 0) {
                        for (IMConversation iMConversation : iMConversations) {
                            if (iMConversation != null) {
                                // Each conversation is handled in its own try block. A null
                                // ConversationId, a null participant list or an empty one (get(-1)
                                // throws) skips only that conversation with a stack trace, and the
                                // others are still saved.
                                try {
                                    String conversationId = iMConversation.ConversationId.toString();
                                    ConversationPassableModel conversationPassableModel = new ConversationPassableModel();
                                    HashMap<UUID, Integer> conversationWebsiteIds = new HashMap<>();
                                    HashMap<UUID, String> conversationDomainUrls = new HashMap<>();
                                    String conversationName;
                                    List<Participant> participants = iMConversation.Participants;
                                    // Both maps are keyed by UserId, so if two participants share
                                    // a UserId, the later one's values win.
                                    for (Participant participant : participants) {
                                        conversationWebsiteIds.put(participant.UserId, participant.WebsiteId);
                                        conversationDomainUrls.put(participant.UserId, participant.DomainUrl);
                                    }
                                    // The name comes from the last participant in the list. For
                                    // example, participants [A, B] give B's DisplayName.
                                    conversationName = participants.get(participants.size() - 1).DisplayName;
                                    conversationPassableModel.ConversationId = conversationId;
                                    conversationPassableModel.ConversationName = conversationName;
                                    conversationPassableModel.conversationWebsiteIds = conversationWebsiteIds;
                                    conversationPassableModel.conversationDomainUrls = conversationDomainUrls;
                                    Gson gson = GsonCreator.getGson(true);
                                    String json = gson.toJson(conversationPassableModel, ConversationPassableModel.class);
    
                                    if (!TextUtils.isEmpty(json)) {
                                        StorageHelper.getInstance().saveConversation(context, conversationId, json);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // The original list is returned as received, including any null entries that
                    // were skipped.
                    return iMConversations;
                });
    }
}
