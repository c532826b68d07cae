/*
 * Collects the app's coded values as nested enums inside one holder class. Most constants carry a
 * Gson @SerializedName string, so JSON reads and writes the annotated code instead of the
 * constant's name. Many enums also keep an int or String in a field, set in the constructor and
 * read through getValue, while others exist only by name. Static helpers turn codes into
 * constants, constants into display labels, and sign-in providers into groupings and server-origin
 * codes. LoginType and ServerOriginType work as a pair: the second maps each provider of the first
 * to a numeric origin.
 */
package com.evneno.reblasts.Enum;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder with no members of its own; nested enums are implicitly static, so code refers to them as
 * Enums.X without an instance.
 */
public class Enums  {
    /**
     * Each annotation string equals the number in getValue, so the JSON code "2" and getValue() ==
     * 2 both stand for Apple.
     */
    public enum CurrentSubscriptionHostType {
        @SerializedName("0")Unknown(0),
        @SerializedName("1")Recurly(1),
        @SerializedName("2")Apple(2),
        @SerializedName("3")KW(3);
        public int getValue() {
            return value;
        }

        /**
         * The numbers here equal the declaration index, so value and ordinal() agree; that is not
         * true in DiscoverListingStatusType, LeadType, MarketStatus or AssociatedContentType.
         */
        public int value;
        CurrentSubscriptionHostType(int value) {
            this.value = value;
        }
    }
    /**
     * Codes 0–2 follow declaration order, with Unknown at 0.
     */
    public enum CurrentPlanTerm {
        @SerializedName("0")Unknown(0),
        @SerializedName("1")Monthly(1),
        @SerializedName("2")Annual(2);

        public int getValue() {
            return value;
        }

        public int value;
        CurrentPlanTerm(int value) {
            this.value = value;
        }
    }
    /**
     * Unlike CurrentPlanTerm, code 0 is a real plan, Basic, and there is no Unknown constant.
     */
    public enum CurrentPlanType {
        @SerializedName("0")Basic(0),
        @SerializedName("1")Premium(1),
        @SerializedName("2")Ultimate(2);

        public int getValue() {
            return value;
        }

        public int value;
        CurrentPlanType(int value) {
            this.value = value;
        }
    }

    /**
     * Has no code or annotation, so only name() identifies a constant; no code shown links it to
     * CurrentPlanType.
     */
    public enum PurchasePlanType {
        BASIC, PREMIUM, ULTIMATE
    }

    /**
     * Premarket is declared before Sold, so values() and ordinal() give ALL, ForSale, Premarket,
     * Sold while the codes run 0, 1, 3, 2; read the code through getValue, not ordinal().
     */
    public enum DiscoverListingStatusType {
        @SerializedName("0") ALL(0),
        @SerializedName("1") ForSale(1),
        @SerializedName("3") Premarket(3),
        @SerializedName("2") Sold(2);

        public int getValue() {
            return value;
        }

        public int value;
        DiscoverListingStatusType(int value) {
            this.value = value;
        }
        /**
         * Every constant has a case, so a non-null argument never reaches the trailing return; it
         * is there because Java does not treat an enum switch without default as exhaustive. A
         * null argument throws NullPointerException from the switch.
         */
        public static String getName(DiscoverListingStatusType discoverListingStatusType) {
            switch (discoverListingStatusType) {
                case ALL:
                    return "All Listings";
                case Sold:
                    return "Sold";
                case ForSale:
                    return "For Sale";
                case Premarket:
                    return "Coming Soon";
            }
            return "All Listings";  // return default
        }
    }

    /**
     * Has no code; only name() tells the three options apart.
     */
    public enum RemaxGroupOptionType {
        Firm, Group, Country
    }

    /**
     * The value is final and private, unlike most int fields in this class; inbox is 0 and search
     * is 1.
     */
    public enum AgentSearchScreenType {
        inbox(0), search(1);
        private final int value;
        AgentSearchScreenType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * Has no wire code, so JSON would use the constant names as written.
     */
    public enum NotificationSwitchType {
        MasterSwitch, LeadsSwitch, PreMarketSwitch, GroupsSwitch, DefaultSwitch
    }

    /**
     * Thirteen constants with codes 0–12 in declaration order; for example JSON "7" reads as Inbox
     * and getValue() on Inbox returns 7.
     */
    public enum NotificationContentType {
        @SerializedName("0") Unknown(0),
        @SerializedName("1") NoContent(1),
        @SerializedName("2") Reblast(2),
        @SerializedName("3") Referral(3),
        @SerializedName("4") ViewMoreReferrals(4),
        @SerializedName("5") ViewMoreGroupReferrals(5),
        @SerializedName("6") ReferralGroup(6),
        @SerializedName("7") Inbox(7),
        @SerializedName("8") Group(8),
        @SerializedName("9") ListingWithdrawal(9),
        @SerializedName("10") AnalyticsProfileView(10),
        @SerializedName("11") ConnectionRequest(11),
        @SerializedName("12") ConnectionConfirmation(12);

        public int getValue() {
            return value;
        }

