/*
 * Carries the sale figures and address fields recorded against a referral, and builds one
 * comma-separated address line from them.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import com.evneno.reblasts.Model.Country;

import java.util.UUID;

public class ReferralDetailMetadata  {

    public UUID ReferralMetadataId;
    public UUID ReferralId;
    public double PropertyListPrice;
    public double PropertySalePrice;
    public String DateCreated;
    public String PropertyAddress;
    public String PropertyCity;
    public String PropertyState;
    public String PropertyPostcode;
    public int PropertyCountryId;
    public String ReferralFee;
    public double PropertyCommission;
    public UUID PropertyCurrencyId;


    /**
     * Joins address, city, state, country name and postcode with ", ", skipping empty parts. For
     * example, "12 Main St", no city, "TX", no country match and "78701" give "12 Main St, TX,
     * 78701".
     */
    public String getFormattedAddress()
    {
        String tempAddress = "";
        if(!TextUtils.isEmpty(PropertyAddress)){
            tempAddress += PropertyAddress;
        }

        if(!TextUtils.isEmpty(PropertyCity)){
            tempAddress += (tempAddress.isEmpty() ? "" : ", ") + PropertyCity;
        }

        if(!TextUtils.isEmpty(PropertyState)){
            tempAddress += (tempAddress.isEmpty() ? "" : ", ") + PropertyState;
        }
        String countryName = "";
        // The country name is looked up in Countries.countries by PropertyCountryId. When that
        // list is null, empty or has no match, the country part is left out.
        if(Countries.countries != null && Countries.countries.size() > 0){
            for(Country country : Countries.countries){
                if(Integer.toString(country.getCountryID()).equals(Integer.toString(this.PropertyCountryId))){
                    countryName = country.getFullName();
                    break;
                }
            }
        }
        if(!TextUtils.isEmpty(countryName)){
            tempAddress += (tempAddress.isEmpty() ? "" : ", ") + countryName;
        }


        if(!TextUtils.isEmpty(PropertyPostcode)){
            tempAddress += (!tempAddress.isEmpty() ? ", " : "") + PropertyPostcode;
        }

        return tempAddress;
    }
}
