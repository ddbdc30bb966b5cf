/*
 * Connects each view field of an OrderListAdapter.ViewHolder to the child view with the matching
 * id in an order-list row, and clears those fields again. bind looks up each of the eleven ids
 * with findRequiredView and casts the view it finds to the field's declared type. unbind sets the
 * same eleven fields to null.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_order_list_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_item_order_list_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_item_order_list_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_item_order_list_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_item_order_list_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_order_list_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_item_order_list_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_order_list_price, "field 'tvPrice'");
    // The inner goods list is cast to MyListInnerListView, the type declared on the holder field,
    // so a different widget under this id fails here rather than later in getView.
    view = finder.findRequiredView(source, R.id.inner_list_view_order, "field 'listInnerListView'");
    target.listInnerListView = finder.castView(view, R.id.inner_list_view_order, "field 'listInnerListView'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_item_order_list_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_item_order_list_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_item_order_list_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_item_order_list_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.layout_item_order_list_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_item_order_list_bottom, "field 'layoutBottom'");
  }

  @Override
  public void unbind(T target) {
    target.tvId = null;
    target.tvTime = null;
    target.imgGoods = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.listInnerListView = null;
    target.tvTotal = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.layoutBottom = null;
  }
}
