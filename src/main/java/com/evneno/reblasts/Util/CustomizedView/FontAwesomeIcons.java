/*
 * Each constant carries one char, and Iconify draws an icon by looking up the constant whose key()
 * matches the text in the markup and rendering its character() with the icon font. Nothing else is
 * stored; the constant's name and its char are the whole definition.
 */
package com.evneno.reblasts.Util.CustomizedView;

import com.joanzapata.iconify.Icon;

/**
 * The Font Awesome icons FontAwesomeModule hands to Iconify. The key of an icon is its name with '-' for
 * '_' (fa_exchange_alt is "{fa-exchange-alt}" in an IconTextView), and the character is its code point in
 * fonts/fontawesome-webfont.ttf.
 */
public enum FontAwesomeIcons implements Icon {
    /**
     * The constant's name becomes the key, so renaming a constant changes the markup that layouts
     * must use to show that icon.
     */
    fa_archive('\uf187'),
    fa_arrow_left('\uf060'),
    fa_arrow_right('\uf061'),
    fa_bars('\uf0c9'),
    fa_bed('\uf236'),
    fa_bell('\uf0f3'),
    fa_building('\uf1ad'),
    fa_calendar('\uf133'),
    fa_camera('\uf030'),
    fa_caret_down('\uf0d7'),
    fa_check('\uf00c'),
    fa_chevron_down('\uf078'),
    fa_chevron_left('\uf053'),
    fa_chevron_right('\uf054'),
    fa_clock('\uf017'),
    fa_comment('\uf075'),
    fa_comments('\uf086'),
    fa_crosshairs('\uf05b'),
    fa_download('\uf019'),
    fa_edit('\uf044'),
    fa_envelope('\uf0e0'),
    fa_exchange_alt('\uf362'),
    fa_eye('\uf06e'),
    fa_file('\uf15b'),
    fa_filter('\uf0b0'),
    fa_globe('\uf0ac'),
    fa_heart('\uf004'),
    fa_home('\uf015'),
    fa_image('\uf03e'),
    fa_link('\uf0c1'),
    fa_location_arrow('\uf124'),
    fa_lock('\uf023'),
    fa_map_marker_alt('\uf3c5'),
    fa_paper_plane('\uf1d8'),
    fa_paperclip('\uf0c6'),
    fa_phone('\uf095'),
    fa_plus('\uf067'),
    fa_redo('\uf01e'),
    fa_search('\uf002'),
    fa_share('\uf064'),
    fa_sliders('\uf1de'),
    fa_spinner('\uf110'),
    fa_star('\uf005'),
    fa_thumbs_up('\uf164'),
    fa_times('\uf00d'),
    fa_times_circle('\uf057'),
    fa_trash('\uf1f8'),
    fa_user('\uf007'),
    fa_users('\uf0c0');

    private final char character;

    FontAwesomeIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // name() is the declared constant name, e.g. fa_map_marker_alt gives "fa-map-marker-alt";
        // replace swaps every underscore, so no key can contain one.
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
