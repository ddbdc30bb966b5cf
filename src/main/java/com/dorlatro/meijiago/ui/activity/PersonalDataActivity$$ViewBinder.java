/*
 * Wires the personal data layout into PersonalDataActivity: bind finds each required view in
 * source by its resource id, casts it into the matching field of target, and attaches debouncing
 * click listeners that forward to clickName, clickSex, clickAddress and back. ButterKnife.bind in
 * the activity's onCreate runs this after the content layout is set, so every id must exist by
 * then. unbind clears the seven view fields but leaves the listeners attached to the views.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class PersonalDataActivity$$ViewBinder<T extends com.dorlatro.meijiago.ui.activity.PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from source, so a
    // layout lacking any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_personal_data_headpic, "field 'imgHeadpic'");
    target.imgHeadpic = finder.castView(view, R.id.img_personal_data_headpic, "field 'imgHeadpic'");
    view = finder.findRequiredView(source, R.id.layout_personal_data_headpic, "field 'layoutHeadpic'");
    target.layoutHeadpic = finder.castView(view, R.id.layout_personal_data_headpic, "field 'layoutHeadpic'");
    view = finder.findRequiredView(source, R.id.tv_personal_data_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_personal_data_name, "field 'tvName'");
    // One view both fills a field and gets a listener, so its description names both the field and
    // the method for the error message.
    view = finder.findRequiredView(source, R.id.layout_personal_data_name, "field 'layoutName' and method 'clickName'");
    target.layoutName = finder.castView(view, R.id.layout_personal_data_name, "field 'layoutName'");
    // A debouncing listener suppresses rapid repeat clicks, so double taps on a row do not call
    // the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickName();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_data_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_personal_data_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.layout_personal_data_sex, "field 'layoutSex' and method 'clickSex'");
    target.layoutSex = finder.castView(view, R.id.layout_personal_data_sex, "field 'layoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSex();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_personal_data_address, "field 'layoutAddress' and method 'clickAddress'");
    target.layoutAddress = finder.castView(view, R.id.layout_personal_data_address, "field 'layoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAddress();
      }
    });
    // The title back arrow is bound only for its click; no field is assigned, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners still hold target until the views themselves are
   * released.
   */
  @Override public void unbind(T target) {
    target.imgHeadpic = null;
    target.layoutHeadpic = null;
    target.tvName = null;
    target.layoutName = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.layoutAddress = null;
  }
}
