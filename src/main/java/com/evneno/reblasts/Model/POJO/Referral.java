/*
 * Holds one referral (a lead passed between users) as a serializable bag of public fields, and
 * builds display text and a request map from them. isValid() checks the fields in a fixed order
 * and returns the first failure code, or success. params() turns the same fields into a key/value
 * map for a request. getPropertyAddress() reads the shared static list Countries.countries to turn
 * CountryId into a full country name, so that list must be filled first for the name to appear.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Info of a referral<br>
 * The request parameters for a Referral are built by the method Referral.params()
 */
public class Referral implements Serializable {

    /**
     * Name of the user who sent this lead
     * @return first and last name of the sender
     */
    public String getSenderName() {
        // Parts are joined with a single space only when both are present. For example, a null
        // first name and "Lee" give "Lee", and neither name gives "".
        String name = "";

        if(!TextUtils.isEmpty(SenderFirstName)){
            name = SenderFirstName;
        }

        if(!TextUtils.isEmpty(SenderLastName)){
            name = name + ((name.length() == 0) ? SenderLastName : " " + SenderLastName);
        }

        return name;
    }

    /**
     * Name of the user who received this lead
     * @return first and last name of the receiver
     */
    public String getReceiverName(){
        // Same joining as getSenderName, applied to the receiver's names: "Ana" and "Ruiz" give
        // "Ana Ruiz".
        String name = "";

        if(!TextUtils.isEmpty(ReceiverFirstName)){
            name = ReceiverFirstName;
        }

        if(!TextUtils.isEmpty(ReceiverLastName)){
            name = name + ((name.length() == 0) ? ReceiverLastName : " " + ReceiverLastName);
        }

        return name;
    }

    public UUID ReferralId;

    public UUID SenderUserId;

    public UUID ReceiverUserId;

    public int SenderWebsiteId;
    public int ReceiverWebsiteId;
    /**
     * getSenderName() builds the name from SenderFirstName and SenderLastName and does not read
     * this field.
     */
    public String SenderName;
    public String SenderFirstName;
    public String SenderLastName;
    public String ReceiverFirstName;
    public String ReceiverLastName;
    public String CurrencyCode;
    public UUID CurrencyId;
    public String ReceiverDomain;
    public String SenderDomain;
    public boolean SenderIsInstantReferralVerified;
    public String FirmOrGroupId;
    public String FirmOrGroupName;
    public String FirmOrGroupUniqueName;
    public String GroupUniqueName;
    public boolean IsArchived;

    public int NumberOfAwards;

    public int MaxNumberOfAwards;

    public Enums.ReferralStatus ReferralStatus;

    public boolean IsReferralSender;

    public boolean CanViewClientInfo;

    public String ClientName;
    public String ClientPhone;
    public String ClientEmail;
    public Enums.ReferralType ReferralType;
    public String ReferralMessage;
    public String Message;

    /**
     * City of the property
     */
    public String City;

    /**
     * State or Province of the property
     */
    public String State;

    /**
     * Country of the property
     */
    public String Country;
    /**
     * Numeric country id kept as text. isValid() treats "0" or empty as no country, and
     * getPropertyAddress() matches it against Integer.toString(country.getCountryID()).
     */
    public String CountryId;

    public String CountryName;

    /**
     * Post Code of the property
     */
    public String PostCode;
    public String PropertyTypes;

    /**
     * Min Price of the referred property being described (pass as string)
     */
    public String MinPrice;

    /**
     * Max price of the referred property being described (pass as string)
     */
    public String MaxPrice;

    /**
     * Min price, formatted to currency, of the referred property being described
     */
    public String FormattedMinPrice;

    /**
     * Max price, formatted to currency, of the referred property being described
     */
    public String FormattedMaxPrice;
    /**
     * Required when CommissionGroup is "percentage"; both isValid() and params() read it only in
     * that case.
     */
    public String PercentageOf;
    /**
     * Only "dollar" and "percentage" select fee rules in isValid() and fee fields in params(); any
     * other value, or null, adds no fee-specific checks or keys.
     */
    public String CommissionGroup;

