/*
 * Makes a GridView report the full height of all its rows, so that an enclosing ScrollView does
 * the scrolling instead of the grid.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可嵌套在 ScrollView 中的 GridView，高度展开以显示全部条目
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a MeasureSpec holds 30 bits, so MAX_VALUE >> 2 is the largest AT_MOST
        // limit it can carry, and the grid measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
