/*
 * Runs the form where a user fills in and submits a lead or referral in one of the modes the code
 * handles: property, agent, oneToOne and InstantReferral. onCreate builds the view wrappers in
 * setupUI, loads the user's groups from storage and seeds default choices. Picking a type runs
 * setCreateLeadsFragmentType, which retitles the form, shows or hides its sections and may switch
 * the commercial sub-mode. Each picker opens ListingSubmenuActivity or CountriesActivity with a
 * request code, and onActivityResult writes the answer back into the matching OptionSelection. On
 * save, createReferral reads the widgets into a Referral and isValid either yields an error
 * message or lets it through; the address may be geocoded on a worker thread, then saveReferral
 * posts it with Retrofit. The handlers share createLeadsFragmentType, isCommercialGroupSelected,
 * selectedPropertyTypes and isCreationInProgress.
 */
package com.evneno.reblasts.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.LeadsApi;
import com.evneno.reblasts.ConfigurationFiles.Configuration;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.Country;
import com.evneno.reblasts.Model.POJO.AccountDetails;
import com.evneno.reblasts.Model.POJO.Countries;
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.Model.POJO.OfficeDetails;
import com.evneno.reblasts.Model.POJO.PropertyType;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.ServiceResults;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.CustomizedView.FontAwesomeTextView;
import com.evneno.reblasts.Util.GsonCreator;
import com.evneno.reblasts.Util.OptionsData;
import com.evneno.reblasts.Util.StorageHelper;
import com.evneno.reblasts.Util.UtilHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OptionsSelectionCallback, so each OptionSelection built with this activity reports
 * its changes to optionSelected. The only work off the UI thread is the geocoding step in
 * attemptCreateReferral, and it touches just the Referral it was given.
 */
@Instrumented
public class CreateLeadsActivity extends BaseActivity implements OptionsSelectionCallback
{

    /**
     * The current form mode. It is null until a type arrives through the CREATE_TYPE extra or the
     * type submenu, and many methods test it for null. Until setCreateLeadsFragmentType runs, no
     * mode-specific layout has been applied.
     */
    private Enums.CreateLeadsFragmentType createLeadsFragmentType;
    public static final int CREATE_LEADS_ACTIVITY = 3;
    /**
     * Key of the boolean extra that is set to true on the result Intent, together with RESULT_OK,
     * once a save succeeds.
     */
    public static String CREATE_LEADS_SUCCESS = "SUCCESS";
    /**
     * Intent extra key that carries the ordinal of a CreateLeadsFragmentType. onCreate indexes
     * values() with it, so callers must send ordinal() and not a name.
     */
    public static String CREATE_TYPE = "CREATE_TYPE_INPUT";
    /**
     * Intent extra key for a Serializable AccountDetails of the receiver. In oneToOne mode its
     * name is shown in the header and its UserId becomes ReceiverUserId.
     */
    public static String SERIALIZABLE_ACCOUNT_DETAILS = "Account_Details_Serializable";

    /**
     * Groups the user may share to, filtered in onCreate. An "All Agents" entry is always inserted
     * at index 0 before setDefaultValues picks the first entry as the default.
     */
    private List<Group> groupsList = new ArrayList<>();
    /**
     * Maps each type key ("Property", "Agent", and "Instant Lead" for users with an instant
     * referral role) to its form mode. The key is the option value sent to the type submenu, and
     * the answer is mapped back through this map.
     */
    private HashMap<String, Enums.CreateLeadsFragmentType> referralTypeHashMap = new HashMap<>();
    /**
     * Display text for each key of referralTypeHashMap, used as the option title in the type
     * submenu. Both maps must hold the same keys.
     */
    private HashMap<String, String> referralTypeToDisplay = new HashMap<>();

    /**
     * Shared OptionsData instance that supplies the currency map and the property-type lists for
     * the defaults and the pickers.
     */
    private OptionsData optionsData;

    private View saveButton;
    private TextView saveText;
    private FontAwesomeTextView saveIcon;

    private OptionSelection referralTypeSelection;
    private OptionSelection groupSelection;

    private EditText messageEditText;

    private OptionInput cityInput;
    private OptionInput stateInput;
    private OptionSelection countrySelection;
    private OptionInput zipInput;

    private OptionSelection propertyTypeSelection;
    private OptionInput minPriceInput;
    private OptionInput maxPriceInput;
    private OptionInput bedroomsInput;
    private OptionInput bathroomsInput;
    private OptionSelection propertyCurrencyTypeSelection;
    private OptionSelection transactionTypeSelection;
    private OptionInput yearBuiltInput;
    private OptionInput pricePerSqftInput;
    private OptionInput totalSqftInput;

    private OptionText commissionsOptionText;
    private OptionSelection commissionBySelection;
    private OptionSelection percentageTypeSelection;
    private OptionInput percentageInput;
    private OptionSelection currencySelection;
    private OptionInput amountInput;
    private OptionInput descriptionInput;
    private OptionText claimOptionText;
    private OptionSelection currencySelectionClaim;
    private OptionInput amountInputClaim;

    private OptionText mortgageOptionText;
    private OptionSelection currencySelectionMortgage;
    private OptionInput amountInputMortgage;
    private OptionSelection mortgageApprovedSelection;

    /**
     * Header line above the form. In oneToOne mode it names the receiver and is centred in a
     * larger text size.
     */
    private TextView descriptionTextView;

    //Client details
    private TextView clientInfoText;

    private OptionInput clientNameInput;
    private OptionInput clientEmailInput;
    private OptionInput clientPhoneInput;

    private LinearLayout contentLayout;
    private LinearLayout groupsContainerLayout;
    private LinearLayout clientLinearLayout;

    private View bedBathContainerLayout;
    private View additionLayout;
    private View claimLayout;

    private View commonPropertyTypeDetailsLay;
    private View commercialPropertyTypeDetailsLay;

    private View transactionTypeSelectionView;

    private View commissionLayout;

    /**
     * Colour of the required-field asterisks. It stays 0 until setCreateLeadsFragmentType reads
     * R.color.cta_color_primary.
     */
    private int ctaColor;
    /**
     * Prebuilt titles that carry a coloured "*". setCreateLeadsFragmentType swaps between these
     * and the plain titles depending on the mode.
     */
    private SpannableStringBuilder reqCityTitle;
    private SpannableStringBuilder reqStateTitle;
    private SpannableStringBuilder reqCountryTitle;

    private SpannableStringBuilder reqClientName;
    private SpannableStringBuilder reqClientEmail;
    private SpannableStringBuilder reqClientPhone;
    private SpannableStringBuilder reqClaimFeeTitle;

    private AccountDetails accountDetails;

    /**
     * Current property-type choice as options. selectedPropertyNames holds their titles and is
     * what both property submenus use to mark choices, so the two lists are cleared and refilled
     * together.
     */
    private ArrayList<ListingSubmenuOptions> selectedPropertyTypes = new ArrayList<>();
    private ArrayList<String> selectedPropertyNames = new ArrayList<>();
    /**
     * True from the moment a save starts until validation fails or the request returns. Both save
     * triggers skip attemptCreateReferral while it is set, so a double tap sends only one request.
     */
    private boolean isCreationInProgress = false;
    /**
     * Commercial sub-mode flag, written only by setVisibleStateOFCommercialUi. It selects the
     * commercial property-type list, and it makes createReferral fill the commercial fields
     * instead of bedrooms and commission.
     */
    private boolean isCommercialGroupSelected = false;
    /**
     * Set in onCreate from the stored sign-in type. setupUI uses it to pick the client section's
     * texts.
     */
    private boolean isLoggedInAsMiamiUser = false;
    private AlertDialog progressDialog;

    /**
     * Request codes for each picker launched with startActivityForResult. onActivityResult
     * switches on them, so each must stay distinct. COUNTRY_RESULT_CODE is used for
     * CountriesActivity, and PROPERTY_TYPE_CODE serves both the residential and the commercial
     * property lists.
     */
    private static final int REFERRAL_TYPE_RESULT_CODE = 0;
    private static final int GROUP_RESULT_CODE = 1;
    private static final int COUNTRY_RESULT_CODE = 2;
    private static final int PROPERTY_TYPE_CODE = 3;
    private static final int TRANSACTOION_TYPE_CODE = 4;
    private static final int COMMISSION_CODE = 5;
    private static final int PERCENTAGE_TYPE_CODE = 6;
    private static final int CURRENCY_CODE = 7;
    private static final int MORTGAGE_CURRENCY_CODE = 8;
    private static final int PROPERTY_CURRENCY_CODE = 9;
    private static final int PREAPPROVED_MORTGAGE = 10;


