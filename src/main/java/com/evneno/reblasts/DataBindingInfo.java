/*
 * An empty class in the application package with no members, marked as unused.
 */
package com.evneno.reblasts;

@SuppressWarnings("unused")
public class DataBindingInfo {
}
