/*
 * Wraps the ServiceResult of saving a like in one named field.
 */
package com.evneno.reblasts.Model.POJO;

public class SaveLikeResult {
    public ServiceResult SaveLikeResult;
}
