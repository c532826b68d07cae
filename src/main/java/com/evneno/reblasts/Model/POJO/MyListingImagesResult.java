/*
 * Holds the listing-images service result, whose payload is a list of MyListingImageModel.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.MixPanel.MyListingImageModel;

import java.util.List;

public class MyListingImagesResult {
    public ServiceResult<List<MyListingImageModel>> GetListingImagesResult;
}
