/*
 * Drives one message thread. onCreateView reads the conversation from the arguments and wires the
 * views, and onResume calls loadConversation, which merges the server list with messages kept in
 * Room and rebuilds the MessagesAdapter. A send adds the message to the adapter at once;
 * sendMessage then updates it from the server reply, or marks it notSent and stores it.
 * resendMessage runs the same path with isKept true, so a success removes the stored copy. Photos
 * go from onActivityResult through uploadAttachment into the attachment strip, and only uploaded
 * ones are sent; live messages arrive through pusherReceiver and are added if they match this
 * thread.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ImageUploadHelper;
import com.evneno.reblasts.API.MessagingApi;
import com.evneno.reblasts.Adapters.MessageAttachmentAdapter;
import com.evneno.reblasts.Adapters.MessagesAdapter;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.DB.MessageDB.MessageDao;
import com.evneno.reblasts.DB.MessageDB.MessageDatabase;
import com.evneno.reblasts.DB.MessageDB.MessageEntity;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.ConversationPassableModel;
import com.evneno.reblasts.Model.POJO.IMAttachment;
import com.evneno.reblasts.Model.POJO.Message;
import com.evneno.reblasts.Model.POJO.PusherNotification;
import com.evneno.reblasts.Model.POJO.SentMessage;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.SharedPreferenceHelper;
import com.evneno.reblasts.Util.ToastHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One conversation thread: loads its messages, marks it read, sends text and photos, and keeps
 * messages that could not be sent in the MessageDatabase until a resend succeeds. The host
 * registers pusherReceiver for "PusherBroadcast" while it is resumed; photos are taken through the
 * host (a GenericPhotoActivity), which hands request codes 0 and 1 back to onActivityResult.
 */
public class ConversationFragment extends Fragment {

    /**
     * Same key the host activity uses for its intent extra; the model is stored as a Parcelable.
     */
    private static final String CONVERSATION_KEY = "specific_conversation";

    /**
     * Static, so it outlives any one fragment; it is read and written only inside the synchronized
     * getMessageDao.
     */
    private static MessageDatabase messageDatabase;

    private ConversationPassableModel conversation;
    /**
     * May be null; getRecipientUserId then takes the first user of the conversation.
     */
    private UserInfo userInfo;
    private MessagingApi messagingApi;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView messagesRecycler;
    private RecyclerView attachmentsRecycler;
    private EditText messageEditText;

