/*
 * Connects a MyProfileActivity to the views of its profile layout and sends their clicks and text
 * edits to the activity's handler methods. The constructor looks up each view by resource id under
 * a root view and stores it in a typed field of the activity. For views that have handlers, it
 * also attaches a debounced click listener or a TextWatcher and keeps its own reference to that
 * view and listener. unbind uses those kept references to detach the same listeners, clears the
 * activity's fields and marks the binding as spent, so a second unbind throws.
 */
package com.evneno.reblasts.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.R;

/**
 * Each listened-to view gets a View field here, and each edit field also gets a TextWatcher field.
 * removeTextChangedListener only removes the exact instance that was added, and unbind nulls the
 * activity's fields before it detaches anything, so these private copies are the only way left to
 * reach the views and listeners.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private MyProfileActivity target;

  /**
   * Raw view behind target.editButton, kept so unbind can clear its click listener after the
   * activity field has been nulled.
   */
  private View editButtonView;

  private View doneButtonView;

  private View accountFirstNameView;

  /**
   * The same watcher instance is passed to removeTextChangedListener in unbind. A new TextWatcher
   * there would not match and would stay attached.
   */
  private TextWatcher accountFirstNameTextWatcher;

  private View accountLastNameView;

  private TextWatcher accountLastNameTextWatcher;

  private View accountEmailView;

  private TextWatcher accountEmailTextWatcher;

  private View accountMobileNumberView;

  private TextWatcher accountMobileNumberTextWatcher;

  private View accountWebsiteUrlView;

  private TextWatcher accountWebsiteUrlTextWatcher;

  private View accountPersonalLinkView;

  private TextWatcher accountPersonalLinkTextWatcher;

  private View officeNameView;

  private TextWatcher officeNameTextWatcher;

  private View officePhoneView;

  private TextWatcher officePhoneTextWatcher;

  private View officeAddressView;

  private TextWatcher officeAddressTextWatcher;

  private View officeCityView;

  private TextWatcher officeCityTextWatcher;

  private View officeStateView;

  private TextWatcher officeStateTextWatcher;

  private View officeZipView;

  private TextWatcher officeZipTextWatcher;

  private View officeCountryView;

  private TextWatcher officeCountryTextWatcher;

  /**
   * Raw view behind target.changeProfileButton, used only by unbind to clear its click listener.
   */
  private View changeProfileButtonView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // Views with no handler are found and cast in one call. The quoted description names the field
    // in the error raised when the id is missing or the view has the wrong type.
    target.scrollProfile = Utils.findRequiredViewAsType(source, R.id.scroll_profile, "field 'scrollProfile'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.myProfileToolbar, "field 'toolbar'", Toolbar.class);
    // Views with handlers are looked up as plain View first. That lets the same object both be
    // cast into the activity field and be stored here for unbind.
    view = Utils.findRequiredView(source, R.id.myProfile_toolBar_edit, "field 'editButton' and method 'editButtonTapped'");
    target.editButton = Utils.castView(view, R.id.myProfile_toolBar_edit, "field 'editButton'", TextView.class);
    editButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables on the main thread,
    // so a quick double tap calls editButtonTapped only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editButtonTapped();
      }
    });
    // Same pattern as the edit button: cast into the field, keep the raw view, attach a debounced
    // click handler.
    view = Utils.findRequiredView(source, R.id.myProfile_toolbar_done, "field 'doneButton' and method 'doneButtonTapped'");
    target.doneButton = Utils.castView(view, R.id.myProfile_toolbar_done, "field 'doneButton'", TextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doneButtonTapped();
      }
    });
    // The profile image has no handler, so no raw view is kept and unbind only nulls the field.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.myProfileImageView, "field 'profileImage'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.account_first_name, "field 'accountFirstName' and method 'accountFirstNameTextChanged'");
    target.accountFirstName = Utils.castView(view, R.id.account_first_name, "field 'accountFirstName'", EditText.class);
    accountFirstNameView = view;
    // Only onTextChanged forwards anything, passing the field's whole current text; the other two
    // callbacks do nothing. TextView also fires this for text set in code, so filling the field
    // programmatically reaches accountFirstNameTextChanged as well.
    accountFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountFirstNameTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountFirstNameTextWatcher);
    // Same watcher arrangement as the first name, forwarding to accountLastNameTextChanged.
    view = Utils.findRequiredView(source, R.id.account_last_name, "field 'accountLastName' and method 'accountLastNameTextChanged'");
    target.accountLastName = Utils.castView(view, R.id.account_last_name, "field 'accountLastName'", EditText.class);
    accountLastNameView = view;
    accountLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountLastNameTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountLastNameTextWatcher);
    // Email edits reach accountEmailTextChanged, which is the activity's route for any email
    // checks.
    view = Utils.findRequiredView(source, R.id.account_email, "field 'accountEmail' and method 'accountEmailTextChanged'");
    target.accountEmail = Utils.castView(view, R.id.account_email, "field 'accountEmail'", EditText.class);
    accountEmailView = view;
    accountEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountEmailTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountEmailTextWatcher);
    // The handler for this field is accountPhoneTextChanged, not a name matching
    // accountMobileNumber. Renaming either side must keep this call in step.
    view = Utils.findRequiredView(source, R.id.account_mobile_number, "field 'accountMobileNumber' and method 'accountPhoneTextChanged'");
    target.accountMobileNumber = Utils.castView(view, R.id.account_mobile_number, "field 'accountMobileNumber'", EditText.class);
    accountMobileNumberView = view;
    accountMobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountPhoneTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountMobileNumberTextWatcher);
    // Same watcher arrangement, forwarding website text to accountWebsiteUrlTextChanged.
    view = Utils.findRequiredView(source, R.id.account_website_url, "field 'accountWebsiteUrl' and method 'accountWebsiteUrlTextChanged'");
    target.accountWebsiteUrl = Utils.castView(view, R.id.account_website_url, "field 'accountWebsiteUrl'", EditText.class);
    accountWebsiteUrlView = view;
    accountWebsiteUrlTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountWebsiteUrlTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountWebsiteUrlTextWatcher);
    // The layout id and the field name differ here. Both strings must follow the layout if the id
    // changes.
    view = Utils.findRequiredView(source, R.id.account_personal_evneno_link, "field 'accountPersonalLink' and method 'accountPersonalLinkTextChanged'");
    target.accountPersonalLink = Utils.castView(view, R.id.account_personal_evneno_link, "field 'accountPersonalLink'", EditText.class);
    accountPersonalLinkView = view;
    accountPersonalLinkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountPersonalLinkTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(accountPersonalLinkTextWatcher);
    // The office fields repeat the same per-field pattern: cast to EditText, keep the raw view,
    // attach a forwarding watcher.
    view = Utils.findRequiredView(source, R.id.office_name, "field 'officeName' and method 'officeNameTextChanged'");
    target.officeName = Utils.castView(view, R.id.office_name, "field 'officeName'", EditText.class);
    officeNameView = view;
    officeNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeNameTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.office_phone, "field 'officePhone' and method 'officePhoneTextChanged'");
    target.officePhone = Utils.castView(view, R.id.office_phone, "field 'officePhone'", EditText.class);
    officePhoneView = view;
    officePhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officePhoneTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officePhoneTextWatcher);
    // Address edits forward to officeAddressTextChanged with the full current text on every
    // change.
    view = Utils.findRequiredView(source, R.id.office_address, "field 'officeAddress' and method 'officeAddressTextChanged'");
    target.officeAddress = Utils.castView(view, R.id.office_address, "field 'officeAddress'", EditText.class);
    officeAddressView = view;
    officeAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeAddressTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.office_city, "field 'officeCity' and method 'officeCityTextChanged'");
    target.officeCity = Utils.castView(view, R.id.office_city, "field 'officeCity'", EditText.class);
    officeCityView = view;
    officeCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeCityTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeCityTextWatcher);
    view = Utils.findRequiredView(source, R.id.office_state, "field 'officeState' and method 'officeStateTextChanged'");
    target.officeState = Utils.castView(view, R.id.office_state, "field 'officeState'", EditText.class);
    officeStateView = view;
    officeStateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeStateTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeStateTextWatcher);
    // Zip edits forward to officeZipTextChanged. No filtering happens here, so any input checks
    // belong to the handler.
    view = Utils.findRequiredView(source, R.id.office_zip, "field 'officeZip' and method 'officeZipTextChanged'");
    target.officeZip = Utils.castView(view, R.id.office_zip, "field 'officeZip'", EditText.class);
    officeZipView = view;
    officeZipTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeZipTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeZipTextWatcher);
    // The country field is cast to TextView rather than EditText, and it is the only view that
    // gets both a click handler and a text watcher.
    view = Utils.findRequiredView(source, R.id.office_country, "field 'officeCountry', method 'officeCountryTextViewTapped', and method 'officeCountryTextChanged'");
    target.officeCountry = Utils.castView(view, R.id.office_country, "field 'officeCountry'", TextView.class);
    officeCountryView = view;
    // A tap on the country field calls officeCountryTextViewTapped through the shared debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.officeCountryTextViewTapped();
      }
    });
    // Text changes on the country view, including ones made in code, reach
    // officeCountryTextChanged through this watcher.
    officeCountryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.officeCountryTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(officeCountryTextWatcher);
    // These three labels have no handlers, so only their fields are set and later nulled.
    target.requiredFirstName = Utils.findRequiredViewAsType(source, R.id.required_account_first_name, "field 'requiredFirstName'", TextView.class);
    target.requiredLastName = Utils.findRequiredViewAsType(source, R.id.required_account_last_name, "field 'requiredLastName'", TextView.class);
    target.validEmail = Utils.findRequiredViewAsType(source, R.id.valid_account_email, "field 'validEmail'", TextView.class);
    // The field name changeProfileButton does not match the id changeProfilePictureButton. Both
    // appear in the lookup and in its error text.
    view = Utils.findRequiredView(source, R.id.changeProfilePictureButton, "field 'changeProfileButton' and method 'changeProfileButtonTapped'");
    target.changeProfileButton = Utils.castView(view, R.id.changeProfilePictureButton, "field 'changeProfileButton'", TextView.class);
    changeProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeProfileButtonTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    MyProfileActivity target = this.target;
    // A second unbind, or one after a failed clear, stops here rather than nulling listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call throws, even if the steps below fail
    // partway.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views. Any activity code
    // that runs after unbind must handle these fields being null.
    target.scrollProfile = null;
    target.toolbar = null;
    target.editButton = null;
    target.doneButton = null;
    target.profileImage = null;
    target.accountFirstName = null;
    target.accountLastName = null;
    target.accountEmail = null;
    target.accountMobileNumber = null;
    target.accountWebsiteUrl = null;
    target.accountPersonalLink = null;
    target.officeName = null;
    target.officePhone = null;
    target.officeAddress = null;
    target.officeCity = null;
    target.officeState = null;
    target.officeZip = null;
    target.officeCountry = null;
    target.requiredFirstName = null;
    target.requiredLastName = null;
    target.validEmail = null;
    target.changeProfileButton = null;

    // Click listeners are cleared through the kept raw views, because target.editButton and the
    // other fields are already null by this point.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    ((TextView) accountFirstNameView).removeTextChangedListener(accountFirstNameTextWatcher);
    // Each watcher is nulled only after it has been removed, since removal needs the original
    // instance.
    accountFirstNameTextWatcher = null;
    accountFirstNameView = null;
    ((TextView) accountLastNameView).removeTextChangedListener(accountLastNameTextWatcher);
    accountLastNameTextWatcher = null;
    // The same remove-then-null order applies to each edit field below.
    accountLastNameView = null;
    ((TextView) accountEmailView).removeTextChangedListener(accountEmailTextWatcher);
    accountEmailTextWatcher = null;
    accountEmailView = null;
    ((TextView) accountMobileNumberView).removeTextChangedListener(accountMobileNumberTextWatcher);
    accountMobileNumberTextWatcher = null;
    // The mobile number watcher is removed from its view; clearing it releases its hold on the
    // activity's accountPhoneTextChanged.
    accountMobileNumberView = null;
    ((TextView) accountWebsiteUrlView).removeTextChangedListener(accountWebsiteUrlTextWatcher);
    accountWebsiteUrlTextWatcher = null;
    accountWebsiteUrlView = null;
    ((TextView) accountPersonalLinkView).removeTextChangedListener(accountPersonalLinkTextWatcher);
    accountPersonalLinkTextWatcher = null;
    accountPersonalLinkView = null;
    ((TextView) officeNameView).removeTextChangedListener(officeNameTextWatcher);
    officeNameTextWatcher = null;
    // The office name watcher is removed the same way, then its view reference is dropped.
    officeNameView = null;
    ((TextView) officePhoneView).removeTextChangedListener(officePhoneTextWatcher);
    officePhoneTextWatcher = null;
    officePhoneView = null;
    ((TextView) officeAddressView).removeTextChangedListener(officeAddressTextWatcher);
    officeAddressTextWatcher = null;
    officeAddressView = null;
    ((TextView) officeCityView).removeTextChangedListener(officeCityTextWatcher);
    officeCityTextWatcher = null;
    officeCityView = null;
    ((TextView) officeStateView).removeTextChangedListener(officeStateTextWatcher);
    officeStateTextWatcher = null;
    officeStateView = null;
    ((TextView) officeZipView).removeTextChangedListener(officeZipTextWatcher);
    officeZipTextWatcher = null;
    officeZipView = null;
    // The country view has both kinds of listener, so both are detached before its reference is
    // dropped.
    officeCountryView.setOnClickListener(null);
    ((TextView) officeCountryView).removeTextChangedListener(officeCountryTextWatcher);
    officeCountryTextWatcher = null;
    officeCountryView = null;
    // Clearing the last click listener leaves no listener from this binding on any view.
    changeProfileButtonView.setOnClickListener(null);
    changeProfileButtonView = null;
  }
}
