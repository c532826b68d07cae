/*
 * Holds one lead search response: a count, the referral list, a message and a success flag.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class LeadSearchResultModel {

    public int Count;
    public List<Referral> Data;
    public String Message;
    public boolean Success;
}
