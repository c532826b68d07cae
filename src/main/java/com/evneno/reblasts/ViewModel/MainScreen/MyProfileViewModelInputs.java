/*
 * Declares the events a profile screen feeds into its view model: edits to each office and account
 * text field, the chosen office country, retrieved account details, image validity and source URI,
 * and taps on the edit, done, change-picture and back buttons. Every method returns void, so
 * results come back only through observables such as those in MyProfileViewModelOutputs.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import android.net.Uri;

import com.evneno.reblasts.Model.POJO.AccountDetails;

public interface MyProfileViewModelInputs
{
    void officeCountryTextViewTapped();

    void retrievedProfileInfo( AccountDetails profileInfo);
    void officeNameTextChanged( String officeName);
    void officeAddressTextChanged(String officeAddress);
    void officeCityTextChanged(String city);
    void officeStateTextChanged(String state);
    void officeZipTextChanged(String zip);
    void officeCountryTextChanged(String country);
    void officePhoneTextChanged(String officePhone);
    void accountFirstNameTextChanged(String firstName);
    void accountLastNameTextChanged(String lastName);
    void selectedOfficeCountry(String countryName);
    void accountEmailTextChanged(String email);
    void accountPhoneTextChanged( String phoneNumber);
    void accountWebsiteUrlTextChanged( String websiteUrl);
    void accountPersonalLinkTextChanged( String personalLink);
    void profileImageChanged( Boolean isValidImage);
    void profileSourceUriChanged( Uri sourceUri);
    void editButtonTapped();
    void doneButtonTapped();
    void changeProfilePictureButtonTapped();
    void backButtonTapped();
}
