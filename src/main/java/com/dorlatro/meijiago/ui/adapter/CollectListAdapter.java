/*
 * Supplies rows for a list of collected items. The first time a row is needed, it is inflated from
 * item_collect_list, and its views are bound into a ViewHolder stored as the row's tag. Recycled
 * rows reuse that holder, and each call then loads the item's thumbnail and sets its name and shop
 * price.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.CollectListResult;
import com.dorlatro.meijiago.utils.ImageLoader;

import java.util.List;

public class CollectListAdapter extends MyBaseAdapter {
    private List<CollectListResult> listCollect;

    public CollectListAdapter(Context context, List<CollectListResult> listCollect) {
        this.context = context;
        this.listCollect = listCollect;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read here without
        // a check.
        return listCollect.size();
    }

    @Override
    public Object getItem(int position) {
        return listCollect.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three views are rewritten on every call, so a recycled row shows nothing left over
        // from its previous position.
        ImageLoader.with(context, listCollect.get(position).getImg().getThumb(),
                viewHolder.img);
        viewHolder.tvName.setText(listCollect.get(position).getName());
        viewHolder.tvPrice.setText(listCollect.get(position).getShop_price());
        return convertView;
    }

    /**
     * Caches the row's views so the lookups happen once per inflated row rather than on every
     * getView call.
     */
    static class ViewHolder {
        @Bind(R.id.img_item_collect_list)
        ImageView img;
        @Bind(R.id.img_item_collect_list_price)
        TextView tvPrice;
        @Bind(R.id.tv_item_collect_list_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
