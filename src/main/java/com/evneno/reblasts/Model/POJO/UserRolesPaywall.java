/*
 * Serializable pair of role name strings and a paywall-display flag.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

public class UserRolesPaywall implements Serializable {
    public UserRolesPaywall() {

    }

    public String[] Roles;
    public boolean ShowPaywall;
}
