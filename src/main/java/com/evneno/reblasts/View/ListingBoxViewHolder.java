/*
 * Keeps references to one listing cell's views, looked up once in the constructor so the adapter
 * can set them on every bind without searching again. bind wires the small view-more button and
 * the whole row to the same OnItemClickListener, passing the Listing shown at that moment.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.R;

public class ListingBoxViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        /**
         * Receives the Listing of the tapped row.
         */
        void onItemClick(Listing item);
    }

    public ImageView listingImageView;
    public TextView priceTextView;
    public TextView addressTextView;
    public TextView streetTextView;
    public TextView stateTextView;
    public TextView bedTextView;
    public TextView bathTextView;
    public Button viewMoreButton;
    public Button viewMoreButtonBig;
    public TextView soldLeasedTextView;
    public IconTextView lockIconTextView;
    public TextView mlsTextView;
    public TextView bedBathSeperator;
    public TextView sizeTextView;
    public TextView tempWithdrawnText;
    public TextView hiddenAddressText;
    public TextView daysTillWithdText;
    public TextView comingSoonTextView;
    public TextView publicPremarketTimeText;
    public ImageView houseOverlayImg;
    public View premarketHouseBack;

    public ListingBoxViewHolder(View view) {
        super(view);

        viewMoreButton = (Button) view.findViewById(R.id.viewMoreButton);
        // Starts non-clickable, but setting a listener in bind makes a view clickable again, so
        // only the big button stays non-clickable, since it never gets a listener.
        viewMoreButton.setClickable(false);
        viewMoreButtonBig = (Button) view.findViewById(R.id.viewMoreButtonBig);
        viewMoreButtonBig.setClickable(false);
        priceTextView = (TextView) view.findViewById(R.id.priceTextView);
        // Calls without a cast rely on the generic return type of findViewById.
        addressTextView = view.findViewById(R.id.addressTextView);
        streetTextView = view.findViewById(R.id.streetTextView);
        stateTextView = view.findViewById(R.id.stateTextView);
        bedTextView = view.findViewById(R.id.bedTextView);
        bathTextView = view.findViewById(R.id.bathTextView);
        listingImageView = (ImageView) view.findViewById(R.id.listingImageView);
        soldLeasedTextView = (TextView) view.findViewById(R.id.sold_leased_text);
        lockIconTextView = (IconTextView) view.findViewById(R.id.lockIconTextView);
        sizeTextView = view.findViewById(R.id.size_textView);
        mlsTextView = view.findViewById(R.id.mlsSpecificTextView);
        bedBathSeperator = view.findViewById(R.id.bedBathSeperator);
        tempWithdrawnText = view.findViewById((R.id.temp_withd_text));
        hiddenAddressText = view.findViewById(R.id.hidden_addr_text);
        daysTillWithdText = view.findViewById(R.id.days_till_withd_text);
        comingSoonTextView = view.findViewById((R.id.coming_soon_text));
        publicPremarketTimeText = view.findViewById((R.id.public_premarket_time_text));
        premarketHouseBack = view.findViewById(R.id.premarket_house_back);
        houseOverlayImg = (ImageView) view.findViewById(R.id.house_overlay_img);
    }

    /**
     * Runs on every bind, replacing both listeners so they capture the current item; a recycled
     * holder never reports an earlier listing. The listener must be non-null by the time a tap
     * occurs.
     */
    public void bind(final Listing item, final OnItemClickListener listener) {
        viewMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

}
