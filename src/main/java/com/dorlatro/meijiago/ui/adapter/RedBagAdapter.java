/*
 * Lists the bonuses available for an order, showing each bonus's type_money followed by the yuan
 * sign, with a check mark on the chosen one. getView inflates a new row on every call, hides the
 * check image, and then shows it only when the row's position equals the selected index given at
 * construction.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.OrderPayResultEntity;

import java.util.List;

public class RedBagAdapter extends MyBaseAdapter {
    private List<OrderPayResultEntity.BounusList> listBonus;
    /**
     * Position of the chosen bonus. A value outside 0 to size minus 1, such as -1, leaves every
     * check mark hidden.
     */
    private int selectRedBag;

    public RedBagAdapter(Context context, List<OrderPayResultEntity.BounusList> listBonus, int selectRedBag) {
        this.context = context;
        this.listBonus = listBonus;
        this.selectRedBag = selectRedBag;
    }

    @Override
    public int getCount() {
        return listBonus.size();
    }

    @Override
    public Object getItem(int position) {
        return listBonus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_bag, null);
        holder.tv = (TextView) view.findViewById(R.id.tv_item_red_bag_money);
        holder.img = (ImageView) view.findViewById(R.id.img_item_red_bag_checked);
        holder.tv.setText(listBonus.get(position).type_money + "元");
        // The mark is hidden first so that only the row at selectRedBag shows it. With
        // selectRedBag set to 2, rows 0, 1 and 3 stay unchecked.
        holder.img.setVisibility(View.GONE);
        if (selectRedBag == position) {
            holder.img.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        TextView tv;
        ImageView img;
    }
}
