/*
 * Fills a grid of hot goods, sizing each cell to a third of the screen width less spacing and
 * showing the item's image, name and price. getView inflates item_tv_hots only when no recycled
 * view is passed in. At that point it applies the computed width to the cell, makes the image
 * square and keeps the views in a tagged holder. Recycled cells keep that sizing and are only
 * rebound with new data. Tapping a cell passes the item's id to the inherited getGoodDetail.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.HotDatasEntity;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.List;

public class TvHotsAdapter extends MyBaseAdapter {
    
    private List<HotDatasEntity> list;
    
    public TvHotsAdapter(Context context,List<HotDatasEntity> dataList){
        this.context = context;
        list = dataList;
    }
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Four 6dp gaps come off the screen width and the rest is split three ways with integer
        // division; on a 1080px screen where 6dp is 18px, (1080 - 72) / 3 = 336px per cell.
        int width = (GlobalUtils.getScreenWidth(context) - PtrLocalDisplay.dp2px(6) * 4) / 3;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tv_hots, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img_item_tv_hots);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_hots_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_item_hots_price);
            // The cell gets AbsListView.LayoutParams because that is the type a list-style parent
            // uses for its rows, and the image gets width by width so it is square.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
            LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(width, width);
            holder.img.setLayoutParams(imgparams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    
        ImageLoader.with(context, list.get(position).getGoods_img(), holder.img);
        holder.tvName.setText(list.get(position).getName());
        holder.tvPrice.setText(list.get(position).getShop_price());
    
        FontUtils.changeFonts(context, holder.tvName, true);
        FontUtils.changeFonts(context, holder.tvPrice, true);
    
    
        // The listener is replaced on each bind so a recycled cell reports the position it now
        // shows, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGoodDetail(list.get(position).getId());
            }
        });
        return convertView;
    }
    
    private class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvPrice;
    }
}
