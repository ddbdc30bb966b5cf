/*
 * Connects OrderPayActivity's fields and click handlers to the views of the inflated layout. bind
 * looks up each id in source and casts the view into the matching field of target. Clickable views
 * get a DebouncingOnClickListener that calls the target's handler. unbind reverses only the field
 * part.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

/**
 * Binds OrderPayActivity's views and wires the address row, the red bag row, the submit button
 * and the back button.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.tv_order_pay_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_order_pay_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_order_pay_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_order_pay_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lv_order_pay_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_order_pay_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.lv_order_pay_way, "field 'lvPayWay'");
    target.lvPayWay = finder.castView(view, R.id.lv_order_pay_way, "field 'lvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_order_pay_way, "field 'tvPayWay'");
    // This view is both a field and a click target, so it is looked up once and then both stored
    // and given a listener.
    view = finder.findRequiredView(source, R.id.tv_order_pay_red_bag, "field 'tvRedBag' and method 'chooseRedBag'");
    target.tvRedBag = finder.castView(view, R.id.tv_order_pay_red_bag, "field 'tvRedBag'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls the handler once. The same holds for the submit button,
    // where it keeps one tap from posting the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseRedBag();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_order_pay_discount, "field 'lvDiscount'");
    target.lvDiscount = finder.castView(view, R.id.lv_order_pay_discount, "field 'lvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_order_pay_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.layout_order_pay_address, "method 'chooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_pay_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the view fields are nulled; the four click listeners stay on their views and still refer
   * to target.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvGoods = null;
    target.lvPayWay = null;
    target.tvPayWay = null;
    target.tvRedBag = null;
    target.lvDiscount = null;
    target.tvAmount = null;
  }
}
