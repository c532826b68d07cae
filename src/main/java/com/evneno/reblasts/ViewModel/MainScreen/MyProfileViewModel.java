/*
 * Drives a profile-editing screen with RxJava streams: it loads account details from the server,
 * shows each field, tracks edits against the loaded values, and on Done uploads a newly picked
 * photo and saves the edited text. AccountDetails passed to retrievedProfileInfo fan out into one
 * stream per field, and each of those streams records its value as the baseline in a matching
 * *Variable field as it passes. Typed text from the *TextChanged inputs is merged with those
 * streams to compute change flags and validity flags, which combine into enableDoneButton. A Done
 * tap runs updateProfileInfo: a photo upload when a bitmap is pending, then a save of the whole
 * form only if some text differs from its baseline, then saveFinished. The field subjects are
 * PublishSubjects, so the field streams must be subscribed before retrievedProfileInfo is called
 * or the values and baselines are missed, and each subscription to updateProfileInfo reacts to
 * every Done tap on its own.
 */
package com.evneno.reblasts.ViewModel.MainScreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.databinding.BaseObservable;

import com.evneno.reblasts.API.AuthApi;
import com.evneno.reblasts.API.ImageUploadHelper;
import com.evneno.reblasts.API.UserApi;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.IMixPanel;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.UploadedImage;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.Model.POJO.OfficeDetails;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.ServiceResults;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Model.POJO.UserServiceResults;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.MyProfileActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as both the input and output side of the screen's contract; the view pushes events
 * through the input methods and subscribes to the output streams.
 */
