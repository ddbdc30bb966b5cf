/*
 * Looks up each view HomeFragment declares by id in the given source and casts it into the
 * matching field. findRequiredView fails when a view is absent. The left and right title icons are
 * wired to qrCode and search through debounced click listeners, so a fast double tap does not fire
 * twice. unbind nulls the same five fields so the fragment keeps no references to views that have
 * gone away, but it does not remove the click listeners.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_strip_home, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tab_strip_home, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.viewpager_home, "field 'viewpagerContent'");
    target.viewpagerContent = finder.castView(view, R.id.viewpager_home, "field 'viewpagerContent'");
    view = finder.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'qrCode'");
    target.imgTitleLeft = finder.castView(view, R.id.img_title_left, "field 'imgTitleLeft'");
    // The listener captures target, so the click calls back into whichever fragment was bound
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qrCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'search'");
    target.imgTitleRight = finder.castView(view, R.id.img_title_right, "field 'imgTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabStrip = null;
    target.viewpagerContent = null;
    target.imgTitleLeft = null;
    target.tvTitleText = null;
    target.imgTitleRight = null;
  }
}
