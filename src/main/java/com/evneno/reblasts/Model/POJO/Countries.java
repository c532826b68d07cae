/*
 * Keeps a fixed in-memory table of countries and answers lookups against it. Each entry is built
 * from a name, a numeric ID, a currency string, an optional currency UUID and two short letter
 * codes, and the table is filled once when the class is initialized. Every lookup walks the same
 * shared list from the start and returns the first hit, so list order decides the result whenever
 * a value repeats. The methods convert between the forms a caller may hold: a position in the list
 * or in the names list, a stored numeric ID, or a typed name. Each method signals a miss in its
 * own way: -1, 0, an empty string, null, or index 0.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Model.Country;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Only static members, so all callers share one table and the two ID constants. There is no
 * instance state, and there is no setup to call before the lookups.
 */
public class Countries {

    /**
     * ID passed to the Canada entry and compared in isCountryUsaOrCanada. It is not final, but the
     * entry received a copy of the int when it was built, so reassigning this later would change
     * only the check, not the stored entry.
     */
    private static int COUNTRY_ID_CANADA = 38;
    /**
     * ID passed to the USA entry and compared in isCountryUsaOrCanada. It is public and not final,
     * so any caller can reassign it. The entry already built keeps the value it was given, and
     * only the comparison in isCountryUsaOrCanada would follow the new value.
     */
    public static int COUNTRY_ID_USA = 224;

    /**
     * final fixes only the reference. The ArrayList itself stays mutable, and getCountries hands
     * out this same object.
     */
    public static final ArrayList<Country> countries;

