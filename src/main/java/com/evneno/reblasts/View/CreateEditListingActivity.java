/*
 * Drives one form screen for creating or editing a real-estate listing. It builds a set of option
 * rows and shows or hides them per login type from ConfigurationManager. unpackListing fills the
 * rows from an UploadListing, and packageUploadListing reads them back into a new UploadListing
 * that is validated and posted as JSON. Selection rows open ListingSubmenuActivity or
 * CountriesActivity, and the picked option comes back through onActivityResult, keyed by the
 * request-code constants. setupUI and configureListingScreen must run before unpackListing, which
 * fills only visible rows, while a BAREIS login skips the form and only offers to continue in a
 * web browser.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.MyListingApi;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.Model.POJO.Neighborhood;
import com.evneno.reblasts.Model.POJO.NeighborhoodType;
import com.evneno.reblasts.Model.POJO.PropertyType;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.ServiceResults;
import com.evneno.reblasts.Model.POJO.UploadListing;
import com.evneno.reblasts.Model.POJO.UploadListingServiceResult;
import com.evneno.reblasts.R;
import com.evneno.reblasts.EVNENOApplication;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the whole form state in the row wrapper objects plus existingUploadListing. isEdit,
 * loginType and premarketAvailable are fixed in onCreate and steer which options, rows and checks
 * the later methods allow.
 */
@Instrumented
public class CreateEditListingActivity extends LocationBaseActivity implements OptionsSelectionCallback, LocationBasedListener {
  /**
   * Bundle key under which onSaveInstanceState stores the packaged listing. onCreate checks it to
   * decide whether to build a fresh listing, and onRestoreInstanceState unpacks it back into the
   * rows.
   */
  public static final String SAVE_INSTANCE_UPLOAD_LISTING = "saved_instance_upload_listing";

  //View
  private ScrollView createScrollContainer;

  /**
   * Section-to-rows map from the current configuration for this login type. A section missing from
   * the map hides its title and every row in it, and unpackListing reuses the ListingStatus entry
   * when listingStatusRows is still null.
   */
  private HashMap<Enums.ListingCreationSection, List<Enums.ListingCreationRow>> screenConfigMap;

  /**
   * Each Option wrapper holds a row view with its title and input. Later code reads choices
   * through getSelectedOption and decides what to fill or package from the view's visibility or
   * the wrapper's isEnabled flag.
   */
  private OptionSelection marketStatusEvnenoSelection;
  private OptionSelection expiryDateEvnenoSelection;
  private OptionInput mlsIdEvnenoInput;
  private OptionSelection listingStatusSelection;
  private OptionSelection propTransSelection;
  private OptionSelection propTypeSelection;
  private OptionInput priceInput;
  private OptionInput priceSuffixInput;
  private OptionSelection currencySelection;
  private OptionSelection compUnitSelection;
  private OptionSelection compTypeSelection;
  private OptionInput compAmountInput;
  private OptionInput addressInput;
  private OptionInput cityInput;
  private OptionSelection citySelection;
  private OptionInput stateInput;
  private OptionInput zipCodeInput;
  private OptionInput neighborHoodInput;
  private OptionInput suiteInput;
  private OptionSelection countrySelection;
  private OptionInput bedroomsInput;
  private OptionText listingStatusTitleView;
  private OptionSelection marketStatusSelection;
  private OptionCheckbox isHiddenAddressCheckbox;
  private OptionInput mlsIdInput;
  //MLSUrl Options
  private OptionInput mlsUrlInput;

  /**
   * Input whose text is stored in MLSUrl, not MLSListingId, when the MLSUrlId row is configured.
   * Validation of that row therefore checks MLSUrl, and unpacking shows MLSUrl in it.
   */
  private OptionInput mlsUrlIdInput;
  private OptionInput yearBuilt;
  /**
   * Selection holding the projected date. Its title is the formatted date shown to the user, and
   * its value is the UTC string that packaging writes to ExpirationDate for premarket listings.
   */
  private OptionSelection projectedActiveDate;

  private OptionInput bathroomsInput;
  private OptionInput sizeInput;
  private OptionSelection unitSelection;
  private OptionInput videoInput;
  private OptionSelection shouldPushSelection;
  private OptionInput streetNumberInput;
  private OptionInput streetNameInput;
  private OptionSelection suffixSelection;
  private OptionSelection directionSelection;

  private OptionSelection customCountySelection;
  private OptionInput apnInput;

  private EditText descriptionEditText;

  private OptionSelection neighborhoodSelection;
  private OptionSelection countySelection;

  private OptionText propTitleTextView;
  private OptionText priceTitleView;
  private OptionText compensationTitleView;
  private View locationTitleView;
  private OptionText detailTitleView;
  private OptionText unitTitleView;

  private OptionText videoTitleView;
  private OptionText additionalDescriptionTextView;

  private OptionText descriptionTitleView;
  private TextView pushDescriptionTextView;
  private OptionText pushTitleView;

  private View saveListingButton;
  /**
   * Set while a save request is in flight and cleared in both callbacks. handleSaveClick ignores
   * taps while it is true, so the bottom button and the menu action cannot post twice.
   */
  private Boolean isCreationInProgress = false;
  private Boolean isEdit = false;
  /**
   * Baseline listing: the new default on creation, the server copy once retrieveUploadListing
   * succeeds, or that copy plus the office location from fillAndApplyLocation. onBackPressed and
   * attemptCreateListing compare the packaged form against it, and the option builders read its
   * status, market status and dates when editing.
   */
  private UploadListing existingUploadListing;
  private Enums.LoginType loginType = Enums.LoginType.GENERAL;
  /**
   * True when the login type supports premarket. New listings then start as PreMarket, and the MLS
   * listing-status menu can offer the temporarily withdrawn entry when editing.
   */
  private Boolean premarketAvailable = false;

  /**
   * Request codes for startActivityForResult. Every value from 9 through 25 in both groups is used
   * once, so onActivityResult can route each returned option to the right row.
   */
  public static final int CURRENCY_RESULT_CODE = 13;
  public static final int COUNTRIES_RESULT_CODE = 14;
  public static final int UNITS_RESULT_CODE = 15;
  public static final int CURRENCY_OR_PERCENTAGE_RESULT_CODE = 16;
  public static final int NEIGHBORHOOD_RESULT_CODE = 17;
  public static final int COUNTY_RESULT_CODE = 18;
  public static final int CITY_RESULT_CODE = 19;
  public static final int MARKET_STATUS_RESULT_CODE = 20;
  public static final int COMPENSATION_TYPE_RESULT_CODE = 21;
  public static final int SHOULD_PUSH_RESULT_CODE = 22;
  public static final int DIRECTIONS_RESULT_CODE = 23;
  public static final int SUFFIX_RESULT_CODE = 24;
  public static final int CUSTOM_COUNTY_CODE = 25;

  public static final int MARKET_STATUS_EVNENO_RESULT_CODE = 9;
  public static final int PROPERTY_STATUS_RESULT_CODE = 10;
  public static final int PROPERTY_TRANSACTION_TYPE_RESULT_CODE = 11;
  public static final int PROPERTY_TYPES_RESULT_CODE = 12;

  private int ctaColor;
  /**
   * Title of the compensation unit option whose value is the empty string. packageUploadListing
   * maps that empty value to a null CompensationCurrencyId, and unpackListing selects this option
   * when no currency matches.
   */
  private static final String COMPENSATION_PERCENT_UNIT_NAME = "Percentage";
  /**
   * Listing-status value that is not a ListingStatuses entry. Packaging turns it into Status
   * Active with IsActive false on an edit, and unpacking shows an inactive Active listing under
   * this value.
   */
  private static String TEMP_WITHDRAWN_VALUE = "temp_withdrawn";


  /**
   * Property type values that force TransactionType to Lease in packageUploadListing, which
   * applies them after the transaction type selection has been read.
   */
  public static final String LEASE_PROPERTY_TYPE_VALUE = "668";
  public static final String LEASE_RENTAL_TYPE_VALUE = "627";
  public static final String COMMERCIAL_INDUSTRIAL_FOR_LEASE_TYPE_VALUE = "631";

  /**
   * Copies of listing fields that no row edits. cacheHiddenProperties captures them during
   * unpacking and uncacheHiddenProperties writes them back during packaging, so a save keeps them.
   * MLSUrl, MarketStatus_2 and HideAddress are cached only when their row is hidden.
   */
  private Boolean CanPushToMLS;
  private Boolean MLSPushSuccess;
  private UUID MLSGroupId;
  private String MLSListingLink;
  private Integer MLSPremarketIntervalHours;
  private String MLSUrl;
  private Enums.MarketStatus MarketStatus_2;

