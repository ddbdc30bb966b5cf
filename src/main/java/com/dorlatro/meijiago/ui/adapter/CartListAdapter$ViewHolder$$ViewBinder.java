/*
 * Wires the seven view fields of CartListAdapter.ViewHolder to the row view by looking up each
 * resource id and casting the result to the field's type, and clears them again on unbind.
 * findRequiredView fails when an id is missing, and the field name given with each lookup is used
 * in that failure message.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class CartListAdapter$ViewHolder$$ViewBinder<T extends CartListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind; each pair of lines finds the view by id,
   * then casts and stores it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_cart_good_thumb, "field 'imgThumb'");
    target.imgThumb = finder.castView(view, R.id.img_item_cart_good_thumb, "field 'imgThumb'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_good_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_cart_good_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_cart_good_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_cart_good_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.img_item_cart_minus, "field 'imgMinus'");
    target.imgMinus = finder.castView(view, R.id.img_item_cart_minus, "field 'imgMinus'");
    view = finder.findRequiredView(source, R.id.tv_cart_goods_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_cart_goods_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.img_item_cart_plus, "field 'imgPlus'");
    target.imgPlus = finder.castView(view, R.id.img_item_cart_plus, "field 'imgPlus'");
    view = finder.findRequiredView(source, R.id.img_item_cart_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_item_cart_delete, "field 'imgDelete'");
  }

  /**
   * Nulls every bound field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgThumb = null;
    target.tvName = null;
    target.tvPrice = null;
    target.imgMinus = null;
    target.tvCount = null;
    target.imgPlus = null;
    target.imgDelete = null;
  }
}