        public int value;
        NotificationContentType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes are sparse, 1, 3 and 4, so a code such as 2 or 0 matches no constant here.
     */
    public enum NotificationCentreNotificationType {
        @SerializedName("1") Unknown(1),
        @SerializedName("3") Notification(3),
        @SerializedName("4") ConnectionRequest(4);

        public int getValue() {
            return value;
        }

        public int value;
        NotificationCentreNotificationType(int value) {
            this.value = value;
        }
    }

    /**
     * Has no code; the three names are the only identity.
     */
    public enum NotificationCentreFragmentType {
        All, ConnectionRequests, Notifications
    }

    /**
     * The stored value is a String, not an int, so Sell.getValue() returns "2", the same text as
     * its annotation.
     */
    public enum LeadsCommercialTransactionType {
        @SerializedName("1")Buy("1"),
        @SerializedName("2")Sell("2"),
        @SerializedName("3")Lease("3");
        public String getValue() {
            return value;
        }

        public String value;
        LeadsCommercialTransactionType(String value) {
            this.value = value;
        }
    }

    /**
     * Has no code; only name() identifies a constant.
     */
    public enum PostReblastCallType {
        NewsFeed, ReferralDetailsGroup
    }

    /**
     * The unknown case is code "3", not "0" as in most enums here, so a missing-answer code must
     * be "3" to read as Unknown.
     */
    public enum MortgageApprovedType {
        @SerializedName("1")YES("1"),
        @SerializedName("2")NO("2"),
        @SerializedName("3")Unknown("3");
        public String getValue() {
            return value;
        }

        public String value;
        MortgageApprovedType(String value) {
            this.value = value;
        }
        /**
         * Returns text spelled exactly like each constant's name(); a null argument throws
         * NullPointerException, and the empty-string return serves only to satisfy the compiler.
         */
        public static String getTitle(MortgageApprovedType value) {
            switch (value){
                case YES:
                    return "YES";
                case NO:
                    return "NO";
                case Unknown:
                    return "Unknown";
            }
            return "";
        }
    }

    /**
     * Codes "1" to "4" start with AgentsFee; there is no code "0", so "0" matches no constant.
     */
    public enum PercentageOfType {
        @SerializedName("1")AgentsFee("1"),
        @SerializedName("2")ListPrice("2"),
        @SerializedName("3")SalePrice("3"),
        @SerializedName("4")LeaseCommission("4");
        public String getValue() {
            return value;
        }

        public String value;
        PercentageOfType(String value) {
            this.value = value;
        }

        /**
         * The case order differs from the declaration order, which does not change any result; for
         * example SalePrice gives "% of sale price". A null argument throws NullPointerException.
         */
        public static String getTitle(PercentageOfType value) {
            switch (value){
                case ListPrice:
                    return "% of list price";
                case SalePrice:
                    return "% of sale price";
                case LeaseCommission:
                    return "% lease commission";
                case AgentsFee:
                    return  "% of agents fee";
            }
            return "";
        }
    }

    /**
     * Carries no code: success comes first, and each failed_ constant names the single input that
     * stopped the referral, read through name() or identity.
     */
    public enum ReferralSuccessError {

        success,
        failed_type,
        failed_city,
        failed_state,
        failed_country,
        failed_commission_group,
        failed_commission_dollars,
        failed_commission_percentage,
        failed_percentage_not_valid,
        failed_preapproved_not_valid,
        failed_message,
        failed_user_does_not_exist,
        failed_min_max_price,
        failed_year_built,
        failed_claim_fee,
        failed_client_name,
        failed_client_email,
        failed_client_phone;
    }

    /**
     * Values 0–3 follow declaration order, so getValue() equals ordinal() for every constant.
     */
    public enum CreateLeadsFragmentType {
        agent(0),
        property(1),
        oneToOne(2),
        InstantReferral(3);
        private  final int  value;
        CreateLeadsFragmentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only two constants and no code; name() is the identity.
     */
    public enum MyLeadsFragmentType {
        incoming, outgoing;
    }

    /**
     * Has no code; each constant names one action on a referral.
     */
    public enum ReferralActionType {
        Respond, Cancel, Accept, Decline, SelectResponse, DeleteResponse;
    }

    /**
     * These numbers differ from ReferralType: InstantReferral is 2 here but 4 there, so the two
     * enums cannot be swapped by number.
     */
    public enum CreationReferralType {
        Property(0), Agent(1),InstantReferral(2);

        public int getValue() {
            return value;
        }

        int value;

        CreationReferralType(int value) {
            this.value = value;
        }
    }

    /**
     * Values 0–2 in declaration order; there is no Gson annotation, so only getValue carries the
     * number.
     */
    public enum ReferralGetType {
        Open(0), Incoming(1), Outgoing(2);

        public int getValue() {
            return value;
        }

        int value;

        ReferralGetType(int value) {
            this.value = value;
        }
    }

    /**
     * Only two sort keys; Location is 0 and Date is 1.
     */
    public enum LeadSortBy {
        Location(0), Date(1);

        public int getValue() {
            return value;
        }

        int value;

        LeadSortBy(int value) {
            this.value = value;
        }

    }

    /**
     * Codes leave out 1 and are not in declaration order: BuyerNeed has ordinal 1 but value 3, and
     * InstantReferral has ordinal 3 but value 4. These two values match ReferralType's codes for
     * the same names.
     */
    public enum LeadType {
        All(0), BuyerNeed(3), Referrals(2),InstantReferral(4);

