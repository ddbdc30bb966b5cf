/*
 * Connects SearchResultActivity to its layout: bind finds six views by id in the source and stores
 * them in the target's fields, then hooks the cancel label to cancel and the three sort labels to
 * onClickCommon, onClickSales and onClickPrice; unbind clears the fields.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class SearchResultActivity$$ViewBinder<T extends com.dorlatro.meijiago.ui.activity.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so every one of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_search_result_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search_result_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_result_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = finder.castView(view, R.id.tv_search_result_cancel, "field 'tvCancel'");
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not run
    // the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_result_common, "field 'tvCommon' and method 'onClickCommon'");
    target.tvCommon = finder.castView(view, R.id.tv_search_result_common, "field 'tvCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_result_sales, "field 'tvSales' and method 'onClickSales'");
    target.tvSales = finder.castView(view, R.id.tv_search_result_sales, "field 'tvSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSales();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_result_price, "field 'tvPrice' and method 'onClickPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_search_result_price, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrice();
      }
    });
    // The grid gets no click binding here; it only receives the adapter set after a search
    // returns.
    view = finder.findRequiredView(source, R.id.gv_search_result, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_search_result, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners attached in bind stay on the views.
    target.etSearch = null;
    target.tvCancel = null;
    target.tvCommon = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.gridView = null;
  }
}
