/*
 * Connects the product-detail layout to its activity. bind looks up each view by resource id,
 * stores it in the matching field of the target and, for seven of them, attaches a click listener
 * that forwards to an activity method. unbind clears the same nineteen fields afterwards. The
 * activity's click handlers and network callbacks read these fields directly, so bind must have
 * run before any of them, or they would meet null views.
 */
package com.dorlatro.meijiago.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

/**
 * Typed on the detail activity or a subclass of it. The activity declares these fields without an
 * access modifier and this class is in the same package, which is why it can assign them directly.
 */
public class GoodDetailActivity$$ViewBinder<T extends com.dorlatro.meijiago.ui.activity.GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs as one pass in a fixed order: each step finds a view in source, casts it to the field's
   * declared type and stores it. The finder throws as soon as a view is absent or of the wrong
   * type, so a layout that lacks any of these ids fails the whole bind rather than leaving a
   * single field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only feeds the error message raised when the id is missing. It names both
    // the field and the click method, so the failure points at what needs the view.
    view = finder.findRequiredView(source, R.id.img_good_detail_back, "field 'imgBack' and method 'clickBack'");
    target.imgBack = finder.castView(view, R.id.img_good_detail_back, "field 'imgBack'");
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // fast double tap on back does not call clickBack twice. The same wrapper guards every click
    // binding below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_good_detail_collect, "field 'imgCollect' and method 'clickCollect'");
    target.imgCollect = finder.castView(view, R.id.img_good_detail_collect, "field 'imgCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_good_detail_add_cart, "field 'btnAddCart' and method 'addCart'");
    target.btnAddCart = finder.castView(view, R.id.btn_good_detail_add_cart, "field 'btnAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCart();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_good_detail_buy, "field 'btnBuy' and method 'clickBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_good_detail_buy, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBuy();
      }
    });
    // The pager and its indicator are stored without listeners; page changes are wired later, in
    // the activity's initBanner.
    view = finder.findRequiredView(source, R.id.vp_goods_detail, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_goods_detail, "field 'vp'");
    view = finder.findRequiredView(source, R.id.indicator_good_detail, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.indicator_good_detail, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_real_price, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tv_good_detail_real_price, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_good_detail_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.layout_good_detail_specification, "field 'layoutSpecification' and method 'clickSpec'");
    target.layoutSpecification = finder.castView(view, R.id.layout_good_detail_specification, "field 'layoutSpecification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSpec();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_detail_specification, "field 'tvSpecification'");
    target.tvSpecification = finder.castView(view, R.id.tv_good_detail_specification, "field 'tvSpecification'");
    view = finder.findRequiredView(source, R.id.lv_goods_detail_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_goods_detail_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_comment_counts, "field 'tvCommentCounts'");
    target.tvCommentCounts = finder.castView(view, R.id.tv_good_detail_comment_counts, "field 'tvCommentCounts'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_ship_free, "field 'tvShipFree'");
    target.tvShipFree = finder.castView(view, R.id.tv_good_detail_ship_free, "field 'tvShipFree'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_good_detail_name, "field 'tvName'");
    // The web view is only stored here; its settings and content are applied by the activity's
    // getGoodDesc.
    view = finder.findRequiredView(source, R.id.web_view_good_detail, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view_good_detail, "field 'webView'");
    view = finder.findRequiredView(source, R.id.layout_good_detail, "field 'layoutGoodDetail'");
    target.layoutGoodDetail = finder.castView(view, R.id.layout_good_detail, "field 'layoutGoodDetail'");
    view = finder.findRequiredView(source, R.id.img_good_detail_cart, "field 'imgCart' and method 'goCart'");
    target.imgCart = finder.castView(view, R.id.img_good_detail_cart, "field 'imgCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCart();
      }
    });
    view = finder.findRequiredView(source, R.id.img_good_detail_share, "field 'imgShare' and method 'share'");
    target.imgShare = finder.castView(view, R.id.img_good_detail_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_detail_cart_count, "field 'tvCartCount'");
    target.tvCartCount = finder.castView(view, R.id.tv_good_detail_cart_count, "field 'tvCartCount'");
  }

  /**
   * Nulls the nineteen fields set by bind so the activity no longer holds its views. The click
   * listeners set in bind stay on the views and still reference target. Calling unbind before
   * bind, or twice, only repeats the null writes.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgCollect = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.vp = null;
    target.indicatorLayout = null;
    target.tvRealPrice = null;
    target.tvMarketPrice = null;
    target.layoutSpecification = null;
    target.tvSpecification = null;
    target.lvComment = null;
    target.tvCommentCounts = null;
    target.tvShipFree = null;
    target.tvName = null;
    target.webView = null;
    target.layoutGoodDetail = null;
    target.imgCart = null;
    target.imgShare = null;
    target.tvCartCount = null;
  }
}