        public int getValue() {
            return value;
        }

        int value;

        LeadType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes 0–2 in declaration order, with Pending as 0.
     */
    public enum ReferralInviteStatus {
        @SerializedName("0") Pending(0),
        @SerializedName("1") Accepted(1),
        @SerializedName("2") Rejected(2);

        public int getValue() {
            return value;
        }

        int value;

        ReferralInviteStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Codes 0–4 in declaration order, so JSON "3" reads as BuyerNeed.
     */
    public enum ReferralType {
        @SerializedName("0") Undefined(0),
        @SerializedName("1") OneToOne(1),
        @SerializedName("2") Referral(2),
        @SerializedName("3") BuyerNeed(3),
        @SerializedName("4") InstantReferral(4);

        public int getValue() {
            return value;
        }

        int value;

        ReferralType(int value) {
            this.value = value;
        }

        /**
         * Labels mostly repeat the constant name with spaces, for example OneToOne gives "One To
         * One"; a null argument throws NullPointerException, and "" is returned only past the
         * switch.
         */
        public static String getDisplayName(ReferralType type) {
            switch (type) {
                case OneToOne:
                    return "One To One";
                case Referral:
                    return "Referral";
                case BuyerNeed:
                    return "Buyer Need";
                case Undefined:
                    return "Undefined";
                case InstantReferral:
                    return "Instant referral";
            }
            return "";
        }
    }

    /**
     * Has no code; success comes first and each failed_ constant names the field that failed to
     * save.
     */
    public enum ReferralSaveStatusSuccessError {
        success,
        failed_address,
        failed_city,
        failed_state,
        failed_country,
        failed_list_price,
        failed_sale_price,
        failed_agents_fee,;
    }
    /**
     * Has no code, and its Pending is a separate constant from ReferralStatus.Pending and
     * ReferralInviteStatus.Pending.
     */
    public enum  ReferralSectionType{
        Archived, Pending, Awarded;
    }

    /**
     * Only codes 0 and 1 exist; any other code has no constant.
     */
    public enum ReferralArchivedStatus {
        @SerializedName("0") Unarchived(0),
        @SerializedName("1") Archived(1);

        public int getValue() {
            return value;
        }

        int value;

        ReferralArchivedStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Twelve constants with codes 0–11 in declaration order, so getValue() equals ordinal() here.
     */
    public enum ReferralStatus {
        @SerializedName("0") Pending(0),
        @SerializedName("1") Awarded(1),
        @SerializedName("2") Closed(2),
        @SerializedName("3") Cancelled(3),
        @SerializedName("4") Rejected(4),
        @SerializedName("5") Paused(5),
        @SerializedName("6") Active(6),
        @SerializedName("7") AgreementSigned(7),
        @SerializedName("8") OfferAccepted(8),
        @SerializedName("9") SubjectsRemoved(9),
        @SerializedName("10") Paid(10),
        @SerializedName("11") Abandoned(11);

        public int getValue() {
            return value;
        }

        int value;

        ReferralStatus(int value) {
            this.value = value;
        }

        /**
         * Matches the exact text of each annotation: "10" returns Paid, while "12", " 1" or "01"
         * return null. A null argument throws NullPointerException, because a String switch calls
         * hashCode on its argument.
         */
        public static ReferralStatus getEnum(String enumNumber) {
            switch (enumNumber) {
                case "0":
                    return Pending;
                case "1":
                    return Awarded;
                case "2":
                    return Closed;
                case "3":
                    return Cancelled;
                case "4":
                    return Rejected;
                case "5":
                    return Paused;
                case "6":
                    return Active;
                case "7":
                    return AgreementSigned;
                case "8":
                    return OfferAccepted;
                case "9":
                    return SubjectsRemoved;
                case "10":
                    return Paid;
                case "11":
                    return Abandoned;
            }
            return null;  // return default
        }

        /**
         * Some labels differ from the names: Pending shows as "Posted", AgreementSigned as "Client
         * Agreement Signed" and SubjectsRemoved as "Contingencies Removed". A null argument throws
         * NullPointerException.
         */
        public static String getDisplayName(ReferralStatus referralStatus) {
            switch (referralStatus) {
                case Closed:
                    return "Closed";
                case Cancelled:
                    return "Cancelled";
                case Awarded:
                    return "Awarded";
                case Pending:
                    return "Posted";
                case Rejected:
                    return "Rejected";
                case Paused:
                    return "Paused";
                case Active:
                    return "Active";
                case AgreementSigned:
                    return "Client Agreement Signed";
                case OfferAccepted:
                    return "Offer Accepted";
                case SubjectsRemoved:
                    return "Contingencies Removed";
                case Paid:
                    return "Paid";
                case Abandoned:
                    return "Abandoned";
            }

            return "";
        }
    }

    /**
     * Codes 0–5 in declaration order, with Undefined at 0.
     */
    public enum ReferralActivityStatus {
        @SerializedName("0") Undefined(0),
        @SerializedName("1") Creating(1),
        @SerializedName("2") Accepting(2),
        @SerializedName("3") Rejecting(3),
        @SerializedName("4") Responding(4),
        @SerializedName("5") Awarding(5);

