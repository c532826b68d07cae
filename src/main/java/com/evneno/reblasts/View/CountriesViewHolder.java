/*
 * Holds one country row: a text view showing the country's full name and the layout around it,
 * which the adapter marks as selected. bindTo records the country shown. A tap on the text passes
 * that country to the delegate.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.R;

public class CountriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface Delegate {
        void countryCellTapped(Country country);
    }

    public TextView countryTextView;
    public RelativeLayout countryCell;
    private Country country;
    private final Delegate delegate;

    public CountriesViewHolder(View itemView, Delegate delegate) {
        super(itemView);

        this.delegate = delegate;

        countryTextView = itemView.findViewById(R.id.countries_cell_text_view);
        countryCell = itemView.findViewById(R.id.country_cell_layout);
        // Only the text view listens for taps, so a tap elsewhere in the cell does not reach the
        // delegate.
        countryTextView.setOnClickListener(this);
    }

    public void bindTo(Country country) {
        this.country = country;
        countryTextView.setText(country.getFullName());
    }

    @Override
    public void onClick(View view) {
          // Reports whichever country bindTo stored last, which follows the holder as the
          // RecyclerView reuses it for other rows.
          delegate.countryCellTapped(country);
    }
}
