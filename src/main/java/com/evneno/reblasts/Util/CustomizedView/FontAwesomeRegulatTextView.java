/*
 * Text view that loads the regular Font Awesome TTF from assets in each constructor and uses it as
 * its typeface, so glyph characters set as text render as icons. Two static helpers are also
 * provided. One loads any font from an asset path. The other applies a typeface to the direct
 * TextView children of a view group.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class FontAwesomeRegulatTextView extends AppCompatTextView {
    public static final String FONTAWESOME = "fonts/fa-regular.ttf";
    public static final String ROOT = "fonts/";

    public FontAwesomeRegulatTextView(Context context) {
        super(context);
        setFontAwesomeTypeFace(context);
    }

    public FontAwesomeRegulatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontAwesomeTypeFace(context);
    }

    public FontAwesomeRegulatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontAwesomeTypeFace(context);
    }

    private void setFontAwesomeTypeFace(Context context) {

        // A new Typeface is read from the asset each time a view is built. A missing asset makes
        // createFromAsset throw, which fails the view's inflation.
        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), FONTAWESOME);
        setTypeface(fontAwesomeFont);
    }

    public static Typeface getTypeface(Context context, String font) {
        // font is a path relative to the assets folder, e.g. FONTAWESOME or ROOT plus a file name.
        // Nothing is cached, so each call reads the asset again.
        return Typeface.createFromAsset(context.getAssets(), font );
    }

    public static void markAsIconContainer(View v, Typeface typeface) {
        // Only direct children are changed. Nested groups' children are untouched, and a non-group
        // view is ignored.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }
        }
    }
}
