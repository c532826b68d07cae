/*
 * Pairs one plan feature's text with whether that feature is enabled.
 */
package com.evneno.reblasts.Model.POJO;

public class PriceTierFeatureModel {
    public String featureText;
    public boolean  isEnabled;
}
