/*
 * Holds the fields sent when a referral's status is saved, checks them before sending, and
 * converts itself into a key/value map for the request. isValid checks the property fields only
 * when the status is Closed, tests them in a fixed order and returns the first failure it finds.
 * params serializes the whole object to JSON with Gson and reads that JSON back as a map.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Enum.Enums;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class SaveReferralStatusModel {

    public String ReferralId;
    public Enums.ReferralStatus ReferralStatus_2;


    public String PropertyAddress;
    public String PropertyCity;
    public String PropertyState;
    public String PropertyPostcode;
    public String PropertyCountryId;
    public String PropertyListPrice;
    public String PropertySalePrice;
    public String PropertyCommission;
    public String PropertyCurrencyId;

    public String Message;


    public Enums.ReferralSaveStatusSuccessError isValid(){

        // Any status other than Closed returns success without looking at the property fields. The
        // checks run address, city, country, list price, sale price, then commission, so a Closed
        // referral with both address and city empty reports failed_address.
        if(ReferralStatus_2 == Enums.ReferralStatus.Closed){

            if (TextUtils.isEmpty(PropertyAddress))
                return Enums.ReferralSaveStatusSuccessError.failed_address;


            if (TextUtils.isEmpty(PropertyCity))
                return Enums.ReferralSaveStatusSuccessError.failed_city;


            try {
                // The text "0" counts as missing, just like null or empty, so a CountryId of "0"
                // yields failed_country.
                if (TextUtils.isEmpty(PropertyCountryId) || PropertyCountryId.equals("0"))
                    return Enums.ReferralSaveStatusSuccessError.failed_country;

            } catch (NullPointerException ex){
                ex.printStackTrace();
                return Enums.ReferralSaveStatusSuccessError.failed_country;
            }


            // Prices are compared as text, so "0" fails but "0.00" or " 0" passes.
            if (TextUtils.isEmpty(PropertyListPrice) || PropertyListPrice.equals("0"))
                return Enums.ReferralSaveStatusSuccessError.failed_list_price;


            if (TextUtils.isEmpty(PropertySalePrice) || PropertySalePrice.equals("0"))
                return Enums.ReferralSaveStatusSuccessError.failed_sale_price;



            if (TextUtils.isEmpty(PropertyCommission) || PropertyCommission.equals("0"))
                return Enums.ReferralSaveStatusSuccessError.failed_agents_fee;

        }

        return Enums.ReferralSaveStatusSuccessError.success;

    }

    public Map<String, Object> params(){
        Gson gson = new Gson();
        String json = GsonInstrumentation.toJson(gson,this);
        Map<String, Object> params = new HashMap<String, Object>();
        // params.getClass() is the raw HashMap type, so Gson fills the map with its default value
        // types. Numbers come back as Double and enums as their names, and null fields are left
        // out.
        params = GsonInstrumentation.fromJson(gson, json, params.getClass());
        return params;
    }

}
