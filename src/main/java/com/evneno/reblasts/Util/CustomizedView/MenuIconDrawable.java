/*
 * Iconify IconDrawable that draws its glyph with its own TextPaint, centred horizontally and
 * vertically in its bounds. The paint starts black, and colorRes recolours it and requests a
 * redraw. With a non-zero size, the glyph is drawn at that fixed text size. The vertical offset is
 * still worked out from the bounds height.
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

public class MenuIconDrawable extends IconDrawable {

    Icon icon;
    Context context;
    /**
     * 0 means the glyph is sized to the bounds height. The key constructor leaves it at 0.
     */
    int size = 0;
    private TextPaint paint;

    public MenuIconDrawable(Context context, Icon icon,int size) {
        super(context, icon);
        this.icon = icon;
        this.context = context;
        this.size = size;

        initPaint();
    }

    public MenuIconDrawable(Context context, String key) {
        super(context, key);
        // The key must name a registered icon, because initPaint uses the result to find its
        // typeface.
        icon = Iconify.findIconForKey(key);
        this.context = context;

        initPaint();
    }

    /** The paint both constructors draw the glyph with, in the default colour. */
    private void initPaint() {
        paint = new TextPaint();
        // The typeface comes from the Iconify font module that owns this icon.
        paint.setTypeface(Iconify.findTypefaceOf(icon).getTypeface(context));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setAntiAlias(true);
    }

    @Override
    public IconDrawable colorRes(int colorResId){
        // Colours this drawable's own paint rather than the base class's, then returns this for
        // chaining.
        paint.setColor(context.getResources().getColor(colorResId));
        invalidateSelf();
        return this;
    }

    @Override public void draw(Canvas canvas) {

        // Measure bounds
        Rect bounds = getBounds();
        int drawableHeight = bounds.height();
        paint.setTextSize(drawableHeight);

        // Measure text height
        Rect textBounds = new Rect();
        String iconText = String.valueOf(icon.character());
        // Icon.character() is a single char, so the range 0 to 1 measures the whole glyph.
        paint.getTextBounds(iconText, 0, 1, textBounds);
        int textHeight = textBounds.height();
        // E.g. height 48 with text bounds top -40 and bottom 2 gives textHeight 42 and offset 3 +
        // 42 - 2 = 43. The baseline at top+43 puts the glyph from 3 to 45, centred.
        float verticalTextOffset = (drawableHeight - textHeight) / 2f
                + textHeight - textBounds.bottom;

        // Draw text (vertical centered)
        if(size!=0){
            // The offset above was measured at the bounds-height size, not at this size.
            paint.setTextSize(size);
        }
        canvas.drawText(iconText,
                bounds.exactCenterX(),
                bounds.top + verticalTextOffset,
                paint);

    }

}
