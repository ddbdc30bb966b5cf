/*
 * Binds the settings screen's layout views into the activity's fields and routes taps on them to
 * its handler methods. bind looks up each required view by id, casts it into the matching field,
 * and, for the clickable rows, attaches a listener that calls the matching activity method. The
 * title bar's left image only gets a listener and is never stored in a field. unbind sets the ten
 * stored fields back to null but leaves the listeners on the views.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

/**
 * T is bounded by SettingActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from the inflated layout; the quoted
    // text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_setting_personal_data, "field 'tvPersonalData' and method 'clickPersonData'");
    target.tvPersonalData = finder.castView(view, R.id.tv_setting_personal_data, "field 'tvPersonalData'");
    // ButterKnife's debouncing listener ignores a further tap that arrives before the previous one
    // has been dispatched, so a quick double tap opens the personal data screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickPersonData();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_modify_pwd, "field 'tvModifyPwd' and method 'modifyPwd'");
    target.tvModifyPwd = finder.castView(view, R.id.tv_setting_modify_pwd, "field 'tvModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.modifyPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_clear_cache, "field 'tvClearCache' and method 'clearCache'");
    target.tvClearCache = finder.castView(view, R.id.tv_setting_clear_cache, "field 'tvClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_custom_service, "field 'tvCustomService' and method 'dialService'");
    target.tvCustomService = finder.castView(view, R.id.tv_setting_custom_service, "field 'tvCustomService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.dialService();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_official_website, "field 'tvOfficialWebsite'");
    target.tvOfficialWebsite = finder.castView(view, R.id.tv_setting_official_website, "field 'tvOfficialWebsite'");
    view = finder.findRequiredView(source, R.id.tv_setting_copyright, "field 'tvCopyright'");
    target.tvCopyright = finder.castView(view, R.id.tv_setting_copyright, "field 'tvCopyright'");
    view = finder.findRequiredView(source, R.id.tv_setting_logout, "field 'tvLogout' and method 'logout'");
    target.tvLogout = finder.castView(view, R.id.tv_setting_logout, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
    // layoutSetting is stored because the service popup is shown with it as its anchor.
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.layoutSetting = finder.castView(view, R.id.layout_setting, "field 'layoutSetting'");
    view = finder.findRequiredView(source, R.id.tv_setting_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_setting_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_setting_version, "field 'tvVersion'");
    // Only a listener is set here; no field holds this view, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickLeft();
      }
    });
  }

  /**
   * Nulling the fields lets the views be released while the activity object lives on; a view used
   * after unbind will throw.
   */
  @Override public void unbind(T target) {
    target.tvPersonalData = null;
    target.tvModifyPwd = null;
    target.tvClearCache = null;
    target.tvCustomService = null;
    target.tvOfficialWebsite = null;
    target.tvCopyright = null;
    target.tvLogout = null;
    target.layoutSetting = null;
    target.tvAbout = null;
    target.tvVersion = null;
  }
}
