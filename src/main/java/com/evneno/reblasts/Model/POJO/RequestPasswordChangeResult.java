/*
 * Wraps the ServiceResult for a password change request in one named field.
 */
package com.evneno.reblasts.Model.POJO;

public class RequestPasswordChangeResult {
    public ServiceResult RequestPasswordChangeResult;
}
