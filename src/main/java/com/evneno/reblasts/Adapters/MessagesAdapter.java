/*
 * Binds a list of chat messages to RecyclerView rows, one inflated cell per message.
 * onBindViewHolder styles each row by sender and send state, then handleTimeSensitive compares the
 * message with its neighbours in the shared messageList to decide bottom spacing, avatar
 * visibility and whether the timestamp shows. handleAttachments then rebuilds the attachment rows,
 * loading each through Glide with a stored cookie header. Because rows depend on the previous and
 * next messages, the list must stay in time order, and any change to it must be followed by a
 * notify call such as the one in addItem.
 */
package com.evneno.reblasts.Adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.EventListeners.ResendMessageListener;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.IMAttachment;
import com.evneno.reblasts.Model.POJO.Message;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.FileDownloadHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.ImageViewerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Cookie;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder> {

    private AppCompatActivity activity;
    /**
     * The caller's list is stored by reference, not copied, so outside changes show up here but
     * only reach the screen after a notify call.
     */
    public List<Message> messageList;
    private FileDownloadHelper fileDownloadHelper;
    private int mySpeechBubbleColorDefault;
    private int disabledSpeechBubbleColorDefault;
    private HashMap<UUID, String> conversationDomainUrls;
    /**
     * Maps a message's SenderUserId to the integer passed to UtilHelper.getAgentProfileUrl for
     * that sender's avatar; when it is null, incoming messages get no avatar url.
     */
    private HashMap<UUID, Integer> conversationWebsiteId;
    /**
     * Receives the message when the bubble of a row marked notSent is tapped.
     */
    private ResendMessageListener resendMessageListener;

    public MessagesAdapter(AppCompatActivity activity, List<Message> messageList, HashMap<UUID, String> conversationDomainUrls, HashMap<UUID, Integer> conversationWebsiteId, ResendMessageListener resendMessageListener) {
        this.activity = activity;
        this.messageList = messageList;
        fileDownloadHelper = new FileDownloadHelper(activity);
        this.resendMessageListener = resendMessageListener;
        this.conversationDomainUrls = conversationDomainUrls;
        this.conversationWebsiteId = conversationWebsiteId;

        // Both bubble colours are resolved once here and reused on every bind.
        mySpeechBubbleColorDefault = activity.getResources().getColor(R.color.speechBubbleColor);
        disabledSpeechBubbleColorDefault = activity.getResources().getColor(R.color.disabledSpeechBubbleColor);
    }

    /**
     * Holds the cell_message views; one holder is reused for many messages, so every bind must
     * reset each property it may have changed for an earlier message.
     */
    class MessagesViewHolder extends RecyclerView.ViewHolder {
        TextView messageTimeStamp;
        LinearLayout messageContentLayout;
        LinearLayout attachmentLayout;
        TextView messageText;
        CardView messageBackground;
        RoundedImageView agentImage;
        View bottomPadding;
        TextView errorIcon;

        MessagesViewHolder(View view) {
            super(view);

            messageTimeStamp = view.findViewById(R.id.message_time_stamp);
            messageContentLayout = view.findViewById(R.id.message_content_layout);
            attachmentLayout = view.findViewById(R.id.messageAttachmentLayout);
            messageText = view.findViewById(R.id.messageText);
            messageBackground = view.findViewById(R.id.messageCardView);
            agentImage = view.findViewById(R.id.imageViewProfile);
            bottomPadding = view.findViewById(R.id.messageContentTopPadding);
            errorIcon = view.findViewById(R.id.errorIcon);
        }
    }

    @NonNull
    @Override
    public MessagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.cell_message, parent, false);
        return new MessagesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MessagesViewHolder holder, int position) {
        // Starts with the outgoing bubble colour; the incoming branch and the notSent branch below
        // overwrite it, and the final value is applied only at the end of the method.
        int messageBackgroundColor = mySpeechBubbleColorDefault;
        Message message = messageList.get(position);

        long currentTimeStamp = message.CreationTimeStamp.getTime();
        //root LinearLayout
        LinearLayout rootLayout = holder.messageContentLayout;

        //Text message
        if (message.PlainTextMessage.trim().isEmpty()) {
            // PlainTextMessage must be non-null because trim is called on it; whitespace-only text
            // hides the text view so only attachments show.
            holder.messageText.setVisibility(View.GONE);
        } else {
            holder.messageText.setVisibility(View.VISIBLE);
            // The text is parsed as HTML, so tags in it become spans rather than showing
            // literally.
            Spanned htmlMessage = Html.fromHtml(message.PlainTextMessage);
            holder.messageText.setText(htmlMessage);
        }

        if (message.IsMine) {
            holder.agentImage.setVisibility(View.GONE);
            // Right-to-left direction mirrors the row, so the user's own messages sit on the
            // opposite side from incoming ones without a separate layout.
            rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            RequestManager glide = Glide.with(activity);

            holder.agentImage.setVisibility(View.VISIBLE);
            messageBackgroundColor = activity.getResources().getColor(R.color.colorBackground);
            rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            // The avatar url is resolved for each incoming message from its sender's website id,
            // so messages from different agents show their own images.
            String agentUri = null;
            // agentUri stays null when the map or the sender id is null or the sender has no
            // entry; Glide is still called with that null url, so this recycled view gets a new
            // request instead of keeping the previous one.
            if (conversationWebsiteId != null && message.SenderUserId != null) {
                Integer accountId = conversationWebsiteId.get(message.SenderUserId);
                if (accountId != null) {
                    agentUri = UtilHelper.getAgentProfileUrl(accountId);
                }
            }

            glide.load(agentUri)
                .into(holder.agentImage);
        }

        // Must run after the avatar is made visible above, since it may hide it again for grouped
        // messages, and before the notSent block, whose click listener has to replace the one set
        // inside.
        handleTimeSensitive(holder, position, message, currentTimeStamp);

        if (message.notSent) {
            // Alpha 0.3 dims unsent content; the else branch restores 1 because the holder may
            // have been dimmed for a different message.
            holder.messageText.setAlpha((float) 0.3);
            holder.attachmentLayout.setAlpha((float) 0.3);
            messageBackgroundColor = disabledSpeechBubbleColorDefault;

            holder.errorIcon.setVisibility(View.VISIBLE);
            holder.errorIcon.setTextColor(
                    activity.getResources().getColor(R.color.cta_color_primary));

            // Replaces the timestamp listener set in handleTimeSensitive, so tapping an unsent
            // bubble resends it instead of toggling its time.
            holder.messageBackground.setOnClickListener(view -> resendMessageListener.resendMessage(message));
        } else {
            holder.messageText.setAlpha((float) 1);
            holder.attachmentLayout.setAlpha((float) 1);
            holder.errorIcon.setVisibility(View.GONE);
        }

        // The background colour chosen above is applied only after the attachment rows are
        // rebuilt.
        handleAttachments(holder, message);
        holder.messageBackground.setCardBackgroundColor(messageBackgroundColor);
    }

    /**
     * Sets bottom spacing and avatar grouping from the next message, then formats the timestamp
     * and decides its visibility from the gap to the previous message. It reads neighbours from
     * messageList, so it assumes the list is ordered oldest first.
     */
    private void handleTimeSensitive(@NonNull MessagesViewHolder holder, int position, Message message,
                                     long currentTimeStamp) {
        //Bottom padding of each message for time-sensitive messages
        if (position < messageList.size() - 1) {
            // Example: same sender, next message 90 seconds later gives 90000 < 120000, so the
            // padding is removed and the pair reads as one group; at exactly 120000 the padding
            // stays. A negative difference, from an out-of-order list, also counts as within two
            // minutes.
            Message nextMessage = messageList.get(position + 1);

            //if the current and next messages were sent by the same user
            //within two minutes, drop the bottom padding
            boolean sameAuthor = nextMessage.IsMine == message.IsMine;
            final long twoMinutesInMillis = 2 * 60 * 1000;
            long nextMsgTimeStamp = nextMessage.CreationTimeStamp.getTime();
            long timeDifference = nextMsgTimeStamp - currentTimeStamp;
            boolean withinTwoMinutes = timeDifference < twoMinutesInMillis;

            //Adjust bottom padding and agent image placeholder
            if (sameAuthor && withinTwoMinutes) {
                holder.bottomPadding.setVisibility(View.GONE);

                //hide agent icon but keep a placeholder
                if (!message.IsMine) {
                    // INVISIBLE rather than GONE keeps the avatar's width, so grouped incoming
                    // bubbles stay aligned with the one that shows the image.
                    holder.agentImage.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.bottomPadding.setVisibility(View.VISIBLE);
            }
        } else {
            // The last message has no successor, so it always keeps its bottom padding.
            holder.bottomPadding.setVisibility(View.VISIBLE);
        }

        // every message includes the time-stamp which we can use to format the date
        Date date = message.CreationTimeStamp;
        // The pattern gives abbreviated weekday, abbreviated month, day of month and 12-hour time
        // with an AM/PM marker, in the default locale and time zone; a new formatter is built on
        // every bind.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, h:mm a");
        holder.messageTimeStamp.setText(df.format(date));

        //handle the visibility of the timeStamp
        if (position > 0) {
            // Example: a previous message 11 minutes earlier gives 660000 > 600000, so the time
            // shows permanently; at 10 minutes or less it is hidden and a tap on the bubble
            // toggles it.
            Message prevMessage = messageList.get(position - 1);
            long prevMessageTimeStamp = prevMessage.CreationTimeStamp.getTime();
            final long tenMinutesInMillis = 10 * 60 * 1000;
            long diff = (currentTimeStamp - prevMessageTimeStamp);
            boolean moreThanTenMinutes = diff > tenMinutesInMillis;

            //show timestamp if more then 10 mins, otherwise hide and show on click
            if (moreThanTenMinutes) {
                holder.messageTimeStamp.setVisibility(View.VISIBLE);
                // Clearing the listener matters because a recycled holder may still carry a toggle
                // or resend listener from another message.
                holder.messageBackground.setOnClickListener(null);
            } else {
                holder.messageTimeStamp.setVisibility(View.GONE);
                holder.messageBackground.setOnClickListener(view -> {
                    if (holder.messageTimeStamp.getVisibility() == View.VISIBLE) {
                        holder.messageTimeStamp.setVisibility(View.GONE);
                    } else {
                        holder.messageTimeStamp.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            //always show first timestamp
            holder.messageTimeStamp.setVisibility(View.VISIBLE);
            // The first row has no predecessor to compare with, so its time always shows.
            holder.messageBackground.setOnClickListener(null);
        }
    }

    /**
     * Rebuilds the attachment rows from scratch on each bind, one inflated cell per IMAttachment,
     * each loaded as an image through Glide. Rows that load become previews that open
     * ImageViewerActivity; rows that fail fall back to the file name and download on tap.
     */
    private void handleAttachments(@NonNull MessagesViewHolder holder, Message currentMessage) {
        // Clearing first stops rows from a previously bound message staying in a recycled holder;
        // a null AttachmentList leaves the layout empty.
        holder.attachmentLayout.removeAllViews();
        List<IMAttachment> attachmentList = currentMessage.AttachmentList;

        if (attachmentList != null) {
            LazyHeaders.Builder lazyBuilder = new LazyHeaders.Builder();

            // Reads the cookies saved by the persistent cookie jar and takes the first whose name
            // contains .ASPXAUTH; the one header set is reused for every attachment of this
            // message, and without a match no Cookie header is sent.
            SharedPrefsCookiePersistor loadedCookies = new SharedPrefsCookiePersistor(activity);
            Cookie authCookie = null;
            for (Cookie currCookie : loadedCookies.loadAll()) {
                if (currCookie.name().contains(".ASPXAUTH")) {
                    authCookie = currCookie;
                    break;
                }
            }

            if (authCookie != null) {
                lazyBuilder.addHeader("Cookie", authCookie.name() + "=" + authCookie.value());
            }

            //For each item, add attachment row to attachment list
            for (int attIndex = 0; attIndex < attachmentList.size(); attIndex++) {
                RequestManager glide = Glide.with(activity);
                IMAttachment currAttachment = attachmentList.get(attIndex);

                View attachmentItem = View.inflate(activity, R.layout.cell_message_attachment, null);

                LinearLayout attachmentNameLayout = attachmentItem.findViewById(R.id.messageAttachmentNameLayout);
                TextView attachmentTitle = attachmentItem.findViewById(R.id.messageAttachmentTitle);
                ImageView attachmentImage = attachmentItem.findViewById(R.id.messageAttachmentImage);

                // The url is host root, then the endpoint prefix, then the message id, a slash and
                // the attachment id; it is Glide's source and also the url handed to the viewer
                // and the downloader.
                String url = ServiceHost.getInstance().root + ServiceEndpoints.iMDownloadLinkStart
                        + currentMessage.InstantMessageId + "/" + currAttachment.AttachmentId;

                // GlideUrl sends the cookie header along with the image request.
                GlideUrl messageAttachmentContent = new GlideUrl(url, lazyBuilder.build());

                glide.load(messageAttachmentContent)
                        .apply(new RequestOptions().placeholder(R.drawable.jpgplaceholder))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Any failed load, including a file that is not an image, shows
                                // the file name instead of the image.
                                attachmentTitle.setText(currAttachment.Filename);
                                attachmentNameLayout.setVisibility(View.VISIBLE);
                                attachmentImage.setVisibility(View.GONE);

                                //image is not downloaded, enable tap on item
                                if (!currentMessage.notSent) {
                                    // Unsent messages get no tap handler here.
                                    attachmentItem.setOnClickListener(view -> {
                                        //send the file to the storage manager to be downloaded
                                        fileDownloadHelper.openFile(currAttachment.Filename, url, true);
                                        trackDownloadEvent();
                                    });
                                }

                                // Returning false lets Glide still apply its normal failure
                                // handling to the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                attachmentNameLayout.setVisibility(View.GONE);
                                attachmentImage.setVisibility(View.VISIBLE);

                                //allow viewing in gallery
                                if (!currentMessage.notSent) {
                                    attachmentItem.setOnClickListener(view -> {
                                        Intent i = new Intent(activity, ImageViewerActivity.class);
                                        ArrayList<String> imageUris = new ArrayList<>();
                                        // The viewer receives one-element lists holding this
                                        // attachment's url and file name under the extras it
                                        // reads, with downloading enabled.
                                        imageUris.add(url);
                                        ArrayList<String> imageFileNames = new ArrayList<>();

                                        String imageName = currAttachment != null ? currAttachment.Filename : "";
                                        imageFileNames.add(imageName);

                                        i.putStringArrayListExtra("image list", imageUris);
                                        i.putStringArrayListExtra("image names list", imageFileNames);
                                        i.putExtra("can_download", true);

                                        activity.startActivity(i);
                                    });

                                    // A long press shows a two-item dialog; only index 0,
                                    // Download, starts the download, and returning true consumes
                                    // the press so no click follows it.
                                    attachmentItem.setOnLongClickListener(view -> {
                                        String[] downloadOptions = {"Download", "Cancel"};
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setItems(downloadOptions, (dialogInterface, which) -> {
                                            dialogInterface.dismiss();
                                            if (which == 0) {
                                                //send the file to the storage manager to be downloaded
                                                fileDownloadHelper.openFile(currAttachment.Filename, url, true);
                                                trackDownloadEvent();
                                            }
                                        });
                                        builder.create().show();
                                        return true;
                                    });
                                }
                                // False lets Glide set the loaded drawable into attachmentImage as
                                // usual.
                                return false;
                            }

                            // Sends the attachment-download event through MixPanelHelper with a
                            // general-context property; both download paths, the tap after a
                            // failed load and the long-press dialog, call it.
                            private void trackDownloadEvent() {
                                MixPanelEventType eventType = MixPanelEventType.InstantMessageDownloadAttachment;
                                eventType.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MessageTypeAndContext);
                                MixPanelHelper.getInstance(activity).trackEvent(eventType, null);
                            }
                        })
                        .into(attachmentImage);

                // Rows are appended in loop order, so attachments show in AttachmentList order.
                holder.attachmentLayout.addView(attachmentItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Appends to the end and redraws every row; the full refresh also rebinds the former last
     * message, whose bottom padding and avatar depend on its new successor.
     */
    public void addItem(Message message) {
        messageList.add(message);
        notifyDataSetChanged();
    }
}