    static {
        // The static block runs once, during class initialization, which the JVM performs under a
        // lock. Every thread therefore sees the list fully filled before any static method can
        // run.
        countries = new ArrayList<>();
        // USA and Canada are added first, so they hold index 0 and index 1. getIndexByCountryId
        // and getCountryNameByIndex depend on this order. getIndexByCountryId also returns 0 on a
        // miss, which is the same value as the USA entry's position.
        countries.add(new Country("United States of America", COUNTRY_ID_USA, "USD", UUID.fromString("1994dd50-57c4-11e3-9c0d-bd986188709b"), "US", "USA"));
        // UUID.fromString throws IllegalArgumentException on a malformed string. Inside a static
        // initializer that surfaces as ExceptionInInitializerError, and any later use of the class
        // then fails with NoClassDefFoundError. Any new entry's UUID text must therefore parse.
        countries.add(new Country("Canada", COUNTRY_ID_CANADA, "CAD", UUID.fromString("1c32d81e-57c4-11e3-8b35-c7986188709b"), "CA", "CAN"));
        // The remaining entries follow in name order. IDs are explicit values, not positions, so
        // an entry's index and its ID are unrelated. For example, this entry has ID 2 but sits at
        // index 2 only because two entries precede it.
        countries.add(new Country("Afghanistan", 2, "AFN", UUID.fromString("35074CC8-62D7-43DA-A2E8-9FD1A870B1BB"), "AF", "AFG"));
        countries.add(new Country("Albania", 5, "ALL", UUID.fromString("AF3867B1-C808-447E-9874-C0E55C08EE98"), "AL", "ALB"));
        countries.add(new Country("Algeria", 61, "DZD", UUID.fromString("B18CD23C-AE01-443C-9994-94F685460D0A"), "DZ", "DZA"));
        // Entries like this one pass an empty currency string and a null UUID. No UUID is parsed,
        // so nothing here can throw. The currency lookups return whatever the Country getters
        // yield for such an entry.
        countries.add(new Country("American Samoa", 11, "", null, "AS", "ASM"));
        // UUID.fromString parses hex case-insensitively. This uppercase string and the lowercase
        // form used for the Austria entry therefore produce equal UUID values, and equals treats
        // them as the same.
        countries.add(new Country("Andorra", 6, "EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"), "AD", "ADN"));
        countries.add(new Country("Angola", 3, "AOA", UUID.fromString("041D0DBC-84F0-48CB-8B66-DDC7A9CC4B70"), "AO", "AGO"));
        countries.add(new Country("Anguilla", 4, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "AI", "AIA"));
        countries.add(new Country("Antarctica", 12, "", null, "AQ", "ATA"));
        countries.add(new Country("Antigua and Barbuda", 14, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "AG", "ATG"));
        countries.add(new Country("Argentina", 9, "ARS", UUID.fromString("23BE598C-57C4-11E3-AB55-D1986188709B"), "AR", "ARG"));
        countries.add(new Country("Armenia", 10, "AMD", UUID.fromString("4FBC4820-360C-44AA-9932-6ADB9A741355"), "AM", "ARM"));
        countries.add(new Country("Aruba", 1, "AWG", UUID.fromString("5184F064-5036-4A26-A258-A1C0F21E9C76"), "AW", "ABW"));
        countries.add(new Country("Australia", 15, "AUD", UUID.fromString("271c7dd4-57c4-11e3-a267-d2986188709b"), "AU", "AUS"));
        countries.add(new Country("Austria", 16, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "AT", "AUT"));
        countries.add(new Country("Azerbaijan", 17, "AZN", UUID.fromString("28CF282A-57C4-11E3-9BDA-D3986188709B"), "AZ", "AZE"));
        countries.add(new Country("Bahamas", 25, "BSD", UUID.fromString("D17C76E6-4270-41F6-8A9E-4B59CE73E57F"), "BS", "BHS"));
        countries.add(new Country("Bahrain", 24, "BHD", UUID.fromString("AAA4B5E2-FB6A-4149-8EFB-9E270A1B06A4"), "BH", "BHR"));
        countries.add(new Country("Bangladesh", 22, "BDT", UUID.fromString("D1024A9D-DEBC-4AFE-82F0-4893B3235375"), "BD", "BGD"));
        countries.add(new Country("Barbados", 32, "BBD", UUID.fromString("963D229F-4B31-4D46-A371-B14D3B26264C"), "BB", "BRB"));
        countries.add(new Country("Belarus", 27, "BYN", UUID.fromString("DC987AAD-F165-41C5-8365-D5A6A0F63218"), "BY", "BLR"));
        countries.add(new Country("Belgium", 19, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "BE", "BEL"));
        countries.add(new Country("Belize", 28, "BZD", UUID.fromString("5BBED400-B548-48F9-9DC0-8AA4075DED9E"), "BZ", "BLZ"));
        countries.add(new Country("Benin", 20, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "BJ", "BEN"));
        countries.add(new Country("Bermuda", 29, "BMD", UUID.fromString("7E08E2B6-EB42-478A-9DC3-FE2DE8042977"), "BM", "BMU"));
        countries.add(new Country("Bhutan", 34, "INR", UUID.fromString("45575F9E-57C4-11E3-99F3-0A996188709B"), "BT", "BTN"));
        countries.add(new Country("Bolivia", 30, "BOB", UUID.fromString("09A78170-9552-46A1-B0CB-3BA349E0E9BC"), "BO", "BOL"));
        countries.add(new Country("Bosnia and Herzegowina", 26, "BAM", UUID.fromString("2B0418B2-57C4-11E3-8746-D4986188709B"), "BA", "BIH"));
        countries.add(new Country("Botswana", 36, "BWP", UUID.fromString("2EC8702E-57C4-11E3-8DC1-D6986188709B"), "BW", "BWA"));
        countries.add(new Country("Bouvet Island", 35, "", null, "BV", "BVT"));
        countries.add(new Country("Brazil", 31, "BRL", UUID.fromString("2d310af0-57c4-11e3-a123-d5986188709b"), "BR", "BRA"));
        // Many entries reuse a currency string and its UUID, such as this one, which repeats the
        // USA entry's pair. Any search by currency returns the earliest entry in list order that
        // carries it.
        countries.add(new Country("British Indian Ocean Territory", 101, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "IO", "IOT"));
        countries.add(new Country("Brunei Darussalam", 33, "BND", UUID.fromString("CE85462C-4A0C-492A-9613-CD7BC4FF833F"), "BN", "BRN"));
        countries.add(new Country("Bulgaria", 23, "BGN", UUID.fromString("BAAC2BD9-0E06-43D0-BDA9-624B7330ABD8"), "BG", "BGR"));
        countries.add(new Country("Burkina Faso", 21, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "BF", "BFA"));
        countries.add(new Country("Burundi", 18, "BIF", UUID.fromString("355F738A-5AFB-42EF-8299-6D330051C797"), "BI", "BDI"));
        countries.add(new Country("Cambodia", 114, "KHR", UUID.fromString("2904A9AB-8DD4-4526-AA7C-AAFBBC00395E"), "KH", "KHM"));
        countries.add(new Country("Cameroon", 44, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "CM", "CMR"));
        countries.add(new Country("Cape Verde", 49, "CVE", UUID.fromString("38ACF1A0-57C4-11E3-A1A2-00996188709B"), "CV", "CPV"));
        countries.add(new Country("Cayman Islands", 53, "KYD", UUID.fromString("58D1E36D-E717-4EAC-9D83-A5C6A76789A6"), "KY", "CYM"));
        countries.add(new Country("Central African Republic", 37, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "CF", "CAF"));
        countries.add(new Country("Chad", 205, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "TD", "TDC"));
        countries.add(new Country("Chile", 41, "CLP", UUID.fromString("32262BBC-57C4-11E3-8F9C-DB986188709B"), "CL", "CHL"));
        countries.add(new Country("China", 42, "CNY", UUID.fromString("34a8054a-57c4-11e3-97ef-dc986188709b"), "CN", "CHN"));
        countries.add(new Country("Christmas Island", 52, "AUD", UUID.fromString("271C7DD4-57C4-11E3-A267-D2986188709B"), "CX", "CXR"));
        countries.add(new Country("Cocoa (Keeling) Islands 1", 39, "AUD", UUID.fromString("271C7DD4-57C4-11E3-A267-D2986188709B"), "CC", "CCK"));
        countries.add(new Country("Colombia", 47, "COP", UUID.fromString("364b68e2-57c4-11e3-ba6c-dd986188709b"), "CO", "COL"));
        countries.add(new Country("Comoros", 48, "KMF", UUID.fromString("FA21DCB9-6E3E-4C12-BB27-4030EC457325"), "KM", "COM"));
        countries.add(new Country("Congo", 45, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "CG", "COG"));
        countries.add(new Country("Cook Islands", 46, "NZD", UUID.fromString("5B8BB396-57C4-11E3-8FD7-19996188709B"), "CK", "COK"));
        countries.add(new Country("Costa Rica", 50, "CRC", UUID.fromString("9CCE41FF-778B-4856-A51B-B4C877D6E1D1"), "CR", "CRI"));
        countries.add(new Country("Cote Divoire", 43, "", null, "CI", "CIV"));
        countries.add(new Country("Croatia (local name: Hrvatska)", 96, "HRK", UUID.fromString("421B9444-57C4-11E3-BCF5-05996188709B"), "HR", "HRV"));
        countries.add(new Country("Cuba", 51, "CUP", UUID.fromString("00EA1CFA-71A2-4AC6-BD46-B130EE10EDD2"), "CU", "CUB"));
        countries.add(new Country("Cyprus", 54, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "CY", "CYP"));
        countries.add(new Country("Czech Republic", 55, "CZK", UUID.fromString("3A880370-57C4-11E3-9197-01996188709B"), "CZ", "CZE"));
        countries.add(new Country("Denmark", 59, "DKK", UUID.fromString("3C3CC476-57C4-11E3-9560-02996188709B"), "DK", "DNK"));
        countries.add(new Country("Djibouti", 57, "DJF", UUID.fromString("542467E0-D048-4787-82D7-C201977950E5"), "DJ", "DJI"));
        countries.add(new Country("Dominica", 58, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "DM", "DMA"));
        countries.add(new Country("Dominican Republic", 60, "DOP", UUID.fromString("B5CB9D89-A2AF-4A28-A1AA-757AED93587A"), "DO", "DOM"));
        // Some entries pass empty strings for both letter codes. Nothing in this class reads those
        // codes, so the empty strings do not affect the lookups here.
        countries.add(new Country("East Timor", 211, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "", ""));
        countries.add(new Country("Ecuador", 62, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "EC", "ECU"));
        countries.add(new Country("Egypt", 63, "EGP", UUID.fromString("3DEF937A-57C4-11E3-819B-03996188709B"), "EG", "EGY"));
        countries.add(new Country("El Salvador", 192, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "SV", "SLV"));
        countries.add(new Country("Equatorial Guinea", 85, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "GQ", "GNQ"));
        countries.add(new Country("Eritrea", 64, "ERN", UUID.fromString("71CEEEFA-64EA-47F9-8001-DE6465D87945"), "ER", "ERI"));
        countries.add(new Country("Estonia", 67, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "EE", "EST"));
        countries.add(new Country("Ethiopia", 68, "ETP", UUID.fromString("4273B4B1-B64E-4FFC-A410-F9AFF5692FCB"), "ET", "ETH"));
        countries.add(new Country("Falkland Islands (Malvinas)", 71, "FKP", UUID.fromString("EFECB1E6-51B6-4C7C-B5E4-DC0A08DBB1E1"), "FK", "FLK"));
        countries.add(new Country("Faroe Islands", 73, "DKK", UUID.fromString("3C3CC476-57C4-11E3-9560-02996188709B"), "FO", "FRO"));
        countries.add(new Country("Fiji", 70, "FJD", UUID.fromString("174F03D7-9266-48C3-B67F-63D03BFE4198"), "FJ", "FJI"));
        countries.add(new Country("Finland", 69, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "FI", "FIN"));
        countries.add(new Country("France", 72, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "FR", "FRA"));
        countries.add(new Country("France,  Metropolitan", 75, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "FR", "FRA"));
        countries.add(new Country("French Guiana", 90, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "GF", "GUF"));
        countries.add(new Country("French Polynesia", 177, "XPF", UUID.fromString("1C5FB0E3-C917-4E07-8684-8847BB73D789"), "PF", "PYF"));
        countries.add(new Country("French Southern Territories", 13, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "TF", "ATF"));
        countries.add(new Country("Gabon", 76, "XAF", UUID.fromString("EEB2055A-904B-4B6A-9C1E-7D0F4B7C2E40"), "GA", "GAB"));
        countries.add(new Country("Gambia", 83, "GMD", UUID.fromString("E901DF43-6FA4-4FAC-96B1-4DF9CBE575EA"), "GM", "GMB"));
        countries.add(new Country("Georgia", 78, "GEL", UUID.fromString("644E6A8C-4CCA-46DF-AFAC-55DF06C9CA58"), "GE", "GEO"));
        countries.add(new Country("Germany", 56, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "DE", "DEU"));
        countries.add(new Country("Ghana", 79, "GHS", UUID.fromString("6ABCF735-CCDE-4DC4-A699-4E8E8C66677D"), "GH", "GHA"));
        countries.add(new Country("Gibraltar", 80, "GIP", UUID.fromString("E70740D8-14E8-48C7-BCD7-DF977D00FA5B"), "GI", "GIB"));
        countries.add(new Country("Greece", 86, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "GR", "GRC"));
        countries.add(new Country("Greenland", 88, "", null, "GL", "GRL"));
        countries.add(new Country("Grenada", 87, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "GR", "GRD"));
        countries.add(new Country("Guadeloupe", 82, "", null, "GP", "GLP"));
        countries.add(new Country("Guam", 91, "", null, "GU", "GUM"));
        countries.add(new Country("Guatemala", 89, "GTQ", UUID.fromString("CC0A48C4-A970-446C-9487-F82AF322C59C"), "GT", "GTM"));
        countries.add(new Country("Guinea", 81, "GNF", UUID.fromString("E113A328-EE02-4C5C-B319-F615E305C9A0"), "GN", "GIN"));
        countries.add(new Country("Guinea-Bissau", 84, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "GW", "GNB"));
        countries.add(new Country("Guyana", 92, "GYD", UUID.fromString("EBAE43D8-69E6-43BE-9F18-925EDCE606FC"), "GY", "GUY"));
        countries.add(new Country("Haiti", 97, "HTG", UUID.fromString("A4648BEF-E77D-4FA9-9EE4-A1C491006056"), "HT", "HTI"));
        countries.add(new Country("Heard and Mc Donald Islands", 94, "", null, "HM", "HMD"));
        countries.add(new Country("Honduras", 95, "HNL", UUID.fromString("B23ED0A7-4B76-4824-A742-A1CE43C501AF"), "HN", "HND"));
        countries.add(new Country("Hong Kong", 93, "HKD", UUID.fromString("762E8BE6-E78D-49DB-97A8-2009F015244E"), "HK", "HKG"));
        countries.add(new Country("Hungary", 98, "HUF", UUID.fromString("6CCB6A2A-00C9-49DF-8401-C3A9132C901D"), "HU", "HUN"));
        countries.add(new Country("Iceland", 105, "ISK", UUID.fromString("476C1018-57C4-11E3-A9FC-0B996188709B"), "IS", "ISL"));
        countries.add(new Country("India", 100, "INR", UUID.fromString("45575f9e-57c4-11e3-99f3-0a996188709b"), "IN", "IND"));
        countries.add(new Country("Indonesia", 99, "IDR", UUID.fromString("71E79873-EC42-4DBA-AEA3-72B61B0E6A2B"), "ID", "IDN"));
        countries.add(new Country("Iran (Islamic Republic of)", 103, "IRR", UUID.fromString("969FA1BF-FDFD-4565-8C94-E4EB3DF01F5B"), "IR", "IRN"));
        countries.add(new Country("Iraq", 104, "IQD", UUID.fromString("418F7B30-C556-4154-B79E-F1382CF2E14D"), "IQ", "IRQ"));
        countries.add(new Country("Ireland", 102, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "IE", "IRL"));
        countries.add(new Country("Israel", 106, "ILS", UUID.fromString("439C37CE-57C4-11E3-998C-09996188709B"), "IL", "ISR"));
        countries.add(new Country("Italy", 107, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "IT", "ITA"));
        countries.add(new Country("Jamaica", 108, "JMD", UUID.fromString("79270C9A-9904-4398-BDA9-2EAEE86B26D2"), "JM", "JAM"));
        countries.add(new Country("Japan", 110, "JPY", UUID.fromString("49376fc8-57c4-11e3-a5c7-0c996188709b"), "JP", "JPN"));
        countries.add(new Country("Jordan", 109, "JOD", UUID.fromString("C339B194-9A00-4C67-B8D2-C3EDCEFF2A66"), "JO", "JOR"));
        countries.add(new Country("Kazakhstan", 111, "KZT", UUID.fromString("43960838-22F6-4C51-A830-84C315A75610"), "KZ", "KAZ"));
        countries.add(new Country("Kenya", 112, "KES", UUID.fromString("5E74555D-2BD8-4138-8CA6-C6299F497C68"), "KE", "KEN"));
        countries.add(new Country("Kiribati", 115, "AUD", UUID.fromString("271C7DD4-57C4-11E3-A267-D2986188709B"), "KI", "KIR"));
        countries.add(new Country("Korea,  Republic of", 117, "KRW", UUID.fromString("4abe4204-57c4-11e3-aea9-0d996188709b"), "KR", "KOR"));
        countries.add(new Country("Korea, Democratic Peoples Republic of", 174, "KPW", UUID.fromString("E878B8A0-07D2-4329-80BE-7F7FB3E072D6"), "", ""));
        countries.add(new Country("Kuwait", 118, "KWD", UUID.fromString("4C5C4192-57C4-11E3-AA29-0E996188709B"), "KW", "KWT"));
        countries.add(new Country("Kyrgyzstan", 113, "KGS", UUID.fromString("F16D5306-F0B4-4B55-878F-9E84D943C28E"), "KG", "KGZ"));
        countries.add(new Country("Lao Peoples Democratic Republic", 119, "LAK", UUID.fromString("D950CFC0-1EB2-4C0B-895B-EFFE6B418651"), "LA", "LAO"));
        countries.add(new Country("Latvia", 129, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "LV", "LVA"));
        countries.add(new Country("Lebanon", 120, "LBP", UUID.fromString("4E026698-57C4-11E3-813A-0F996188709B"), "LB", "LBN"));
        countries.add(new Country("Lesotho", 126, "LSL", UUID.fromString("1A581A68-596F-4C74-922A-F774A79868FD"), "LS", "LSO"));
        countries.add(new Country("Liberia", 121, "LRD", UUID.fromString("5854ADD6-65EE-4C21-9651-9660E1CC7A22"), "LR", "LBR"));
        countries.add(new Country("Libyan Arab Jamahiriya", 122, "LYD", UUID.fromString("08F3F661-6F6E-4064-8166-8D6AB5A51389"), "LY", "LBY"));
        countries.add(new Country("Liechtenstein", 124, "CHF", UUID.fromString("30774FBC-57C4-11E3-A88C-D7986188709B"), "LI", "LIE"));
        countries.add(new Country("Lithuania", 127, "EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"), "LT", "LTU"));
        countries.add(new Country("Luxembourg", 128, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "LU", "LUX"));
        countries.add(new Country("Macau", 130, "MOP", UUID.fromString("C01B8CE3-5F1C-4EB3-8A72-AFEA404C4D7D"), "MO", "MAC"));
        countries.add(new Country("Macedonia", 138, "MKD", UUID.fromString("A6B05143-B185-4524-9F5C-EA485EDD3DFE"), "MK", "MKD"));
        countries.add(new Country("Madagascar", 134, "MGA", UUID.fromString("9F56F7E1-E077-4547-9447-0B60F8C2F58D"), "MG", "MDG"));
        countries.add(new Country("Malawi", 150, "MWK", UUID.fromString("AF1CD06B-840F-41CD-87D5-A85C96A5FA44"), "MW", "MWI"));
        countries.add(new Country("Malaysia", 151, "MYR", UUID.fromString("896C01AF-5B20-4300-8ECF-85B39DDBA6FA"), "MY", "MYS"));
        countries.add(new Country("Maldives", 135, "MVR", UUID.fromString("A84093B9-EDE0-4A14-B414-165DE74DE481"), "MV", "MDV"));
        countries.add(new Country("Mali", 139, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "ML", "MLI"));
        countries.add(new Country("Malta", 140, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "MT", "MLT"));
        countries.add(new Country("Marshall Islands", 137, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "MH", "MHL"));
        countries.add(new Country("Martinique", 148, "", null, "MQ", "MTQ"));
        countries.add(new Country("Mauritania", 146, "MRU", UUID.fromString("8569CED5-F85B-4214-93C9-32495FF1F69B"), "MR", "MRT"));
        countries.add(new Country("Mauritius", 149, "MUR", UUID.fromString("515154BC-57C4-11E3-8326-11996188709B"), "MU", "MUS"));
        countries.add(new Country("Mayotte", 152, "", null, "YT", "MYT"));
        countries.add(new Country("Mexico", 136, "MXN", UUID.fromString("53a184d0-57c4-11e3-9512-12996188709b"), "MX", "MEX"));
        countries.add(new Country("Micronesia,  Federated States of", 74, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "FM", "FSM"));
        countries.add(new Country("Moldova, Republic of", 133, "MDL", UUID.fromString("DF66DA07-35A2-4A29-BF51-D89C7B8CF1C0"), "MD", "MDA"));
        countries.add(new Country("Monaco", 132, "EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"), "MC", "MCO"));
        countries.add(new Country("Mongolia", 142, "MNT", UUID.fromString("7D39B34F-298D-47B5-9544-B5137F3E3A26"), "MN", "MNG"));
        countries.add(new Country("Montserrat", 147, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "MS", "MSR"));
        countries.add(new Country("Morocco", 131, "MAD", UUID.fromString("4F8C15FE-57C4-11E3-B056-10996188709B"), "MA", "MAR"));
        countries.add(new Country("Mozambique", 145, "MZN", UUID.fromString("5635B84C-57C4-11E3-83A4-16996188709B"), "MZ", "MOZ"));
        countries.add(new Country("Myanmar", 141, "MMK", UUID.fromString("2366B15F-2999-4112-8A52-FC24136FD432"), "MM", "MMR"));
        countries.add(new Country("Namibia", 153, "NAD", UUID.fromString("584DFC34-57C4-11E3-A18D-17996188709B"), "NA", "NAM"));
        countries.add(new Country("Nauru", 162, "AUD", UUID.fromString("271C7DD4-57C4-11E3-A267-D2986188709B"), "NR", "NRU"));
        countries.add(new Country("Nepal", 161, "NPR", UUID.fromString("0E9156BB-FD46-4C65-AD16-BF002C55162B"), "NP", "NPL"));
        countries.add(new Country("Netherlands", 160, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "NL", "NLD"));
        countries.add(new Country("Netherlands Antilles", 7, "", null, "NL", "NLD"));
        countries.add(new Country("New Caledonia", 154, "XPF", UUID.fromString("1C5FB0E3-C917-4E07-8684-8847BB73D789"), "NC", "NCL"));
        countries.add(new Country("New Zealand", 163, "NZD", UUID.fromString("5b8bb396-57c4-11e3-8fd7-19996188709b"), "NZ", "NZL"));
        countries.add(new Country("Nicaragua", 158, "NIO", UUID.fromString("462EE131-A248-46B9-9E46-0FD52B5A1B23"), "NI", "NIC"));
        countries.add(new Country("Niger", 155, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "NE", "NER"));
        countries.add(new Country("Nigeria", 157, "NGN", UUID.fromString("30975DE5-D503-48E3-90CF-54EC762F5382"), "NG", "NGA"));
        countries.add(new Country("Niue", 159, "NZD", UUID.fromString("5B8BB396-57C4-11E3-8FD7-19996188709B"), "NU", "NIU"));
        countries.add(new Country("Norfolk Island", 156, "", null, "NF", "NFK"));
        countries.add(new Country("Northern Mariana Islands", 143, "", null, "MP", "MNP"));
        countries.add(new Country("Norway", 144, "NOK", UUID.fromString("59D86CBA-57C4-11E3-B209-18996188709B"), "NO", "NOR"));
        // This entry is an ordinary member of the list with ID 222. A caller that shows the name
        // list will offer it, and getCountryIdByName("Not Listed") returns 222.
        countries.add(new Country("Not Listed", 222, "", null, "", ""));
        countries.add(new Country("Oman", 164, "OMR", UUID.fromString("F5FC2170-96CF-40ED-89CF-0FF3DD205AD9"), "OM", "OMN"));
        countries.add(new Country("Pakistan", 165, "PKR", UUID.fromString("7B98CB05-06C3-4640-BAF8-DF484F47E3BC"), "PK", "PAK"));
        countries.add(new Country("Palau", 170, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "PW", "PLW"));
        countries.add(new Country("Panama", 166, "PAB", UUID.fromString("54469043-BB83-4885-A00E-A40DCBCC2700"), "PA", "PAN"));
        countries.add(new Country("Papua New Guinea", 171, "PGK", UUID.fromString("E3CF77C0-3EDF-480B-87CA-77DA05E6E735"), "PG", "PNG"));
        countries.add(new Country("Paraguay", 176, "PYG", UUID.fromString("5EFCE7AE-F801-46DB-BDA1-93DC8F55C115"), "PY", "PRY"));
        countries.add(new Country("Peru", 168, "PEN", UUID.fromString("5D227190-57C4-11E3-8447-1A996188709B"), "PE", "PER"));
        countries.add(new Country("Philippines", 169, "PHP", UUID.fromString("5ea971c6-57c4-11e3-9c07-1d996188709b"), "PH", "PHL"));
        countries.add(new Country("Pitcairn", 167, "NZD", UUID.fromString("5B8BB396-57C4-11E3-8FD7-19996188709B"), "PN", "PCN"));
        countries.add(new Country("Poland", 172, "PLN", UUID.fromString("6030B43C-57C4-11E3-8170-1F996188709B"), "PL", "POL"));
        countries.add(new Country("Portugal", 175, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "PT", "PRT"));
        countries.add(new Country("Puerto Rico", 173, "", null, "PR", "PRI"));
        countries.add(new Country("Qatar", 178, "QAR", UUID.fromString("6188DA89-A94C-488F-B1B1-E51185D86E1B"), "QA", "QAT"));
        countries.add(new Country("Reunion", 179, "", null, "RE", "REU"));
        countries.add(new Country("Romania", 180, "RON", UUID.fromString("19C21628-BA48-4F60-8399-6AC8D48F6E9B"), "RO", "ROU"));
        countries.add(new Country("Russian Federation", 181, "RUB", UUID.fromString("62316236-57C4-11E3-90A4-23996188709B"), "RU", "RUS"));
        countries.add(new Country("Rwanda", 182, "RWF", UUID.fromString("F38E4F74-3556-4E0D-8090-D54CAC57D58E"), "RW", "RWA"));
        countries.add(new Country("Saint Kitts and Nevis", 116, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "KN", "KNA"));
        countries.add(new Country("Saint Lucia", 123, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "LC", "LCA"));
        countries.add(new Country("Saint Vincent and the Grenadines", 227, "XCD", UUID.fromString("8E93696F-889D-4147-89DA-F865D668ABD9"), "VC", "VCT"));
        countries.add(new Country("Samoa", 234, "WST", UUID.fromString("EAA7A4DD-1E12-4547-9DBA-19F10AA18F81"), "WS", "WSM"));
        countries.add(new Country("San Marino", 193, "EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"), "SM", "SMR"));
        countries.add(new Country("Sao Tome and Principe", 196, "", null, "ST", "STP"));
        countries.add(new Country("Saudi Arabia", 183, "SAR", UUID.fromString("D385FB5D-5734-4D2A-82C7-C31DA042114D"), "SA", "SAU"));
        countries.add(new Country("Senegal", 185, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "SN", "SEN"));
        countries.add(new Country("Seychelles", 202, "SCR", UUID.fromString("6723B3F2-57C4-11E3-A9D8-29996188709B"), "SC", "SYC"));
        countries.add(new Country("Sierra Leone", 191, "SLL", UUID.fromString("A902942D-CF2F-4663-A2C9-7DD8CF8553B5"), "SL", "SLE"));
        countries.add(new Country("Singapore", 186, "SGD", UUID.fromString("8D55C7DD-D545-4A83-9439-69F7407DCF76"), "SG", "SGP"));
        countries.add(new Country("Slovakia (Slovak Republic)", 198, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "SK", "SVK"));
        countries.add(new Country("Slovenia", 199, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "SI", "SVN"));
        countries.add(new Country("Solomon Islands", 190, "SBD", UUID.fromString("363B6C7B-66C8-4A29-8B33-E00D01238DA6"), "SB", "SLB"));
        countries.add(new Country("Somalia", 194, "SOS", UUID.fromString("D001DAEF-5B00-449C-815A-0E18083F6E92"), "SO", "SOM"));
        countries.add(new Country("South Africa", 237, "ZAR", UUID.fromString("6ec532b6-57c4-11e3-9779-31996188709b"), "ZA", "ZAF"));
        countries.add(new Country("South Georgia and the South Sandwich Islands", 187, "", null, "GS", "SGS"));
        countries.add(new Country("Spain", 66, "EUR", UUID.fromString("1ef1cbf0-57c4-11e3-ab91-cb986188709b"), "ES", "ESP"));
        countries.add(new Country("Sri Lanka", 125, "LKR", UUID.fromString("86C7792D-70EA-49D2-A3C3-488F09682526"), "LK", "LKA"));
        countries.add(new Country("St. Helena", 188, "SHP", UUID.fromString("58489927-5FC7-406B-B181-9CD58EA0D6AD"), "SH", "SHN"));
        countries.add(new Country("St. Pierre and Miquelon", 195, "", null, "PM", "SPM"));
        countries.add(new Country("Sudan", 184, "SDG", UUID.fromString("DA06F778-2131-4C8E-8361-9AF860C88122"), "SD", "SDN"));
        countries.add(new Country("Suriname", 197, "SRD", UUID.fromString("61E29729-E851-44A7-95D1-196BD0E9E2E8"), "SR", "SUR"));
        countries.add(new Country("Svalbard and Jan Mayen Islands", 189, "", null, "SJ", "SJM"));
        countries.add(new Country("Swaziland", 201, "SZL", UUID.fromString("F9C9D402-D63E-4629-A8B6-F2B463DEA52C"), "", ""));
        countries.add(new Country("Sweden", 200, "SEK", UUID.fromString("69968614-57C4-11E3-A655-2A996188709B"), "SE", "SWE"));
        countries.add(new Country("Switzerland", 40, "CHF", UUID.fromString("30774FBC-57C4-11E3-A88C-D7986188709B"), "CH", "CHE"));
        countries.add(new Country("Syrian Arab Republic", 203, "SYP", UUID.fromString("F386369C-DC73-4E2C-9F84-3B05D656B5FE"), "SY", "SYR"));
        countries.add(new Country("Taiwan", 217, "TWD", UUID.fromString("4A7E7519-0FDB-44F3-8853-814DD2E9F4D8"), "TW", "TWN"));
        countries.add(new Country("Tajikistan", 208, "TJS", UUID.fromString("9F9E1C3A-0BAA-4421-A1CE-10883C8588D5"), "TJ", "TJK"));
        countries.add(new Country("Tanzania,  United Republic of", 218, "TZS", UUID.fromString("70040244-4C0C-4AB0-9C5D-D1DFB3BFA0C7"), "TZ", "TZA"));
        countries.add(new Country("Thailand", 207, "THB", UUID.fromString("6B4C01BE-57C4-11E3-A89D-2B996188709B"), "TH", "THA"));
        countries.add(new Country("Togo", 206, "XOF", UUID.fromString("1AFB48F1-485B-47AB-A67C-9DF4A9D08216"), "TG", "TGO"));
        countries.add(new Country("Tokelau", 209, "", null, "TK", "TKL"));
        countries.add(new Country("Tonga", 212, "TOP", UUID.fromString("C6EE712E-0959-4EEF-A906-CE97CD8C3EE2"), "TO", "TON"));
        countries.add(new Country("Trinidad and Tobago", 213, "TTD", UUID.fromString("7DD589EA-C678-4265-BA49-9E12DAF0F58E"), "TT", "TTO"));
        countries.add(new Country("Tunisia", 214, "TND", UUID.fromString("B5DAEFA9-EA54-4FDF-BD6D-D190A848607E"), "TN", "TUN"));
        countries.add(new Country("Turkey", 215, "TRY", UUID.fromString("C1C6D163-7AFD-456C-8293-639F59A9D0F0"), "TR", "TUR"));
        countries.add(new Country("Turkmenistan", 210, "TMT", UUID.fromString("F071B3BC-CE36-4575-B642-3F09227B56A4"), "TM", "TKM"));
        countries.add(new Country("Turks and Caicos Islands", 204, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "TC", "TCA"));
        countries.add(new Country("Tuvalu", 216, "TVD", UUID.fromString("8F56C701-AB80-4D94-B460-F0FD8FC3DC86"), "TV", "TUV"));
        countries.add(new Country("Uganda", 219, "UGX", UUID.fromString("6CF8FD14-57C4-11E3-A850-2C996188709B"), "UG", "UGA"));
        countries.add(new Country("Ukraine", 220, "UAH", UUID.fromString("3C605747-4FD1-436D-AF09-BC764F3F953A"), "UA", "UKR"));
        countries.add(new Country("United Arab Emirates", 8, "AED", UUID.fromString("21B75292-57C4-11E3-B047-D0986188709B"), "AE", "ARE"));
        countries.add(new Country("United Kingdom", 77, "GBP", UUID.fromString("402f86fe-57c4-11e3-9690-04996188709b"), "GB", "GBR"));
        countries.add(new Country("United States Minor Outlying Islands", 221, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "UM", "UMI"));
        countries.add(new Country("Uruguay", 223, "UYU", UUID.fromString("CC089271-DF7F-4253-9852-85D3BA941228"), "UY", "URY"));
        countries.add(new Country("Uzbekistan", 225, "UZS", UUID.fromString("57DB825A-038D-42DB-909E-4EBEE0F45731"), "UZ", "UZB"));
        countries.add(new Country("Vanuatu", 232, "VUV", UUID.fromString("CDA62FF8-2540-4CAC-8ADA-4A8AE1E968F4"), "VU", "VUT"));
        countries.add(new Country("Vatican City State (Holy See)", 226, "EUR", UUID.fromString("1EF1CBF0-57C4-11E3-AB91-CB986188709B"), "", ""));
        countries.add(new Country("Venezuela", 228, "VEF", UUID.fromString("5A159237-5856-4E92-BD6C-7692E0B8E155"), "VE", "VEN"));
        countries.add(new Country("Viet Nam", 231, "VND", UUID.fromString("3D7D0D5A-C269-4323-B37D-D4A6DC26AE78"), "VN", "VNM"));
        countries.add(new Country("Virgin Islands (British)", 229, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "VG", "VGB"));
        countries.add(new Country("Virgin Islands (U.S.)", 230, "USD", UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B"), "VI", "VIR"));
        countries.add(new Country("Wallis and Futuna Islands", 233, "XPF", UUID.fromString("1C5FB0E3-C917-4E07-8684-8847BB73D789"), "WF", "WLF"));
        countries.add(new Country("Western Sahara", 65, "", null, "EH", "ESH"));
        countries.add(new Country("Yemen", 235, "YER", UUID.fromString("C642AEF3-F3E8-43B2-9D09-FA1FD6D6093C"), "YE", "YEM"));
        countries.add(new Country("Yugoslavia", 236, "RSD", UUID.fromString("8F68D429-FD38-4899-A915-2B35E8CA5210"), "", ""));
        countries.add(new Country("Zaire", 238, "", null, "", ""));
        countries.add(new Country("Zambia", 239, "ZMW", UUID.fromString("F380F883-53FE-4119-BD6E-AD6A555B5831"), "ZM", "ZMB"));
        // Last entry. The list holds one element per add call above, and getCountryNames and
        // getCurrencyNames return lists of that same size.
        countries.add(new Country("Zimbabwe", 240, "ZAR", UUID.fromString("6ec532b6-57c4-11e3-9779-31996188709b"), "ZW", "ZWE"));
    }

    /**
     * Returns the shared list itself, not a copy. Any add, remove or reorder by a caller is seen
     * by every lookup here, including the ones that depend on index positions.
     */
    public static ArrayList<Country> getCountries() {
        return countries;
    }

    /**
     * Builds a new list with one name per entry, in the same order as the table. Position i in the
     * result names the entry at position i of getCountries, so a position picked from these names
     * can be passed straight to getCountryNameByIndex. Each call allocates a fresh list.
     */
    public static ArrayList<String> getCountryNames() {
        ArrayList<String> countryNames = new ArrayList<>();
        // Iterates through getCountries rather than the field directly; both refer to the same
        // list object.
        for (Country country : getCountries()) {
            countryNames.add(country.getFullName());
        }
        return countryNames;
    }

    /**
     * Builds a new list with one currency string per entry, in table order. It is not a set of
     * distinct currencies. Shared currencies appear once per entry, and entries with an empty
     * currency string add an empty string.
     */
    public static ArrayList<String> getCurrencyNames() {
        ArrayList<String> currencyNames = new ArrayList<>();
        for (Country country : getCountries()) {
            // Adds whatever getCurrencyName returns for each entry, duplicates included. This
            // keeps the result aligned by index with the table.
            currencyNames.add(country.getCurrencyName());
        }
        return currencyNames;
    }

    /**
     * Returns the ID of the first entry whose full name equals the argument exactly, with a
     * case-sensitive comparison. "Canada" gives 38, while "canada" or "Canada " gives -1. "N/A"
     * gives 0, because no entry is named that. An unknown name gives -1.
     */
    public static int getCountryIdByName(String countryName) {
        // The table scan runs before the "N/A" check, so an entry named "N/A" would return its own
        // ID instead of 0.
        for (Country country : getCountries()) {
            // The argument is the parameter of equals here, so a null name matches no entry and
            // the loop finishes without throwing.
            if (country.getFullName().equals(countryName))
                return country.getCountryID();
        }
        // Called on the argument itself, so a null name that matched no entry throws
        // NullPointerException here. This check is reached only after no table entry matched.
        if (countryName.equals("N/A")) {
            return 0;
        }
        // Any name not in the table and not "N/A" gives -1. Callers can tell "unknown" (-1) apart
        // from the deliberate "N/A" (0).
        return -1;
    }

    /**
     * Returns the name of the first entry with the given ID, or an empty string when none has it.
     * The 0 that getCountryIdByName returns for "N/A" matches no entry, so passing it back here
     * gives "" and not "N/A".
     */
    public static String getCountryNameByID(int id) {
        for (Country country : getCountries()) {
            if (country.getCountryID() == id)
                return country.getFullName();
        }
        // A miss gives an empty string, not null. Callers can print the result without a null
        // check, but they cannot tell a miss from a real empty name.
        return "";
    }

    /**
     * Returns getCurrencyID of the first entry with the given ID. A null result can mean that no
     * entry has that ID, or that the matching entry has no UUID. The method itself does not tell
     * these cases apart.
     */
    public static UUID getCurrencyUUIDByID(int id) {
        for (Country country : getCountries()) {
            if (country.getCountryID() == id)
                return country.getCurrencyID();
        }
        // A miss gives null. The ID is an int and is never null, so the only failing case is an ID
        // absent from the table.
        return null;
    }

    /**
     * Returns getCurrencyName of the first entry with the given ID. The miss value is null, unlike
     * getCountryNameByID, which returns an empty string on a miss.
     */
    public static String getCurrencyNameByID(int id) {
        for (Country country : getCountries()) {
            if (country.getCountryID() == id)
                return country.getCurrencyName();
        }
        // A miss gives null. An entry whose currency string is empty still returns that empty
        // string, which stays distinct from this null.
        return null;
    }

    /**
     * Returns the currency UUID of the first entry whose currency code equals the argument, or null
     * when none does. A null argument never matches and yields null.
     */
    public static UUID getCurrencyUUIDByCurrencyName(String currencyName) {
        // Scans in table order. Because many entries share a currency, the UUID returned is the
        // one carried by the earliest entry with that currency, never one from a later duplicate.
        for (Country country : getCountries()) {
            if (country.getCurrencyName().equals(currencyName))
                return country.getCurrencyID();
        }
        return null;
    }

    /**
     * Returns the name at a list position. Positions come from getCountryNames or
     * getIndexByCountryId. Index 0 gives the USA entry and index 1 gives Canada.
     */
    public static String getCountryNameByIndex(int index) {
        try {
            // ArrayList.get throws IndexOutOfBoundsException for a negative index or one at or
            // past the size. With the table as filled, that covers -1 and any value at or above
            // the entry count.
            return getCountries().get(index).getFullName();
        } catch (Exception e) {
            // Catches any Exception, not just the index error, and turns every failure into an
            // empty string. The caller therefore receives the same "" for a bad index as for an
            // entry whose name is empty.
            return "";
        }
    }

    /**
     * Returns the list position of the first entry with the given ID. For example, 224 gives 0, 38
     * gives 1, and 2 (Afghanistan) gives 2.
     */
    public static int getIndexByCountryId(int currentCountryId) {
        // size is read on every pass through the loop. Since the list is shared and mutable, the
        // bound tracks its current length.
        for (int i = 0; i < getCountries().size(); i++) {
            if (getCountries().get(i).getCountryID() == currentCountryId) {
                return i;
            }
        }
        // A missing ID gives 0, which is also the USA entry's position. A caller that selects by
        // this index lands on the first entry for unknown IDs, such as the 0 from "N/A" or the -1
        // from an unknown name.
        return 0;
    }

    /**
     * True only when the ID equals one of the two constants. For example, 38 and 224 give true,
     * and 40 (Switzerland) gives false. The check compares the constants' current values, not the
     * IDs stored in the entries.
     */
    public static boolean isCountryUsaOrCanada(int countryID) {
        // The constants are read at call time. If COUNTRY_ID_USA were reassigned, this check would
        // follow the new value, while the USA entry would keep the ID it was built with.
        return countryID == COUNTRY_ID_CANADA || countryID == COUNTRY_ID_USA;
    }

    /**
     * Two passes over the list: first an exact, case-sensitive name match, then a substring match.
     * The first pass has priority. For "Guinea", the exact match returns the Guinea entry, whereas
     * a substring scan alone would return "Equatorial Guinea", which appears earlier in the list.
     */
    public static Country getCountryWithBestMatchName(String countryName) {
        // The argument is the parameter of equals here, so a null name simply matches nothing in
        // this pass.
        for (Country country : Countries.getCountries()) {
            if (country.getFullName().equals(countryName)) {
                return country;
            }
        }
        // Reached only when no name matched exactly. The first name containing the argument wins,
        // in table order. "Korea" returns "Korea,  Republic of" because it is listed before the
        // Democratic entry. "" matches every name, so it returns the USA entry at index 0.
        for (Country country : Countries.getCountries()) {
            if (country.getFullName().contains(countryName)) {
                return country;
            }
        }
        // null means no name contained the argument. A null argument does not reach this line,
        // because String.contains(null) throws NullPointerException during the second pass.
        return null;
    }

    /**
     * Returns the first entry whose getCountryID equals the argument. The entry is the shared
     * object from the table, so changes made to it are visible to every other lookup here.
     */
    public static Country getCountryById(int countryId) {
        for (Country country : Countries.getCountries()) {
            if (country.getCountryID() == countryId) {
                return country;
            }
        }
        // A missing ID gives null. Callers must check for it before using the result, unlike
        // getIndexByCountryId, which falls back to 0 on a miss.
        return null;
    }
}