    /**
     * Price of the referral
     */
    public String FeeAmount;

    /**
     * Percentage fee of the referral, always as a fraction of a 100 (example, a 3% fee referral is "3")
     */
    public String FeePercentage;
    public UUID PropertyCurrencyId;
    public String FeePercentageDefinition;
    public String Response;
    public String ResponseMessage;
    public String ResponseDiscountProvider;

    /**
     * Fee of the response
     */
    public float ResponseFee;

    /**
     * Raw lat coordinate
     */
    public double Latitude;

    /**
     * Raw long coordinate
     */
    public double Longitude;
    public float Proximity;

    /**
     * The date the referral was created
     */
    public LeadsDate DateCreated;

    public LeadsDate ResponseDateUpdated;
    public boolean IsBuyerPreApproved;
    /**
     * isValid() treats the exact string "0" like an empty amount when the buyer is marked
     * pre-approved.
     */
    public String PreApprovedAmount;
    public String PreApprovedCurrencyId;
    public String PreApprovedCurrencyCode;


    /**
     * Reasons why Receiver is not able to respond
     */
    public String RespondBlockReasonHTML;
    public boolean CanRespondToReferral;

    public boolean CanRespond;
    public int ResponseCount;
    public String SenderProfileImageUrl;
    public String Baths;
    public String PropertyType;
    public Enums.LeadsCommercialTransactionType TransactionType;
    public int Intent;
    public boolean IsReferralAccessDelayedForUser;
    public String AccessDelayMilisecondsRemaining;
    public boolean IsCommercial;
    public String YearBuilt;
    public String PricePerAmount;
    public String PropertySize;
    public Enums.ReferralInviteStatus ReferralInviteStatus;
    public ReferralResponse[] Responses;
    public boolean ResponseFeePaid;
    public String ListingUrl;
    public boolean HasEcommission;
    public String Bedrooms, Bathrooms;
    public boolean isSectionItem;

    public String UserTierRole;

    /**
     * Section name - init this only when making a section header
     */
    public String sectionTitle;

    /**
     * Marks the referral as non-commercial, so isValid() and params() take the residential
     * (commission) branches unless a caller sets IsCommercial later.
     */
    public Referral() {
        this.IsCommercial = false;
    }

    public String getClientName(){
        // Maps both null and empty to "", so callers can use the result without a null check.
        if(TextUtils.isEmpty(ClientName))
            return "";

        return ClientName;
    }



    public String getFormattedAddress(){
        String full = "";

        // State is appended only after a city, so a State with no City is dropped.
        if(!TextUtils.isEmpty(City)){
            full = City;
        }

        if(!TextUtils.isEmpty(State) && full.length() > 0){
            full = full + ", " + State;
        }

        // With no city, the result falls back to the Country field as it stands, which can itself
        // be null.
        if(full.length() == 0){
            full = Country;
        }

        return full;
    }

