/*
 * Wires SearchHistoryActivity to its layout: bind looks up five views by id in the source, casts
 * each into the matching field on the target, and forwards clicks on the cancel label and clear
 * button to searchCancel and clearHistory; unbind clears those fields again.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class SearchHistoryActivity$$ViewBinder<T extends com.dorlatro.meijiago.ui.activity.SearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.et_search_history_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search_history_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_history_cancel, "field 'tvCancel' and method 'searchCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_search_history_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.flowview_search_history_hot, "field 'flowView'");
    target.flowView = finder.castView(view, R.id.flowview_search_history_hot, "field 'flowView'");
    view = finder.findRequiredView(source, R.id.lv_search_history, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_search_history, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_search1_clear, "field 'btnClear' and method 'clearHistory'");
    target.btnClear = finder.castView(view, R.id.btn_search1_clear, "field 'btnClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners attached in bind stay on the views.
    target.etSearch = null;
    target.tvCancel = null;
    target.flowView = null;
    target.listView = null;
    target.btnClear = null;
  }
}
