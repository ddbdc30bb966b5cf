/*
 * Lists the sub-orders of one order, each with its number, a status label and its goods. getView
 * builds a fresh row on every call and shows the status area only when the sub-order has an order
 * number. It colours the status text by matching the adapter-wide status string, then fills the
 * nested goods list from the sub-order's goods_list.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.OrderInfoResult;
import com.dorlatro.meijiago.ui.widget.OrderSonListView;

import java.util.List;

public class OrderSonAdapter extends MyBaseAdapter{
    private List<OrderInfoResult.OrderSon> listSons;
    /**
     * One status string applies to every sub-order row. It must be non-null whenever any sub-order
     * has an order number, because it is then compared with equals.
     */
    private String orderStatus;

    public OrderSonAdapter(Context context, List<OrderInfoResult.OrderSon> listSons, String orderStatus) {
        this.context = context;
        this.listSons = listSons;
        this.orderStatus = orderStatus;
    }

    @Override
    public int getCount() {
        return listSons == null ? 0 : listSons.size();
    }

    @Override
    public Object getItem(int position) {
        return listSons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // convertView is ignored and a new row is inflated on each call, so no state carries over
        // from a recycled view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_son, null);
        viewHolder = new ViewHolder(view);
        // An empty or null order_sn hides the whole status area, leaving only the goods list in
        // the row.
        if (TextUtils.isEmpty(listSons.get(position).order_sn)) {
            viewHolder.layoutStatus.setVisibility(View.GONE);
        } else {
            viewHolder.layoutStatus.setVisibility(View.VISIBLE);
            viewHolder.tvId.setText(listSons.get(position).order_sn);
            viewHolder.tvStatus.setText(orderStatus);
            // Only four status texts get a colour: awaiting shipment, awaiting receipt, returned
            // and completed. Any other text keeps the colour set in the layout.
            if (orderStatus.equals("待发货")) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.purpose_await_ship));
            } else if (orderStatus.equals("待收货")) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.await_receive));
            } else if (orderStatus.equals("退货")) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.return_goods));
            } else if (orderStatus.equals("已完成")) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.finish));
            }
        }
        viewHolder.lv.removeAllViews();
        viewHolder.lv.setOrientation(LinearLayout.VERTICAL);
        // Each goods entry is added as one child of the vertical list. A null goods_list would
        // throw here.
        for (int i = 0; i < listSons.get(position).goods_list.size(); i++) {
            viewHolder.lv.addItem(listSons.get(position).goods_list.get(i));
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.lv_item_order_son)
        OrderSonListView lv;
        @Bind(R.id.tv_item_order_son_id)
        TextView tvId;
        @Bind(R.id.tv_item_order_son_status)
        TextView tvStatus;
        @Bind(R.id.layout_item_order_son_status)
        LinearLayout layoutStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
