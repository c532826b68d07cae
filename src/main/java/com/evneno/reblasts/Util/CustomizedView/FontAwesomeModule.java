/*
 * Describes an icon font for the Iconify library: the TTF asset it loads and the FontAwesomeIcons
 * constants as the icons it provides.
 */
package com.evneno.reblasts.Util.CustomizedView;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class FontAwesomeModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "fonts/fontawesome-webfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return FontAwesomeIcons.values();
    }
}