public class MyProfileViewModel extends BaseObservable
        implements MyProfileViewModelInputs, MyProfileViewModelOutputs {

    /**
     * Used for the content resolver, for persisting the photo, for stored user info and the
     * application object, and in saveFinished it is cast to MyProfileActivity, so it must be that
     * activity whenever exitWhenDone is true.
     */
    private Context context = null;
    /**
     * The photo waiting to be uploaded; non-null means the next Done tap uploads it, and it is set
     * by profileSourceUriChanged.
     */
    private Bitmap bitmap = null;
    /**
     * Set by profilePictureSource; it chooses the rotation path in profileSourceUriChanged and is
     * recorded in the upload tracking event.
     */
    private Enums.ImageSource imageSource;
    private AuthApi authApi;
    private UserApi userApi;
    private IMixPanel mixPanel;

    //  Values as last loaded from the server, used to detect edits
    private String accountFirstNameVariable;
    private String accountLastNameVariable;
    private String accountEmailVariable;
    private String accountPhoneVariable;
    private String accountWebsiteUrlVariable;
    private String accountPersonalLinkVariable;
    private String officeNameVariable;
    private String officePhoneVariable;
    private String officeAddressVariable;
    private String officeCityVariable;
    private String officeStateVariable;
    private String officeZipVariable;
    /**
     * Holds the country name shown to the user, or "N/A", not the numeric ID, so change detection
     * for the country compares names.
     */
    private String officeCountryVariable;

    /**
     * When true, saveFinished sets RESULT_OK and finishes the activity after a save; code outside
     * this class sets it.
     */
    public boolean exitWhenDone = false;

    /**
     * A BehaviorSubject, unlike the others, so the true emitted in the constructor before any view
     * subscribes is replayed to a later subscriber.
     */
    private final BehaviorSubject<Boolean> loadingIndicator = BehaviorSubject.create();
    /**
     * Both point at this object and only narrow what callers can reach through each interface.
     */
    public final MyProfileViewModelInputs inputs = this;
    public final MyProfileViewModelOutputs outputs = this;
    /**
     * Goes true on each Done tap and false in saveFinished.
     */
    private final PublishSubject<Boolean> activityIndicator = PublishSubject.create();
    private final PublishSubject<Bitmap> profileBitmapSubject = PublishSubject.create();
    /**
     * Fed true when a photo is picked and false after a successful upload; it drives the photo
     * half of enableDoneButton.
     */
    private final PublishSubject<Boolean> profileImageChangedSubject = PublishSubject.create();
    /**
     * Source for every per-field stream; as a PublishSubject it gives an emission only to
     * subscribers already attached.
     */
    private final PublishSubject<AccountDetails> retrievedProfileInfoSubject = PublishSubject.create();
    private final PublishSubject<String> accountFirstNameTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> accountLastNameTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> accountEmailTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> accountPhoneTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> accountWebsiteUrlTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> accountPersonalLinkTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeNameTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officePhoneTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeAddressTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeCityTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeStateTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeZipTextChangedSubject = PublishSubject.create();
    private final PublishSubject<String> officeCountryTextChangedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> changeProfilePictureButtonTappedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> editButtonTappedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> doneButtonTappedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> backButtonTappedSubject = PublishSubject.create();
    private final PublishSubject<Boolean> officeCountryTextViewTappedSubject = PublishSubject.create();
    /**
     * Country picks are merged straight into officeCountry, so a pick both updates the shown value
     * and counts as an edit.
     */
    private final PublishSubject<String> selectedOfficeCountrySubject = PublishSubject.create();
    /**
     * Errors are delivered as values here so the save and load chains keep running instead of
     * terminating.
     */
    private final PublishSubject<Throwable> updateThrowException = PublishSubject.create();
    private final PublishSubject<Throwable> retrieveThrowException = PublishSubject.create();
    private final PublishSubject<Boolean> genericError = PublishSubject.create();
    private final PublishSubject<String> serverError = PublishSubject.create();

    private final Observable<Boolean> textFieldIsEnabled;
    private final Observable<AccountDetails> profileInfo;
    private final Observable<String> profileImageUrl;
    private final Observable<String> accountFirstName;
    private final Observable<String> accountLastName;
    private final Observable<String> accountEmail;
    private final Observable<String> accountPhone;
    private final Observable<String> accountWebsiteUrl;
    private final Observable<String> accountPersonalLink;
    private final Observable<String> officeName;
    private final Observable<String> officePhone;
    private final Observable<String> officeAddress;
    private final Observable<String> officeCity;
    private final Observable<String> officeState;
    private final Observable<String> officeZip;
    private final Observable<String> officeCountry;
    private final Observable<Boolean> firstNameErrorInvisible;
    private final Observable<Boolean> lastNameErrorInvisible;
    private final Observable<Boolean> emailErrorInvisible;
    private final Observable<Boolean> enableDoneButton;
    private final Observable<Boolean> discardChanges;
    private final Observable<String> countryIndexFromCountryTextViewTap;
    private final Observable<AccountDetails> updateProfileInfo;

    /**
     * Builds every stream once; apart from the loading flag, no work happens until the view
     * subscribes.
     */
    public MyProfileViewModel(Context context, AuthApi authApi, UserApi userApi, IMixPanel mixPanel) {
        this.authApi = authApi;
        this.userApi = userApi;
        this.context = context;
        this.mixPanel = mixPanel;

        // The tap value is ignored; each Edit or Done tap flips the flag, starting from false.
        // Example: Edit gives true, Done then gives false, and two Edit taps in a row give true
        // then false.
        textFieldIsEnabled = Observable.merge(editButtonTappedSubject.hide(), doneButtonTappedSubject.hide())
                .scan(false, (isEnabled, tapped) -> !isEnabled);

        // Emitted before profileInfo exists, so only a replaying subject lets a late subscriber
        // see it.
        loadingIndicator.onNext(true);
        // On success the loading flag is cleared in doOnNext; on error the lambda clears it and
        // forwards the error instead. The filter then passes only answers whose result is present
        // and successful, so an unsuccessful answer produces no AccountDetails at all.
        profileInfo = this.authApi.getAccountDetails(ServiceEndpoints.userInfoServiceGetAccountDetails)
                .doOnNext(__ -> loadingIndicator.onNext(false))
                .onErrorReturn(it -> {
                    loadingIndicator.onNext(false);
                    retrieveThrowException.onNext(it);
                    loadingIndicator.onNext(false);
                    return new ServiceResults();
                })
                .filter(it -> it.GetAccountDetailsResult != null && it.GetAccountDetailsResult.Success)
                .map(it -> it.GetAccountDetailsResult.Data);

        // The avatar URL is built by UtilHelper.getMyProfileUrl from WebsiteId alone.
        profileImageUrl = retrievedProfileInfoSubject.hide().map(it -> it.WebsiteId).map(UtilHelper::getMyProfileUrl);
        // Each field stream writes its baseline in doOnNext, so the baseline is set only while
        // something is subscribed, and each subscription writes it again for every profile
        // received.
        accountFirstName = retrievedProfileInfoSubject.hide().map(it -> it.FirstName)
                .doOnNext(it -> accountFirstNameVariable = it);
        accountLastName = retrievedProfileInfoSubject.hide().map(it -> it.LastName)
                .doOnNext(it -> accountLastNameVariable = it);
        accountEmail = retrievedProfileInfoSubject.hide().map(it -> it.Email)
                .doOnNext(it -> accountEmailVariable = it);
        // A null phone becomes "", so an empty text box reported as "" equals the baseline and
        // does not count as an edit; the same holds for the fields below.
        accountPhone = retrievedProfileInfoSubject.hide().map(it -> it.Phone != null ? it.Phone : "")
                .doOnNext(it -> accountPhoneVariable = it);
        accountWebsiteUrl = retrievedProfileInfoSubject.hide().map(it -> it.WebsiteUrl != null ? it.WebsiteUrl : "")
                .doOnNext(it -> accountWebsiteUrlVariable = it);
        accountPersonalLink = retrievedProfileInfoSubject.hide().map(it -> it.Domain != null ? it.Domain : "")
                .doOnNext(it -> accountPersonalLinkVariable = it);
        // OfficeDetails is dereferenced without a check, so retrieved AccountDetails must carry a
        // non-null OfficeDetails.
        officeName = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.Name != null ? it.OfficeDetails.Name : "")
                .doOnNext(it -> officeNameVariable = it);
        officePhone = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.Telephone != null ? it.OfficeDetails.Telephone : "")
                .doOnNext(it -> officePhoneVariable = it);
        officeAddress = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.Address != null ? it.OfficeDetails.Address : "")
                .doOnNext(it -> officeAddressVariable = it);
        officeCity = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.City != null ? it.OfficeDetails.City : "")
                .doOnNext(it -> officeCityVariable = it);
        officeState = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.State != null ? it.OfficeDetails.State : "")
                .doOnNext(it -> officeStateVariable = it);
        officeZip = retrievedProfileInfoSubject.hide().map(it -> it.OfficeDetails.PostCode != null ? it.OfficeDetails.PostCode : "")
                .doOnNext(it -> officeZipVariable = it);
        // Only the loaded branch updates officeCountryVariable; a picked country passes through
        // unchanged, so it is compared against the loaded name.
        officeCountry = Observable.merge(retrievedProfileInfoSubject.hide().map(it -> {
            int countryId = it.OfficeDetails.CountryId;
            int countryIndex = Countries.getIndexByCountryId(countryId);
            // An ID of 0 that maps to index 0 shows "N/A" rather than the name stored at index 0;
            // any other pair looks the name up by index.
            if (countryId == 0 && countryIndex == 0) {
                return "N/A";
            } else {
                return Countries.getCountryNameByIndex(countryIndex);
            }
        }).doOnNext(it -> officeCountryVariable = it), selectedOfficeCountrySubject.hide());


        // Loaded values pass through doOnNext before this map, so they equal their baseline and
        // emit false; typed text compares against it. Example: loaded "Ann" gives false, typing
        // "Anne" gives true, typing "Ann" again gives false.
        Observable<Boolean> accountFirstNameChanged = Observable.merge(accountFirstName, accountFirstNameTextChangedSubject.hide())
                .map(it -> !it.equals(accountFirstNameVariable));
        Observable<Boolean> accountLastNameChanged = Observable.merge(accountLastName, accountLastNameTextChangedSubject.hide())
                .map(it -> !it.equals(accountLastNameVariable));
        Observable<Boolean> accountEmailChanged = Observable.merge(accountEmail, accountEmailTextChangedSubject.hide())
                .map(it -> !it.equals(accountEmailVariable));
        Observable<Boolean> accountPhoneChanged = Observable.merge(accountPhone, accountPhoneTextChangedSubject.hide())
                .map(it -> !it.equals(accountPhoneVariable));
        Observable<Boolean> accountWebsiteUrlChanged = Observable.merge(accountWebsiteUrl, accountWebsiteUrlTextChangedSubject.hide())
                .map(it -> !it.equals(accountWebsiteUrlVariable));
        Observable<Boolean> accountPersonalLinkChanged = Observable.merge(accountPersonalLink, accountPersonalLinkTextChangedSubject.hide())
                .map(it -> !it.equals(accountPersonalLinkVariable));

        Observable<Boolean> officeNameChanged = Observable.merge(officeName, officeNameTextChangedSubject.hide())
                .map(it -> !it.equals(officeNameVariable));
        Observable<Boolean> officePhoneChanged = Observable.merge(officePhone, officePhoneTextChangedSubject.hide())
                .map(it -> !it.equals(officePhoneVariable));
        Observable<Boolean> officeAddressChanged = Observable.merge(officeAddress, officeAddressTextChangedSubject.hide())
                .map(it -> !it.equals(officeAddressVariable));
        Observable<Boolean> officeCityChanged = Observable.merge(officeCity, officeCityTextChangedSubject.hide())
                .map(it -> !it.equals(officeCityVariable));
        Observable<Boolean> officeStateChanged = Observable.merge(officeState, officeStateTextChangedSubject.hide())
                .map(it -> !it.equals(officeStateVariable));
        Observable<Boolean> officeZipChanged = Observable.merge(officeZip, officeZipTextChangedSubject.hide())
                .map(it -> !it.equals(officeZipVariable));
        Observable<Boolean> officeCountryChanged = Observable.merge(officeCountry, officeCountryTextChangedSubject.hide())
                .map(it -> !it.equals(officeCountryVariable));

        // startWith(false) lets combineLatest emit before every field has reported; the result is
        // true if any one account field differs.
        Observable<Boolean> accountDetailsChanged = Observable.combineLatest(
                accountFirstNameChanged.startWith(false),
                accountLastNameChanged.startWith(false),
                accountEmailChanged.startWith(false),
                accountPhoneChanged.startWith(false),
                accountWebsiteUrlChanged.startWith(false),
                accountPersonalLinkChanged.startWith(false),
                (a1, a2, a3, a4, a5, a6) -> a1 || a2 || a3 || a4 || a5 || a6
        );

        Observable<Boolean> officeDetailsChanged = Observable.combineLatest(
                officeNameChanged.startWith(false),
                officePhoneChanged.startWith(false),
                officeAddressChanged.startWith(false),
                officeCityChanged.startWith(false),
                officeStateChanged.startWith(false),
                officeZipChanged.startWith(false),
                officeCountryChanged.startWith(false),
                (a1, a2, a3, a4, a5, a6, a7) -> a1 || a2 || a3 || a4 || a5 || a6 || a7
        );

        // True when any account or office text differs from its loaded value; the Done flow also
        // reads it to decide whether to save details.
        Observable<Boolean> stringsChanged = Observable.combineLatest(
                accountDetailsChanged,
                officeDetailsChanged,
                (accountChanged, officeChanged) -> accountChanged || officeChanged
        );

        // Starts false so enableDoneButton can emit before any photo is picked.
        Observable<Boolean> profileImageChanged = profileImageChangedSubject.hide().startWith(false);
        Observable<Boolean> profileImageChangedOrTextChanged = doneButtonTappedSubject.hide().map(__ -> false);
        Observable<Boolean> enableDone = editButtonTappedSubject.hide().map(__ -> false);
        // Done taps emit false into this merge, so the text half of enableDoneButton drops right
        // after a tap and rises again only when a change flag next emits true.
        enableDone = Observable.merge(stringsChanged, profileImageChangedOrTextChanged);


        // True means the field is valid: first and last names must be non-empty, and the email
        // must also pass UtilHelper.isValidEmail.
        firstNameErrorInvisible = Observable.merge(accountFirstName, accountFirstNameTextChangedSubject.hide())
                .map(it -> it.length() > 0);
        lastNameErrorInvisible = Observable.merge(accountLastName, accountLastNameTextChangedSubject.hide())
                .map(it -> it.length() > 0);
        emailErrorInvisible = Observable.merge(accountEmail,
                accountEmailTextChangedSubject.hide()).
                map(it -> it.length() > 0 && UtilHelper.isValidEmail(it));

        // Enabled when text or photo changed and all three required fields are valid. Example:
        // only a new photo and all fields filled gives (false or true) and true and true and true,
        // so true; an empty email gives false whatever else changed.
        enableDoneButton = Observable.combineLatest(
                enableDone,
                profileImageChanged,
                firstNameErrorInvisible,
                lastNameErrorInvisible,
                emailErrorInvisible,
                (a1, a2, a3, a4, a5) -> (a1 || a2) && a3 && a4 && a5
        );
        // Each back tap emits the current enableDoneButton value, true meaning there are valid
        // unsaved changes; a tap before enableDoneButton has emitted is dropped.
        discardChanges = backButtonTappedSubject.hide().withLatestFrom(enableDoneButton, (tap, enabled) -> enabled);
        // Each tap emits the latest shown country name; a tap before any country value exists is
        // dropped.
        countryIndexFromCountryTextViewTap = officeCountryTextViewTappedSubject.hide()
                .withLatestFrom(officeCountry, (tap, country) -> country)
                .map(it -> it);


        // Builds the save request from the latest loaded or typed value of every field, shaped as
        // {"details": {FirstName, LastName, Email, Phone, WebsiteUrl, Domain, OfficeDetails}}; it
        // emits only after every field has produced a value.
        Observable<Map<String, Map>> accountDetails = Observable.combineLatest(
                Observable.merge(accountFirstName, accountFirstNameTextChangedSubject.hide()),
                Observable.merge(accountLastName, accountLastNameTextChangedSubject.hide()),
                Observable.merge(accountEmail, accountEmailTextChangedSubject.hide()),
                Observable.merge(accountPhone, accountPhoneTextChangedSubject.hide()),
                Observable.merge(accountWebsiteUrl, accountWebsiteUrlTextChangedSubject.hide()),
                Observable.merge(accountPersonalLink, accountPersonalLinkTextChangedSubject.hide()),
                Observable.combineLatest(
                        Observable.merge(officeName, officeNameTextChangedSubject.hide()),
                        Observable.merge(officePhone, officePhoneTextChangedSubject.hide()),
                        Observable.merge(officeAddress, officeAddressTextChangedSubject.hide()),
                        Observable.merge(officeCity, officeCityTextChangedSubject.hide()),
                        Observable.merge(officeState, officeStateTextChangedSubject.hide()),
                        Observable.merge(officeZip, officeZipTextChangedSubject.hide()),
                        Observable.merge(officeCountry, officeCountryTextChangedSubject.hide())
                                .map(Countries::getCountryIdByName),
                        (name, telephone, address, city, state, postCode, countryId) -> {
                            // The office block carries the country as an ID, converted from the
                            // shown name by Countries.getCountryIdByName.
                            OfficeDetails details = new OfficeDetails();
                            details.Name = name;
                            details.Telephone = telephone;
                            details.Address = address;
                            details.City = city;
                            details.State = state;
                            details.PostCode = postCode;
                            details.CountryId = countryId;
                            return details;
                        }
                ),
                (firstName, lastName, email, phone, websiteUrl, domain, officeDetails) -> {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("FirstName", firstName);
                    hashMap.put("LastName", lastName);
                    hashMap.put("Email", email);
                    hashMap.put("Phone", phone);
                    hashMap.put("WebsiteUrl", websiteUrl);
                    hashMap.put("Domain", domain);
                    hashMap.put("OfficeDetails", officeDetails);
                    return hashMap;
                }
        ).map(it -> {
            // The field map is wrapped under the "details" key.
            Map<String, Map> hashMap = new HashMap<>();
            hashMap.put("details", it);
            return hashMap;
        });

        // Per Done tap: spinner on, optional photo upload, then if text changed the latest request
        // is paired with the tap, sent by saveAccountDetails, and saved AccountDetails are emitted
        // to the subscriber before saveFinished runs.
        updateProfileInfo = doneButtonTappedSubject.hide()
                .doOnNext(__ -> activityIndicator.onNext(true))
                .flatMap(tap -> {
                    // Only a photo picked since the last successful upload reaches this branch.
                    if (bitmap != null) {
                        //  Save bitmap to file in local storage.
                        File f = UtilHelper.persistImage(context, bitmap);
                        // The bitmap is cleared before the upload starts, so a second Done tap
                        // does not upload the same image again. A failed upload puts it back.
                        final Bitmap pendingBitmap = bitmap;
                        bitmap = null;

                        //  Upload the file saved in local storage
                        return ImageUploadHelper.uploadProfileImageFile(f, context)
                                .onErrorReturn(it -> {
                                    // The error is reported and an empty result continues the
                                    // chain, so a failed upload does not stop the text save.
                                    updateThrowException.onNext(it);
                                    return new ServiceResult<>();
                                })
                                .doOnNext(it -> {
                                    // An unsuccessful result still flows on, so edited text is
                                    // saved even when the photo is not.
                                    if (!it.Success) {
                                        // The photo is kept so a later Done tap can upload it.
                                        bitmap = pendingBitmap;
                                        return;
                                    }
                                    // After a successful upload the event records where the photo
                                    // came from, the photo flag resets so Done depends on text
                                    // again, and the application is marked as having an updated
                                    // profile.
                                    UploadedImage uploadedImage = new UploadedImage();
                                    uploadedImage.source = imageSource;
                                    this.mixPanel.trackEvent(MixPanelEventType.AddContentProfilePhoto, uploadedImage);
                                    profileImageChangedSubject.onNext(false);
                                    ((EVNENOApplication) context.getApplicationContext()).setMyProfileUpdated(true);});
                    } else {
                        // With no pending photo a placeholder result keeps the chain going; its
                        // content is never read.
                        return Observable.just(new ServiceResult());
                    }
                })
                .withLatestFrom(stringsChanged, (result, changed) -> changed) //  whether any text field was edited
                .doOnNext(it -> {
                    // With no text edited the tap ends here after any photo step, so the spinner
                    // is hidden and the screen may close here; the filter below then drops the
                    // tap.
                    if (!it) {
                        saveFinished();
                    }
                })
                .filter(it -> it) //  only save details when text was edited
                .withLatestFrom(accountDetails, (changed, request) -> request)
                .flatMap(request -> userApi.saveAccountDetails(ServiceEndpoints.userInfoServiceSaveAccountDetails, request)
                        .onErrorReturn(it -> {
                            // The error is reported and an empty result replaces it, which the
                            // filter below then drops through genericError.
                            updateThrowException.onNext(it);
                            return new UserServiceResults();
                        })
                        .filter(it -> {
                            // A successful answer refreshes the stored first and last names, marks
                            // the profile updated and passes on, then a tracking event is sent and
                            // its Data is emitted, or, when Data is null, saveFinished runs
                            // directly. A failure with a message goes to serverError, any other
                            // failure to genericError, and both are dropped.
                            if (it != null && it.SaveAccountDetailsResult != null) {
                                if (it.SaveAccountDetailsResult.Success) {
                                    AccountDetails user = it.SaveAccountDetailsResult.Data;
                                    if (user != null) {
                                        // The stored user info is read, its names replaced and
                                        // written back, so other screens reading stored user info
                                        // see the saved names.
                                        UserInfo info = StorageHelper.getInstance().getUserInfo(context);
                                        info.FirstName = user.FirstName;
                                        info.LastName = user.LastName;
                                        StorageHelper.getInstance().saveUserInfo(context, info);
                                    }
                                    ((EVNENOApplication) context.getApplicationContext()).setMyProfileUpdated(true);
                                    return true;
                                } else if (!it.SaveAccountDetailsResult.Success && it.SaveAccountDetailsResult.Message != null) {
                                    serverError.onNext(it.SaveAccountDetailsResult.Message);
                                    return false;
                                } else {
                                    genericError.onNext(true);
                                    return false;
                                }
                            }
                            genericError.onNext(true);
                            return false;
                        })
                        .doOnNext(it -> this.mixPanel.trackEvent(MixPanelEventType.AddContentProfileData, null))
                        // A save that answers no details ends here, as one that does ends below.
                        .flatMap(it -> it.SaveAccountDetailsResult.Data != null
                                ? Observable.just(it.SaveAccountDetailsResult.Data)
                                : Observable.<AccountDetails>empty().doOnComplete(this::saveFinished))
                )
                .doOnNext(it -> saveFinished());
    }

    @Override
    public Observable<Boolean> textFieldIsEnabled() {
        return textFieldIsEnabled;
    }

    @Override
    public Observable<Boolean> enableDoneButton() {
        return enableDoneButton;
    }

    @Override
    public Observable<Boolean> discardChanges() {
        return discardChanges;
    }

    @Override
    public Observable<AccountDetails> profileInfo() {
        return profileInfo;
    }

    @Override
    public Observable<AccountDetails> updateProfileInfo() {
        return updateProfileInfo;
    }

    /**
     * The preview stream gets only photos picked after it subscribes.
     */
    @Override
    public Observable<Bitmap> profileBitmap() {
        return profileBitmapSubject.hide();
    }

    @Override
    public Observable<String> profileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public Observable<String> accountFirstName() {
        return accountFirstName;
    }

    @Override
    public Observable<String> accountLastName() {
        return accountLastName;
    }

    @Override
    public Observable<String> accountEmail() {
        return accountEmail;
    }

    @Override
    public Observable<String> accountPhone() {
        return accountPhone;
    }

    @Override
    public Observable<String> accountWebsiteUrl() {
        return accountWebsiteUrl;
    }

    @Override
    public Observable<String> accountPersonalLink() {
        return accountPersonalLink;
    }

    @Override
    public Observable<String> officeName() {
        return officeName;
    }

    @Override
    public Observable<String> officePhone() {
        return officePhone;
    }

    @Override
    public Observable<String> officeAddress() {
        return officeAddress;
    }

    @Override
    public Observable<String> officeCity() {
        return officeCity;
    }

    @Override
    public Observable<String> officeState() {
        return officeState;
    }

    @Override
    public Observable<String> officeZip() {
        return officeZip;
    }

    @Override
    public Observable<String> officeCountry() {
        return officeCountry;
    }

    @Override
    public Observable<String> countryIndexFromCountryTextViewTap() {
        return countryIndexFromCountryTextViewTap;
    }

    @Override
    public Observable<Boolean> firstNameErrorInvisible() {
        return firstNameErrorInvisible;
    }

    @Override
    public Observable<Boolean> lastNameErrorInvisible() {
        return lastNameErrorInvisible;
    }

    @Override
    public Observable<Boolean> emailErrorInvisible() {
        return emailErrorInvisible;
    }

    /**
     * Errors from the photo upload or the details save.
     */
    @Override
    public Observable<Throwable> updateExceptionThrown() {
        return updateThrowException.hide();
    }

    @Override
    public Observable<Throwable> retrieveExceptionThrown() {
        // Errors from the initial account-details load.
        return retrieveThrowException.hide();
    }

    @Override
    public Observable<Boolean> genericError() {
        return genericError.hide();
    }

    @Override
    public Observable<String> serverError() {
        return serverError.hide();
    }

    @Override
    public Observable<Boolean> activityIndicator() {
        return activityIndicator.hide();
    }

    @Override
    public Observable<Boolean> getLoadingIndicator() {
        return loadingIndicator.hide();
    }

    /**
     * Loads the picked image, scales it with UtilHelper to 250 by 250, crops it square, corrects
     * its orientation and publishes it as the preview; profilePictureSource must be set first.
     */
    @Override
    public void profileSourceUriChanged(Uri uri) {
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            bitmap = UtilHelper.getScaledBitmapMin(bitmap, 250, 250);
            bitmap = UtilHelper.cropImageToSquare(bitmap);

            try {
                // Gallery images take a rotation in degrees from UtilHelper.getOrientation; camera
                // images read the EXIF orientation tag from the uri's file path, defaulting to
                // ORIENTATION_UNDEFINED when the tag is missing.
                switch (imageSource) {
                    case Gallery:
                        int imgOrientation = UtilHelper.getOrientation(context, uri);
                        bitmap = UtilHelper.rotateBitmapInDegrees(bitmap, imgOrientation);
                        break;
                    case Camera:
                        ExifInterface ei = new ExifInterface(uri.getPath());
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        bitmap = UtilHelper.rotateBitmap(bitmap, orientation);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failed rotation keeps the unrotated square image, which is still published.
                Log.d("Exception", e.getLocalizedMessage());
            }

            // The preview is shown first, then the photo flag is raised so enableDoneButton can
            // turn on.
            profileBitmapSubject.onNext(bitmap);
            profileImageChanged(true);
        } catch (Exception e) {
            Log.d("Exception: ", e.getLocalizedMessage());
            // Any failure while loading or scaling the image reports a generic error and publishes
            // no preview.
            genericError.onNext(true);
        }
    }

    @Override
    public void profileImageChanged(Boolean aBoolean) {
        // Feeds the photo half of enableDoneButton.
        profileImageChangedSubject.onNext(aBoolean);
    }

    @Override
    public void retrievedProfileInfo(AccountDetails accountDetails) {
        // Every per-field stream and baseline derives from this call, so field streams must
        // already be subscribed.
        retrievedProfileInfoSubject.onNext(accountDetails);
    }

    @Override
    public void accountFirstNameTextChanged(String s) {
        // Each typed value is compared with the loaded baseline and validated, and becomes the
        // value sent on the next save.
        accountFirstNameTextChangedSubject.onNext(s);
    }

    @Override
    public void accountLastNameTextChanged(String s) {
        accountLastNameTextChangedSubject.onNext(s);
    }

    @Override
    public void accountEmailTextChanged(String s) {
        accountEmailTextChangedSubject.onNext(s);
    }

    @Override
    public void accountPhoneTextChanged(String s) {
        accountPhoneTextChangedSubject.onNext(s);
    }

    @Override
    public void accountWebsiteUrlTextChanged(String s) {
        accountWebsiteUrlTextChangedSubject.onNext(s);
    }

    @Override
    public void accountPersonalLinkTextChanged(String s) {
        accountPersonalLinkTextChangedSubject.onNext(s);
    }

    @Override
    public void officeNameTextChanged(String s) {
        officeNameTextChangedSubject.onNext(s);
    }

    @Override
    public void officePhoneTextChanged(String s) {
        officePhoneTextChangedSubject.onNext(s);
    }

    @Override
    public void officeAddressTextChanged(String s) {
        officeAddressTextChangedSubject.onNext(s);
    }

    @Override
    public void officeCityTextChanged(String s) {
        officeCityTextChangedSubject.onNext(s);
    }

    @Override
    public void officeStateTextChanged(String s) {
        officeStateTextChangedSubject.onNext(s);
    }

    @Override
    public void officeZipTextChanged(String s) {
        officeZipTextChangedSubject.onNext(s);
    }

    @Override
    public void officeCountryTextChanged(String s) {
        officeCountryTextChangedSubject.onNext(s);
    }

    @Override
    public void changeProfilePictureButtonTapped() {
        // No stream in this class reads these taps.
        changeProfilePictureButtonTappedSubject.onNext(true);
    }

    @Override
    public void editButtonTapped() {
        // Toggles textFieldIsEnabled.
        editButtonTappedSubject.onNext(true);
    }

    @Override
    public void doneButtonTapped() {
        // Toggles textFieldIsEnabled, forces the text half of enableDoneButton to false and starts
        // updateProfileInfo.
        doneButtonTappedSubject.onNext(true);
    }

    @Override
    public void backButtonTapped() {
        // Answered by discardChanges with the current enableDoneButton value.
        backButtonTappedSubject.onNext(true);
    }

    @Override
    public void officeCountryTextViewTapped() {
        // Answered by countryIndexFromCountryTextViewTap with the shown country.
        officeCountryTextViewTappedSubject.onNext(true);
    }

    @Override
    public void selectedOfficeCountry(String s) {
        // Replaces the shown country and is compared against the loaded name.
        selectedOfficeCountrySubject.onNext(s);
    }

    /**
     * Must be called before profileSourceUriChanged, since that method switches on this value and
     * the upload event records it.
     */
    public void profilePictureSource(Enums.ImageSource source) {
        imageSource = source;
    }

    /** Hides the spinner and, when Done asked for it, closes the screen. */
    private void saveFinished() {
        activityIndicator.onNext(false);
        if (exitWhenDone) {
            // RESULT_OK is set before finish so the calling screen receives it.
            MyProfileActivity activity = ((MyProfileActivity)context);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
