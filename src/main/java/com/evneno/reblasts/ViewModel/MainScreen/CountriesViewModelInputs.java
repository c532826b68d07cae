/*
 * Declares no input events for the countries view model.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

public interface CountriesViewModelInputs {
}
