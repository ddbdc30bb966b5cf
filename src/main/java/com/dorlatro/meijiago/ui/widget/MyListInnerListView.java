/*
 * Builds a stack of order goods rows by hand inside a LinearLayout. Each addItem call inflates one
 * row, fills in its name, quantity and price, restyles their fonts, loads the thumbnail, and
 * appends the row at full width. Rows are only added, never reused or removed, by this class.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.OrderListResult;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

public class MyListInnerListView extends LinearLayout {
    /**
     * Kept from the constructor so addItem can inflate rows, change fonts and load images.
     */
    private Context context;

    public MyListInnerListView(Context context) {
        super(context);
        this.context = context;
    }

    public MyListInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyListInnerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call appends one more row, so calling it twice with the same model shows that goods
     * entry twice.
     */
    public void addItem(OrderListResult.Goods_list model) {
        ViewHolder viewHolder = new ViewHolder();
        // Inflated without a parent, so the row's root layout attributes are dropped. The params
        // passed to addView below decide its size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list_inner, null);
        viewHolder.img = (ImageView) view.findViewById(R.id.img_item_order_inner_goods);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_order_inner_name);
        viewHolder.tvCount = (TextView) view.findViewById(R.id.tv_item_order_inner_count);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_item_order_inner_price);
        viewHolder.tvName.setText(model.name);
        // Example: goods_number 2 shows as "数量: 2".
        viewHolder.tvCount.setText("数量: " + model.goods_number);
        viewHolder.tvPrice.setText(model.formated_shop_price);
        FontUtils.changeFonts(context, viewHolder.tvName, true);
        FontUtils.changeFonts(context, viewHolder.tvPrice, true);
        FontUtils.changeFonts(context, viewHolder.tvCount, true);
        // The thumbnail URL comes from the model's img field, which must be non-null.
        ImageLoader.with(context, model.img.getThumb(), viewHolder.img);
        // Each row fills the width and wraps its height.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    /**
     * Only groups the views found during one addItem call. It is not stored on the row, so nothing
     * reuses it.
     */
    private class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
    }
}
