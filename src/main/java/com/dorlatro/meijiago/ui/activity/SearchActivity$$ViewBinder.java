/*
 * Binds the search screen's three sort labels, results grid and back image to the activity, and
 * sends the labels' and the image's clicks to their handlers; unbind clears the four stored
 * fields.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each label is both stored and clickable, so its listener is set on the view just found.
    // findRequiredView fails with the given description if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_search_common, "field 'tvCommon' and method 'onClickCommon'");
    target.tvCommon = finder.castView(view, R.id.tv_search_common, "field 'tvCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_sales, "field 'tvSales' and method 'onClickSales'");
    target.tvSales = finder.castView(view, R.id.tv_search_sales, "field 'tvSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSales();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_price, "field 'tvPrice' and method 'onClickPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_search_price, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrice();
      }
    });
    // The grid is only stored and gets no click listener here.
    view = finder.findRequiredView(source, R.id.gv_search, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_search, "field 'gridView'");
    // The back image has no field; only its click is wired to clickLeft.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'clickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached; only the field references are cleared.
    target.tvCommon = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.gridView = null;
  }
}