    /**
     * Checks run top to bottom and the first failing one returns, so a referral with several
     * problems reports only the earliest. The order of the blocks therefore decides which error
     * the user sees.
     */
    public Enums.ReferralSuccessError isValid() {

        if (this.ReferralType == null) {
            return Enums.ReferralSuccessError.failed_type;
        }

        // One-to-one referrals skip the location checks below, because they go to a named receiver
        // instead of being matched by place.
        boolean isOneToOne = this.ReferralType == Enums.ReferralType.OneToOne;

        if (!isOneToOne) {

            if (this.City == null || this.City.isEmpty()) {
                return Enums.ReferralSuccessError.failed_city;

            }

            // State is only required when no country is set or the country is the USA or Canada
            if (this.State == null || this.State.isEmpty()) {

                // A state is still required when CountryId is set, if Countries reports that id as
                // the USA or Canada.
                if(TextUtils.isEmpty(this.CountryId))
                    return Enums.ReferralSuccessError.failed_state;
                else
                if(Countries.isCountryUsaOrCanada(Integer.parseInt(this.CountryId)))
                    return Enums.ReferralSuccessError.failed_state;
            }
            try{
                if (TextUtils.isEmpty(this.CountryId) || this.CountryId.equals("0")) {
                    return Enums.ReferralSuccessError.failed_country;   //"0" means no country selected
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return Enums.ReferralSuccessError.failed_country;
            }
        }

        //Message
        if (this.ReferralMessage == null || this.ReferralMessage.isEmpty()) {
            return Enums.ReferralSuccessError.failed_message;

        } else if (!this.IsCommercial && (this.ReferralType == Enums.ReferralType.OneToOne
                || this.ReferralType == Enums.ReferralType.Referral)) {

            //Commission Group (a commercial referral has none: its form hides the commission section)
            if (this.CommissionGroup == null) {
                return Enums.ReferralSuccessError.failed_commission_group;

            } else if (this.CommissionGroup.equals("dollar") && (TextUtils.isEmpty(FeeAmount) || !TextUtils.isDigitsOnly(this.FeeAmount))) {
                return Enums.ReferralSuccessError.failed_commission_dollars;

            } else if (this.CommissionGroup.equals("percentage") && (TextUtils.isEmpty(this.PercentageOf) || TextUtils.isEmpty(FeePercentage))) {
                return Enums.ReferralSuccessError.failed_commission_percentage;

            }

            //Receiver User ID (only a one-to-one referral names its receiver when created)
            if (isOneToOne && this.ReceiverUserId == null) {
                return Enums.ReferralSuccessError.failed_user_does_not_exist;

            }
        }


        // Applies the PercentageOf rule to the other non-commercial types as well, for example a
        // percentage group on a type other than OneToOne or Referral.
        if (!this.IsCommercial && this.ReferralType != Enums.ReferralType.InstantReferral) {

            if (this.CommissionGroup != null && this.CommissionGroup.equals("percentage")) {

                if (TextUtils.isEmpty(this.PercentageOf))
                    return Enums.ReferralSuccessError.failed_commission_percentage;
            }
        }


        //Pre-approved amount
        if(this.ReferralType == Enums.ReferralType.Referral && this.TransactionType == Enums.LeadsCommercialTransactionType.Buy && this.IsBuyerPreApproved && (TextUtils.isEmpty(this.PreApprovedAmount) || this.PreApprovedAmount.equals("0")))
            return Enums.ReferralSuccessError.failed_preapproved_not_valid;


        if (this.IsCommercial) {

            // A year that is given must be exactly four characters; an empty YearBuilt skips every
            // year check.
            if (!TextUtils.isEmpty(this.YearBuilt) && this.YearBuilt.length() != 4)
                return Enums.ReferralSuccessError.failed_year_built; //Year must be 4 digits

            if (!TextUtils.isEmpty(this.YearBuilt) && this.YearBuilt.length() == 4){

                try{
                    // Four characters can still be non-numeric, such as "19a5", which the catch
                    // below turns into failed_year_built.
                    int year = Integer.parseInt(YearBuilt);

                    Calendar calendar = Calendar.getInstance();

                    int currentYear = calendar.get(Calendar.YEAR);

                    if (year > currentYear)
                        return Enums.ReferralSuccessError.failed_year_built; //Year cannot be in the future
                }
                catch (NumberFormatException e){
                    e.printStackTrace();

                    return Enums.ReferralSuccessError.failed_year_built; //Invalid Year
                }
            }

        } else {

            // The percentage must be a whole number strictly between 0 and 100. "3" passes, while
            // "0", "100" and "2.5" each return failed_percentage_not_valid.
            if (this.CommissionGroup != null && this.CommissionGroup.equals("percentage") && !TextUtils.isEmpty(this.PercentageOf) && this.ReferralType != Enums.ReferralType.InstantReferral) {

                if (TextUtils.isEmpty(this.FeePercentage) || !TextUtils.isDigitsOnly(this.FeePercentage)) {
                    return Enums.ReferralSuccessError.failed_percentage_not_valid;
                }

                try {
                    int percentage = Integer.parseInt(this.FeePercentage);

                    if (percentage <= 0 || percentage >= 100) {
                        return Enums.ReferralSuccessError.failed_percentage_not_valid;
                    }
                }
                catch (NumberFormatException e){
                    e.printStackTrace();

                    return Enums.ReferralSuccessError.failed_percentage_not_valid;
                }
            }
        }

        //Price range
        if(!TextUtils.isEmpty(MinPrice) && !TextUtils.isEmpty(MaxPrice)) {

            // Prices are compared as doubles: min "500000" with max "450000" fails. If either
            // value does not parse, the check is skipped rather than failed.
            try{
                double min = Double.parseDouble(MinPrice);
                double max = Double.parseDouble((MaxPrice));

                if(max < min){
                    return Enums.ReferralSuccessError.failed_min_max_price; //Max Price cannot be less than Min Price
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //Instant Referrals
        if(this.ReferralType == Enums.ReferralType.InstantReferral){

            //claim fee
            if(TextUtils.isEmpty(FeeAmount))
                return Enums.ReferralSuccessError.failed_claim_fee;
            else if (FeeAmount.equalsIgnoreCase("0")){
                return Enums.ReferralSuccessError.failed_claim_fee;
            }
        }

        //Instant Referrals & Referrals
        if(this.ReferralType == Enums.ReferralType.InstantReferral || this.ReferralType == Enums.ReferralType.Referral){

            // Client fields are checked in order name, email, phone, and only for non-empty
            // values; their format is not checked.
            if(TextUtils.isEmpty(ClientName)){
                return Enums.ReferralSuccessError.failed_client_name;
            }
            else if (TextUtils.isEmpty(ClientEmail)){
                return Enums.ReferralSuccessError.failed_client_email;
            }
            else if (TextUtils.isEmpty(ClientPhone)){
                return Enums.ReferralSuccessError.failed_client_phone;
            }
        }

        return Enums.ReferralSuccessError.success;
    }


    public Boolean containsValidAddress(){
        // Only null counts as missing, so an empty City string alone still returns true.
        return (this.State != null || this.City != null || this.CountryId != null);
    }

    public String getPropertyAddress(){

        String addressLocation = "";

        // Separators are added only between parts that are present. For example, City "Austin",
        // State "TX", an unmatched CountryId and PostCode "78701" give "Austin, TX, 78701".
        if (City != null) {
            addressLocation = addressLocation + City;
        }

        if (State != null) {
            addressLocation = addressLocation + (addressLocation.isEmpty() ? "" : ", ") + State;
        }

        // Countries.countries is shared static state. When it is null or empty, the lookup is
        // skipped and no country part is added.
        ArrayList<Country> allCountries = Countries.countries;

        String fullCountryName = "";


        if(allCountries != null && allCountries.size() > 0) {

            for (Country country : allCountries) {
                // Compares against the decimal string of each id, so CountryId must be stored
                // without padding or spaces to match.
                if (Integer.toString(country.getCountryID()).equals(CountryId)) {
                    fullCountryName = country.getFullName();
                    break;
                }
            }
        }

        if (fullCountryName != null && !fullCountryName.isEmpty()) {
            addressLocation = addressLocation + (addressLocation.isEmpty() ? "" : ", ") + fullCountryName;
        }

        if (!TextUtils.isEmpty(PostCode))
            addressLocation = addressLocation + (addressLocation.isEmpty() ? "" : ", ") + PostCode;

        return addressLocation;
    }

    /**
     * Values are mixed types: most are Strings, but enums, UUIDs, booleans and doubles are stored
     * as objects, and several String fields go in even when null.
     */
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();

        //Referral ID
        if(ReferralId == null)
            params.put("ReferralId", "");
        else
            params.put("ReferralId", ReferralId.toString());

        params.put("GeoLatLng", "");

        //Company id
        params.put("FirmOrGroupId", this.FirmOrGroupId);

        //Main details
        if(this.ReferralType != null)
            params.put("ReferralType", Integer.toString(this.ReferralType.getValue()));

        params.put("City", this.City);
        params.put("State", this.State);

        params.put("CountryId", this.CountryId);
        params.put("PostCode", this.PostCode);

        params.put("ReferralMessage", this.ReferralMessage);
        params.put("PropertyTypes", this.PropertyTypes);

        params.put("MinPrice", MinPrice == null ? "" : MinPrice);
        params.put("MaxPrice", MaxPrice == null ? "" : MaxPrice);

        params.put("IsCommercial", this.IsCommercial ? "true" : "false");

        if(this.IsCommercial){

            params.put("YearBuilt", this.YearBuilt);
            // TransactionType goes in as the enum object itself, not as its numeric value.
            params.put("TransactionType", this.TransactionType);
            params.put("PricePerAmount", this.PricePerAmount);
            params.put("PropertySize", this.PropertySize);

        } else {

            // Null bedroom and bathroom counts become "" so the keys always carry a string on this
            // branch.
            params.put("Bedrooms", this.Bedrooms == null ? "" : this.Bedrooms);
            params.put("Bathrooms", this.Bathrooms == null ? "" : this.Bathrooms);
            params.put("CommissionGroup", this.CommissionGroup);

            // A null CommissionGroup is accepted for non-commercial referrals. Any
            // value other than "dollar" or "percentage" adds no fee fields in this branch.
            if("dollar".equals(this.CommissionGroup)){

                // CurrencyId and FeeAmount are put again unconditionally further down, so the
                // values written here are replaced by the same fields.
                params.put("FeeAmount", this.FeeAmount);
                params.put("CurrencyId", this.CurrencyId);

            } else if("percentage".equals(this.CommissionGroup)) {
                params.put("PercentageOf", this.PercentageOf);
                params.put("FeePercentage", this.FeePercentage);
            }
        }

        // Client contact keys are added for these three types; other types, and a null type, send
        // none.
        if (this.ReferralType == Enums.ReferralType.Referral || this.ReferralType == Enums.ReferralType.OneToOne || this.ReferralType == Enums.ReferralType.InstantReferral) {

            //Client details
            params.put("ClientEmail", this.ClientEmail);
            params.put("ClientName", this.ClientName);
            params.put("ClientPhone", this.ClientPhone);
        }

        // Written for every referral type, including commercial ones and percentage commissions.
        params.put("CurrencyId", this.CurrencyId);

        // The receiver id is sent as a UUID object, and only for one-to-one referrals that have a
        // receiver.
        if (this.ReferralType == Enums.ReferralType.OneToOne && this.ReceiverUserId != null)
            params.put("ReceiverUserId", this.ReceiverUserId);

        // Raw coordinates are sent even when they were never set, in which case both are 0.0.
        params.put("Longitude", this.Longitude);
        params.put("Latitude", this.Latitude);

        // Sent for every type, so a percentage referral also carries FeeAmount, and an instant
        // referral carries its claim fee here.
        params.put("FeeAmount", this.FeeAmount);

        // Pre-approval fields are sent regardless of type or transaction, even though isValid()
        // checks the amount only for buy referrals.
        params.put("IsBuyerPreApproved", this.IsBuyerPreApproved);
        params.put("PreApprovedAmount", this.PreApprovedAmount);
        params.put("PreApprovedCurrencyId", this.PreApprovedCurrencyId);

        return params;
    }
}
