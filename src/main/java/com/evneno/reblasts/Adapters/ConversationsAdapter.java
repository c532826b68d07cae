/*
 * Shows the user's message conversations in a RecyclerView, one row per IMConversation. Each row
 * is drawn from the conversation's last participant: display name, firm name, and a profile photo
 * built from the participant's website id. Each row also shows a relative time for the last
 * message and a dot when the conversation is unseen. Row taps go to a single ItemClickListener
 * with the adapter position. This class only reads the list it is given.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.IMConversation;
import com.evneno.reblasts.Model.POJO.Participant;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

import org.joda.time.DateTime;

public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ConversationsViewHolder> {

    private List<IMConversation> conversationsList;
    private Context context;

    private ItemClickListener conversationClickListener;

    public ConversationsAdapter(Context context, List<IMConversation> recentResultList, ItemClickListener conversationClickListener) {
        this.context = context;
        this.conversationsList = recentResultList;
        this.conversationClickListener = conversationClickListener;
    }

    @NonNull
    @Override
    public ConversationsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_conversations, viewGroup, false);
        ConversationsViewHolder viewHolder = new ConversationsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationsViewHolder conversationsViewHolder, int i) {
        IMConversation conversation = conversationsList.get(i);
        // The last entry in Participants is the person this row shows. The name, firm and photo
        // all come from that one participant.
        Participant participant = conversation.Participants.get(conversation.Participants.size() - 1);
        String fullDisplayName = participant.DisplayName;
        // The photo URL here always comes from WebsiteId. No stored image URL is checked.
        String imageUrl = UtilHelper.getAgentProfileUrl(participant.WebsiteId);
        conversationsViewHolder.descriptionTextView.setText(participant.FirmName);
        // LastSentTimestamp is wrapped in a Joda DateTime so that DateTimeHelper can turn it into
        // short relative text.
        DateTime lastSentTime = new DateTime(conversation.LastSentTimestamp);
        conversationsViewHolder.timeTextView.setText(DateTimeHelper.getSimplifiedPrettyTime(lastSentTime));

        // The placeholder drawable shows while the photo loads. Loading into the view also
        // replaces whatever image the recycled holder last showed.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.ic_profile_place_holder))).into(conversationsViewHolder.conversationImage);

        conversationsViewHolder.conversationTextView.setText(fullDisplayName);

        // Unseen conversations show the dot. Seen ones use INVISIBLE rather than GONE, so the dot
        // keeps its space and the row layout stays the same either way.
        if (!conversation.IsSeen) {
            conversationsViewHolder.notificationDot.setVisibility(View.VISIBLE);
        } else {
            conversationsViewHolder.notificationDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return conversationsList.size();
    }

    class ConversationsViewHolder extends RecyclerView.ViewHolder {

        TextView conversationTextView;
        TextView descriptionTextView;
        CardView notificationDot;
        RoundedImageView conversationImage;
        TextView timeTextView;

        ConversationsViewHolder(@NonNull View itemView) {
            super(itemView);
            conversationTextView = itemView.findViewById(R.id.conversationName);
            descriptionTextView = itemView.findViewById(R.id.conversationDescription);
            notificationDot = itemView.findViewById(R.id.notification_dot);
            conversationImage = itemView.findViewById(R.id.imageViewProfile);
            timeTextView = itemView.findViewById(R.id.conversationTime);

            // The position is read when the tap happens, not at bind time. During layout changes
            // it can be RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener(view -> conversationClickListener.onItemClick(view, getAdapterPosition()));
        }
    }

}
