/*
 * Declares the observables a profile screen subscribes to. They cover field enabling, per-field
 * validation errors, loading and activity indicators, the done-button state, and the current value
 * of each office and account field. They also carry the profile image as a URL or bitmap, the
 * saved profile details, and errors.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import android.graphics.Bitmap;

import com.evneno.reblasts.Model.POJO.AccountDetails;

import io.reactivex.Observable;

public interface MyProfileViewModelOutputs
{
    Observable<Boolean> textFieldIsEnabled();
    Observable<Boolean> emailErrorInvisible();
    Observable<Boolean> firstNameErrorInvisible();
    Observable<Boolean> lastNameErrorInvisible();
    Observable<Boolean> getLoadingIndicator();
    Observable<Boolean> enableDoneButton();
    Observable<String> serverError();
    Observable<Boolean> discardChanges();
    Observable<AccountDetails> updateProfileInfo();
    Observable<String> countryIndexFromCountryTextViewTap( );
    Observable<AccountDetails> profileInfo();
    Observable<String> officeName();
    Observable<String> officeAddress();
    Observable<String> officeCity();
    Observable<String> officeState();
    Observable<String> officeZip();
    Observable<String> officeCountry();
    Observable<String> officePhone();
    Observable<String> accountFirstName();
    Observable<String> accountLastName();
    Observable<String> accountEmail();
    Observable<String> accountPhone();
    Observable<String> accountWebsiteUrl();
    Observable<String> accountPersonalLink();
    Observable<String> profileImageUrl();
    Observable<Bitmap> profileBitmap();
    Observable<Boolean> activityIndicator();
    Observable<Boolean> genericError();
    /**
     * Retrieval and update failures arrive on separate Throwable streams, so the screen can react
     * differently to a failed load and a failed save.
     */
    Observable<Throwable> retrieveExceptionThrown();
    Observable<Throwable> updateExceptionThrown();
}
