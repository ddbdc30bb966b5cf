/*
 * Supplies rows for a two-column grid of guessed-like goods, reusing the goods item layout. A
 * column width derived from the screen width sizes each newly inflated row and its square image,
 * and the ViewHolder is kept as the row's tag for reuse. Each call then loads the goods image,
 * sets the name and a price prefixed with ￥, changes the fonts, and sets a click listener that
 * opens the goods detail screen.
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
import com.dorlatro.meijiago.entity.result.GuessLikeEntity;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.List;

public class GuessLikeAdapter extends MyBaseAdapter {

    private List<GuessLikeEntity> list;

    public GuessLikeAdapter(Context context, List<GuessLikeEntity> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Three 5dp gaps are removed and the rest is halved with integer division. For example,
        // 1080px with dp2px(5) giving 15 yields (1080 - 45) / 2 = 517px.
        int itemWidth = (GlobalUtils.getScreenWidth(context) - PtrLocalDisplay.dp2px(5.0F) * 3) / 2;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_number_fragment_goods_list, null);
            holder = new ViewHolder(convertView);
            //重新设置item布局
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);
            LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            holder.imgGood.setLayoutParams(imgparams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image URL comes straight from the entity's goods_img, not from a nested thumbnail
        // object as in the goods list.
        ImageLoader.with(context, list.get(position).getGoods_img(), holder.imgGood);
        holder.tvName.setText(list.get(position).getGoods_name());
        holder.tvPrice.setText("￥" + list.get(position).getShop_price());
        FontUtils.changeFonts(context, holder.tvName, true);
        FontUtils.changeFonts(context, holder.tvPrice, true);
        // The listener is replaced on every call, so a click follows the row's current position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodDetail(list.get(position).getGoods_id());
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
