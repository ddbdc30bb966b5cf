/*
 * Each findRequiredView looks up an id in the source and fails when it is absent, so the layout in
 * use must contain all four ids. castView then gives each view the declared type of its field. The
 * back listener is debounced, so taps within one frame run back once.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

/**
 * Binds the order list, its empty-state views and the back button of MyOrderActivity.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_order, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_my_order, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_my_order_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_my_order_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.img_my_order_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_my_order_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the three view fields so the activity stops referencing the old views after unbinding.
   * The click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvEmpty = null;
    target.imgEmpty = null;
  }
}
