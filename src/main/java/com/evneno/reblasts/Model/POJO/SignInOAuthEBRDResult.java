/*
 * Holds one field wrapping a Data payload in a ServiceResult.
 */
package com.evneno.reblasts.Model.POJO;

public class SignInOAuthEBRDResult
    {
        public ServiceResult<Data> SignInOAuthEBRDResult;

    }