        public int getValue() {
            return value;
        }

        int value;

        ReferralActivityStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Each role string equals its constant's name exactly, including the camel case of
     * paymentsVisible and unapprovedProfessional, so getRoleValue() and name() return the same
     * text.
     */
    public enum UserRoles {
        adhocgroupcreation("adhocgroupcreation"),
        getaccountdetails("getaccountdetails"),
        likesave("likesave"),
        likesearch("likesearch"),
        listinguploadimagestream("listinguploadimagestream"),
        paymentsVisible("paymentsVisible"),
        professional("professional"),
        regular("regular"),
        openreferral("openreferral"),
        instantreferralauthor("instantreferralauthor"),
        instantreferralauthorverified("instantreferralauthorverified"),
        saveaccountdetails("saveaccountdetails"),
        unapprovedProfessional("unapprovedProfessional"),
        viewreblasts("viewreblasts"),
        remaxcommercial("remaxcommercial"),
        analyticsdashboard("analyticsdashboard"),
        profilebadge("profilebadge"),
        qaleadgen("qaleadgen"),
        referralalerts("referralalerts"),
        referralpro("referralpro"),
        premiumplus("premiumplus"),
        sharecrm("sharecrm");

        UserRoles(String s) {
            this.roleValue=s;
        }

        /**
         * Package-private and set only in the constructor in the code shown.
         */
        String roleValue;

        public String getRoleValue() {
            return roleValue;
        }
    }


    /**
     * Codes start at 1 and there is no 0 constant, so getValue() is ordinal() + 1.
     */
    public enum TrackPageViewType {

        @SerializedName("1")Profile(1), @SerializedName("2")ListingList(2),
        @SerializedName("3")Listing(3), @SerializedName("4")Reblast(4);
    int value;
        TrackPageViewType(int value) {
            this.value=value;
        }

        public int getValue() {
            return value;
        }



    }

    /**
     * Only two dialog kinds and no code.
     */
    public enum FeedDialogType {
        Like, View;
    }

    /**
     * Each string is matched exactly and case-sensitively by getLoginTypeFromValue. BAYEAST and
     * CCAR use "ssoBAYEAST" and "ssoCCAR" rather than their lower-cased names, and BRIDGE uses
     * "ebrd". EBRD shares "ebrd" but comes after BRIDGE, so the lookup returns BRIDGE for it.
     */
    public enum LoginType {
        Facebook("facebook"), Linkedin("linkedin"), REMAX("remax"), KW("kw"), SFAR("sfar"),PAAR("paar"),SDAR("sdar"), BRIDGE("ebrd"), RIAR("riar"),MIAMI("miami"),
        /**
         * EBRD is in none of the grouping checks below and has no case in
         * ServerOriginType.getServerOrigin, so it maps to Undefined there.
         */
        GEPAR("gepar"),BAYEAST("ssoBAYEAST"),CCAR("ssoCCAR"),BAREIS("bareis"), GENERAL("general"), EBRD("ebrd"),;

        /**
         * Final, so each constant's lookup string cannot change after the enum loads.
         */
        private final String type;

        LoginType(String type) {
            this.type = type;
        }

        public String getValue() {
            return type;
        }

        /**
         * Returns a String, "1" for Facebook and Linkedin and "0" for every other constant; this
         * is coarser than ServerOriginType.getServerOrigin, which gives 10 for the social pair and
         * 1–9 for MLS providers.
         */
        public String getServerOrigin() {
            if(this == Facebook || this == Linkedin)
                return "1";
            else
                return "0";
        }

        /**
         * Builds a new list on each call, so a caller may change it freely; it holds ten constants
         * in fixed order and leaves out BAYEAST, CCAR, EBRD, GENERAL, Facebook and Linkedin.
         */
        public static List<LoginType> getSupportedSsoList() {
            List<LoginType> formList = new ArrayList<LoginType>();
            formList.add(LoginType.REMAX);
            formList.add(LoginType.KW);
            formList.add(LoginType.SFAR);
            formList.add(LoginType.PAAR);
            formList.add(LoginType.SDAR);
            formList.add(LoginType.BRIDGE);
            formList.add(LoginType.RIAR);
            formList.add(LoginType.MIAMI);
            formList.add(LoginType.GEPAR);
            formList.add(LoginType.BAREIS);
            return formList;
        }

        /**
         * Lists the same ten providers in the same order as getSupportedSsoList, so index i
         * matches across both: index 5 is BRIDGE there and "ebrd" here. Any edit to one list has
         * to go into the other to keep them aligned.
         */
        public static List<String> getSupportedSsoValuesList() {
            List<String> formList = new ArrayList<String>();
            formList.add(LoginType.REMAX.getValue());
            formList.add(LoginType.KW.getValue());
            formList.add(LoginType.SFAR.getValue());
            formList.add(LoginType.PAAR.getValue());
            formList.add(LoginType.SDAR.getValue());
            formList.add(LoginType.BRIDGE.getValue());
            formList.add(LoginType.RIAR.getValue());
            formList.add(LoginType.MIAMI.getValue());
            formList.add(LoginType.GEPAR.getValue());
            formList.add(LoginType.BAREIS.getValue());
            return formList;
        }

