/*
 * Wraps one Joda DateTime as a Serializable value that is set only in the constructor.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

import org.joda.time.DateTime;

public class LeadsDate implements Serializable {
    DateTime date;

    public LeadsDate(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }
}
