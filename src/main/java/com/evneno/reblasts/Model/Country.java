/*
 * Immutable holder for a country's name, numeric id, currency name and id, and two alpha codes;
 * values are set only through the constructor and read through getters.
 */
package com.evneno.reblasts.Model;

import java.util.UUID;

public class Country {

    private String fullName;
    private UUID currencyID;
    private String currencyName;
    private int countryID;
    private String alpha2;
    private String alpha3;

    /**
     * The argument order differs from the field order: countryId comes before currencyName and
     * currencyId before the alpha codes, so swapped arguments of the same type still compile.
     */
    public Country(String fullName, int countryId, String currencyName, UUID currencyId, String alpha2, String alpha3) {
        this.fullName = fullName;
        this.currencyName = currencyName;
        this.countryID = countryId;
        this.currencyID = currencyId;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCountryID() {
        return countryID;
    }

    public UUID getCurrencyID() {
        return currencyID;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getAlpha3() {
        return alpha3;
    }
}