        /**
         * Scans values() in declaration order and returns the first exact match, so "ssoCCAR"
         * gives CCAR. Text with no match gives null, and so does a null argument, because
         * equals(null) is false.
         */
        public static LoginType getLoginTypeFromValue(String value) {
            LoginType[] loginTypes =  LoginType.values();
            for (LoginType type : loginTypes) {
                if(type.getValue().equals(value)) {
                    return type;
                }
            }
            return null;
        }
        /**
         * True for eight providers: SFAR, SDAR, MIAMI, BRIDGE, RIAR, BAYEAST, CCAR and BAREIS. A
         * null argument returns false.
         */
        public static Boolean isLoginTypeMLS(LoginType loginType) {
            return (loginType == LoginType.SFAR || loginType == LoginType.SDAR || loginType == LoginType.MIAMI || loginType == LoginType.BRIDGE
                    || loginType == LoginType.RIAR || loginType == LoginType.BAYEAST || loginType == LoginType.CCAR || loginType == LoginType.BAREIS);
        }
        /**
         * The same set as isLoginTypeMLS without RIAR, so RIAR counts as MLS but has no premarket
         * type.
         */
        public static Boolean isPremarketTypeAvailable(LoginType loginType) {
            return (loginType == LoginType.SFAR || loginType == LoginType.SDAR || loginType == LoginType.MIAMI || loginType == LoginType.BRIDGE
                    || loginType == LoginType.BAREIS || loginType == LoginType.BAYEAST || loginType == LoginType.CCAR);
        }
        /**
         * True for the same ten providers as getSupportedSsoList; BAYEAST and CCAR are MLS but
         * return false here.
         */
        public static Boolean isLoginTypeSSO(LoginType loginType) {
            return (loginType == LoginType.KW || loginType == LoginType.SFAR || loginType == LoginType.PAAR || loginType == LoginType.SDAR || loginType == LoginType.GEPAR
                    || loginType == LoginType.MIAMI || loginType == LoginType.BRIDGE || loginType == LoginType.RIAR|| loginType == LoginType.REMAX|| loginType==LoginType.BAREIS);
        }

        /**
         * Covers the ten SSO providers plus BAYEAST, CCAR, Facebook and Linkedin, so among the
         * constants only GENERAL and EBRD return false.
         */
        public static Boolean isLoginTypeSSOOrSocial (LoginType loginType) {
            return (loginType == LoginType.KW || loginType == LoginType.SFAR || loginType == LoginType.PAAR ||
                    loginType == LoginType.SDAR || loginType == LoginType.GEPAR || loginType == LoginType.MIAMI ||
                    loginType == LoginType.BRIDGE || loginType == LoginType.RIAR || loginType == LoginType.BAYEAST
                    || loginType == LoginType.CCAR || loginType == LoginType.REMAX ||loginType==LoginType.BAREIS
                    || loginType == LoginType.Facebook || loginType == LoginType.Linkedin);
        }
    }

    /**
     * Codes 0–9 name the same groups as the first ten codes of ServerOriginType, so the two can be
     * converted by number.
     */
    public enum MLSGroupType {
        @SerializedName("0") Undefined(0),
        @SerializedName("1") SFAR(1),
        @SerializedName("2") SDAR(2),
        @SerializedName("3") Miami(3),
        @SerializedName("4") ABOR(4),
        @SerializedName("5") EBRD(5),
        @SerializedName("6") RIAR(6),
        @SerializedName("7") CCAR(7),
        @SerializedName("8") BayEast(8),
        @SerializedName("9") BAREIS(9);

        public int getValue() {
            return value;
        }

        int value;

        MLSGroupType(int value) {
            this.value = value;
        }
    }

    /**
     * Extends MLSGroupType's codes with Social at 10.
     */
    public enum ServerOriginType {
        @SerializedName("0") Undefined(0),
        @SerializedName("1") SFAR(1),
        @SerializedName("2") SDAR(2),
        @SerializedName("3") Miami(3),
        @SerializedName("4") ABOR(4),
        @SerializedName("5") EBRD(5),
        @SerializedName("6") RIAR(6),
        @SerializedName("7") CCAR(7),
        @SerializedName("8") BayEast(8),
        @SerializedName("9") BAREIS(9),
        @SerializedName("10") Social(10);

        public int getValue() {
            return value;
        }

        int value;

        ServerOriginType(int value) {
            this.value = value;
        }

        /**
         * BRIDGE maps to the constant EBRD, whose name differs. KW, REMAX, PAAR, GEPAR and EBRD
         * have no case and fall to the trailing Undefined, the same result GENERAL gets from its
         * own case. A null argument throws NullPointerException.
         */
        public static ServerOriginType getServerOrigin(LoginType loginType) {
            switch (loginType) {
                case GENERAL:
                    return ServerOriginType.Undefined;
                case SFAR:
                    return ServerOriginType.SFAR;
                case SDAR:
                    return ServerOriginType.SDAR;
                case MIAMI:
                    return ServerOriginType.Miami;
                case BRIDGE:
                    return ServerOriginType.EBRD;
                case RIAR:
                    return ServerOriginType.RIAR;
                case CCAR:
                    return ServerOriginType.CCAR;
                case BAYEAST:
                    return ServerOriginType.BayEast;
                case BAREIS:
                    return ServerOriginType.BAREIS;
                case Facebook:
                case Linkedin:
                    return ServerOriginType.Social;
            }
            return ServerOriginType.Undefined;
        }
    }

