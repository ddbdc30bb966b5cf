/*
 * Binds the goods-item image, name and price views of a source view straight onto
 * GoodsListAdapter's own img, tvName and tvPrice fields, casting each to the field's type; unbind
 * nulls all three.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class GoodsListAdapter$$ViewBinder<T extends com.dorlatro.meijiago.ui.adapter.GoodsListAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a source view lacking one of these ids stops binding with an
        // error naming the field.
        view = finder.findRequiredView(source, R.id.img_item_number_good, "field 'img'");
        target.img = finder.castView(view, R.id.img_item_number_good, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_item_number_goods_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_item_number_goods_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_item_number_good_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_item_number_good_price, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
