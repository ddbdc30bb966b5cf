/*
 * Wires LoginActivity's layout views into its fields and routes their clicks to its handler
 * methods when ButterKnife.bind(this) runs in LoginActivity.onCreate. bind finds each required
 * view by id through the Finder and casts it into the matching field. For each clickable view it
 * attaches a DebouncingOnClickListener that calls the target's method. unbind nulls the same six
 * fields so the activity stops holding the views.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the view tree
    // searched through source, so every id used here must be present in the login layout.
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_login_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_login_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_login_forgot_pwd, "field 'tvForgotPwd' and method 'forgetPwd'");
    target.tvForgotPwd = finder.castView(view, R.id.tv_login_forgot_pwd, "field 'tvForgotPwd'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap opens the forgot-password screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login_submit, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_login_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_login_outside, "field 'layoutOutside' and method 'closeSoftKeyboard'");
    target.layoutOutside = finder.castView(view, R.id.layout_login_outside, "field 'layoutOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeSoftKeyboard();
      }
    });
    // The title-bar back image gets only a click handler and no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  /**
   * Clears just the six view fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etPwd = null;
    target.tvForgotPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.layoutOutside = null;
  }
}
