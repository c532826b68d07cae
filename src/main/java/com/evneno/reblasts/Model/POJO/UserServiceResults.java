/*
 * Extends ServiceResult without a type argument and adds one AccountDetails result field.
 */
package com.evneno.reblasts.Model.POJO;

public class UserServiceResults extends ServiceResult {
    public ServiceResult<AccountDetails> SaveAccountDetailsResult;
}
