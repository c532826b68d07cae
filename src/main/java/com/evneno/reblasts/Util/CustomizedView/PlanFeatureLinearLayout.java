/*
 * Inflates a feature-row layout into itself and shows one pricing-tier feature as an icon glyph
 * plus a line of text. Each constructor inflates the layout before initViews looks up the two
 * children, so setData works any time after construction. setData picks a check or cross glyph and
 * the colours from the model's enabled flag.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evneno.reblasts.Model.POJO.PriceTierFeatureModel;
import com.evneno.reblasts.R;

public class PlanFeatureLinearLayout extends LinearLayout {

    FontAwesomeTextView featureIcon;
    TextView featureText;
    LinearLayout view;
    Context context;

    public PlanFeatureLinearLayout(Context context) {
        super(context);
        this.context = context;
        // Passing this as the root attaches the inflated views as children of this row, which is
        // what lets initViews find them by id.
        inflate(context, R.layout.plan_desc_feature_item, this);
        initViews(this);
    }


    public PlanFeatureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.plan_desc_feature_item, this);
        initViews(this);
    }

    private void initViews(View view) {
        featureText = view.findViewById(R.id.feature_text);
        featureIcon = view.findViewById(R.id.check_cross_item);
    }




    /**
     * A null model blanks the glyph and text but leaves whatever colours an earlier call set.
     */
    public void setData(PriceTierFeatureModel priceTierFeatureModel) {
        if (priceTierFeatureModel == null) {
            featureIcon.setText("");
            featureText.setText("");
        } else {
            featureText.setText(priceTierFeatureModel.featureText);
            // Enabled shows a check in the primary call-to-action colour with black text; disabled
            // shows a cross with both glyph and text in light grey.
            if (priceTierFeatureModel.isEnabled) {
                featureIcon.setText(R.string.fa_check_regular);
                featureIcon.setTextColor(context.getResources().getColor(R.color.cta_color_primary));
                featureText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            } else {
                featureIcon.setText(R.string.fa_cross_regular);
                featureIcon.setTextColor(context.getResources().getColor(R.color.lighterGrey));
                featureText.setTextColor(context.getResources().getColor(R.color.lighterGrey));
            }
        }
    }

}
