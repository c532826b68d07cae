/*
 * Serializable pair of an image URL and the size enum that goes with it.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;
import java.net.URL;

public class ListingImg implements Serializable {
    public URL Url;
    public Enums.ImageSize Size;
}