  private Integer MLSGroupType;
  private String HideAddress;
  /**
   * Dialog built by openNonEditableDialog, held in a field so its own OK handler can dismiss it.
   */
  private AlertDialog errorPreMarketDialog = null;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_listing);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setTitle(" ");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The intent extra "editOrCreate" selects edit mode, and an "editListing" parcel supplies the
    // listing id to load. If an editListing is passed while editOrCreate is false, nothing is
    // loaded and no baseline is created.
    isEdit = getIntent().getBooleanExtra("editOrCreate", false);
    Listing editListing = null;
    if(getIntent().hasExtra("editListing")){
      editListing = getIntent().getParcelableExtra("editListing");
    }
    // Account details are read before the BAREIS check because openBareisListingDialog builds the
    // web URL from their Domain.
    accountDetails = StorageHelper.getInstance().getAccountDetails(this);

    // ctaColor colors the asterisks that setupUI appends to the titles of required rows.
    ctaColor = getResources().getColor(R.color.cta_color_primary);
    createScrollContainer = (ScrollView) findViewById(R.id.create_listing_scroll);
    loginType = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance().getCurrentSignInTypePreference(this));
    // loginType may be null here; that case leaves premarketAvailable false.
    premarketAvailable = loginType != null && Enums.LoginType.isPremarketTypeAvailable(loginType);

    if(loginType == Enums.LoginType.BAREIS) {
      // Offer to continue creating or editing the listing in the web browser
      openBareisListingDialog(editListing);
      return;
    }

    getSupportActionBar().setTitle(R.string.edit_listing);
    // Options data must exist before setupUI and unpackListing, which read property types,
    // currencies, market statuses and the other maps from it.
    optionsData = OptionsData.getInstance(loginType);
    saveListingButton = findViewById(R.id.save_listing_btn);
    saveListingButton.setOnClickListener(v -> handleSaveClick());
    // setupUI builds every row and ends with configureListingScreen, so the visibility checks
    // inside unpackListing below see the configured layout.
    setupUI();

    // A fresh or loaded listing is set up only when no saved parcel exists. Otherwise
    // onRestoreInstanceState refills the rows from the saved state after this method returns.
    if (savedInstanceState == null || savedInstanceState.getParcelable(SAVE_INSTANCE_UPLOAD_LISTING) == null) {
      if (editListing == null) {
        existingUploadListing = new UploadListing();
        if(premarketAvailable) {
          // Premarket-capable logins start new listings as PreMarket, which unpackListing then
          // shows in whichever market status row is visible.
          existingUploadListing.MarketStatus_2 = Enums.MarketStatus.PreMarket;
        }
        // MLS login types get per-board defaults for state, country and property type before the
        // first unpack.
        if(Enums.LoginType.isLoginTypeMLS(loginType)) {
          setUploadListingsToDefault(loginType, existingUploadListing);
        }
        if(existingUploadListing.CanPushToMLS != null && existingUploadListing.CanPushToMLS){
          existingUploadListing.DoPushToMLS = UploadListing.FALSE_STRING;
        }
        // The DoPushToMLS value left on the new listing is the configuration default for the login
        // type, whatever the steps above set.
        existingUploadListing.DoPushToMLS =  Configuration.defaultPushToMLSOnCreation(loginType) ? UploadListing.TRUE_STRING : UploadListing.FALSE_STRING;
        unpackListing(existingUploadListing);
        // Non-MLS logins prefill country, currency, city and state from the office in the account
        // details, which also updates the baseline.
        if(!Enums.LoginType.isLoginTypeMLS(loginType)) {
          populateLocationWithCurrent();
        }
        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedCreateListing, null);
      }else {
        // Edit mode loads the listing asynchronously, so the rows stay blank until the callback in
        // retrieveUploadListing unpacks the server copy.
        if(isEdit) {
          MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedEditListing, null);
          retrieveUploadListing(editListing.ListingId);
        }
      }
    }
    isCreationInProgress = false;
    // Registers this activity for the location callbacks, locationFound and addressesFound, which
    // serve the location button.
    setLocationBasedListener(this);
  }

  /**
   * Hides the form and shows a dialog that cannot be cancelled and whose buttons both finish the
   * activity: Go back only closes, Open web first opens a browser. The URL is the listing's edit
   * URL when editing with both a listing and account details, otherwise the create URL; without
   * account details the domain falls back to an empty string.
   */
  private void openBareisListingDialog(Listing editListing) {
    createScrollContainer.setVisibility(View.GONE);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.bareis_create_listing_dailog_title);
    builder.setMessage(R.string.bareis_create_listing_dailog_message);
    builder.setNegativeButton(R.string.go_back_button_text, (dialogInterface, i) -> {
      dialogInterface.dismiss();
      finish();
    });
    builder.setPositiveButton(R.string.open_web_button_text, (dialogInterface, i) -> {
      dialogInterface.dismiss();
      String listingUrl = isEdit && editListing != null && accountDetails != null ? UtilHelper.constructListingUrl(editListing.ListingId + "", accountDetails.Domain + "") : UtilHelper.getCreateListingUrl(accountDetails != null ? accountDetails.Domain + "" : "");
      UtilHelper.openWebBrowser(this, listingUrl);
      finish();
    });
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Fills board-specific defaults on a new listing by login type. MIAMI, SFAR and RIAR also preset
   * DoPushToMLS to true, SFAR presets the city, and any other type gets only a default property
   * type. The property type codes must exist in the filtered property type options, or
   * unpackListing leaves that row unselected.
   */
  private void setUploadListingsToDefault(Enums.LoginType inLoginType, UploadListing uploadListing) {
    switch (inLoginType) {
      case SDAR:
        uploadListing.State = "CA";
        uploadListing.CountryId = Integer.toString(Countries.COUNTRY_ID_USA);
        uploadListing.PropertyType = "607";
        break;
      case MIAMI:
        uploadListing.State = "FL";
        uploadListing.CountryId = Integer.toString(Countries.COUNTRY_ID_USA);
        uploadListing.PropertyType = "617";
        uploadListing.DoPushToMLS = UploadListing.TRUE_STRING;
        break;
      case SFAR:
        uploadListing.City = "San Francisco";
        uploadListing.State = "CA";
        uploadListing.CountryId = Integer.toString(Countries.COUNTRY_ID_USA);
        uploadListing.PropertyType = "38";
        uploadListing.DoPushToMLS = UploadListing.TRUE_STRING;
        break;
      case RIAR:
        uploadListing.State = "RI";
        uploadListing.CountryId = Integer.toString(Countries.COUNTRY_ID_USA);
        uploadListing.PropertyType = "664";
        uploadListing.DoPushToMLS = UploadListing.TRUE_STRING;
        break;
      case BRIDGE:
      case BAYEAST:
      case CCAR:
        uploadListing.State = "CA";
        uploadListing.CountryId = Integer.toString(Countries.COUNTRY_ID_USA);
        uploadListing.PropertyType = "623";
        break;
      default:
        uploadListing.PropertyType = "38";
        break;
    }
  }

  /**
   * Loads the listing to edit. The progress dialog is dismissed on both paths. A network failure
   * or a listing that cannot be unpacked shows a toast; an unsuccessful response or empty body
   * leaves the form as it is.
   */
  private void retrieveUploadListing(int listingID){
    MyListingApi listingApi = ApiBuilder.getInstance(this).getMyListingApi();
    // The listing id goes in the listingsId query parameter appended to the service endpoint.
    String url = ServiceEndpoints.listingServiceGetListingById + "?listingsId=" + listingID;
    final ProgressDialog progressDialog = ProgressDialog.show(CreateEditListingActivity.this, "", getString(R.string.retrieving_listing_msg));

    listingApi.retrieveListingByID(url).enqueue(new Callback<UploadListing>() {
      @Override
      public void onResponse(Call<UploadListing> call, Response<UploadListing> response) {
        if(progressDialog != null)
          progressDialog.dismiss();
        if( response.isSuccessful() ){
          try {
            UploadListing uploadListing = response.body();
            if (uploadListing != null) {
              // unpackListing runs before existingUploadListing is replaced, so an exception while
              // filling the rows keeps the previous baseline and shows the error toast instead.
              unpackListing(uploadListing);
              existingUploadListing = uploadListing;
            }
          }catch (Exception e){
            Log.d("Exception", e.getLocalizedMessage());
            ToastHelper.makeLongToast(CreateEditListingActivity.this, getResources().getString(R.string.retrieve_listings_error));
          }
        }
      }

      @Override
      public void onFailure(Call<UploadListing> call,Throwable t) {
        if(progressDialog != null)
          progressDialog.dismiss();
        ToastHelper.makeLongToast(CreateEditListingActivity.this, getResources().getString(R.string.retrieve_listings_error));
      }
    });
  }

  /**
   * Called at the end of unpackListing. Fields without a row are always cached, while MLSUrl,
   * MarketStatus_2 and HideAddress are cached only when their row is hidden, since a visible row
   * carries its value into packageUploadListing. Visibility is read at call time, so it has to
   * match the visibility seen later in uncacheHiddenProperties for a value to survive.
   */
  private void cacheHiddenProperties(UploadListing uploadListing) {
    MLSGroupId = uploadListing.MLSGroupId;
    MLSListingLink = uploadListing.MLSListingLink;
    MLSPremarketIntervalHours = uploadListing.MLSPremarketIntervalHours;
    MLSPushSuccess = uploadListing.MLSPushSuccess;
    CanPushToMLS = uploadListing.CanPushToMLS;
    if (mlsUrlInput.view.getVisibility() != View.VISIBLE) {
      MLSUrl = uploadListing.MLSUrl;
    }

    if (marketStatusSelection.view.getVisibility() != View.VISIBLE) {
      MarketStatus_2 = uploadListing.MarketStatus_2;
    }

    MLSGroupType = uploadListing.MLSGroupType;

    if (isHiddenAddressCheckbox.view.getVisibility() != View.VISIBLE) {
      HideAddress = uploadListing.HideAddress;
    }
  }
  /**
   * Mirror of cacheHiddenProperties, run from packageUploadListing after the widgets are read. It
   * writes the cached values onto the new listing and overwrites anything the form set for those
   * fields. With the MLS market status row hidden, MarketStatus_2 comes from the cache, which
   * packageUploadListing itself updates whenever the EVNENO selector has a choice.
   */
  private void uncacheHiddenProperties(UploadListing uploadListing) {
    uploadListing.MLSGroupId = MLSGroupId;
    uploadListing.MLSListingLink = MLSListingLink;
    uploadListing.MLSPremarketIntervalHours = MLSPremarketIntervalHours;
    uploadListing.MLSPushSuccess = MLSPushSuccess;
    uploadListing.CanPushToMLS = CanPushToMLS;

    if (mlsUrlInput.view.getVisibility() != View.VISIBLE) {
      uploadListing.MLSUrl = MLSUrl;
    }

    if (marketStatusSelection.view.getVisibility() != View.VISIBLE) {
      uploadListing.MarketStatus_2 = MarketStatus_2;
    }

    uploadListing.MLSGroupType = MLSGroupType;
    if (isHiddenAddressCheckbox.view.getVisibility() != View.VISIBLE) {
      uploadListing.HideAddress = HideAddress;
    }
  }

  /**
   * Creates every row wrapper over the layout views, labels required rows with a colored asterisk
   * taken from reqCreationRows, and attaches one shared click listener. It ends with
   * configureListingScreen, so visibility is settled before any listing is unpacked. New MLS
   * listings then hide the listing status row, overriding the configuration.
   */
  private void setupUI() {
    getSupportActionBar().setTitle(isEdit ? R.string.edit_listing : R.string.create_listing);

    // One listener serves every selection row. The identity comparisons pick the handler, so a row
    // reacts only if its view was registered below with setOnClickListener.
    View.OnClickListener onClickListener = v -> {
      if (v == marketStatusEvnenoSelection.view) {
        createMarketStatusSubmenu(marketStatusEvnenoSelection.getSelectedOption());
      } else if (v == expiryDateEvnenoSelection.view) {
        // The expiry picker opens on today's date unless a stored year-month-day value exists. The
        // stored month becomes the picker's zero-based index, so a stored month 3 opens at index
        // 2. With fewer than three parts, the caught IndexOutOfBoundsException keeps today's
        // values for the parts not yet parsed.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (expiryDateEvnenoSelection.getSelectedOption() != null && !TextUtils.isEmpty(expiryDateEvnenoSelection.getSelectedOption().value)) {
          try {
            String[] expiryDate = expiryDateEvnenoSelection.getSelectedOption().value.split("-");
            year = Integer.parseInt(expiryDate[0]);
            month = Integer.parseInt(expiryDate[1]) - 1;
            day = Integer.parseInt(expiryDate[2]);
          } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
          }
        }

        // The chosen date is stored unpadded as year-month-day with a one-based month, in both
        // title and value. packageUploadListing later appends the end-of-day time and converts it
        // to UTC.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
              String itemDate = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
          ListingSubmenuOptions options = new ListingSubmenuOptions(itemDate, "", itemDate, "",false, false);
          expiryDateEvnenoSelection.setSelectedOption(options);
        }, year, month, day);

        // New listings may expire between tomorrow and 60 days from today: minDate is now plus one
        // day, and maxDate adds 59 more days to that.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long minDate = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 59);
        long maxDate = cal.getTimeInMillis();
        // When editing, a creation date without a time part gets midnight appended before the
        // helpers parse it. If the current expiry lies within 60 days of creation, the upper bound
        // becomes what getMilisecondsFromDatePlusSixtyDays returns for the creation date;
        // otherwise both bounds are pinned to now, so only today can be picked. This needs a
        // baseline carrying ListingDate.
        if(isEdit) {
          String listingCreationDate = existingUploadListing.ListingDate;
          if(!listingCreationDate.contains("T")){
            listingCreationDate = listingCreationDate + "T00:00:00";
          }

          if(UtilHelper.getDifferenceInDaysFromCreationDate(listingCreationDate, existingUploadListing.ExpirationDate) <= 60) {
            maxDate = UtilHelper.getMilisecondsFromDatePlusSixtyDays(listingCreationDate);
          } else {
            minDate = System.currentTimeMillis();
            maxDate = System.currentTimeMillis();
          }
        }
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
      } else if (v == listingStatusSelection.view) {
        createPropertyStatusSubmenu(listingStatusSelection.getSelectedOption());
      } else if (v == propTransSelection.view) {
        createTransactionTypeSubmenu(propTransSelection.getSelectedOption());
      } else if (v == propTypeSelection.view) {
        createPropertyTypeTypeSubmenu(propTypeSelection.getSelectedOption());
      } else if (v == compTypeSelection.view) {
        createCompensationTypeSubmenu(compTypeSelection.getSelectedOption());
      } else if (v == currencySelection.view) {
        createCurrencyTypesSubmenu(currencySelection.getSelectedOption());
      } else if (v == countySelection.view) {
        createCustomNeighborhoods(countySelection.getSelectedOption(), countySelection);
      } else if (v == countrySelection.view) {
        if (countrySelection.getSelectedOption() != null && !TextUtils.isEmpty(countrySelection.getSelectedOption().title)) {
          startCountrySelectActivityForResult(countrySelection.getSelectedOption().title);
        } else {
          startCountrySelectActivityForResult("");
        }
      } else if (v == unitSelection.view) {
        createUnitsSubmenu(unitSelection.getSelectedOption());
      } else if (v == compUnitSelection.view) {
        createCurrencyOrPercentageSubmenu(compUnitSelection.getSelectedOption());
      } else if (v == neighborhoodSelection.view) {
        createCustomNeighborhoods(neighborhoodSelection.getSelectedOption(), neighborhoodSelection);
      } else if (v == citySelection.view) {
        createCitiesSubmenu(citySelection.getSelectedOption());
      } else if (v == marketStatusSelection.view) {
        createMarketStatus(marketStatusSelection.getSelectedOption());
      } else if (v == projectedActiveDate.view) {
        // Same parse as the expiry picker, except that the title is split, because for this row
        // the title holds the displayed date while the value holds the UTC string.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (projectedActiveDate.getSelectedOption() != null && !TextUtils.isEmpty(projectedActiveDate.getSelectedOption().value)) {
          try {
            String[] expiryDate = projectedActiveDate.getSelectedOption().title.split("-");
            year = Integer.parseInt(expiryDate[0]);
            month = Integer.parseInt(expiryDate[1]) - 1;
            day = Integer.parseInt(expiryDate[2]);
          } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
          }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
            (view, inYear, montOfYear, inDayOfMont) -> {
              // The picked date is formatted with getFormattedDateListingCreation. A date
              // different from the current title becomes a new option whose value is that date at
              // 23:59:59 converted by getUTCdatetimeAsStringPremarket, or the unconverted local
              // string if conversion throws. Picking the same date leaves the selection as it was.
              String inDate = UtilHelper.getFormattedDateListingCreation(inYear + "-" + (montOfYear + 1) + "-" + inDayOfMont);
              if (projectedActiveDate != null) {
                if (projectedActiveDate.getSelectedOption() == null || !inDate.equals(projectedActiveDate.getSelectedOption().title)) {
                  String newDate = inDate + "T23:59:59";
                  try {
                    newDate = UtilHelper.getUTCdatetimeAsStringPremarket(newDate);
                  } catch (Exception e) {
                    Log.d("Exception: ",e.getLocalizedMessage());
                  }
                  ListingSubmenuOptions expDate = new ListingSubmenuOptions(inDate, "", newDate, "", false, false);
                  projectedActiveDate.setSelectedOption(expDate);
                }
              }
            }, year, month, day);

        // The projected date can be tomorrow at the earliest, and no upper bound is set.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 1);
        long minDate = cal.getTimeInMillis();
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.show();
      } else if (v == shouldPushSelection.view) {
        createShouldPush(shouldPushSelection.getSelectedOption());
      } else if (v == directionSelection.view) {
        createDirections(directionSelection.getSelectedOption());
      } else if (v == suffixSelection.view) {
        createSuffix(suffixSelection.getSelectedOption());
      } else if (v == customCountySelection.view) {
        createCustomCounty(customCountySelection.getSelectedOption());
      }
    };

    // Required rows drive the asterisks below. If reading them throws, reqCreationRows keeps its
    // empty initial list, no label gets an asterisk, and checkListingsIsValid retries the read
    // before validating.
    try {
      reqCreationRows = ConfigurationManager.getCurrentConfig().requiredCreationRows(loginType);
    }catch(Exception e){
      Log.d("Read Fail", "Cannot find required fields");
    }
    propTitleTextView = new OptionText(findViewById(R.id.property_title_text_view));
    propTitleTextView.setText(R.string.submenu_title_prop_type);
    marketStatusEvnenoSelection = new OptionSelection(findViewById(R.id.market_status_evneno_selection_view), this);
    marketStatusEvnenoSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_market_status), reqCreationRows.contains(Enums.ListingCreationRow.MarketStatusEvneno) ? "*" : "", ctaColor));
    marketStatusEvnenoSelection.view.setOnClickListener(onClickListener);
    expiryDateEvnenoSelection = new OptionSelection(findViewById(R.id.expiry_date_evneno_selection_view), this);
    expiryDateEvnenoSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_evneno_expiry_date), reqCreationRows.contains(Enums.ListingCreationRow.ExpirationDateEvneno) ? "*" : "", ctaColor));
    expiryDateEvnenoSelection.view.setOnClickListener(onClickListener);
    // The expiry row starts hidden. It is shown when the EVNENO market status is PreMarket.
    expiryDateEvnenoSelection.setVisibility(View.GONE);
    mlsIdEvnenoInput = new OptionInput(findViewById(R.id.mls_id_evneno_input_view));
    mlsIdEvnenoInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_evneno_mls_id), reqCreationRows.contains(Enums.ListingCreationRow.MlsIdEvneno) ? "*" : "", ctaColor));
    mlsIdEvnenoInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    mlsIdEvnenoInput.editText.setHint(R.string.evneno_mls_hint);
    // The EVNENO MLS id row starts hidden. It is shown when the EVNENO market status is OnMarket.
    mlsIdEvnenoInput.setVisibility(View.GONE);
    listingStatusSelection = new OptionSelection(findViewById(R.id.listing_status_selection_view), this);
    listingStatusSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_property_status), reqCreationRows.contains(Enums.ListingCreationRow.PropertyStatus) ? "*" : "", ctaColor));
    listingStatusSelection.view.setOnClickListener(onClickListener);
    propTransSelection = new OptionSelection(findViewById(R.id.property_transaction_selection_view), this);
    propTransSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_transaction_type), reqCreationRows.contains(Enums.ListingCreationRow.PropertyTransactionType) ? "*" : "", ctaColor));
    propTransSelection.view.setOnClickListener(onClickListener);
    propTypeSelection = new OptionSelection(findViewById(R.id.property_type_selection_view), this);
    // The property type, currency, compensation unit and unit titles never get an asterisk,
    // whatever reqCreationRows holds.
    propTypeSelection.titleTextView.setText(getResources().getString(R.string.submenu_title_property_type));
    propTypeSelection.view.setOnClickListener(onClickListener);
    priceTitleView = new OptionText(findViewById(R.id.price_title_text_view));
    priceTitleView.setText(R.string.submenu_title_price);
    priceInput = new OptionInput(findViewById(R.id.price_input_view));
    priceInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_prices), reqCreationRows.contains(Enums.ListingCreationRow.Price) ? "*" : "", ctaColor));
    priceInput.editText.setHint(R.string.prices_hint);
    currencySelection = new OptionSelection(findViewById(R.id.currency_selection_view), this);
    currencySelection.titleTextView.setText(getResources().getString(R.string.submenu_title_currency));
    currencySelection.view.setOnClickListener(onClickListener);
    priceSuffixInput = new OptionInput(findViewById(R.id.price_suffix_input_view));
    priceSuffixInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_prices_suffix), reqCreationRows.contains(Enums.ListingCreationRow.PriceSuffix) ? "*" : "", ctaColor));
    priceSuffixInput.editText.setHint(R.string.prices_suffix_hint);
    compensationTitleView = new OptionText(findViewById(R.id.compensation_title_text_view));
    compensationTitleView.setText(R.string.submenu_title_compensation);
    compAmountInput = new OptionInput(findViewById(R.id.compensation_amount_input_view));
    compAmountInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_comp_amount), reqCreationRows.contains(Enums.ListingCreationRow.CompensationAmount) ? "*" : "", ctaColor));
    compAmountInput.editText.setHint(R.string.comp_amount_hint);
    compUnitSelection = new OptionSelection(findViewById(R.id.compensation_unit_selection), this);
    compUnitSelection.titleTextView.setText(getResources().getString(R.string.submenu_title_comp_unit));
    compUnitSelection.view.setOnClickListener(onClickListener);
    compTypeSelection = new OptionSelection(findViewById(R.id.compensation_type_selection), this);
    compTypeSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_comp_type), reqCreationRows.contains(Enums.ListingCreationRow.CompensationType) ? "*" : "", ctaColor));
    compTypeSelection.view.setOnClickListener(onClickListener);

    locationTitleView = findViewById(R.id.location_title_view);
    addressInput = new OptionInput(findViewById(R.id.address_input_view));
    addressInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_address), reqCreationRows.contains(Enums.ListingCreationRow.Address) ? "*" : "", ctaColor));
    addressInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    addressInput.editText.setHint(R.string.address_hint);
    cityInput = new OptionInput(findViewById(R.id.city_input_view));
    cityInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_city), reqCreationRows.contains(Enums.ListingCreationRow.City) ? "*" : "", ctaColor));
    cityInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    cityInput.editText.setHint(R.string.city_hint);
    citySelection = new OptionSelection(findViewById(R.id.city_selection_view), this);
    citySelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_city), reqCreationRows.contains(Enums.ListingCreationRow.CustomCity) ? "*" : "", ctaColor));
    citySelection.view.setOnClickListener(onClickListener);
    stateInput = new OptionInput(findViewById(R.id.state_input_view));
    stateInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_state), reqCreationRows.contains(Enums.ListingCreationRow.State) ? "*" : "", ctaColor));
    stateInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    stateInput.editText.setHint(R.string.state_hint);
    zipCodeInput = new OptionInput(findViewById(R.id.postal_code_input_view));
    zipCodeInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_zip), reqCreationRows.contains(Enums.ListingCreationRow.Postal) ? "*" : "", ctaColor));
    zipCodeInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    zipCodeInput.editText.setHint(R.string.zip_hint);
    neighborHoodInput = new OptionInput(findViewById(R.id.neighborhood_input_view));
    neighborHoodInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_neighborhood), reqCreationRows.contains(Enums.ListingCreationRow.Neighborhood) ? "*" : "", ctaColor));
    neighborHoodInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    neighborHoodInput.editText.setHint(R.string.neighborhood_hint);
    neighborhoodSelection = new OptionSelection(findViewById(R.id.neighborhood_selection_view), this);
    // The neighborhood selection is marked required for either NeighborhoodCustom or Community.
    // configureListingScreen later rebuilds this label and also counts Neighborhood.
    neighborhoodSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_neighborhood), reqCreationRows.contains(Enums.ListingCreationRow.NeighborhoodCustom) || reqCreationRows.contains(Enums.ListingCreationRow.Community) ? "*" : "", ctaColor));
    neighborhoodSelection.view.setOnClickListener(onClickListener);
    suiteInput = new OptionInput(findViewById(R.id.suite_input_view));
    // The suite label and hint come from Configuration for the login type rather than from string
    // resources.
    suiteInput.titleTextView.setText(UtilHelper.appendColoredString(Configuration.getCustomSuiteName(loginType, this), reqCreationRows.contains(Enums.ListingCreationRow.Suite) ? "*" : "", ctaColor));
    suiteInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    suiteInput.editText.setHint(Configuration.getCustomSuiteHint(loginType, this));
    countySelection = new OptionSelection(findViewById(R.id.county_selection_view), this);
    countySelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_county), reqCreationRows.contains(Enums.ListingCreationRow.County) ? "*" : "", ctaColor));
    countySelection.view.setOnClickListener(onClickListener);
    countrySelection = new OptionSelection(findViewById(R.id.country_selection_view), this);
    countrySelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_countries), reqCreationRows.contains(Enums.ListingCreationRow.Country) ? "*" : "", ctaColor));
    countrySelection.view.setOnClickListener(onClickListener);

    detailTitleView = new OptionText(findViewById(R.id.details_title_text_view));
    detailTitleView.setText(R.string.submenu_title_details);

    bedroomsInput = new OptionInput(findViewById(R.id.bedrooms_input_view));
    bedroomsInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_bedrooms), reqCreationRows.contains(Enums.ListingCreationRow.Bedrooms) ? "*" : "", ctaColor));
    bedroomsInput.editText.setHint(R.string.bedrooms_hint);
    bathroomsInput = new OptionInput(findViewById(R.id.bathrooms_input_view));
    bathroomsInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_bathrooms), reqCreationRows.contains(Enums.ListingCreationRow.Bathrooms) ? "*" : "", ctaColor));
    bathroomsInput.editText.setHint(R.string.bathrooms_hint);

    unitTitleView = new OptionText(findViewById(R.id.unit_size_title_text_view));
    unitTitleView.setText(R.string.submenu_title_unit_size);
    sizeInput = new OptionInput(findViewById(R.id.size_input_view));
    sizeInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_size), reqCreationRows.contains(Enums.ListingCreationRow.Size) || reqCreationRows.contains(Enums.ListingCreationRow.SizeCustom) ? "*" : "", ctaColor));
    sizeInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    sizeInput.editText.setHint(R.string.size_hint);
    unitSelection =  new OptionSelection(findViewById(R.id.unit_selection_view), this);
    unitSelection.titleTextView.setText(getResources().getString(R.string.submenu_title_units));
    unitSelection.view.setOnClickListener(onClickListener);

    videoTitleView = new OptionText(findViewById(R.id.video_title_text_view));
    videoTitleView.setText(R.string.submenu_section_title_video);
    videoInput = new OptionInput(findViewById(R.id.video_input_view));
    videoInput.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_video), reqCreationRows.contains(Enums.ListingCreationRow.Video) ? "*" : "", ctaColor));
    videoInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    videoInput.editText.setHint(R.string.video_hint);

    SpannableStringBuilder descriptionLabelText = UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_description), reqCreationRows.contains(Enums.ListingCreationRow.Description) ? "*" : "", ctaColor);

    descriptionTitleView = new OptionText(findViewById(R.id.listing_description_title_text_view));
    descriptionEditText = findViewById(R.id.description_edit_text);
    descriptionTitleView.setText(descriptionLabelText);
    descriptionEditText.setOnTouchListener((v, event) -> {
      // Allow description to scroll independently of the scroll view
      if (v.getId() == R.id.description_edit_text) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Interception is allowed again once the finger lifts, so the outer ScrollView scrolls
        // normally afterwards. Returning false leaves the usual text handling to the EditText.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
          v.getParent().requestDisallowInterceptTouchEvent(false);
        }
      }

      return false;
    });

    listingStatusTitleView = new OptionText(findViewById(R.id.listing_status_text_view));
    listingStatusTitleView.setText(R.string.submenu_title_listing_status);
    marketStatusSelection = new OptionSelection(findViewById(R.id.market_status_selection_view), this);
    marketStatusSelection.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_market_status), reqCreationRows.contains(Enums.ListingCreationRow.MarketStatus) ? "*" : "", ctaColor));
    marketStatusSelection.view.setOnClickListener(onClickListener);

    // The plain MLS id row has no asterisk and starts hidden in configureListingScreen, while the
    // MLS URL and URL-id rows always carry an asterisk.
    mlsIdInput = new OptionInput(findViewById(R.id.mls_id_input_view));
    mlsIdInput.titleTextView.setText(getResources().getString(R.string.submenu_title_mls_id_number));

    //MLS Inputs with Validation
    mlsUrlInput = new OptionInput(findViewById(R.id.mls_url_input));
    SpannableStringBuilder labelURL = UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_mls_url), "*", ctaColor);
    mlsUrlInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    mlsUrlInput.titleTextView.setText(labelURL);

    mlsUrlIdInput = new OptionInput(findViewById(R.id.mls_id_to_url_input));
    mlsUrlIdInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    SpannableStringBuilder labelMLSID = UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_mls_id_number), "*", ctaColor);
    mlsUrlIdInput.titleTextView.setText(labelMLSID);

    yearBuilt = new OptionInput(findViewById(R.id.year_built_input));
    yearBuilt.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_year_built), reqCreationRows.contains(Enums.ListingCreationRow.YearBuilt) ? "*" : "", ctaColor));
    yearBuilt.editText.setHint(getResources().getString(R.string.year_built_hint_create_listing));
    yearBuilt.editText.setInputType((InputType.TYPE_CLASS_NUMBER));
    // Year built accepts digits only and at most four characters.
    InputFilter[] filterArray = new InputFilter[1];
    filterArray[0] = new InputFilter.LengthFilter(4);
    yearBuilt.editText.setFilters(filterArray);

    projectedActiveDate = new OptionSelection(findViewById(R.id.projected_expected_date_input), this);
    projectedActiveDate.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_projected_active_date), reqCreationRows.contains(Enums.ListingCreationRow.ProjectedActiveDate) ? "*" : "", ctaColor));
    projectedActiveDate.view.setOnClickListener(onClickListener);

    isHiddenAddressCheckbox = new OptionCheckbox(findViewById(R.id.is_hidden_address_radio));
    isHiddenAddressCheckbox.titleTextView.setText(UtilHelper.appendColoredString(getResources().getString(R.string.submenu_title_hidden_address), reqCreationRows.contains(Enums.ListingCreationRow.HideAddress) ? "*" : "", ctaColor));
    // Starts unchecked; unpackListing sets the stored value when the row is visible.
    isHiddenAddressCheckbox.setIsOn(false);


    pushTitleView = new OptionText(findViewById(R.id.listing_push_title_text_view));
    pushDescriptionTextView = findViewById(R.id.listing_push_description_text_view);
    // The push section text depends on the login type: SFAR keeps the layout description with a
    // normal typeface and gets its own title, MIAMI and RIAR get their own hint and title, and
    // other types keep the layout defaults.
    if (loginType != null) {
      switch (loginType) {
        case SFAR:
          pushDescriptionTextView.setTypeface(Typeface.create(pushDescriptionTextView.getTypeface(), Typeface.NORMAL));
          pushTitleView.setText(R.string.sfar_section_push_title);
          break;
        case MIAMI:
          pushDescriptionTextView.setText(R.string.push_hint_miami);
          pushTitleView.setText(R.string.miami_section_push_title);
          break;
        case RIAR:
          pushDescriptionTextView.setText(R.string.push_hint_riar);
          pushTitleView.setText(R.string.riar_section_push_title);
          break;
      }
    }

    additionalDescriptionTextView = new OptionText(findViewById(R.id.clickable_description_title));
    if (loginType != null) {
      switch (loginType) {
        case SFAR:
          // For SFAR the additional description gets a clickable span that opens an external page
          // in a browser. If starting that activity throws, the error is logged and a toast is
          // shown. LinkMovementMethod lets the span receive clicks, and the transparent highlight
          // hides the tap color.
          SpannableString ss = UtilHelper.clickableSpannableString(getResources().getString(R.string.additional_description_sfar), getResources().getString(R.string.clickable_sfar), () -> {
            try {
              Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dashboard.mls.example/launch?layoutid=29&appid=YOUR_APP_ID"));
              startActivity(browserIntent);
            } catch (Exception e) {
              Log.e("ListingEditor","CreateEditListingActivity Exception",e);
              ToastHelper.makeToast(this, getResources().getString(R.string.open_clickable_error));
            }
            return null;
          });
          additionalDescriptionTextView.setText(ss);
          additionalDescriptionTextView.textView.setMovementMethod(LinkMovementMethod.getInstance());
          additionalDescriptionTextView.textView.setHighlightColor(Color.TRANSPARENT);
          break;
      }
    }

    shouldPushSelection = new OptionSelection(findViewById(R.id.should_push_selection_view), this);
    shouldPushSelection.view.setOnClickListener(onClickListener);
    if (loginType != null && loginType == Enums.LoginType.SFAR) {
      shouldPushSelection.titleTextView.setText(R.string.submenu_title_push_sfar);
    }

    // The street number, direction, street name and suffix rows are labelled required from their
    // ListingPush rows. configureListingScreen enables them, and updatePushToMlsUi shows them only
    // when pushing to the MLS is chosen.
    streetNumberInput = new OptionInput(findViewById(R.id.street_number_input_view));
    String streetNumberLabelText = getResources().getString(R.string.submenu_title_street_number);
    SpannableStringBuilder streetNumberLabel = UtilHelper.appendColoredString(streetNumberLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingPushStreetNumber) ? "*" : "", ctaColor);
    streetNumberInput.titleTextView.setText(streetNumberLabel);
    streetNumberInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);

    directionSelection = new OptionSelection(findViewById(R.id.direction_selection_view), this);
    String directionLabelText = getResources().getString(R.string.submenu_title_direction);
    SpannableStringBuilder directionLabel = UtilHelper.appendColoredString(directionLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingPushDirection) ? "*" : "", ctaColor);
    directionSelection.titleTextView.setText(directionLabel);
    directionSelection.view.setOnClickListener(onClickListener);

    streetNameInput = new OptionInput(findViewById(R.id.street_name_input_view));
    String streetNameLabelText = getResources().getString(R.string.submenu_title_street_name);
    SpannableStringBuilder streetNameLabel = UtilHelper.appendColoredString(streetNameLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingPushStreetName) ? "*" : "", ctaColor);
    streetNameInput.titleTextView.setText(streetNameLabel);
    streetNameInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);

    suffixSelection = new OptionSelection(findViewById(R.id.suffix_selection_view), this);
    String suffixLabelText = getResources().getString(R.string.submenu_title_suffix);
    SpannableStringBuilder suffixLabel = UtilHelper.appendColoredString(suffixLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingPushSuffix) ? "*" : "", ctaColor);
    suffixSelection.titleTextView.setText(suffixLabel);
    suffixSelection.view.setOnClickListener(onClickListener);

    customCountySelection = new OptionSelection(findViewById(R.id.custom_county_selection_view), this);
    String customCountyLabelText = getResources().getString(R.string.submenu_title_custom_county);
    SpannableStringBuilder customCountyLabel = UtilHelper.appendColoredString(customCountyLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingCustomCounty) ? "*" : "", ctaColor);
    customCountySelection.titleTextView.setText(customCountyLabel);
    customCountySelection.view.setOnClickListener(onClickListener);

    apnInput = new OptionInput(findViewById(R.id.apn_input_view));
    String apnLabelText =  getResources().getString(R.string.submenu_title_apn);
    SpannableStringBuilder apnOnEditText = UtilHelper.appendColoredString(apnLabelText, reqCreationRows.contains(Enums.ListingCreationRow.ListingAPN) ? "*" : "", ctaColor);
    apnInput.titleTextView.setText(apnOnEditText);
    apnInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
    apnInput.editText.setHint(getResources().getString(R.string.apn_hint));

    // The location button calls attemptRetrieveLocation; the LocationBasedListener callbacks at
    // the end of this class handle what it reports.
    findViewById(R.id.location_btn).setOnClickListener(view -> attemptRetrieveLocation());
    configureListingScreen();
    // The listing status row is hidden for new MLS listings regardless of configuration, so
    // packageUploadListing leaves Status at its default unless a selection already exists.
    if(!isEdit && loginType != null && Enums.LoginType.isLoginTypeMLS(loginType)) {
      listingStatusSelection.view.setVisibility(View.GONE);
    }
  }

  /**
   * Applies the configuration map to the rows. For each section, a present key shows the title and
   * shows each row only if it is listed, while an absent key hides the title and every row. Street
   * rows in the push section are enabled or disabled instead of shown, and that flag later decides
   * whether packaging and unpacking touch them.
   */
  private void configureListingScreen(){
    screenConfigMap = ConfigurationManager.getCurrentConfig().listingCreationConfiguration(loginType);
    if(screenConfigMap.containsKey(Enums.ListingCreationSection.PropertyType)){
      if(screenConfigMap.get(Enums.ListingCreationSection.PropertyType).contains(Enums.ListingCreationRow.MarketStatusEvneno)){
        marketStatusEvnenoSelection.view.setVisibility(View.VISIBLE);
      }else{
        marketStatusEvnenoSelection.view.setVisibility(View.GONE);
        // Without the EVNENO market status row, its dependent expiry and MLS id rows are hidden
        // too.
        expiryDateEvnenoSelection.view.setVisibility(View.GONE);
        mlsIdEvnenoInput.view.setVisibility(View.GONE);
      }
      propTitleTextView.setVisibility(View.VISIBLE);

      List<Enums.ListingCreationRow> propertyTypeRows = screenConfigMap.get(Enums.ListingCreationSection.PropertyType);
      listingStatusSelection.view.setVisibility(propertyTypeRows.contains(Enums.ListingCreationRow.PropertyStatus) ? View.VISIBLE : View.GONE);
      propTransSelection.view.setVisibility(propertyTypeRows.contains(Enums.ListingCreationRow.PropertyTransactionType) ? View.VISIBLE : View.GONE);
      propTypeSelection.view.setVisibility(propertyTypeRows.contains(Enums.ListingCreationRow.PropertyType) ? View.VISIBLE : View.GONE);
    }else{
      propTitleTextView.setVisibility(View.GONE);
      listingStatusSelection.view.setVisibility(View.GONE);
      propTransSelection.view.setVisibility(View.GONE);
      propTypeSelection.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Price)){
      priceTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> priceRows = screenConfigMap.get(Enums.ListingCreationSection.Price);
      priceInput.view.setVisibility(priceRows.contains(Enums.ListingCreationRow.Price) ? View.VISIBLE : View.GONE);
      currencySelection.view.setVisibility(priceRows.contains(Enums.ListingCreationRow.Currency) ? View.VISIBLE : View.GONE);
    }else{
      priceTitleView.setVisibility(View.GONE);
      priceInput.view.setVisibility(View.GONE);
      currencySelection.view.setVisibility(View.GONE);
    }

    // This block repeats the price decision and adds the price suffix row, so the final visibility
    // of the price section comes from here.
    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Price)){
      priceTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> priceRows = screenConfigMap.get(Enums.ListingCreationSection.Price);
      priceInput.view.setVisibility(priceRows.contains(Enums.ListingCreationRow.Price) ? View.VISIBLE : View.GONE);
      currencySelection.view.setVisibility(priceRows.contains(Enums.ListingCreationRow.Currency) ? View.VISIBLE : View.GONE);
      priceSuffixInput.view.setVisibility(priceRows.contains(Enums.ListingCreationRow.PriceSuffix) ? View.VISIBLE : View.GONE);
    }else{
      priceTitleView.setVisibility(View.GONE);
      priceInput.view.setVisibility(View.GONE);
      currencySelection.view.setVisibility(View.GONE);
      priceSuffixInput.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Compensation)){
      compensationTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> compensationRows = screenConfigMap.get(Enums.ListingCreationSection.Compensation);
      compAmountInput.view.setVisibility(compensationRows.contains(Enums.ListingCreationRow.CompensationAmount) ? View.VISIBLE : View.GONE);
      compUnitSelection.view.setVisibility(compensationRows.contains(Enums.ListingCreationRow.CompensationUnit) ? View.VISIBLE : View.GONE);
      compTypeSelection.view.setVisibility(compensationRows.contains(Enums.ListingCreationRow.CompensationType) ? View.VISIBLE : View.GONE);
    }else{
      compensationTitleView.setVisibility(View.GONE);
      compAmountInput.view.setVisibility(View.GONE);
      compUnitSelection.view.setVisibility(View.GONE);
      compTypeSelection.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Location)){
      locationTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> locationRows = screenConfigMap.get(Enums.ListingCreationSection.Location);
      addressInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.Address) ? View.VISIBLE : View.GONE);
      cityInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.City) ? View.VISIBLE : View.GONE);
      citySelection.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.CustomCity) ? View.VISIBLE : View.GONE);
      stateInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.State) ? View.VISIBLE : View.GONE);
      zipCodeInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.Postal) ? View.VISIBLE : View.GONE);
      neighborHoodInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.Neighborhood) ? View.VISIBLE : View.GONE);
      neighborhoodSelection.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.NeighborhoodCustom) || locationRows.contains(Enums.ListingCreationRow.Community) ? View.VISIBLE : View.GONE);
      suiteInput.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.Suite) ? View.VISIBLE : View.GONE);
      countrySelection.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.Country) ? View.VISIBLE : View.GONE);
      countySelection.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.County) ? View.VISIBLE : View.GONE);
      isHiddenAddressCheckbox.view.setVisibility(locationRows.contains(Enums.ListingCreationRow.HideAddress) ? View.VISIBLE : View.GONE);
      // The label text becomes the community title when Community is configured. Its asterisk is
      // set if any of Neighborhood, NeighborhoodCustom or Community is required.
      String neighborhoodLabelText = getResources().getString(R.string.submenu_title_neighborhood);
      if (locationRows.contains(Enums.ListingCreationRow.Community)) {
          neighborhoodLabelText = getResources().getString(R.string.submenu_title_community);
      }

        SpannableStringBuilder neighborhoodLabel = UtilHelper.appendColoredString(neighborhoodLabelText, reqCreationRows.contains(Enums.ListingCreationRow.Neighborhood)
            || reqCreationRows.contains(Enums.ListingCreationRow.NeighborhoodCustom)
        || reqCreationRows.contains(Enums.ListingCreationRow.Community) ? "*" : "", ctaColor);
        neighborhoodSelection.titleTextView.setText(neighborhoodLabel);
    }else{
      locationTitleView.setVisibility(View.GONE);
      addressInput.view.setVisibility(View.GONE);
      cityInput.view.setVisibility(View.GONE);
      stateInput.view.setVisibility(View.GONE);
      zipCodeInput.view.setVisibility(View.GONE);
      neighborHoodInput.view.setVisibility(View.GONE);
      neighborhoodSelection.view.setVisibility(View.GONE);
      suiteInput.view.setVisibility(View.GONE);
      countrySelection.view.setVisibility(View.GONE);
      countySelection.view.setVisibility(View.GONE);
      citySelection.view.setVisibility(View.GONE);
      isHiddenAddressCheckbox.view.setVisibility(View.GONE);
    }
    // The plain MLS id row is hidden here and shown again below only if the ListingStatus section
    // lists MLSId.
    mlsIdInput.view.setVisibility(View.GONE);

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Details)){
      detailTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> detailsRows = screenConfigMap.get(Enums.ListingCreationSection.Details);
      bedroomsInput.view.setVisibility(detailsRows.contains(Enums.ListingCreationRow.Bedrooms) ? View.VISIBLE : View.GONE);
      bathroomsInput.view.setVisibility(detailsRows.contains(Enums.ListingCreationRow.Bathrooms) ? View.VISIBLE : View.GONE);
    }else{
      detailTitleView.setVisibility(View.GONE);
      bedroomsInput.view.setVisibility(View.GONE);
      bathroomsInput.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.UnitSize)){
      unitTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> detailsRows = screenConfigMap.get(Enums.ListingCreationSection.UnitSize);
      sizeInput.view.setVisibility(detailsRows.contains(Enums.ListingCreationRow.Size) || detailsRows.contains(Enums.ListingCreationRow.SizeCustom) ? View.VISIBLE : View.GONE);
      unitSelection.view.setVisibility(detailsRows.contains(Enums.ListingCreationRow.Unit) ? View.VISIBLE : View.GONE);
      String sizeLabelText = getResources().getString(R.string.submenu_title_size);
      // SizeCustom switches the size label to the custom title, and either Size or SizeCustom
      // makes it required.
      if (detailsRows.contains(Enums.ListingCreationRow.SizeCustom)) {
        sizeLabelText = getResources().getString(R.string.submenu_title_size_custom);
      }

      SpannableStringBuilder sizeLabel = UtilHelper.appendColoredString(sizeLabelText, reqCreationRows.contains(Enums.ListingCreationRow.Size)
              || reqCreationRows.contains(Enums.ListingCreationRow.SizeCustom) ? "*" : "", ctaColor);

      sizeInput.titleTextView.setText(sizeLabel);

    }else{
      unitTitleView.setVisibility(View.GONE);
      sizeInput.view.setVisibility(View.GONE);
      unitSelection.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.Video)){
      videoTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> videoRows = screenConfigMap.get(Enums.ListingCreationSection.Video);
      videoInput.view.setVisibility(videoRows.contains(Enums.ListingCreationRow.Video) ? View.VISIBLE : View.GONE);
    }else{
      videoTitleView.setVisibility(View.GONE);
      videoInput.view.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.ListingDescription)){
      descriptionTitleView.setVisibility(View.VISIBLE);
      List<Enums.ListingCreationRow> descriptionRows = screenConfigMap.get(Enums.ListingCreationSection.ListingDescription);
      descriptionEditText.setVisibility(descriptionRows.contains(Enums.ListingCreationRow.Description) ? View.VISIBLE : View.GONE);
    }else{
      descriptionTitleView.setVisibility(View.GONE);
      descriptionEditText.setVisibility(View.GONE);
    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.ListingStatus)){
      listingStatusTitleView.setVisibility(View.VISIBLE);
      // Kept in a field so onActivityResult, unpackListing and packageUploadListing know which MLS
      // rows exist when the market status changes.
      listingStatusRows = screenConfigMap.get(Enums.ListingCreationSection.ListingStatus);

      marketStatusSelection.view.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.MarketStatus) ? View.VISIBLE : View.GONE);

      mlsUrlInput.view.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl) ? View.VISIBLE : View.GONE);
      mlsIdInput.view.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.MLSId) ? View.VISIBLE : View.GONE);
      mlsUrlIdInput.view.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId) ? View.VISIBLE : View.GONE);

      yearBuilt.view.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt) ? View.VISIBLE : View.GONE);
      projectedActiveDate.setVisibility(listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate) ? View.VISIBLE : View.GONE);

    }else{
      listingStatusTitleView.setVisibility(View.GONE);
      marketStatusSelection.view.setVisibility(View.GONE);
      mlsIdInput.view.setVisibility(View.GONE);
      mlsUrlInput.view.setVisibility(View.GONE);
      mlsUrlIdInput.view.setVisibility(View.GONE);
      yearBuilt.setVisibility(View.GONE);
      projectedActiveDate.setVisibility(View.GONE);

    }

    if(screenConfigMap.containsKey(Enums.ListingCreationSection.ListingPush)){
      List<Enums.ListingCreationRow> listingPushRows = screenConfigMap.get(Enums.ListingCreationSection.ListingPush);
      pushTitleView.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ListingPushTitle) ? View.VISIBLE : View.GONE);
      shouldPushSelection.view.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ListingShouldPush) ? View.VISIBLE : View.GONE);
      pushDescriptionTextView.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ListingPushDescription) ? View.VISIBLE : View.GONE);

      // Street rows are enabled rather than shown here. Their visibility comes later from the push
      // choice in updatePushToMlsUi or unpackListing, while isEnabled decides whether their values
      // are read or filled at all.
      streetNumberInput.setIsEnabled(listingPushRows.contains(Enums.ListingCreationRow.ListingPushStreetNumber));
      streetNameInput.setIsEnabled(listingPushRows.contains(Enums.ListingCreationRow.ListingPushStreetName));
      suffixSelection.setIsEnabled(listingPushRows.contains(Enums.ListingCreationRow.ListingPushSuffix));
      directionSelection.setIsEnabled(listingPushRows.contains(Enums.ListingCreationRow.ListingPushDirection));
      additionalDescriptionTextView.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ClickableDescription) ? View.VISIBLE : View.GONE);
      customCountySelection.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ListingCustomCounty) ? View.VISIBLE : View.GONE);
      apnInput.setVisibility(listingPushRows.contains(Enums.ListingCreationRow.ListingAPN) ? View.VISIBLE : View.GONE);

    }else{
      pushTitleView.setVisibility(View.GONE);
      shouldPushSelection.view.setVisibility(View.GONE);
      pushDescriptionTextView.setVisibility(View.GONE);
      streetNumberInput.setIsEnabled(false);
      streetNameInput.setIsEnabled(false);
      suffixSelection.setIsEnabled(false);
      directionSelection.setIsEnabled(false);
      additionalDescriptionTextView.setVisibility(View.GONE);
      customCountySelection.setVisibility(View.GONE);
      apnInput.setVisibility(View.GONE);

    }

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // BAREIS logins never built the rows, because onCreate returned before setupUI, so packaging
    // is skipped for them.
    if (loginType != Enums.LoginType.BAREIS) {
      outState.putParcelable(SAVE_INSTANCE_UPLOAD_LISTING, packageUploadListing());
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Runs after onCreate. The saved listing refills the rows but does not replace
    // existingUploadListing.
    UploadListing uploadListing = savedInstanceState.getParcelable(SAVE_INSTANCE_UPLOAD_LISTING);
    if (uploadListing != null) {
      unpackListing(uploadListing);
    }
  }

  /**
   * Keeps the listing status selection valid for the currently available options,
   * falling back to the first enabled option.
   */
  private void resetListingStatus() {
    ListingSubmenuOptions defaultOption = null;
    ListingSubmenuOptions selectedOption = null;
    ArrayList<ListingSubmenuOptions> listingSubmenuOptionsList = getListingStatusOptionsList(null);
    if (listingSubmenuOptionsList != null && listingSubmenuOptionsList.size() > 0) {
      final ListingSubmenuOptions currSelectedOption = listingStatusSelection.getSelectedOption();
      // The loop keeps the current choice only if an enabled option with the same value still
      // exists, and remembers the first enabled option as a fallback. If every option is disabled,
      // defaultOption stays null and the selection is cleared. For example, choosing PreMarket on
      // a new listing leaves only Active enabled, so any other choice falls back to Active.
      for (ListingSubmenuOptions option : listingSubmenuOptionsList) {
        if (currSelectedOption != null && currSelectedOption.value.equals(option.value) && !option.isDisabled()) {
          selectedOption = currSelectedOption;
        }
        if (!option.isDisabled() && defaultOption == null) {
          defaultOption = option;
        }
      }
      if (selectedOption != null) {
        listingStatusSelection.setSelectedOption(selectedOption);
      } else {
        listingStatusSelection.setSelectedOption(defaultOption);
      }
    } else {
      listingStatusSelection.setSelectedOption(null);
      // With no options at all, the row shows a placeholder subtitle.
      listingStatusSelection.subtitleTextView.setText("Please Select ");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Requests focus on the listing status row on each resume. The null check on optionsData
    // covers the BAREIS path, where onCreate returns before creating it.
    if (listingStatusSelection != null) {
      listingStatusSelection.view.requestFocus();
    }
    if (optionsData == null) {
      optionsData = OptionsData.getInstance(loginType);
    }
  }



  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results are handled, so a cancelled picker changes nothing. Each request code
    // writes the returned "selected_options" parcel into its row, and a few also change other
    // rows. super still receives every result.
    if (resultCode == RESULT_OK) {
      ListingSubmenuOptions selectedValue = data.getParcelableExtra("selected_options");

      switch (requestCode) {
        // The EVNENO status controls its dependent rows: OnMarket shows the MLS id input and hides
        // the expiry row, and any other value does the reverse. resetListingStatus then moves the
        // listing status to an option still enabled for the new market status.
        case MARKET_STATUS_EVNENO_RESULT_CODE:
          if (selectedValue != null) {
            marketStatusEvnenoSelection.setSelectedOption(selectedValue);
            if (selectedValue.value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.OnMarket))) {
              mlsIdEvnenoInput.setVisibility(View.VISIBLE);
              expiryDateEvnenoSelection.setVisibility(View.GONE);
            } else {
              mlsIdEvnenoInput.setVisibility(View.GONE);
              expiryDateEvnenoSelection.setVisibility(View.VISIBLE);
            }
            // selected property status loses value if the corresponding listing status option becomes hidden
            resetListingStatus();
          }
          break;
        case PROPERTY_STATUS_RESULT_CODE:
          if (selectedValue != null) {
            listingStatusSelection.setSelectedOption(selectedValue);
          }
          // Choosing the temporarily withdrawn entry is also tracked as its own event through
          // MixPanelHelper.
          if(selectedValue.value != null && selectedValue.value.equals(TEMP_WITHDRAWN_VALUE)){
            MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.CreateWithdrawn, null);
          }
          break;
        case PROPERTY_TRANSACTION_TYPE_RESULT_CODE:
          if (selectedValue != null) {
            propTransSelection.setSelectedOption(selectedValue);
          }
          break;
        case PROPERTY_TYPES_RESULT_CODE:
          if (selectedValue != null) {
            propTypeSelection.setSelectedOption(selectedValue);
          }
          break;
        case CURRENCY_RESULT_CODE:
          if (selectedValue != null) {
            currencySelection.setSelectedOption(selectedValue);
          }
          break;
        case COUNTRIES_RESULT_CODE:
          // The countries screen returns the name and the numeric index as separate extras instead
          // of an option parcel. The index, 0 by default, becomes the option value, and the
          // currency row follows the chosen country. A value of "0" fails the Country check in
          // checkListingsIsValid.
          int countryChosenIndex = 0;
          String countryNameChosen = data.getStringExtra("CountryName");
          countryChosenIndex = data.getIntExtra("CountryIndex", 0);
          ListingSubmenuOptions selecetdOptions = new ListingSubmenuOptions(countryNameChosen, "",
                  Integer.toString(countryChosenIndex), "",false );
          countrySelection.setSelectedOption(selecetdOptions);
          setCurrencyForSelectedCountry(countryChosenIndex);

          break;
        case UNITS_RESULT_CODE:
          if (selectedValue != null) {
            unitSelection.setSelectedOption(selectedValue);
          }
          break;
        case CURRENCY_OR_PERCENTAGE_RESULT_CODE:
          if (selectedValue != null) {
            compUnitSelection.setSelectedOption(selectedValue);
          }
          break;
        case NEIGHBORHOOD_RESULT_CODE:
          if (selectedValue != null) {
            neighborhoodSelection.setSelectedOption(selectedValue);
          }
          break;
        case COUNTY_RESULT_CODE:
          if (selectedValue != null) {
            countySelection.setSelectedOption(selectedValue);
          }
          break;
        case CITY_RESULT_CODE:
          if (selectedValue != null) {
            citySelection.setSelectedOption(selectedValue);
          }
          break;
        case MARKET_STATUS_RESULT_CODE:
          // For the MLS market status, "premarket" hides the MLS URL, id and URL-id rows and shows
          // year built and projected date, while any other value does the reverse. Each row
          // changes only if the ListingStatus section configures it. For MIAMI, the push hint also
          // switches when the value is "onmarket".
          List<Enums.ListingCreationRow> listingStatusRows = this.listingStatusRows;
          if (selectedValue != null) {
            if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl)) {
              mlsUrlInput.view.setVisibility(selectedValue.value.equals("premarket") ? View.GONE : View.VISIBLE);
            }
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSId)) {
            mlsIdInput.view.setVisibility(selectedValue.value.equals("premarket") ? View.GONE : View.VISIBLE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId)) {
            mlsUrlIdInput.view.setVisibility(selectedValue.value.equals("premarket") ? View.GONE : View.VISIBLE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt)) {
            yearBuilt.view.setVisibility(selectedValue.value.equals("premarket") ? View.VISIBLE : View.GONE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate)) {
            projectedActiveDate.view.setVisibility(selectedValue.value.equals("premarket") ? View.VISIBLE : View.GONE);
          }
          updateListingPushDescription(selectedValue.value.equals("onmarket"));
          marketStatusSelection.setSelectedOption(selectedValue);
          break;
        case COMPENSATION_TYPE_RESULT_CODE:
          if (selectedValue != null) {
            compTypeSelection.setSelectedOption(selectedValue);
          }
          break;
        // The push choice goes through updatePushToMlsUi, which also shows or hides the street
        // rows.
        case SHOULD_PUSH_RESULT_CODE:
          if (selectedValue != null) {
            updatePushToMlsUi(selectedValue);
          }
          break;
        case DIRECTIONS_RESULT_CODE:
          if (selectedValue != null) {
            directionSelection.setSelectedOption(selectedValue);
          }
          break;
        case SUFFIX_RESULT_CODE:
          if (selectedValue != null) {
            suffixSelection.setSelectedOption(selectedValue);
          }
          break;
        case CUSTOM_COUNTY_CODE:
          if (selectedValue != null) {
            customCountySelection.setSelectedOption(selectedValue);
          }
          break;
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Update push to MLS UI based on selection
   */
  private void updatePushToMlsUi(final ListingSubmenuOptions selectedValue) {
    shouldPushSelection.setSelectedOption(selectedValue);
    // Only the exact true and false strings change the street rows; any other value sets the
    // selection but leaves their visibility as it was.
    if (selectedValue.value.equals(UploadListing.TRUE_STRING)) {
      streetNumberInput.setVisibility(View.VISIBLE);
      streetNameInput.setVisibility(View.VISIBLE);
      suffixSelection.setVisibility(View.VISIBLE);
      directionSelection.setVisibility(View.VISIBLE);
    } else if (selectedValue.value.equals(UploadListing.FALSE_STRING)) {
      streetNumberInput.setVisibility(View.GONE);
      streetNameInput.setVisibility(View.GONE);
      suffixSelection.setVisibility(View.GONE);
      directionSelection.setVisibility(View.GONE);
    }
  }

  /**
   * Only MIAMI changes the push hint here: the on-market text for an on-market status and the
   * general hint otherwise. Other login types keep the text set by setupUI.
   */
  private void updateListingPushDescription(boolean isOnMarket){
    if(loginType != null && loginType == Enums.LoginType.MIAMI){
      if(isOnMarket){
        pushDescriptionTextView.setText(R.string.push_hint_miami_onmarket);
      }else{
        pushDescriptionTextView.setText(R.string.push_hint_miami);
      }
    }
  }

  @Override
  public void onBackPressed() {
     // Tracks the back event, then packages the form and compares it with existingUploadListing.
     // When compareTo returns 0, a dialog offers to discard and finish or to continue editing, and
     // each choice is tracked as its own event. Otherwise the activity finishes at once. The
     // toolbar up arrow takes the same path through onSupportNavigateUp.
     MixPanelEventType backEvent = MixPanelEventType.CreateBack;
    backEvent.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);
    MixPanelHelper.getInstance(this).trackEvent(backEvent, null);
    boolean shouldQuit = true;
    UploadListing uploadListing = packageUploadListing();
    if (uploadListing != null && uploadListing.compareTo(existingUploadListing) == 0) {
      final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setTitle(getString(R.string.listing_nt_saved_title));
      alertDialog.setMessage(getString(R.string.dicard_msg));
      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.discard_changes_btn), (dialog, which) -> {
        MixPanelEventType discardEvent = MixPanelEventType.CreateDiscardEditing;
        discardEvent.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);
        MixPanelHelper.getInstance(this).trackEvent(discardEvent, null);
        finish();
      });
      alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.continue_editing_msg), (dialog, which) -> {
        MixPanelEventType continueEvent = MixPanelEventType.CreateContinueEditing;
        continueEvent.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);
        MixPanelHelper.getInstance(this).trackEvent(continueEvent, null);
        alertDialog.dismiss();
      });
      alertDialog.show();
      shouldQuit = false;
    }

    if (shouldQuit) {
      finish();
    }
  }

  /**
   * Resolves the text from createFullAddressName into coordinates with the platform Geocoder,
   * taking at most one match, and stores them in GeoLatLng as latitude, comma, space, longitude.
   * No match or an IOException leaves GeoLatLng as it was, and the same object is returned. The
   * lookup runs on the calling thread, which during save is the UI thread.
   */
  private UploadListing reverseGeoCodeUploadListing(UploadListing upload) {
    Geocoder geocoder = new Geocoder(this);

    try {
      List<Address> addressList = geocoder.getFromLocationName(upload.createFullAddressName(), 1);
      if (addressList != null && addressList.size() > 0) {
        Address address = addressList.get(0);
        upload.GeoLatLng = address.getLatitude() + ", " + address.getLongitude();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return upload;
  }

  /**
   * Walks the required rows in a fixed order and stops at the first problem, showing a single
   * toast for it and returning false, so users meet missing fields one at a time in this order.
   * Most checks read the packaged listing, while the EVNENO status, expiry, year built, projected
   * date and push choice are read from the widgets. A null loginType skips every check and returns
   * true.
   */
  private boolean checkListingsIsValid(UploadListing upload) {
    if (loginType != null) {
      // Reloads the required rows in case setupUI could not read them.
      if(reqCreationRows == null || reqCreationRows.size() == 0){
        reqCreationRows = ConfigurationManager.getCurrentConfig().requiredCreationRows(loginType);
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.PropertyStatus)) {
        if (upload.Status == null) {
          ToastHelper.makeToast(this, getString(R.string.select_prop_status_msg));
          return false;
        }
      }
      if(reqCreationRows.contains(Enums.ListingCreationRow.MarketStatusEvneno) && marketStatusEvnenoSelection != null) {
        if (marketStatusEvnenoSelection.getSelectedOption()==null) {
          ToastHelper.makeToast(this, getString(R.string.select_market_status));
          return false;
        }
        // A PreMarket EVNENO status also requires an expiry date.
        if (marketStatusEvnenoSelection != null && marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket))){
          if(expiryDateEvnenoSelection.getSelectedOption() == null){
            ToastHelper.makeToast(this, getString(R.string.select_evneno_expiry_date_msg));
            return false;
          }
        }
      }

      if (reqCreationRows.contains(Enums.ListingCreationRow.PropertyTransactionType)) {
        if (upload.TransactionType == null) {
          ToastHelper.makeToast(this, getString(R.string.select_prop_transaction_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.PropertyType)) {
        if (upload.PropertyType == null) {
          ToastHelper.makeToast(this, getString(R.string.select_prop_tp_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Address)) {
        if (upload.Address1 == null || upload.Address1.isEmpty()) {
          ToastHelper.makeToast(this, getString(R.string.enter_addr_msg));
          return false;
        }
      }

      // CustomCity and City both check the same City field, which packageUploadListing fills from
      // the city input or the city selection.
      if (reqCreationRows.contains(Enums.ListingCreationRow.CustomCity)) {
        if (TextUtils.isEmpty(upload.City)) {
          ToastHelper.makeToast(this, getString(R.string.enter_city_msg));
          return false;
        }
      }

      if (reqCreationRows.contains(Enums.ListingCreationRow.City)) {
        if (TextUtils.isEmpty(upload.City)) {
          ToastHelper.makeToast(this, getString(R.string.enter_city_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.State)) {
        if (TextUtils.isEmpty(upload.State)) {
          ToastHelper.makeToast(this, getString(R.string.enter_state_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Postal)) {
        if (TextUtils.isEmpty(upload.Postcode)) {
          ToastHelper.makeToast(this, getString(R.string.enter_zip_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Neighborhood)) {
        if (TextUtils.isEmpty(upload.Neighborhood)) {
          ToastHelper.makeToast(this, getString(R.string.enter_neighborhood_msg));
          return false;
        }
      }
      // NeighborhoodCustom passes with either a code or a name, while Community and County need
      // the code, which only the neighborhood or county selection sets.
      if (reqCreationRows.contains(Enums.ListingCreationRow.NeighborhoodCustom)) {
        if (TextUtils.isEmpty(upload.NeighborhoodCode) && TextUtils.isEmpty(upload.Neighborhood)) {
          ToastHelper.makeToast(this, getString(R.string.select_neighborhood_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Community)) {
        if (TextUtils.isEmpty(upload.NeighborhoodCode)) {
          ToastHelper.makeToast(this, getString(R.string.select_community_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Suite)) {
        if (TextUtils.isEmpty(upload.SuiteNumber)) {
          ToastHelper.makeToast(this, getString(R.string.enter_suite));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.County)) {
        if (TextUtils.isEmpty(upload.NeighborhoodCode)) {
          ToastHelper.makeToast(this, getString(R.string.select_county_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Country)) {
        try {
          // A country id of "0" counts as missing; 0 is also the index the countries result falls
          // back to.
          if (TextUtils.isEmpty(upload.CountryId) || upload.CountryId.equals("0")) {
            ToastHelper.makeToast(this, getString(R.string.select_country_msg));
            return false;
          }
        }
        catch (NullPointerException nullPointerException) {
          nullPointerException.printStackTrace();
          ToastHelper.makeToast(this, getString(R.string.select_country_msg));
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Price)) {
        if (upload.Price == null || upload.Price.isEmpty()) {
          ToastHelper.makeToast(this, getString(R.string.enter_price_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Currency)) {
        if (upload.CurrencyId == null) {
          ToastHelper.makeToast(this, getString(R.string.select_currency_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.CompensationAmount)) {
        if (upload.CompensationAmount == null) {
          ToastHelper.makeToast(this, getString(R.string.enter_comp_amount_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.CompensationType)) {
        if (upload.CompensationType == null || upload.CompensationType.isEmpty()) {
          ToastHelper.makeToast(this, getString(R.string.select_comp_unit_msg));
          return false;
        }
      }
      // For BAYEAST and CCAR premarket listings, year built and projected date are checked
      // straight from the widgets, and only when those rows are required.
      boolean isBayeastOrCccar = (loginType == Enums.LoginType.BAYEAST || loginType == Enums.LoginType.CCAR);
      if (isBayeastOrCccar && upload.MarketStatus_2 == Enums.MarketStatus.PreMarket) {
        if (reqCreationRows.contains(Enums.ListingCreationRow.YearBuilt) && TextUtils.isEmpty(yearBuilt.editText.getText())) {
          ToastHelper.makeToast(this, getString(R.string.enter_year_built));
          return false;
        }
        if (reqCreationRows.contains(Enums.ListingCreationRow.ProjectedActiveDate) && (projectedActiveDate.getSelectedOption() == null || TextUtils.isEmpty(projectedActiveDate.getSelectedOption().value))) {
          ToastHelper.makeToast(this, getString(R.string.enter_projected_date));
          return false;
        }
      }
      // Size and SizeCustom share the InteriorSize field.
      if (reqCreationRows.contains(Enums.ListingCreationRow.Size) || reqCreationRows.contains(Enums.ListingCreationRow.SizeCustom)) {
        if (TextUtils.isEmpty(upload.InteriorSize)) {
          ToastHelper.makeToast(this, getString(R.string.enter_size_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Unit)) {
        if (upload.InteriorSizeUnit_2 == null) {
          ToastHelper.makeToast(this, getString(R.string.select_unit));
          return false;
        }
      }
      // A required video must pass URLUtil.isValidUrl, so an empty one fails. An optional video is
      // checked only when non-empty, and any non-blank value must also pass UtilHelper.isValidURL
      // after trimming.
      if (reqCreationRows.contains(Enums.ListingCreationRow.Video)) {
        if (!URLUtil.isValidUrl(upload.VirtualTourAddress)) {
          ToastHelper.makeToast(this, getString(R.string.enter_video_msg));
          return false;
        }
      }
      if(!TextUtils.isEmpty(upload.VirtualTourAddress)){
        if (!URLUtil.isValidUrl(upload.VirtualTourAddress)) {
          ToastHelper.makeToast(this, getString(R.string.enter_video_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.Description)) {
        if (TextUtils.isEmpty(upload.Description)) {
          ToastHelper.makeToast(this, getString(R.string.enter_listing_description_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.MarketStatus)) {
        if (upload.MarketStatus_2 == null) {
          ToastHelper.makeToast(this, getString(R.string.select_market_status));
          return false;
        }
      }
      // MLS URL and id are enforced only for on-market listings. The URL-id row is checked against
      // MLSUrl because packageUploadListing stores that input's text in MLSUrl.
      if (upload.MarketStatus_2 == Enums.MarketStatus.OnMarket) {
        if (reqCreationRows.contains(Enums.ListingCreationRow.MLSUrl)) {
          if (TextUtils.isEmpty(upload.MLSUrl)) {
            ToastHelper.makeToast(this, getString(R.string.enter_mls_url));
            return false;
          }
        }
        if (reqCreationRows.contains(Enums.ListingCreationRow.MLSId)) {
          if (TextUtils.isEmpty(upload.MLSListingId)) {
            ToastHelper.makeToast(this, getString(R.string.enter_mls_id));
            return false;
          }
        }
        if (reqCreationRows.contains(Enums.ListingCreationRow.MLSUrlId)) {
          if (TextUtils.isEmpty(upload.MLSUrl)) {
            ToastHelper.makeToast(this, getString(R.string.enter_mls_id));
            return false;
          }
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingShouldPush)) {
        if (upload.DoPushToMLS == null || upload.DoPushToMLS.isEmpty()) {
          ToastHelper.makeToast(this, getString(R.string.select_push_msg));
          return false;
        }
      }
      // Street name and number are required only while the push selection holds the true string,
      // whereas direction and suffix are checked whenever they are required, whatever the push
      // choice.
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingPushStreetName) && shouldPushSelection.getSelectedOption() != null && !TextUtils.isEmpty(shouldPushSelection.getSelectedOption().value)){
        if (shouldPushSelection.getSelectedOption().value.equals(UploadListing.TRUE_STRING)) {
          if (upload.StreetName == null || upload.StreetName.isEmpty()) {
            ToastHelper.makeToast(this, getString(R.string.enter_street_name_msg));
            return false;
          }
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingPushStreetNumber) && shouldPushSelection.getSelectedOption() != null && !TextUtils.isEmpty(shouldPushSelection.getSelectedOption().value) ){
        if (shouldPushSelection.getSelectedOption().value.equals(UploadListing.TRUE_STRING)) {
          if (upload.StreetNumber == null || upload.StreetNumber.isEmpty()) {
            ToastHelper.makeToast(this, getString(R.string.enter_street_number_msg));
            return false;
          }
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingPushDirection)) {
        if (TextUtils.isEmpty(upload.StreetDirection)) {
          ToastHelper.makeToast(this, getString(R.string.select_street_direction_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingPushSuffix)) {
        if (TextUtils.isEmpty(upload.StreetSuffix)) {
          ToastHelper.makeToast(this, getString(R.string.select_street_suffix_msg));
          return false;
        }
      }
      if (reqCreationRows.contains(Enums.ListingCreationRow.ListingPushSuffix)) {
        if (TextUtils.isEmpty(upload.StreetSuffix)) {
          ToastHelper.makeToast(this, getString(R.string.select_street_suffix_msg));
          return false;
        }
      }
      if (upload.VirtualTourAddress != null && !upload.VirtualTourAddress.trim().isEmpty()) {
        if (!UtilHelper.isValidURL(upload.VirtualTourAddress.trim())) {
          ToastHelper.makeToast(this, getString(R.string.video_url_error_msg));
          return false;
        }
      }

      // County and APN are enforced only when CanPushToMLS is true; that flag here is the value
      // uncacheHiddenProperties restored from the loaded listing. An entered APN must also pass
      // UtilHelper.isValidAPN.
      if(reqCreationRows.contains(Enums.ListingCreationRow.ListingCustomCounty)) {
        if (TextUtils.isEmpty(upload.County) && upload.CanPushToMLS) {
          ToastHelper.makeToast(this, getString(R.string.select_custom_county_msg));
          return false;
        }
      }

      if(reqCreationRows.contains(Enums.ListingCreationRow.ListingAPN)){
        if (( TextUtils.isEmpty(upload.APN) || !UtilHelper.isValidAPN(upload.APN)) && upload.CanPushToMLS) {
          ToastHelper.makeToast(this, getString(R.string.select_apn_message));
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Packages the form and picks one of two outcomes. In edit mode, when compareTo between baseline
   * and form is non-zero and the baseline passes validation, no request is sent: the image screen
   * opens with the baseline's ListingID, or the no-changes toast appears if that id is null.
   * Otherwise the form is validated, geocoded, given the baseline's ListingID when editing, and
   * posted.
   */
  private void attemptCreateListing() {
    UploadListing uploadListing = packageUploadListing();
    if (isEdit && existingUploadListing != null && existingUploadListing.compareTo(uploadListing) != 0) {
      if (checkListingsIsValid(existingUploadListing)) {
        if (existingUploadListing.ListingID != null) {
          Intent intent = new Intent(this, MyListingImageActivity.class);
          intent.putExtra("editOrCreate", isEdit);
          String listindId = existingUploadListing.ListingID;
          intent.putExtra("ListingID", listindId);
          startActivity(intent);
          finish();
        } else {
          ToastHelper.makeToast(this, getString(R.string.no_changes_made));
        }
        return;
      }
    }

    if (checkListingsIsValid(uploadListing)) {
      uploadListing = reverseGeoCodeUploadListing(uploadListing);
      if (isEdit && existingUploadListing != null) {
        uploadListing.ListingID = existingUploadListing.ListingID;
      }
      // CanPushToMLS is copied into pushToMLS, null counting as false, and cleared before sending.
      // The local flag is what uploadListingNow uses to judge the push result.
      boolean pushToMLS = uploadListing.CanPushToMLS != null ? uploadListing.CanPushToMLS : false;
      uploadListing.CanPushToMLS = null;
      uploadListingNow(uploadListing, pushToMLS);
    }
  }

  /**
   * Posts the listing and handles the reply. Success shows a created or edited toast, or the
   * push-failed text, flags the application's listing data as updated, tracks events and opens the
   * image screen with the new id. Failure shows the server's error text or a generic message and
   * flags the data as not updated.
   */
  private void uploadListingNow(UploadListing uploadListing, boolean pushToMLS) {
    isCreationInProgress = true;

    final ProgressDialog progressDialog = ProgressDialog.show(CreateEditListingActivity.this, getString(R.string.please_wait), getString(R.string.uploading_listing_msg));

    Map<String, Object> map = new HashMap<>();
    Gson tempGson = new Gson();
    // tempGson is a new instance and never null, so the GsonInstrumentation branch is the one
    // taken.
    String tempListingString = tempGson instanceof Gson ? GsonInstrumentation.toJson(tempGson,uploadListing) : tempGson.toJson(uploadListing);
    Class<?> aClas = map.getClass();
    // Reparsing the JSON into a map gives the key-value body the API takes; with Gson's default
    // map parsing, numbers come back as doubles.
    map = (Map<String,Object>) (tempGson instanceof Gson ? GsonInstrumentation.fromJson(tempGson,tempListingString, aClas) : tempGson.fromJson(tempListingString, aClas) );

    Map<String, Map> finalData = new HashMap<>();

    // The request body is the listing map nested under the single key "data".
    finalData.put("data", map);

    Call<UploadListingServiceResult> serviceRes = ApiBuilder.getInstance(this).getMyListingApi().saveMyListing(ServiceEndpoints.listingServiceSaveInfo, finalData);

    serviceRes.enqueue(new Callback<UploadListingServiceResult>() {
      @Override
      public void onResponse(Call<UploadListingServiceResult> call, Response<UploadListingServiceResult> response) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        isCreationInProgress = false;
        String errorString = null;
        // Success needs a successful response, a body, a SaveInfo2Result and its Success flag, all
        // present.
        if (response != null && response.isSuccessful() && response.body() != null && response.body().SaveInfo2Result != null && response.body().SaveInfo2Result.Success) {
          ServiceResult servicerResults = response.body().SaveInfo2Result;
          String toastMessage = getString(isEdit ? R.string.listing_edited_msg : R.string.listing_created_msg);
          if (servicerResults.Data != null) {
            UploadListing checkListing = (UploadListing) servicerResults.Data;
            // When CanPushToMLS was true, the form asked to push (DoPushToMLS true) and the
            // returned listing reports MLSPushSuccess false, the toast uses the login type's
            // push-failed text instead.
            if (pushToMLS && !checkListing.MLSPushSuccess && uploadListing.DoPushToMLS != null && uploadListing.DoPushToMLS.equals(UploadListing.TRUE_STRING)) {
              String pushFailedString = Configuration.getSSOPushUnsuccessfulString(loginType, CreateEditListingActivity.this);
              toastMessage = pushFailedString;
            }
          }
          ToastHelper.makeToast(CreateEditListingActivity.this, toastMessage);
          ((EVNENOApplication) getApplicationContext()).setMyListingUpdated(true);
          ((EVNENOApplication) getApplicationContext()).setMyListingDetailsUpdated(true);
          setResult(RESULT_OK);
          Intent intent = new Intent(CreateEditListingActivity.this, MyListingImageActivity.class);
          intent.putExtra("editOrCreate", isEdit);

          // The new id comes from ListingID. An empty value or "0" falls back to ListingId2, and
          // if reading that throws, the first value is kept.
          String listindId = response.body().SaveInfo2Result.Data.ListingID;
          try {
            if (TextUtils.isEmpty(listindId) || listindId.equals("0")) {
              listindId = response.body().SaveInfo2Result.Data.ListingId2 + "";
            }
          }catch (Exception e) {
            e.printStackTrace();
          }
          intent.putExtra("ListingID", listindId);
          MixPanelEventType mixPanelEventType = MixPanelEventType.AddContentListing;
          // The add-content event carries PreMarket or OnMarket, and a separate sold event fires
          // only when an edit moves a listing from another status to Sold.
          if (uploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket) {
            mixPanelEventType.addExtraProperty(MixPanelConstants.MarketStatus, MixPanelConstants.PreMarket);
          } else {
            mixPanelEventType.addExtraProperty(MixPanelConstants.MarketStatus, MixPanelConstants.OnMarket);
          }
          if (isEdit && !existingUploadListing.Status.name().equals(Enums.ListingStatuses.Sold.name()) && uploadListing.Status.name().equals(Enums.ListingStatuses.Sold.name())) {
            MixPanelHelper.getInstance(CreateEditListingActivity.this).trackEvent(MixPanelEventType.AddContentListingSold, null);
          }
          MixPanelHelper.getInstance(CreateEditListingActivity.this).trackEvent(mixPanelEventType, null);
          startActivity(intent);
          finish();
        } else {
          // The error text prefers the raw error body, then the result's Message, then the generic
          // string.
          if (response != null && response.errorBody() != null) {
            try {
              errorString = response.errorBody().string();
            } catch (Exception e) {
              Log.d("Exception", e.getMessage());
            }
          }
          if (errorString == null && response != null && response.body() != null && response.body().SaveInfo2Result != null) {
            errorString = response.body().SaveInfo2Result.Message;
          }
          ToastHelper.makeToast(CreateEditListingActivity.this, errorString == null ? getString(R.string.error_upload_listing) : errorString);
          ((EVNENOApplication) getApplicationContext()).setMyListingUpdated(false);
          ((EVNENOApplication) getApplicationContext()).setMyListingDetailsUpdated(false);
        }
      }
      @Override
      public void onFailure(Call<UploadListingServiceResult> call, Throwable t) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        // A network failure clears the in-progress flag, so the user can try saving again.
        isCreationInProgress = false;
        ToastHelper.makeToast(CreateEditListingActivity.this, getString(R.string.failure_upload_listing));
      }
    });
  }


  /**
   * Prefills location from the office in the stored account details. When none are stored, or they
   * lack OfficeDetails, it requests them, and only a successful result is applied. A failed
   * request changes nothing, and any exception is only printed.
   */
  private void populateLocationWithCurrent() {
    try {
    AccountDetails accountDetails = StorageHelper.getInstance().getAccountDetails(this);
    if (accountDetails != null && accountDetails.OfficeDetails != null) {
      fillAndApplyLocation(accountDetails);
    } else {
      Call<ServiceResults> accountDetailsServiceCall = ApiBuilder.getInstance(this).getAuthApi().getAccountDetails2(ServiceEndpoints.userInfoServiceGetAccountDetails);
      accountDetailsServiceCall.enqueue(new Callback<ServiceResults>() {
        @Override
        public void onResponse(@NonNull Call<ServiceResults> call, @NonNull Response<ServiceResults> response) {
          try {
            if (response.body().GetAccountDetailsResult.Success) {
              AccountDetails accountDetails = response.body().GetAccountDetailsResult.Data;
              fillAndApplyLocation(accountDetails);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(@NonNull Call<ServiceResults> call, @NonNull Throwable t) {
        }
      });
    }
    }catch(Exception e){
       e.printStackTrace();
      }
  }

  /**
   * Writes the office country, its currency, the city and the state into existingUploadListing,
   * creating one if needed, and unpacks it so the rows show them. These values then form part of
   * the baseline used by the back-press comparison. A null OfficeDetails throws before any
   * assignment, so nothing changes.
   */
  private void fillAndApplyLocation(AccountDetails accountDetails) {
    try {
    UploadListing uploadListing = existingUploadListing == null ? new UploadListing() : existingUploadListing;
    String city = accountDetails.OfficeDetails.City;
    String state = accountDetails.OfficeDetails.State;
    int countryID = accountDetails.OfficeDetails.CountryId;
    uploadListing.CurrencyId = Countries.getCurrencyUUIDByID(countryID);
    uploadListing.CountryId = Integer.toString(countryID);
    uploadListing.City = city;
    uploadListing.State = state;
    existingUploadListing = uploadListing;
    unpackListing(existingUploadListing);

    }catch(Exception e){
       e.printStackTrace();
    }
  }

  /**
   * The toolbar up arrow goes through the same unsaved-changes check as the back button.
   */
  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.listings_menu, menu);
    return true;
  }

  /**
   * The menu item's action view gets the same save handler as the bottom button; it is attached
   * again each time the menu is prepared.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Register a onClick listener to handle menu item click
    View menuSaveView = menu.findItem(R.id.action_listings).getActionView();
    menuSaveView.setOnClickListener(v -> handleSaveClick());
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Ignores taps while an upload is running; otherwise tracks the tap and starts validation and
   * upload.
   */
  private void handleSaveClick() {
    if(!isCreationInProgress) {
      MixPanelEventType mixPanelEventNext = MixPanelEventType.CreateNext;
      mixPanelEventNext.addExtraProperty(MixPanelConstants.GeneralContext, MixPanelConstants.MyListingContext);
      MixPanelHelper.getInstance(this).trackEvent(mixPanelEventNext, null);
      attemptCreateListing();
    }
  }

  /////////////////////////////////////////Options Selections//////////////////////////////////////

  private AccountDetails accountDetails;
  /**
   * Option maps for the login type, used to build menus and to match stored values. onCreate
   * creates it, and onResume recreates it if it is null.
   */
  OptionsData optionsData = null;
  /**
   * Rows that must be filled for this login type. It starts as an empty list, so label building
   * and contains checks still work if loading fails.
   */
  private List<Enums.ListingCreationRow> reqCreationRows = new ArrayList<>();
  /**
   * ListingStatus section rows, set by configureListingScreen or lazily by unpackListing. Null
   * means the section is not configured, and the MLS rows are then left alone.
   */
  List<Enums.ListingCreationRow> listingStatusRows = null;

  /**
   * Opens the generic option list for one row with a title and the options, and waits for its
   * result under selectionCode. Nothing opens when the list is empty or when evnenoApplication
   * reports a submenu already visible.
   */
  public void createOpenSubMenuList(final String title, final int selectionCode, final ArrayList<ListingSubmenuOptions> options, final boolean multipleSelection) {
     if (!evnenoApplication.isSubMenuVisible() && options.size() > 0) {
      Intent optionsSubmenu = new Intent(this, ListingSubmenuActivity.class);
      optionsSubmenu.putExtra("submenu_title", title);
      optionsSubmenu.putParcelableArrayListExtra("data_list", options);
      optionsSubmenu.putExtra("multi_select_submenu", multipleSelection);
      startActivityForResult(optionsSubmenu, selectionCode);
      overridePendingTransition(R.anim.slide_in_from_right_submenu, R.anim.fade_out_submenu);
    }
  }

  /**
   * Lists every EVNENO market status with the current one marked. When editing a listing that is
   * already OnMarket, PreMarket is disabled, so this menu cannot move it back to premarket.
   */
  private void createMarketStatusSubmenu(ListingSubmenuOptions selectedValue) {
    ArrayList<ListingSubmenuOptions> options = new ArrayList<>();
    for (Enums.MarketStatus status : Enums.MarketStatus.values()) {
      ListingSubmenuOptions optionItem = new ListingSubmenuOptions(Enums.MarketStatus.getName(status), "", Enums.MarketStatus.getValue(status), "", false);
      if (selectedValue != null && selectedValue.value.equals(optionItem.value)) optionItem.isSelected = true;
      if (isEdit && existingUploadListing.MarketStatus_2 == Enums.MarketStatus.OnMarket && status == Enums.MarketStatus.PreMarket) {
        optionItem.setDisabled(true);
      }
      options.add(optionItem);
    }
    createOpenSubMenuList("Market Status", MARKET_STATUS_EVNENO_RESULT_CODE, options, false);
  }

  private void createPropertyStatusSubmenu(ListingSubmenuOptions selectedValue) {
    ArrayList<ListingSubmenuOptions> options = getListingStatusOptionsList(selectedValue);
    createOpenSubMenuList("Listing Status", PROPERTY_STATUS_RESULT_CODE, options, false);
  }

  /**
   * Builds the listing status options, enabling only the changes allowed for the login type, the
   * market status and the stored listing, and marks selectedValue. MLS logins use board-specific
   * names from Configuration, while non-MLS logins use the enum names. The temporarily withdrawn
   * entry is appended as an extra option valued TEMP_WITHDRAWN_VALUE.
   */
  private ArrayList<ListingSubmenuOptions> getListingStatusOptionsList(ListingSubmenuOptions selectedValue) {
    ArrayList<ListingSubmenuOptions> options = new ArrayList<>();

    if (loginType != null && Enums.LoginType.isLoginTypeMLS(loginType)) {

      // An edited MLS listing with MLSPremarketIntervalHours 0 and status Sold gets the full list
      // with Sold marked, ignoring selectedValue and without a withdrawn entry.
      if (isEdit && existingUploadListing.MLSPremarketIntervalHours == 0 && existingUploadListing.Status == Enums.ListingStatuses.Sold) {
        for (Enums.ListingStatuses status : Enums.ListingStatuses.values()) {
          ListingSubmenuOptions optionItem = new ListingSubmenuOptions(Configuration.getListingStatusName(loginType, status), "", status.getValue(), "", false);
          if (status == Enums.ListingStatuses.Sold)
            optionItem.isSelected = true;
          options.add(optionItem);
        }
        return options;
      }
      for (Enums.ListingStatuses status : Enums.ListingStatuses.values()) {
        ListingSubmenuOptions optionItem = new ListingSubmenuOptions(Configuration.getListingStatusName(loginType, status), "", status.getValue(), "", false);
        if (selectedValue != null && selectedValue.value.equals(optionItem.value))
          optionItem.isSelected = true;
        options.add(optionItem);
      }
      //Add withdraw option
      if (premarketAvailable) {
        // The withdrawn entry is offered only when editing a listing that is not Sold. It is
        // marked selected only when the stored listing is an inactive Active one and selectedValue
        // already holds the withdrawn value. An exception while reading those fields is printed,
        // and the entry is still added.
        if (isEdit && existingUploadListing.Status != Enums.ListingStatuses.Sold) {
          ListingSubmenuOptions optionItemWidtdraw = new ListingSubmenuOptions(getString(R.string.temp_widthdawn), "", TEMP_WITHDRAWN_VALUE, "", false);
          try {
            if (premarketAvailable && !existingUploadListing.IsActive && existingUploadListing.Status == Enums.ListingStatuses.Active && selectedValue != null && selectedValue.value.equals(optionItemWidtdraw.value))
              optionItemWidtdraw.isSelected = true;
          } catch (Exception e) {
            e.printStackTrace();
          }
          options.add(optionItemWidtdraw);
        }
      }
    } else {// Non MLS Login
      // Non-MLS with no EVNENO market status chosen: the plain list, with nothing disabled and no
      // withdrawn entry.
      if (marketStatusEvnenoSelection.getSelectedOption() == null) {
        for (Enums.ListingStatuses status : Enums.ListingStatuses.values()) {
          ListingSubmenuOptions optionItem = new ListingSubmenuOptions(status.name(), "", status.getValue(), "", false);
          if (selectedValue != null && selectedValue.value.equals(optionItem.value))
            optionItem.isSelected = true;
          options.add(optionItem);
        }
        return options;
      }
      boolean enableTempWithdrawn = false;
      for (Enums.ListingStatuses status : Enums.ListingStatuses.values()) {
        ListingSubmenuOptions optionItem = new ListingSubmenuOptions(status.name(), "", status.getValue(), "", false);
        if (selectedValue != null && selectedValue.value.equals(optionItem.value))
          optionItem.isSelected = true;
        // On a new listing, a PreMarket choice disables every status except Active.
        if(!isEdit){
          if(marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket)) && status != Enums.ListingStatuses.Active){
            optionItem.setDisabled(true);
          }
          options.add(optionItem);
        }else{
          // Editing a PreMarket listing that is inactive and not Sold, with PreMarket still
          // chosen: Active stays enabled only before the expiry date, the other statuses except
          // Sold are disabled, Sold stays enabled, and the withdrawn entry is enabled.
          if (existingUploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket && !existingUploadListing.IsActive && existingUploadListing.Status != Enums.ListingStatuses.Sold) {
            if (marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket)) && status != Enums.ListingStatuses.Sold) {
              //Active and not expired
              boolean isExpired = UtilHelper.isListingExpiredByDate(existingUploadListing.ExpirationDate);
              if (status == Enums.ListingStatuses.Active && !isExpired) {
                optionItem.setDisabled(false);
              } else {
                optionItem.setDisabled(true);
              }
              enableTempWithdrawn = true;
            }
          } else if (existingUploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket && existingUploadListing.Status == Enums.ListingStatuses.Sold && status == Enums.ListingStatuses.Active) {
            //Sold: Active is only available while not expired
            boolean isExpired = UtilHelper.isListingExpiredByDate(existingUploadListing.ExpirationDate);
            optionItem.setDisabled(isExpired);

          }else if (existingUploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket  && existingUploadListing.IsActive && marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket))){
            // A PreMarket listing that is still active, with PreMarket chosen, enables only the
            // withdrawn entry; the statuses keep their default state.
            enableTempWithdrawn = true;
          }
          options.add(optionItem);
        }
      }
      // In the non-MLS path the withdrawn entry always comes last. It stays disabled unless one of
      // the edit cases above enabled it, so on a new listing it is always disabled.
      ListingSubmenuOptions optionItemWidtdraw = new ListingSubmenuOptions(getString(R.string.temp_widthdawn), "", TEMP_WITHDRAWN_VALUE, "", false);
      optionItemWidtdraw.setDisabled(!enableTempWithdrawn);
      if (selectedValue != null && selectedValue.value.equals(optionItemWidtdraw.value))
        optionItemWidtdraw.isSelected = true;
      options.add(optionItemWidtdraw);
    }
    return options;
  }

  /**
   * Lists every transaction type by enum name. Packaging turns the value back with
   * ListingTransactionType.getEnum, and three lease property types override it.
   */
  private void createTransactionTypeSubmenu(ListingSubmenuOptions selectedValue) {
    ArrayList<ListingSubmenuOptions> options = new ArrayList<>();
    for (Enums.ListingTransactionType type : Enums.ListingTransactionType.values()) {
      ListingSubmenuOptions optionItem = new ListingSubmenuOptions(type.name(), "", type.getValue(), "", false);
      if (selectedValue != null && selectedValue.value.equals(optionItem.value)) optionItem.isSelected = true;
      options.add(optionItem);
    }
    createOpenSubMenuList("Transaction Type", PROPERTY_TRANSACTION_TYPE_RESULT_CODE, options, false);
  }


  /**
   * Options come from the filtered property types, with the display name as title and the stored
   * code as value; unpackListing matches the saved PropertyType against the same list.
   */
  private void createPropertyTypeTypeSubmenu(ListingSubmenuOptions selectedValue) {
    List<PropertyType> options = optionsData.getFilteredPropertyTypeOptions();
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<>();
    for (PropertyType propertyType : options) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(propertyType.key, "", propertyType.value, "", false);
      if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value))
        listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("Property Type", PROPERTY_TYPES_RESULT_CODE, arrayList, false);
  }

  /**
   * Currency options map display names to currency UUIDs, stored as strings in the option value
   * and parsed back with UUID.fromString when packaging.
   */
  private void createCurrencyTypesSubmenu(ListingSubmenuOptions selectedValue) {
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();
    Map<String, UUID> options = optionsData.getCurrencyTypeOptions();
    for (String key : options.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", options.get(key).toString(), "",false);
      if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value))
        listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("Currency", CURRENCY_RESULT_CODE, arrayList, false);
  }

  /**
   * Compensation types come from a raw map whose values are cast to String, and the chosen value
   * is written straight into CompensationType.
   */
  private void createCompensationTypeSubmenu(ListingSubmenuOptions selectedValue) {
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();
    Map options = optionsData.getCompensationTypeOptions();

    for (String key : (Set<String>) options.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", ((String) options.get(key)).toString(), "",
          false);
      if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("Compensation Type", COMPENSATION_TYPE_RESULT_CODE, arrayList, false);
  }

  /**
   * City options exist only for a known login type. Packaging turns the option title into City and
   * its value into CityCode.
   */
  private void createCitiesSubmenu(final ListingSubmenuOptions selectedValue) {
    if (loginType != null) {
      final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();
      final Map<String, String> options = optionsData.getCitiesOptions(loginType);

      for (String key : options.keySet()) {
        ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", options.get(key), "", false);
        if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
        arrayList.add(listingSubmenuOptions);
      }
      createOpenSubMenuList("City", CITY_RESULT_CODE, arrayList, false);
    }
  }

  /**
   * MLS market statuses come from optionsData; the values "premarket" and "onmarket" are the ones
   * that onActivityResult, unpackListing and packageUploadListing react to.
   */
  private void createMarketStatus(final ListingSubmenuOptions selectedValue) {
    if (loginType != null) {
      final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();
      final Map<String, String> options = optionsData.getMarketStatuses();

      for (String key : options.keySet()) {
        ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", options.get(key), "", false);
        if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
        arrayList.add(listingSubmenuOptions);
      }
      createOpenSubMenuList("Market Status", MARKET_STATUS_RESULT_CODE, arrayList, false);
    }
  }

  /**
   * Push choices carry the UploadListing true and false strings as values, and packaging copies
   * the chosen value into DoPushToMLS.
   */
  private void createShouldPush(final ListingSubmenuOptions selectedValue) {
    final LinkedHashMap<String, String> shouldPushObjects = optionsData.getShouldPush();
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();

    for (String key : shouldPushObjects.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", shouldPushObjects.get(key), "", false);
      if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("Push to MLS", SHOULD_PUSH_RESULT_CODE, arrayList, false);
  }

  /**
   * Lists only countries that have a currency, valued by country id; the country row itself opens
   * CountriesActivity through its click handler.
   */
  private void createCountriesSubmenu(final ListingSubmenuOptions selectedValue) {
    final ArrayList<ListingSubmenuOptions> countriesList = new ArrayList<ListingSubmenuOptions>();

    for (Country country : Countries.countries) {
      if (country.getCurrencyID() != null) {
        ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(country.getFullName(), "", Integer.toString(country.getCountryID()), "", false);
        if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value)) listingSubmenuOptions.isSelected = true;
        countriesList.add(listingSubmenuOptions);
      }
    }
    createOpenSubMenuList("Countries", COUNTRIES_RESULT_CODE, countriesList, false);
  }

  /**
   * Units are valued by the enum's integer value as a string, which matches
   * InteriorSizeUnit.getEnum in packaging and the integer comparison in unpackListing.
   */
  private void createUnitsSubmenu(ListingSubmenuOptions selectedValue) {
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();

    for (Enums.InteriorSizeUnit unit : Enums.InteriorSizeUnit.values()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(unit.name(), "", Integer.toString(unit.getValue()), "", false);
      if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("Units", UNITS_RESULT_CODE, arrayList, false);
  }

  /**
   * Builds the compensation unit menu: the percentage option first with an empty value, then the
   * login type's currencies. The percentage option is marked selected exactly when no currency
   * matched selectedValue, so both a null selection and the percentage choice highlight it.
   */
  private void createCurrencyOrPercentageSubmenu(ListingSubmenuOptions selectedValue) {
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<>();
    ListingSubmenuOptions compensationPercentageOption = new ListingSubmenuOptions(COMPENSATION_PERCENT_UNIT_NAME, "", "", "", false);
    compensationPercentageOption.isSelected = selectedValue != null && selectedValue.value.equals(compensationPercentageOption);
    arrayList.add(compensationPercentageOption);

    boolean isSelectedOptionInList = false;
    Map<String, UUID> options = optionsData.getCurrencyTypeOptions(this.loginType);
    for (String key : options.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", options.get(key).toString(), "", false);
      if (selectedValue != null && selectedValue.value.equals(listingSubmenuOptions.value)) {
        listingSubmenuOptions.isSelected = true;
        isSelectedOptionInList = true;
      }
      arrayList.add(listingSubmenuOptions);
    }
    arrayList.get(0).isSelected = !isSelectedOptionInList;
    createOpenSubMenuList("Compensation Unit", CURRENCY_OR_PERCENTAGE_RESULT_CODE, arrayList, false);
  }

  /**
   * Builds a grouped list for the neighborhood or county row from the login type's neighborhood
   * types: a header for each named type, then its neighborhoods, valued by code. Selection is
   * matched by title, not by value. The optionType identity picks the title and request code, so
   * the result returns to the row that opened the list. Nothing opens when there are no types.
   */
  private void createCustomNeighborhoods(ListingSubmenuOptions selectedValue, final OptionSelection optionType){
    ArrayList<NeighborhoodType> neighborhoodTypes = optionsData.getCustomNeighborhoodTypes(this.loginType);
    if (neighborhoodTypes != null && neighborhoodTypes.size() > 0) {
      ArrayList<ListingSubmenuOptions> neighborhoodList = new ArrayList<>();
      for (NeighborhoodType type : neighborhoodTypes) {
        if(type.name != null) {
          ListingSubmenuOptions header = new ListingSubmenuOptions(type.name, "", "", type.name == null ? "" : type.name.toUpperCase(), true);
          neighborhoodList.add(header);
        }
        for (Neighborhood neighborhood : type.neighborhoods) {
          ListingSubmenuOptions option = new ListingSubmenuOptions(neighborhood.name, "", neighborhood.value, "", false);
          if (selectedValue != null && selectedValue.title.equals(option.title)) option.isSelected = true;
          neighborhoodList.add(option);
        }
      }
      createOpenSubMenuList(optionType == neighborhoodSelection ? "Neighborhood Types" : "County", optionType == neighborhoodSelection ?
          NEIGHBORHOOD_RESULT_CODE : COUNTY_RESULT_CODE, neighborhoodList, false);
    }
  }



  /**
   * Directions come from optionsData; with no current choice the first entry is marked, so the
   * list opens with a default highlighted.
   */
  private void createDirections(ListingSubmenuOptions selectedValue) {
    final Map<String, String> directionOptions = optionsData.getDirectionsMap();
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();

    for (String key : directionOptions.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", directionOptions.get(key), "", false);
      if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    if (selectedValue == null && arrayList.size() > 0)
      arrayList.get(0).isSelected = true;
    createOpenSubMenuList("Directions", DIRECTIONS_RESULT_CODE, arrayList, false);
  }

  /**
   * Same as the directions list: suffixes from optionsData, with the first entry marked when
   * nothing is chosen.
   */
  private void createSuffix(ListingSubmenuOptions selectedValue) {
    final Map<String, String> suffixOptions = optionsData.getSuffixOptions();
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();

    for (String key : suffixOptions.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", suffixOptions.get(key), "", false);
      if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    if (selectedValue == null && arrayList.size() > 0)
      arrayList.get(0).isSelected = true;
    createOpenSubMenuList("Suffix", SUFFIX_RESULT_CODE, arrayList, false);
  }

  /**
   * County options come from sfarCustomCountyTypes, and packaging stores the value in County.
   * Unlike directions and suffixes, no default is marked.
   */
  private void createCustomCounty(ListingSubmenuOptions selectedValue) {
    final Map<String, String> countyTypesOptions = optionsData.sfarCustomCountyTypes();
    final ArrayList<ListingSubmenuOptions> arrayList = new ArrayList<ListingSubmenuOptions>();

    for (String key : countyTypesOptions.keySet()) {
      ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", countyTypesOptions.get(key), "", false);
      if (selectedValue != null && listingSubmenuOptions.value.equals(selectedValue.value)) listingSubmenuOptions.isSelected = true;
      arrayList.add(listingSubmenuOptions);
    }
    createOpenSubMenuList("County", CUSTOM_COUNTY_CODE, arrayList, false);
  }



  /**
   * Fills the rows from a listing. Most rows are filled only when visible, so
   * configureListingScreen must have run, and selections are rebuilt by matching stored codes
   * against the option maps, so an unknown code leaves a row unchanged. It also shows or hides
   * rows that depend on market status and push choice, then caches fields with no visible row.
   * Status, TransactionType, PropertyType, CurrencyId, the bedroom and bathroom counts and
   * InteriorSizeUnit_2 are read directly when their rows need them, and CanPushToMLS is always
   * read.
   */
  private void unpackListing(UploadListing uploadListing) {
    if(marketStatusEvnenoSelection != null && marketStatusEvnenoSelection.view.getVisibility() == View.VISIBLE){
      for(Enums.MarketStatus evnenoMarketStatus: Enums.MarketStatus.values() ){
        // MarketStatus_2 is compared by identity with each constant, so a null status selects
        // nothing.
        if(evnenoMarketStatus == uploadListing.MarketStatus_2 ){
          ListingSubmenuOptions selectedEvnenoPropSubmenuOptions = new ListingSubmenuOptions(Enums.MarketStatus.getName(evnenoMarketStatus), "",  Enums.MarketStatus.getValue(evnenoMarketStatus), "", false);
          marketStatusEvnenoSelection.setSelectedOption(selectedEvnenoPropSubmenuOptions);
          break;
        }
      }
    }
    if(listingStatusSelection != null && listingStatusSelection.view.getVisibility() == View.VISIBLE){
      for (Enums.ListingStatuses propertyStatus : Enums.ListingStatuses.values()) {
        if (propertyStatus.getValue().equals(uploadListing.Status.getValue())) {
          ListingSubmenuOptions selectedJoinedPropSubmenuOptions = new ListingSubmenuOptions(Configuration.getListingStatusName(loginType, propertyStatus), "",
              propertyStatus.getValue(), "", false);
          listingStatusSelection.setSelectedOption(selectedJoinedPropSubmenuOptions);
          break;
        }
      }

      // An inactive listing with Active status is shown as temporarily withdrawn
      if (!uploadListing.IsActive && uploadListing.Status == Enums.ListingStatuses.Active) {
        listingStatusSelection.setSelectedOption(new ListingSubmenuOptions(getString(R.string.temp_widthdawn), "", TEMP_WITHDRAWN_VALUE, "", false));
      }
    }
    // A PreMarket EVNENO status shows the expiry row. When editing, the stored expiry is formatted
    // into both title and value, and the row is disabled once the listing has expired, so an
    // expired date cannot be changed.
    if(marketStatusEvnenoSelection.view.getVisibility() == View.VISIBLE
        && marketStatusEvnenoSelection.getSelectedOption() != null
        && marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket))) {
      expiryDateEvnenoSelection.setVisibility(View.VISIBLE);
      if(isEdit == true){
        String expiryDate = UtilHelper.getFormattedDateForListing(uploadListing.ExpirationDate);
        ListingSubmenuOptions evnenoExpiry = new ListingSubmenuOptions(expiryDate, "", expiryDate, "", false,false);
        expiryDateEvnenoSelection.setSelectedOption(evnenoExpiry);
        boolean isExpired = UtilHelper.isListingExpiredByDate(uploadListing.ExpirationDate);
        expiryDateEvnenoSelection.setEnabled(!isExpired);
      }
    }
    // An OnMarket EVNENO status shows the MLS id input and fills it with MLSListingId.
    if(marketStatusEvnenoSelection.view.getVisibility() == View.VISIBLE
        && marketStatusEvnenoSelection.getSelectedOption() != null
        && marketStatusEvnenoSelection.getSelectedOption().value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.OnMarket))){
      mlsIdEvnenoInput.editText.setText(uploadListing.MLSListingId);
      mlsIdEvnenoInput.setVisibility(View.VISIBLE);
    }
    if (propTransSelection != null && propTransSelection.view.getVisibility() == View.VISIBLE) {
      for (Enums.ListingTransactionType txType : Enums.ListingTransactionType.values()) {
        if (uploadListing.TransactionType.getValue().equals(txType.getValue())) {
          ListingSubmenuOptions selectedTxTypeSubmenuOptions = new ListingSubmenuOptions(txType.name(), "", txType.getValue(), "", false);
          propTransSelection.setSelectedOption(selectedTxTypeSubmenuOptions);
          break;
        }
      }
    }
    if (propTypeSelection != null && propTypeSelection.view.getVisibility() == View.VISIBLE) {
      for (PropertyType propertyType : optionsData.getFilteredPropertyTypeOptions()) {
        if (uploadListing.PropertyType.equals(propertyType.value)) {
            ListingSubmenuOptions selectedPropTypeSubmenuOptions = new ListingSubmenuOptions(propertyType.key, "", propertyType.value, "", false);
            propTypeSelection.setSelectedOption(selectedPropTypeSubmenuOptions);
            break;
          }
        }
      }
    if (priceInput.view.getVisibility() == View.VISIBLE) {
      priceInput.editText.setText(uploadListing.Price);
    }

    // The price suffix is written only when non-empty, so a blank stored suffix keeps whatever the
    // input already held.
    if (priceSuffixInput.view.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(uploadListing.PriceSuffix)) {
      priceSuffixInput.editText.setText(uploadListing.PriceSuffix);
    }
    if (currencySelection != null && currencySelection.view.getVisibility() == View.VISIBLE) {
      Map<String, UUID> currencyTypeOptions = optionsData.getCurrencyTypeOptions();
      for (String currencyType : currencyTypeOptions.keySet()) {
        if (uploadListing.CurrencyId.equals(currencyTypeOptions.get(currencyType))) {
          ListingSubmenuOptions selectedCurrencyTypeSubmenuOptions = new ListingSubmenuOptions(currencyType, "", currencyTypeOptions.get(currencyType).toString(), "", false);
          currencySelection.setSelectedOption(selectedCurrencyTypeSubmenuOptions);
          break;
        }
      }
    }
    // The compensation unit row shows the matching currency when CompensationCurrencyId equals one
    // of the login type's currency UUIDs, ignoring letter case. Otherwise, including a null id,
    // the percentage option with its empty value is selected. isPercented is true only in the
    // currency case.
    boolean isPercented = false;
    if(compUnitSelection != null && uploadListing.CompensationCurrencyId != null && compUnitSelection.view.getVisibility() == View.VISIBLE) {
      Map<String, UUID> currencyTypeOptions = optionsData.getCurrencyTypeOptions(this.loginType);
      for (String currencyType : currencyTypeOptions.keySet()) {
        if (uploadListing.CompensationCurrencyId.toString().toLowerCase().equals(currencyTypeOptions.get(currencyType).toString().toLowerCase())) {
          ListingSubmenuOptions selectedCompUnitSubmenuOptions = new ListingSubmenuOptions(currencyType, "", currencyTypeOptions.get(currencyType).toString(), "", false);
          compUnitSelection.setSelectedOption(selectedCompUnitSubmenuOptions);
          isPercented = true;
          break;
        }
      }
    }
    if (compUnitSelection != null && !isPercented && this.compUnitSelection.view.getVisibility() == View.VISIBLE) {
      ListingSubmenuOptions selectedCompUnitSubmenuOptions = new ListingSubmenuOptions(COMPENSATION_PERCENT_UNIT_NAME, "", "","",false);
      compUnitSelection.setSelectedOption(selectedCompUnitSubmenuOptions);
    }
    // Compensation type is filled whenever one is stored, regardless of the row's visibility.
    if (compTypeSelection != null && uploadListing.CompensationType != null && !uploadListing.CompensationType.isEmpty()) {
      Map compTypeOptions = optionsData.getCompensationTypeOptions();
      for (String optionKey : (Set<String>) compTypeOptions.keySet()) {
        if (((String) compTypeOptions.get(optionKey)).equals(uploadListing.CompensationType)) {
          ListingSubmenuOptions selectedCompUnitSubmenuOptions = new ListingSubmenuOptions(optionKey, "", ((String) compTypeOptions.get(optionKey)).toString(), "", false);
          compTypeSelection.setSelectedOption(selectedCompUnitSubmenuOptions);
          break;
        }
      }
    }
    if (uploadListing.CompensationAmount != null && compAmountInput.view.getVisibility() == View.VISIBLE) {
      try {
        // The amount is shown with Double.toString, so a stored whole number gets a trailing .0;
        // for example 3 shows as 3.0.
        compAmountInput.editText.setText(Double.toString(uploadListing.CompensationAmount));
      } catch (Exception e) {
        Log.d("Casting Error", "Compensation Amount invalid.");
      }
    }
    if(addressInput.view.getVisibility() == View.VISIBLE)
      addressInput.editText.setText(uploadListing.Address1);
    if(cityInput.view.getVisibility() == View.VISIBLE)
      cityInput.editText.setText(uploadListing.City);
    if(stateInput.view.getVisibility() == View.VISIBLE)
      stateInput.editText.setText(uploadListing.State);
    if(zipCodeInput.view.getVisibility() == View.VISIBLE)
      zipCodeInput.editText.setText(uploadListing.Postcode);

    // Neighborhood and county selections are filled only for MLS logins with a stored name. Both
    // read Neighborhood and NeighborhoodCode, matching how packaging writes either selection into
    // those fields, and a null code becomes an empty value.
    if (neighborhoodSelection.view.getVisibility() == View.VISIBLE && Enums.LoginType.isLoginTypeMLS(loginType) && uploadListing.Neighborhood != null && !uploadListing.Neighborhood.isEmpty()) {
      ListingSubmenuOptions selectedNeighborhoodSubmenuOption = new ListingSubmenuOptions(uploadListing.Neighborhood, "", uploadListing.NeighborhoodCode == null ? "" : uploadListing.NeighborhoodCode, "", false);
      neighborhoodSelection.setSelectedOption(selectedNeighborhoodSubmenuOption);
    }

    if(neighborHoodInput.view.getVisibility() == View.VISIBLE)
      neighborHoodInput.editText.setText(uploadListing.Neighborhood);
    if(suiteInput.view.getVisibility() == View.VISIBLE)
      suiteInput.editText.setText(uploadListing.SuiteNumber);

    // The city selection takes the stored City as title and CityCode as value, again only for MLS
    // logins.
    if (citySelection.view.getVisibility() == View.VISIBLE && Enums.LoginType.isLoginTypeMLS(loginType) && uploadListing.City != null && !uploadListing.City.isEmpty()) {
      ListingSubmenuOptions selectedCitySubmenuOptions = new ListingSubmenuOptions(uploadListing.City, "", uploadListing.CityCode, "", false);
      citySelection.setSelectedOption(selectedCitySubmenuOptions);
    }

    if (countySelection.view.getVisibility() == View.VISIBLE && Enums.LoginType.isLoginTypeMLS(loginType) && uploadListing.Neighborhood != null && !uploadListing.Neighborhood.isEmpty()) {
      ListingSubmenuOptions selectedNeighborhoodSubmenuOption = new ListingSubmenuOptions(uploadListing.Neighborhood, "", uploadListing.NeighborhoodCode != null ? uploadListing.NeighborhoodCode : "", "", false);
      countySelection.setSelectedOption(selectedNeighborhoodSubmenuOption);
    }

    // The country is matched by id string. On a new listing the currency follows the country,
    // while an edit keeps the stored currency.
    if (countrySelection != null && countrySelection.view.getVisibility() == View.VISIBLE) {
      for (Country country : Countries.countries) {
        if (Integer.toString(country.getCountryID()).equals(uploadListing.CountryId)) {
          ListingSubmenuOptions selectedCountrySubmenuOption = new ListingSubmenuOptions(country.getFullName(), "", uploadListing.CountryId, "", false);
          countrySelection.setSelectedOption(selectedCountrySubmenuOption);
          try {
            if (isEdit != true) {
              setCurrencyForSelectedCountry(Integer.parseInt(uploadListing.CountryId));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      }
    }

    // For the MLS market status row, listingStatusRows is loaded if still null. "premarket" keeps
    // the selector enabled, hides the MLS URL, URL-id and id rows and shows year built and
    // projected date, while "onmarket" disables the selector and does the opposite. Year built and
    // projected date move together if either one is configured.
    if (marketStatusSelection != null && marketStatusSelection.view.getVisibility() == View.VISIBLE) {
      if(listingStatusRows == null && screenConfigMap.containsKey(Enums.ListingCreationSection.ListingStatus)) {
        listingStatusRows = screenConfigMap.get(Enums.ListingCreationSection.ListingStatus);
      }
      final Map<String, String> marketStatusOptions = optionsData.getMarketStatuses();

      for (String market : marketStatusOptions.keySet()) {
        String option = marketStatusOptions.get(market);
        if (option.equals("premarket") && uploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket) {
          marketStatusSelection.setSelectedOption(new ListingSubmenuOptions(market, "", marketStatusOptions.get(market), "", false));
          marketStatusSelection.setEnabled(true);

          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl)) {
            mlsUrlInput.view.setVisibility(View.GONE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId)) {
            mlsUrlIdInput.view.setVisibility(View.GONE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSId)) {
            mlsIdInput.view.setVisibility(View.GONE);
          }
          if(listingStatusRows != null && (listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt) || listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate))) {
            yearBuilt.setVisibility(View.VISIBLE);
            projectedActiveDate.setVisibility(View.VISIBLE);
          }
          break;
        } else if (option.equals("onmarket") && uploadListing.MarketStatus_2 == Enums.MarketStatus.OnMarket) {
          marketStatusSelection.setSelectedOption(new ListingSubmenuOptions(market, "", marketStatusOptions.get(market), "", false));
          marketStatusSelection.setEnabled(false);
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl)) {
            mlsUrlInput.view.setVisibility(View.VISIBLE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId)) {
            mlsUrlIdInput.view.setVisibility(View.VISIBLE);
          }
          if(listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSId)) {
            mlsIdInput.view.setVisibility(View.VISIBLE);
          }
          if(listingStatusRows != null && (listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt) || listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate))) {
            yearBuilt.setVisibility(View.GONE);
            projectedActiveDate.setVisibility(View.GONE);
          }
          break;
        }
      }
    }

    // MLS values are filled only for configured rows and non-empty values; the URL-id input shows
    // MLSUrl because that is where packaging stores its text.
    if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl) && !TextUtils.isEmpty(uploadListing.MLSUrl)) {
      mlsUrlInput.editText.setText(uploadListing.MLSUrl);
    }

    if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSId) && !TextUtils.isEmpty(uploadListing.MLSListingId)) {
      mlsIdInput.editText.setText(uploadListing.MLSListingId);
    }

    if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId) && !TextUtils.isEmpty(uploadListing.MLSUrl)) {
      mlsUrlIdInput.editText.setText(uploadListing.MLSUrl);
    }

    if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt) && !TextUtils.isEmpty(uploadListing.YearBuilt)) {
      yearBuilt.editText.setText(uploadListing.YearBuilt);
    }

    // The projected date shows ExpirationDate formatted for display, or the raw value if
    // formatting throws, while the option value keeps the raw string that packaging sends back.
    if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate) && !TextUtils.isEmpty(uploadListing.ExpirationDate)) {
      String formattedDate = uploadListing.ExpirationDate;
      try {
        formattedDate = UtilHelper.getFormattedDateForListing(uploadListing.ExpirationDate);
      } catch (Exception e) {
        Log.d("Exception: ",e.getLocalizedMessage());
      }
      ListingSubmenuOptions expDate = new ListingSubmenuOptions(formattedDate, "", uploadListing.ExpirationDate, "", false);
      projectedActiveDate.setSelectedOption(expDate);
    }

    // "0" is how packageUploadListing stores an empty bedroom or bathroom count, so it is shown as
    // a blank field rather than as 0.
    if (!uploadListing.NumberOfBedrooms.equals("0") && bedroomsInput.view.getVisibility() == View.VISIBLE) {
      bedroomsInput.editText.setText(uploadListing.NumberOfBedrooms);
    }

    if (!uploadListing.NumberOfBathrooms.equals("0") && bathroomsInput.view.getVisibility() == View.VISIBLE) {
      bathroomsInput.editText.setText(uploadListing.NumberOfBathrooms);
    }

    if (sizeInput.view.getVisibility() == View.VISIBLE) {
      sizeInput.editText.setText(uploadListing.InteriorSize);
    }

    if (unitSelection != null && unitSelection.view.getVisibility() == View.VISIBLE) {
      for (Enums.InteriorSizeUnit unit : Enums.InteriorSizeUnit.values()) {
        // Units are compared by their integer value.
        if (uploadListing.InteriorSizeUnit_2.getValue() == unit.getValue()) {
          ListingSubmenuOptions selectedUnitOfMesurementSubmenuOptions = new ListingSubmenuOptions(unit.name(), "", Integer.toString(unit.getValue()), "", false);
          unitSelection.setSelectedOption(selectedUnitOfMesurementSubmenuOptions);
          break;
        }
      }
    }
    if(videoInput.view.getVisibility() == View.VISIBLE)
      videoInput.editText.setText(uploadListing.VirtualTourAddress);
    if(descriptionEditText.getVisibility() == View.VISIBLE)
      descriptionEditText.setText(uploadListing.Description);
    // The hide-address checkbox is set from the listing and then hidden for OnMarket listings.
    // Once it is hidden, cacheHiddenProperties keeps HideAddress, and packaging restores that
    // value instead of reading the box.
    if (isHiddenAddressCheckbox.view.getVisibility() == View.VISIBLE) {
      isHiddenAddressCheckbox.checkBox.setChecked(uploadListing.isHideAddress());
      isHiddenAddressCheckbox.view.setVisibility(uploadListing.MarketStatus_2 == Enums.MarketStatus.OnMarket ? View.GONE : View.VISIBLE);
    }
    /// Handles whether or not shouldPush is true, false or non-selected
    boolean canPushToMLS = uploadListing.CanPushToMLS;
    // When the listing can push, DoPushToMLS is reset to the login type's default instead of
    // keeping the stored value, and the push selection and street rows follow it: true shows the
    // four street rows and false hides them. Street, suffix, direction, county and APN values are
    // filled only where the row is enabled and a value is stored, with selections matched by map
    // value.
    if (canPushToMLS) {
      uploadListing.DoPushToMLS = Configuration.defaultPushToMLSOnCreation(loginType) ? UploadListing.TRUE_STRING : UploadListing.FALSE_STRING;
      if (shouldPushSelection != null && shouldPushSelection.isEnabled && uploadListing.DoPushToMLS != null) {
        final Map<String, String> pushOptions = optionsData.getShouldPush();
        for (String pushOption : pushOptions.keySet()) {
          String option = pushOptions.get(pushOption);
          if (option.equals(UploadListing.TRUE_STRING) && uploadListing.DoPushToMLS.equals(UploadListing.TRUE_STRING)) {
            shouldPushSelection.setSelectedOption(new ListingSubmenuOptions(pushOption, "", pushOptions.get(pushOption), "", false));
            streetNumberInput.setVisibility(View.VISIBLE);
            directionSelection.setVisibility(View.VISIBLE);
            streetNameInput.setVisibility(View.VISIBLE);
            suffixSelection.setVisibility(View.VISIBLE);
            break;
          } else if (option.equals(UploadListing.FALSE_STRING) && uploadListing.DoPushToMLS.equals(UploadListing.FALSE_STRING)) {
            shouldPushSelection.setSelectedOption(new ListingSubmenuOptions(pushOption, "", pushOptions.get(pushOption), "", false));
            streetNumberInput.setVisibility(View.GONE);
            directionSelection.setVisibility(View.GONE);
            streetNameInput.setVisibility(View.GONE);
            suffixSelection.setVisibility(View.GONE);
            break;
          }
        }
      }
      if (streetNumberInput.isEnabled && uploadListing.StreetNumber != null) {
        streetNumberInput.editText.setText(uploadListing.StreetNumber);
      }

      if (streetNameInput.isEnabled && uploadListing.StreetName != null) {
        streetNameInput.editText.setText(uploadListing.StreetName);
      }
      if (suffixSelection.isEnabled && uploadListing.StreetSuffix != null) {
        final Map<String, String> suffixMap = optionsData.getSuffixOptions();
        for (String suffix : suffixMap.keySet()) {
          if (uploadListing.StreetSuffix.equals(suffixMap.get(suffix))) {
            suffixSelection.setSelectedOption(new ListingSubmenuOptions(suffix, "", suffixMap.get(suffix), "", false));
            break;
          }
        }
      }

      if (directionSelection.isEnabled && uploadListing.StreetDirection != null) {
        final Map<String, String> directionMap = optionsData.getDirectionsMap();
        for (String direction : directionMap.keySet()) {
          String directionValue = directionMap.get(direction);
          if (uploadListing.StreetDirection.equals(directionValue)) {
            directionSelection.setSelectedOption(new ListingSubmenuOptions(direction, "", directionMap.get(direction), "", false));
            break;
          }
        }
      }

      if (customCountySelection.isEnabled && uploadListing.County != null) {
        final Map<String, String> customCounty = optionsData.sfarCustomCountyTypes();
        for (String county : customCounty.keySet()) {
          String countyValue = customCounty.get(county);
          if (uploadListing.County.equals(countyValue)) {
            customCountySelection.setSelectedOption(new ListingSubmenuOptions(county, "", customCounty.get(county), "", false));
            break;
          }
        }
      }

      if (apnInput.isEnabled && uploadListing.APN != null) {
         apnInput.editText.setText(uploadListing.APN);
      }
    }
    else {
      // A listing that cannot push hides the push texts and disables every push row, so
      // packageUploadListing ignores them.
      pushTitleView.setVisibility(View.GONE);
      pushDescriptionTextView.setVisibility(View.GONE);
      additionalDescriptionTextView.setVisibility(View.GONE);
      shouldPushSelection.setIsEnabled(false);
      streetNumberInput.setIsEnabled(false);
      streetNameInput.setIsEnabled(false);
      suffixSelection.setIsEnabled(false);
      directionSelection.setIsEnabled(false);
      customCountySelection.setIsEnabled(false);
      apnInput.setIsEnabled(false);
    }
    // Caching runs after all visibility changes above, so it sees which rows end up hidden.
    cacheHiddenProperties(uploadListing);
    uploadListing.mapMarketStatuses();
  }


  /**
   * Builds a fresh listing from the widgets on every call (save, back press, instance state), so
   * any field without a visible input is lost unless uncacheHiddenProperties puts it back. Later
   * steps override earlier ones. Neighborhood comes from the free-text input, then the
   * neighborhood selection, then the county selection. City comes from the input, then the city
   * selection. MarketStatus_2 comes from the EVNENO selector, then the MLS market status selector.
   * The last two push rules run after everything else.
   */
  private UploadListing packageUploadListing() {
    UploadListing uploadListing = new UploadListing();
    if (listingStatusSelection != null && listingStatusSelection.getSelectedOption() != null) {
      String optionsValue = listingStatusSelection.getSelectedOption().value;
      // A chosen listing status marks the listing active, and the withdrawn value on an edit
      // becomes Active with IsActive false. Any other value goes through ListingStatuses.getEnum;
      // if that throws, Status keeps the default of the new object.
      uploadListing.IsActive = true;
      if(isEdit && optionsValue.equals(TEMP_WITHDRAWN_VALUE)){
        uploadListing.Status = Enums.ListingStatuses.Active;
        uploadListing.IsActive = false;

      }else {
        try {
          uploadListing.Status = Enums.ListingStatuses.getEnum(optionsValue);
        } catch (Exception e) {
          Log.d("Package Failed", "Property Status Type does not exist.");
        }
      }
    }
    // The EVNENO selector is read only for non-MLS logins. Its choice sets MarketStatus_2 and the
    // matching cache field; PreMarket adds the chosen expiry at 23:59:59 converted to UTC, and
    // OnMarket takes the MLS id text.
    if(marketStatusEvnenoSelection != null && !Enums.LoginType.isLoginTypeMLS(loginType)) {
      if (marketStatusEvnenoSelection != null && marketStatusEvnenoSelection.getSelectedOption() != null){
        ListingSubmenuOptions evnenoSelectedMarketStatus = marketStatusEvnenoSelection.getSelectedOption();
        //set market status
        if (evnenoSelectedMarketStatus.value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.PreMarket))) {
          uploadListing.MarketStatus_2 = Enums.MarketStatus.PreMarket;
        } else if (evnenoSelectedMarketStatus.value.equals(Enums.MarketStatus.getValue(Enums.MarketStatus.OnMarket))) {
          uploadListing.MarketStatus_2 = Enums.MarketStatus.OnMarket;
        }
        //set market status to be shown at edits
        MarketStatus_2 = uploadListing.MarketStatus_2;

        if(expiryDateEvnenoSelection != null && expiryDateEvnenoSelection.getSelectedOption() != null && uploadListing.MarketStatus_2 == Enums.MarketStatus.PreMarket){
          uploadListing.ExpirationDate = UtilHelper.getUTCdatetimeAsStringPremarket(expiryDateEvnenoSelection.getSelectedOption().value + "T23:59:59");
        }
        if(mlsIdEvnenoInput != null && mlsIdEvnenoInput.editText.getText() != null && uploadListing.MarketStatus_2 == Enums.MarketStatus.OnMarket){
          uploadListing.MLSListingId = mlsIdEvnenoInput.editText.getText().toString() + "";
        }
      }
    }
    if (propTransSelection != null && propTransSelection.getSelectedOption() != null) {
      try {
        uploadListing.TransactionType = Enums.ListingTransactionType.getEnum(propTransSelection.getSelectedOption().value);
      } catch (Exception e) {
        Log.d("Package Failed", "Property Transaction Type does not exist.");
      }
    }
    if (propTypeSelection != null && propTypeSelection.getSelectedOption() != null) {
      try {
        uploadListing.PropertyType = propTypeSelection.getSelectedOption().value;

        String propertyTypeValue = propTypeSelection.getSelectedOption().value;
        // A lease property type overrides the transaction type chosen above with Lease.
        if ( propertyTypeValue.equals(LEASE_PROPERTY_TYPE_VALUE) ||
            propertyTypeValue.equals(LEASE_RENTAL_TYPE_VALUE) ||
            propertyTypeValue.equals(COMMERCIAL_INDUSTRIAL_FOR_LEASE_TYPE_VALUE)) {

          uploadListing.TransactionType = Enums.ListingTransactionType.Lease;
        }
      } catch (Exception e) {
        Log.d("Package Failed", "Property Type does not exist.");
      }
    }
    // Price and suffix are read even when their rows are hidden, so a hidden row sends whatever
    // text it holds.
    if (priceInput != null && priceInput.editText != null)
      uploadListing.Price = priceInput.editText.getText().toString();
    if (priceSuffixInput != null && priceSuffixInput.editText != null)
      uploadListing.PriceSuffix = priceSuffixInput.editText.getText().toString();
    if (currencySelection != null && currencySelection.getSelectedOption() != null) {
      try {
        uploadListing.CurrencyId = UUID.fromString(currencySelection.getSelectedOption().value);
      } catch (Exception e) {
        Log.d("Package Failed", "Currency Type does not exist.");
      }
    }
    if (compUnitSelection != null && compUnitSelection.getSelectedOption() != null) {
      try {
        String compUnitValue = compUnitSelection.getSelectedOption().value;
        // The percentage option's empty value maps to a null CompensationCurrencyId. Any other
        // value must parse as a UUID, or the field stays unset.
        if (compUnitValue.equals("")) {
          uploadListing.CompensationCurrencyId = null;
        } else {
          uploadListing.CompensationCurrencyId = UUID.fromString(compUnitSelection.getSelectedOption().value);
        }
      } catch (Exception e) {
        Log.d("Package Failed", "Compensation Unit does not exist.");
      }
    }
    if (compTypeSelection != null && compTypeSelection.getSelectedOption() != null) {
      try {
        uploadListing.CompensationType = compTypeSelection.getSelectedOption().value;
      } catch (Exception e) {
        Log.d("Package Failed", "Compensation Type does not exist.");
      }
    }
    // The amount is parsed only from a visible row. Empty or non-numeric text throws inside the
    // try and leaves CompensationAmount null, which a required CompensationAmount then rejects.
    if (compAmountInput.view.getVisibility() == View.VISIBLE) {
      try {
        uploadListing.CompensationAmount = Double.valueOf(compAmountInput.editText.getText().toString());
      } catch (Exception e) {
        Log.d("Package Failed", "Compensation Amount does not exist.");
      }
    }

    // Location text inputs are read regardless of visibility, and the neighborhood and county
    // selections then override the free-text Neighborhood. For example, with text typed in the
    // neighborhood input and a county chosen, Neighborhood ends as the county title and
    // NeighborhoodCode as its value.
    uploadListing.Address1 = addressInput.editText.getText().toString();
    uploadListing.City = cityInput.editText.getText().toString();
    uploadListing.State = stateInput.editText.getText().toString();
    uploadListing.Postcode = zipCodeInput.editText.getText().toString();
    uploadListing.Neighborhood = neighborHoodInput.editText.getText().toString();
    if(neighborhoodSelection != null && neighborhoodSelection.view.getVisibility() == View.VISIBLE && neighborhoodSelection.getSelectedOption() != null) {
      uploadListing.Neighborhood = neighborhoodSelection.getSelectedOption().title;
      uploadListing.NeighborhoodCode = neighborhoodSelection.getSelectedOption().value;
    } else {
      uploadListing.NeighborhoodCode = null;
    }
    uploadListing.SuiteNumber = suiteInput.editText.getText().toString();
    if(countySelection != null && countySelection.view.getVisibility() == View.VISIBLE && countySelection.getSelectedOption() != null) {
      uploadListing.Neighborhood = countySelection.getSelectedOption().title;
      uploadListing.NeighborhoodCode = countySelection.getSelectedOption().value;
    }
    if (countrySelection != null && countrySelection.getSelectedOption() != null) {
      try {
        uploadListing.CountryId = countrySelection.getSelectedOption().value;
      } catch (Exception e) {
        Log.d("Package Failed", "Country does not exist.");
      }
    }
    // A city selection, when one exists, overrides the typed city and adds CityCode, whether or
    // not its row is visible.
    if (citySelection != null && citySelection.getSelectedOption() != null) {
      ListingSubmenuOptions cityOption = citySelection.getSelectedOption();
      uploadListing.City = cityOption.title;
      uploadListing.CityCode = cityOption.value;
    }

    // The MLS market status maps "onmarket" and "premarket" onto MarketStatus_2 and collects only
    // the MLS fields that belong to that state; the raw value is also kept in MLSMarketStatus.
    // This runs after the EVNENO selector, so it wins when both hold a choice.
    if (marketStatusSelection != null && marketStatusSelection.getSelectedOption() != null) {
      try {
        String optionsValue = marketStatusSelection.getSelectedOption().value;

        if (optionsValue.equals("onmarket")) {
          uploadListing.MarketStatus_2 = Enums.MarketStatus.OnMarket;

          if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrl) && !TextUtils.isEmpty(mlsUrlInput.editText.getText().toString())){
            uploadListing.MLSUrl = mlsUrlInput.editText.getText().toString();
          }
          if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSId) && !TextUtils.isEmpty(mlsIdInput.editText.getText().toString())){
            uploadListing.MLSListingId = mlsIdInput.editText.getText().toString();
          }
          if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.MLSUrlId) && !TextUtils.isEmpty(mlsUrlIdInput.editText.getText().toString())){
            uploadListing.MLSUrl = mlsUrlIdInput.editText.getText().toString();
          }

        }
        if (optionsValue.equals("premarket")) {
          uploadListing.MarketStatus_2 = Enums.MarketStatus.PreMarket;
          if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.YearBuilt) && !TextUtils.isEmpty(yearBuilt.editText.getText().toString())){
            uploadListing.YearBuilt = yearBuilt.editText.getText().toString();
          }
          if (listingStatusRows != null && listingStatusRows.contains(Enums.ListingCreationRow.ProjectedActiveDate) && projectedActiveDate.getSelectedOption() != null && !TextUtils.isEmpty(projectedActiveDate.getSelectedOption().value)){
            uploadListing.ExpirationDate = projectedActiveDate.getSelectedOption().value;
          }
        }
        uploadListing.MLSMarketStatus = optionsValue;
      } catch (Exception e) {
        Log.d("Package Failed", "Compensation Type does not exist.");
      }
    }

    // Empty bedroom and bathroom counts are sent as "0", which unpackListing shows as blank.
    if (TextUtils.isEmpty(bedroomsInput.editText.getText().toString())) {
      uploadListing.NumberOfBedrooms = "0";
    } else {
      uploadListing.NumberOfBedrooms = bedroomsInput.editText.getText().toString();
    }

    if (TextUtils.isEmpty(bathroomsInput.editText.getText().toString())) {
      uploadListing.NumberOfBathrooms = "0";
    } else {
      uploadListing.NumberOfBathrooms = bathroomsInput.editText.getText().toString();
    }

    uploadListing.InteriorSize = sizeInput.editText.getText().toString();
    // A missing unit selection throws inside the try and leaves InteriorSizeUnit_2 unset, which a
    // required Unit row then rejects.
    try {
      uploadListing.InteriorSizeUnit_2 = Enums.InteriorSizeUnit.getEnum(unitSelection.getSelectedOption().value);
    } catch (Exception e) {
      Log.d("Package Failed", "Interior Size Unit does not exist.");
    }

    if (videoInput.view.getVisibility() == View.VISIBLE) {
      uploadListing.VirtualTourAddress = videoInput.editText.getText().toString();
    }
    // The description is read even when its field is hidden.
    uploadListing.Description = descriptionEditText.getText().toString();

    if (isHiddenAddressCheckbox.view.getVisibility() == View.VISIBLE) {
      uploadListing.isHideAddress(isHiddenAddressCheckbox.checkBox.isChecked());
    }

    // Cached fields are restored after the widgets are read, so for the fields they cover they
    // replace the widget values, before the push rules below read CanPushToMLS.
    uncacheHiddenProperties(uploadListing);
    uploadListing.mapMarketStatuses();

    // Push-related fields are read only from enabled rows, and empty text or empty values become
    // null.
    if (shouldPushSelection != null &&
        shouldPushSelection.isEnabled &&
        shouldPushSelection.getSelectedOption() != null) {
      uploadListing.DoPushToMLS = shouldPushSelection.getSelectedOption().value;
    }
    if (streetNumberInput != null &&
        streetNumberInput.isEnabled) {
      try {
        uploadListing.StreetNumber = streetNumberInput.editText.getText().toString().equals("")?null:streetNumberInput.editText.getText().toString();
      } catch (Exception e) {
        Log.d("Exception", "Street Number parse failed.");
      }
    }

    if (directionSelection != null && directionSelection.isEnabled &&
        directionSelection.getSelectedOption() != null) {
      uploadListing.StreetDirection = directionSelection.getSelectedOption().value.equals("")?null:directionSelection.getSelectedOption().value;
    }

    if (streetNameInput != null &&
        streetNameInput.isEnabled) {
      try {
        uploadListing.StreetName = streetNameInput.editText.getText().toString().equals("")?null:streetNameInput.editText.getText().toString();
      } catch (Exception e) {
        Log.d("Exception", "Street Name parse failed.");
      }
    }

    if (suffixSelection != null && suffixSelection.isEnabled &&
        suffixSelection.getSelectedOption() != null) {
      uploadListing.StreetSuffix = suffixSelection.getSelectedOption().value.equals("")?null:suffixSelection.getSelectedOption().value;
    }

    // SFAR sends ValidateSfarTaxFields false unless the APN row below is enabled; then the flag is
    // true exactly when an APN was entered.
    if(loginType == Enums.LoginType.SFAR) {
      uploadListing.ValidateSfarTaxFields = false;
    }

    if(apnInput != null && apnInput.isEnabled) {
      try{
        uploadListing.APN = apnInput.editText.getText().toString().equals("")?null:apnInput.editText.getText().toString();
        uploadListing.ValidateSfarTaxFields = TextUtils.isEmpty(uploadListing.APN) ? false : true;
      }catch(Exception e){
        Log.d("Exception", "APN Number parse failed.");
      }
    }

    if(customCountySelection != null && customCountySelection.isEnabled &&
        customCountySelection.getSelectedOption() != null) {
      uploadListing.County = customCountySelection.getSelectedOption().value.equals("")?null:customCountySelection.getSelectedOption().value;
    }

    // Push overrides come last. A listing that cannot push is sent with DoPushToMLS false, and
    // when the login type defaults to pushing, a listing that can push is sent with true,
    // replacing the selection read above.
    if (uploadListing.CanPushToMLS != null && !uploadListing.CanPushToMLS) {
      uploadListing.DoPushToMLS = UploadListing.FALSE_STRING;
    }

    if(loginType != null && Configuration.defaultPushToMLSOnCreation(loginType)){
      if(uploadListing.CanPushToMLS != null && uploadListing.CanPushToMLS){
        uploadListing.DoPushToMLS = UploadListing.TRUE_STRING;
      }
    }

    return uploadListing;
  }

  /**
   * Copies a geocoder address into the rows. The country is matched by best name and brings its
   * currency. The street line joins the building number and the street with a space and is
   * trimmed, so an address with only a street gives just that street. The address input keeps its
   * text when neither part exists, while city, state and postcode are always overwritten, with
   * empty text for missing parts.
   */
  private void setAddressToUI(Address address) {

    if (address != null) {

      Country country = Countries.getCountryWithBestMatchName(address.getCountryName());
      if (country != null && countrySelection != null) {
        ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(country.getFullName(), "", Integer.toString(country.getCountryID()), "", false);
        countrySelection.setSelectedOption(selectedOption);
        setCurrencyForSelectedCountry(country.getCountryID());
      }

      String addressString = "";
      if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
        addressString += address.getSubThoroughfare();
      }
      if (!TextUtils.isEmpty(address.getThoroughfare())) {
        addressString += " " + address.getThoroughfare();
      }
      addressString = addressString.trim();
      if (addressInput != null && !addressString.isEmpty()) {
        addressInput.editText.setText(addressString);
      }

      if (cityInput != null)
        cityInput.editText.setText(address.getLocality() == null ? "" : "" + address.getLocality());

      if (stateInput != null)
        stateInput.editText.setText(address.getAdminArea() == null ? "" : "" + address.getAdminArea());

      if (zipCodeInput != null)
        zipCodeInput.editText.setText(address.getPostalCode() == null ? "" : "" + address.getPostalCode());

    }
  }

  /**
   * Sets the currency row to the country's currency; an unknown country id or a country without a
   * currency id leaves the row unchanged.
   */
  private void setCurrencyForSelectedCountry(int countryID) {
    Country selectedCountry = Countries.getCountryById(countryID);
    if (selectedCountry != null && selectedCountry.getCurrencyID() != null) {
      ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(selectedCountry.getCurrencyName(), "", selectedCountry.getCurrencyID().toString(), "", false);
      currencySelection.setSelectedOption(selectedOption);
    }
  }

  /**
   * Shows a picker of addresses with duplicate titles removed, changing the passed list in place.
   * Removing an item shifts the next one into the same index, so i is decremented. For titles A,
   * A, B the list ends as A, B, and dialog position 1 maps to the B address because both lists
   * stay aligned. An empty list shows nothing.
   */
  private void showAddressList(ArrayList<Address> adList) {
    if (adList.size() > 0) {
      final List<String> addressList = new ArrayList<String>();
      for (int i = 0; i < adList.size(); i++) {
        Address address = adList.get(i);
        final String addressString = UtilHelper.titleForAddress(address);
        if (addressList.contains(addressString)) {
          adList.remove(address);
          // stay on the same index, the next address has moved into it
          i--;
        }else {
          addressList.add(addressString);
        }
      }

      final ArrayList<Address> finalAdList = adList;

      String[] addressStringArray = addressList.toArray(new String[0]);
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setTitle(R.string.select_addr_msg);
      alertDialog.setItems(addressStringArray, (dialog, which) -> {
        Address address = finalAdList.get(which);
        setAddressToUI(address);
      });

      alertDialog.create().show();
    }
  }

  @Override
  public void locationFound(Location location) {
    // Location callback: passes the found location to findAddressesUsingLocation; the addresses it
    // produces reach addressesFound, which shows them for picking.
    findAddressesUsingLocation(location);
  }

  @Override
  public void addressesFound(ArrayList<Address> addresses) {
    showAddressList(addresses);
  }

  /**
   * The current country title is passed under the "CountryIndex" extra as a string, while
   * onActivityResult reads CountryIndex back as an int, along with CountryName.
   */
  private void startCountrySelectActivityForResult(String countryString) {
    Intent intent = new Intent(this, CountriesActivity.class)
        .putExtra("CountryIndex", countryString);
    startActivityForResult(intent, COUNTRIES_RESULT_CODE);
  }

  @Override
  public void optionSelected(OptionSelection option) {
  }

  /**
   * Shows a message dialog whose OK button dismisses it and finishes the activity.
   */
  private void openNonEditableDialog() {
    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
    errorBuilder.setMessage(getResources().getString(R.string.non_editable_error));
    errorBuilder.setPositiveButton("OK", (dialog, which) -> {
          errorPreMarketDialog.dismiss();
          finish();
        }
    );
    errorPreMarketDialog = errorBuilder.create();
    errorPreMarketDialog.show();
  }

}
