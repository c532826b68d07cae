/*
 * Serializable holder of a java.util.Date set by its constructor.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.Date;

public class ImDate implements Serializable {

    Date date;

    public ImDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
