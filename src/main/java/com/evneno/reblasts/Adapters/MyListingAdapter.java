/*
 * Binds a user's listings into a RecyclerView of cards and appends one footer row once the list
 * holds three or more listings. getItemCount and getItemViewType agree on that extra last
 * position. onCreateViewHolder inflates the footer or the card layout for each view type, and
 * onBindViewHolder fills only card holders, setting every conditional view on each bind because
 * holders are recycled. Taps on a card, its featured button and its edit button go, with the
 * adapter position, to listeners from the shared ItemClickListenerContainer. The sign-in type read
 * at construction labels the pushed-to-MLS badge, and the editable flag hides the featured and
 * edit controls.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joanzapata.iconify.widget.IconTextView;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListenerContainer;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.ListingImg;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.BaseViewHolder;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.List;

public class MyListingAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<Listing> dataList;
    private ItemClickListenerContainer itemClickListenerContainer;
    /**
     * Read from stored preferences once in the constructor, so a later change of sign-in type
     * shows only in a newly built adapter.
     */
    private Enums.LoginType loginTypeEnum;
    private String currentLoginType;
    /**
     * When false, onBindViewHolder hides the featured and edit buttons for every row; the holder
     * constructor still attaches their click listeners.
     */
    private Boolean editable = true;

    public MyListingAdapter(Context context, List<Listing> dataList, ItemClickListenerContainer listenerContainer, boolean canEdit) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListenerContainer = listenerContainer;
        loginTypeEnum = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(context));

        // The enum constant's name is kept as text and spliced into the pushed-to-MLS badge during
        // binding.
        currentLoginType = loginTypeEnum.name();

        this.editable = canEdit;
    }

    public MyListingAdapter(Context context, List<Listing> dataList, ItemClickListenerContainer listenerContainer){
        // Defaults to an editable list, with featured and edit controls shown.
        this(context, dataList, listenerContainer, true);
    }

    /**
     * View type reserved for the footer; it must differ from the value super.getItemViewType
     * returns for cards, or footer and card holders would be mixed up.
     */
    private final int FOOTER_VIEW = 162534;
    /**
     * Minimum listing count before a footer row is added: with 2 listings getItemCount returns 2
     * and there is no footer, with 3 it returns 4 and position 3 is the footer.
     */
    private final int COUNT_TO_ADD_FOOTER = 3;

    @Override
    public int getItemViewType(int position) {
        // A position equal to dataList.size() exists only when getItemCount added the footer, so
        // both checks mirror getItemCount; with 5 listings, position 5 is the footer and positions
        // 0 to 4 are cards.
        return position == dataList.size() && dataList.size() >= COUNT_TO_ADD_FOOTER ? FOOTER_VIEW : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        if (viewType ==FOOTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_listing_footer, parent, false);
            // The footer holder keeps no view references, and onBindViewHolder leaves it
            // untouched.
            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.cell_my_listings, parent, false);

        return new MyListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        // Footer holders skip binding; their position equals dataList.size(), which dataList.get
        // would reject as out of range.
        if ((holder instanceof MyListingViewHolder)) {

            final MyListingViewHolder listingViewHolder = (MyListingViewHolder) holder;

            final Listing listing = dataList.get(position);

            // Lock icon and state text are reset first; the premarket branch further down sets
            // them again when it applies.
            listingViewHolder.lockIconTextView.setVisibility(View.INVISIBLE);
            listingViewHolder.stateTextView.setText("");

            listingViewHolder.priceTextView.setText(listing.getFormattedListingPrice());

            // Each visibility is set in both branches because a recycled holder may still show the
            // previous listing's state.
            if (listing.HideAddress)
                listingViewHolder.hiddenAddressText.setVisibility(View.VISIBLE);
            else
                listingViewHolder.hiddenAddressText.setVisibility(View.GONE);

            listingViewHolder.streetTextView.setText(listing.displayStreetAddress());
            listingViewHolder.addressTextView.setText(listing.displayListingCountryState());

            listingViewHolder.bedbathTextView.setText(listing.displayBedBathCount());

            // The text colour of the featured button shows whether this listing is featured: the
            // primary call-to-action colour if so, grey otherwise.
            listingViewHolder.featuredBtn.setTextColor(listing.IsFeatured ? context.getResources().getColor(R.color.cta_color_primary) :
                    context.getResources().getColor(R.color.my_listing_back_grey));

            // A listing that is neither active nor sold counts as temporarily withdrawn.
            if (!listing.IsActive && !listing.IsSold) listingViewHolder.tempWithdrawnText.setVisibility(View.VISIBLE);
            else listingViewHolder.tempWithdrawnText.setVisibility(View.GONE);

            // The countdown appears only for unsold listings with positive premarket hours left.
            if (listing.MLSPremarketIntervalHours > 0 && !listing.IsSold) {

                listingViewHolder.daysTillWithdrawnText.setVisibility(View.VISIBLE);

                // Under 48 hours the text counts hours; from 48 up it counts whole days by integer
                // division, so 50 hours reads 2 days and 71 hours still reads 2.
                if (listing.MLSPremarketIntervalHours < 48) {
                    listingViewHolder.daysTillWithdrawnText.setText(
                            listing.MLSPremarketIntervalHours + " " + context.getString(R.string.hours_till_withdrawn_text));
                } else {
                    int days = listing.MLSPremarketIntervalHours / 24;
                    listingViewHolder.daysTillWithdrawnText.setText(
                            days + " " + context.getString(R.string.days_till_withdrawn_text));
                }

            } else {
                listingViewHolder.daysTillWithdrawnText.setVisibility(View.GONE);
                listingViewHolder.daysTillWithdrawnText.setText("");
            }

            // Any non-empty ListingPushedToMLS value shows the badge; its text is built from the
            // sign-in type name captured in the constructor.
            if (!TextUtils.isEmpty(listing.ListingPushedToMLS)) {
                listingViewHolder.pushedMlsTextView.setVisibility(View.VISIBLE);
                listingViewHolder.pushedMlsTextView.setText("PUSHED TO " + currentLoginType + "MLS");
            } else {
                listingViewHolder.pushedMlsTextView.setVisibility(View.GONE);
            }

            listingViewHolder.areaTextView.setText(listing.displayAreaText());

            // Cancelling any pending Glide load and resetting to the placeholder stops a recycled
            // holder from showing the previous listing's photo when this listing has no usable
            // image.
            Glide.with(listingViewHolder.listingImageView.getContext()).clear(listingViewHolder.listingImageView);
            listingViewHolder.listingImageView.setImageResource(R.drawable.house_placeholder);

            if (listing.Images != null && listing.Images.length > 0) {

                String listingImageUrl = "";

                // Prefer the large image; fall back to the first medium one
                for (ListingImg listImg : listing.Images) {

                    // A Large URL anywhere in the array wins and ends the loop, while a Medium URL
                    // is kept only if nothing is stored yet: [Medium a, Medium b] gives a, and
                    // [Medium a, Large c] gives c.
                    if (listImg.Size == Enums.ImageSize.Large && listImg.Url != null) {
                        listingImageUrl = "" + listImg.Url;
                        break;
                    } else if (listingImageUrl.length() == 0 &&
                            listImg.Size == Enums.ImageSize.Medium &&
                            listImg.Url != null) {

                        listingImageUrl = "" + listImg.Url;
                    }
                }

                // An image is loaded only when a Large or Medium URL was found.
                if (listingImageUrl.length() > 0) {

                    // The placeholder shows while the image loads, and center-crop fills the
                    // card's image frame.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.house_placeholder)
                            .centerCrop();

                    Glide.with(listingViewHolder.listingImageView.getContext())
                            .load(listingImageUrl)
                            .apply(requestOptions)
                            .into(listingViewHolder.listingImageView);
                }
            }
            // If it is sold
            // Add Sold / Lease Text

            if (listing.IsSold) {

                // Lease transactions read as leased; every other transaction type reads as sold.
                listingViewHolder.soldLeasedTextView.setVisibility(View.VISIBLE);

                listingViewHolder.soldLeasedTextView.setText(
                        listing.ListingTransactionType == Enums.ListingTransactionType.Lease ?
                                context.getString(R.string.leased_text) :
                                context.getString(R.string.sold_text)
                        );
            } else {

                listingViewHolder.soldLeasedTextView.setText("");
                listingViewHolder.soldLeasedTextView.setVisibility(View.GONE);
            }

            // Show the lock icon and the premarket string
            if (listing.displayListingStatus() == Enums.DisplayListingStatus.Premarket) {

                // Premarket status shows the lock icon and the status string, both in a colour
                // chosen from the listing's MLS group type.
                listingViewHolder.lockIconTextView.setVisibility(View.VISIBLE);
                listingViewHolder.stateTextView.setText(listing.premarketDisplayString());

                int color = context.getResources().getColor(
                        UtilHelper.getPreMarketTextColor(listing.MLSGroupType));

                listingViewHolder.stateTextView.setTextColor(color);
                listingViewHolder.lockIconTextView.setTextColor(color);

            } else {

                listingViewHolder.lockIconTextView.setVisibility(View.INVISIBLE);
                listingViewHolder.stateTextView.setText("");
            }


            // Both controls follow the adapter-wide editable flag, not any value on the listing.
            listingViewHolder.featuredBtn.setVisibility(editable? View.VISIBLE: View.GONE);
            listingViewHolder.editButton.setVisibility(editable? View.VISIBLE: View.GONE);
            // Public Premarket Listing

            if (listing.isPublicPreMarketListing()) {

                listingViewHolder.comingSoonTextView.setVisibility(View.VISIBLE);

                // Expiry date text
                if (TextUtils.isEmpty(listing.ExpirationDate) || listing.IsSold) {

                    // No expiry line is shown when the date is missing or the listing is sold.
                    listingViewHolder.publicPremarketTimeText.setVisibility(View.GONE);

                } else {

                    listingViewHolder.publicPremarketTimeText.setVisibility(View.VISIBLE);
                    String formattedDateString = UtilHelper.getFormattedDateForListing(listing.ExpirationDate);

                    // If the date cannot be formatted, the text is blanked but the view stays
                    // visible.
                    if (TextUtils.isEmpty(formattedDateString)) {
                        listingViewHolder.publicPremarketTimeText.setText("");
                    } else {
                        // HoursToExpiry sets the wording: a positive value reads as an upcoming
                        // expiry, and zero or a negative value as already expired.
                        String dateStringPrefix = listing.HoursToExpiry > 0 ? "Expiry date : " : "Expired on : ";
                        listingViewHolder.publicPremarketTimeText.setText(dateStringPrefix + formattedDateString);
                    }

                    listingViewHolder.publicPremarketTimeText.setTextColor(context.getResources().getColor(R.color.background));
                }

            } else {

                listingViewHolder.comingSoonTextView.setVisibility(View.GONE);
                listingViewHolder.publicPremarketTimeText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot only from three listings up; this must stay in step with
        // getItemViewType.
        if (dataList.size() >= COUNT_TO_ADD_FOOTER) {
            return dataList.size() + 1;
        }
        else {
            return dataList.size();
        }
    }

    /**
     * Inner, not static, so the click lambdas can reach the adapter's listener container.
     */
    public class MyListingViewHolder extends BaseViewHolder {

        public Button viewMoreButton;
        public ImageView editButton;
        public TextView priceTextView;
        public TextView addressTextView;
        public TextView streetTextView;
        public TextView stateTextView;
        public TextView bedbathTextView;
        public TextView areaTextView;
        public TextView hiddenAddressText;
        public TextView tempWithdrawnText;
        public TextView daysTillWithdrawnText;
        public TextView pushedMlsTextView;
        public FontAwesomeTextView featuredBtn;
        public TextView soldLeasedTextView;
        public ImageView listingImageView;
        public IconTextView lockIconTextView;
        LinearLayout stateContainer;
        public TextView comingSoonTextView;
        public TextView publicPremarketTimeText;


        MyListingViewHolder(View itemView) {
            super(itemView);

            viewMoreButton = (Button) itemView.findViewById(R.id.viewMoreButton);
            editButton = (ImageView) itemView.findViewById(R.id.edit_btn);
            priceTextView = (TextView) itemView.findViewById(R.id.priceTextView);
            addressTextView = (TextView) itemView.findViewById(R.id.addressTextView);
            streetTextView = (TextView) itemView.findViewById(R.id.streetTextView);
            stateTextView = (TextView) itemView.findViewById(R.id.stateTextView);
            bedbathTextView = (TextView) itemView.findViewById(R.id.bedbathTextView);
            areaTextView = (TextView) itemView.findViewById(R.id.area_text_view);
            hiddenAddressText = (TextView) itemView.findViewById(R.id.hidden_addr_text);
            tempWithdrawnText = (TextView) itemView.findViewById(R.id.temp_withd_text);
            daysTillWithdrawnText = (TextView) itemView.findViewById(R.id.days_till_withd_text);
            pushedMlsTextView = (TextView) itemView.findViewById(R.id.pushed_mls_text_view);
            featuredBtn = (FontAwesomeTextView) itemView.findViewById(R.id.featured_btn);
            soldLeasedTextView = (TextView) itemView.findViewById(R.id.sold_leased_text);
            listingImageView = (ImageView) itemView.findViewById(R.id.listingImageView);
            lockIconTextView = (IconTextView) itemView.findViewById(R.id.lockIconTextView);
            stateContainer = (LinearLayout) itemView.findViewById(R.id.state_container);
            comingSoonTextView = (TextView) itemView.findViewById(R.id.coming_soon_text);
            publicPremarketTimeText = (TextView) itemView.findViewById(R.id.public_premarket_time_text);

            // Listeners are attached once per holder and read getAdapterPosition at tap time, so
            // they follow the row after recycling or moves; the featured handler passes
            // featuredBtn itself as the view.
            itemView.setOnClickListener(v -> itemClickListenerContainer.getImageClickListener().onItemClick(v, getAdapterPosition()));
            featuredBtn.setOnClickListener(v -> itemClickListenerContainer.getFeaturedItemClickListener()
                    .onItemClick(featuredBtn, getAdapterPosition()));
            editButton.setOnClickListener(v -> itemClickListenerContainer.getEditClickListener()
                    .onItemClick(v, getAdapterPosition()));
        }
    }

    public class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }
}
