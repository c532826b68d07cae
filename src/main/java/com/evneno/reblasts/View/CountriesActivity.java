/*
 * Shows a searchable list of countries and hands the tapped one back to the caller. onCreate reads
 * the current country's name from the launching intent. It passes that name's position to the view
 * model and the name itself to the adapter, then scrolls to the name once the view model emits the
 * list of names. Each search edit refilters the adapter, a tap finishes the activity with the
 * country as its result, and onDestroy drops the subscription to the names.
 */
package com.evneno.reblasts.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.R;
import com.evneno.reblasts.ViewModel.MainScreen.CountriesViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

/**
 * Country picker. In: "CountryIndex", the name of the current country. Out (RESULT_OK):
 * "CountryName" and "CountryIndex", the picked country's name and id.
 */
public class CountriesActivity extends BaseActivity implements CountriesAdapter.Delegate {
    RecyclerView recyclerView;
    Toolbar toolbar;
    SearchView searchView;

    private CountriesAdapter adapter;
    private Disposable countryListDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.submenu_title_countries);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        String selectedCountryName = getIntent().getStringExtra("CountryIndex");
        // indexOf gives -1 when the extra is missing or names no known country, and the view model
        // then receives that -1.
        CountriesViewModel viewModel = new CountriesViewModel(this, Countries.getCountryNames().indexOf(selectedCountryName));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CountriesAdapter(this, Countries.getCountries(), selectedCountryName);
        recyclerView.setAdapter(adapter);
        // The list opens at the current country.
        countryListDisposable = viewModel.outputs.countryList().subscribe(names -> {
            int position = Arrays.asList(names).indexOf(selectedCountryName);
            // Row 0 is already at the top and -1 means the name is not in the list, so only a
            // later row causes a scroll.
            if (position > 0) {
                layoutManager.scrollToPosition(position);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change refilter, so the list follows the search box
                // as the user types.
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void countryCellTapped(Country country) {
        Intent data = new Intent();
        data.putExtra("CountryName", country.getFullName());
        data.putExtra("CountryIndex", country.getCountryID());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The subscription is always made in onCreate, so it exists here; disposing it stops the
        // scroll callback from running after the activity is gone.
        countryListDisposable.dispose();
        super.onDestroy();
    }
}
