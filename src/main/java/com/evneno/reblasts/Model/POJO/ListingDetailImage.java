/*
 * Holds one image of a listing detail: its path and whether it is the primary image.
 */
package com.evneno.reblasts.Model.POJO;

public class ListingDetailImage {
    public boolean IsPrimaryImage;
    public String Path;
}
