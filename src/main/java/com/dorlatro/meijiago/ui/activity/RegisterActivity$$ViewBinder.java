/*
 * Binds the registration screen's views to the activity's fields and sends their clicks to its
 * handler methods. bind looks up each view by id, stores it in the matching field when there is
 * one, and attaches a click listener; unbind clears the seven stored fields.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // each of these views must exist on the inflated screen. castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_register_name, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_register_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_register_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_register_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.et_register_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_register_verification_code, "field 'etVerificationCode'");
    // This view is both a field and a click source, so its listener is set on the view just found,
    // before the variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.btn_register_verification_code, "field 'btnVerificationCode' and method 'getVerificationCode'");
    target.btnVerificationCode = finder.castView(view, R.id.btn_register_verification_code, "field 'btnVerificationCode'");
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_register_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_register_outside, "field 'layoutOutside' and method 'closeSoftKeyboard'");
    target.layoutOutside = finder.castView(view, R.id.layout_register_outside, "field 'layoutOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSoftKeyboard();
      }
    });
    // The title bar's back image and right text have no field here; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClickRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.etPhoneNum = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.etVerificationCode = null;
    target.btnVerificationCode = null;
    target.btnSubmit = null;
    target.layoutOutside = null;
  }
}
