/*
 * Wraps SignUpData in a ServiceResult under the field SignUp2Result.
 */
package com.evneno.reblasts.Model.POJO;

public class SignUpResult
    {
        public ServiceResult<SignUpData> SignUp2Result;

    }
