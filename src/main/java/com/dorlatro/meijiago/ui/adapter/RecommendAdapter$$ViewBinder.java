/*
 * Binds the three @Bind fields declared directly on RecommendAdapter (image, name and price) to
 * the views with those ids in the given source, and clears them in unbind. It uses the same three
 * ids as the adapter's ViewHolder binder but targets the adapter object itself rather than a row
 * holder.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class RecommendAdapter$$ViewBinder<T extends RecommendAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
