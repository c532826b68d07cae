/*
 * Empty class that declares no fields or methods at all.
 */
package com.evneno.reblasts.Model.POJO;

public class SearchMLSListingServiceResult {
}
