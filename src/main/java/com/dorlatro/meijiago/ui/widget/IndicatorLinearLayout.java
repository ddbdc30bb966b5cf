/*
 * Shows one dot per page in a horizontal row and highlights the dot of the current page.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlatro.meijiago.R;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;


/**
 * 轮播图指示点，每页一个
 */
public class IndicatorLinearLayout extends LinearLayout {
    public IndicatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the dots from scratch, so a second call with a new count leaves no stale dots; each
     * dot gets 3 dp on both sides, which puts 6 dp between neighbours. Only selectPoint, called at
     * the end, gives the images their drawables.
     */
    public void initPoints(int count, int selected) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(PtrLocalDisplay.dp2px(3), 0, PtrLocalDisplay.dp2px(3), 0);
            addView(img, params);
        }
        selectPoint(selected);
    }

    /**
     * Sets every dot, not just the old and new ones, so no earlier state needs tracking; a
     * position outside 0..count-1 leaves all the dots normal.
     */
    public void selectPoint(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position
                    ? R.drawable.indicator_point_selected : R.drawable.indicator_point_normal);
        }
    }
}
