package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Drawable that draws one line of text centred in its bounds, in the text colour of the theme.
 * Subclasses pick the typeface (FontAwsomeIconDrawable uses the icon font, so the text is a
 * glyph). Without bounds it measures as the text itself.
 */
public class TextDrawable extends Drawable {

    private static final float DEFAULT_TEXT_SIZE_SP = 16f;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public TextDrawable(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        TypedValue colorValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, colorValue, true)) {
            paint.setColor(colorValue.resourceId != 0 ? context.getResources().getColor(colorValue.resourceId) : colorValue.data);
        }
    }

    public void setText(CharSequence text) {
        this.text = text != null ? text : "";
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        String value = text.toString();
        // Baseline that puts the middle of the glyphs at the middle of the bounds.
        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(value, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text.toString()));
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(paint.getFontMetrics(null));
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
