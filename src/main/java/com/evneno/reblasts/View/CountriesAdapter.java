/*
 * Shows a filterable list of countries in a RecyclerView and highlights the country whose full
 * name matches the name given at construction. The adapter keeps two lists: allCountries never
 * changes, and dataSource is what is displayed. getFilter searches allCountries and puts the
 * matches in dataSource, which redraws the list. Taps on a row reach the delegate through
 * CountriesViewHolder.
 */
package com.evneno.reblasts.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.R;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter implements Filterable {

    private final Delegate delegate;
    /**
     * dataSource is the list on screen and is replaced on every filter; allCountries is the
     * unfiltered source searched by the filter.
     */
    private ArrayList<Country> dataSource, allCountries;
    private final String selectedCountryName;

    public interface Delegate extends CountriesViewHolder.Delegate {
    }

    public CountriesAdapter(Delegate delegate, ArrayList<Country> dataSource, String selectedCountryName) {
        this.delegate = delegate;
        // Both lists are filled with the caller's items, so filtering replaces the adapter's list
        // rather than changing the caller's.
        this.dataSource = new ArrayList<>();
        this.dataSource.addAll(dataSource);
        allCountries = new ArrayList<>();
        allCountries.addAll(dataSource);
        this.selectedCountryName = selectedCountryName;
    }

    @NonNull
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_countries, parent, false);
        return new CountriesViewHolder(view, delegate);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CountriesViewHolder viewHolder = (CountriesViewHolder) holder;
        viewHolder.bindTo(dataSource.get(position));
        // A row is selected only when its full name equals selectedCountryName exactly; a null
        // selected name leaves every row unselected.
        viewHolder.countryCell.setSelected(dataSource.get(position).getFullName().equals(selectedCountryName));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<Country> filteredList = new ArrayList<>();
                // An empty query shows everything by handing back the allCountries list itself, so
                // dataSource and allCountries then refer to the same list.
                if (charSequence.length() == 0) {
                    filteredList = allCountries;
                } else {
                    // Matching ignores case and accepts a substring anywhere, so "an" matches any
                    // name containing "An" or "an".
                    String pattern = charSequence.toString().toLowerCase();
                    for (Country country : allCountries) {
                        // The else-if chain adds a country at most once, even when its name and
                        // both codes all contain the pattern.
                        if (country.getFullName().toLowerCase().contains(pattern)) {
                            filteredList.add(country);
                        } else if (country.getAlpha2().toLowerCase().contains(pattern)) {
                            filteredList.add(country);
                        } else if (country.getAlpha3().toLowerCase().contains(pattern)) {
                            filteredList.add(country);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs after performFiltering, and only here does the displayed
                // list change before the redraw.
                CountriesAdapter.this.dataSource = (ArrayList<Country>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
