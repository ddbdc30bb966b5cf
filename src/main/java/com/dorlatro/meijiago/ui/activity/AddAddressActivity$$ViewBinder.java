/*
 * Attaches AddAddressActivity's form views and click handlers once its layout is in the view tree.
 * bind looks up each id in source, fails on any missing view, and stores the cast view in the
 * matching field of the target. The commit button and the title bar's left image also get
 * listeners that call commitAddress and clickLeftImg. unbind nulls the stored fields again.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and the quoted text names the field or method in
   * that error. castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_add_address_name, "field 'etAddName'");
    target.etAddName = finder.castView(view, R.id.et_add_address_name, "field 'etAddName'");
    view = finder.findRequiredView(source, R.id.et_add_address_phone, "field 'etAddPhone'");
    target.etAddPhone = finder.castView(view, R.id.et_add_address_phone, "field 'etAddPhone'");
    view = finder.findRequiredView(source, R.id.et_add_address_postcode, "field 'etAddPostcode'");
    target.etAddPostcode = finder.castView(view, R.id.et_add_address_postcode, "field 'etAddPostcode'");
    view = finder.findRequiredView(source, R.id.spinner_add_address_city, "field 'spinnerCity'");
    target.spinnerCity = finder.castView(view, R.id.spinner_add_address_city, "field 'spinnerCity'");
    view = finder.findRequiredView(source, R.id.spinner_add_address_area, "field 'spinnerArea'");
    target.spinnerArea = finder.castView(view, R.id.spinner_add_address_area, "field 'spinnerArea'");
    view = finder.findRequiredView(source, R.id.spinner_add_address_country, "field 'spinnerCountry'");
    target.spinnerCountry = finder.castView(view, R.id.spinner_add_address_country, "field 'spinnerCountry'");
    view = finder.findRequiredView(source, R.id.et_add_address_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_add_address_detail, "field 'etDetail'");
    // The commit button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_add_address_commit, "field 'btn_commit' and method 'commitAddress'");
    target.btn_commit = finder.castView(view, R.id.btn_add_address_commit, "field 'btn_commit'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.commitAddress();
      }
    });
    // This id is in the base title bar, not the content layout, and is bound only for its click.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'clickLeftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickLeftImg();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etAddName = null;
    target.etAddPhone = null;
    target.etAddPostcode = null;
    target.spinnerCity = null;
    target.spinnerArea = null;
    target.spinnerCountry = null;
    target.etDetail = null;
    target.btn_commit = null;
  }
}
