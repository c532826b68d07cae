/*
 * Binds each Listing to a recycled ListingBoxViewHolder by setting text, visibility and an image
 * for price, address, rooms, area and sold, premarket and withdrawn state. Because holders are
 * reused, almost every view is set in both branches of its check, so a row never keeps a previous
 * listing's state. Premarket rows also hide price and street for users holding the unapproved
 * professional role. Click handling is left to the holder's bind, called last with the shared
 * listener.
 */
package com.evneno.reblasts.View;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.ListingImg;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ListingBoxAdapter extends RecyclerView.Adapter<ListingBoxViewHolder> {
    private List<Listing> listingList;
    private Activity context;
    private final ListingBoxViewHolder.OnItemClickListener listener;
    /**
     * Only affects the large "view more" button.
     */
    private boolean isAdapterForDiscoverPage;

    public ListingBoxAdapter(List<Listing> partnerListInfoList, Activity activity, ListingBoxViewHolder.OnItemClickListener listener, boolean isAdapterForDiscoverPage) {
        this.listingList = partnerListInfoList;
        context = activity;
        this.listener = listener;
        this.isAdapterForDiscoverPage = isAdapterForDiscoverPage;
    }

    @Override
    public int getItemCount() {
        // listingList must be non-null here, although onBindViewHolder also checks for null.
        return listingList.size();
    }

    @Override
    public ListingBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_listing_box, parent, false);
        return new ListingBoxViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ListingBoxViewHolder holder, int position) {
        // Depends on the total count, not the position: the big button shows only on the discover
        // page with exactly one listing.
        if (isAdapterForDiscoverPage && listingList != null && listingList.size() == 1) {
            holder.viewMoreButtonBig.setVisibility(View.VISIBLE);
        } else {
            holder.viewMoreButtonBig.setVisibility(View.GONE);
        }

        Listing item = listingList.get(position);

        // Reset to visible on each bind because the bed and bath checks below may hide it; without
        // the reset a recycled row would keep it hidden.
        holder.bedBathSeperator.setVisibility(View.VISIBLE);
        holder.priceTextView.setText(item.getFormattedListingPrice());

        if(item.HideAddress) {
            holder.hiddenAddressText.setVisibility(View.VISIBLE);
        } else {
            holder.hiddenAddressText.setVisibility(View.GONE);
        }

        holder.streetTextView.setText(item.HideAddress ? "" : item.displayStreetAddress());
        // With a hidden address the street is blank and the second line uses the suite variant.
        holder.addressTextView.setText(item.HideAddress ? item.displayListingSuiteCountryState() : item.displayListingCountryState());

        if (item.MLSPremarketIntervalHours > 0) {
            holder.daysTillWithdText.setVisibility(View.VISIBLE);
            // Integer division truncates: 50 hours shows 2 days, and 23 hours shows 0 days while
            // still visible because the hours are above zero.
            int days = item.MLSPremarketIntervalHours / 24;
            holder.daysTillWithdText.setText(days + " " + this.context.getString(R.string.days_till_withdrawn_text));
        } else {
            holder.daysTillWithdText.setVisibility(View.GONE);
            holder.daysTillWithdText.setText("");
        }

        String beds = String.valueOf((item.Bedrooms));
        // A zero bedroom count clears the text and hides the separator.
        if (Integer.valueOf(beds) != 0) {
            holder.bedTextView.setText(beds + " Bed");
        } else {
            holder.bedTextView.setText("");
            holder.bedBathSeperator.setVisibility(View.GONE);
        }

        String bathroom = UtilHelper.doubleAsTruncatedString(item.Bathrooms);
        // The truncated text is parsed back, so zero is judged on the displayed value; zero clears
        // the text and hides the separator.
        if (Double.parseDouble(bathroom) != 0) {
            holder.bathTextView.setText(bathroom + " Bath");
        } else {
            holder.bathTextView.setText("");
            holder.bedBathSeperator.setVisibility(View.GONE);
        }

        holder.sizeTextView.setText(item.displayAreaText());


        // Cancels any pending load for this recycled view before setting the placeholder, so a
        // previous row's image cannot arrive late.
        Glide.with(holder.listingImageView.getContext()).clear(holder.listingImageView);
        holder.listingImageView.setImageResource(R.drawable.house_placeholder);
        if (item.Images != null
                && item.Images.length > 0) {
            // prefer a large image, fall back to the first medium one
            String imageURL = "";
            // The first Large image with a Url wins and ends the loop; otherwise the first Medium
            // one with a Url is kept. For [Medium a, Large b] the result is b, for [Medium a,
            // Medium c] it is a, and a Large with a null Url is skipped.
            for (ListingImg img : item.Images) {
                if (img.Size == Enums.ImageSize.Large) {
                    if (img.Url != null) {
                        imageURL = "" + img.Url;
                        break;
                    }
                } else if (imageURL.length() == 0
                        && img.Size == Enums.ImageSize.Medium) {
                    if (img.Url != null) {
                        imageURL = "" + img.Url;
                    }
                }
            }

            // With no usable Url the placeholder stays.
            if (imageURL.length() > 0) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.house_placeholder)
                .centerCrop();

                Glide.with(holder.listingImageView.getContext())
                        .load(imageURL)
                        .apply(requestOptions)
                        .into(holder.listingImageView);
            }
        }

        // sold
        if (item.IsSold) {
            holder.soldLeasedTextView.setVisibility(View.VISIBLE);
            // Lease listings show the leased text; every other type shows sold.
            int textResourceId = item.ListingTransactionType == Enums.ListingTransactionType.Lease ? R.string.leased_text : R.string.sold_text;
            holder.soldLeasedTextView.setText(this.context.getString(textResourceId));
        } else {
            holder.soldLeasedTextView.setText("");
            holder.soldLeasedTextView.setVisibility(View.GONE);
        }

        if (!item.IsSold) {
            // The lock icon and colored text appear only for unsold PreMarket listings with a
            // defined MLS group. INVISIBLE rather than GONE keeps the icon's space in the layout.
            if (item.MLSGroupType != Enums.MLSGroupType.Undefined && item.MarketStatus == Enums.MarketStatuses.PreMarket) {
                holder.lockIconTextView.setVisibility(View.VISIBLE);
                holder.mlsTextView.setText(item.premarketDisplayString());

                int color = this.context.getResources().getColor(UtilHelper.getPreMarketTextColor(item.MLSGroupType));
                holder.mlsTextView.setTextColor(color);
                holder.lockIconTextView.setTextColor(color);
            } else {
                holder.lockIconTextView.setVisibility(View.INVISIBLE);
                holder.mlsTextView.setText("");
            }
        } else {
            holder.lockIconTextView.setVisibility(View.INVISIBLE);
            holder.mlsTextView.setText("");
        }

        // withdrawn
        if (!item.IsActive && !item.IsSold) {
            holder.tempWithdrawnText.setVisibility(View.VISIBLE);
        } else {
            holder.tempWithdrawnText.setVisibility(View.GONE);
        }

        // premarket public
        if (item.isPublicPreMarketListing()) {
            holder.comingSoonTextView.setVisibility(View.VISIBLE);

            // A non-zero HoursToExpiry, positive or negative, uses the formatted remaining time;
            // otherwise the expiration date string is tried.
            if (item.HoursToExpiry != 0 && !item.IsSold) {
                holder.publicPremarketTimeText.setVisibility(View.VISIBLE);
                String formattedTime = UtilHelper.getFormattedPremarketTimeDetails(item.HoursToExpiry, this.context);
                holder.publicPremarketTimeText.setText(this.context.getString(R.string.listed_on_mls)+formattedTime);
            } else if (!TextUtils.isEmpty(item.ExpirationDate) && !item.IsSold) {
                try {
                    // The date is parsed as UTC and shown as a date only in the device zone, so a
                    // late UTC time can show as the next calendar day east of UTC.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = format.parse(item.ExpirationDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    String displayDate = (item.HoursToExpiry > 0 ? "Expiry date: " : "Expired on: ") + dateFormat.format(date);
                    holder.publicPremarketTimeText.setText(displayDate);
                    holder.publicPremarketTimeText.setVisibility(View.VISIBLE);
                }
                catch (Exception ex) {
                    // A parse failure hides the line; the text color below is set either way.
                    ex.printStackTrace();
                    holder.publicPremarketTimeText.setVisibility(View.GONE);
                }
                holder.publicPremarketTimeText.setTextColor(this.context.getResources().getColor(R.color.background));
            } else {
                holder.publicPremarketTimeText.setVisibility(View.GONE);
            }

            // premarket trying to hide house details until user is approved
            if (StorageHelper.getInstance().getUserRoles(this.context).contains(Enums.UserRoles.unapprovedProfessional.getRoleValue()) && !item.IsSold) {
                holder.premarketHouseBack.setVisibility(View.VISIBLE);
                holder.houseOverlayImg.setVisibility(View.VISIBLE);
                holder.priceTextView.setVisibility(View.INVISIBLE);
                holder.streetTextView.setVisibility(View.INVISIBLE);
            } else {
                holder.premarketHouseBack.setVisibility(View.GONE);
                holder.houseOverlayImg.setVisibility(View.GONE);
                holder.priceTextView.setVisibility(View.VISIBLE);
                holder.streetTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-premarket rows reset every premarket view so a recycled holder keeps no overlay
            // or hidden price.
            holder.comingSoonTextView.setVisibility(View.GONE);
            holder.publicPremarketTimeText.setVisibility(View.GONE);

            // premarket trying to hide house details until user is approved
            holder.premarketHouseBack.setVisibility(View.GONE);
            holder.houseOverlayImg.setVisibility(View.GONE);
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.streetTextView.setVisibility(View.VISIBLE);
        }

        // Wires clicks last, after all view state is set.
        holder.bind(item, listener);
    }
}