    /**
     * Has no code; rows ending in Evneno are separate constants from MarketStatus,
     * ExpirationDate-like and MlsId rows without the suffix.
     */
    public enum ListingCreationRow {
        MarketStatusEvneno, ExpirationDateEvneno, MlsIdEvneno,
        PropertyStatus, PropertyTransactionType, PropertyType,
        Price, Currency, PriceSuffix, CompensationAmount,
        CompensationUnit, CompensationType,
        Address, City, CustomCity, State, Postal,
        Neighborhood, NeighborhoodCustom,
        Community, Suite, County, Country,
        MarketStatus, MLSUrl, MLSId, MLSUrlId,
        YearBuilt, ProjectedActiveDate, HideAddress,
        Bedrooms, Bathrooms, Size, SizeCustom, Unit,
        Video,
        Description, ClickableDescription,
        ListingPushTitle, ListingShouldPush, ListingPushDescription,
        ListingPushStreetNumber, ListingPushDirection,
        ListingCustomCounty, ListingAPN,ListingPushStreetName,ListingPushSuffix
    }

    /**
     * Has no code; each constant names one group of creation rows.
     */
    public enum ListingCreationSection {
        PropertyType,
        Price,
        Compensation,
        Location,
        Details,
        UnitSize,
        Video,
        ListingDescription,
        ListingStatus,
        ListingPush
    }

    /**
     * Has no code; only name() identifies the upload kind.
     */
    public enum ImageUploadType {
        ReblastPhoto, ProfilePhoto, MyListingPhoto, IMPhoto;
    }

    /**
     * PreMarket is declared first with code "1" and OnMarket second with code "0", so each ordinal
     * is the opposite of its code; MarketStatuses declares the same codes in the other order.
     */
    public enum MarketStatus {
        @SerializedName("1") PreMarket, @SerializedName("0") OnMarket;

        /**
         * Returns null past the switch instead of an empty string, unlike the getTitle helpers; a
         * null argument throws NullPointerException.
         */
        public static String getName(MarketStatus value) {
            switch (value) {
                case OnMarket:
                    return "On-Market";
                case PreMarket:
                    return "Pre-Market/Coming Soon";
            }
            return null;
        }

        /**
         * Accepts only "0" and "1"; any other text gives null, and a null argument throws
         * NullPointerException.
         */
        public static MarketStatus getEnum(String enumNumber) {
            switch (enumNumber) {
                case "0":
                    return OnMarket;
                case "1":
                    return PreMarket;
            }
            return null;  // return default
        }

        /**
         * The inverse of getEnum: getEnum(getValue(PreMarket)) returns PreMarket, and the same
         * holds for OnMarket.
         */
        public static String getValue(MarketStatus value) {
            switch (value) {
                case OnMarket:
                    return "0";
                case PreMarket:
                    return "1";
            }
            return null;
        }
    }
    /**
     * Percentage is code 0 and the currencies take codes 1–42 in declaration order, so the code
     * equals ordinal() for all 43 constants. No field stores it, so the annotation is the only
     * place it lives.
     */
    public enum CompensationUnit {
        @SerializedName("0") Percentage,
        @SerializedName("1") USD,
        @SerializedName("2") CAD,
        @SerializedName("3") EUR,
        @SerializedName("4") AED,
        @SerializedName("5") ARS,
        @SerializedName("6") AUD,
        @SerializedName("7") AZN,
        @SerializedName("8") BAM,
        @SerializedName("9") BRL,
        @SerializedName("10") BWP,
        @SerializedName("11") CHF,
        @SerializedName("12") CLP,
        @SerializedName("13") CNY,
        @SerializedName("14") COP,
        @SerializedName("15") CVE,
        @SerializedName("16") CZK,
        @SerializedName("17") DKK,
        @SerializedName("18") EGP,
        @SerializedName("19") GBP,
        @SerializedName("20") HRK,
        @SerializedName("21") ILS,
        @SerializedName("22") INR,
        @SerializedName("23") ISK,
        @SerializedName("24") JPY,
        @SerializedName("25") KRW,
        @SerializedName("26") KWD,
        @SerializedName("27") LBP,
        @SerializedName("28") MAD,
        @SerializedName("29") MUR,
        @SerializedName("30") MXN,
        @SerializedName("31") MZN,
        @SerializedName("32") NAD,
        @SerializedName("33") PEN,
        @SerializedName("34") PHP,
        @SerializedName("35") PLN,
        @SerializedName("36") RUB,
        @SerializedName("37") SCR,
        @SerializedName("38") SEK,
        @SerializedName("39") THB,
        @SerializedName("40") UGX,
        @SerializedName("41") ZAR,
        @SerializedName("42") ZWD;
    }

    /**
     * Codes 0–3 in declaration order; this is a separate enum from ListingStatuses and
     * MLSListingStatuses.
     */
    public enum DisplayListingStatus {
        @SerializedName("0") Active, @SerializedName("1") Sold, @SerializedName("2") Leased, @SerializedName("3") Premarket;
    }

