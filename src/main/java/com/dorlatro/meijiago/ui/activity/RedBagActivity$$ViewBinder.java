/*
 * Binds the red bag list, its empty-state text and its empty-state image into RedBagActivity
 * fields by resource id, and routes clicks on the title back arrow to back(). findRequiredView
 * fails bind if any of these ids is missing. unbind clears the three fields; the back arrow gets
 * no field, so it has nothing to clear.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class RedBagActivity$$ViewBinder<T extends com.dorlatro.meijiago.ui.activity.RedBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_red_bag, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_red_bag, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_red_empty, "field 'tvRedEmpty'");
    target.tvRedEmpty = finder.castView(view, R.id.tv_red_empty, "field 'tvRedEmpty'");
    view = finder.findRequiredView(source, R.id.img_red_empty, "field 'imgRedEmpty'");
    target.imgRedEmpty = finder.castView(view, R.id.img_red_empty, "field 'imgRedEmpty'");
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    // The debouncing listener suppresses rapid repeat taps, so back() is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvRedEmpty = null;
    target.imgRedEmpty = null;
  }
}
