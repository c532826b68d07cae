/*
 * Wires a profile screen to MyProfileViewModel: taps and text edits go in through
 * viewModel.inputs, and the outputs it uses are subscribed in onCreate to set field text, the
 * photo, editability, error labels, the Done button or a progress dialog. Loaded or saved
 * AccountDetails pass through showDetails, which stores them, marks the profile as loaded and
 * hands them back to the view model. Once loaded, Back goes through the view model, which answers
 * either by finishing or by asking whether to save. Results from the camera, gallery and country
 * picker come back through onActivityResult and are fed in as inputs. All subscriptions sit in one
 * CompositeDisposable that onDestroy clears.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.ViewModel.MainScreen.MyProfileViewModel;
import com.evneno.reblasts.databinding.ActivityMyProfileBinding;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * The signed-in user's profile: loads the account details, lets them be edited (Edit / Done), saves
 * text changes and a new photo, and picks the office country in CountriesActivity.
 */
public class MyProfileActivity extends GenericPhotoActivity {
    /**
     * Request code for CountriesActivity; onActivityResult tells results apart only by request
     * code, so this must not equal PICK_FROM_GALLERY_REQUEST or TAKE_PHOTO_REQUEST.
     */
    private static final int COUNTRY_REQUEST = 3;

    ScrollView scrollProfile;
    Toolbar toolbar;
    TextView editButton;
    TextView doneButton;
    RoundedImageView profileImage;
    EditText accountFirstName;
    EditText accountLastName;
    EditText accountEmail;
    EditText accountMobileNumber;
    EditText accountWebsiteUrl;
    EditText accountPersonalLink;
    EditText officeName;
    EditText officePhone;
    EditText officeAddress;
    EditText officeCity;
    EditText officeState;
    EditText officeZip;
    TextView officeCountry;
    TextView requiredFirstName;
    TextView requiredLastName;
    TextView validEmail;
    TextView changeProfileButton;

    /**
     * Created in onCreate; the tap and text-change handlers below rely on it being set.
     */
    private MyProfileViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one progress dialog on screen, or null when none is shown; only showProgress replaces
     * it.
     */
    private AlertDialog progressDialog;
    /**
     * Becomes true on the first showDetails and is never set back to false; onBackPressed reads
     * it.
     */
    private boolean profileLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        ButterKnife.bind(this);
        viewModel = new MyProfileViewModel(this, ApiBuilder.getInstance(this).getAuthApi(),
                ApiBuilder.getInstance(this).getUserApi(), MixPanelHelper.getInstance(this));
        // Gives the layout's data binding the same view model instance that the subscriptions
        // below use.
        binding.setMyProfileViewModel(viewModel);

