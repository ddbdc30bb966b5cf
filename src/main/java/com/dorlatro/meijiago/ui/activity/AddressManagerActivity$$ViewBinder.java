/*
 * Attaches AddressManagerActivity's list, add button and empty-state views, and wires two clicks.
 * bind fails on any missing id. The add text calls addAddress, and the title bar's left image
 * calls onClickLeft. unbind clears the four fields.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address_manager, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_address_manager, "field 'listView'");
    // This view is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_address_manager_add, "field 'tvAdd' and method 'addAddress'");
    target.tvAdd = finder.castView(view, R.id.tv_address_manager_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.addAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_manager_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_address_manager_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.img_address_manager_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.img_address_manager_empty, "field 'imgEmpty'");
    // The title bar image lives in the base layout and is bound only for its click.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickLeft();
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvAdd = null;
    target.tvEmpty = null;
    target.imgEmpty = null;
  }
}
