/*
 * RelativeLayout that shows one dot per ViewPager page plus a filled dot that jumps to the
 * selected page. init must be called once, after the pager has an adapter. It builds the row of
 * page dots from the adapter's count, then adds the selected dot last so it draws on top of them.
 * Finally it registers a page listener that moves only that dot.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDotIndicator extends RelativeLayout {

    /**
     * Page dots in page order; each new dot is anchored to the last one in this list.
     */
    private List<View> dotList = new ArrayList<>() ;
    private Context context;

    /**
     * Overlay dot, added after every page dot; its x position is reset on each page selection.
     */
    public View selectedDot;
    public ViewPagerDotIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public ViewPagerDotIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ViewPagerDotIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void init(ViewPager viewPager, int drawableRed) {
        // The pager must already have an adapter. A count of 0 adds no page dots, but the selected
        // dot is still added.
        int size = viewPager.getAdapter().getCount();
        float scale = getResources().getDisplayMetrics().density;
        // convert the DP into pixel
        int pixel = (int) (20 * scale + 0.5f);
        for(int i = 0; i < size; i++ ) {
            View itemDot = LayoutInflater.from(context).inflate(R.layout.cell_viewpager_dot, this,false);
            // Only on API 26 and above is the border tinted; below that, the dot keeps the border
            // from the cell layout.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                RoundedImageView roundedImageView = ((RoundedImageView) itemDot.findViewById(R.id.boardingDot));
                roundedImageView.setBorderColor(ContextCompat.getColor(context,drawableRed));
            }
            // Ids start at 1 because RelativeLayout treats a rule subject of 0 as no anchor.
            itemDot.setId(i + 1);
            // The first dot sits at the parent's start and each later one at the end of the
            // previous dot, so every dot is pixel wide and they line up in a row.
            if (i > 0) {
                LayoutParams itemParams = new LayoutParams(pixel,pixel);
                itemParams.addRule(RelativeLayout.END_OF,dotList.get(dotList.size() - 1 ).getId());
                itemDot.setLayoutParams(itemParams);
            }
            else {
                LayoutParams itemParams = new LayoutParams(pixel,pixel);
                itemParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                itemDot.setLayoutParams(itemParams);
            }
            dotList.add(itemDot);
            addView(itemDot);

        }

        // Inflated without attaching, so the layout params below are set before addView.
        selectedDot = LayoutInflater.from(context).inflate(R.layout.cell_viewpager_dot, this, false);
        LayoutParams selectedParams = new LayoutParams(pixel,pixel);
        selectedParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        selectedDot.setLayoutParams(selectedParams);

        RoundedImageView selectedRoundedImageView = ((RoundedImageView) selectedDot.findViewById(R.id.boardingDot));
        // With no border and the page resource set as its image, this dot reads as filled next to
        // the outlined page dots.
        selectedRoundedImageView.setBorderWidth(0f);
        selectedRoundedImageView.setImageResource(drawableRed);

        addView(selectedDot);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private float previousOffset = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int centreXOfColor = ViewPagerDotIndicator.this.getWidth() / 5;

            }

            @Override
            public void onPageSelected(int position) {
                // The dot only jumps on selection, not during a scroll; for example, page 2 with
                // 40 px dots gives x = 80.
                selectedDot.setX(position * pixel);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
