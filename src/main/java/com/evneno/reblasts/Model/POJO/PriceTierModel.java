/*
 * Describes the current plan, its term and subscription host, and web prices for the premium and
 * ultimate tiers.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

public class PriceTierModel {
    public Enums.CurrentPlanType CurrentPlanType;
    public Enums.CurrentPlanTerm CurrentPlanTerm;
    public Enums.CurrentSubscriptionHostType CurrentSubscriptionHost;
    public String CurrentSubscriptionUrl;
    public FormattedPrices WebPricing;

    /**
     * Prices and savings are kept as preformatted strings next to a currency code, so no
     * arithmetic is done on them here.
     */
    public class FormattedPrices {
        public String CurrencyCode;
        public String PremiumAnnualPrice;
        public String PremiumMonthlyPrice;
        public String PremiumAnnualMonthlyPrice;
        public String PremiumAnnualPercentageSavings;
        public String UltimateAnnualPrice;
        public String UltimateMonthlyPrice;
        public String UltimateAnnualMonthlyPrice;
        public String UltimateAnnualPercentageSavings;
    }
}
