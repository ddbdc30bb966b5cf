/*
 * Binds the order detail screen's layout views into the activity's fields. bind looks up each
 * required view by id and casts it into its field; only the title bar's left image gets a
 * listener, which calls back() and is not stored. unbind sets the eight stored fields back to
 * null.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class SpiltOrderActivity$$ViewBinder<T extends SpiltOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is missing from the layout; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_spilt_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_spilt_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_spilt_order_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_spilt_order_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lv_spilt_order_sons, "field 'lvSons'");
    target.lvSons = finder.castView(view, R.id.lv_spilt_order_sons, "field 'lvSons'");
    // The tv_spilt_order_total id is bound to the field that shows the price before discounts.
    view = finder.findRequiredView(source, R.id.tv_spilt_order_total, "field 'tvBeforeDiscount'");
    target.tvBeforeDiscount = finder.castView(view, R.id.tv_spilt_order_total, "field 'tvBeforeDiscount'");
    view = finder.findRequiredView(source, R.id.tv_spilt_order_order_sn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tv_spilt_order_order_sn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv_spilt_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_spilt_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.lv_spilt_order_discount, "field 'lvDiscount'");
    target.lvDiscount = finder.castView(view, R.id.lv_spilt_order_discount, "field 'lvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_spilt_order_after_discount, "field 'tvAfterDiscount'");
    target.tvAfterDiscount = finder.castView(view, R.id.tv_spilt_order_after_discount, "field 'tvAfterDiscount'");
    // The back image is only given a debounced listener; no field holds it, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.lvSons = null;
    target.tvBeforeDiscount = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.lvDiscount = null;
    target.tvAfterDiscount = null;
  }
}