        toolbar.setTitle(R.string.my_profile_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The Up arrow goes through onBackPressed, so it gets the same unsaved-changes check as
        // the system Back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The field outputs are fed by retrievedProfileInfo, so they are subscribed before the
        // load that feeds it.
        bindText(viewModel.outputs.accountFirstName(), accountFirstName);
        bindText(viewModel.outputs.accountLastName(), accountLastName);
        bindText(viewModel.outputs.accountEmail(), accountEmail);
        bindText(viewModel.outputs.accountPhone(), accountMobileNumber);
        bindText(viewModel.outputs.accountWebsiteUrl(), accountWebsiteUrl);
        bindText(viewModel.outputs.accountPersonalLink(), accountPersonalLink);
        bindText(viewModel.outputs.officeName(), officeName);
        bindText(viewModel.outputs.officePhone(), officePhone);
        bindText(viewModel.outputs.officeAddress(), officeAddress);
        bindText(viewModel.outputs.officeCity(), officeCity);
        bindText(viewModel.outputs.officeState(), officeState);
        bindText(viewModel.outputs.officeZip(), officeZip);
        bindText(viewModel.outputs.officeCountry(), officeCountry);

        // Glide shows ic_profile_place_holder in the image view until the image at url has loaded.
        disposables.add(viewModel.outputs.profileImageUrl().subscribe(url ->
                Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_profile_place_holder)).into(profileImage)));
        disposables.add(viewModel.outputs.profileBitmap().subscribe(profileImage::setImageBitmap));
        disposables.add(viewModel.outputs.textFieldIsEnabled().subscribe(this::setEditable));
        // A disabled Done button is also drawn at 40% opacity (alpha 0.4), and back at full
        // opacity (1.0) when enabled.
        disposables.add(viewModel.outputs.enableDoneButton().subscribe(enabled -> {
            doneButton.setEnabled(enabled);
            doneButton.setAlpha(enabled ? 1.0f : 0.4f);
        }));
        // These outputs emit true when the value is valid, so true hides the error label (GONE)
        // and false shows it.
        disposables.add(viewModel.outputs.firstNameErrorInvisible().subscribe(ok -> requiredFirstName.setVisibility(ok ? View.GONE : View.VISIBLE)));
        disposables.add(viewModel.outputs.lastNameErrorInvisible().subscribe(ok -> requiredLastName.setVisibility(ok ? View.GONE : View.VISIBLE)));
        disposables.add(viewModel.outputs.emailErrorInvisible().subscribe(ok -> validEmail.setVisibility(ok ? View.GONE : View.VISIBLE)));
        // The emitted country index reaches CountriesActivity as the CountryIndex extra; the pick
        // comes back under COUNTRY_REQUEST in onActivityResult.
        disposables.add(viewModel.outputs.countryIndexFromCountryTextViewTap().subscribe(country ->
                startActivityForResult(new Intent(this, CountriesActivity.class).putExtra("CountryIndex", country), COUNTRY_REQUEST)));
        // Answers a back press: true means there are unsaved edits, so the user is asked; false
        // leaves at once.
        disposables.add(viewModel.outputs.discardChanges().subscribe(unsaved -> {
            if (unsaved) {
                showUnsavedChangesDialog();
            } else {
                finish();
            }
        }));
        // The saved details become what later edits are compared with, as the loaded ones were.
        disposables.add(viewModel.outputs.updateProfileInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(details -> {
            ToastHelper.makeToast(this, getString(R.string.profile_saved));
            showDetails(details);
        }));
        // Two indicator streams drive the same dialog, moved to the main thread because dialogs
        // may only be touched there; a false from either one hides it.
        disposables.add(viewModel.outputs.activityIndicator().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showProgress));
        disposables.add(viewModel.outputs.getLoadingIndicator().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showProgress));
        // Each save-failure stream here hides the progress dialog itself before it shows its
        // toast.
        disposables.add(viewModel.outputs.updateExceptionThrown().observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            showProgress(false);
            ToastHelper.handleGenericException(this, t, getString(R.string.profile_save_failed));
        }));
        // A load failure only shows a toast; profileLoaded stays false, so Back then leaves
        // without the unsaved-changes check.
        disposables.add(viewModel.outputs.retrieveExceptionThrown().observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> ToastHelper.handleGenericException(this, t, getString(R.string.profile_failed_msg))));
        disposables.add(viewModel.outputs.genericError().observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
            showProgress(false);
            ToastHelper.makeToast(this, getString(R.string.profile_save_failed));
        }));
        disposables.add(viewModel.outputs.serverError().observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            showProgress(false);
            ToastHelper.makeToast(this, message);
        }));

        // Subscribed last; the second argument takes load errors so they are not left without a
        // handler in RxJava.
        disposables.add(viewModel.outputs.profileInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showDetails, Throwable::printStackTrace));
    }

    /**
     * Shared by the first load and by each successful save: it caches the details with
     * StorageHelper, opens Back to the unsaved-changes check, and feeds retrievedProfileInfo,
     * which refills the fields.
     */
    private void showDetails(AccountDetails details) {
        StorageHelper.getInstance().saveAccountDetails(this, details);
        profileLoaded = true;
        viewModel.inputs.retrievedProfileInfo(details);
    }

    /**
     * Each call adds one subscription that writes every emitted string into the view.
     */
    private void bindText(Observable<String> text, TextView view) {
        disposables.add(text.subscribe(view::setText));
    }

    /**
     * Turns all 13 fields on or off together; the photo button and Done show only while editing
     * and Edit only while not, so Edit and Done are never visible at the same time.
     */
    private void setEditable(boolean editable) {
        for (TextView field : new TextView[]{accountFirstName, accountLastName, accountEmail, accountMobileNumber,
                accountWebsiteUrl, accountPersonalLink, officeName, officePhone, officeAddress, officeCity,
                officeState, officeZip, officeCountry}) {
            field.setEnabled(editable);
        }
        changeProfileButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        editButton.setVisibility(editable ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes any open dialog before acting, so a repeated true replaces the dialog rather than
     * stacking a second one, and false just closes it.
     */
    private void showProgress(boolean show) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (show) {
            progressDialog = AlertProgressBar.getDialog(this, getString(R.string.account_loading_msg));
            progressDialog.show();
        }
    }

    /**
     * Save goes down the same path as the Done button; Discard leaves without saving.
     */
    private void showUnsavedChangesDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.profile_unsaved_changes)
                .setPositiveButton(R.string.account_save_btn, (dialog, which) -> {
                    // Set before the tap is fed in, so it is already true when the view model
                    // handles that save.
                    viewModel.exitWhenDone = true;
                    viewModel.inputs.doneButtonTapped();
                })
                .setNegativeButton(R.string.discard_changes_btn, (dialog, which) -> finish())
                .show();
    }

    @Override
    public void onBackPressed() {
        // Until the profile has loaded there is nothing that could be lost.
        if (profileLoaded) {
            // The view model answers through discardChanges, which was subscribed in onCreate.
            viewModel.inputs.backButtonTapped();
        } else {
            super.onBackPressed();
        }
    }

    void editButtonTapped() {
        viewModel.inputs.editButtonTapped();
    }

    void doneButtonTapped() {
        UtilHelper.hideSoftKeyboard(this);
        viewModel.inputs.doneButtonTapped();
    }

    void officeCountryTextViewTapped() {
        viewModel.inputs.officeCountryTextViewTapped();
    }

    void changeProfileButtonTapped() {
        // The view model hears of the tap before the chooser opens.
        viewModel.inputs.changeProfilePictureButtonTapped();
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_profile_photo)
                .setItems(new CharSequence[]{getString(R.string.account_take_photo), getString(R.string.account_choose_from_gallery)}, (dialog, which) -> {
                    // Option 0 takes a photo and any other index opens the gallery, each through
                    // the handler inherited from GenericPhotoActivity, called with a null view.
                    if (which == 0) {
                        takePhotoOnClick(null);
                    } else {
                        pickFromGalleryOnClick(null);
                    }
                })
                .show();
    }

    /**
     * This handler and the ones below each turn the CharSequence into a String and pass it to the
     * matching view model input.
     */
    void accountFirstNameTextChanged(CharSequence text) {
        viewModel.inputs.accountFirstNameTextChanged(text.toString());
    }

    void accountLastNameTextChanged(CharSequence text) {
        viewModel.inputs.accountLastNameTextChanged(text.toString());
    }

    void accountEmailTextChanged(CharSequence text) {
        viewModel.inputs.accountEmailTextChanged(text.toString());
    }

    void accountPhoneTextChanged(CharSequence text) {
        viewModel.inputs.accountPhoneTextChanged(text.toString());
    }

    void accountWebsiteUrlTextChanged(CharSequence text) {
        viewModel.inputs.accountWebsiteUrlTextChanged(text.toString());
    }

    void accountPersonalLinkTextChanged(CharSequence text) {
        viewModel.inputs.accountPersonalLinkTextChanged(text.toString());
    }

    void officeNameTextChanged(CharSequence text) {
        viewModel.inputs.officeNameTextChanged(text.toString());
    }

    void officePhoneTextChanged(CharSequence text) {
        viewModel.inputs.officePhoneTextChanged(text.toString());
    }

    void officeAddressTextChanged(CharSequence text) {
        viewModel.inputs.officeAddressTextChanged(text.toString());
    }

    void officeCityTextChanged(CharSequence text) {
        viewModel.inputs.officeCityTextChanged(text.toString());
    }

    void officeStateTextChanged(CharSequence text) {
        viewModel.inputs.officeStateTextChanged(text.toString());
    }

    void officeZipTextChanged(CharSequence text) {
        viewModel.inputs.officeZipTextChanged(text.toString());
    }

    void officeCountryTextChanged(CharSequence text) {
        viewModel.inputs.officeCountryTextChanged(text.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns before any branch, so nothing reaches the view
        // model.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery and country results need data for the Uri or the name; the camera branch does
        // not, as its photo is read from mCurrentPhotoPath.
        if (requestCode == PICK_FROM_GALLERY_REQUEST && data != null) {
            // The source is set before the Uri input, so it is already in place when the new Uri
            // arrives.
            viewModel.profilePictureSource(Enums.ImageSource.Gallery);
            viewModel.inputs.profileSourceUriChanged(data.getData());
        } else if (requestCode == TAKE_PHOTO_REQUEST) {
            viewModel.profilePictureSource(Enums.ImageSource.Camera);
            viewModel.inputs.profileSourceUriChanged(Uri.fromFile(new File(mCurrentPhotoPath)));
        } else if (requestCode == COUNTRY_REQUEST && data != null) {
            viewModel.inputs.selectedOfficeCountry(data.getStringExtra("CountryName"));
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog first keeps it from outliving the activity's window; clearing the
        // disposables stops further output from reaching this destroyed activity.
        showProgress(false);
        disposables.clear();
        super.onDestroy();
    }
}
