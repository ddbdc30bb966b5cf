/*
 * Builds the goods rows of an order confirmation by hand inside a LinearLayout. Each addItem call
 * inflates one row, loads the goods image, and shows name, price and quantity. It appends the row
 * at full width. Tapping a row opens GoodDetailActivity for that goods id, using the context given
 * to the constructor.
 */
package com.dorlatro.meijiago.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.OrderInfoResult;
import com.dorlatro.meijiago.ui.activity.GoodDetailActivity;
import com.dorlatro.meijiago.utils.ImageLoader;

/**
 * 订单确认孩子的布局
 */
public class OrderSonListView extends LinearLayout {
    /**
     * Used to inflate rows and load images, and to start the detail screen when a row is tapped.
     */
    private Context context;

    public OrderSonListView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The parameter is final because the click listener reads its goods_id after this method
     * returns.
     */
    public void addItem(final OrderInfoResult.GoodsList goodsList) {
        ViewHolder viewHolder = new ViewHolder();
        // Inflated without a parent, so the row's size comes from the params passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_son_layout, null);
        viewHolder.img = (ImageView) view.findViewById(R.id.img_order_son_layout);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_order_son_layout_name);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_order_son_layout_price);
        viewHolder.tvCount = (TextView) view.findViewById(R.id.tv_order_son_layout_count);
        ImageLoader.with(context,goodsList.goods_img,viewHolder.img);
        viewHolder.tvName.setText(goodsList.goods_name);
        viewHolder.tvPrice.setText(goodsList.goods_price);
        // Example: goods_number 3 is shown as "x3".
        viewHolder.tvCount.setText("x" + goodsList.goods_number);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodDetailActivity.class);
                // The goods id is passed under the shared intent key, so the detail screen can
                // look up which goods to show.
                intent.putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), goodsList.goods_id);
                OrderSonListView.this.context.startActivity(intent);
            }
        });
        // Each row fills the width and wraps its height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    /**
     * Groups the views found during one addItem call only. It is not kept on the row.
     */
    private class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
    }
}
