/*
 * Binds the four view fields of an OrderSonAdapter.ViewHolder (order number, goods list, status
 * text and status layout) to views in a sub-order row, and nulls them in unbind. Each lookup goes
 * through findRequiredView, so an id missing from the row fails at bind time and names the field
 * in the error.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class OrderSonAdapter$ViewHolder$$ViewBinder<T extends OrderSonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_order_son_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_item_order_son_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.lv_item_order_son, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_item_order_son, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_item_order_son_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_item_order_son_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.layout_item_order_son_status, "field 'layoutStatus'");
    target.layoutStatus = finder.castView(view, R.id.layout_item_order_son_status, "field 'layoutStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvId = null;
    target.lv = null;
    target.tvStatus = null;
    target.layoutStatus = null;
  }
}
