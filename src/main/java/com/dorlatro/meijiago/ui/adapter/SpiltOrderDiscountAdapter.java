/*
 * Adapts a list of order discount entries for a list view, showing each entry's name beside its
 * discount amount with a minus sign in front, and treating a null list as empty.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.OrderInfoResult;

import java.util.List;

public class SpiltOrderDiscountAdapter extends MyBaseAdapter {
    private List<OrderInfoResult.List> listDiscount;
    
    public SpiltOrderDiscountAdapter(Context context,List<OrderInfoResult.List> discountList) {
        this.context = context;
        listDiscount = discountList;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing and never calls size()
        // on null.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates a fresh item_discount row and ignores the recycled view, so the
        // holder only groups the two views locally and is never stored as a tag.
        ViewHolder mHolder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.item_discount, null);
        mHolder.tvName = (TextView) view.findViewById(R.id.tv_item_discount_name);
        mHolder.tvDiscount = (TextView) view.findViewById(R.id.tv_item_discount_discount);
        
        mHolder.tvName.setText(listDiscount.get(i).name);
        // The discount text is prefixed as it is, so a discount of 5.00 shows as -5.00.
        mHolder.tvDiscount.setText("-"+listDiscount.get(i).discount);
        
        return view;
    }
    
    private class ViewHolder {
        TextView tvName;
        TextView tvDiscount;
    }
}
