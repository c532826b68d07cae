/*
 * Carries a single flag, Supported, which starts false until assigned.
 */
package com.evneno.reblasts.Model.POJO;

public class UpdateInfo {

    public boolean Supported = false;

}
