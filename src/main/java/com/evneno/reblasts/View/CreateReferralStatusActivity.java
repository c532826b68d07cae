/*
 * Records a new status for a referral passed in through the intent. A form is built from
 * OptionSelection and OptionInput wrappers. The status picker opens ListingSubmenuActivity and the
 * country picker opens CountriesActivity, each for a result, and onActivityResult writes the
 * choice back into the form. The location and price block is shown only while Closed is the chosen
 * status. Saving, from the button or the menu action, runs attemptCreateStatus, then
 * createStatusObject, then isValid, then updateStatus, with a progress dialog and the
 * isCreationInProgress guard set at the start and cleared on every exit path.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.LeadsApi;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.SaveReferralStatusModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateReferralStatusActivity extends BaseActivity implements OptionsSelectionCallback {
    /**
     * Statuses offered by the picker: the five added by initStatusArrayList in display order, plus
     * Abandoned, which createReferralStatusList may append once.
     */
    private ArrayList<Enums.ReferralStatus> statusSelectionList;

    private OptionSelection referralStatusSelection;

    /**
     * Holds the address, price and fee fields; it is visible only while the chosen status is
     * Closed.
     */
    private LinearLayout locationPriceLayout;

    private OptionInput addressInput;
    private OptionInput cityInput;
    private OptionInput stateInput;
    private OptionSelection countrySelection;
    private OptionInput zipInput;
    private OptionInput listPriceInput;
    private OptionInput salePriceInput;
    private OptionInput agentsFeeInput;
    private OptionInput referralFeeInput;
    private EditText noteEditText;

    /**
     * The progress dialog currently shown; showProgressDialog replaces it and hideProgressDialog
     * dismisses it.
     */
    private AlertDialog progressDialog;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * picker returned.
     */
    private static final int REFERRAL_STATUS_RESULT_CODE = 0;
    private static final int COUNTRY_RESULT_CODE = 1;

    /**
     * The referral taken from the "referral_info_object" extra; it stays null without that extra,
     * and saving then stops in createStatusObject.
     */
    private ReferralDetail referralDetail;
    private UserInfo userInfo;

    /**
     * Titles for required fields, built once by initReqTitles by passing each string resource with
     * "*" and ctaColor to UtilHelper.getColoredSpannableString.
     */
    private SpannableStringBuilder reqAddressTitle;
    private SpannableStringBuilder reqCityTitle;
    private SpannableStringBuilder reqStateTitle;
    private SpannableStringBuilder reqCountryTitle;
    private SpannableStringBuilder reqListPriceTitle;
    private SpannableStringBuilder reqSalePriceTitle;
    private SpannableStringBuilder reqAgentFeeTitle;

    /**
     * Read from R.color.cta_color_primary in onCreate, before initReqTitles and onActivityResult
     * use it to build titles.
     */
    private int ctaColor;

    private LinearLayout saveButton;
    /**
     * True from the start of a save until it fails validation or the request gets a reply or
     * fails; both save triggers check it, so a second tap sends no second request.
     */
    boolean isCreationInProgress;

    /**
     * Order matters: referralDetail and ctaColor must be set before initReqTitles and setupUI read
     * them. setupUI must run before the click listener is attached, because it assigns saveButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_referral_status);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.create_referral_status_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra("referral_info_object")) {
            referralDetail = getIntent().getParcelableExtra("referral_info_object");
        }

        ctaColor = getResources().getColor(R.color.cta_color_primary);

        // Used by createReferralStatusList to decide whether the current user may pick Abandoned.
        userInfo = StorageHelper.getInstance().getUserInfo(this);

        initReqTitles();

        initStatusArrayList();

        setupUI();

        // Same guarded entry point as the menu action wired in onPrepareOptionsMenu.
        this.saveButton.setOnClickListener(button -> {
            if (!isCreationInProgress) {
                attemptCreateStatus();
            }
        });
    }

    private void initReqTitles() {
        reqAddressTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_addr_title), "*", ctaColor);
        reqCityTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_city_title), "*", ctaColor);
        reqStateTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_state_title), "*", ctaColor);
        reqCountryTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_country_title), "*", ctaColor);
        reqListPriceTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_list_price_title), "*", ctaColor);
        reqSalePriceTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_sale_price_title), "*", ctaColor);
        reqAgentFeeTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_agent_fee_title), "*", ctaColor);
    }

    /**
     * Fixed starting set for the picker; when the form is prefilled, a referral status outside
     * this set is replaced by the first entry.
     */
    private void initStatusArrayList() {
        statusSelectionList = new ArrayList<>();
        statusSelectionList.add(Enums.ReferralStatus.AgreementSigned);
        statusSelectionList.add(Enums.ReferralStatus.OfferAccepted);
        statusSelectionList.add(Enums.ReferralStatus.SubjectsRemoved);
        statusSelectionList.add(Enums.ReferralStatus.Closed);
        statusSelectionList.add(Enums.ReferralStatus.Paid);
    }

    private void setupUI() {
        // One listener serves both pickers and tells them apart by comparing view identity. The
        // country picker receives the current country title, or "" when none has been chosen.
        View.OnClickListener listener = view -> {
            if (view == referralStatusSelection.view) {
                createReferralStatusList(referralStatusSelection.getSelectedOption());
            }

            if (view == countrySelection.view) {
                if (countrySelection.getSelectedOption() != null &&
                        !TextUtils.isEmpty(countrySelection.getSelectedOption().title)) {
                    startCountrySelectActivityForResult(countrySelection.getSelectedOption().title);
                } else {
                    startCountrySelectActivityForResult("");
                }
            }
        };

        locationPriceLayout = findViewById(R.id.location_price_layout);

        referralStatusSelection = new OptionSelection(findViewById(R.id.referral_status_selection_view), this);
        referralStatusSelection.titleTextView.setText("");
        referralStatusSelection.subtitleTextView.setText("");
        referralStatusSelection.view.setOnClickListener(listener);

        // Prefills the picker from the referral's current status. For example, a referral already
        // at Abandoned, which is not in the starting set, preselects AgreementSigned.
        if (referralDetail != null) {
            Enums.ReferralStatus status = referralDetail.ReferralStatus;

            if (status != null && statusSelectionList != null && statusSelectionList.size() > 0) {
                if (!statusSelectionList.contains(status)) {
                    status = statusSelectionList.get(0);
                }
            }

            if (status != null) {
                String statusStr = Enums.ReferralStatus.getDisplayName(status);
                // The option value is the enum's numeric value as text; createStatusObject turns
                // it back with getEnum, and onActivityResult compares it with Closed's value.
                ListingSubmenuOptions option = new ListingSubmenuOptions(statusStr, "", "" + status.getValue(), "", false);
                option.isSelected = true;
                referralStatusSelection.setSelectedOption(option);
            }
            // The block starts visible only for a referral that is already Closed; Closed is in
            // the starting set, so the replacement above does not affect this check.
            locationPriceLayout.setVisibility(referralDetail.ReferralStatus == Enums.ReferralStatus.Closed ? View.VISIBLE : View.GONE);
        }

        addressInput = new OptionInput(findViewById(R.id.address_input_view));
        addressInput.titleTextView.setText(reqAddressTitle);
        // Every text field here, including prices and fees, uses capitalised plain text input
        // rather than a numeric type.
        addressInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        addressInput.editText.setHint(R.string.address_hint);

        cityInput = new OptionInput(findViewById(R.id.city_input_view));
        cityInput.titleTextView.setText(reqCityTitle);
        cityInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        cityInput.editText.setHint(R.string.city_hint);

        stateInput = new OptionInput(findViewById(R.id.state_input_view));
        // The state title starts without the required mark; onActivityResult swaps in a required
        // or optional title once a country is chosen.
        stateInput.titleTextView.setText(getString(R.string.state_title));
        stateInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        stateInput.editText.setHint(R.string.country_hint);

        countrySelection = new OptionSelection(findViewById(R.id.country_selection_view), this);
        countrySelection.titleTextView.setText(reqCountryTitle);
        countrySelection.subtitleTextView.setText(R.string.lead_type_please_select);
        countrySelection.view.setOnClickListener(listener);

        zipInput = new OptionInput(findViewById(R.id.postal_code_input_view));
        zipInput.titleTextView.setText(R.string.zip_code_title);
        zipInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        zipInput.editText.setHint(R.string.zip_postal_hint);

        listPriceInput = new OptionInput(findViewById(R.id.list_price_input_view));
        listPriceInput.titleTextView.setText(reqListPriceTitle);
        listPriceInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        listPriceInput.editText.setHint(R.string.list_price_hint);

        salePriceInput = new OptionInput(findViewById(R.id.sale_price_input_view));
        salePriceInput.titleTextView.setText(reqSalePriceTitle);
        salePriceInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        salePriceInput.editText.setHint(R.string.sale_price_hint);

        agentsFeeInput = new OptionInput(findViewById(R.id.agent_fee_input_view));
        agentsFeeInput.titleTextView.setText(reqAgentFeeTitle);
        agentsFeeInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);
        agentsFeeInput.editText.setHint(R.string.agents_fee_hint);

        referralFeeInput = new OptionInput(findViewById(R.id.referral_fee_input_view));
        referralFeeInput.titleTextView.setText(R.string.referral_fee_title);
        referralFeeInput.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                InputType.TYPE_CLASS_TEXT);

        if (referralDetail != null) {
            // The referral's formatted fee amount appears only as a hint, not as entered text.
            referralFeeInput.editText.setHint(referralDetail.FormattedFeeAmount);
        } else {
            referralFeeInput.editText.setHint("");
        }

        noteEditText = findViewById(R.id.note_edit_text);

        // This field is assigned here, which is why onCreate attaches its listener only after
        // setupUI returns.
        saveButton = findViewById(R.id.save_status_btn);
    }

    /**
     * Sets the guard and shows the dialog before building and validating the status. Each path
     * that ends without a network call hides the dialog and clears the guard itself; otherwise the
     * callbacks in updateStatus do it.
     */
    private void attemptCreateStatus() {
        isCreationInProgress = true;

        showProgressDialog(getString(R.string.update_status_message));

        String errorMessage = null;

        SaveReferralStatusModel newStatus = createStatusObject();
        // Null means there is no referral or no status has been chosen; the method returns quietly
        // with no message.
        if (newStatus == null) {
            hideProgressDialog();
            isCreationInProgress = false;
            return;
        }
        Enums.ReferralSaveStatusSuccessError errorCode = newStatus.isValid();

        // Only these six codes produce a message; any other code leaves errorMessage null and the
        // request is sent.
        switch (errorCode) {
            case failed_address:
                errorMessage = getString(R.string.save_status_address_error);
                break;
            case failed_city:
                errorMessage = getString(R.string.save_status_city_error);
                break;
            case failed_country:
                errorMessage = getString(R.string.save_status_country_error);
                break;
            case failed_list_price:
                errorMessage = getString(R.string.save_status_list_price_error);
                break;
            case failed_sale_price:
                errorMessage = getString(R.string.save_status_sale_price_error);
                break;
            case failed_agents_fee:
                errorMessage = getString(R.string.save_status_agents_fee_error);
                break;
        }

        if (errorMessage != null && !errorMessage.isEmpty()) {
            hideProgressDialog();
            isCreationInProgress = false;
            displayErrorToast(errorMessage);
        } else {
            updateStatus(newStatus);
        }
    }

    /**
     * Posts the map from status.params() to the referralUpdateStatus endpoint asynchronously;
     * Retrofit on Android delivers the callbacks on the main thread, so they can touch views
     * directly.
     */
    private void updateStatus(SaveReferralStatusModel status) {
        LeadsApi api = ApiBuilder.getInstance(this).getLeadsApi();
        Map<String, Object> body = status.params();

        api.updateReferralStatus(ServiceEndpoints.referralUpdateStatus, body).enqueue(new Callback<ServiceResult>() {
            @Override
            public void onResponse(Call<ServiceResult> call, Response<ServiceResult> response) {
                hideProgressDialog();
                isCreationInProgress = false;
                // A 2xx reply returns RESULT_OK with an empty intent and closes the screen; any
                // other reply keeps the form filled so the user can retry.
                if (response.isSuccessful()) {
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    Toast.makeText(CreateReferralStatusActivity.this, R.string.status_update_failed_message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ServiceResult> call, Throwable t) {
                hideProgressDialog();
                isCreationInProgress = false;
                Toast.makeText(CreateReferralStatusActivity.this, R.string.status_update_failed_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void displayErrorToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns null without a referral or a chosen status. Only non-empty fields are copied; the
     * rest keep the model's defaults. Location and price fields are read only for Closed, so text
     * left in the hidden block is ignored for other statuses.
     */
    private SaveReferralStatusModel createStatusObject() {
        if (referralDetail == null) {
            return null;
        }

        SaveReferralStatusModel status = new SaveReferralStatusModel();
        status.ReferralId = referralDetail.ReferralId + "";
        if (referralStatusSelection.getSelectedOption() == null) {
            return null;
        }

        // Maps the picker's numeric value text back to the enum constant.
        status.ReferralStatus_2 = Enums.ReferralStatus.getEnum(referralStatusSelection.getSelectedOption().value);

        String message = noteEditText.getText().toString();

        if(!TextUtils.isEmpty(message)) {
            status.Message = message;
        }
        //check if has status closed, if so, fill out the rest of the model
        if (status.ReferralStatus_2 == Enums.ReferralStatus.Closed) {
            String address = addressInput.editText.getText().toString();
            if (!TextUtils.isEmpty(address)) {
                status.PropertyAddress = address;
            }

            String city = cityInput.editText.getText().toString();
            if (!TextUtils.isEmpty(city)) {
                status.PropertyCity = city;
            }

            String state = stateInput.editText.getText().toString();
            if (!TextUtils.isEmpty(state)) {
                status.PropertyState = state;
            }

            if (countrySelection.getSelectedOption() != null) {
                String countryId = countrySelection.getSelectedOption().value;
                if (countryId != null && !countryId.isEmpty()) {
                    status.PropertyCountryId = countryId;
                    // The country value is parsed as an int to look up the country; its currency
                    // id is copied only when the lookup succeeds and the currency is non-null.
                    Country c = Countries.getCountryById(Integer.parseInt(countryId));

                    if (c != null) {
                        if (c.getCurrencyID() != null) {
                            status.PropertyCurrencyId = ""+c.getCurrencyID();
                        }
                    }
                }
            }

            String zip = zipInput.editText.getText().toString();
            if (!TextUtils.isEmpty(zip)) {
                status.PropertyPostcode = zip;
            }

            String listPrice = listPriceInput.editText.getText().toString();
            if (!TextUtils.isEmpty(listPrice)) {
                status.PropertyListPrice = listPrice;
            }

            String salePrice = salePriceInput.editText.getText().toString();
            if (!TextUtils.isEmpty(salePrice)) {
                status.PropertySalePrice = salePrice;
            }

            String agentFee = agentsFeeInput.editText.getText().toString();
            if (!TextUtils.isEmpty(agentFee)) {
                status.PropertyCommission = agentFee;
            }
        }

        return status;
    }

    /**
     * Builds the options for the status picker. Abandoned is appended when the current user is the
     * referral's receiver, and the contains check keeps repeated opens from adding it twice. The
     * option whose title matches the current selection is marked as selected.
     */
    private void createReferralStatusList(ListingSubmenuOptions selection) {

        if (referralDetail.ReceiverUserId != null &&
                referralDetail.ReceiverUserId.equals(userInfo.UserId) &&
                !statusSelectionList.contains(Enums.ReferralStatus.Abandoned)) {
            statusSelectionList.add(Enums.ReferralStatus.Abandoned);
        }

        ArrayList<ListingSubmenuOptions> dataList = new ArrayList<>();

        for (Enums.ReferralStatus status : statusSelectionList) {
            String statusStr = Enums.ReferralStatus.getDisplayName(status);

            ListingSubmenuOptions option = new ListingSubmenuOptions(statusStr, "", ""+status.getValue(), "", false);
            if (selection != null && selection.title.equals(option.title)) {
                option.isSelected = true;
            }

            dataList.add(option);
        }

        // The result comes back through onActivityResult under REFERRAL_STATUS_RESULT_CODE.
        createOpenSubMenuList("Referral Status", REFERRAL_STATUS_RESULT_CODE, dataList, false);
    }

    private void createOpenSubMenuList (String title, int result, ArrayList<ListingSubmenuOptions> dataList, boolean isMultiSelect) {
        // Skips the launch while the application reports a submenu as visible, so rapid taps do
        // not open two.
        if (!this.evnenoApplication.isSubMenuVisible()){
            Intent intent = new Intent(this, ListingSubmenuActivity.class);
            intent.putExtra("submenu_title", title);
            intent.putParcelableArrayListExtra("data_list", dataList);
            intent.putExtra("multi_select_submenu", isMultiSelect);
            startActivityForResult( intent,result);
            overridePendingTransition(R.anim.slide_in_from_right_submenu, R.anim.fade_out_submenu);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing; super is called in every case.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REFERRAL_STATUS_RESULT_CODE:
                    ListingSubmenuOptions selection = data.getParcelableExtra("selected_options");

                    if (selection != null) {
                        referralStatusSelection.setSelectedOption(selection);
                        // Compares the value text with Closed's numeric value as text, matching
                        // how the options were built.
                        locationPriceLayout.setVisibility(selection.value.equals(Enums.ReferralStatus.Closed.getValue() + "") ? View.VISIBLE : View.GONE);
                    }
                    break;
                case COUNTRY_RESULT_CODE:
                    String countryDetail = data.getStringExtra("CountryName");
                    // Falls back to 0 when the extra is missing.
                    int countryId = data.getIntExtra("CountryIndex", 0);
                    ListingSubmenuOptions countrySelection = new ListingSubmenuOptions(countryDetail, "", Integer.toString(countryId), "", false);
                    this.countrySelection.setSelectedOption(countrySelection);

                    // USA or Canada gets the required state title, and any other country gets the
                    // optional one; only the label changes here.
                    if (Countries.isCountryUsaOrCanada(Integer.parseInt(countrySelection.value))) {
                        stateInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_state_title), "*", ctaColor));
                    } else {
                        stateInput.titleTextView.setText(getString(R.string.optional_state_title));
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_referral_status_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action view's listener is set on every menu preparation and uses the same guard as
        // the save button.
        MenuItem item = menu.findItem(R.id.action_referral_status_save);

        View view = item.getActionView();

        view.setOnClickListener(v -> {
            if (!isCreationInProgress) {
                attemptCreateStatus();
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    private void showProgressDialog(String message) {
        // Dismisses an earlier dialog first, so at most one progress dialog is on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void startCountrySelectActivityForResult(String country) {
        // Passes the current country title under the "CountryIndex" key for CountriesActivity.
        Intent intent = new Intent(this, CountriesActivity.class).putExtra("CountryIndex", country);
        startActivityForResult(intent, COUNTRY_RESULT_CODE);
    }

    @Override
    public void optionSelected(OptionSelection selection) {

    }
}
