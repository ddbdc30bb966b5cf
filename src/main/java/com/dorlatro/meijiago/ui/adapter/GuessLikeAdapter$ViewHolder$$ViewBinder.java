/*
 * Fills a GuessLikeAdapter.ViewHolder from an item row: bind finds the image, name and price views
 * by id and casts them to the holder's field types, and unbind nulls those three fields.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class GuessLikeAdapter$ViewHolder$$ViewBinder<T extends GuessLikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These ids match the goods-list holder's, since both adapters inflate
        // item_number_fragment_goods_list; a missing id stops binding with an error naming the
        // field.
        view = finder.findRequiredView(source, R.id.img_item_number_good, "field 'imgGood'");
        target.imgGood = finder.castView(view, R.id.img_item_number_good, "field 'imgGood'");
        view = finder.findRequiredView(source, R.id.tv_item_number_goods_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_item_number_goods_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_item_number_good_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_item_number_good_price, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.imgGood = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
