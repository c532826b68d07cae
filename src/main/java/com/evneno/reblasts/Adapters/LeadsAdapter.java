/*
 * Renders referral leads in a RecyclerView, and the fragment type passed in decides how each row
 * looks. Outgoing leads show the receiver, or a group title with a group icon when there is no
 * single receiver. Other leads show the sender, and the sender's name is blurred when the user
 * cannot respond. Status, type label, overlay, prices, location, verified check and
 * instant-referral icon are set again on each bind, because holders are reused.
 * updatedReferralStatus and addNewSearchItems change the caller's own list and then redraw every
 * row.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeRegulatTextView;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

public class LeadsAdapter extends RecyclerView.Adapter<LeadsAdapter.LeadsViewHolder> {
    private List<Referral> referrals;

    private ItemClickListener itemClickListener;
    Context context;

    /**
     * May be null. A null type hides the status line, follows the sender branch for the title, and
     * uses the Awarded/type-name branch for the label. For the verified check it is treated like
     * incoming.
     */
    private Enums.MyLeadsFragmentType fragmentType;

    public LeadsAdapter(Context context, List<Referral> referrals, ItemClickListener itemClickListener, Enums.MyLeadsFragmentType fragmentType) {
        this.context = context;
        this.referrals = referrals;
        this.itemClickListener = itemClickListener;
        this.fragmentType = fragmentType;
    }

    /**
     * Copies ReferralStatus onto the first entry whose ReferralId equals newReferral's. Entries
     * with a null id are skipped; it stops with no change if newReferral has no id.
     * It redraws only when a match was found.
     */
    public void updatedReferralStatus(Referral newReferral) {
        // Find the matching referral and copy its new status
        boolean foundChange = false;
        // Example: ids [null, "a", "b"] with a new id of "b". The null entry is skipped, "a" does
        // not match, and the status is copied onto "b", followed by one redraw.
        for (Referral referral : referrals) {
            if (referral.ReferralId == null) {
                continue;
            }
            if (newReferral.ReferralId == null) {
                return;
            }
            if (referral.ReferralId.equals(newReferral.ReferralId)) {
                referral.ReferralStatus = newReferral.ReferralStatus;
                foundChange = true;
                break;
            }
        }
        if (foundChange) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LeadsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_leads, viewGroup, false);
        LeadsViewHolder viewHolder = new LeadsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadsViewHolder viewHolder, int position) {
        Referral referral = referrals.get(position);


        // Any exception while binding is printed and ends binding. The click handler is removed,
        // and the rest of the row keeps whatever the recycled holder last showed.
        try {

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_profile_place_holder)
                    .centerInside();

            // Section rows show their title above the card. Other rows hide the title and clear
            // its text, so a reused holder does not keep an old header.
            if (referral.isSectionItem) {
                viewHolder.sectionName.setVisibility(View.VISIBLE);
                viewHolder.sectionName.setText(referral.sectionTitle + "");
            } else {
                viewHolder.sectionName.setVisibility(View.GONE);
                viewHolder.sectionName.setText("");
            }
            String title = "";
            String referralTypeName = "";

            if (fragmentType != null && fragmentType == Enums.MyLeadsFragmentType.outgoing) {
                // A lead counts as sent to one agent only when ReceiverUserId is set and
                // ReceiverWebsiteId is non-zero. Anything else is drawn as a group send.
                if (referral.ReceiverUserId != null && referral.ReceiverWebsiteId != 0) {
                    //Individual
                    title = referral.getReceiverName();
                    viewHolder.titleTextView.setText(title);
                    String imageUrl = UtilHelper.getAgentProfileUrl(referral.ReceiverWebsiteId);

                    Glide.with(context).load(imageUrl).apply(options).into(viewHolder.roundedImageView);
                    viewHolder.groupIcon.setVisibility(View.GONE);
                    viewHolder.roundedImageView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    //Group
                    String firmOrGroup = referral.FirmOrGroupName;
                    // An empty group name, or the literal text "null", becomes "All Agents". Any
                    // other name is put in brackets, for example "Downtown Team" becomes
                    // "[Downtown Team]".
                    if (TextUtils.isEmpty(firmOrGroup) || firmOrGroup.equals("null")) {
                        title = "All Agents";
                    } else {
                        title = "[" + firmOrGroup + "]";
                    }
                    viewHolder.titleTextView.setText(title);
                    viewHolder.groupIcon.setVisibility(View.VISIBLE);
                    // Clearing the Glide request stops a photo still loading from an earlier row
                    // from landing on this group row after its image has been cleared.
                    Glide.with(context).clear(viewHolder.roundedImageView);
                    viewHolder.roundedImageView.setImageDrawable(null);
                    viewHolder.roundedImageView.setBackgroundColor(context.getResources().getColor(R.color.groupsGreyBackgroundColor));
                }

            } else {
                // Incoming or untyped lists show the sender's photo, built from SenderWebsiteId.
                String imageUrl = UtilHelper.getAgentProfileUrl(referral.SenderWebsiteId);
                Glide.with(context).load(imageUrl).apply(options).into(viewHolder.roundedImageView);
                viewHolder.groupIcon.setVisibility(View.GONE);

                //Title
                if (!referral.CanRespondToReferral) {
                    viewHolder.titleTextView.setText(" Jason Smith ");
                    // BlurMaskFilter is not drawn under hardware acceleration, so the view is
                    // switched to a software layer first.
                    if (Build.VERSION.SDK_INT >= 11) {
                        viewHolder.titleTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    float radius = viewHolder.titleTextView.getTextSize() / 2;
                    BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                    viewHolder.titleTextView.getPaint().setMaskFilter(filter);

                } else {
                    viewHolder.titleTextView.setText(referral.getSenderName());
                    // The Paint belongs to a reused TextView that may have been blurred for an
                    // earlier row, so the mask filter has to be cleared here.
                    viewHolder.titleTextView.getPaint().setMaskFilter(null);
                }

            }

            // The status line needs both a fragment type and a status. The text depends on the
            // status and the referral type, while the dot color depends on the status alone.
            if (fragmentType != null && referral.ReferralStatus != null) {
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                String status = UtilHelper.getReferralStatusText(referral.ReferralStatus, referral.ReferralType);
                viewHolder.statusTextView.setText(status);
                viewHolder.statusIcon.setTextColor(context.getResources().getColor(UtilHelper.getReferralStatusColor(referral.ReferralStatus)));
            } else {
                viewHolder.statusLayout.setVisibility(View.GONE);
            }


            //Referral Type
            if (fragmentType == Enums.MyLeadsFragmentType.outgoing || fragmentType == Enums.MyLeadsFragmentType.incoming) {
                viewHolder.disableOverlay.setVisibility(View.GONE);
                referralTypeName = "";
            } else {
                if (referral.ReferralStatus == Enums.ReferralStatus.Awarded) {
                    referralTypeName = Enums.ReferralStatus.getDisplayName(referral.ReferralStatus);
                    viewHolder.disableOverlay.setVisibility(View.VISIBLE);
                } else {
                    referralTypeName = UtilHelper.getReferralTypeName(referral.ReferralType);
                    viewHolder.disableOverlay.setVisibility(View.GONE);

                }
            }

            viewHolder.typeTextView.setText(referralTypeName);
            // An empty label is made INVISIBLE, so it keeps its space in the layout.
            viewHolder.typeTextView.setVisibility(TextUtils.isEmpty(referralTypeName) ? View.INVISIBLE : View.VISIBLE);

            //Description
            String message = referral.CanRespondToReferral ? referral.ReferralMessage : "";
            // The referral message shows only when the user can respond. Otherwise the field is
            // left blank.
            viewHolder.descriptionTextView.setText(message);

            // DateCreated is read without a null check. Any exception here ends the bind through
            // the outer catch.
            String date = DateTimeHelper.getSimplifiedPrettyTime(referral.DateCreated.getDate());
            viewHolder.dateTextView.setText(date);

            // The location is hidden only when the formatted address is null. An empty string
            // still leaves the view visible.
            viewHolder.locationTextView.setVisibility(referral.getFormattedAddress() == null ? View.GONE : View.VISIBLE);
            viewHolder.locationTextView.setText(referral.getFormattedAddress());

            // The click reports the position captured when the row was bound, not a position
            // looked up at tap time.
            viewHolder.leadsCard.setOnClickListener(v -> itemClickListener.onItemClick(v, position));

            // Visibility depends on the raw MinPrice, while the text uses FormattedMinPrice plus a
            // smaller " Min" suffix. For example, "$250K" is shown as "$250K Min".
            if (!TextUtils.isEmpty(referral.MinPrice)) {
                String MinPriceText = referral.FormattedMinPrice + " Min";
                viewHolder.minPriceText.setText(UtilHelper.getPostFixSmallSpannableText(MinPriceText, " Min"));
                viewHolder.minPriceText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.minPriceText.setText("");
                viewHolder.minPriceText.setVisibility(View.GONE);
            }

            // Works the same as the minimum price, using MaxPrice, FormattedMaxPrice and a smaller
            // " Max" suffix.
            if (!TextUtils.isEmpty(referral.MaxPrice)) {
                String MaxPriceText = referral.FormattedMaxPrice + " Max";
                viewHolder.maxPriceText.setText(UtilHelper.getPostFixSmallSpannableText(MaxPriceText, " Max"));
                viewHolder.maxPriceText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.maxPriceText.setText("");
                viewHolder.maxPriceText.setVisibility(View.GONE);
            }

            //Delete, Archive & Share
            viewHolder.deleteBtn.setVisibility(View.GONE);
            // Archive and share, like delete, are hidden on every row, and this adapter does
            // nothing else with them.
            viewHolder.archiveBtn.setVisibility(View.GONE);
            viewHolder.shareBtn.setVisibility(View.GONE);

            // The verified check shows only on incoming or untyped lists, and only when the sender
            // is verified and the user can respond. An exception here just hides the check and
            // lets the rest of the bind continue.
            try {
                if (fragmentType == null || fragmentType == Enums.MyLeadsFragmentType.incoming) {
                    viewHolder.verifiedUserCheck.setVisibility((referral.SenderIsInstantReferralVerified && referral.CanRespondToReferral) ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.verifiedUserCheck.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.verifiedUserCheck.setVisibility(View.GONE);
            }


            //Show Instant Referral Icon
            if (referral.ReferralType == Enums.ReferralType.InstantReferral) {
                // Instant referrals swap the type label for the icon. Every other type makes the
                // label VISIBLE here, and this replaces the INVISIBLE set earlier for an empty
                // label.
                viewHolder.instantReferralIcon.setVisibility(View.VISIBLE);
                viewHolder.typeTextView.setVisibility(View.GONE);

            } else {
                viewHolder.instantReferralIcon.setVisibility(View.GONE);
                viewHolder.typeTextView.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.leadsCard.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    /**
     * Only looks up the row's views. All text, visibility and listeners are set in
     * onBindViewHolder.
     */
    class LeadsViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView roundedImageView;
        TextView titleTextView;
        TextView typeTextView;
        TextView statusTextView;
        FontAwesomeRegulatTextView statusIcon;
        TextView descriptionTextView;
        TextView dateTextView;
        TextView locationTextView;
        TextView sectionName;
        CardView leadsCard;
        FontAwesomeTextView groupIcon;
        LinearLayout statusLayout;
        LinearLayout disableOverlay;
        TextView minPriceText;
        TextView maxPriceText;
        FontAwesomeTextView verifiedUserCheck;
        FontAwesomeTextView deleteBtn;
        FontAwesomeTextView archiveBtn;
        FontAwesomeTextView shareBtn;
        ImageView instantReferralIcon;

        LeadsViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.roundedImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            typeTextView = itemView.findViewById(R.id.typeTextView);
            statusTextView = itemView.findViewById(R.id.status_text);
            statusIcon = itemView.findViewById(R.id.status_dot);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            locationTextView = itemView.findViewById(R.id.location_text_view);
            sectionName = itemView.findViewById(R.id.section_name);
            leadsCard = itemView.findViewById(R.id.leads_card);
            groupIcon = itemView.findViewById(R.id.group_icon);
            statusLayout = itemView.findViewById(R.id.status_layout);
            disableOverlay = itemView.findViewById(R.id.disable_overlay);
            minPriceText = itemView.findViewById(R.id.min_price_text_view);
            maxPriceText = itemView.findViewById(R.id.max_price_text_view);
            verifiedUserCheck = itemView.findViewById(R.id.verified_user_check);
            deleteBtn = itemView.findViewById(R.id.delete_button);
            archiveBtn = itemView.findViewById(R.id.archive_unarchive_button);
            shareBtn = itemView.findViewById(R.id.share_button);
            instantReferralIcon = itemView.findViewById(R.id.instant_referral_icon);
        }
    }

    public void addNewSearchItems(List<Referral> newItems) {
        // Appends to the caller's list and redraws all rows. Rows already on screen are bound
        // again too.
        referrals.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<Referral> getLeadsList() {
        return referrals;
    }

}
