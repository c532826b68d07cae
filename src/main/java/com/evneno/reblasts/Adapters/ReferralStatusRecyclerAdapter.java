/*
 * Shows a referral's status history in a RecyclerView, optionally topped by a header cell built
 * from the referral's metadata. When metadata is non-null, getItemCount adds one slot,
 * getItemViewType marks position 0 as the header, and onBindViewHolder shifts every later position
 * down by one before reading statusList. The header shows the address and up to four money
 * amounts, and hides each amount's row when its value is missing. Each item cell shows the
 * updater's name, a relative time, a profile image loaded through Glide, an HTML message and a
 * status label.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.ReferralDetailMetadata;
import com.evneno.reblasts.Model.POJO.ReferralStatusUpdateModel;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

public class ReferralStatusRecyclerAdapter  extends RecyclerView.Adapter {

    private final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item

    private final int TYPE_ITEM = 1;
    /**
     * Used for the Glide requests and for inflating the header; item cells inflate from the
     * parent's context instead.
     */
    private Context context;
    /**
     * Status updates in display order; index i appears at adapter position i, or at i+1 when a
     * header is shown.
     */
    private List<ReferralStatusUpdateModel> statusList;
    /**
     * Optional; null means no header cell and no position offset anywhere in the adapter.
     */
    private ReferralDetailMetadata metadata;

    public ReferralStatusRecyclerAdapter(Context context, List<ReferralStatusUpdateModel> statusList, ReferralDetailMetadata metadata) {
        this.statusList = statusList;
        this.context = context;
        this.metadata = metadata;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so only position 0 with metadata present
        // reaches the header branch.
        if (viewType == TYPE_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_referral_status_update, parent,false); //Inflating the layout
            RecyclerView.ViewHolder vhItem = new StatusViewHolder(view); //Creating ViewHolder and passing the object of type view
            return vhItem; // Returning the created object

        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.referral_status_list_header,parent,false); //Inflating the layout
            RecyclerView.ViewHolder vhHeader = new StatusHeaderViewHolder(view); //Creating ViewHolder and passing the object of type view
            return vhHeader; //returning the object created


        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: with metadata and 3 updates the list has 4 positions,
        // without metadata just 3.
        if(metadata != null)
        return statusList.size()+1;
        else
            return statusList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Both conditions are needed, because without metadata position 0 is an ordinary status
        // item.
        return position == 0 && metadata != null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the position, selects the binding; this matches getItemViewType
        // because each holder class is created for exactly one view type.
        if (holder instanceof StatusHeaderViewHolder) {
           StatusHeaderViewHolder header = (StatusHeaderViewHolder) holder;
            if(metadata != null) {
                String currencySymbol = "";
                // A failed currency lookup is logged and leaves the symbol empty, so the amounts
                // still show, just without a suffix.
                try {
                    currencySymbol = OptionsData.getInstance().currencyTypeForId(metadata.PropertyCurrencyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                    String address = metadata.getFormattedAddress();
                    // An address that contains the text "null" anywhere is blanked rather than
                    // shown with that word in it.
                    if(!TextUtils.isEmpty(address)&& !address.contains("null")){
                        header.addressText.setText(metadata.getFormattedAddress());
                    } else {
                        header.addressText.setText("");
                    }


                    // Concatenating a null reference with an empty string yields the text "null".
                    // The check below treats that as missing and hides the whole row. The same
                    // pattern repeats for each amount.
                    String listPrice = metadata.PropertyListPrice + "";
                    if(!TextUtils.isEmpty(listPrice)&&!listPrice.contains("null")) {
                        // The currency symbol is appended after the amount with no space, e.g.
                        // 250000 with symbol "$" shows "250000$".
                        header.listPriceText.setText(metadata.PropertyListPrice + "" + currencySymbol);
                        // Visibility is set on both branches so that a rebound header never keeps
                        // a row hidden by an earlier bind.
                        header.listPriceLayout.setVisibility(View.VISIBLE);
                    }else {
                        header.listPriceLayout.setVisibility(View.GONE);
                    }
                    String salePrice = metadata.PropertySalePrice + "";
                    if (!TextUtils.isEmpty(salePrice) && !salePrice.contains("null")) {
                        header.salePriceText.setText(salePrice + "" + currencySymbol);
                        header.salePriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        header.salePriceLayout.setVisibility(View.GONE);

                    }
                    String commission = metadata.PropertyCommission + "";
                    if (!TextUtils.isEmpty(commission) && !commission.contains("null")) {
                        header.agentsFeeText.setText(commission + "" + currencySymbol);
                        header.agentsFeeLayout.setVisibility(View.VISIBLE);
                    } else {
                        header.agentsFeeLayout.setVisibility(View.GONE);
                    }
                    String referralFee = metadata.ReferralFee + "";
                    if (!TextUtils.isEmpty(referralFee) && !referralFee.contains("null")) {
                        header.referralFeeText.setText(referralFee + "" + currencySymbol);
                        header.referralFeeLayout.setVisibility(View.VISIBLE);
                    } else {
                        header.referralFeeLayout.setVisibility(View.GONE);
                    }


            }
        } else if(holder instanceof StatusViewHolder){
            StatusViewHolder statusHolder = (StatusViewHolder) holder;
            // With a header, adapter position 3 reads statusList index 2; without one, positions
            // map directly to indices.
            int actualPosition = position;
            if(metadata != null && position != 0){
               actualPosition = position -1;
            }
           ReferralStatusUpdateModel updateModel = statusList.get(actualPosition);
            // Missing name parts become empty strings. A lone first name "Ann" therefore yields
            // "Ann " with a trailing space, and no names at all give a single space.
            String name = (updateModel.FirstName != null?updateModel.FirstName:"")  + " " +(updateModel.LastName != null?updateModel.LastName:"");
            statusHolder.nameText.setText(name);
            statusHolder.statusTimeText.setText(DateTimeHelper.getSimplifiedPrettyTime(updateModel.getCreatedOnDateTime()));

            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_profile_place_holder).centerCrop();
            Glide.with(context).load(UtilHelper.getAgentProfileUrl(updateModel.WebsiteId)).apply(options).into(statusHolder.profileImage); //Loading the agent's profile image into imageView
            // Cleared first because holders are recycled; an update without a message would
            // otherwise keep the previous cell's text.
            statusHolder.statusDetailsText.setText("");
            // Android N and later take a mode flag, and compact mode separates block elements with
            // single line breaks; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(!TextUtils.isEmpty(updateModel.Message))
                statusHolder.statusDetailsText.setText(Html.fromHtml(updateModel.Message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                if(!TextUtils.isEmpty(updateModel.Message))
                statusHolder.statusDetailsText.setText(Html.fromHtml(updateModel.Message));
            }

            // Cleared for the same recycling reason, so a null status leaves the label empty
            // instead of showing an earlier one.
            statusHolder.statusText.setText("");
            if(updateModel.ReferralStatus != null) {
                statusHolder.statusText.setText(Enums.ReferralStatus.getDisplayName(updateModel.ReferralStatus));
            }
        }

    }

    /**
     * Holds one status row's views, looked up once so that each bind only sets content.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView statusTimeText;
        TextView statusDetailsText;
        TextView statusText;
        ImageView profileImage;

        public StatusViewHolder(View statusView) {
            super(statusView);

            nameText = (TextView) statusView.findViewById(R.id.name_text);
            statusTimeText = (TextView) statusView.findViewById(R.id.notification_time_text);
            statusDetailsText = (TextView) statusView.findViewById(R.id.status_details_text);
            statusText = (TextView) statusView.findViewById(R.id.status_text);
            profileImage = (ImageView) statusView.findViewById(R.id.image_profile);

        }
    }

    /**
     * Each amount has a TextView for the value and a LinearLayout wrapping its row, so a missing
     * amount hides the row as a whole.
     */
    class StatusHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;
        TextView listPriceText;
        TextView salePriceText;
        TextView agentsFeeText;
        TextView referralFeeText;
        LinearLayout listPriceLayout;
        LinearLayout salePriceLayout;
        LinearLayout agentsFeeLayout;
        LinearLayout referralFeeLayout;

        public StatusHeaderViewHolder(View statusView) {
            super(statusView);

            addressText = (TextView) statusView.findViewById(R.id.address_text);
            listPriceText = (TextView) statusView.findViewById(R.id.list_price_text);
            salePriceText = (TextView) statusView.findViewById(R.id.sale_price_text);
            agentsFeeText = (TextView) statusView.findViewById(R.id.agents_fee_text);
            referralFeeText = (TextView) statusView.findViewById(R.id.referral_fee_text);
            listPriceLayout = (LinearLayout) statusView.findViewById(R.id.list_price_layout);
            salePriceLayout = (LinearLayout) statusView.findViewById(R.id.sale_price_layout);
            agentsFeeLayout = (LinearLayout) statusView.findViewById(R.id.agents_fee_layout);
            referralFeeLayout = (LinearLayout) statusView.findViewById(R.id.referral_fee_layout);

        }
    }


}
