/*
 * Connects EditAddressActivity to its layout for ButterKnife. bind looks up each view by id and
 * stores the name, phone and detail inputs plus the area, set-default and delete texts in the
 * target's fields. It routes clicks as follows: area to selectArea, set-default to setDefault,
 * delete to deleteAddress, the title bar's left image to back and its right text to commit. unbind
 * nulls the six stored fields. The two title-bar views are never stored, so there is nothing of
 * theirs to clear.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_address_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_edit_address_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_edit_address_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_edit_address_phone, "field 'etPhone'");
    // This view is both a field and a click target, so its lookup message names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.tv_edit_address_area, "field 'tvArea' and method 'selectArea'");
    target.tvArea = finder.castView(view, R.id.tv_edit_address_area, "field 'tvArea'");
    // Every click goes through a debouncing listener, so taps that follow too closely on an
    // earlier one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.selectArea();
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_address_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_edit_address_detail, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.tv_edit_address_set_default, "field 'tvSetDefault' and method 'setDefault'");
    target.tvSetDefault = finder.castView(view, R.id.tv_edit_address_set_default, "field 'tvSetDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setDefault();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_address_delete, "field 'tvDelete' and method 'deleteAddress'");
    target.tvDelete = finder.castView(view, R.id.tv_edit_address_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
    // The right title text is only a click target; commit reads the inputs itself when it runs.
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetail = null;
    target.tvSetDefault = null;
    target.tvDelete = null;
  }
}
