/*
 * Lists an order's discounts, with each row showing a discount name and its amount preceded by a
 * minus sign.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.GetFeeInfoResult;

import java.util.List;

public class OrderDiscountAdapter extends MyBaseAdapter {
    private List<GetFeeInfoResult.List> listDiscount;

    public OrderDiscountAdapter(Context context, List<GetFeeInfoResult.List> listDiscount) {
        this.context = context;
        this.listDiscount = listDiscount;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the count is 0 and no rows are requested.
        return listDiscount == null ? 0 : listDiscount.size();
    }

    @Override
    public Object getItem(int i) {
        return listDiscount.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Every call inflates a new row and ignores convertView, so nothing is recycled and the
        // holder lives only for this call.
        ViewHolder mHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_discount, null);
        mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_discount_name);
        mHolder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_item_discount_discount);
        mHolder.tvName.setText(listDiscount.get(position).name);
        // The minus sign is joined as text: a discount of 5 shows as -5.
        mHolder.tvDiscount.setText("-" + listDiscount.get(position).discount);
        return convertView;
    }

    private class ViewHolder {
        TextView tvName, tvDiscount;
    }
}
