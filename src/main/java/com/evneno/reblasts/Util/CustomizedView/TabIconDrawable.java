/*
 * Iconify drawable that paints one icon-font glyph, horizontally centred and vertically centred by
 * measured glyph height, with its own TextPaint that starts in the unselected tab colour. Both
 * constructors set the icon and context before calling initPaint, because the paint's typeface is
 * looked up from the icon. colorRes swaps the paint colour and invalidates, so a tab can recolour
 * its icon in place. draw measures the glyph at the bounds' height to find the baseline, then
 * optionally switches to a fixed text size before drawing.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.evneno.reblasts.R;

public class TabIconDrawable extends IconDrawable {

    Icon icon;

    /**
     * Zero means the text size follows the bounds' height; any other value is used as the drawn
     * text size.
     */
    int size = 0;



    Context context;
    private TextPaint paint;

    public TabIconDrawable(Context context, String key) {
        super(context, key);
        // The key constructor resolves the icon itself because initPaint needs it for the
        // typeface.
        this.icon = Iconify.findIconForKey(key);
        this.context = context;

        initPaint();
    }

    public TabIconDrawable(Context context, Icon icon, int size) {
        super(context, icon);
        this.icon = icon;
        this.context = context;
        this.size = size;

        initPaint();
    }

    /** The paint both constructors draw the glyph with, in the default colour. */
    private void initPaint() {
        paint = new TextPaint();
        paint.setTypeface(Iconify.findTypefaceOf(icon).getTypeface(context));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.unselected_tab_color));
        paint.setAntiAlias(true);
    }

    @Override
    public IconDrawable colorRes(int colorRes) {
        // Returning this keeps chaining working, and invalidateSelf makes the next draw use the
        // new colour.
        paint.setColor(context.getResources().getColor(colorRes));
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int minSize = bounds.height();
        paint.setTextSize(minSize);
        Rect textBound = new Rect();
        String viewString = String.valueOf(icon.character());
        paint.getTextBounds(viewString, 0, 1, textBound);
        // Example: top 0, height 48, glyph height 40, glyph bottom 2 gives a baseline of 0 + 4 +
        // 40 - 2 = 42.
        float realHeight = textBound.height();
        // baseline that centres the glyph vertically within the bounds
        float textHeight = bounds.top + (minSize - realHeight) / 2.0f + realHeight - textBound.bottom;
        // The baseline was computed at bounds height, so a fixed size changes only the glyph size,
        // not its vertical anchor.
        if (size != 0) {
            paint.setTextSize(size);
        }
        canvas.drawText(viewString, bounds.exactCenterX(), textHeight, paint);
    }
}
