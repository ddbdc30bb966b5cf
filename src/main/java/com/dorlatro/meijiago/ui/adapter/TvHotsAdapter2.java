/*
 * Shows hot goods in the item_live_by_time row layout, which also holds timeline lines, a ring, a
 * clock and a live time. The ViewHolder is filled by ButterKnife.bind, which goes through the
 * matching ViewBinder to set each @Bind field. The holder is kept as the row's tag, so recycled
 * rows skip the lookups. Each bind hides the timeline lines, time and clock, and sets the name,
 * price, brief and thumbnail. A tap passes the item's id to the inherited getGoodDetail.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.HotDatasEntity;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import java.util.List;

public class TvHotsAdapter2 extends MyBaseAdapter {
    
    private List<HotDatasEntity> list;
    
    public TvHotsAdapter2(Context context, List<HotDatasEntity> dataList) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_by_time, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
    
        HotDatasEntity datas = list.get(position);
    
        // The red and gray lines are GONE so they take no space, while the time and clock are
        // INVISIBLE so they keep their space. All four are set on every bind, so a recycled row
        // cannot carry visible markers over.
        viewHolder.viewRedLine.setVisibility(View.GONE);
        viewHolder.layoutGrayLine.setVisibility(View.GONE);
        viewHolder.tvName.setText(datas.getName());
        viewHolder.tvPrice.setText(datas.getShop_price());
        viewHolder.tvGoodDesc.setText(datas.getBrief());
        viewHolder.tvLiveTime.setVisibility(View.INVISIBLE);
        viewHolder.imgClock.setVisibility(View.INVISIBLE);
    
        // The row image comes from the thumb field, not goods_img as in TvHotsAdapter.
        ImageLoader.with(context, datas.getThumb(), viewHolder.imgGood);
    
        FontUtils.changeFonts(context, viewHolder.tvName, true);
        FontUtils.changeFonts(context, viewHolder.tvPrice, true);
        FontUtils.changeFonts(context, viewHolder.tvGoodDesc, true);
    
        // Replaced on each bind so the click uses the position this recycled row currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGoodDetail(list.get(position).getId());
            }
        });
    
        return convertView;
    }
    
    static class ViewHolder {
        @Bind(R.id.live_red_verline)
        View viewRedLine;
        @Bind(R.id.live_live_flag_ring)
        ImageView imgRing;
        @Bind(R.id.live_gray_verline)
        FrameLayout layoutGrayLine;
        @Bind(R.id.icon_live_good)
        ImageView imgGood;
        @Bind(R.id.tv_live_good_name)
        TextView tvName;
        @Bind(R.id.tv_live_good_price)
        TextView tvPrice;
        @Bind(R.id.live_clock)
        ImageView imgClock;
        @Bind(R.id.tv_live_time)
        TextView tvLiveTime;
        @Bind(R.id.tv_live_good_desc)
        TextView tvGoodDesc;
        
        
        /**
         * Binding in the constructor sets every field before getView first uses the holder; a
         * layout missing any bound id fails here.
         */
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