    /**
     * Null until the first load finishes; sendNewMessage and showPusherMessage do nothing before
     * then.
     */
    private MessagesAdapter messagesAdapter;
    /**
     * Its attachmentList is shared state: uploads add to it, and the remove click and
     * sendNewMessage take from it.
     */
    private MessageAttachmentAdapter attachmentAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set from construction on, so a host can register it before the view exists. Messages for
     * other conversations are ignored.
     */
    public BroadcastReceiver pusherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is cast to PusherNotification; a null extra reaches showPusherMessage,
            // which ignores it.
            showPusherMessage((PusherNotification) intent.getSerializableExtra("PusherObject"));
        }
    };

    public static ConversationFragment newInstance(ConversationPassableModel model) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONVERSATION_KEY, model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One database per process, built on first use. Its queries run on the io scheduler.
     */
    static synchronized MessageDao getMessageDao(Context context) {
        if (messageDatabase == null) {
            // Built with the application context so it holds no activity. Room throws when such a
            // database is queried on the main thread unless it is configured otherwise, which is
            // why each caller moves its work to Schedulers.io.
            messageDatabase = Room.databaseBuilder(context.getApplicationContext(), MessageDatabase.class, "message_database").build();
        }
        return messageDatabase.messageDao();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conversation, container, false);

        conversation = getArguments().getParcelable(CONVERSATION_KEY);
        userInfo = SharedPreferenceHelper.getUserInfo(getActivity());
        messagingApi = ApiBuilder.getInstance(getActivity()).getMessagingApi();

        swipeRefreshLayout = rootView.findViewById(R.id.conversation_refresh);
        messagesRecycler = rootView.findViewById(R.id.conversation_messages_recycler);
        attachmentsRecycler = rootView.findViewById(R.id.attachments_recycler_view);
        messageEditText = rootView.findViewById(R.id.message_edit_text);
        TextView sendButton = rootView.findViewById(R.id.conversation_send_button);
        TextView attachButton = rootView.findViewById(R.id.conversation_attach_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short thread at the bottom, next to the text box.
        layoutManager.setStackFromEnd(true);
        messagesRecycler.setLayoutManager(layoutManager);

        attachmentAdapter = new MessageAttachmentAdapter(getActivity(), (view, position) -> {
            // A click can report NO_POSITION while layout is pending; skipping it avoids
            // remove(-1).
            if (position != RecyclerView.NO_POSITION) {
                attachmentAdapter.attachmentList.remove(position);
                attachmentAdapter.notifyItemRemoved(position);
            }
        });
        attachmentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        attachmentsRecycler.setAdapter(attachmentAdapter);

        // Pull to refresh reloads the whole thread, kept messages included.
        swipeRefreshLayout.setOnRefreshListener(this::loadConversation);
        sendButton.setOnClickListener(v -> sendNewMessage());
        attachButton.setOnClickListener(v -> openPhotoOptions());

        return rootView;
    }

    /**
     * Loads the thread when it shows, and again on each return: messages that came in while the
     * host was paused (receiver unregistered) are fetched. The application's reload flag is left
     * to the inbox.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadConversation();
    }

    @Override
    public void onDestroyView() {
        // Clears pending database reads and uploads so their callbacks do not touch views that are
        // gone; the load callbacks are not in this container and check isAdded instead.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Server messages plus the ones kept on the device for this conversation, oldest first. A
     * failed load still shows the kept ones.
     */
    private void loadConversation() {
        // The spinner is turned off only in showMessages, which each path below reaches while the
        // fragment is attached.
        swipeRefreshLayout.setRefreshing(true);
        messagingApi.getSelectedConversation(ServiceEndpoints.iMGetSelectedConversation + conversation.ConversationId)
                .enqueue(new Callback<List<Message>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Message>> call, @NonNull Response<List<Message>> response) {
                        if (!isAdded()) {
                            return;
                        }
                        List<Message> messages = new ArrayList<>();
                        // Only a successful load marks the thread read; a failed one shows the
                        // toast and leaves the server list empty.
                        if (response.isSuccessful() && response.body() != null) {
                            messages.addAll(response.body());
                            markConversationAsSeen();
                        } else {
                            ToastHelper.makeToast(getActivity(), getString(R.string.conversation_load_fails));
                        }
                        // Kept messages are added to whichever list came back, so they show even
                        // after an error.
                        addKeptMessages(messages);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Message>> call, @NonNull Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        ToastHelper.handleGenericException(getActivity(), t, getString(R.string.conversation_load_fails));
                        addKeptMessages(new ArrayList<>());
                    }
                });
    }

    private void addKeptMessages(List<Message> messages) {
        // The application context is taken on the main thread before the io work, so the query
        // never calls getActivity off the main thread.
        Context context = getActivity().getApplicationContext();
        // Kept messages are stored and looked up under the other user's id, not under
        // ConversationId, matching keepUnsentMessage.
        String keptKey = getRecipientUserId().toString();
        disposables.add(Observable.fromCallable(() -> getMessageDao(context).getMessagesByConversationId(keptKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entities -> {
                    for (MessageEntity entity : entities) {
                        Message message = new Message(entity.getPlainTextMessage(), entity.getCreationTimeStamp());
                        // Marked notSent, as a failed send in this session would be, so they can
                        // be offered for resend.
                        message.notSent = true;
                        if (entity.getRecipientUserId() != null) {
                            message.RecipientUserId = UUID.fromString(entity.getRecipientUserId());
                        }
                        if (entity.getAttachmentList() != null) {
                            message.AttachmentList = entity.getAttachmentList();
                        }
                        messages.add(message);
                    }
                    showMessages(messages);
                }, error -> {
                    error.printStackTrace();
                    showMessages(messages);
                }));
    }

    private void showMessages(List<Message> messages) {
        swipeRefreshLayout.setRefreshing(false);
        // Message's own ordering places the kept messages among the server ones; the adapter is
        // rebuilt on every load, not updated.
        Collections.sort(messages);
        messagesAdapter = new MessagesAdapter((AppCompatActivity) getActivity(), messages,
                conversation.conversationDomainUrls, conversation.conversationWebsiteIds, this::resendMessage);
        messagesRecycler.setAdapter(messagesAdapter);
        scrollToLastMessage();
    }

    private void scrollToLastMessage() {
        // Guards an empty thread, where position -1 would otherwise be passed.
        if (messagesAdapter.getItemCount() > 0) {
            messagesRecycler.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }
    }

    /**
     * A ConversationActivity returns RESULT_OK once the server has the conversation as read, so the
     * inbox can drop its unread dot.
     */
    private void markConversationAsSeen() {
        messagingApi.setMessageAsSeen(ServiceEndpoints.iMSetMessageAsSeen + conversation.ConversationId, new HashMap<>())
                .enqueue(new Callback<SentMessage>() {
                    @Override
                    public void onResponse(@NonNull Call<SentMessage> call, @NonNull Response<SentMessage> response) {
                        // Only a ConversationActivity host gets the result. instanceof is false
                        // for a null activity, so a callback that arrives after detaching does
                        // nothing.
                        if (response.isSuccessful() && getActivity() instanceof ConversationActivity) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SentMessage> call, @NonNull Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * The other participant: the first user of the conversation that is not the signed-in user.
     * Conversations opened for a user (profile, search, push) carry that user's id as their id.
     */
    private UUID getRecipientUserId() {
        // The keys of conversationWebsiteIds are user ids; with a null userInfo the first key is
        // taken.
        if (conversation.conversationWebsiteIds != null) {
            for (UUID userId : conversation.conversationWebsiteIds.keySet()) {
                if (userInfo == null || !userId.equals(userInfo.UserId)) {
                    return userId;
                }
            }
        }
        // UUID.fromString throws IllegalArgumentException when ConversationId is not in UUID form,
        // so this fallback relies on the case where the conversation id is a user id.
        return UUID.fromString(conversation.ConversationId);
    }

    private void sendNewMessage() {
        // Nothing is sent before the first load has built the adapter.
        if (messagesAdapter == null) {
            return;
        }
        String text = messageEditText.getText().toString().trim();
        List<IMAttachment> attachments = new ArrayList<>();
        // Iterates over a copy, because uploaded items are removed from attachmentList inside the
        // loop.
        for (IMAttachment attachment : new ArrayList<>(attachmentAdapter.attachmentList)) {
            // Photos still uploading stay in the strip for the next message.
            if (attachment.uploaded) {
                // A fresh copy is sent, so the item in the strip and the sent item are separate
                // objects.
                IMAttachment sentAttachment = new IMAttachment();
                sentAttachment.updateAttachment(attachment);
                attachments.add(sentAttachment);
                attachmentAdapter.attachmentList.remove(attachment);
            }
        }
        // Text that is only spaces, with no uploaded photo, sends nothing, and the text box keeps
        // its content.
        if (text.isEmpty() && attachments.isEmpty()) {
            return;
        }
        attachmentAdapter.notifyDataSetChanged();
        messageEditText.setText("");

        // Tracked before the message is added, so the context below sees the previous last
        // message.
        trackSendEvent(attachments.size());

        Message message = new Message(text, new Date());
        message.RecipientUserId = getRecipientUserId();
        message.AttachmentList = attachments;
        // Shown at once, before the server replies; sendMessage later updates this same object.
        messagesAdapter.addItem(message);
        scrollToLastMessage();
        sendMessage(message, false);
    }

    private void trackSendEvent(int attachmentCount) {
        List<Message> messages = messagesAdapter.messageList;
        String context = MixPanelConstants.MessageInitial;
        if (!messages.isEmpty()) {
            // An empty thread gives MessageInitial, a last message of my own gives
            // MessageContinue, and a last message from the other user gives MessageReply.
            context = messages.get(messages.size() - 1).IsMine ? MixPanelConstants.MessageContinue : MixPanelConstants.MessageReply;
        }
        MixPanelEventType eventType = MixPanelEventType.InstantMessageSendMessage;
        eventType.addExtraProperty(MixPanelConstants.GeneralContext, context);
        eventType.addExtraProperty(MixPanelConstants.AttachmentCount, String.valueOf(attachmentCount));
        MixPanelHelper.getInstance(getActivity()).trackEvent(eventType, null);
    }

    /**
     * A message that fails is shown faded and kept on the device under the other user's id, which
     * every way into the thread knows; a kept message is removed from the device once a resend
     * succeeds.
     */
    private void sendMessage(Message message, boolean isKept) {
        HashMap<String, Object> models = new HashMap<>();
        models.put("ConversationId", conversation.ConversationId);
        // The recipient is sent in its string form.
        models.put("RecipientUserId", message.RecipientUserId.toString());
        models.put("Message", message.PlainTextMessage);
        models.put("Attachments", message.AttachmentList);
        // Taken before the async call, so the callback can still reach the database after the
        // fragment has left its activity.
        Context context = getActivity().getApplicationContext();

        messagingApi.sendMessage(ServiceEndpoints.iMSendMessage, models).enqueue(new Callback<SentMessage>() {
            @Override
            public void onResponse(@NonNull Call<SentMessage> call, @NonNull Response<SentMessage> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The server's ids are written onto the shown message, so later renders use
                    // them.
                    message.InstantMessageId = response.body().InstantMessageId;
                    message.ConversationId = response.body().ConversationId;
                    message.notSent = false;
                    // Only a resend of a kept message deletes anything; a first send that succeeds
                    // never had a stored copy.
                    if (isKept) {
                        deleteKeptMessage(context, message);
                    }
                } else {
                    // An error response is handled the same way as a network failure.
                    keepUnsentMessage(context, message, isKept);
                }
                if (messagesAdapter != null) {
                    messagesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SentMessage> call, @NonNull Throwable t) {
                keepUnsentMessage(context, message, isKept);
                if (messagesAdapter != null) {
                    messagesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void keepUnsentMessage(Context context, Message message, boolean isKept) {
        message.notSent = true;
        // A resend that fails again already has a stored copy, so only the flag is set and no
        // second row is inserted.
        if (isKept) {
            return;
        }
        // The entity holds the message's recipient and, as its conversation key,
        // getRecipientUserId; addKeptMessages looks rows up by that key.
        MessageEntity entity = new MessageEntity(message.PlainTextMessage, message.RecipientUserId.toString(),
                getRecipientUserId().toString(), message.CreationTimeStamp, message.AttachmentList);
        // Runs on io without a result; it is not in disposables, so it completes even if the view
        // is destroyed.
        Completable.fromAction(() -> getMessageDao(context).insert(entity))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    private void deleteKeptMessage(Context context, Message message) {
        String conversationId = getRecipientUserId().toString();
        // Rows are matched by creation timestamp within the conversation key; every row with an
        // equal timestamp is deleted.
        Completable.fromAction(() -> {
            MessageDao messageDao = getMessageDao(context);
            for (MessageEntity entity : messageDao.getMessagesByConversationId(conversationId)) {
                if (message.CreationTimeStamp.equals(entity.getCreationTimeStamp())) {
                    messageDao.delete(entity);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Tapping an unsent message asks first, then sends it again.
     */
    private void resendMessage(Message message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.conversation_resend_title)
                .setMessage(R.string.conversation_resend_message)
                .setPositiveButton(R.string.conversation_resend, (dialog, which) -> {
                    // Cleared before sending so the message no longer shows as unsent; a failure
                    // sets it again in keepUnsentMessage.
                    message.notSent = false;
                    messagesAdapter.notifyDataSetChanged();
                    sendMessage(message, true);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean isOfThisConversation(PusherNotification notification) {
        String conversationId = conversation.ConversationId;
        // A push matches by conversation id, ignoring case, or by its sender: either a sender
        // equal to the conversation id, as in conversations opened for a user, or one of the
        // conversation's users.
        if (notification.ConversationId != null && notification.ConversationId.equalsIgnoreCase(conversationId)) {
            return true;
        }
        return notification.SenderUserId != null && (notification.SenderUserId.toString().equalsIgnoreCase(conversationId)
                || (conversation.conversationWebsiteIds != null && conversation.conversationWebsiteIds.containsKey(notification.SenderUserId)));
    }

    private void showPusherMessage(PusherNotification notification) {
        // Pushes before the first load, pushes with no payload and pushes for other threads are
        // dropped; the next loadConversation fetches any that belong here.
        if (messagesAdapter == null || notification == null || !isOfThisConversation(notification)) {
            return;
        }
        // Missing text becomes empty and a missing time becomes now, so the message can still be
        // shown.
        Message message = new Message(notification.Message != null ? notification.Message : "",
                notification.Timestamp != null ? notification.Timestamp : new Date());
        message.IsMine = false;
        message.SenderUserId = notification.SenderUserId;
        if (notification.InstantMessageId != null) {
            message.InstantMessageId = UUID.fromString(notification.InstantMessageId);
        }
        if (notification.Attachments != null) {
            message.AttachmentList = notification.Attachments;
        }
        messagesAdapter.addItem(message);
        scrollToLastMessage();
        // The thread is in front, so a live message is marked read at once.
        markConversationAsSeen();
    }

    private void openPhotoOptions() {
        // The cast requires the host to be a GenericPhotoActivity; any other host throws
        // ClassCastException on tap.
        GenericPhotoActivity photoActivity = (GenericPhotoActivity) getActivity();
        String[] options = {getString(R.string.take_photo), getString(R.string.pick_photo)};
        new AlertDialog.Builder(photoActivity)
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the first option, take photo; any other index picks from the
                    // gallery.
                    if (which == 0) {
                        photoActivity.takePhotoOnClick(null);
                    } else {
                        photoActivity.pickFromGalleryOnClick(null);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that arrive before the view exists, are ignored.
        if (resultCode != Activity.RESULT_OK || attachmentAdapter == null) {
            return;
        }
        Context context = getActivity().getApplicationContext();
        if (requestCode == GenericPhotoActivity.PICK_FROM_GALLERY_REQUEST && data != null && data.getData() != null) {
            Uri photoUri = data.getData();
            uploadAttachment(() -> copyToCache(context, photoUri));
        } else if (requestCode == GenericPhotoActivity.TAKE_PHOTO_REQUEST) {
            // The camera wrote to the path the host keeps in mCurrentPhotoPath; it is read when
            // the result arrives, and the File is made later on io.
            String photoPath = ((GenericPhotoActivity) getActivity()).mCurrentPhotoPath;
            uploadAttachment(() -> new File(photoPath));
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        // Gallery content is copied into the cache under a time-stamped name, because the upload
        // helper takes a File and a content Uri gives only a stream.
        File file = new File(context.getCacheDir(), "im_attachment_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; the > 0 test also stops on a read of 0.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /**
     * The photo shows as uploading in the strip above the text box; when the upload fails it is
     * taken out again.
     */
    private void uploadAttachment(Callable<File> photo) {
        Context context = getActivity().getApplicationContext();
        IMAttachment attachment = new IMAttachment();
        attachmentAdapter.attachmentList.add(attachment);
        attachmentAdapter.notifyDataSetChanged();

        // The placeholder added above is kept by reference, so a success fills in that same object
        // and a failure removes exactly that one.
        disposables.add(Observable.fromCallable(() -> {
            File file = photo.call();
            IMAttachment uploaded = ImageUploadHelper.uploadIMImage(context, file);
            if (uploaded == null) {
                // A null upload result is turned into an error, so the failure path removes the
                // placeholder.
                throw new IOException("upload failed");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of the width and height, so 4000x3000 gives a
            // 1000x750 preview using a sixteenth of the memory.
            options.inSampleSize = 4;
            uploaded.localBitmap = BitmapFactory.decodeFile(file.getPath(), options);
            return uploaded;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> {
                    attachment.updateAttachment(uploaded);
                    // The preview bitmap is set next to the server fields on the strip item.
                    attachment.localBitmap = uploaded.localBitmap;
                    attachmentAdapter.notifyDataSetChanged();

                    MixPanelEventType eventType = MixPanelEventType.InstantMessageUploadAttachment;
                    eventType.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MessageTypeAndContext);
                    MixPanelHelper.getInstance(getActivity()).trackEvent(eventType, null);
                }, error -> {
                    // Removing by object still works if other photos were added or removed in the
                    // meantime.
                    attachmentAdapter.attachmentList.remove(attachment);
                    attachmentAdapter.notifyDataSetChanged();
                    ToastHelper.makeToast(getActivity(), getString(R.string.conversation_upload_fails));
                }));
    }
}
