/*
 * Holds a group option's display name, value, option type and country code. They are set in the
 * constructor and read through getters. The fields have no access modifier, so outside this
 * package they can only be read through those getters.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

public class RemaxAgentGroup {
    String DisplayName;
    String GroupNameValue;
    Enums.RemaxGroupOptionType GroupType;
    String CountryCode;

    public RemaxAgentGroup(String DisplayName, String GroupNameValue, Enums.RemaxGroupOptionType GroupType,String CountryCode)
    {
        this.DisplayName = DisplayName;
        this.GroupNameValue = GroupNameValue;
        this.GroupType = GroupType;
        this.CountryCode = CountryCode;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getGroupNameValue() {
        return GroupNameValue;
    }

    public Enums.RemaxGroupOptionType getGroupType() {
        return GroupType;
    }

    public String getCountryCode() {
        return CountryCode;
    }
}
