/*
 * Looks up lv_help into HelpActivity.listView and wires the title back image to back through a
 * debouncing listener, so taps within one frame call back once.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_help, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_help, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Clears listView so the activity no longer references the old view after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
