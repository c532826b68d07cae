/*
 * Shows a list of referral leads in a RecyclerView, one card per referral, and lets the user
 * narrow that list with a text search. The displayed list `referrals` and the unfiltered snapshot
 * `allReferralList` start with the same Referral objects. The filter builds a new displayed list
 * from the snapshot and turns section headers off while a query is active. Each bind reads the
 * `fragmentType` chosen at construction (outgoing, incoming or null) to decide which name, image,
 * status and buttons a row shows. Clicks are passed back as the adapter position to an item
 * listener and a button listener.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.EventListeners.MyLeadsButtonClickListener;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeRegulatTextView;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.List;

public class MyLeadsAdapter extends RecyclerView.Adapter<MyLeadsAdapter.LeadsViewHolder> implements Filterable {

    /**
     * Used for inflating cells, Glide loads, colours and the archived section title.
     */
    Context context;
    /**
     * Rows currently on screen; the filter replaces this reference, so callers must read it after
     * filtering rather than keep an old copy.
     */
    public List<Referral> referrals;
    /**
     * Snapshot taken in the constructor and never replaced; every search pass reads from it, not
     * from `referrals`.
     */
    private List<Referral> allReferralList;
    private ItemClickListener itemClickListener;
    private MyLeadsButtonClickListener myLeadsButtonClickListener;
    private Enums.MyLeadsFragmentType fragmentType;
    /**
     * True while no search text is active; the filter sets it, and bind reads it to show or hide
     * section headers.
     */
    protected boolean showSections = true;

    /**
     * Copies the caller's list into the snapshot, so later adds to the caller's list reach
     * `referrals` but not the search source.
     */
    public MyLeadsAdapter(Context context, List<Referral> referrals, ItemClickListener itemClickListener,Enums.MyLeadsFragmentType fragmentType,MyLeadsButtonClickListener myLeadsButtonClickListener) {
        this.context = context;
        this.referrals = referrals;
        allReferralList = new ArrayList<>();
        allReferralList.addAll(referrals);
        this.itemClickListener = itemClickListener;
        this.myLeadsButtonClickListener = myLeadsButtonClickListener;
        this.fragmentType = fragmentType;
    }

    /**
     * Updates the status of the matching referral in the list.
     */
    public void updatedReferralStatus(Referral updatedReferral ) {

        // Only the first referral with an equal ReferralId gets the new status, and only its
        // status field is copied. Both lists hold the same Referral objects after construction, so
        // the change is also seen by later searches.
        Boolean updated = false;
        for (Referral referral : referrals) {
            // A referral with a null ReferralId is skipped; a null id on the updated referral
            // ends the whole search.
            if (referral.ReferralId == null) continue;  // cant compare if null.
            if (updatedReferral.ReferralId == null) return; // cant compare if null.

            if (referral.ReferralId.equals(updatedReferral.ReferralId)) {
                referral.ReferralStatus = updatedReferral.ReferralStatus;
                updated = true;
                break;
            }
        }

        // The whole list is refreshed because the matched index is not kept.
        if(updated == true) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LeadsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // attachToRoot is false because RecyclerView attaches the cell itself; every row uses the
        // same layout whatever viewType is.
        itemView = LayoutInflater.from(context).inflate(R.layout.cell_leads, parent, false);
        LeadsViewHolder leadsViewHolder = new LeadsViewHolder(itemView);
        return leadsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadsViewHolder holder, int pos) {

        // `position` is captured here and used by every click lambda below, so callbacks report
        // the position at bind time.
        Referral referral= referrals.get(pos);
        int position = pos;

        // If any step throws, the catch at the end clears the click listeners so a half-bound
        // recycled card cannot fire a callback for another row.
        try {
            int placeholder = R.drawable.ic_profile_place_holder;
            RequestOptions options = new RequestOptions().placeholder(placeholder);
            options.centerInside();

            // A header shows only on rows flagged as section starts and only while no search is
            // active. The else branch clears it because the holder may come from a header row.
            if(showSections == true && referral.isSectionItem == true) {
                holder.sectionName.setVisibility(View.VISIBLE);
                holder.sectionName.setText("" + referral.sectionTitle);
            }else{
                holder.sectionName.setVisibility(View.GONE);
                holder.sectionName.setText("");
            }

            if(fragmentType != null && fragmentType == Enums.MyLeadsFragmentType.outgoing){

                // A receiver counts as set only when both the user id is non-null and the website
                // id is non-zero; otherwise the row is treated as sent to a group.
                if(referral.ReceiverUserId != null && referral.ReceiverWebsiteId != 0) { // Receiver Set.
                    holder.titleTextView.setText(referral.getReceiverName());

                    Glide.with(context)
                            .load(UtilHelper.getAgentProfileUrl(referral.ReceiverWebsiteId))
                            .apply(options)
                            .into(holder.roundedImageView);

                    holder.groupIcon.setVisibility(View.GONE);
                    holder.roundedImageView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

                }else{  // Sent to group
                    // For a pending group referral the title is the response count, for example 1
                    // gives "1 Response" and 3 gives "3 Responses".
                    if(referral.ReferralType == Enums.ReferralType.Referral  && referral.ReferralStatus == Enums.ReferralStatus.Pending){  // Show response count.

                        String count = referral.ResponseCount + ((referral.ResponseCount == 1)  ? " Response" : " Responses");

                        holder.titleTextView.setText(count);
                        holder.groupIcon.setVisibility(View.VISIBLE);
                        // Clearing the Glide request stops a load started for this recycled view
                        // from filling the image after it has been set to blank.
                        Glide.with(context).clear(holder.roundedImageView);
                        holder.roundedImageView.setImageDrawable(null);
                        holder.roundedImageView.setBackgroundColor(context.getResources().getColor(R.color.groupsGreyBackgroundColor));
                    }else{
                        String referralGroupName =  referral.FirmOrGroupName;
                        // An empty group name, or the literal text "null", falls back to "All
                        // Agents"; any other name is shown in square brackets.
                        String title = !TextUtils.isEmpty(referralGroupName) && !referralGroupName.equals("null") ? "[" + referralGroupName + "]" : "All Agents";

                        holder.titleTextView.setText(title );   // Group or All Network.
                        holder.groupIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).clear(holder.roundedImageView);
                        holder.roundedImageView.setImageDrawable(null);
                        holder.roundedImageView.setBackgroundColor(context.getResources().getColor(R.color.groupsGreyBackgroundColor));
                    }
                }


            }else{
                // Incoming rows, and rows with a null fragmentType, always show the sender's
                // profile image and never the group icon.
                Glide.with(context)
                        .load(UtilHelper.getAgentProfileUrl(referral.SenderWebsiteId))
                        .apply(options)
                        .into(holder.roundedImageView);

                holder.groupIcon.setVisibility(View.GONE);

                // When access is delayed, a fixed placeholder name is drawn blurred instead of the
                // real sender name.
                if (referral.IsReferralAccessDelayedForUser) {
                        String fatName = " Jason Smith ";
                    holder.titleTextView.setText(fatName);      // Set placeholder display name.

                    // BlurMaskFilter is not drawn on hardware-accelerated layers, so the text view
                    // is moved to a software layer first.
                    if (Build.VERSION.SDK_INT >= 11) {
                        holder.titleTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  // Enable software layer on sdk version 11 and above.
                    }
                    // The blur radius follows the font size: a 40 px text size gives a 20 px blur.
                    float radius = holder.titleTextView.getTextSize() / 2;
                    BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                    holder.titleTextView.getPaint().setMaskFilter(filter);    // create view blur effect.
                } else {
                        holder.titleTextView.setText(referral.getSenderName());    // Set display name.
                    // The mask filter stays on the view's Paint across rebinds, so it must be
                    // removed here or a recycled card would still be blurred.
                    holder.titleTextView.getPaint().setMaskFilter(null);
                }

            }

            // With no fragmentType or no status there is nothing to show, so the whole status row
            // is hidden.
            if(fragmentType == null || referral.ReferralStatus == null) {
                holder.statusLayout.setVisibility(View.GONE);
            }else{

                holder.statusLayout.setVisibility(View.VISIBLE);

                holder.statusTextView.setText(UtilHelper.getReferralStatusText(referral.ReferralStatus,referral.ReferralType));
                holder.statusIcon.setTextColor(context.getResources().getColor(UtilHelper.getReferralStatusColor(referral.ReferralStatus)));

            }

            String typeText = UtilHelper.getReferralTypeName(referral.ReferralType);

            holder.typeTextView.setText(typeText);
            // The instant-referral check further down sets typeTextView's visibility again, and
            // that later setting is the one the row ends with.
            holder.typeTextView.setVisibility(TextUtils.isEmpty(typeText) ? View.INVISIBLE : View.VISIBLE);
            // The client name is left blank on pending incoming referrals and shown in every other
            // case.
            if(referral.ReferralStatus == Enums.ReferralStatus.Pending && fragmentType == Enums.MyLeadsFragmentType.incoming){

                holder.descriptionTextView.setText("");
            }else{

                holder.descriptionTextView.setText(referral.getClientName());
            }

            holder.dateTextView.setText(DateTimeHelper.getSimplifiedPrettyTime(referral.DateCreated.getDate()));

            // The location line is hidden only when the formatted address is null; an empty
            // address still shows an empty line.
            holder.locationTextView.setVisibility(referral.getFormattedAddress() == null ? View.GONE : View.VISIBLE);
            holder.locationTextView.setText(referral.getFormattedAddress());

            holder.leadsCard.setOnClickListener(v -> {
                itemClickListener.onItemClick(v, position);
            });


            // The price fields are always cleared and hidden, so no bound row shows a price.
            holder.minPriceText.setText("");
            holder.minPriceText.setVisibility(View.GONE);
            holder.maxPriceText.setText("");
            holder.maxPriceText.setVisibility(View.GONE);

//          Show Delete and share button if status is Pending.
            if(referral.ReferralStatus == Enums.ReferralStatus.Pending && referral.ReferralType != Enums.ReferralType.OneToOne){
                holder.shareBtn.setVisibility(View.VISIBLE);
                // Share is offered on both outgoing and incoming lists, but delete only on
                // outgoing ones.
                holder.deleteBtn.setVisibility((fragmentType == Enums.MyLeadsFragmentType.outgoing) ? View.VISIBLE : View.GONE);
            }else{
                holder.deleteBtn.setVisibility(View.GONE);
                holder.shareBtn.setVisibility(View.GONE);
            }

//            Show Archive button if status is Awarded or Rejected
            if(referral.ReferralStatus == Enums.ReferralStatus.Awarded || referral.ReferralStatus == Enums.ReferralStatus.Rejected){
                holder.archiveBtn.setVisibility(View.VISIBLE);
                // The archive button shows the unarchive icon for archived items; the else branch
                // resets it so a recycled view keeps no old icon.
                if (referral.IsArchived == true) {
                    holder.archiveBtn.setText(R.string.fa_unarchive);
                } else {
                    holder.archiveBtn.setText(R.string.fa_archive);
                }
            }else{
                holder.archiveBtn.setVisibility(View.GONE);
                holder.archiveBtn.setText(R.string.fa_archive);
            }

            holder.deleteBtn.setOnClickListener(v -> {
                myLeadsButtonClickListener.deleteClick(v ,position);
            });

            holder.shareBtn.setOnClickListener(v -> {
                myLeadsButtonClickListener.shareClick(v,position);
            });

            holder.archiveBtn.setOnClickListener(v -> {
                myLeadsButtonClickListener.archiveClick(v,position);
            });

            try {

                // The verified badge needs a verified sender and no delayed access. On outgoing
                // lists it is always hidden, and any error while reading these fields also hides
                // it.
                if (fragmentType == null || fragmentType == Enums.MyLeadsFragmentType.incoming) {     // show on incoming referrals only.
                    holder.verifiedUserCheck.setVisibility((referral.SenderIsInstantReferralVerified && referral.IsReferralAccessDelayedForUser == false) ? View.VISIBLE : View.GONE);
                }else{
                    holder.verifiedUserCheck.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                holder.verifiedUserCheck.setVisibility(View.GONE);
            }

            // Instant referrals swap the type label for an icon; all other types show the label.
            if(referral.ReferralType == Enums.ReferralType.InstantReferral){
                holder.instantReferralIcon.setVisibility(View.VISIBLE);
                holder.typeTextView.setVisibility(View.GONE);
            }else{
                holder.instantReferralIcon.setVisibility(View.GONE);
                holder.typeTextView.setVisibility(View.VISIBLE);
            }


            try {
                //bottom spacing for last item.
                if (position == referrals.size() - 1) {
                    holder.lastItemSpacer.setVisibility(View.VISIBLE);
                } else {
                    holder.lastItemSpacer.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.leadsCard.setOnClickListener(null);
            holder.deleteBtn.setOnClickListener(null);
            holder.shareBtn.setOnClickListener(null);
            holder.archiveBtn.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search this is the number of matches, not the full
        // total.
        return referrals.size();
    }


    @Override
    public Filter getFilter() {
        // Android runs performFiltering off the main thread and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Referral> filteredList = new ArrayList<>();

                // Lower-cased once per pass so archived items can be found by typing part of the
                // archived section title.
                String archivedTitle = UtilHelper.getReferralSectionTitle(context,Enums.ReferralSectionType.Archived).toLowerCase();

                // An empty query restores a fresh copy of the full snapshot and turns section
                // headers back on. Any other query hides headers, since matches from different
                // sections are mixed.
                if (charSequence.length() == 0) {
                    filteredList = new ArrayList<>(allReferralList);
                    showSections = true;
                } else {
                    showSections = false;

                    // Matching is a lower-cased substring test, so the query "aus" matches City
                    // "Austin".
                    String searchText = charSequence.toString().toLowerCase();

                    for (Referral referral : allReferralList) {
                        // Each test ends with continue after adding, so a referral is added at
                        // most once and keeps its order from the snapshot. Fields are tried in
                        // this order: status name, archived title, city, type name, receiver or
                        // sender name, and client name.
                        if ((Enums.ReferralStatus.getDisplayName(referral.ReferralStatus)).toLowerCase().contains(searchText)) {
                            filteredList.add(referral);
                            continue;
                        }

                        if(referral.IsArchived == true){
                            if(archivedTitle.contains(searchText)){
                                filteredList.add(referral);
                                continue;
                            }
                        }

                        // A null City becomes the text "null" here, so it can match queries
                        // contained in that word.
                        if(("" + referral.City).toLowerCase().contains(searchText)){
                            filteredList.add(referral);
                            continue;
                        }

                        if ((Enums.ReferralType.getDisplayName(referral.ReferralType)).toLowerCase().contains(searchText)) {
                            filteredList.add(referral);
                            continue;
                        }

                        // Receiver names are searched only on the outgoing list and sender names
                        // only on the incoming list.
                        if (fragmentType == Enums.MyLeadsFragmentType.outgoing && (referral.getReceiverName() + "").toLowerCase().contains(searchText)) {
                            filteredList.add(referral);
                            continue;
                        }

                        // Incoming block match.
                        if (fragmentType == Enums.MyLeadsFragmentType.incoming && (referral.getSenderName() + "").toLowerCase().contains(searchText)) {
                            filteredList.add(referral);
                            continue;
                        }

                        // Client name is the last field tried; a referral that fails this test is
                        // left out.
                        if ((referral.getClientName() + "").toLowerCase().contains(searchText)) {
                            filteredList.add(referral);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After an empty query is published, referrals is a separate copy of
                // allReferralList, so addNewSearchItems and other changes to referrals do not
                // land in the unfiltered copy.
                referrals = (List<Referral>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Appends to the displayed list only. These items are not added to `allReferralList`, so the
     * next search or cleared query leaves them out.
     */
    public void addNewSearchItems(List<Referral> list) {
        referrals.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live displayed list, the same list that click positions index into.
     */
    public List<Referral> getLeadsList() {
        return referrals;
    }


    /**
     * Looks up each child view once per inflated cell so that binding a recycled card does no view
     * lookups.
     */
    class LeadsViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView roundedImageView;
        TextView titleTextView;
        TextView descriptionTextView;
        TextView dateTextView;
        TextView statusTextView;
        FontAwesomeRegulatTextView statusIcon;
        CardView leadsCard;
        TextView sectionName;
        TextView locationTextView;
        TextView typeTextView;
        FontAwesomeTextView groupIcon;
        LinearLayout statusLayout;
        TextView minPriceText,maxPriceText;
        FontAwesomeTextView verifiedUserCheck,deleteBtn,archiveBtn,shareBtn;
        ImageView instantReferralIcon;
        View lastItemSpacer;

        LeadsViewHolder(@NonNull View convertView) {
            super(convertView);
            roundedImageView = (RoundedImageView) convertView.findViewById(R.id.roundedImageView);
            titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
            typeTextView = (TextView) convertView.findViewById(R.id.typeTextView);
            statusTextView = (TextView) convertView.findViewById(R.id.status_text);
            statusIcon = (FontAwesomeRegulatTextView) convertView.findViewById(R.id.status_dot);
            descriptionTextView = (TextView) convertView.findViewById(R.id.descriptionTextView);
            dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
            locationTextView = (TextView) convertView.findViewById(R.id.location_text_view);
            sectionName = (TextView) convertView.findViewById(R.id.section_name);
            leadsCard = convertView.findViewById(R.id.leads_card);
            groupIcon = convertView.findViewById(R.id.group_icon);
            statusLayout = convertView.findViewById(R.id.status_layout);
            minPriceText = convertView.findViewById(R.id.min_price_text_view);
            maxPriceText = convertView.findViewById(R.id.max_price_text_view);
            verifiedUserCheck = convertView.findViewById(R.id.verified_user_check);
            deleteBtn = convertView.findViewById(R.id.delete_button);
            archiveBtn = convertView.findViewById(R.id.archive_unarchive_button);
            shareBtn = convertView.findViewById(R.id.share_button);
            instantReferralIcon = convertView.findViewById(R.id.instant_referral_icon);
            lastItemSpacer = convertView.findViewById(R.id.lats_item_bottom_spacer);
        }
    }

}
