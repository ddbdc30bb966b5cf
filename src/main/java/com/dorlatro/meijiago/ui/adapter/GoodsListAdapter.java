/*
 * Supplies rows for a two-column grid of searched goods. Each call works out a column width from
 * the screen width. Newly inflated rows get that width and a square image of the same size, and
 * their ViewHolder is stored as the tag for reuse. Every call then fills the thumbnail, name and
 * price, applies the font change to both texts, and sets a click listener that opens the goods
 * detail screen through MyBaseAdapter.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.SearchGoodsList;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.List;

public class GoodsListAdapter extends MyBaseAdapter {
    private List<SearchGoodsList> listGoods;

    @Bind(R.id.img_item_number_good)
    ImageView img;
    @Bind(R.id.tv_item_number_goods_name)
    TextView tvName;
    @Bind(R.id.tv_item_number_good_price)
    TextView tvPrice;

    /**
     * Swaps the list that later getCount, getItem and getView calls read.
     */
    public void setListGoods(List<SearchGoodsList> listGoods) {
        this.listGoods = listGoods;
    }

    public GoodsListAdapter(Context context, List<SearchGoodsList> listGoods) {
        this.context = context;
        this.listGoods = listGoods;
    }

    @Override
    public int getCount() {
        return listGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return listGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Four 6dp gaps are taken off the screen width and the rest is split in two. For example,
        // on a 1080px screen where dp2px(6) gives 18, this yields (1080 - 72) / 2 = 504px. Only
        // newly inflated rows receive this width.
        int itemWidth = (GlobalUtils.getScreenWidth(context) - PtrLocalDisplay.dp2px(6.0F) * 4) / 2;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_number_fragment_goods_list, null);
            viewHolder = new ViewHolder(convertView);
            //重新设置item布局
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            viewHolder.imgGood.setLayoutParams(imgParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.with(context, listGoods.get(position).getImg().getThumb(), viewHolder.imgGood);
        viewHolder.tvName.setText(listGoods.get(position).getName());
        viewHolder.tvPrice.setText(listGoods.get(position).getShop_price());
        FontUtils.changeFonts(context, viewHolder.tvName, true);
        FontUtils.changeFonts(context, viewHolder.tvPrice, true);
        // A new listener replaces the old one on each call, so a recycled row opens the goods at
        // its current position, which the final parameter captures.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodDetail(listGoods.get(position).getGoods_id());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_item_number_good)
        ImageView imgGood;
        @Bind(R.id.tv_item_number_goods_name)
        TextView tvName;
        @Bind(R.id.tv_item_number_good_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
