/*
 * Binds the nine view fields of TvHotsAdapter2.ViewHolder to views found by id in the given
 * source, and clears them on unbind. bind asks the finder for each required view and casts it to
 * the field's type. The field description it passes is used in the error when a lookup or cast
 * fails. The fields are assigned directly, so they must stay visible to this package.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class TvHotsAdapter2$ViewHolder$$ViewBinder<T extends TvHotsAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewRedLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.live_red_verline, "field 'viewRedLine'");
    target.viewRedLine = view;
    view = finder.findRequiredView(source, R.id.live_live_flag_ring, "field 'imgRing'");
    target.imgRing = finder.castView(view, R.id.live_live_flag_ring, "field 'imgRing'");
    view = finder.findRequiredView(source, R.id.live_gray_verline, "field 'layoutGrayLine'");
    target.layoutGrayLine = finder.castView(view, R.id.live_gray_verline, "field 'layoutGrayLine'");
    view = finder.findRequiredView(source, R.id.icon_live_good, "field 'imgGood'");
    target.imgGood = finder.castView(view, R.id.icon_live_good, "field 'imgGood'");
    view = finder.findRequiredView(source, R.id.tv_live_good_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_live_good_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_live_good_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_live_good_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.live_clock, "field 'imgClock'");
    target.imgClock = finder.castView(view, R.id.live_clock, "field 'imgClock'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
    target.tvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'tvLiveTime'");
    view = finder.findRequiredView(source, R.id.tv_live_good_desc, "field 'tvGoodDesc'");
    target.tvGoodDesc = finder.castView(view, R.id.tv_live_good_desc, "field 'tvGoodDesc'");
  }

  @Override
  public void unbind(T target) {
    target.viewRedLine = null;
    target.imgRing = null;
    target.layoutGrayLine = null;
    target.imgGood = null;
    target.tvName = null;
    target.tvPrice = null;
    target.imgClock = null;
    target.tvLiveTime = null;
    target.tvGoodDesc = null;
  }
}
