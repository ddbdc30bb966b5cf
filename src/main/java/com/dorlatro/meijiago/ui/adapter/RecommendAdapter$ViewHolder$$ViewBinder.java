/*
 * Fills RecommendAdapter.ViewHolder's image, name and price fields from a recommended-goods row,
 * casting each view it finds to the field's type, and nulls the same fields in unbind.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row passed to the ViewHolder constructor. A missing id makes findRequiredView
   * fail, and the quoted field name appears in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
