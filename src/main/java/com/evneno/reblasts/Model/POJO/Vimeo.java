/*
 * Serializable holder with one public string field, thumbnail_large, defaulting to null.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

public class Vimeo implements Serializable {

    public Vimeo() {
    }

    public String thumbnail_large;
}
