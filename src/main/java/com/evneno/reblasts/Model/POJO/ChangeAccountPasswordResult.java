package com.evneno.reblasts.Model.POJO;

//This POJO corresponds to the JSON object in the response of Change Account Password API
public class ChangeAccountPasswordResult {
    /**
     * The field name must match the JSON key exactly to be filled on deserialization.
     */
    public ServiceResult ChangeAccountPasswordResult;
}
