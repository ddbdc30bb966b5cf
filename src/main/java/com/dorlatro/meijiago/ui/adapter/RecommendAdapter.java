/*
 * Shows recommended goods as cards with a square image, a name and a price, each card half the
 * usable screen width. Tapping a card opens that product's details. getView sizes each newly
 * inflated card from the screen width, caches a ViewHolder in the row tag for reuse, loads the
 * image through ImageLoader and applies FontUtils to both texts. setListGoods swaps the backing
 * list without notifying the list.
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
import com.dorlatro.meijiago.entity.HotDatasEntity;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.List;

public class RecommendAdapter extends MyBaseAdapter {
    /**
     * These adapter-level fields share their ids with ViewHolder's fields. getView reads only the
     * holder's fields.
     */
    @Bind(R.id.img_item_number_good)
    ImageView img;
    @Bind(R.id.tv_item_number_goods_name)
    TextView tvName;
    @Bind(R.id.tv_item_number_good_price)
    TextView tvPrice;

    private List<HotDatasEntity> listGoods;

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the list
     * for the change to show.
     */
    public void setListGoods(List<HotDatasEntity> listGoods) {
        this.listGoods = listGoods;
    }

    public RecommendAdapter(Context context, List<HotDatasEntity> listGoods) {
        this.context = context;
        this.listGoods = listGoods;
    }

    @Override
    public int getCount() {
        // listGoods must not be null.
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
        // The card width is the screen width minus three 5dp gaps, halved. For example, a 1080px
        // screen at 3x density gives (1080 - 45) / 2 = 517px.
        int itemWidth = (GlobalUtils.getScreenWidth(context) - PtrLocalDisplay.dp2px(5)*3) / 2;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_number_fragment_goods_list, null);
            viewHolder = new ViewHolder(convertView);
            // Width and the square image size are set only when a row is first inflated. A
            // recycled row keeps the size it got then, which assumes the screen width has not
            // changed.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            viewHolder.imgGood.setLayoutParams(imageParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.with(context, listGoods.get(position).getOriginal_img(), viewHolder.imgGood);
        viewHolder.tvName.setText(listGoods.get(position).getName());
        viewHolder.tvPrice.setText(listGoods.get(position).getShop_price());

        // FontUtils is applied on every bind, recycled rows included.
        FontUtils.changeFonts(context, viewHolder.tvName, true);
        FontUtils.changeFonts(context, viewHolder.tvPrice, true);

        // The listener is replaced on each bind so that the captured position matches the item now
        // shown, not one from a previous use of the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodDetail(listGoods.get(position).getId());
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

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
