/*
 * Shows the user's instant-message conversations in a pull-to-refresh list and opens
 * ConversationActivity for a tapped row, a push-notification target, or an agent picked in
 * AgentSearchActivity. getConversations is the single loader: it cancels any earlier request,
 * fetches on an IO thread, rebuilds the adapter on the main thread and, if a push is pending,
 * hands off to handlePushNotification. Push targets arrive as navigation data, through
 * setNavDataBundle (which runs startConvo) or the navigation-selection receiver; both set the
 * static handlePush and pushConvoId, which a load then consumes. onCreateView must run before any
 * load, since it sets the views, application object and click listener the loader uses.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.InstantMessageApiHelper;
import com.evneno.reblasts.API.MessagingApi;
import com.evneno.reblasts.Adapters.ConversationsAdapter;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.IMConversation;
import com.evneno.reblasts.Model.POJO.Participant;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Assigns pusherReceiver and navigationSelectionReceiver, which are not declared here and come
 * from TabBarFragment.
 */
public class InstantMessagingFragment extends TabBarFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout noConversationsLayout;
    private ItemClickListener conversationClickListener;
    /**
     * Null until the first load returns; row positions from the click listener index straight into
     * it, and getParticipant scans it.
     */
    private List<IMConversation> conversationList;

    /**
     * Agent details copied from the navigation bundle; getParticipant uses them to build a
     * participant when no loaded conversation matches the push id.
     */
    private String firstName, lastName;
    private Integer websiteId;
    /**
     * One-shot flag: set through setReloadConversations and cleared by whichever of startConvo or
     * the receiver consumes it, so a reload happens once per request.
     */
    private boolean isReloadConversations;
    /**
     * The conversation last opened; onActivityResult marks it seen when ConversationActivity
     * returns with request code 0.
     */
    private IMConversation selectedConversation;

    MessagingApi messagingApi;

    FloatingActionButton fab;

    /**
     * Subscription of the latest load, kept so a newer load or onDestroyView can cancel it before
     * its callback touches the views.
     */
    private Disposable imDisposable;
    EVNENOApplication evnenoApplication;

    protected View rootView;

    public static InstantMessagingFragment newInstance() {
        return new InstantMessagingFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instant_messaging, container, false);

        initViews(rootView);
        setupTabFragment();

        // Needed by getConversations to clear the IM tab dot, so it must be set before the first
        // load further down.
        evnenoApplication = (EVNENOApplication) getActivity().getApplicationContext();

        swipeRefreshLayout.setOnRefreshListener(this::getConversations);
        // TabBarFragment registers it while the tab is resumed: a new message reloads the list.
        pusherReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getConversations();
            }
        };

        // Builds website-id and domain maps keyed by each participant's UserId and passes them to
        // ConversationActivity.
        conversationClickListener = (view, position) -> {

            selectedConversation = conversationList.get(position);
            HashMap<UUID, Integer> webIds = new HashMap<>();
            HashMap<UUID, String> domainUrls = new HashMap<>();
            List<Participant> participants = selectedConversation.Participants;
            for(Participant p: participants){
                webIds.put(p.UserId, p.WebsiteId);
                domainUrls.put(p.UserId, p.DomainUrl);
            }

            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            ConversationPassableModel passableModel = new ConversationPassableModel();
            // The name comes from the last participant; with participants [A, B] the screen is
            // titled with B's DisplayName.
            passableModel.ConversationName = participants.get(participants.size()-1).DisplayName;
            passableModel.conversationWebsiteIds = webIds;
            passableModel.conversationDomainUrls = domainUrls;
            passableModel.ConversationId = selectedConversation.ConversationId.toString();
            if(selectedConversation != null) {
                passableModel.IsSeen = selectedConversation.IsSeen;
            }
            intent.putExtra("specific_conversation", passableModel);
            // CLEAR_TOP plus SINGLE_TOP reuses a ConversationActivity already on the back stack
            // instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 routes the result to the branch of onActivityResult that marks the
            // conversation seen.
            startActivityForResult(intent, 0);
        };

        fab.setOnClickListener(v -> {
            com.evneno.reblasts.MixPanel.MixPanelEventType iMessageStart = com.evneno.reblasts.MixPanel.MixPanelEventType.InstantMessageStartConversationButton;
            iMessageStart.addExtraProperty(MixPanelConstants.GENERAL_FROM, MixPanelConstants.MessageInbox);
            MixPanelHelper.getInstance(getActivity()).trackEvent(iMessageStart, null);

            Intent intent = new Intent(getActivity(), AgentSearchActivity.class);
            // Request code 1 makes onActivityResult read the chosen agent from the returned
            // intent.
            startActivityForResult(intent, 1);
        });

        MixPanelHelper.getInstance(getActivity()).trackEvent(MixPanelEventType.LandedMessageInbox, null);

        messagingApi = ApiBuilder.getInstance(getActivity()).getMessagingApi();

        // Runs after the click listener exists, because each adapter built by the loader is handed
        // conversationClickListener.
        getConversations();

        return rootView;
    }

    @Override
    protected void setupNavigationSelectionReceiver() {
        navigationSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Acts only while this tab is visible to the user; otherwise the navigation data
                // stays in navDataBundle.
                if (getUserVisibleHint()) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if(navDataBundle != null && navDataBundle.containsKey("convo_agent_first_name")) {
                        firstName = navDataBundle.getString("convo_agent_first_name");
                    }
                    if(navDataBundle != null && navDataBundle.containsKey("convo_agent_last_name")) {
                        lastName = navDataBundle.getString("convo_agent_last_name");
                    }
                    if(navDataBundle != null && navDataBundle.containsKey("convo_agent_website_id")) {
                        websiteId = navDataBundle.getInt("convo_agent_website_id");
                    }
                    // The push branch needs both the flag key and the conversation id; without the
                    // flag key the code falls through to the one-shot reload check.
                    if(navDataBundle != null && navDataBundle.containsKey("handle_push_to_diaply_convo")){
                        if(navDataBundle.containsKey("show_convo_for_id")) {
                            pushConvoId = UUID.fromString(navDataBundle.getString("show_convo_for_id"));
                            handlePush = true;

                            // With no list loaded yet nothing opens here; handlePush stays true,
                            // so the success path of the next getConversations opens the
                            // conversation.
                            if (conversationList != null) {
                                Participant participant = getParticipant(pushConvoId);
                                if (participant != null) {
                                    handlePushNotification(participant);
                                } else {
                                    // No match and no fallback participant: reload, and since
                                    // handlePush is still set the reload retries the push when it
                                    // completes.
                                    getConversations();
                                }
                            }

                        }
                    } else if(isReloadConversations) {
                        isReloadConversations = false;
                        getConversations();
                    }
                }
            }
        };
    }

    /**
     * Static, so the pending push is shared by every instance and outlives this fragment's view
     * until handlePushNotification clears it.
     */
    public static boolean handlePush;
    public static UUID pushConvoId;

    /**
     * Same steps as the navigation receiver, except that a loaded but empty list also waits for
     * the next load instead of searching it.
     */
    private void startConvo() {
            if (getUserVisibleHint()) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (navDataBundle != null && navDataBundle.containsKey("convo_agent_first_name")) {
                    firstName = navDataBundle.getString("convo_agent_first_name");
                }
                if (navDataBundle != null && navDataBundle.containsKey("convo_agent_last_name")) {
                    lastName = navDataBundle.getString("convo_agent_last_name");
                }
                if (navDataBundle != null && navDataBundle.containsKey("convo_agent_website_id")) {
                    websiteId = navDataBundle.getInt("convo_agent_website_id");
                }
                if (navDataBundle != null && navDataBundle.containsKey("handle_push_to_diaply_convo")) {
                    if (navDataBundle.containsKey("show_convo_for_id")) {
                        pushConvoId = UUID.fromString(navDataBundle.getString("show_convo_for_id"));
                        handlePush = true;

                        if (conversationList != null && conversationList.size() > 0) {
                            Participant participant = getParticipant(pushConvoId);
                            if (participant != null) {
                                handlePushNotification(participant);
                            } else {
                                getConversations();
                            }
                        }

                    }
                } else if (isReloadConversations) {
                    isReloadConversations = false;
                    getConversations();
                }
            }
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.conversation_recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        noConversationsLayout = rootView.findViewById(R.id.noConversationsLayout);
        fab = rootView.findViewById(R.id.fab);
    }

    /**
     * Shows the refresh spinner, cancels any earlier request and subscribes again; results arrive
     * on the main thread, where the list is replaced and a pending push is handled.
     */
    public void getConversations() {
        swipeRefreshLayout.setRefreshing(true);
        // Clears the unread dot on the IM tab as soon as a load starts, whether or not it
        // succeeds.
        evnenoApplication.setShowImTabDot(false);
        InstantMessageApiHelper instantMessageHelper = new InstantMessageApiHelper(getActivity());
        // Only one load may be in flight; otherwise an older response could overwrite a newer one.
        if(imDisposable != null && !imDisposable.isDisposed()) {
            imDisposable.dispose();
        }
        imDisposable = instantMessageHelper.getConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(e -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if(handlePush) {
                        handlePush = false;
                    }
                    ToastHelper.makeToast(getActivity(), "Error retrieving conversations!");
                    // The rows shown stay, with the list they were built from.
                    return conversationList != null ? conversationList : new ArrayList<>();
                })
                .subscribe(iMConversations -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (iMConversations != null) {
                        conversationList = iMConversations;

                        // The empty case still installs an adapter, so rows from an earlier load
                        // are replaced by the placeholder.
                        if (conversationList.size() == 0) {
                            noConversationsLayout.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new ConversationsAdapter(getActivity(), conversationList,
                                    conversationClickListener));
                        } else {
                            noConversationsLayout.setVisibility(View.GONE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

                            ConversationsAdapter adapter = new ConversationsAdapter(getActivity(), conversationList,
                                    conversationClickListener);
                            recyclerView.setAdapter(adapter);
                        }

                        if(handlePush) {
                            // The lookup may return null; handlePushNotification then tries again
                            // and shows the no-conversation dialog if it still fails.
                            handlePushNotification(getParticipant(pushConvoId));
                        }
                    }
                });
    }

    // Falls back to a participant built from the navigation data when no conversation matches.
    private Participant getParticipant(UUID pushId) {
        Participant participant = null;
        // A null id gives null without scanning, so callers fall back to a reload or the dialog.
        if(pushId == null) {
            return null;
        }
        // Matches the push id against ConversationId; a hit also sets selectedConversation, so a
        // later request-0 result marks that row seen.
        for (IMConversation convo : conversationList) {
            if (convo.ConversationId.equals(pushId)) {
                selectedConversation = convo;
                // Takes participant 0 unless its UserId differs from the push id, then participant
                // 1.
                participant = convo.Participants.get(0);
                if (!participant.UserId.equals(pushId)) {
                    participant = convo.Participants.get(1);
                }
                break;
            }
        }
        // The fallback needs both websiteId and firstName. DisplayName is "First Last", or just
        // "First" when lastName is null.
        if (participant == null && websiteId != null && firstName != null) {
            participant = new Participant();
            participant.FirstName = firstName;
            participant.LastName = lastName;
            participant.UserId = pushId;
            participant.WebsiteId = websiteId;
            participant.DisplayName = lastName != null ? firstName + " " + lastName : firstName;
        }
        return participant;
    }

    private void handlePushNotification(Participant participant) {
        // Nothing to open without a pending id; this also stops a second call after the state was
        // cleared.
        if(pushConvoId == null) {
            return;
        }
        try {
            if (participant == null) {
                participant = getParticipant(pushConvoId);

            }
            if (participant != null) {
                HashMap<UUID, Integer> webIds = new HashMap<>();
                HashMap<UUID, String> domains = new HashMap<>();
                webIds.put(participant.UserId, participant.WebsiteId);
                domains.put(participant.UserId, participant.DomainUrl);

                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                ConversationPassableModel passableModel = new ConversationPassableModel();
                passableModel.ConversationName = participant.DisplayName;
                passableModel.conversationWebsiteIds = webIds;
                passableModel.conversationDomainUrls = domains;
                // ConversationId is filled with the participant's UserId rather than a
                // conversation id.
                passableModel.ConversationId = participant.UserId.toString();
                if(navDataBundle != null && navDataBundle.containsKey("MPNotificationSource")) {
                    passableModel.IntentSource = navDataBundle.getString("MPNotificationSource");
                }

                intent.putExtra("specific_conversation", passableModel);

                if(navDataBundle != null && navDataBundle.containsKey("MPNotification_utm_params")) {
                    // Notification tracking parameters are forwarded only when the navigation
                    // bundle carries them.
                    intent.putExtra("MPNotification_utm_params", navDataBundle.getSerializable("MPNotification_utm_params"));
                }

                startActivityForResult(intent, 0);
            } else {
                openNoConversationDialog();
            }
            // Clearing the push state and bundle stops the same push from reopening on the next
            // load or navigation event. On an exception this is skipped and only the dialog shows.
            handlePush = false;
            pushConvoId = null;
            navDataBundle = null;
        } catch(Exception e) {
            e.printStackTrace();
            openNoConversationDialog();
        }
    }

    private void openNoConversationDialog() {
        // Uses the framework AlertDialog; its only button dismisses it and nothing is reloaded.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.no_convo_title));
        alertDialog.setMessage(R.string.no_convo_message);
        alertDialog.setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    dialog.dismiss();
                });
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Cancels an in-flight load so its callback cannot touch views that are being torn down.
        if (imDisposable != null && !imDisposable.isDisposed()) {
            imDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK marks the row seen; the flag changes in memory and the whole list is
        // redrawn.
        if(requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (selectedConversation != null) {
                    selectedConversation.IsSeen = true;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } else if(requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                SearchAgentModel agentModel = data.getParcelableExtra("selected_agent_model");
                if(agentModel != null) {
                    HashMap<UUID, Integer> webIds = new HashMap<>();
                    HashMap<UUID, String> domains = new HashMap<>();
                    webIds.put(agentModel.UserId, agentModel.WebsiteId);
                    domains.put(agentModel.UserId, agentModel.Domain);
                    Intent intent = new Intent(getActivity(), ConversationActivity.class);
                    ConversationPassableModel passableModel = new ConversationPassableModel();
                    passableModel.ConversationName = agentModel.getName();
                    passableModel.conversationWebsiteIds = webIds;
                    passableModel.conversationDomainUrls = domains;
                    passableModel.ConversationId = agentModel.UserId.toString();
                    if(navDataBundle != null && navDataBundle.containsKey("MPNotificationSource")) {
                        passableModel.IntentSource = navDataBundle.getString("MPNotificationSource");
                    }
                    intent.putExtra("specific_conversation", passableModel);
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    /**
     * Consumed by startConvo or the navigation receiver, which reload once and then reset the
     * flag.
     */
    public void setReloadConversations(boolean reloadConversations) {
        isReloadConversations = reloadConversations;
    }

    /**
     * Cleared by handlePushNotification after a push is handled, so every read checks for null
     * first.
     */
    private Bundle navDataBundle;

    public void setNavDataBundle(Bundle navDataBundle) {
        this.navDataBundle = navDataBundle;
        // Runs startConvo at once, but it does nothing unless the tab is visible.
        startConvo();
    }


}