    /**
     * The codes are "14" and "15" rather than small numbers, and they are kept both in the
     * annotation and in the final value field.
     */
    public enum ListingStatuses {
        @SerializedName("14") Active("14"), @SerializedName("15") Sold("15");
        private final String value;

        public String getValue() {
            return value;
        }

        ListingStatuses(String value) {
            this.value = value;
        }

        /**
         * Only "14" and "15" match; other text gives null, and a null argument throws
         * NullPointerException.
         */
        public static ListingStatuses getEnum(String enumNumber) {
            switch (enumNumber) {
                case "14":
                    return ListingStatuses.Active;
                case "15":
                    return ListingStatuses.Sold;
            }
            return null;  // return default
        }
    }

    /**
     * TransactionType below uses the same codes, "0" for Sale and "1" for Lease, but stores no
     * value.
     */
    public enum ListingTransactionType {
        @SerializedName("0") Sale("0"), @SerializedName("1") Lease("1");
        public String getValue() {
            return value;
        }

        public String value;
        ListingTransactionType(String value) {
            this.value = value;
        }

        /**
         * The case order differs from the declaration order, which does not change the result;
         * text other than "0" or "1" gives null.
         */
        public static ListingTransactionType getEnum(String enumNumber) {
            switch (enumNumber) {
                case "1":
                    return Lease;
                case "0":
                    return Sale;
            }
            return null;  // return default
        }
    }
    /*For MLS*/
    public enum MLSListingStatuses {
        /**
         * Codes 0–2 here differ from ListingStatuses, where Active is "14" and Sold is "15".
         */
        @SerializedName("0") Active("0"), @SerializedName("1") Sold("1"), @SerializedName("2") Withdrawn("2");
        public String getValue() {
            return value;
        }

        String value;

        MLSListingStatuses(String value) {
            this.value = value;
        }
    }
    /**
     * Codes 0–2 in declaration order; the constant names are lower case, so name() yields "sqft",
     * "sqm" or "acres".
     */
    public enum InteriorSizeUnit {
        @SerializedName("0") sqft(0),
        @SerializedName("1") sqm(1),
        @SerializedName("2") acres(2);

        private final int value;

        public int getValue() {
            return value;
        }

        InteriorSizeUnit(int value) {
            this.value = value;
        }
        /**
         * Scans the constants for a matching int and returns name(), so getNameFromValue(1) gives
         * "sqm". An unmatched number such as 3 gives "".
         */
        public static String getNameFromValue(int value) {
            for (InteriorSizeUnit f : values()) {
                if (f.getValue() == value) {
                    return f.name();
                }
            }
            return "";
        }
        /**
         * The String counterpart to getNameFromValue, returning the constant itself: "2" gives
         * acres, while other text gives null. A null argument throws NullPointerException.
         */
        public static InteriorSizeUnit getEnum(String value) {
            switch (value) {
                case "0":
                    return InteriorSizeUnit.sqft;
                case "1":
                    return InteriorSizeUnit.sqm;
                case "2":
                    return InteriorSizeUnit.acres;
            }
            return null;  // return default
        }
    }
    /**
     * Has the same codes as MarketStatus but in declaration order, so ordinal() equals the code
     * here.
     */
    public enum MarketStatuses {
        @SerializedName("0") OnMarket, @SerializedName("1") PreMarket;
    }
    /**
     * Has no helpers or value field; only the annotation holds the code.
     */
    public enum TransactionType {
        @SerializedName("0") Sale, @SerializedName("1") Lease;
    }
    /**
     * Has no code; success comes first and each failed_ constant names a listing field that
     * failed.
     */
    public enum ListingsSuccessFailedError {
        success,
        failed_price,
        failed_address,
        failed_city,
        failed_state,
        failed_country;
    }

    /**
     * Has no code, unlike ReblastFeedType, whose Connections, Firm and Group carry codes 2–4.
     */
    public enum NewsFeedType {
        GlobalActivity, Connections, Firm, Group;
    }


    /**
     * Codes 0–2 in declaration order, with Undefined at 0.
     */
    public enum ImageSource {
        @SerializedName("0") Undefined, @SerializedName("1") Camera, @SerializedName("2") Gallery;
    }
    /**
     * sizeNumber is a boxed Integer equal to the annotation code, so Medium.getSizeNumber()
     * returns 2.
     */
    public enum ImageSize {
        @SerializedName("0") Undefined(0), @SerializedName("1") Small(1), @SerializedName("2") Medium(2), @SerializedName("3") Large(3);
        private Integer sizeNumber;

        ImageSize(Integer sizeNumber) {
            this.sizeNumber = sizeNumber;
        }
        public Integer getSizeNumber() {
            return sizeNumber;
        }
    }

    /**
     * Codes run 0–8 in order, then jump to 100 for ProfilePicture, whose ordinal is 9, so
     * ordinal() cannot stand in for the code.
     */
    public enum AssociatedContentType {
        @SerializedName("0") Unknown,
        @SerializedName("1") Listing,
        @SerializedName("2") Answer,
        @SerializedName("3") Reblast,
        @SerializedName("4") Image,
        @SerializedName("5") Pdf,
        @SerializedName("6") Referral,
        @SerializedName("7") PreMarkerListing,
        @SerializedName("8") ReferralCreation,
        @SerializedName("100") ProfilePicture;
    }

