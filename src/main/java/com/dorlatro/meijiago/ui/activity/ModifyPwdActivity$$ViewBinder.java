/*
 * Wires ModifyPwdActivity's two password fields and commit text into its fields when
 * ButterKnife.bind runs in its onCreate. Clicks go through debouncing listeners to modify and
 * back, so a rapid double tap does not send two change requests. unbind clears the three stored
 * fields.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_pwd_old, "field 'etPwdOld'");
    target.etPwdOld = finder.castView(view, R.id.et_modify_pwd_old, "field 'etPwdOld'");
    view = finder.findRequiredView(source, R.id.et_modify_pwd_new, "field 'etPwdNew'");
    target.etPwdNew = finder.castView(view, R.id.et_modify_pwd_new, "field 'etPwdNew'");
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'tvCommit' and method 'modify'");
    target.tvCommit = finder.castView(view, R.id.tv_modify_pwd, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modify();
      }
    });
    // The title-bar back image gets only a click handler and no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPwdOld = null;
    target.etPwdNew = null;
    target.tvCommit = null;
  }
}
