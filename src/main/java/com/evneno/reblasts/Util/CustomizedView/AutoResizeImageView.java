/*
 * Sizes an image view to the measured width and a height that follows the drawable's aspect ratio,
 * clamped between 9:16 and 4:3 height-to-width. With no drawable, the normal image view
 * measurement applies.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoResizeImageView extends AppCompatImageView {

    public AutoResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d!=null){
            // ceil not round
            float widthImageRatio = (float)d.getIntrinsicHeight() / (float)d.getIntrinsicWidth();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 1080 at ratio 0.75 gives 810.
            int height = (int) Math.ceil(width * widthImageRatio);

            // Taller than 4:3 caps at width*4/3, e.g. 1080 gives 1440. Flatter than 9:16 floors at
            // width*0.5625, e.g. 1080 gives 607, truncated rather than ceiled. An intrinsic width
            // of 0 yields an infinite ratio, which the cap catches.
            if(widthImageRatio > 1.3333334f){
                height = (int)(width*1.3333334f);
            }else if(widthImageRatio < 0.5625f){
                height = (int)(width*0.5625f);
            }

            // The height spec from the parent is ignored.
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
