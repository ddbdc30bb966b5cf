/*
 * A sort label for a search bar. It records which sort key it stands for, whether it is the
 * selected label, and the current ascending or descending order, and it shows an arrow drawable on
 * its right edge. Each pick calls onChecked. The first pick shows the arrow for the stored order,
 * and picking the label again while it is checked flips that order. onUnChecked puts back the
 * neutral two-way icon. Labels whose sortBy is COMMON never get arrows and only change text color.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;

public class SearchLabelTextView extends TextView {
    private boolean isChecked = false;
    /**
     * Starts null, and null is not COMMON, so arrows are drawn until setSortBy is called.
     */
    private CommonDefine.SORT_BY sortBy;
    /**
     * Defaults to DESC, so the first pick shows the down arrow and the second switches to ASC.
     */
    private CommonDefine.ORDER_FLAG orderFlag = CommonDefine.ORDER_FLAG.DESC;

    public SearchLabelTextView(Context context) {
        super(context);
    }

    public SearchLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonDefine.SORT_BY getSortBy() {
        return sortBy;
    }

    public void setSortBy(CommonDefine.SORT_BY sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public CommonDefine.ORDER_FLAG getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(CommonDefine.ORDER_FLAG orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * Both drawables are loaded on every call, though only one is used. Each is sized to its
     * minimum width and height because setCompoundDrawables, unlike the intrinsic-bounds variant,
     * needs bounds set first.
     */
    public void onChecked() {
        Drawable dwuArrowUp = getResources().getDrawable(R.drawable.btn_order_asc);
        Drawable dwuArrowDown = getResources().getDrawable(R.drawable.btn_order_desc);
        if (sortBy != CommonDefine.SORT_BY.COMMON) {
            // Only the repeat-pick branch changes orderFlag. A label that was not checked keeps
            // its stored order and just shows it.
            if (isChecked) {
                // A second tap on the checked label flips the order
                switch (orderFlag) {
                    case ASC:
                        orderFlag = CommonDefine.ORDER_FLAG.DESC;
                        dwuArrowDown.setBounds(0, 0, dwuArrowDown.getMinimumWidth(), dwuArrowDown.getMinimumHeight());
                        this.setCompoundDrawables(null, null, dwuArrowDown, null);
                        break;
                    case DESC:
                        orderFlag = CommonDefine.ORDER_FLAG.ASC;
                        dwuArrowUp.setBounds(0, 0, dwuArrowUp.getMinimumWidth(), dwuArrowUp.getMinimumHeight());
                        this.setCompoundDrawables(null, null, dwuArrowUp, null);
                        break;
                }
            } else {
                switch (orderFlag) {
                    case ASC:
                        dwuArrowUp.setBounds(0, 0, dwuArrowUp.getMinimumWidth(), dwuArrowUp.getMinimumHeight());
                        this.setCompoundDrawables(null, null, dwuArrowUp, null);
                        break;
                    case DESC:
                        dwuArrowDown.setBounds(0, 0, dwuArrowDown.getMinimumWidth(), dwuArrowDown.getMinimumHeight());
                        this.setCompoundDrawables(null, null, dwuArrowDown, null);
                        break;
                }
            }
            // Set only for non-COMMON labels, so a COMMON label's flag stays at whatever
            // setIsChecked last gave it.
            isChecked = true;
        }
        // The text color changes for every label, COMMON ones included.
        setTextColor(Color.parseColor("#b80023"));
    }

    /**
     * Clears the flag in every case, so the next onChecked shows the stored order rather than
     * flipping it.
     */
    public void onUnChecked() {
        if (sortBy != CommonDefine.SORT_BY.COMMON) {
            Drawable dwuTwoWay = getResources().getDrawable(R.drawable.btn_order_normal);
            dwuTwoWay.setBounds(0, 0, dwuTwoWay.getMinimumWidth(), dwuTwoWay.getMinimumHeight());
            this.setCompoundDrawables(null, null, dwuTwoWay, null);
        }
        setTextColor(Color.parseColor("#4b4b4b"));
        isChecked = false;
    }
}
