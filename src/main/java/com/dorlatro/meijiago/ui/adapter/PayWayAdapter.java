/*
 * Shows each payment method as one text row and colours the part of its pay_name from the first
 * "(" to the first ")" inclusive in the main red colour. getView inflates a new row on every call
 * and builds the styled text with a SpannableStringBuilder.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.OrderPayResultEntity;

import java.util.List;

public class PayWayAdapter extends MyBaseAdapter {

    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<OrderPayResultEntity.Payment_list> list;

    public PayWayAdapter(Context context, List<OrderPayResultEntity.Payment_list> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_way, null);

        ViewHolder holder = new ViewHolder();
        holder.tv = (TextView) view.findViewById(R.id.tv_item_pay_way);

        String s = list.get(position).pay_name;

        SpannableStringBuilder style = new SpannableStringBuilder(s);

        // Highlight the parenthesised part of the payment name
        ForegroundColorSpan redColor = new ForegroundColorSpan(context.getResources().getColor(R.color.red_main));
        int start = s.indexOf("(");
        int end = s.indexOf(")");
        // Both brackets must be present. For "Card (fee 1%)", indexOf gives start 5 and end 12;
        // setSpan's end is exclusive, so passing end + 1 = 13 includes the closing bracket in the
        // span.
        if (start != -1 && end != -1) {
            style.setSpan(redColor, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv.setText(style);

        } else {
            // Without both brackets, the plain name is shown with no styling.
            holder.tv.setText(list.get(position).pay_name);
        }

        return view;
    }

    /**
     * The holder is not stored in a tag, so it only groups the view lookup within a single getView
     * call.
     */
    private class ViewHolder {
        TextView tv;
    }

}
