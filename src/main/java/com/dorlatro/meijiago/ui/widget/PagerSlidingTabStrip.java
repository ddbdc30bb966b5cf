/*
 * Builds a horizontally scrollable row of text tabs for a ViewPager and keeps tabs and pages in
 * step both ways: tapping a tab moves the pager, and a page change selects its tab. selectTab
 * records the current position, recolours the tabs, scrolls the chosen tab toward the middle and
 * asks for a redraw. onDraw then paints a 2 dp bar under the tab at currentPosition. setViewPager
 * must be called after the pager has its adapter, since it reads the page count and titles from
 * it.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * ViewPager 的标签栏：每页一个标签，标题取自 adapter 的 getPageTitle，选中的标签变红并加下划线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#E4393C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout tabsContainer;
    private int currentPosition;
    private Paint linePaint;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the tab row to at least the strip's width when the tabs together
        // are narrower.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint = new Paint();
        linePaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(final ViewPager pager) {
        // Swipes reach selectTab through this listener; tab taps go through setCurrentItem, which
        // fires it too.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(PtrLocalDisplay.dp2px(12), 0, PtrLocalDisplay.dp2px(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page straight away, since no page-change event comes for the
        // page already showing.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == position);
        }
        // Centres the tab in the strip. Example: a tab at left 300 with width 100 in a 400-wide
        // strip gives a scroll of 300 - (400 - 100) / 2 = 150. The scroll view clamps targets
        // below 0 or past the end.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        // The redraw lets onDraw move the underline to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for a position outside the tabs, in which case no bar is drawn.
        View selected = tabsContainer.getChildAt(currentPosition);
        if (selected != null) {
            canvas.drawRect(selected.getLeft(), getHeight() - PtrLocalDisplay.dp2px(2),
                    selected.getRight(), getHeight(), linePaint);
        }
    }
}
