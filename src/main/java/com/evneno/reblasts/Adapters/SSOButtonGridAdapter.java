package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.UtilHelper;

/**
 * Grid of single sign-on buttons, one per entry in ssoKeys, shown in array order.
 */
public class SSOButtonGridAdapter extends RecyclerView.Adapter<SSOButtonGridAdapter.ViewHolder> {

    private String[] ssoKeys;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public SSOButtonGridAdapter(Context context, String[] ssoKeys) {
        this.mInflater = LayoutInflater.from(context);
        this.ssoKeys = ssoKeys;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sso_signin_buttons_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The raw key is mapped to a login type to choose the button label.
        holder.ssoTextView.setText(UtilHelper.getSsoButtonName(Enums.LoginType.getLoginTypeFromValue(ssoKeys[position])));

        // The card's content description holds the raw key, not the displayed label.
        holder.ssoCard.setContentDescription(ssoKeys[position]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return ssoKeys.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView ssoCard;
        TextView ssoTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ssoCard = (CardView)itemView;
            ssoTextView = itemView.findViewById(R.id.sso_button_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until setClickListener is called. getAdapterPosition can be
            // NO_POSITION (-1) during a layout change, so the listener should check it before
            // indexing.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    String getItem(int id) {
        // id is an adapter position. Values outside 0..length-1 throw
        // ArrayIndexOutOfBoundsException.
        return ssoKeys[id];
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events on the buttons
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
