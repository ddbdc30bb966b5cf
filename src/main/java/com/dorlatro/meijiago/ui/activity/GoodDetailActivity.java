/*
 * Shows one product and lets the user favorite, share, add to cart or buy it. onCreate reads the
 * product id from the intent and starts two requests: one fetches the detail, whose success fills
 * the banner, prices and collect icon and then chains the comment request; the other loads the
 * HTML description into the web view. The buy, add-to-cart and specification actions share the
 * fields oneKeyOrder, value and count. The spec popup's listener stores the choice and then runs
 * the address check, which calls putInCart, so one path serves both buying now and adding to cart.
 * The cart badge is refreshed on every start while logged in and after each add.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.TabChangeManager;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.GoodsDetailEntity;
import com.dorlatro.meijiago.entity.PicturesEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.ValueEntity;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.request.RequestCollect;
import com.dorlatro.meijiago.entity.request.RequestPutInCart;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.entity.result.CommentListEntity;
import com.dorlatro.meijiago.entity.result.ResultCartEntity;
import com.dorlatro.meijiago.ui.adapter.CommentListAdapter;
import com.dorlatro.meijiago.ui.adapter.GoodDetailBannerAdapter;
import com.dorlatro.meijiago.ui.widget.IndicatorLinearLayout;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.ui.widget.PopGoodsDetail;
import com.dorlatro.meijiago.utils.CommonMethod;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodDetailActivity extends Activity {
    @Bind(R.id.img_good_detail_back)
    ImageView imgBack;
    @Bind(R.id.img_good_detail_collect)
    ImageView imgCollect;
    @Bind(R.id.btn_good_detail_add_cart)
    Button btnAddCart;
    @Bind(R.id.btn_good_detail_buy)
    Button btnBuy;
    @Bind(R.id.vp_goods_detail)
    ViewPager vp;
    @Bind(R.id.indicator_good_detail)
    IndicatorLinearLayout indicatorLayout;
    @Bind(R.id.tv_good_detail_real_price)
    TextView tvRealPrice;
    @Bind(R.id.tv_good_detail_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.layout_good_detail_specification)
    LinearLayout layoutSpecification;
    @Bind(R.id.tv_good_detail_specification)
    TextView tvSpecification;
    @Bind(R.id.lv_goods_detail_comment)
    ListViewForScrollView lvComment;
    @Bind(R.id.tv_good_detail_comment_counts)
    TextView tvCommentCounts;
    @Bind(R.id.tv_good_detail_ship_free)
    TextView tvShipFree;
    @Bind(R.id.tv_good_detail_name)
    TextView tvName;
    @Bind(R.id.web_view_good_detail)
    WebView webView;
    @Bind(R.id.layout_good_detail)
    LinearLayout layoutGoodDetail;
    @Bind(R.id.img_good_detail_cart)
    ImageView imgCart;
    @Bind(R.id.img_good_detail_share)
    ImageView imgShare;
    @Bind(R.id.tv_good_detail_cart_count)
    TextView tvCartCount;

    /**
     * Null until the detail request succeeds. The collect, add-to-cart, buy and specification
     * handlers check it first, so taps before loading do nothing.
     */
    private GoodsDetailEntity goodsDetailEntity;
    private CommentListAdapter commentListAdapter;
    private List<PicturesEntity> listPicturesEntity;
    private PopGoodsDetail popGoodsDetail;
    /**
     * Built once in initData and passed to every spec popup. It stays null when the intent carries
     * no product id, but the handlers that use it cannot reach it then, because goodsDetailEntity
     * is never loaded.
     */
    private PopGoodsDetail.OnPopGoodsSelectedListener onPopGoodsSelectedListener;
    /**
     * The last specification chosen in the popup, with count as its quantity. Once set,
     * add-to-cart and buy reuse it without reopening the popup; only the specification row opens
     * the popup again.
     */
    private ValueEntity value;
    private String goodId;
    private Context context;
    /**
     * True on the buy path and false for add-to-cart or the specification row. The popup listener
     * reads it when the user confirms, so each handler sets it before showing the popup.
     */
    private boolean oneKeyOrder;
    private int count;
    /**
     * Shared by the detail load and the collect toggle. Each rebuilds it before use, so nothing
     * from an earlier request carries over.
     */
    private RequestCollect requestCollect;
    /**
     * Shown during the detail request and dismissed in both its success and failure callbacks.
     */
    private ProgressDialog pDialog;
    private IWXAPI api;
    private TabChangeManager.OnTabChangeMainListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);
        context = this;

        // Sets the banner height to the screen width, so the pager is square. The cast requires
        // the pager's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vp.getLayoutParams();
        params.height = GlobalUtils.getScreenWidth(context);
        vp.setLayoutParams(params);

        // A missing extra gives null, which initData treats as an invalid product.
        goodId = getIntent().getStringExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey());
        Logs.d("==goodId:" + goodId);

        initData();

        // Registers with WeChat when the screen is created; shareToWx sends through this api
        // instance, so it exists before any share button can be pressed.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initData() {
        // With no id only a toast is shown: no request is made and the popup listener is never
        // created.
        if (null == goodId) {
            GlobalUtils.shortToast(context, "无效商品");
        } else {
            // The two requests run independently: the detail drives most of the screen, while the
            // description only fills the web view.
            getGoodsDetailInfo(goodId);
            getGoodDesc();

            // Called when the user confirms in the popup. The choice is stored so later taps skip
            // the popup, and the address check runs in the mode set by whichever action opened it.
            // For add-to-cart, a logged-in user always reaches putInCart; only buy-now can stop at
            // the missing-address dialog.
            onPopGoodsSelectedListener = new PopGoodsDetail.OnPopGoodsSelectedListener() {
                @Override
                public void onPopGoodsSelectedListener(ValueEntity valueEntity, int goodsCount) {
                    value = valueEntity;
                    count = goodsCount;
                    isAddressEmpty(oneKeyOrder, "" + goodsCount, valueEntity.getItem_id());
                    tvSpecification.setText("您选择了:" + valueEntity.getLabel());
                }
            };

            listener = TabChangeManager.getInstance().getTabChangeListener();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, for example after logging in, so the badge follows
        // the server's cart.
        if (UserHelper.isLogin()) {
            resetCartNum();
        }
    }

    /**
     * 装载顶部banner图地址
     */
    private void initBanner() {
        // Builds one centre-cropped image view per picture URL. The indicator gets one dot per
        // picture, with the first one selected.
        listPicturesEntity = goodsDetailEntity.getPictures();
        final List<View> listBannerView = new ArrayList<>();
        for (int i = 0; i < listPicturesEntity.size(); i++) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(context, listPicturesEntity.get(i).getUrl(), img);
            listBannerView.add(img);
        }
        indicatorLayout.initPoints(listBannerView.size(), 0);
        // With no pictures, initPoints is still called with zero, and the pager gets no adapter
        // and no listener, leaving an empty banner.
        if (listBannerView.size() != 0) {
            vp.setAdapter(new GoodDetailBannerAdapter(context, listBannerView));
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps any position onto the picture count: with 3 pictures,
                    // position 4 selects dot 1.
                    indicatorLayout.selectPoint(position % listBannerView.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initComments(String goodsId) {
        // Fetches only the first page of at most 100 comments, so the header count below is the
        // size of that page, not a total from the server.
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.COMMENT_LIST))
                .addParams("goods_id", goodsId)
                .addParams("page", "1")
                .addParams("count", "100")//最多显示100
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        Logs.d("==COMMENT_LIST:" + data);
                        // The data is parsed as a JSON array of comments, and the list adapter is
                        // replaced on each call.
                        List<CommentListEntity> listComments = new Gson().fromJson(data, new TypeToken<List<CommentListEntity>>() {
                        }.getType());
                        tvCommentCounts.setText("商品评论(" + listComments.size() + "人评论)");
                        commentListAdapter = new CommentListAdapter(context, listComments);
                        lvComment.setAdapter(commentListAdapter);
                    }
                });
    }

    @OnClick(R.id.img_good_detail_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.img_good_detail_cart)
    void goCart() {
        // Opens the main screen with a marker extra that asks it to jump to the cart, then closes
        // this screen so back does not return to the product.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_JUMP_CART.getKey(), "jumpCart");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.img_good_detail_collect)
    void clickCollect() {
        // Does nothing until the detail is loaded. The collected flag from the server decides
        // whether this tap deletes or creates the favorite.
        if (null != goodsDetailEntity) {
            if (UserHelper.isLogin()) {
                // Rebuilt each time with the current session, since the detail request also writes
                // this field.
                requestCollect = new RequestCollect();
                requestCollect.setSession(UserHelper.getSession());
                requestCollect.setGoods_id(goodsDetailEntity.getId());
                if (goodsDetailEntity.getCollected() == 1) {//已经是收藏状态,点击后取消收藏
                    OkHttpUtils.post()
                            .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.COLLECT_DELETE))
                            .addParams("json", new Gson().toJson(requestCollect))
                            .build()
                            .execute(new MyCallback(context) {
                                @Override
                                public void onSuccess(String data, Status status) {
                                    // The icon and the local flag change only after the server
                                    // confirms, so a failed request leaves them as they were and
                                    // the next tap repeats the same action.
                                    imgCollect.setSelected(false);
                                    goodsDetailEntity.setCollected(0);
                                    GlobalUtils.shortToast(context, "取消收藏成功");
                                }
                            });
                } else {
                    OkHttpUtils.post()
                            .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.COLLECT_CREATE))
                            .addParams("json", new Gson().toJson(requestCollect))
                            .build()
                            .execute(new MyCallback(context) {
                                @Override
                                public void onSuccess(String data, Status status) {
                                    imgCollect.setSelected(true);
                                    goodsDetailEntity.setCollected(1);
                                    GlobalUtils.shortToast(context, "收藏成功");
                                }
                            });
                }
            } else {
                // Login is opened for a result; onActivityResult then reloads the detail so the
                // collected state matches the logged-in user.
                CommonMethod.openLoginForResult(context);
            }

        }

    }

    @OnClick(R.id.btn_good_detail_add_cart)
    void addCart() {
        if (null != goodsDetailEntity) {
            // Stock is read from the first specification entry only, and its count is compared as
            // the text "0". Any other value, including an empty one, lets the flow continue. Goods
            // with no specification entry have nothing to pick, so they count as out of stock.
            if (goodsDetailEntity.getSpecification().isEmpty() || TextUtils.equals(goodsDetailEntity.getSpecification().get(0).getCount(), "0")) {
                GlobalUtils.shortToast(context, "库存不足,无法购买");
                return;
            }
            oneKeyOrder = false;
            // Without a stored choice the user must pick a specification first. With one, the cart
            // request goes out at once using the stored quantity and item, and skips the address
            // check.
            if (value == null) {
                popGoodsDetail = new PopGoodsDetail(context, goodsDetailEntity, onPopGoodsSelectedListener);

                popGoodsDetail.showAtLocation(layoutGoodDetail, Gravity.BOTTOM, 0, 0);
                popGoodsDetail.setAnimationStyle(R.style.pop_goods_style);
            } else {
                putInCart(oneKeyOrder, "" + count, value.getItem_id());
            }
        }
    }

    @OnClick(R.id.btn_good_detail_buy)
    void clickBuy() {
        if (null != goodsDetailEntity) {
            if (goodsDetailEntity.getSpecification().isEmpty() || TextUtils.equals(goodsDetailEntity.getSpecification().get(0).getCount(), "0")) {
                GlobalUtils.shortToast(context, "库存不足,无法购买");
                return;
            }
            // Buy-now mode. With a stored choice this goes through the address check, which stops
            // at a dialog when the user has no address; otherwise the cart request runs with
            // one_step_buy set and leads to payment.
            oneKeyOrder = true;
            if (value == null) {
                popGoodsDetail = new PopGoodsDetail(context, goodsDetailEntity, onPopGoodsSelectedListener);

                popGoodsDetail.showAtLocation(layoutGoodDetail, Gravity.BOTTOM, 0, 0);
                popGoodsDetail.setAnimationStyle(R.style.pop_goods_style);
            } else {
                isAddressEmpty(oneKeyOrder, "" + count, value.getItem_id());
            }
        }
    }

    @OnClick(R.id.layout_good_detail_specification)
    void clickSpec() {
        if (null != goodsDetailEntity) {
            if (goodsDetailEntity.getSpecification().isEmpty() || TextUtils.equals(goodsDetailEntity.getSpecification().get(0).getCount(), "0")) {
                GlobalUtils.shortToast(context, "库存不足,无法购买");
                return;
            }
            // Always reopens the popup, even when a choice is stored, and always in add-to-cart
            // mode, so confirming from here adds the item to the cart.
            oneKeyOrder = false;
            popGoodsDetail = new PopGoodsDetail(context, goodsDetailEntity, onPopGoodsSelectedListener);

            popGoodsDetail.showAtLocation(layoutGoodDetail, Gravity.BOTTOM, 0, 0);
            popGoodsDetail.setAnimationStyle(R.style.pop_goods_style);
        }
    }

    @OnClick(R.id.img_good_detail_share)
    void share() {
        // Builds a full-screen popup from the share layout. The empty background drawable,
        // together with focusable and outside-touchable, lets back presses and outside taps
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(context);
        View shareView = LayoutInflater.from(context).inflate(R.layout.popwindow_share, null);

        //设置pop弹框的宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景色，此处为全透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //将popupWindow里面的View获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(shareView);

        // Tapping this layout closes the popup in the same way as the cancel text.
        final RelativeLayout pop_share_parent = (RelativeLayout) shareView.findViewById(R.id.layout_pop_share);

        popupWindow.showAtLocation(layoutGoodDetail, Gravity.BOTTOM, 0, 0);
        pop_share_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pop_share_parent.clearAnimation();
            }
        });

        // These views are looked up in the share layout. Inside this method the local named
        // imgCollect shadows the activity's collect-icon field.
        final ImageView imgChat = (ImageView) shareView.findViewById(R.id.img_pop_share_chat);//微信好友
        final ImageView imgCircle = (ImageView) shareView.findViewById(R.id.img_pop_share_circle);//朋友圈
        final ImageView imgCollect = (ImageView) shareView.findViewById(R.id.img_pop_share_collect);//收藏
        TextView tvCancel = (TextView) shareView.findViewById(R.id.tv_pop_share_cancel);

        // Each target sends the share and then closes the popup; the flag it passes picks the
        // WeChat scene in shareToWx.
        imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//微信好友
                shareToWx(0);
                popupWindow.dismiss();
                pop_share_parent.clearAnimation();
            }
        });

        imgCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWx(1);
                popupWindow.dismiss();
                pop_share_parent.clearAnimation();
            }
        });
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWx(2);
                popupWindow.dismiss();
                pop_share_parent.clearAnimation();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                pop_share_parent.clearAnimation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login that clickCollect opens for a result reloads the
        // detail. clickCollect opens it only after the detail has loaded, so the icon and flag
        // then reflect the logged-in user.
        if (requestCode == CommonDefine.RequestAndResultCode.REQUEST_CODE_LOGIN
                && resultCode == CommonDefine.RequestAndResultCode.RESULT_CODE_LOGIN_SUCCESS) {
            getGoodsDetailInfo(goodsDetailEntity.getId());
        }
    }

    private void getGoodsDetailInfo(String goodsId) {
        // Shows a blocking loading message until either callback dismisses it.
        pDialog = new ProgressDialog(context, 0);
        pDialog.setMessage("数据加载中...");
        pDialog.show();

        requestCollect = new RequestCollect();
        requestCollect.setGoods_id(goodsId);
        // The session is sent with the id, and the collected flag read from the response drives
        // the icon below.
        requestCollect.setSession(UserHelper.getSession());
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.DETAIL_GOODS))
                .addParams("json", new Gson().toJson(requestCollect))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onFail(Status status) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        pDialog.dismiss();
                        // Replaces the whole entity, so any collected flag set locally by earlier
                        // toggles is discarded.
                        goodsDetailEntity = new Gson().fromJson(data, GoodsDetailEntity.class);
                        if (goodsDetailEntity.getCollected() == 1) {
                            imgCollect.setSelected(true);
                        } else {
                            imgCollect.setSelected(false);
                        }
                        initBanner();
                        tvName.setText(goodsDetailEntity.getGoods_name());
                        tvRealPrice.setText(goodsDetailEntity.getShop_price());
                        if (UserHelper.isLogin()) {
                            // The VIP line shows only for a logged-in user whose is_vip is the
                            // text "1". Otherwise the view is made invisible and keeps its space.
                            if (TextUtils.equals(UserHelper.getUser().getIs_vip(), "1")) {
                                tvMarketPrice.setVisibility(View.VISIBLE);
                                String vipPrice = "(VIP价格: " + goodsDetailEntity.getMeijia_vip_price() + ")";
                                SpannableStringBuilder builder = new SpannableStringBuilder(vipPrice);

//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_main));
                                // Index 8 is where the price starts, after the seven characters of
                                // "(VIP价格:" and a space, and the end leaves out the closing
                                // parenthesis. For price 99.00 the text has 14 characters and the
                                // span runs from 8 up to 13, covering exactly 99.00 in red.
                                builder.setSpan(redSpan, 8, vipPrice.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvMarketPrice.setText(builder);
                            } else {
                                tvMarketPrice.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvMarketPrice.setVisibility(View.INVISIBLE);
                        }

                        // A shipping flag of "1" hides the free-shipping label; any other value
                        // leaves the label as the layout set it.
                        if (goodsDetailEntity.getIs_shipping().equals("1")) {
                            tvShipFree.setVisibility(View.GONE);
                        }
                        // The specification row is made visible only when there is at least one
                        // entry. Nothing here hides it, so with no entries it keeps its visibility
                        // from the layout.
                        if (goodsDetailEntity.getSpecification().size() != 0) {
                            layoutSpecification.setVisibility(View.VISIBLE);
                        }

                        // Comments are requested only after the detail arrives, using the id from
                        // the response rather than the one from the intent.
                        initComments(goodsDetailEntity.getId());
                    }
                });
    }

    private void getGoodDesc() {
        // Configures the web view before loading: JavaScript and DOM storage are on, a wide
        // viewport with overview mode fits the page to the width, and the web view's cache is not
        // used.
        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
        // Chooses the default zoom from the screen density; any density other than high, medium or
        // low keeps MEDIUM.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                mDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                mDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                mDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        webSettings.setDefaultZoom(mDensity);

        webView.setBackgroundColor(Color.WHITE);

        // The data handed to onSuccess is loaded as UTF-8 HTML with no base URL, so relative links
        // in it do not resolve against the server.
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.DETAIL_GOODS_WEB))
                .addParams("goods_id", goodId)
                .addParams("client_type", "0")
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * Sends the cart request for one item and quantity, using the product id from the intent
     * rather than the loaded entity. When the user is not logged in, login opens instead and the
     * choice is not sent.
     */
    private void putInCart(final boolean oneKeyOrder, String goodCount, String item_id) {
        if (UserHelper.isLogin()) {
            RequestPutInCart requestPutInCart = new RequestPutInCart();
            requestPutInCart.setGoods_id(goodId);
            requestPutInCart.setNumber(goodCount);
            requestPutInCart.setItem_id(item_id);
            // one_step_buy carries the mode: "1" for buy-now and "0" for add-to-cart.
            requestPutInCart.setOne_step_buy(oneKeyOrder ? "1" : "0");
            requestPutInCart.setSession(UserHelper.getSession());
            OkHttpUtils.post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_CREATE))
                    .addParams("json", new Gson().toJson(requestPutInCart))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            // Buy-now opens the payment screen with no extras and leaves this
                            // screen below it; add-to-cart only confirms with a toast and
                            // refreshes the badge.
                            if (oneKeyOrder) {//立即购买，直接跳到结算界面
                                Intent intent = new Intent(context, OrderPayActivity.class);
                                startActivity(intent);
                            } else {
                                GlobalUtils.shortToast(context, "商品已添加到购物车");
                                resetCartNum();
                            }
                        }
                    });
        } else {
            CommonMethod.openLogin(context);
        }

    }

    /**
     * Fetches the user's address list first. Only buy-now with an empty list stops here, showing a
     * dialog that leads to adding an address; every other result goes on to putInCart. After
     * adding an address, the user must tap buy again, since nothing here resumes the purchase.
     */
    public void isAddressEmpty(final boolean oneKeyOrder, final String goodCount, final String item_id) {
        if (UserHelper.isLogin()) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setSession(UserHelper.getSession());
            OkHttpUtils.post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_LIST))
                    .addParams("json", new Gson().toJson(baseRequest))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            List<AddressListResultEntity> listAddress = new Gson().fromJson(data, new TypeToken<List<AddressListResultEntity>>() {
                            }.getType());
                            if (listAddress.size() == 0 && oneKeyOrder) {
                                new AlertDialog.Builder(context).setTitle("提示").setMessage("还没有添加收货地址").setPositiveButton("去添加", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(context, AddAddressActivity.class);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("不买了", null).show();
                            } else {
                                putInCart(oneKeyOrder, goodCount, item_id);
                            }
                        }
                    });
        } else {
            CommonMethod.openLogin(context);
        }
    }

    /**
     * Requests the cart list with the session and shows the number of entries in goods_list on the
     * badge, hiding the badge when there are none. It uses a plain string callback, so it parses
     * the status and data envelope itself.
     */
    private void resetCartNum() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_LIST))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // The response is parsed as JSON twice, once for status and once for
                            // data; a malformed body is only logged.
                            String statusString = new JSONObject(s).getString("status");
                            Status status = new Gson().fromJson(statusString, Status.class);
                            // succeed 1 updates the badge. succeed 0 clears the session when the
                            // error code means the login has expired, and shows the server's error
                            // text in every case. Any other value changes nothing.
                            if (status.getSucceed() == 1) {
                                try {
                                    String data = new JSONObject(s).getString("data");
                                    ResultCartEntity cartEntity = new Gson().fromJson(data, ResultCartEntity.class);
                                    if (cartEntity.goods_list.size() == 0) {
                                        tvCartCount.setVisibility(View.GONE);
                                    } else {
                                        tvCartCount.setVisibility(View.VISIBLE);
                                        tvCartCount.setText("" + cartEntity.goods_list.size());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (status.getSucceed() == 0) {
                                if (status.getError_code() == CommonDefine.ErrorCode.LOGIN_TIMEOUT) {
                                    //含义：session过期或无效，需重新登录
                                    UserHelper.clearSession();
                                }
                                GlobalUtils.shortToast(context, status.getError_desc());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param flag -- 0:好友;1:朋友圈;2:收藏
     */
    private void shareToWx(int flag) {
        // Every share sends the same fixed web page and title; only the description changes with
        // the loaded product.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://mp.weixin.qq.com/bizmall/mallshelf?t=mall/list&biz=MzA5MjMyNTIwOA==&shelf_id=2&showwxpaytitle=1&scene=1&from=singlemessage&isappinstalled=0#wechat_redirect";

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "示例商城";
        // The description uses the loaded product name (none before it loads), and the thumbnail is
        // always the app's logo drawable.
        msg.description = goodsDetailEntity == null ? null : goodsDetailEntity.getGoods_name();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_login_logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Any flag other than 0 or 1 falls through to scene 2, so only the three values passed by
        // the share buttons reach distinct scenes.
        if (flag == 0) {
            req.scene = 0;//WXSceneSession;//微信好友
        } else if (flag == 1) {
            req.scene = 1;//WXSceneTimeline;//朋友圈
        } else {
            req.scene = 2;//WXSceneFavorite;//分享收藏
        }
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

}
