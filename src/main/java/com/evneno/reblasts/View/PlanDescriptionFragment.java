/*
 * Builds one plan's page from three values that newInstance puts in fields, not in the arguments
 * bundle. onCreateView picks the name, feature list and prices by planType. It draws one row for
 * each feature of the top plan and preselects the term from the model. It then enables or disables
 * the button with isCurrentPlan. setPrices formats the prices of the paid plans. A tap hands the
 * listener the plan type and whether the monthly button is checked, so false means annual.
 */
package com.evneno.reblasts.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.PlanSelectionListener;
import com.evneno.reblasts.Model.POJO.PriceTierFeatureModel;
import com.evneno.reblasts.Model.POJO.PriceTierModel;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.PlanFeatureLinearLayout;

import java.util.Arrays;
import java.util.List;

/**
 * One plan's page in PlanActivity: name, web prices of the paid plans with a monthly / annual
 * choice, the features (all features of the top plan, checked where this plan has them) and the
 * button that reports the choice. The user's current plan cannot be chosen again, except at sign-up.
 */
public class PlanDescriptionFragment extends Fragment {

    /**
     * Decides the name, the features array and which prices are shown; a value other than PREMIUM
     * or ULTIMATE is treated as the free plan.
     */
    private Enums.PurchasePlanType planType;
    private PlanSelectionListener planSelectionListener;
    /**
     * May be null; then the paid plans keep the price texts from the layout, monthly is checked,
     * and no page counts as the current plan.
     */
    private PriceTierModel priceTierModel;

    public static PlanDescriptionFragment newInstance(Enums.PurchasePlanType planType, PlanSelectionListener planSelectionListener, PriceTierModel priceTierModel) {
        PlanDescriptionFragment fragment = new PlanDescriptionFragment();
        fragment.planType = planType;
        fragment.planSelectionListener = planSelectionListener;
        fragment.priceTierModel = priceTierModel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_description, container, false);
        TextView planName = view.findViewById(R.id.plan_name);
        TextView monthlyPrice = view.findViewById(R.id.plan_monthly_price);
        TextView annualPrice = view.findViewById(R.id.plan_annual_price);
        RadioGroup termGroup = view.findViewById(R.id.plan_term_group);
        RadioButton monthlyButton = view.findViewById(R.id.plan_term_monthly);
        RadioButton annualButton = view.findViewById(R.id.plan_term_annual);
        LinearLayout featuresContainer = view.findViewById(R.id.plan_features_container);
        Button chooseButton = view.findViewById(R.id.plan_choose_button);

        // Web prices only; when model or pricing is null, setPrices is skipped for both paid
        // plans.
        PriceTierModel.FormattedPrices prices = priceTierModel != null ? priceTierModel.WebPricing : null;
        int featuresArray;
        switch (planType) {
            case PREMIUM:
                planName.setText(R.string.plan_premium);
                featuresArray = R.array.plan_features_premium;
                if (prices != null) {
                    setPrices(monthlyPrice, annualPrice, prices.PremiumMonthlyPrice, prices.PremiumAnnualPrice,
                            prices.PremiumAnnualMonthlyPrice, prices.PremiumAnnualPercentageSavings);
                }
                break;
            case ULTIMATE:
                planName.setText(R.string.plan_ultimate);
                featuresArray = R.array.plan_features_ultimate;
                if (prices != null) {
                    setPrices(monthlyPrice, annualPrice, prices.UltimateMonthlyPrice, prices.UltimateAnnualPrice,
                            prices.UltimateAnnualMonthlyPrice, prices.UltimateAnnualPercentageSavings);
                }
                break;
            // BASIC and any other type land here: a free label, with the annual price and the term
            // choice hidden.
            default:
                planName.setText(R.string.plan_basic);
                featuresArray = R.array.plan_features_basic;
                monthlyPrice.setText(R.string.plan_free);
                annualPrice.setVisibility(View.GONE);
                termGroup.setVisibility(View.GONE);
                break;
        }

        // Used only for contains checks, which compare whole strings, so a feature is checked only
        // if its text is identical in both arrays. For example, a line present in both the premium
        // and ultimate arrays shows checked on the Premium page.
        List<String> planFeatures = Arrays.asList(getResources().getStringArray(featuresArray));
        // Rows always come from the ultimate array, so every page lists the same features in the
        // same order; a text that appears only in a lower plan's array is never drawn.
        for (String feature : getResources().getStringArray(R.array.plan_features_ultimate)) {
            PriceTierFeatureModel featureModel = new PriceTierFeatureModel();
            featureModel.featureText = feature;
            featureModel.isEnabled = planFeatures.contains(feature);
            PlanFeatureLinearLayout featureRow = new PlanFeatureLinearLayout(requireContext());
            featureRow.setData(featureModel);
            featuresContainer.addView(featureRow);
        }

        // Annual only when the model says Annual. On the Basic page the term group is hidden but
        // monthly is still checked, so planChosen receives true there.
        boolean annualTerm = priceTierModel != null && priceTierModel.CurrentPlanTerm == Enums.CurrentPlanTerm.Annual;
        (annualTerm ? annualButton : monthlyButton).setChecked(true);

        // At sign-up the current plan (Basic) is the one to choose to go on free (PlanActivity's sign-up branch).
        boolean signUp = requireActivity().getIntent().getSerializableExtra("callWbViewFrom") == Enums.CallWebViewFromType.SignUp;
        // Outside sign-up the user's own plan gets a disabled button labelled as current; every
        // other page offers "choose" with the plan's name.
        if (isCurrentPlan() && !signUp) {
            chooseButton.setText(R.string.plan_current);
            chooseButton.setEnabled(false);
        } else {
            chooseButton.setText(getString(R.string.plan_choose, planName.getText()));
        }
        // A null listener makes the button do nothing.
        chooseButton.setOnClickListener(v -> {
            if (planSelectionListener != null) {
                planSelectionListener.planChosen(planType, monthlyButton.isChecked());
            }
        });
        return view;
    }

    /**
     * The monthly text is always set. The annual row is hidden when the annual price is null or
     * empty; otherwise it is filled with the annual total, the per-month equivalent and the
     * savings, in that order.
     */
    private void setPrices(TextView monthlyPrice, TextView annualPrice, String monthly, String annual, String annualPerMonth, String savings) {
        monthlyPrice.setText(getString(R.string.plan_price_monthly, monthly));
        if (TextUtils.isEmpty(annual)) {
            annualPrice.setVisibility(View.GONE);
        } else {
            annualPrice.setText(getString(R.string.plan_price_annual, annual, annualPerMonth, savings));
        }
    }

    /**
     * Maps the model's plan type to this page's type. Any current type other than Premium and
     * Ultimate counts as Basic, so such a user sees the Basic page as current.
     */
    private boolean isCurrentPlan() {
        if (priceTierModel == null || priceTierModel.CurrentPlanType == null) {
            return false;
        }
        switch (priceTierModel.CurrentPlanType) {
            case Premium:
                return planType == Enums.PurchasePlanType.PREMIUM;
            case Ultimate:
                return planType == Enums.PurchasePlanType.ULTIMATE;
            default:
                return planType == Enums.PurchasePlanType.BASIC;
        }
    }
}
