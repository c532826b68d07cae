/*
 * Backs a RecyclerView list of agents, where each row shows the agent's name and firm, a profile
 * photo loaded through Glide and a badge for premium tiers. The adapter keeps the caller's list
 * rather than a copy, so addNewSearchItems appends to that same list and redraws every row, and
 * getAgentList returns it. Taps on a row and taps on the photo go to two ItemClickListener
 * callbacks along with the adapter position. The screen type only decides whether the chat arrow
 * is shown.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.AgentListViewHolder> {

    /**
     * Assigned from the constructor argument, so the caller and this adapter share one list, and
     * changes made by either side show up in both.
     */
    private List<SearchAgentModel> agentList;
    private Context context;
    private ItemClickListener agentClick;
    /**
     * May be null. In that case the photo gets no click handler of its own.
     */
    private ItemClickListener agentProfileItemClick;
    private Enums.AgentSearchScreenType screenType;

    public AgentListAdapter(Context context, List<SearchAgentModel> agentList, ItemClickListener agentClick, ItemClickListener agentProfileItemClick, Enums.AgentSearchScreenType screenType) {
        this.context = context;
        this.agentList = agentList;
        this.agentClick = agentClick;
        this.agentProfileItemClick = agentProfileItemClick;
        this.screenType = screenType;
    }

    /**
     * Sets the screen type to inbox, so rows built through this constructor show the chat arrow.
     */
    public AgentListAdapter(Context context, List<SearchAgentModel> agentList, ItemClickListener agentClick, ItemClickListener agentProfileItemClick) {
        this(context, agentList, agentClick, agentProfileItemClick, Enums.AgentSearchScreenType.inbox);
    }

    @NonNull
    @Override
    public AgentListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.agent_list_item, viewGroup, false);
        AgentListViewHolder viewHolder = new AgentListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AgentListViewHolder agentListViewHolder, int i) {
        SearchAgentModel agentModel = agentList.get(i);
        agentListViewHolder.name.setText(agentModel.getName());
        agentListViewHolder.agentFirm.setText(agentModel.Firm);
        // Only the inbox screen shows the chat arrow. Every other screen type uses GONE, so the
        // arrow takes no space in the row.
        agentListViewHolder.chatTextView.setVisibility(screenType == Enums.AgentSearchScreenType.inbox ? View.VISIBLE : View.GONE);

        // When ProfileImageUrl is null or empty, the URL comes from UtilHelper instead, built from
        // WebsiteId.
        String url = TextUtils.isEmpty(agentModel.ProfileImageUrl) ? UtilHelper.getAgentProfileUrl(agentModel.WebsiteId) : agentModel.ProfileImageUrl;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_profile_place_holder)
                .centerInside();

        // Loading into the view cancels any Glide request still pending for this recycled holder,
        // and the placeholder shows until the new image arrives.
        Glide.with(context).load(url).apply(options).into(agentListViewHolder.image);

        // The badge shows when any of the three flags is set. IsPremiumPlus takes the ultimate
        // badge over the others. IsPremium or IsGlobalElite alone gets the premium badge; for
        // example, IsGlobalElite true with IsPremiumPlus false gives premium_badge.
        if (!agentModel.IsPremium && !agentModel.IsPremiumPlus && !agentModel.IsGlobalElite) {
            agentListViewHolder.premiumBadge.setVisibility(View.GONE);
        } else {
            agentListViewHolder.premiumBadge.setVisibility(View.VISIBLE);
            if (agentModel.IsPremiumPlus) {
                agentListViewHolder.premiumBadge.setImageResource(R.drawable.ultimate_badge);
            } else {
                agentListViewHolder.premiumBadge.setImageResource(R.drawable.premium_badge);
            }
        }
    }

    @Override
    public int getItemCount() {
        return agentList.size();
    }

    class AgentListViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView name;
        TextView agentFirm;
        FontAwesomeTextView chatTextView;
        ImageView premiumBadge;

        AgentListViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageViewProfile);
            name = itemView.findViewById(R.id.agentName);
            agentFirm = itemView.findViewById(R.id.agent_firm);
            chatTextView = itemView.findViewById(R.id.arrow_right);
            premiumBadge = itemView.findViewById(R.id.premium_badge);

            // getAdapterPosition is read at tap time, so the index matches the row's current place
            // in the list. It can be RecyclerView.NO_POSITION (-1) while the layout is changing.
            itemView.setOnClickListener(view -> agentClick.onItemClick(view, getAdapterPosition()));
            if (agentProfileItemClick != null) {
                image.setOnClickListener(view -> agentProfileItemClick.onItemClick(view, getAdapterPosition()));
            }
        }
    }

    public void addNewSearchItems(List<SearchAgentModel> newItems) {
        // Appends to the shared list and then redraws all rows instead of just the new range.
        // addAll throws if newItems is null.
        agentList.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<SearchAgentModel> getAgentList() {
        return agentList;
    }
}
