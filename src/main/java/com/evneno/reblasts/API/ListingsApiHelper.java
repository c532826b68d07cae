/*
 * Builds listing-search requests. A Criteria object is converted into a map holding only its set
 * fields, wrapped under a "criteria" key, and posted to either the general or the MLS search
 * endpoint. No schedulers are applied here, so the subscriber decides which threads the request
 * and result use. The Retrofit listing API is obtained once in the constructor from ApiBuilder.
 */
package com.evneno.reblasts.API;

import android.content.Context;

import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.Criteria;
import com.evneno.reblasts.Model.POJO.SearchListingServiceMLSResult;
import com.evneno.reblasts.Model.POJO.SearchListingServiceResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ListingsApiHelper {
    
    private ListingApi listingApi;
    private Context context;
    
    public ListingsApiHelper(Context context) {
        this.context = context;
        listingApi = ApiBuilder.getInstance(context).getListingApi();
    }
    
    /**
     * Sends a body shaped like {"criteria": {...}}, with the inner map produced by criteriaToMap.
     */
    public Observable<SearchListingServiceResult> getSearchListings(Criteria criteria) {
        Map<String, Map> params = new HashMap<>();
        params.put("criteria", criteriaToMap(criteria));
        Observable<SearchListingServiceResult> getListings = listingApi.getSearchListings(ServiceEndpoints.listingServiceSearchListingService, params);
        return getListings;
    }
    
    /**
     * Builds the same body as getSearchListings but sends it to the MLS retrieve endpoint, and the
     * reply is parsed as the MLS result type.
     */
    public Observable<SearchListingServiceMLSResult> getSearchMLSListings(Criteria criteria) {
        Map<String, Map> params = new HashMap<>();
        params.put("criteria", criteriaToMap(criteria));
        Observable<SearchListingServiceMLSResult> getListings = listingApi.getSearchMLSListings(ServiceEndpoints.mlsListingServiceRetrieve, params);
        return getListings;
    }
    
    /**
     *
     * @param criteria Criteria used for the listing request
     * @return Map
     */
    public Map<String, Object> criteriaToMap(Criteria criteria) {
        // A null criteria throws NullPointerException at the first field access. For example, a
        // Criteria with only PriceFrom = 100000 and Bedrooms = 3 set yields PriceFrom, Bedrooms,
        // BathroomsPlus and BedroomsPlus as keys.
        Map<String, Object> returnValue = new HashMap<>();

        // Listing Parameters
        if (criteria.MLSGroupName != null) {
            // Each field is copied only when non-null, so unset criteria are left out of the map
            // rather than sent as null entries.
            returnValue.put("MLSGroupName", criteria.MLSGroupName);
        }
        if (criteria.SortBy != null) {
            returnValue.put("SortBy", criteria.SortBy);
        }
        if (criteria.SortDesc != null) {
            returnValue.put("SortDesc", criteria.SortDesc);
        }
        if (criteria.MaxListingAgeInDays != null) {
            returnValue.put("MaxListingAgeInDays", criteria.MaxListingAgeInDays);
        }
        if (criteria.PriceFrom != null) {
            returnValue.put("PriceFrom", criteria.PriceFrom);
        }
        if (criteria.PriceTo != null) {
            returnValue.put("PriceTo", criteria.PriceTo);
        }
        if (criteria.PropertyTypeId != null) {
            returnValue.put("PropertyTypeId", criteria.PropertyTypeId);
        }
        if (criteria.ShowForSaleSold != null) {
            returnValue.put("ShowForSaleSold", criteria.ShowForSaleSold);
        }
        if (criteria.Bedrooms != null) {
            returnValue.put("Bedrooms", criteria.Bedrooms);
        }
        if (criteria.Bathrooms != null) {
            returnValue.put("Bathrooms", criteria.Bathrooms);
        }
        if (criteria.RecordCount != null) {
            returnValue.put("RecordCount", criteria.RecordCount);
        }
        if (criteria.Longitude1 != null) {
            returnValue.put("Longitude1", criteria.Longitude1);
        }
        if (criteria.Latitude1 != null) {
            returnValue.put("Latitude1", criteria.Latitude1);
        }
        if (criteria.Longitude2 != null) {
            returnValue.put("Longitude2", criteria.Longitude2);
        }
        if (criteria.Latitude2 != null) {
            returnValue.put("Latitude2", criteria.Latitude2);
        }
        if (criteria.Longitude3 != null) {
            returnValue.put("Longitude3", criteria.Longitude3);
        }
        if (criteria.Latitude3 != null) {
            returnValue.put("Latitude3", criteria.Latitude3);
        }
        if (criteria.Longitude4 != null) {
            returnValue.put("Longitude4", criteria.Longitude4);
        }
        if (criteria.Latitude4 != null) {
            returnValue.put("Latitude4", criteria.Latitude4);
        }
        if (criteria.SearchType != null) {
            returnValue.put("SearchType", criteria.SearchType);
        }
        if (criteria.RecordCount != null) {
            returnValue.put("RecordCount", criteria.RecordCount);
        }

        // Map Nullable Parameters
        returnValue.put("BathroomsPlus", criteria.BathroomsPlus);
        returnValue.put("BedroomsPlus", criteria.BedroomsPlus);

        // OwnerGroupUniqueName follows the same null-skip rule as the listing fields above.
        if (criteria.OwnerGroupUniqueName != null) {
            returnValue.put("OwnerGroupUniqueName", criteria.OwnerGroupUniqueName);
        }
        return returnValue;
    }
    
}
