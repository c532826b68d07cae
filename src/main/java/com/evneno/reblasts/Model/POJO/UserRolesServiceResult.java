/*
 * Wraps a ServiceResult of UserRolesPaywall in the GetUserRoleStatusResult field.
 */
package com.evneno.reblasts.Model.POJO;

public class UserRolesServiceResult {

    public UserRolesServiceResult() {

    }

    public ServiceResult<UserRolesPaywall> GetUserRoleStatusResult;

}
