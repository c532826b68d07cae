/*
 * TextDrawable whose typeface is switched to the Font Awesome webfont at construction, so glyph
 * characters given to it draw with that font.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.graphics.Typeface;

public class FontAwsomeIconDrawable extends TextDrawable {
    public static final String ROOT = "fonts/";
    /**
     * Same asset path that FontAwesomeModule registers with Iconify.
     */
    public static final String FONTAWESOME = ROOT + "fontawesome-webfont.ttf";

    public FontAwsomeIconDrawable(Context context) {
        super(context);
        setFontAwesomeTypeFace(context);
    }

    private void setFontAwesomeTypeFace(Context context) {

        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), FONTAWESOME);
        setTypeface(fontAwesomeFont);
    }

}