    /**
     * Applies a mode to the whole form: titles, visible sections, toolbar and save-button texts,
     * the options menu and the commercial sub-mode. It dereferences the wrappers built by setupUI,
     * so it must not run before setupUI. Each call starts from a fixed visibility baseline, so
     * sections opened by an earlier mode are closed again.
     */
    private void setCreateLeadsFragmentType(Enums.CreateLeadsFragmentType createLeadsFragmentType)
    {
        this.createLeadsFragmentType = createLeadsFragmentType;

        contentLayout.setVisibility(View.VISIBLE);

        // ctaColor is read here rather than earlier. initReqTitles then rebuilds the asterisk
        // titles with the real colour, replacing the ones setupUI built while ctaColor was still
        // 0.
        ctaColor = getResources().getColor(R.color.cta_color_primary);

        initReqTitles();

        commissionsOptionText.setText(R.string.commission_details_title);
        clientInfoText.setText(R.string.client_details_availability_text);

        // City, state and country carry plain optional titles for oneToOne and asterisk titles for
        // every other mode. Client name, email and phone get asterisk titles only for
        // InstantReferral and agent.
        cityInput.titleTextView.setText(createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? getString(R.string.city_title) : reqCityTitle);
        stateInput.titleTextView.setText(createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? getString(R.string.state_title) : reqStateTitle);
        countrySelection.titleTextView.setText(createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? getString(R.string.country_title) : reqCountryTitle);
        clientNameInput.titleTextView.setText(createLeadsFragmentType != Enums.CreateLeadsFragmentType.InstantReferral && createLeadsFragmentType != Enums.CreateLeadsFragmentType.agent ? getString(R.string.client_name_title) : reqClientName);
        clientEmailInput.titleTextView.setText(createLeadsFragmentType != Enums.CreateLeadsFragmentType.InstantReferral && createLeadsFragmentType != Enums.CreateLeadsFragmentType.agent ? getString(R.string.client_email_title) : reqClientEmail);
        clientPhoneInput.titleTextView.setText(createLeadsFragmentType != Enums.CreateLeadsFragmentType.InstantReferral && createLeadsFragmentType != Enums.CreateLeadsFragmentType.agent ? getString(R.string.client_phone_title) : reqClientPhone);
        amountInputClaim.titleTextView.setText(reqClaimFeeTitle);

        // Baseline for every call: the extra and claim sections are hidden, commission is shown
        // and the client section is hidden. The branches below open only what their mode needs.
        additionLayout.setVisibility(View.GONE);
        claimLayout.setVisibility(View.GONE);
        commissionLayout.setVisibility(View.VISIBLE);
        clientLinearLayout.setVisibility(View.GONE);

        if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
        {
            clientLinearLayout.setVisibility(View.VISIBLE);

            descriptionInput.setVisibility(View.GONE);
            // The percentage-of selector is shown only when the commission choice is already
            // "percentage". When the mode is picked from the submenu, setDefaultValues has already
            // set that choice, so the selector appears.
            if(commissionBySelection != null && commissionBySelection.getSelectedOption() != null &&
                    commissionBySelection.getSelectedOption().value.equals("percentage"))
            {
                percentageTypeSelection.setVisibility(View.VISIBLE);
            }
            amountInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_amount_title), "*", ctaColor));
            percentageInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_percentage_title), "*", ctaColor));
            amountInputMortgage.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.maximum_purchase_title_req), "*", ctaColor));
        }
        else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.property)
        {
            // For a buyer need, the free-text description takes the place of the percentage-of
            // selector when the commission is a percentage.
            if(commissionBySelection != null && commissionBySelection.getSelectedOption() != null &&
                    commissionBySelection.getSelectedOption().value.equals("percentage"))
            {
                descriptionInput.setVisibility(View.VISIBLE);
            }
            percentageTypeSelection.setVisibility(View.GONE);
        }
        else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
        {
            // A direct referral has a fixed type and a fixed receiver, so the type picker and the
            // group section are hidden and the header names the receiver from accountDetails.
            referralTypeSelection.setVisibility(View.GONE);
            amountInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_amount_title), "*", ctaColor));
            percentageInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_percentage_title), "*", ctaColor));
            descriptionInput.titleTextView.setText(UtilHelper.getColoredSpannableString(getString(R.string.req_description_title), "*", ctaColor));
            groupsContainerLayout.setVisibility(View.GONE);
            if (createLeadsFragmentType != null)
            {
                if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne && accountDetails != null)
                {
                    descriptionTextView.setText(getString(R.string.one_to_one_title_to) + " " + accountDetails.name());
                }
            }
            descriptionTextView.setGravity(Gravity.CENTER);
            descriptionTextView.setTextSize(18);

            clientLinearLayout.setVisibility(View.VISIBLE);
        }
        else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.InstantReferral)
        {
            clientLinearLayout.setVisibility(View.VISIBLE);
            additionLayout.setVisibility(View.VISIBLE);
            claimLayout.setVisibility(View.VISIBLE);
            commissionLayout.setVisibility(View.GONE);

            mortgageApprovedSelection.view.setVisibility(View.VISIBLE);
            amountInputMortgage.titleTextView.setText(R.string.preapproved_mortgage_amount_title);

            // Unknown is offered only in agent mode (see createMortgageApprovedSubMenulist). An
            // Unknown answer left over from agent mode is therefore replaced by YES, and the
            // amount and currency rows are shown to match it.
            if(mortgageApprovedSelection.getSelectedOption() != null &&
                    mortgageApprovedSelection.getSelectedOption().value.equals(Enums.MortgageApprovedType.Unknown.getValue()))
            {
                ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(Enums.MortgageApprovedType.getTitle(Enums.MortgageApprovedType.YES),
                    null, Enums.MortgageApprovedType.YES.getValue(), "", false);
                listingSubmenuOptions.isSelected = true;
                mortgageApprovedSelection.setSelectedOption(listingSubmenuOptions);

                //organizing ui
                currencySelectionMortgage.view.setVisibility(View.VISIBLE);
                amountInputMortgage.setVisibility(View.VISIBLE);
            }

            clientInfoText.setText(R.string.instant_referral_client_details_text);
        }

        // The toolbar, the save text and the save icon all switch to the "send" wording and arrow
        // for oneToOne, and to the "save" wording and paper plane for every other mode.
        getSupportActionBar().setTitle(createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? R.string.send_referral_title : R.string.create_referral_title);

        if(saveText != null)
        {
            saveText.setText(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? R.string.send_referral_button : R.string.save_referral_button);
        }

        if(saveIcon != null)
        {
            saveIcon.setText(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne ? R.string.fa_arrow_right : R.string.fa_paper_plane);
        }

        // The message header is rebuilt on each call, and its title carries the required asterisk
        // in every mode.
        new OptionText(findViewById(R.id.message_title_text_view))
                .setText(UtilHelper.getColoredSpannableString(getString(R.string.message_title), "*", ctaColor));

        // Makes onCreateOptionsMenu run again, so the menu matches the new mode, and
        // onPrepareOptionsMenu then reattaches the save listener to the new action view.
        invalidateOptionsMenu();

        // Commercial mode can turn on only in agent mode with a commercial group chosen. If it
        // turns off while it was on, the commercial layout is undone first. Every non-commercial
        // case then refreshes the transaction-type row and the mortgage section for the mode.
        boolean isCommercialEnabled = checkAndUpdateCommercialUi();
        if(isCommercialEnabled)
        {
            setVisibleStateOFCommercialUi(isCommercialEnabled);
        }
        else
        {
            if(isCommercialGroupSelected)
            {
                setVisibleStateOFCommercialUi(false);
            }
            checkAndUpdateReferralUi();
        }
    }

    /**
     * Builds the form and then seeds it. The order matters: setupUI must create the wrappers
     * before setCreateLeadsFragmentType or setDefaultValues touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_leads);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.create_referral_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        optionsData = OptionsData.getInstance();

        // Each display text uses the same key as referralTypeHashMap. The trailing newline is part
        // of the title shown in the submenu.
        referralTypeToDisplay.put("Property", "Buyer Need - I'm looking for a PROPERTY for my client\n");
        referralTypeToDisplay.put("Agent", "Referral - I'm looking for an AGENT to refer my client to\n");
        referralTypeHashMap.put("Property", Enums.CreateLeadsFragmentType.property);
        referralTypeHashMap.put("Agent", Enums.CreateLeadsFragmentType.agent);

        // The "Instant Lead" type is added only for users who hold either instant referral role.
        // An error while reading the roles is printed, and the submenu then offers only the two
        // base types.
        try
        {
            //Instant referral auth
            if (StorageHelper.getInstance().getUserRoles(CreateLeadsActivity.this).contains(Enums.UserRoles.instantreferralauthorverified.toString())
            || StorageHelper.getInstance().getUserRoles(CreateLeadsActivity.this).contains(Enums.UserRoles.instantreferralauthor.toString()))
            {
                referralTypeHashMap.put("Instant Lead", Enums.CreateLeadsFragmentType.InstantReferral);
                referralTypeToDisplay.put("Instant Lead","Instant Lead - I'm looking for an AGENT to refer my client to\n");
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        saveButton = findViewById(R.id.save_lead_btn);
        // The save button ignores taps while a save is running. The toolbar action set in
        // onPrepareOptionsMenu uses the same guard.
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!isCreationInProgress)
                {
                    attemptCreateReferral();
                }
            }
        });

        saveText = (TextView) findViewById(R.id.save_text);
        saveIcon = (FontAwesomeTextView) findViewById(R.id.save_icon);

        try
        {
            // If reading the sign-in type fails, isLoggedInAsMiamiUser stays false and the
            // standard client texts are used.
            isLoggedInAsMiamiUser = Enums.LoginType.getLoginTypeFromValue(StorageHelper.getInstance()
                    .getCurrentSignInTypePreference(CreateLeadsActivity.this)) == Enums.LoginType.MIAMI;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(getIntent().hasExtra(CREATE_TYPE))
        {
            // CREATE_TYPE carries an ordinal. Without the extra, the mode stays null and the user
            // must pick one from the type submenu.
            createLeadsFragmentType = Enums.CreateLeadsFragmentType.values()[getIntent().getIntExtra(CREATE_TYPE, 0)];
        }

        // Null when no account details were passed. The oneToOne header and ReceiverUserId both
        // depend on it.
        accountDetails = (AccountDetails) getIntent().getSerializableExtra(SERIALIZABLE_ACCOUNT_DETAILS);

        String groupsJson = StorageHelper.getInstance().getGroupsJson(CreateLeadsActivity.this);
        // With no stored groups JSON, the list ends up holding only the "All Agents" entry added
        // below.
        if(!TextUtils.isEmpty(groupsJson) && groupsJson.length() > 0)
        {
            Gson gson = GsonCreator.getGson(true);
            Type listType = new TypeToken<List<Group>>(){}.getType();
            // When gson is not null the instanceof test is true, so parsing goes through
            // GsonInstrumentation.fromJson with the same JSON and list type.
            List<Group> groups = !(gson instanceof Gson) ? gson.fromJson(groupsJson, listType) : GsonInstrumentation.fromJson((Gson) gson, groupsJson, listType);
            for (Group group : groups)
            {
                // A group is kept only when it is a Firm feed or has one of the three listed
                // subtypes, and it is not a private broadcast the user doesn't own. For example, a
                // Firm group that is PrivateBroadcast with the user as Owner is kept, while a
                // non-Firm group with any other subtype is dropped.
                if(!((group.newsFeedType != Enums.NewsFeedType.Firm
                        && group.GroupSubtype != Enums.GroupSubtype.SystemCreated
                        && group.GroupSubtype != Enums.GroupSubtype.Configurable
                        && group.GroupSubtype != Enums.GroupSubtype.SystemCreatedWithNotifications)
                        || (group.PrivacyType == Enums.PrivacyType.PrivateBroadcast && group.UserType != Enums.GroupUserType.Owner)))
                {
                    groupsList.add(group);
                }
            }
        }

        // Inserted at index 0 so that setDefaultValues, which reads groupsList.get(0), makes "All
        // Agents" the default share target.
        groupsList.add(0, new Group(Enums.NewsFeedType.Group, "All Agents"));

        // Two analytics events mark that the form was opened; neither carries extra properties.
        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.LandedCreateLeads, null);

        MixPanelHelper.getInstance(this).trackEvent(MixPanelEventType.CreateLeadButtonIntent, null);

        setupUI();

        // Only a oneToOne start with account details applies its layout here. For any other
        // CREATE_TYPE value the mode is stored, and the layout is applied only when a type is
        // picked from the submenu, which calls setCreateLeadsFragmentType.
        if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne &&
                accountDetails != null)
        {
            descriptionTextView.setText(getString(R.string.one_to_one_title_to) + " " + accountDetails.name());
            setCreateLeadsFragmentType(createLeadsFragmentType);
        }

        // The defaults run last, after any mode has been applied. In the oneToOne path this means
        // the "percentage" commission default arrives after setCreateLeadsFragmentType has already
        // tested it.
        setDefaultValues();

    }

    /**
     * Builds each required-field title with its "*" coloured in ctaColor, so the result depends on
     * ctaColor having been read first.
     */
    private void initReqTitles()
    {
        reqCityTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_city_title), "*", ctaColor);
        reqStateTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_state_title), "*", ctaColor);
        reqCountryTitle = UtilHelper.getColoredSpannableString(getString(R.string.req_country_title), "*", ctaColor);

        reqClientName = UtilHelper.getColoredSpannableString(getString(R.string.client_name_title_req), "*", ctaColor);
        reqClientEmail = UtilHelper.getColoredSpannableString(getString(R.string.client_email_title_req), "*", ctaColor);
        reqClientPhone = UtilHelper.getColoredSpannableString(getString(R.string.client_phone_title_req), "*", ctaColor);

        reqClaimFeeTitle = UtilHelper.getColoredSpannableString(getString(R.string.claim_fee_title), "*", ctaColor);
    }

    /**
     * Wraps each row of activity_create_leads in an OptionSelection, OptionInput or OptionText,
     * gives it a title and hint, and hooks every picker row to one shared click listener. The
     * wrapper fields stay null until this runs, and the listener relies on them to identify the
     * clicked view.
     */
    private void setupUI()
    {
        descriptionTextView = (TextView) findViewById(R.id.description_text_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The chain compares the clicked view with each wrapper's view to choose the
                // picker builder. It passes the current selection so the submenu can mark it.
                if (view == referralTypeSelection.view)
                {
                    createReferralTypeSubMenulist(createLeadsFragmentType);
                }
                else if (view == groupSelection.view)
                {
                    createGroupsSubMenulist(groupSelection.getSelectedOption());
                }
                else if (view == countrySelection.view)
                {
                    // The chosen country's title, not its id, is passed to the country screen. An
                    // empty string is sent when no country is chosen yet.
                    if (countrySelection.getSelectedOption() != null && !TextUtils.isEmpty(countrySelection.getSelectedOption().title))
                    {
                        startCountrySelectActivityForResult(countrySelection.getSelectedOption().title);
                    }
                    else
                    {
                        startCountrySelectActivityForResult("");
                    }
                }
                else if (view == propertyTypeSelection.view)
                {
                    // The property picker depends on the commercial sub-mode: the commercial list
                    // allows one choice, and the residential list allows several.
                    if(isCommercialGroupSelected)
                    {
                        createCommercialPropertyTypeSubMenulist(propertyTypeSelection.getSelectedOption());
                    }
                    else
                    {
                        createPropertyTypeSubMenuList(propertyTypeSelection.getSelectedOption());
                    }
                }
                else if (view == propertyCurrencyTypeSelection.view)
                {
                    createCurrencySubMenulist(propertyCurrencyTypeSelection.getSelectedOption(), true);
                }
                else if (view == commissionBySelection.view)
                {
                    createCommissionBySubMenulist(commissionBySelection.getSelectedOption());
                }
                else if (view == percentageTypeSelection.view)
                {
                    createPercentageTypeSubMenulist(percentageTypeSelection.getSelectedOption());
                }
                else if (view == currencySelection.view)
                {
                    createCurrencySubMenulist(currencySelection.getSelectedOption(), false);
                }
                else if (view == transactionTypeSelection.view)
                {
                    createTransactionTypeSubMenulist(transactionTypeSelection.getSelectedOption());
                }
                if (view == currencySelectionMortgage.view)
                {
                    createMortgageCurrencySubMenulist(currencySelectionMortgage.getSelectedOption());
                }
                if (view == mortgageApprovedSelection.view)
                {
                    createMortgageApprovedSubMenulist(mortgageApprovedSelection.getSelectedOption());
                }
            }
        };

        //referral
        referralTypeSelection = new OptionSelection(findViewById(R.id.referral_type_selection_view), this);
        referralTypeSelection.titleTextView.setText(R.string.lead_type_please_select);
        referralTypeSelection.subtitleTextView.setText("");
        referralTypeSelection.view.setOnClickListener(onClickListener);

        //groups
        groupsContainerLayout = (LinearLayout) findViewById(R.id.groups_container_layout);
        new OptionText(groupsContainerLayout).setText(R.string.groups_title);
        groupSelection = new OptionSelection(findViewById(R.id.group_selection_view), this);
        groupSelection.titleTextView.setText(R.string.share_with);
        groupSelection.subtitleTextView.setHint(R.string.share_public);
        groupSelection.view.setOnClickListener(onClickListener);

        //location
        new OptionText(findViewById(R.id.location_title_text_view)).setText(R.string.location_title);
        // On this first call ctaColor is still 0. setCreateLeadsFragmentType rebuilds these titles
        // after it reads the real colour.
        if(reqCityTitle == null || reqStateTitle == null || reqCountryTitle == null)
        {
            initReqTitles();
        }

        cityInput = new OptionInput(findViewById(R.id.city_input_view));
        cityInput.titleTextView.setText(reqCityTitle);
        cityInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        cityInput.editText.setHint(R.string.city_hint);

        stateInput = new OptionInput(findViewById(R.id.state_input_view));
        stateInput.titleTextView.setText(reqStateTitle);
        stateInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        stateInput.editText.setHint(R.string.country_hint);

        countrySelection = new OptionSelection(findViewById(R.id.country_selection_view), this);
        countrySelection.titleTextView.setText(reqCountryTitle);
        countrySelection.subtitleTextView.setText(R.string.lead_type_please_select);
        countrySelection.view.setOnClickListener(onClickListener);

        zipInput = new OptionInput(findViewById(R.id.zip_input_view));
        zipInput.titleTextView.setText(R.string.zip_code_title);
        zipInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        zipInput.editText.setHint(R.string.zip_postal_hint);

        //message
        messageEditText = (EditText) findViewById(R.id.message_edit_text);

        //property details
        new OptionText(findViewById(R.id.property_title_text_view)).setText(R.string.property_details_title);

        //property types
        propertyTypeSelection = new OptionSelection(findViewById(R.id.property_type_selection_view), this);
        propertyTypeSelection.titleTextView.setText(R.string.property_type_title);
        propertyTypeSelection.subtitleTextView.setText(R.string.not_available);
        propertyTypeSelection.view.setOnClickListener(onClickListener);

        minPriceInput = new OptionInput(findViewById(R.id.property_min_price_input_view));
        minPriceInput.titleTextView.setText(R.string.min_price_title);
        minPriceInput.editText.setHint(R.string.price_hint);

        maxPriceInput = new OptionInput(findViewById(R.id.property_max_price_input_view));
        maxPriceInput.titleTextView.setText(R.string.max_price_title);
        maxPriceInput.editText.setHint(R.string.price_hint);

        propertyCurrencyTypeSelection = new OptionSelection(findViewById(R.id.property_currency_type_selection_view), this);
        propertyCurrencyTypeSelection.titleTextView.setText(R.string.currency_title);
        propertyCurrencyTypeSelection.subtitleTextView.setText(R.string.currency_subtitle);
        propertyCurrencyTypeSelection.view.setOnClickListener(onClickListener);

        //property details
        bedBathContainerLayout = findViewById(R.id.bed_bath_container);

        bedroomsInput = new OptionInput(findViewById(R.id.bedrooms_input_view));
        bedroomsInput.titleTextView.setText(R.string.bedrooms_title);
        bedroomsInput.editText.setHint(R.string.amount_hint);

        bathroomsInput = new OptionInput(findViewById(R.id.bathrooms_input_view));
        bathroomsInput.titleTextView.setText(R.string.bathrooms_title);
        bathroomsInput.editText.setHint(R.string.amount_hint);

        //commercial property details
        commercialPropertyTypeDetailsLay = (View) findViewById(R.id.commercial_property_details_lay);
        // The commercial fields start hidden. setVisibleStateOFCommercialUi shows them when a
        // commercial group is chosen in agent mode.
        commercialPropertyTypeDetailsLay.setVisibility(View.GONE);

        //transaction type
        transactionTypeSelectionView = (View) findViewById(R.id.transaction_type_selection_view);
        transactionTypeSelection = new OptionSelection(transactionTypeSelectionView, this);
        transactionTypeSelection.titleTextView.setText(R.string.transaction_type_subtitle);
        transactionTypeSelection.subtitleTextView.setText(R.string.not_available);
        transactionTypeSelection.view.setOnClickListener(onClickListener);

        yearBuiltInput = new OptionInput(findViewById(R.id.year_built_input_view));
        yearBuiltInput.titleTextView.setText(R.string.year_built_title);
        yearBuiltInput.editText.setHint(R.string.year_built_hint);

        pricePerSqftInput = new OptionInput(findViewById(R.id.price_per_sqft_input_view));
        pricePerSqftInput.titleTextView.setText(R.string.price_per_sqft_title);
        pricePerSqftInput.editText.setHint(R.string.price_per_sqft_hint);

        totalSqftInput = new OptionInput(findViewById(R.id.total_sqft_input_view));
        totalSqftInput.titleTextView.setText(R.string.total_sqft_title);
        totalSqftInput.editText.setHint(R.string.total_sqft_hint);

        //commission
        commissionLayout = findViewById(R.id.commision_container);

        commissionsOptionText = new OptionText(findViewById(R.id.commission_title_text_view));
        commissionsOptionText.setText(R.string.commission_details_title);

        commissionBySelection = new OptionSelection(findViewById(R.id.commission_by_selection_view), this);
        commissionBySelection.titleTextView.setText(R.string.commission_title);
        commissionBySelection.subtitleTextView.setHint(R.string.commission_subtitle);
        commissionBySelection.view.setOnClickListener(onClickListener);

        percentageTypeSelection = new OptionSelection(findViewById(R.id.percentage_type_selection_view), this);
        percentageTypeSelection.titleTextView.setText(R.string.percentage_type_title);
        percentageTypeSelection.subtitleTextView.setHint(R.string.percentage_type_subtitle);
        percentageTypeSelection.view.setOnClickListener(onClickListener);

        currencySelection = new OptionSelection(findViewById(R.id.currency_selection_view), this);
        currencySelection.titleTextView.setText(R.string.currency_title);
        currencySelection.subtitleTextView.setHint(R.string.currency_subtitle);
        currencySelection.view.setOnClickListener(onClickListener);

        amountInput = new OptionInput(findViewById(R.id.amount_input_view));
        amountInput.titleTextView.setText(R.string.amount_title);
        amountInput.editText.setHint(R.string.amount_hint);

        percentageInput = new OptionInput(findViewById(R.id.percentage_input_view));
        percentageInput.titleTextView.setText(R.string.percentage_title);
        percentageInput.editText.setHint(R.string.percentage_hint);

        descriptionInput = new OptionInput(findViewById(R.id.description_input_view));
        descriptionInput.titleTextView.setText(R.string.description_title);
        descriptionInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        descriptionInput.editText.setHint(R.string.description_hint);

        //claim fee
        claimLayout = findViewById(R.id.claim_container);

        claimOptionText = new OptionText(findViewById(R.id.claim_title_text_view));
        claimOptionText.setText(R.string.claim_fee_section_title);

        currencySelectionClaim = new OptionSelection(findViewById(R.id.claim_currency_selection_view), this);
        // The claim currency row only displays "USD" and gets no click listener. For instant
        // referrals, createReferral sets CurrencyId to the USD option whatever this row shows.
        currencySelectionClaim.subtitleTextView.setText("USD");
        currencySelectionClaim.titleTextView.setText(R.string.claim_currency_title);

        amountInputClaim = new OptionInput(findViewById(R.id.claim_amount_input_view));
        amountInputClaim.titleTextView.setText(R.string.claim_fee_title);
        amountInputClaim.editText.setHint("0");

        //mortgage
        additionLayout = findViewById(R.id.additional_container);

        mortgageOptionText = new OptionText(findViewById(R.id.mortgage_title_text_view));
        mortgageOptionText.setText(R.string.additional_details_title);

        currencySelectionMortgage = new OptionSelection(findViewById(R.id.mortgage_currency_selection_view), this);
        currencySelectionMortgage.titleTextView.setText(R.string.mortgage_currency_title);
        // The mortgage currency starts with "USD" text. setDefaultValues then selects the USD
        // option, and picking a country replaces it with that country's currency.
        currencySelectionMortgage.subtitleTextView.setText("USD");
        currencySelectionMortgage.view.setOnClickListener(onClickListener);

        amountInputMortgage = new OptionInput(findViewById(R.id.mortgage_amount_input_view));
        amountInputMortgage.titleTextView.setText(R.string.preapproved_mortgage_amount_title);
        amountInputMortgage.editText.setHint("e.g. $500,000");

        mortgageApprovedSelection = new OptionSelection(findViewById(R.id.mortgage_approved_selection_view), this);
        mortgageApprovedSelection.titleTextView.setText(R.string.pre_approved_selection_title);
        mortgageApprovedSelection.subtitleTextView.setHint(R.string.na_title);
        mortgageApprovedSelection.view.setOnClickListener(onClickListener);

        //client details
        clientLinearLayout = (LinearLayout) findViewById(R.id.client_linear_layout);

        clientInfoText = (TextView) findViewById(R.id.client_info_text);

        OptionText clientTitle = new OptionText(findViewById(R.id.client_title_text_view));
        clientTitle.setText(R.string.client_details_title);

        // Miami sign-ins get their own client texts. Otherwise, a oneToOne mode already known at
        // this point gets the direct referral text. setCreateLeadsFragmentType later rewrites
        // clientInfoText in every mode.
        if(isLoggedInAsMiamiUser)
        {
            clientInfoText.setText(R.string.miami_customer_details_availability_text);
            clientTitle.setText(R.string.miami_customer_details_title);
        }
        else
        {
            if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
            {
                clientInfoText.setText(R.string.direct_referral_client_details_text);
            }
        }


        clientNameInput = new OptionInput(findViewById(R.id.client_name_input_view));
        clientNameInput.titleTextView.setText(R.string.client_name_title);
        clientNameInput.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        clientNameInput.editText.setHint(R.string.not_available);

        clientEmailInput = new OptionInput(findViewById(R.id.client_email_input_view));
        clientEmailInput.titleTextView.setText(R.string.client_email_title);
        clientEmailInput.editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        clientEmailInput.editText.setHint(R.string.not_available);

        clientPhoneInput = new OptionInput(findViewById(R.id.client_phone_input_view));
        clientPhoneInput.titleTextView.setText(R.string.client_phone_title);
        clientPhoneInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_PHONE);
        clientPhoneInput.editText.setHint(R.string.not_available);
    }

    /**
     * Tags the event with GENERAL_FROM set to "Lead form" and then sends it. A null event is
     * ignored.
     */
    private void trackMixPanelEvent(MixPanelEventType eventType)
    {
        if(eventType == null)
        {
            return;
        }

        eventType.addExtraProperty(MixPanelConstants.GENERAL_FROM, "Lead form");
        MixPanelHelper.getInstance(this).trackEvent(eventType, null);
    }

    /**
     * Chains the keyboard Next focus from city to state to message, and from min price to max
     * price to bedrooms to bathrooms to the commission amount.
     */
    private void setUpEditTextNext()
    {
        cityInput.editText.setNextFocusForwardId(stateInput.editText.getId());
        stateInput.editText.setNextFocusForwardId(messageEditText.getId());
        minPriceInput.editText.setNextFocusForwardId(maxPriceInput.editText.getId());
        maxPriceInput.editText.setNextFocusForwardId(bedroomsInput.editText.getId());
        bedroomsInput.editText.setNextFocusForwardId(bathroomsInput.editText.getId());
        bathroomsInput.editText.setNextFocusForwardId(amountInput.editText.getId());
    }

    /**
     * Seeds each picker with its default: USD for the commission, property and mortgage
     * currencies, the first group, commission by percentage of the agent's fee, pre-approval YES
     * and transaction type Buy. The USD defaults apply only when the currency options contain a
     * "USD" key. Each step is skipped if its wrapper is still null.
     */
    private void setDefaultValues()
    {

        Map<String, UUID> currencyTypeOptions = optionsData.getCurrencyTypeOptions();

        if(currencySelection != null && propertyCurrencyTypeSelection != null &&
                currencyTypeOptions.containsKey("USD"))
        {
            ListingSubmenuOptions currencyDefault = new ListingSubmenuOptions("USD", "",
                    currencyTypeOptions.get("USD").toString(), "", false);
            currencySelection.setSelectedOption(currencyDefault);
            propertyCurrencyTypeSelection.setSelectedOption(currencyDefault);
        }

        if(groupSelection != null && groupsList != null && groupsList.size() > 0)
        {
            // The option value is the group's id as a string, or "All Agents" when GroupId is
            // null. createReferral sends this value as FirmOrGroupId.
            ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(groupsList.get(0).GroupName, "",groupsList.get(0).GroupId != null ? groupsList.get(0).GroupId+"" : "All Agents", "", false);
            groupSelection.setSelectedOption(selectedOption);
        }

        if(commissionBySelection != null)
        {
            // "percentage" is one of three commission values ("dollar", "percentage",
            // "NoFeeReferral") that createReferral, optionSelected and
            // createCommissionBySubMenulist all compare against.
            ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(getString(R.string.lead_percentage_title), null, "percentage", "", false);
            commissionBySelection.setSelectedOption(selectedOption);
        }

        if(percentageTypeSelection != null)
        {
            ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(Enums.PercentageOfType.getTitle(Enums.PercentageOfType.AgentsFee),
                    null, Enums.PercentageOfType.AgentsFee.getValue(), "", false);
            percentageTypeSelection.setSelectedOption(selectedOption);
        }

        if(currencySelectionMortgage != null &&
                currencyTypeOptions.containsKey("USD"))
        {
            ListingSubmenuOptions currencyDefault = new ListingSubmenuOptions("USD", "",
                    currencyTypeOptions.get("USD").toString(), "", false);
            currencySelectionMortgage.setSelectedOption(currencyDefault);
        }

        if(mortgageApprovedSelection != null)
        {
            ListingSubmenuOptions selectedOption = new ListingSubmenuOptions(Enums.MortgageApprovedType.getTitle(Enums.MortgageApprovedType.YES),
                    null, Enums.MortgageApprovedType.YES.getValue(), "", false);
            mortgageApprovedSelection.setSelectedOption(selectedOption);
        }

        if(transactionTypeSelection != null)
        {
            ListingSubmenuOptions option = new ListingSubmenuOptions(Enums.LeadsCommercialTransactionType.Buy.toString(),
                    "", Enums.LeadsCommercialTransactionType.Buy.getValue(), "", false);
            option.isSelected = true;
            transactionTypeSelection.setSelectedOption(option);
        }

    }

    /**
     * Resets the property-type choice to a single option, the first key in the iteration order of
     * the map for the current case: commercial types, the oneToOne subset, or the filtered lead
     * list. Both selectedPropertyTypes and selectedPropertyNames are cleared and refilled, so the
     * submenus mark the same single choice.
     */
    private void setDefaultPropertyValue(boolean isCommercials)
    {
        Map<String, ?> propertyTypeMap = new HashMap<>();

        if(isCommercials)
        {
            Map<String,String> commercialPropertyTypeOptions = optionsData.getCommercialPropertyTypeOptions();
            propertyTypeMap = commercialPropertyTypeOptions;
        }
        else
        {
            if (createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
            {
                Map<String,String> propertyTypeOptions  = optionsData.getSubsetPropertyTypeOptionsMap();
                propertyTypeMap = propertyTypeOptions;
            }
            else
            {
                Map<String,String> propertyTypeOptions = optionsData.getFilteredLeadPropertyTypeOptionsMap();
                propertyTypeMap = propertyTypeOptions;
            }
        }

        try
        {
            if (propertyTypeMap!= null && propertyTypeMap.keySet().size() > 0)
            {
                // Every map chosen above maps strings to strings, so casting the looked-up value
                // to String holds. An empty or null map leaves the previous choice in place.
                String title = propertyTypeMap.keySet().toArray()[0]+"";
                ListingSubmenuOptions option = new ListingSubmenuOptions(title, "",(String)propertyTypeMap.get(title), "", false);
                option.isSelected = true;
                selectedPropertyNames.clear();
                selectedPropertyTypes.clear();
                selectedPropertyTypes.add(option);
                selectedPropertyNames.add(title);
                propertyTypeSelection.setSelectedOption(option);
            }

            // Entering commercial mode also resets the transaction type to Buy.
            if(isCommercials)
            {
                //transaction type
                ListingSubmenuOptions option = new ListingSubmenuOptions(Enums.LeadsCommercialTransactionType.Buy.toString(),
                        "", Enums.LeadsCommercialTransactionType.Buy.getValue(), "", false);
                option.isSelected = true;
                transactionTypeSelection.setSelectedOption(option);
            }
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();

        }
    }

    /**
     * Validates and submits the form. The busy flag and the progress dialog go up before
     * validation, so every exit path must clear both: the error branch here and the two callbacks
     * in saveReferral.
     */
    private void attemptCreateReferral()
    {
        isCreationInProgress = true;
        showProgressDialog(getString(R.string.creation_message));

        Referral referral = createReferral();
        Enums.ReferralSuccessError error = referral.isValid();

        String alertMessage = null;
        // Several errors share a message: both commission failures and failed_commission_group
        // show lead_commission_error. Any result not listed, including success, leaves
        // alertMessage null and lets the save go on.
        switch (error)
        {
            case failed_type:
                alertMessage = getString(R.string.lead_referral_type_error);
                break;
            case failed_city:
                alertMessage = getString(R.string.lead_city_error);
                break;
            case failed_state:
                alertMessage = getString(R.string.lead_state_error);
                break;
            case failed_country:
                alertMessage = getString(R.string.lead_country_error);
                break;
            case failed_message:
                alertMessage = getString(R.string.lead_valid_message_error);
                break;
            case failed_min_max_price:
                alertMessage = getString(R.string.lead_max_min_price_error);
                break;
            case failed_commission_dollars:
                alertMessage = getString(R.string.lead_commission_error);
                break;
            case failed_commission_percentage:
                alertMessage = getString(R.string.lead_commission_error);
                break;
            case failed_percentage_not_valid:
                alertMessage = getString(R.string.lead_commission_valid_percentage_error);
                break;
            case failed_preapproved_not_valid:
                alertMessage = getString(R.string.lead_preapproved_amount_error);
                break;
            case failed_commission_group:
                alertMessage = getString(R.string.lead_commission_error);
                break;
            case failed_user_does_not_exist:
                alertMessage = getString(R.string.lead_user_non_existence_error);
                break;
            case failed_year_built:
                alertMessage = getString(R.string.lead_invalid_built_year_error);
                break;
            case failed_claim_fee:
                alertMessage = getString(R.string.lead_claim_fee_error);
                break;
            case failed_client_name:
                alertMessage = getString(R.string.lead_client_name_error);
                break;
            case failed_client_email:
                alertMessage = getString(R.string.lead_client_email_error);
                break;
            case failed_client_phone:
                alertMessage = getString(R.string.lead_client_phone_error);
                break;
            default:
                break;
        }

        if (alertMessage != null && !alertMessage.isEmpty())
        {
            hideProgressDialog();
            isCreationInProgress = false;
            displayErrorToast(alertMessage);
        }
        else
        {
            // Only a Referral whose address passes containsValidAddress is geocoded. A failed or
            // empty lookup still saves, but without Latitude and Longitude.
            if (referral.containsValidAddress())
            {
                // Geocoder.getFromLocationName is a blocking call, so it runs off the main thread
                // and the save request is sent once it returns.
                new Thread(() -> {
                    Address address = reverseGeoCode(referral.getPropertyAddress());

                    if (address != null && address.hasLatitude() && address.hasLongitude())
                    {
                        referral.Latitude = address.getLatitude();
                        referral.Longitude = address.getLongitude();
                    }
                    // saveReferral then runs on the UI thread, as it does in the path without
                    // geocoding below.
                    runOnUiThread(() -> saveReferral(referral));
                }).start();
            }
            else
            {
                saveReferral(referral);
            }
        }
    }

    /**
     * Sends referral.params() to the save endpoint asynchronously. Both callbacks first hide the
     * dialog and clear isCreationInProgress, so the form accepts another try after any failure.
     */
    private void saveReferral(final Referral referral)
    {
        LeadsApi api = ApiBuilder.getInstance(CreateLeadsActivity.this).getLeadsApi();

        Map<String, Object> params = referral.params();

        api.saveReferral(ServiceEndpoints.referralServiceSaveReferral, params).enqueue(new Callback<Referral>()
        {
            @Override
            public void onResponse(Call<Referral> call, Response<Referral> response)
            {
                hideProgressDialog();
                isCreationInProgress = false;

                if (response.isSuccessful())
                {
                    // The success toast depends on the mode. oneToOne has its own message;
                    // otherwise the Referral's ReferralType picks one, with a generic message for
                    // any other type.
                    if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
                    {
                        Toast.makeText(CreateLeadsActivity.this,
                                R.string.one_to_one_referral_creation_success_message,
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if(referral.ReferralType == Enums.ReferralType.BuyerNeed)
                        {
                            Toast.makeText(CreateLeadsActivity.this,
                                    R.string.buyer_need_creation_success_message,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else if(referral.ReferralType == Enums.ReferralType.Referral)
                        {
                            Toast.makeText(CreateLeadsActivity.this,
                                    R.string.referral_creation_success_message,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else if(referral.ReferralType == Enums.ReferralType.InstantReferral)
                        {
                            Toast.makeText(CreateLeadsActivity.this,
                                    R.string.instant_referral_creation_success_message,
                                    Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(CreateLeadsActivity.this, R.string.creation_success_message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The caller receives RESULT_OK with CREATE_LEADS_SUCCESS set to true. The
                    // result is set before finish, so it is delivered when this activity closes.
                    Intent intent = new Intent();
                    intent.putExtra(CREATE_LEADS_SUCCESS, true);
                    setResult(RESULT_OK, intent);

                    // A null response body raises NullPointerException, which is caught. The form
                    // still finishes, but the details screen is not opened.
                    try
                    {
                        Intent referralDetailsIntent = new Intent(CreateLeadsActivity.this, LeadsDetailsActivity.class);
                        referralDetailsIntent.putExtra("referral_ID_Details", response.body().ReferralId+"");
                        startActivity(referralDetailsIntent);
                    }
                    catch (NullPointerException exception)
                    {
                        exception.printStackTrace();
                    }

                    finish();

                }
                else
                {
                    // On an unsuccessful HTTP status, the form stays open with its contents so the
                    // user can try again.
                    Toast.makeText(CreateLeadsActivity.this,
                            R.string.creation_failed_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Referral> call, Throwable t)
            {
                hideProgressDialog();
                isCreationInProgress = false;

                Toast.makeText(CreateLeadsActivity.this, R.string.creation_failed_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the first Geocoder match for the address text, asking for at most one result. It
     * returns null when there is no match or the lookup throws.
     */
    private Address reverseGeoCode(String address)
    {
        Geocoder geocoder = new Geocoder(CreateLeadsActivity.this);

        try
        {
            List<Address> addresses = geocoder.getFromLocationName(address, 1);
            if (addresses != null && addresses.size() > 0)
            {
                return addresses.get(0);
            }
        }
        catch (Exception exception)
        {
            Log.d("Exception: ", exception.getMessage());
        }

        return null;
    }

    /**
     * Validation errors use a long toast, while save results use short ones.
     */
    private void displayErrorToast(String message)
    {
        Toast.makeText(CreateLeadsActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the form into a new Referral without validating it. Empty fields stay unset so that
     * isValid can judge them. Which blocks are read depends on createLeadsFragmentType and
     * isCommercialGroupSelected, and later blocks can overwrite earlier ones, for example
     * FeeAmount and CurrencyId for instant referrals.
     */
    private Referral createReferral()
    {
        Referral referral = new Referral();

        // FirmOrGroupId stays "Public" only when no group is selected. setDefaultValues normally
        // selects the first group, whose value may be "All Agents".
        referral.FirmOrGroupId = "Public";
        if (groupSelection.getSelectedOption() != null)
        {
            referral.FirmOrGroupId = groupSelection.getSelectedOption().value;
            // The IsCommercial found here by group id is replaced further down by
            // isCommercialGroupSelected, so the flag that is sent follows the form's commercial
            // mode.
            for (Group group : groupsList)
            {
                if(group.GroupId != null && group.GroupId.toString().equals(referral.FirmOrGroupId))
                {
                    referral.IsCommercial = group.IsCommercial;
                    break;
                }
            }
        }
        // Maps the form mode to the type that is sent: property to BuyerNeed, agent to Referral,
        // InstantReferral to InstantReferral, and oneToOne to OneToOne plus the receiver's UserId
        // when it is known. A null mode leaves ReferralType unset.
        if(createLeadsFragmentType != null)
        {
            if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.property)
            {
                referral.ReferralType = Enums.ReferralType.BuyerNeed;
            }
            else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
            {
                referral.ReferralType = Enums.ReferralType.Referral;
            }
            else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.InstantReferral)
            {
                referral.ReferralType = Enums.ReferralType.InstantReferral;
            }
            else if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
            {
                referral.ReferralType = Enums.ReferralType.OneToOne;
                if (accountDetails != null && accountDetails.UserId != null)
                {
                    referral.ReceiverUserId = accountDetails.UserId;
                }
            }
        }

        // Text fields are copied only when they are not empty, so a blank city leaves City at
        // whatever the new Referral holds, not at an empty string.
        String city = cityInput.editText.getText().toString();
        if (!TextUtils.isEmpty(city))
        {
            referral.City = city;
        }

        String state = stateInput.editText.getText().toString();
        if (!TextUtils.isEmpty(state))
        {
            referral.State = state;
        }

        if (countrySelection.getSelectedOption() != null)
        {
            String countryId = countrySelection.getSelectedOption().value;

            if (countryId != null && !countryId.isEmpty())
            {
                referral.CountryId = countryId;
            }
        }

        String zip = zipInput.editText.getText().toString();
        if (!TextUtils.isEmpty(zip))
        {
            referral.PostCode = zip;
        }

        String message = messageEditText.getText().toString();
        if (!TextUtils.isEmpty(message))
        {
            referral.ReferralMessage = message;
        }

        if (selectedPropertyTypes != null && selectedPropertyTypes.size() > 0)
        {
            // Joins the non-empty option values with "|", with no separator before the first. For
            // values "a", "" and "b" the result is "a|b". A list whose values are all empty leaves
            // PropertyTypes unset.
            StringBuilder propertyTypesId = new StringBuilder();
            for (ListingSubmenuOptions option : selectedPropertyTypes)
            {
                String id = option.value;
                if (!TextUtils.isEmpty(id))
                {
                    if(propertyTypesId.length() != 0)
                    {
                        id = "|" + id;
                    }
                    propertyTypesId.append(id);
                }
            }
            if (propertyTypesId.length() > 0)
            {
                referral.PropertyTypes = propertyTypesId.toString().trim();
            }
        }

        String maxPrice = maxPriceInput.editText.getText().toString();
        if (!TextUtils.isEmpty(maxPrice))
        {
            referral.MaxPrice = maxPrice;
        }
        String minPrice = minPriceInput.editText.getText().toString();
        if (!TextUtils.isEmpty(minPrice))
        {
            referral.MinPrice = minPrice;
        }

        // A missing selection or an empty value falls back to the USD id from the currency
        // options. The commission currency below follows the same rule.
        if (propertyCurrencyTypeSelection.getSelectedOption() != null)
        {
            String propertyCurrencyTypeId = propertyCurrencyTypeSelection.getSelectedOption().value;
            if (propertyCurrencyTypeId != null && !propertyCurrencyTypeId.isEmpty())
            {
                referral.PropertyCurrencyId = UUID.fromString(propertyCurrencyTypeId);
            }
            else
            {
                referral.PropertyCurrencyId = optionsData.getCurrencyTypeOptions().get("USD");
            }
        }
        else
        {
            referral.PropertyCurrencyId = optionsData.getCurrencyTypeOptions().get("USD");
        }
        if (currencySelection.getSelectedOption() != null)
        {
            String currencyTypeId = currencySelection.getSelectedOption().value;
            if (currencyTypeId != null && !currencyTypeId.isEmpty())
            {
                referral.CurrencyId = UUID.fromString(currencyTypeId);
            }
            else
            {
                referral.CurrencyId = optionsData.getCurrencyTypeOptions().get("USD");
            }
        }
        else
        {
            referral.CurrencyId = optionsData.getCurrencyTypeOptions().get("USD");
        }
        referral.IsCommercial = isCommercialGroupSelected;
        // Agent referrals carry a transaction type and the buyer pre-approval; other modes skip
        // this block.
        if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
        {
            String transactionType = "";
            if(transactionTypeSelection.getSelectedOption() != null)
            {
                transactionType =transactionTypeSelection.getSelectedOption().value;
            }
            if (transactionType != null && !transactionType.isEmpty())
            {
                // For example, a stored value "2" selects values()[1]. A non-numeric or
                // out-of-range value is caught and TransactionType stays unset, which also sends
                // the pre-approval below down its false branch.
                try
                {
                    //Enum adds +1 for zero index
                    Enums.LeadsCommercialTransactionType transactionTypeEnum = Enums.LeadsCommercialTransactionType.values()[Integer.parseInt(transactionType) - 1];
                    referral.TransactionType = transactionTypeEnum;
                }
                catch (Exception ignored)
                {
                    ignored.printStackTrace();

                }
            }
            // getSelectedOption() is dereferenced without a null check. This relies on
            // setDefaultValues having selected YES. The answer counts only for Buy, the one
            // transaction type that shows it.
            if (referral.TransactionType == Enums.LeadsCommercialTransactionType.Buy
                    && mortgageApprovedSelection.getSelectedOption().value.equals(Enums.MortgageApprovedType.YES.getValue()))
            {
                // YES marks the buyer as pre-approved even when the amount is empty or "0". Only a
                // real amount also sets PreApprovedAmount and its currency, which falls back to
                // the USD id as a string.
                referral.IsBuyerPreApproved = true;
                if (amountInputMortgage.editText.getText() != null)
                {
                    String preApprovedAmount = amountInputMortgage.editText.getText().toString();
                    if (!TextUtils.isEmpty(preApprovedAmount) && !preApprovedAmount.equals("0"))
                    {
                        referral.PreApprovedAmount = amountInputMortgage.editText.getText().toString();

                        String preApprovedCurrencyId = currencySelectionMortgage.getSelectedOption().value;
                        if (!TextUtils.isEmpty(preApprovedCurrencyId))
                        {
                            referral.PreApprovedCurrencyId = preApprovedCurrencyId;
                        }
                        else
                        {
                            referral.PreApprovedCurrencyId = optionsData.getCurrencyTypeOptions().get("USD") + "";
                        }
                    }
                }
            }
            else
            {
                // Empty strings, not null, clear the pre-approval fields when the type isn't Buy
                // or the answer isn't YES.
                referral.IsBuyerPreApproved = false;
                referral.PreApprovedCurrencyId = "";
                referral.PreApprovedAmount = "";
            }
        }

        // Commercial mode sends the transaction type, year built, price per area and size instead
        // of bedrooms, bathrooms and the commission fields.
        if(isCommercialGroupSelected)
        {
            referral.IsCommercial = true;
            String transactionType = "";
            if(transactionTypeSelection.getSelectedOption() != null)
            {
                transactionType =transactionTypeSelection.getSelectedOption().value;
            }
            if (transactionType != null && !transactionType.isEmpty())
            {
                try
                {
                    //Enum adds +1 for zero index
                    Enums.LeadsCommercialTransactionType transactionTypeEnum = Enums.LeadsCommercialTransactionType.values()[Integer.parseInt(transactionType) - 1];
                    referral.TransactionType = transactionTypeEnum;
                }
                catch (Exception ignored)
                {
                    ignored.printStackTrace();

                }
            }
            String yearBuiltData = yearBuiltInput.editText.getText().toString();
            if (!TextUtils.isEmpty(yearBuiltData))
            {
                referral.YearBuilt = yearBuiltData;
            }
            String pricePerSqftData = pricePerSqftInput.editText.getText().toString();
            if (!TextUtils.isEmpty(pricePerSqftData))
            {
                referral.PricePerAmount = pricePerSqftData;
            }
            String totalSqftData = totalSqftInput.editText.getText().toString();
            if (!TextUtils.isEmpty(totalSqftData))
            {
                referral.PropertySize = totalSqftData;
            }
        }
        else
        {

            String bedrooms = bedroomsInput.editText.getText().toString();
            if (!TextUtils.isEmpty(bedrooms))
            {
                referral.Bedrooms = bedrooms;
            }

            String bathrooms = bathroomsInput.editText.getText().toString();
            if (!TextUtils.isEmpty(bathrooms))
            {
                referral.Bathrooms = bathrooms;
            }

            // The commission choice decides which fee fields are sent: "dollar" sends FeeAmount,
            // "percentage" sends FeePercentage and PercentageOf, and "NoFeeReferral" clears all
            // three.
            if (commissionBySelection.getSelectedOption() != null)
            {
                String commissionGroupId = commissionBySelection.getSelectedOption().value;
                if (commissionGroupId != null && !commissionGroupId.isEmpty())
                {
                    referral.CommissionGroup = commissionGroupId;
                }
            }

            if ((referral.CommissionGroup != null && referral.CommissionGroup.equals("dollar")) || referral.ReferralType == Enums.ReferralType.OneToOne)
            {
                if (referral.CommissionGroup.equals("dollar"))
                {
                    String commissionAmount = amountInput.editText.getText().toString();
                    if (!TextUtils.isEmpty(commissionAmount))
                    {
                        referral.FeeAmount = commissionAmount;
                    }
                }
            }

            // FeePercentage is copied even when it is empty. In agent mode PercentageOf comes from
            // the percentage-of selector, otherwise from the free-text description, matching which
            // of the two optionSelected shows.
            if (referral.CommissionGroup != null &&  referral.CommissionGroup.equals("percentage"))
            {
                referral.FeePercentage = percentageInput.editText.getText().toString();

                if (createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent && percentageTypeSelection.getSelectedOption() != null)
                {
                    String percentageTypeId = percentageTypeSelection.getSelectedOption().value;
                    if (!TextUtils.isEmpty(percentageTypeId))
                    {
                        referral.PercentageOf = percentageTypeId;
                    }
                }
                else if (!TextUtils.isEmpty(descriptionInput.editText.getText()))
                {
                    referral.PercentageOf = descriptionInput.editText.getText().toString();
                }
            }

            if (referral.CommissionGroup != null && referral.CommissionGroup.equals("NoFeeReferral"))
            {
                referral.FeeAmount = null;
                referral.PercentageOf = null;
                referral.FeePercentage = null;
            }
        }

        // Instant referrals send the claim fee as FeeAmount in USD, replacing any commission
        // amount or currency set above. An empty claim field is sent as an empty string.
        if (referral.ReferralType != null && referral.ReferralType == Enums.ReferralType.InstantReferral)
        {
            if (amountInputClaim.editText.getText() != null)
            {
                referral.FeeAmount = amountInputClaim.editText.getText().toString();
                referral.CurrencyId = optionsData.getCurrencyTypeOptions().get("USD");

                // The amount counts only while the pre-approval answer is YES, the one answer that
                // shows the amount field.
                if (amountInputMortgage.editText.getText() != null && mortgageApprovedSelection.getSelectedOption() != null
                        && mortgageApprovedSelection.getSelectedOption().value.equals(Enums.MortgageApprovedType.YES.getValue()))
                {
                    String preApprovedAmount = amountInputMortgage.editText.getText().toString();
                    if (!TextUtils.isEmpty(preApprovedAmount) && !preApprovedAmount.equals("0"))
                    {
                        referral.IsBuyerPreApproved = true;
                        referral.PreApprovedAmount = amountInputMortgage.editText.getText().toString();

                        String preApprovedCurrencyId = currencySelectionMortgage.getSelectedOption().value;
                        if (!TextUtils.isEmpty(preApprovedCurrencyId))
                        {
                            referral.PreApprovedCurrencyId = preApprovedCurrencyId;
                        }
                        else
                        {
                            referral.PreApprovedCurrencyId = optionsData.getCurrencyTypeOptions().get("USD") + "";
                        }
                    }
                    else
                    {
                        referral.IsBuyerPreApproved = false;
                        referral.PreApprovedCurrencyId = "";
                        referral.PreApprovedAmount = "";
                    }
                }
                else
                {
                    referral.IsBuyerPreApproved = false;
                    referral.PreApprovedCurrencyId = "";
                    referral.PreApprovedAmount = "";
                }
            }
        }

        // Client contact fields are read only in the three modes that show the client section, so
        // a buyer need never sends them.
        if (createLeadsFragmentType != null &&
                (createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent
                        || createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne
                        || createLeadsFragmentType == Enums.CreateLeadsFragmentType.InstantReferral))
        {
            String clientName = clientNameInput.editText.getText().toString();
            if (!TextUtils.isEmpty(clientName))
            {
                referral.ClientName = clientName;
            }

            String clientEmail = clientEmailInput.editText.getText().toString();
            if (!TextUtils.isEmpty(clientEmail))
            {
                referral.ClientEmail = clientEmail;
            }

            String clientPhone = clientPhoneInput.editText.getText().toString();
            if (!TextUtils.isEmpty(clientPhone))
            {
                referral.ClientPhone = clientPhone;
            }
        }

        return referral;
    }

    /**
     * Lists one option per key of referralTypeToDisplay, in that HashMap's iteration order. The
     * key is the option value, so onActivityResult can map the answer back through
     * referralTypeHashMap. The current mode's option is marked.
     */
    private void createReferralTypeSubMenulist(Enums.CreateLeadsFragmentType currentSelectedType)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        Set<String> keys = referralTypeToDisplay.keySet();
        for(String key : keys)
        {
            ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(referralTypeToDisplay.get(key), "", key, "", false);
            if(currentSelectedType != null && currentSelectedType == referralTypeHashMap.get(key))
            {
                listingSubmenuOptions.isSelected = true;
            }
            submenuOptionsList.add(listingSubmenuOptions);
        }

        createOpenSubMenuList("Type", REFERRAL_TYPE_RESULT_CODE, submenuOptionsList, false);
    }

    /**
     * Builds the share-with list from groupsList, skipping the group whose id equals
     * Configuration.localNewsFeedGroupId, and marks the current choice by matching titles. Values
     * follow the same id-or-"All Agents" rule as setDefaultValues.
     */
    private void createGroupsSubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        for (Group group : groupsList)
        {
            if (group.GroupId != null && group.GroupId.toString().equals(Configuration.localNewsFeedGroupId))
            {
                continue;
            }
            ListingSubmenuOptions option = new ListingSubmenuOptions(group.GroupName, "", group.GroupId != null ? group.GroupId+"" : "All Agents", "", false);
            if(currentSelected != null && currentSelected.title.equals(option.title))
            {
                option.isSelected = true;
            }
            submenuOptionsList.add(option);
        }

        createOpenSubMenuList("Group", GROUP_RESULT_CODE, submenuOptionsList, false);
    }

    /**
     * Offers the residential types as a multi-select list: the subset list in oneToOne mode, and
     * the filtered lead list otherwise. Options are marked from selectedPropertyNames, so the
     * marks follow titles, not ids.
     */
    private void createPropertyTypeSubMenuList(ListingSubmenuOptions currentSelected)
    {
        List<PropertyType> propertyTypeList = null;
        if (createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
        {
            propertyTypeList =  optionsData.getLeadSubsetPropertyTypeOptionsList();
        }
        else
        {
            propertyTypeList = optionsData.getFilteredLeadPropertyTypeOptionsList();
        }
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        for (PropertyType propertyType : propertyTypeList)
        {
            ListingSubmenuOptions option = new ListingSubmenuOptions(propertyType.key, "", propertyType.value, "", false);
            if(selectedPropertyNames != null && selectedPropertyNames.contains(option.title))
            {
                option.isSelected = true;
            }
            submenuOptionsList.add(option);
        }

        createOpenSubMenuList("Property Types", PROPERTY_TYPE_CODE, submenuOptionsList, true);
    }

    /**
     * Builds a country list from Countries.countries with each numeric country id as the value,
     * and marks the option whose value matches the current one. The answer would come back under
     * COUNTRY_RESULT_CODE.
     */
    private void createCountriesSubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        for (Country country : Countries.countries)
        {
            ListingSubmenuOptions option = new ListingSubmenuOptions(country.getFullName(), "", String.valueOf(country.getCountryID()), "", false);
            if(currentSelected != null && currentSelected.value.equals(option.value))
            {
                option.isSelected = true;
            }
            submenuOptionsList.add(option);
        }

        createOpenSubMenuList("Country", COUNTRY_RESULT_CODE, submenuOptionsList, false);
    }

    /**
     * Offers percentage, fee amount and no commission, in that order. The values "dollar",
     * "percentage" and "NoFeeReferral" are the strings that createReferral and optionSelected
     * test, so renaming one affects both.
     */
    private void createCommissionBySubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();

        ListingSubmenuOptions dollars = new ListingSubmenuOptions(getString(R.string.fee_amount), null, "dollar", "", false);
        ListingSubmenuOptions percentage = new ListingSubmenuOptions(getString(R.string.lead_percentage_title), null, "percentage", "", false);
        ListingSubmenuOptions noCommission = new ListingSubmenuOptions(getString(R.string.no_commission_title), null, "NoFeeReferral", "", false);

        if(currentSelected != null)
        {
            if (currentSelected.value.equals(dollars.value))
            {
                dollars.isSelected = true;
            }
            else if (currentSelected.value.equals(percentage.value))
            {
                percentage.isSelected = true;
            }
            else if (currentSelected.value.equals(noCommission.value))
            {
                noCommission.isSelected = true;
            }
        }

        submenuOptionsList.add(percentage);
        submenuOptionsList.add(dollars);
        submenuOptionsList.add(noCommission);

        createOpenSubMenuList(getString(R.string.commision_by_title), COMMISSION_CODE, submenuOptionsList, false);
    }

    /**
     * Offers one option per PercentageOfType, valued by getValue(). createReferral sends the
     * chosen value as PercentageOf in agent mode.
     */
    private void createPercentageTypeSubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        for (Enums.PercentageOfType percentageOfType : Enums.PercentageOfType.values())
        {
            ListingSubmenuOptions option = new ListingSubmenuOptions(Enums.PercentageOfType.getTitle(percentageOfType), null, percentageOfType.getValue(), "", false);
            if(currentSelected != null && currentSelected.value.equals(option.value))
            {
                option.isSelected = true;
            }
            submenuOptionsList.add(option);
        }

        createOpenSubMenuList(getString(R.string.percentage_type_title), PERCENTAGE_TYPE_CODE, submenuOptionsList, false);
    }

    /**
     * Lists every currency in the options map, with its UUID string as the value. isPropertyData
     * selects the request code, so the answer lands on either the property currency or the
     * commission currency.
     */
    private void createCurrencySubMenulist(ListingSubmenuOptions currentSelected, boolean isPropertyData)
    {
        Map<String, UUID> currencyTypeOptions = optionsData.getCurrencyTypeOptions();
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();

        Set<String> keys = currencyTypeOptions.keySet();
        for(String key : keys)
        {
            ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", currencyTypeOptions.get(key).toString(), "", false);
            if(currentSelected != null && currentSelected.value.equals(listingSubmenuOptions.value))
            {
                listingSubmenuOptions.isSelected = true;
            }
            submenuOptionsList.add(listingSubmenuOptions);
        }

        if(isPropertyData)
        {
            createOpenSubMenuList(getString(R.string.lead_currency_title), PROPERTY_CURRENCY_CODE, submenuOptionsList, false);
        }
        else
        {
            createOpenSubMenuList(getString(R.string.lead_currency_title), CURRENCY_CODE, submenuOptionsList, false);
        }

    }

    /**
     * YES and NO are always offered, and Unknown is added only in agent mode. This is why
     * setCreateLeadsFragmentType replaces an Unknown answer with YES for instant referrals.
     */
    private void createMortgageApprovedSubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();

        ListingSubmenuOptions yes = new ListingSubmenuOptions(Enums.MortgageApprovedType.getTitle(Enums.MortgageApprovedType.YES),
                null, Enums.MortgageApprovedType.YES.getValue(), "", false);
        ListingSubmenuOptions no = new ListingSubmenuOptions(Enums.MortgageApprovedType.getTitle(Enums.MortgageApprovedType.NO),
                null, Enums.MortgageApprovedType.NO.getValue(), "", false);
        ListingSubmenuOptions unknown = new ListingSubmenuOptions(Enums.MortgageApprovedType.getTitle(Enums.MortgageApprovedType.Unknown),
                null, Enums.MortgageApprovedType.Unknown.getValue(), "", false);

        if(currentSelected != null)
        {
            if (currentSelected.value.equals(yes.value))
            {
                yes.isSelected = true;
            }
            else if (currentSelected.value.equals(no.value))
            {
                no.isSelected = true;
            }
            else if (currentSelected.value.equals(unknown.value))
            {
                unknown.isSelected = true;
            }
        }

        submenuOptionsList.add(yes);
        submenuOptionsList.add(no);

        if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
        {
            submenuOptionsList.add(unknown);
        }

        createOpenSubMenuList(getString(R.string.preapproved_title), PREAPPROVED_MORTGAGE, submenuOptionsList, false);
    }

    /**
     * Builds the same currency list as createCurrencySubMenulist, but returns it under
     * MORTGAGE_CURRENCY_CODE so the answer sets the pre-approval currency.
     */
    private void createMortgageCurrencySubMenulist(ListingSubmenuOptions currentSelected)
    {
        Map<String, UUID> currencyTypeOptions = optionsData.getCurrencyTypeOptions();
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();

        Set<String> keys = currencyTypeOptions.keySet();
        for(String key : keys)
        {
            ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", currencyTypeOptions.get(key).toString(), "", false);
            if(currentSelected != null && currentSelected.value.equals(listingSubmenuOptions.value))
            {
                listingSubmenuOptions.isSelected = true;
            }
            submenuOptionsList.add(listingSubmenuOptions);
        }

        createOpenSubMenuList(getString(R.string.lead_currency_title), MORTGAGE_CURRENCY_CODE, submenuOptionsList, false);

    }

    /**
     * Single-choice list of commercial types, returned under PROPERTY_TYPE_CODE. onActivityResult
     * accepts either a list or a single option under that code.
     */
    private void createCommercialPropertyTypeSubMenulist(ListingSubmenuOptions currentSelected)
    {
        Map<String,String> commercialPropertyTypeOptions = optionsData.getCommercialPropertyTypeOptions();
        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();

        Set<String> keys = commercialPropertyTypeOptions.keySet();
        for(String key : keys)
        {
            ListingSubmenuOptions listingSubmenuOptions = new ListingSubmenuOptions(key, "", commercialPropertyTypeOptions.get(key), "", false);
            if(selectedPropertyNames != null && selectedPropertyNames.contains(listingSubmenuOptions.title))
            {
                listingSubmenuOptions.isSelected = true;
            }
            submenuOptionsList.add(listingSubmenuOptions);
        }

        createOpenSubMenuList("Property Types", PROPERTY_TYPE_CODE, submenuOptionsList, false);
    }

    /**
     * Offers Buy, Sell and Lease, each valued by getValue(). createReferral turns that value back
     * into the enum by subtracting one. The current choice is matched by title.
     */
    private void createTransactionTypeSubMenulist(ListingSubmenuOptions currentSelected)
    {
        ArrayList<Enums.LeadsCommercialTransactionType> types = new ArrayList<>();
        types.add(Enums.LeadsCommercialTransactionType.Buy);
        types.add(Enums.LeadsCommercialTransactionType.Sell);
        types.add(Enums.LeadsCommercialTransactionType.Lease);

        ArrayList<ListingSubmenuOptions> submenuOptionsList = new ArrayList<>();
        for (Enums.LeadsCommercialTransactionType type : types)
        {
            ListingSubmenuOptions option = new ListingSubmenuOptions(type.toString(), "", type.getValue(), "", false);
            if(currentSelected != null && currentSelected.title.equals(option.title))
            {
                option.isSelected = true;
            }
            submenuOptionsList.add(option);
        }

        createOpenSubMenuList("Transaction Types", TRANSACTOION_TYPE_CODE, submenuOptionsList, false);
    }

    /**
     * Opens ListingSubmenuActivity with the title, the options and the multi-select flag, and the
     * answer returns to onActivityResult under resultCode. Nothing opens while
     * evnenoApplication.isSubMenuVisible() returns true. Every submenu, not only the property
     * pickers, receives the current property-type choice as JSON under "selected_options_list".
     */
    private void createOpenSubMenuList(String submenuTitle, int resultCode, ArrayList<ListingSubmenuOptions> submenuOptionsList, boolean isMultiSelectSubmenu)
    {
        if (!evnenoApplication.isSubMenuVisible())
        {
            Intent intent = new Intent(CreateLeadsActivity.this, ListingSubmenuActivity.class);
            intent.putExtra("submenu_title", submenuTitle);
            Gson gson = GsonCreator.getGson(true);
            intent.putExtra("selected_options_list",!(gson instanceof Gson) ? gson.toJson(selectedPropertyTypes, new TypeToken<ArrayList<ListingSubmenuOptions>>() {}.getType()):GsonInstrumentation.toJson((Gson) gson,selectedPropertyTypes, new TypeToken<ArrayList<ListingSubmenuOptions>>() {}.getType()));
            intent.putParcelableArrayListExtra("data_list", submenuOptionsList);
            intent.putExtra("multi_select_submenu", isMultiSelectSubmenu);
            startActivityForResult(intent, resultCode);
            overridePendingTransition(R.anim.slide_in_from_right_submenu, R.anim.fade_out_submenu);
        }
    }

    /**
     * Writes a picker's answer back into the form. A result other than RESULT_OK changes nothing,
     * and super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (resultCode == RESULT_OK)
        {
            ListingSubmenuOptions selectedOption = null;
            // Property-type answers are read inside their own case, because they may come back as
            // a whole list instead of one "selected_options" parcel.
            if(requestCode != PROPERTY_TYPE_CODE)
            {
                selectedOption = intent.getParcelableExtra("selected_options");
            }

            switch (requestCode)
            {
                //submenu option
                case REFERRAL_TYPE_RESULT_CODE:
                    if(selectedOption != null)
                    {
                        // The option value is a referralTypeHashMap key, so the mode is looked up
                        // in that map. The row title then shows the chosen text, and an analytics
                        // event is sent for each of the three types that can be picked.
                        createLeadsFragmentType = referralTypeHashMap.get(selectedOption.value);
                        setCreateLeadsFragmentType(createLeadsFragmentType);
                        referralTypeSelection.titleTextView.setText(selectedOption.title);
                        if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.property)
                        {
                            trackMixPanelEvent(MixPanelEventType.CreateBuyerNeedIntent);
                        }
                        else if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
                        {
                            trackMixPanelEvent(MixPanelEventType.CreateReferralIntent);
                        }
                        else if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.InstantReferral)
                        {
                            trackMixPanelEvent(MixPanelEventType.CreateInstantReferralIntent);
                        }
                    }
                    break;

                case GROUP_RESULT_CODE:
                    if (selectedOption != null)
                    {
                        groupSelection.setSelectedOption(selectedOption);
                        // A commercial group turns commercial mode on; a non-commercial one turns it
                        // back off.
                        boolean isCommercialEnabled = checkAndUpdateCommercialUi();
                        if(isCommercialEnabled)
                        {
                            setVisibleStateOFCommercialUi(isCommercialEnabled);
                        }
                        else if(isCommercialGroupSelected)
                        {
                            setVisibleStateOFCommercialUi(false);
                            checkAndUpdateReferralUi();
                        }
                    }
                    break;

                case COUNTRY_RESULT_CODE:
                    // The index sent back becomes the option value as a string, so country values
                    // are numeric ids, as in fillAndApplyLocation. A missing index reads as 0.
                    String name = intent.getStringExtra("CountryName");
                    int index = intent.getIntExtra("CountryIndex", 0);

                    ListingSubmenuOptions selectedListOption =
                            new ListingSubmenuOptions(name, "", Integer.toString(index), "", false);

                    countrySelection.setSelectedOption(selectedListOption);

                    // The state gets the required title only for the USA or Canada. If the country
                    // is found and has a currency, that currency then replaces the commission,
                    // mortgage and property currencies.
                    if(Countries.isCountryUsaOrCanada(Integer.parseInt(selectedListOption.value)))
                    {
                        stateInput.titleTextView.setText(UtilHelper
                                .getColoredSpannableString(getString(R.string.req_state_title), "*", ctaColor));
                    }
                    else
                    {
                        stateInput.titleTextView.setText(getString(R.string.optional_state_title));
                    }

                    Country country = Countries.getCountryById(index);
                    if (country != null && country.getCurrencyID() != null)
                    {
                        ListingSubmenuOptions selectedLeadCurrency = new ListingSubmenuOptions(country.getCurrencyName(),
                                "", country.getCurrencyID().toString(), "", false);
                        currencySelection.setSelectedOption(selectedLeadCurrency);
                        currencySelectionMortgage.setSelectedOption(selectedLeadCurrency);
                        propertyCurrencyTypeSelection.setSelectedOption(selectedLeadCurrency);
                    }

                    break;

                case PROPERTY_TYPE_CODE:

                    // Multi-select answers arrive as a list, and a single option is wrapped into a
                    // new list. With neither, the previous list stays.
                    if(intent.hasExtra("selected_options_list"))
                    {
                        selectedPropertyTypes = intent.getParcelableArrayListExtra("selected_options_list");
                    }
                    else
                    {
                        //backup
                        selectedOption = intent.getParcelableExtra("selected_options");
                        if(selectedOption != null) {
                            selectedPropertyTypes = new ArrayList<>();
                            selectedPropertyTypes.add(selectedOption);
                        }
                    }

                    // The subtitle summarises the choice: none selected shows na_title, one shows
                    // its title, and three show "3 " followed by num_property_selected.
                    String title = selectedPropertyTypes.size() > 0 ? selectedPropertyTypes.size() == 1 ? selectedPropertyTypes.get(0).title : selectedPropertyTypes.size() + " " + getString(R.string.num_property_selected) : getString(R.string.na_title);
                    propertyTypeSelection.setSubtitleTextView(title);

                    // The names are rebuilt from the new list, so both property submenus mark the
                    // same choice next time.
                    selectedPropertyNames.clear();
                    for(ListingSubmenuOptions option: selectedPropertyTypes)
                    {
                        selectedPropertyNames.add(option.title);
                    }

                    break;

                case TRANSACTOION_TYPE_CODE:
                    // Changing the transaction type or the pre-approval answer refreshes the
                    // mortgage section, because both decide what it shows.
                    if (selectedOption != null)
                    {
                        transactionTypeSelection.setSelectedOption(selectedOption);
                        checkAndUpdateMortgageLayout();
                    }
                    break;

                case COMMISSION_CODE:
                    if (selectedOption != null)
                    {
                        commissionBySelection.setSelectedOption(selectedOption);
                    }
                    break;

                case PERCENTAGE_TYPE_CODE:
                    if (selectedOption != null)
                    {
                        percentageTypeSelection.setSelectedOption(selectedOption);
                    }
                    break;

                case CURRENCY_CODE:
                    if (selectedOption != null)
                    {
                        currencySelection.setSelectedOption(selectedOption);
                    }
                    break;

                case MORTGAGE_CURRENCY_CODE:
                    if (selectedOption != null)
                    {
                        currencySelectionMortgage.setSelectedOption(selectedOption);
                    }
                    break;

                case PROPERTY_CURRENCY_CODE:
                    if (selectedOption != null)
                    {
                        propertyCurrencyTypeSelection.setSelectedOption(selectedOption);
                    }
                    break;

                case PREAPPROVED_MORTGAGE:
                    if (selectedOption != null)
                    {
                        mortgageApprovedSelection.setSelectedOption(selectedOption);
                        checkAndUpdateMortgageLayout();
                    }
                    break;

                default: break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * In agent mode, shows the transaction-type row and refreshes the mortgage section. In every
     * other mode, hides the row.
     */
    private void checkAndUpdateReferralUi()
    {
        if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
        {
            transactionTypeSelectionView.setVisibility(View.VISIBLE);
            checkAndUpdateMortgageLayout();
        }
        else
        {
            transactionTypeSelectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pre-approval section for every instant referral, and for agent referrals only when
     * the transaction type is Buy; otherwise it hides the section. Inside it, the amount and
     * currency rows appear only for a YES answer, with a plain title for instant referrals and a
     * required-asterisk title for agent referrals.
     */
    private void checkAndUpdateMortgageLayout()
    {
        if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.InstantReferral)
        {
            mortgageApprovedSelection.view.setVisibility(View.VISIBLE);
            additionLayout.setVisibility(View.VISIBLE);

            //we need to show approved amount and currency only for approved by
            if(mortgageApprovedSelection.getSelectedOption() != null &&
                mortgageApprovedSelection.getSelectedOption().value.equals(Enums.MortgageApprovedType.YES.getValue()))
            {
                amountInputMortgage.view.setVisibility(View.VISIBLE);
                amountInputMortgage.titleTextView.setText(getString(R.string.preapproved_mortgage_amount_title));
                currencySelectionMortgage.view.setVisibility(View.VISIBLE);
            }
            else
            {
                amountInputMortgage.view.setVisibility(View.GONE);
                currencySelectionMortgage.view.setVisibility(View.GONE);
            }
        }
        else if(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent &&
                transactionTypeSelection.getSelectedOption() != null &&
                transactionTypeSelection.getSelectedOption().value.equals(Enums.LeadsCommercialTransactionType.Buy.getValue()))
        {
            mortgageApprovedSelection.view.setVisibility(View.VISIBLE);
            additionLayout.setVisibility(View.VISIBLE);

            //we need to show approved amount and currency only for approved by
            if(mortgageApprovedSelection.getSelectedOption() != null &&
                    mortgageApprovedSelection.getSelectedOption().value.equals(Enums.MortgageApprovedType.YES.getValue()))
            {
                amountInputMortgage.view.setVisibility(View.VISIBLE);
                amountInputMortgage.titleTextView.setText(UtilHelper
                        .getColoredSpannableString(getString(R.string.maximum_purchase_title_req), "*", ctaColor));
                currencySelectionMortgage.view.setVisibility(View.VISIBLE);

            }
            else
            {
                amountInputMortgage.view.setVisibility(View.GONE);
                currencySelectionMortgage.view.setVisibility(View.GONE);
            }
        }
        else
        {
            additionLayout.setVisibility(View.GONE);
            mortgageApprovedSelection.view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether commercial mode applies, without changing any state. Only agent mode with a
     * selected group can return true, and the value is taken from the first group in groupsList
     * whose GroupName equals the selected title.
     */
    private boolean checkAndUpdateCommercialUi()
    {
        boolean isCommercialEnabled = false;
        if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
        {
            isCommercialEnabled = false;
        }
        else if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent)
        {
            ListingSubmenuOptions groupSelectedOption = groupSelection.getSelectedOption();

            if(groupSelectedOption != null)
            {
                if(groupsList != null)
                {
                    for (Group group : groupsList)
                    {
                        if(groupSelectedOption.title.equals(group.GroupName))
                        {
                            isCommercialEnabled = group.IsCommercial;
                            break;
                        }
                    }
                }
            }
        }
        return isCommercialEnabled;
    }

    /**
     * Records the commercial flag, then swaps the commercial fields and the transaction-type row
     * in and the bedrooms, bathrooms and commission out, or the reverse. Instant referrals keep
     * their layout, but the flag and the property reset below still apply to them. Every call
     * resets the property-type choice through setDefaultPropertyValue.
     */
    private void setVisibleStateOFCommercialUi(boolean visibleState)
    {
        isCommercialGroupSelected = visibleState;
        if(createLeadsFragmentType != Enums.CreateLeadsFragmentType.InstantReferral) {

            commercialPropertyTypeDetailsLay.setVisibility(visibleState ? View.VISIBLE : View.GONE);
            transactionTypeSelectionView.setVisibility(visibleState ? View.VISIBLE : View.GONE);

            bedBathContainerLayout.setVisibility(visibleState ? View.GONE : View.VISIBLE);
            commissionLayout.setVisibility(visibleState ? View.GONE : View.VISIBLE);
        }

        setDefaultPropertyValue(visibleState);
    }

    /**
     * Prefills the location from the user's office. Cached account details are used when they have
     * OfficeDetails; otherwise they are fetched and applied when the call reports Success. A
     * failed fetch or an exception leaves the form unchanged.
     */
    private void defaultToLocation()
    {
        try
        {
            AccountDetails accountDetails = StorageHelper.getInstance().getAccountDetails(CreateLeadsActivity.this);

            if (accountDetails != null && accountDetails.OfficeDetails != null)
            {
                fillAndApplyLocation(accountDetails);
            }
            else
            {
                ApiBuilder.getInstance(CreateLeadsActivity.this).getAuthApi()
                        .getAccountDetails2(ServiceEndpoints.userInfoServiceGetAccountDetails).enqueue(new Callback<ServiceResults>()
                {
                    @Override
                    public void onResponse(@NonNull Call<ServiceResults> call, @NonNull Response<ServiceResults> response)
                    {
                        try
                        {
                            if (response.body().GetAccountDetailsResult.Success)
                            {
                                AccountDetails accountDetails = response.body().GetAccountDetailsResult.Data;
                                fillAndApplyLocation(accountDetails);
                            }
                        }
                        catch (Exception exception)
                        {
                            exception.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ServiceResults> call, @NonNull Throwable t)
                    {
                        //failed
                    }
                });
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();

        }
    }

    /**
     * Sets the country, state title, city, state and commission currency from the office details.
     * Unlike the country picker, it leaves the property and mortgage currencies as they are. Any
     * exception is printed and stops the fill at that point, so fields already set stay set.
     */
    private void fillAndApplyLocation(AccountDetails accountDetails)
    {
        try
        {
            OfficeDetails officeDetails = accountDetails.OfficeDetails;
            String s_city = officeDetails.City;
            String s_state = officeDetails.State;
            int countryId = officeDetails.CountryId;

            String countryName = Countries.getCountryNameByID(countryId);
            ListingSubmenuOptions country = new ListingSubmenuOptions(countryName,
                    "", Integer.toString(countryId), "", false);

            countrySelection.setSelectedOption(country);

            if(Countries.isCountryUsaOrCanada(Integer.parseInt(country.value)))
            {
                stateInput.titleTextView.setText(UtilHelper
                        .getColoredSpannableString(getString(R.string.req_state_title), "*", ctaColor));
            }
            else
            {
                stateInput.titleTextView.setText(getString(R.string.optional_state_title));
            }

            if (!TextUtils.isEmpty(s_city))
            {
                cityInput.editText.setText(s_city);
            }

            if (!TextUtils.isEmpty(s_state))
            {
                stateInput.editText.setText(s_state);
            }

            UUID currencyId = Countries.getCurrencyUUIDByID(countryId);
            String currencyName = Countries.getCurrencyNameByID(countryId);

            ListingSubmenuOptions selectedLeadCurrency = new ListingSubmenuOptions(currencyName,
                    "", currencyId + "", "", false);

            currencySelection.setSelectedOption(selectedLeadCurrency);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();

        }
    }

    /**
     * Picks the menu for the mode. It runs again after each invalidateOptionsMenu in
     * setCreateLeadsFragmentType.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if(createLeadsFragmentType != null && createLeadsFragmentType == Enums.CreateLeadsFragmentType.oneToOne)
        {
            getMenuInflater().inflate(R.menu.direct_referral_menu, menu);
        }
        else
        {
            getMenuInflater().inflate(R.menu.referral_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The save listener goes on the action item's view and is set again on each prepare. It
        // uses the same busy guard as the save button.
        menu.findItem(R.id.action_referral).getActionView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!isCreationInProgress)
                {
                    attemptCreateReferral();
                }
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only forwards to the superclass; the form is built in the single-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState)
    {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Routes the toolbar up arrow into onBackPressed, so it gets the same discard prompt.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // When a type other than oneToOne is chosen, leaving asks whether to discard the form:
        // discard finishes, and continue editing dismisses the dialog. With no type yet, or in
        // oneToOne, the activity finishes at once.
        if (createLeadsFragmentType != null && createLeadsFragmentType != Enums.CreateLeadsFragmentType.oneToOne){
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            alertDialog.setTitle(getString(R.string.lead_not_saved_title));
            alertDialog.setMessage(getString(R.string.lead_discard_msg));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.discard_changes_btn),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                        }
                    });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.continue_editing_msg),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            alertDialog.dismiss();
                        }
                    });

            alertDialog.show();
        }else {
            finish();
        }

    }

    /**
     * Called through OptionsSelectionCallback, and only commissionBySelection is acted on.
     * "percentage" shows the percentage input, plus the percentage-of selector in agent mode or
     * the description in other modes. "dollar" shows the amount and currency, and "NoFeeReferral"
     * hides every fee input, matching which fields createReferral reads.
     */
    @Override
    public void optionSelected(OptionSelection optionSelection)
    {
        if (optionSelection == commissionBySelection)
        {
            if (commissionBySelection.getSelectedOption().value.equals("percentage"))
            {
                amountInput.view.setVisibility(View.GONE);

                percentageInput.view.setVisibility(View.VISIBLE);
                percentageTypeSelection.view.setVisibility(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent ? View.VISIBLE : View.GONE);
                descriptionInput.view.setVisibility(createLeadsFragmentType == Enums.CreateLeadsFragmentType.agent ? View.GONE : View.VISIBLE);
                currencySelection.view.setVisibility(View.GONE);
            }
            else if (commissionBySelection.getSelectedOption().value.equals("dollar"))
            {
                amountInput.view.setVisibility(View.VISIBLE);
                currencySelection.view.setVisibility(View.VISIBLE);

                percentageInput.view.setVisibility(View.GONE);
                descriptionInput.view.setVisibility(View.GONE);

                percentageTypeSelection.view.setVisibility(View.GONE);
            }
            else if (commissionBySelection.getSelectedOption().value.equals("NoFeeReferral"))
            {
                amountInput.view.setVisibility(View.GONE);
                currencySelection.view.setVisibility(View.GONE);

                percentageInput.view.setVisibility(View.GONE);
                percentageTypeSelection.view.setVisibility(View.GONE);
                descriptionInput.view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses any dialog still held before creating a new one, so the field always refers to the
     * dialog on screen.
     */
    private void showProgressDialog(String message)
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
        progressDialog = AlertProgressBar.getDialog(this, message);
        progressDialog.show();
    }
    private void hideProgressDialog()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens CountriesActivity with the current country under "CountryIndex"; the click handler
     * passes the selected title or an empty string. The answer returns under COUNTRY_RESULT_CODE
     * with "CountryName" and an int "CountryIndex".
     */
    private void startCountrySelectActivityForResult(String currenCountryIndex)
    {
        Intent intent = new Intent(CreateLeadsActivity.this, CountriesActivity.class);
        intent.putExtra("CountryIndex", currenCountryIndex);
        startActivityForResult(intent, COUNTRY_RESULT_CODE);
    }
}
