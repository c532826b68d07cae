/*
 * Provides the country names as one String array for a picker. The array is exposed through the
 * inputs and outputs interfaces, and both point at this instance.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.evneno.reblasts.Model.POJO.Countries;

import io.reactivex.Observable;

import java.util.Arrays;

public class CountriesViewModel extends BaseObservable implements CountriesViewModelInputs, CountriesViewModelOutputs
{
    public final CountriesViewModelInputs inputs = this;
    public final CountriesViewModelOutputs outputs = this;

    private final Observable <String []> countryList;

    public CountriesViewModel(Context context, int selectedIndex) {

        Object [] objects = Countries.getCountryNames().toArray();
        // toArray returns Object[]; copyOf with String[].class retypes it, and just() emits that
        // one array to every subscriber.
        countryList = Observable.just( Arrays.copyOf( objects, objects.length, String[].class ) );
    }

    @Override
    public Observable <String []> countryList() {
        return countryList;
    }
}
