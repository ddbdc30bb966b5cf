/*
 * Connects CollectActivity to its layout for ButterKnife. bind finds the empty-state text, the
 * empty-state image and the list by id and stores them in the target's fields. It also sends
 * clicks on the title bar's left image to back(). unbind sets those three fields back to null.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_collect_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_collect_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.img_collect_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_collect_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_collect, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    // The debouncing listener ignores a click that follows too closely on an earlier one, so
    // back() does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.imgEmpty = null;
    target.listView = null;
  }
}
