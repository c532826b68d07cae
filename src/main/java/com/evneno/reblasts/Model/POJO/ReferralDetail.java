/*
 * Holds one referral's sender, receiver, client, fee, price, location, response and permission
 * data in public fields, and turns some of them into display text. The getters tidy raw values:
 * client fields treat the text "null" as empty, the commission prefers a percentage over a flat
 * fee, and price and address text are built on demand. Instances cross Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor must handle every field in
 * the same order, and CREATOR connects that constructor to the framework. Each responder is a
 * nested UserResponse, carried inside the parcel as a list.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ReferralDetail implements Parcelable {

    /**
     * ReferralDetailUrl calls toString on this id, so it must be set before that method is used or
     * a NullPointerException is thrown.
     */
    public UUID ReferralId;
    public Enums.ReferralType ReferralType;
    public Enums.ReferralStatus ReferralStatus;

    //Sender details
    public UUID SenderUserId;
    public int SenderWebsiteId;
    public String SenderFirstName;
    public String SenderLastName;
    public String SenderDomain;
    public boolean SenderIsInstantReferralVerified;

    //Receiver details
    public UUID ReceiverUserId;
    public int ReceiverWebsiteId;
    public String ReceiverFirstName;
    public String ReceiverLastName;
    public String ReceiverDomain;

    //Client details
    public String ClientName;
    public String ClientEmail;
    public String ClientPhone;
    public String ReferralMessage;

    //Referral Fee & Currency Details
    public String PropertyTypes;
    /**
     * Kept as text; getFormattedCommision compares it with "0" as a string, so only that exact
     * text counts as no fee.
     */
    public String FeeAmount;
    public String FormattedFeeAmount;
    /**
     * When both this and PercentageOf are non-null, getFormattedCommision shows the percentage and
     * ignores the flat fee fields.
     */
    public String FeePercentage;
    public String FeePercentageDefinition;
    public String PercentageOf;
    public UUID CurrencyId;
    /**
     * Suffixes the flat fee in getFormattedCommision. When it equals usd in any letter case, it
     * also adds a dollar sign to the computed price per amount.
     */
    public String CurrencyCode;

    //Price Range
    public String MinPrice;
    public String FormattedMinPrice;
    public String MaxPrice;
    public String FormattedMaxPrice;

    //Property location details
    public String CountryName;
    public UUID CountryId;
    public String City;
    public String State;
    public String Country;

    //Property Details
    public int Bedrooms;
    public double Bathrooms;
    public String Baths;
    public int YearBuilt;
    /**
     * Turned into text by getFormattedPricePerAmount only when above zero and
     * FormattedPricePerAmount is null.
     */
    public double PricePerAmount;
    /**
     * Any non-null value here, even an empty one, stops getFormattedPricePerAmount from computing
     * text from PricePerAmount.
     */
    public String FormattedPricePerAmount;
    public double PricePerSizeUnit;
    public String PropertySize;

    //Commercial details
    public Enums.LeadsCommercialTransactionType TransactionType;

    /**
     * May be null; the parcel keeps null apart from an empty list by writing a flag byte before
     * the list.
     */
    public List<UserResponse> Responses;
    public boolean HasEcommission;

    public String ResponseFee;
    public boolean ResponseFeePaid;
    public String ResponseDiscountProvider;
    public float Proximity;

    public float Latitude;
    public float Longitude;
    public Enums.ReferralInviteStatus ReferralInviteStatus;
    public String ResponseMessage;
    public int ResponseCount;
    public String ListingUrl;
    public String GroupUniqueName;
    public LeadsDate DateCreated;

    public UUID FirmOrGroupId;
    public String FirmOrGroupName;
    public String FirmOrGroupUniqueName;

    public boolean IsCommercial;

    public int Intent;

    //User Response details in case of responded referrals
    public String SenderName;
    public String SenderProfileImageUrl;
    public String PropertyType;
    public String Message;
    public String Response;
    public LeadsDate ResponseDateUpdated;

    public boolean CanViewClientInfo;
    public boolean CanRespond;
    public boolean IsReferralSender;

    public boolean IsBuyerPreApproved;
    public double PreApprovedAmount;
    public String FormattedPreApprovedAmount;
    public String PreApprovedCurrencyId;
    public String PreApprovedCurrencyCode;

    public String AccessDelayMilisecondsRemaining;
    public boolean IsReferralAccessDelayedForUser;

    //Properties for preventing user from responding to leads
    public String UserTierRole;
    public int NumberOfAwards;
    public int MaxNumberOfAwards;
    public boolean CanRespondToReferral;
    public String RespondBlockReasonHTML; // Reason why the user cannot respond to the referral formatted in html

    /**
     * Android rebuilds instances from a parcel through this object: createFromParcel delegates to
     * the protected Parcel constructor, and newArray returns a typed array of the requested size.
     */
    public static final Creator<ReferralDetail> CREATOR = new Creator<ReferralDetail>() {
        @Override
        public ReferralDetail createFromParcel(Parcel in) {
            return new ReferralDetail(in);
        }

        @Override
        public ReferralDetail[] newArray(int size) {
            return new ReferralDetail[size];
        }
    };

    public String ReferralDetailUrl(){
        // Appends the id in standard UUID text form to the search-by-id endpoint prefix.
        return ServiceEndpoints.referralServiceSearchReferralById + this.ReferralId.toString();
    }

    /**
     * Method to get sender name. A concatenation of first name and last name
     */
    public String getSenderName() {
        // Trim drops the joining space when one part is empty: "" and "Lee" give "Lee".
        return (SenderFirstName + " " + SenderLastName).trim();
    }

    /**
     * Method to get receiver name. A concatenation of first name and last name
     */
    public String getReceiverName() {
        // Same trim rule as getSenderName.
        return (ReceiverFirstName + " " + ReceiverLastName).trim();
    }

    /**
     * Method to get client name
     *
     * @return Returns the same name if not empty
     */
    public String getClientName() {
        // Null, empty and the literal text "null" in any letter case all give an empty string, so
        // the result is never null.
        if (!TextUtils.isEmpty(ClientName) && !ClientName.equalsIgnoreCase("null")) {
            return ClientName;
        }
        return "";
    }

    /**
     * Method to get client email
     *
     * @return Returns the same email if not empty
     */
    public String getClientEmail() {
        // Same rule as getClientName: null, empty or the text "null" give an empty string.
        if (!TextUtils.isEmpty(ClientEmail) && !ClientEmail.equalsIgnoreCase("null")) {
            return ClientEmail;
        }
        return "";
    }

    /**
     * Method to get client phone
     *
     * @return Returns the same phone if not empty
     */
    public String getClientPhone() {
        // Same rule as getClientName: null, empty or the text "null" give an empty string.
        if (!TextUtils.isEmpty(ClientPhone) && !ClientPhone.equalsIgnoreCase("null")) {
            return ClientPhone;
        }
        return "";
    }




    /**
     * Method to prepare commission details. Typically commission is a combination of currency and business value (like flat rate, percentage)
     */
    public String getFormattedCommision() {
        //Check to see if the commission percentage type fields have values, if yes, display those else display absolute
        if (FeePercentage != null && PercentageOf != null) {
            // Example: FeePercentage "3" and PercentageOf "sale price" give "3% of sale price";
            // the flat fee fields are not read in this case.
            return FeePercentage + "% of " + PercentageOf;
        } else if (FormattedFeeAmount != null && FeeAmount != null && !FeeAmount.equalsIgnoreCase("0")) {
            try {
                // Without a currency code the fee is not shown and an empty string is returned.
                // With one, "1,500" and "USD" give "1,500 USD".
                if (CurrencyCode != null) {
                    return FormattedFeeAmount + " " + CurrencyCode;
                }
                return "";
            } catch (Exception ex) {
                ex.printStackTrace();
                return FormattedFeeAmount;
            }
        }
        // Reached when there is neither a full percentage pair nor a usable flat fee.
        return "";
    }

    /**
     * Method to get the formatted price for this property if it exists.
     */
    public String getFormattedPricePerAmount() {
        // Stored text takes priority whenever it is non-null. Text is computed only when it is
        // null and the amount is above zero, so a zero or negative amount with no stored text ends
        // in an empty string.
        if (FormattedPricePerAmount == null && PricePerAmount > 0) {
            try {
                // "#.##" rounds to at most two decimals using HALF_EVEN, and reparsing through a
                // double changes the text: 1234.567 gives "1234.57", 100 gives "100.0". The format
                // always uses a period as decimal separator, so parseDouble accepts it in any
                // locale.
                double formatedPrice = Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(PricePerAmount));
                String formatedPriceText = formatedPrice + "";
                // The check ignores letter case, so 250.5 with "USD" becomes "$250.5"; other
                // currencies get the bare number.
                if (CurrencyCode != null && CurrencyCode.equalsIgnoreCase("usd")) {
                    formatedPriceText = "$" + formatedPriceText;
                }
                return formatedPriceText;
            } catch (Exception ex) {
                ex.printStackTrace();
                return PricePerAmount + "";
            }
        } else if (!TextUtils.isEmpty(FormattedPricePerAmount)) {
            return FormattedPricePerAmount;
        }

        return "";
    }

    /**
     * To get a formatted formattedAddress
     */
    public String getFormattedAddress() {
        // A part is skipped when it is null, empty or the text "null" in any case, and ", " goes
        // only between parts already added. City "Austin", no State and CountryName "USA" give
        // "Austin, USA".
        String formattedAddress = "";

        if (!TextUtils.isEmpty(City) && !City.equalsIgnoreCase("null")) {
            formattedAddress = City;
        }
        if (!TextUtils.isEmpty(State) && !State.equalsIgnoreCase("null")) {
            if (formattedAddress.length() > 0) {
                formattedAddress += ", " + State;
            } else {
                formattedAddress = State;
            }
        }
        if (!TextUtils.isEmpty(CountryName) && !CountryName.equalsIgnoreCase("null")) {
            if (formattedAddress.length() > 0) {
                formattedAddress += ", " + CountryName;
            } else {
                formattedAddress = CountryName;
            }
        }
        return formattedAddress;
    }

    /**
     * Model object that provides information about the user who has responded to this referral
     */

    public static class UserResponse implements Serializable {
        public UUID UserId;
        public int WebsiteId;
        public String FirstName;
        public String LastName;
        public String Domain;
        public String FirmName;
        public String City;
        public int Status;
        public String Message;
        public LeadsDate DateUpdated;

        /**
         * Same trim rule as getSenderName, so a missing first name leaves just the last name.
         */
        public String getName() {
            return (FirstName + " " + LastName).trim();
        }
    }

    /**
     * A parcel stores no field names, so fields must be read in exactly the order writeToParcel
     * writes them. Adding or moving a field on one side only shifts every later read. Object
     * fields use readValue to match writeValue, which records each value's type so a null comes
     * back as null.
     */
    protected ReferralDetail(Parcel in) {
        ReferralId = (UUID) in.readValue(UUID.class.getClassLoader());
        ReferralType = (Enums.ReferralType) in.readValue(Enums.ReferralType.class.getClassLoader());
        ReferralStatus = (Enums.ReferralStatus) in.readValue(Enums.ReferralStatus.class.getClassLoader());
        SenderUserId = (UUID) in.readValue(UUID.class.getClassLoader());
        SenderWebsiteId = in.readInt();
        SenderFirstName = in.readString();
        SenderLastName = in.readString();
        SenderDomain = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        SenderIsInstantReferralVerified = in.readByte() != 0;
        ReceiverUserId = (UUID) in.readValue(UUID.class.getClassLoader());
        ReceiverWebsiteId = in.readInt();
        ReceiverFirstName = in.readString();
        ReceiverLastName = in.readString();
        ReceiverDomain = in.readString();
        ClientName = in.readString();
        ClientEmail = in.readString();
        ClientPhone = in.readString();
        ReferralMessage = in.readString();
        PropertyTypes = in.readString();
        FeeAmount = in.readString();
        FormattedFeeAmount = in.readString();
        FeePercentage = in.readString();
        FeePercentageDefinition = in.readString();
        PercentageOf = in.readString();
        CurrencyId = (UUID) in.readValue(UUID.class.getClassLoader());
        CurrencyCode = in.readString();
        MinPrice = in.readString();
        FormattedMinPrice = in.readString();
        MaxPrice = in.readString();
        FormattedMaxPrice = in.readString();
        CountryName = in.readString();
        CountryId = (UUID) in.readValue(UUID.class.getClassLoader());
        City = in.readString();
        State = in.readString();
        Country = in.readString();
        Bedrooms = in.readInt();
        Bathrooms = in.readDouble();
        Baths = in.readString();
        YearBuilt = in.readInt();
        PricePerAmount = in.readDouble();
        FormattedPricePerAmount = in.readString();
        PricePerSizeUnit = in.readDouble();
        PropertySize = in.readString();
        TransactionType = (Enums.LeadsCommercialTransactionType) in.readValue(Enums.LeadsCommercialTransactionType.class.getClassLoader());
        // Flag 0x01 means a list follows and is read into a fresh ArrayList. Any other value
        // leaves Responses null, matching the write side.
        if (in.readByte() == 0x01) {
            Responses = new ArrayList<UserResponse>();
            in.readList(Responses, UserResponse.class.getClassLoader());
        } else {
            Responses = null;
        }
        HasEcommission = in.readByte() != 0x00;
        ResponseFee = in.readString();
        ResponseFeePaid = in.readByte() != 0x00;
        ResponseDiscountProvider = in.readString();
        Proximity = in.readFloat();
        ReferralInviteStatus = (Enums.ReferralInviteStatus) in.readValue(Enums.ReferralInviteStatus.class.getClassLoader());
        ResponseMessage = in.readString();
        ResponseCount = in.readInt();
        // Parcel order differs from declaration order here: Proximity, invite status, response
        // message and count come before Latitude and Longitude. What matters is that writeToParcel
        // uses this same sequence.
        Latitude = in.readFloat();
        Longitude = in.readFloat();
        ListingUrl = in.readString();
        GroupUniqueName = in.readString();
        DateCreated = (LeadsDate) in.readValue(LeadsDate.class.getClassLoader());
        FirmOrGroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        FirmOrGroupName = in.readString();
        FirmOrGroupUniqueName = in.readString();
        IsCommercial = in.readByte() != 0x00;
        Intent = in.readInt();
        SenderName = in.readString();
        SenderProfileImageUrl = in.readString();
        PropertyType = in.readString();
        Message = in.readString();
        Response = in.readString();
        ResponseDateUpdated = (LeadsDate) in.readValue(LeadsDate.class.getClassLoader());
        CanViewClientInfo = in.readByte() != 0x00;
        CanRespond = in.readByte() != 0x00;
        IsReferralSender = in.readByte() != 0x00;
        IsBuyerPreApproved = in.readByte() != 0x00;
        PreApprovedAmount = in.readDouble();
        FormattedPreApprovedAmount = in.readString();
        PreApprovedCurrencyId = in.readString();
        PreApprovedCurrencyCode = in.readString();
        AccessDelayMilisecondsRemaining = in.readString();
        IsReferralAccessDelayedForUser = in.readByte() != 0x00;
        UserTierRole = in.readString();
        NumberOfAwards = in.readInt();
        MaxNumberOfAwards = in.readInt();
        CanRespondToReferral = in.readByte() != 0x00;
        RespondBlockReasonHTML = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back field by field; the
        // flags argument is not consulted.
        dest.writeValue(ReferralId);
        dest.writeValue(ReferralType);
        dest.writeValue(ReferralStatus);
        dest.writeValue(SenderUserId);
        dest.writeInt(SenderWebsiteId);
        dest.writeString(SenderFirstName);
        dest.writeString(SenderLastName);
        dest.writeString(SenderDomain);
        // True is written as 0x01 and false as 0x00, the form the constructor's nonzero test
        // reads.
        dest.writeByte((byte) (SenderIsInstantReferralVerified ? 0x01 : 0x00));
        dest.writeValue(ReceiverUserId);
        dest.writeInt(ReceiverWebsiteId);
        dest.writeString(ReceiverFirstName);
        dest.writeString(ReceiverLastName);
        dest.writeString(ReceiverDomain);
        dest.writeString(ClientName);
        dest.writeString(ClientEmail);
        dest.writeString(ClientPhone);
        dest.writeString(ReferralMessage);
        dest.writeString(PropertyTypes);
        dest.writeString(FeeAmount);
        dest.writeString(FormattedFeeAmount);
        dest.writeString(FeePercentage);
        dest.writeString(FeePercentageDefinition);
        dest.writeString(PercentageOf);
        dest.writeValue(CurrencyId);
        dest.writeString(CurrencyCode);
        dest.writeString(MinPrice);
        dest.writeString(FormattedMinPrice);
        dest.writeString(MaxPrice);
        dest.writeString(FormattedMaxPrice);
        dest.writeString(CountryName);
        dest.writeValue(CountryId);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Country);
        dest.writeInt(Bedrooms);
        dest.writeDouble(Bathrooms);
        dest.writeString(Baths);
        dest.writeInt(YearBuilt);
        dest.writeDouble(PricePerAmount);
        dest.writeString(FormattedPricePerAmount);
        dest.writeDouble(PricePerSizeUnit);
        dest.writeString(PropertySize);
        dest.writeValue(TransactionType);
        // The leading byte tells the constructor whether a list follows: 0x00 for null, 0x01 for a
        // present list.
        if (Responses == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList stores each element as a value, and UserResponse implementing Serializable
            // lets it be written that way. The constructor's readList restores the elements using
            // that class's loader.
            dest.writeList(Responses);
        }
        dest.writeByte((byte) (HasEcommission ? 0x01 : 0x00));
        dest.writeString(ResponseFee);
        dest.writeByte((byte) (ResponseFeePaid ? 0x01 : 0x00));
        dest.writeString(ResponseDiscountProvider);
        dest.writeFloat(Proximity);
        dest.writeValue(ReferralInviteStatus);
        dest.writeString(ResponseMessage);
        dest.writeInt(ResponseCount);
        dest.writeFloat(Latitude);
        dest.writeFloat(Longitude);
        dest.writeString(ListingUrl);
        dest.writeString(GroupUniqueName);
        dest.writeValue(DateCreated);
        dest.writeValue(FirmOrGroupId);
        dest.writeString(FirmOrGroupName);
        dest.writeString(FirmOrGroupUniqueName);
        dest.writeByte((byte) (IsCommercial ? 0x01 : 0x00));
        dest.writeInt(Intent);
        dest.writeString(SenderName);
        dest.writeString(SenderProfileImageUrl);
        dest.writeString(PropertyType);
        dest.writeString(Message);
        dest.writeString(Response);
        dest.writeValue(ResponseDateUpdated);
        dest.writeByte((byte) (CanViewClientInfo ? 0x01 : 0x00));
        dest.writeByte((byte) (CanRespond ? 0x01 : 0x00));
        dest.writeByte((byte) (IsReferralSender ? 0x01 : 0x00));
        dest.writeByte((byte) (IsBuyerPreApproved ? 0x01 : 0x00));
        dest.writeDouble(PreApprovedAmount);
        dest.writeString(FormattedPreApprovedAmount);
        dest.writeString(PreApprovedCurrencyId);
        dest.writeString(PreApprovedCurrencyCode);
        dest.writeString(AccessDelayMilisecondsRemaining);
        dest.writeByte((byte) (IsReferralAccessDelayedForUser ? 0x01 : 0x00));
        dest.writeString(UserTierRole);
        dest.writeInt(NumberOfAwards);
        dest.writeInt(MaxNumberOfAwards);
        dest.writeByte((byte) (CanRespondToReferral ? 0x01 : 0x00));
        dest.writeString(RespondBlockReasonHTML);
    }

}
