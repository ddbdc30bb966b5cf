/*
 * Connects EditNameActivity to its layout for ButterKnife. bind stores the nickname input in the
 * target's field and routes clicks through debouncing listeners: the title bar's right text to
 * commit and its left image to back. unbind nulls the one stored field; the title-bar views are
 * not kept.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_name, "field 'etEditName'");
    target.etEditName = finder.castView(view, R.id.et_edit_name, "field 'etEditName'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEditName = null;
  }
}
