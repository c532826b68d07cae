/*
 * Pairs a key with a value. Both are set at construction but stay public and writable.
 */
package com.evneno.reblasts.Model.POJO;

public class PropertyType {
    public String key;
    public String value;

    public PropertyType(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