    /**
     * Codes 0–5 in declaration order; no value field, so the annotation is the only code.
     */
    public enum PusherWebFormType {
        @SerializedName("0") Unknown,
        @SerializedName("1") Subscription,
        @SerializedName("2") InstantReferralSuccess,
        @SerializedName("3") InstantReferralCancel,
        @SerializedName("4") MobileSettings,
        @SerializedName("5") SignOut;
    }

    /**
     * Codes 0–3 in declaration order, with Original at 0.
     */
    public enum ReblastType {
        @SerializedName("0") Original,
        @SerializedName("1") Firm,
        @SerializedName("2") Group,
        @SerializedName("3") ReferralGroup;
    }

    /**
     * Codes 0–6 in declaration order; Undefined is 0.
     */
    public enum ReblastFeedType {
        @SerializedName("0") Undefined,
        @SerializedName("1") Global,
        @SerializedName("2") Connections,
        @SerializedName("3") Firm,
        @SerializedName("4") Group,
        @SerializedName("5") MLS,
        @SerializedName("6") Referrals;
    }

    /**
     * Codes 0–4; the first constant is spelled UnKnown, and that spelling is its name().
     */
    public enum ContentType {
        @SerializedName("0") UnKnown,
        @SerializedName("1") Listings,
        @SerializedName("2") Reblasts,
        @SerializedName("3") Referrals,
        @SerializedName("4") Agents;
    }

    /**
     * Has no code; each constant names the screen that opened the web view.
     */
    public enum CallWebViewFromType {
        Login, SignUp, Home, InstantReferral, Leads
    }

    /**
     * Has no code; only name() identifies the source.
     */
    public enum NotificationSource {
        Undefined, PushNotification, UniversalLink, NotificationCentre
    }

    /**
     * Has no code, so name() and ordinal() are the only identity.
     */
    public enum NotificationType {
        Undefined,
        Reblast,
        PreMarketReblast,
        Group,
        Referral,
        ReferralGroup,
        ViewMoreReferral,
        ViewMoreReferralGroup,
        ViewMoreListings,
        ViewMoreReblasts,
        Error,
        ShareFile,
        Inbox,
        Listings,
        Connections,
        LocalFeed,
        MixpanelLinkNotification;
    }
    
    /**
     * getMessage returns lower-case text with spaces, for example "push notification", which
     * differs from name().
     */
    public enum PrecursorType {
        Undefined("undefined"), PushNotification("push notification"), EmailNotification("email notification");
        private String message;
        PrecursorType(String message) {
            this.message = message;
        }
        public String getMessage() {
            return message;
        }
    }

    /**
     * Codes 0–3 in declaration order, with Firm at 0.
     */
    public enum FirmGroupType {
        @SerializedName("0") Firm,
        @SerializedName("1") Group,
        @SerializedName("2") ReferralGroup,
        @SerializedName("3") ShareFileGroup;
    }

    /**
     * Codes 0–4 in declaration order.
     */
    public enum GroupSubtype {
        @SerializedName("0") SystemCreated,
        @SerializedName("1") UserCreated,
        @SerializedName("2") SystemCreatedWithNotifications,
        @SerializedName("3") Course,
        @SerializedName("4") Configurable;
    }
    /**
     * Codes 0–2 in declaration order, with Owner at 0.
     */
    public enum GroupUserType {
        @SerializedName("0") Owner,
        @SerializedName("1") User,
        @SerializedName("2") GuestUser;
    }
    /**
     * Codes 0–2 in declaration order.
     */
    public enum PrivacyType {
        @SerializedName("0") Public,
        @SerializedName("1") Private,
        @SerializedName("2") PrivateBroadcast;
    }

    /**
     * Codes 0–7 in declaration order, with Unknown at 0.
     */
    public enum SocialSignInStatus {
        @SerializedName("0") Unknown,
        @SerializedName("1") UserDeleted,
        @SerializedName("2") UserLocked,
        @SerializedName("3") UserHasEvnenoAccount,
        @SerializedName("4") UserHasInvalidSocialDetails,
        @SerializedName("5") UserCreated,
        @SerializedName("6") UserSignedIn,
        @SerializedName("7") UserSignedInMLS;
    }

    /**
     * Codes 0–4 in declaration order, with Unknown at 0.
     */
    public enum ClientType {
        @SerializedName("0") Unknown,
        @SerializedName("1") Administrator,
        @SerializedName("2") Staff,
        @SerializedName("3") Professional,
        @SerializedName("4") Regular;
    }

    /**
     * Has no Gson annotation, so only getValue gives the numbers 0–2.
     */
    public enum ErrorMessageKeys {
        Unknown(0),
        NoNetwork(1),
        Unauthorized(2);
        private int value;
        ErrorMessageKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Constant names are lower case except brokerOS, and name() returns them exactly as written.
     */
    public enum AppConfig {
        evneno,
        sfar,
        remax,
        bridge,
        brokerOS
    }
}
