/*
 * Declares the country-name array stream the countries view model exposes.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import io.reactivex.Observable;

public interface CountriesViewModelOutputs {
    Observable <String []> countryList();
}
