/*
 * Main screen with five tabs in a FragmentTabHost, built from three parallel arrays of titles,
 * selector icons and fragment classes. While the tab views are built, the cart tab's badge
 * TextView is kept. resetCartNum fills that badge with the goods count from the cart-list request.
 * It runs when the activity starts with a logged-in user and when TabChangeManager reports "cart".
 * An intent with the cart-jump extra switches to the cart tab, and the back key needs two presses
 * within two seconds to end the process.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.TabChangeManager;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.result.ResultCartEntity;
import com.dorlatro.meijiago.ui.fragment.CartFragment;
import com.dorlatro.meijiago.ui.fragment.CategoryFragment;
import com.dorlatro.meijiago.ui.fragment.HomeFragment;
import com.dorlatro.meijiago.ui.fragment.MineFragment;
import com.dorlatro.meijiago.ui.fragment.TvFragment;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements TabChangeManager.OnTabChangeMainListener {

    private IWXAPI api;

    @Bind(android.R.id.tabhost)
    FragmentTabHost tabHost;

    /**
     * Index i in titleArray, imageArray and fragmentArray describes tab i, so the three must stay
     * in the same order; index 3 is the cart tab that getTabItemView and onNewIntent rely on.
     */
    private String[] titleArray = {"首页", "分类", "电视购物", "购物车", "我的"};
    private int[] imageArray = {
            R.drawable.selector_tab_home, R.drawable.selector_tab_category,
            R.drawable.selector_tab_tv, R.drawable.selector_tab_cart,
            R.drawable.selector_tab_mine};

    private Class[] fragmentArray = {
            HomeFragment.class, CategoryFragment.class,
            TvFragment.class, CartFragment.class,
            MineFragment.class};

    /**
     * Badge of the cart tab, assigned only while building tab index 3 in initView; resetCartNum
     * shows or hides it and writes the count.
     */
    private TextView tvCartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // initView must follow bind because it uses tabHost.
        initView();
        // Makes this activity the receiver of tab change requests sent through TabChangeManager,
        // handled in onTabChangeCallBack.
        TabChangeManager.getInstance().setTabChangeListener(this);

        api = WXAPIFactory.createWXAPI(this, CommonDefine.APPID, true);
        api.registerApp(CommonDefine.APPID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Any non-empty value under the cart-jump key selects tab 3; a missing extra yields null,
        // which TextUtils.isEmpty also treats as empty.
        String jump = intent.getStringExtra(CommonDefine.KEY.INTENT_JUMP_CART.getKey());
        if (!TextUtils.isEmpty(jump)) {
            tabHost.setCurrentTab(3);
        }
    }

    private void initView() {
        // setup must come before addTab; tab fragments are placed into layout_main_tab_content.
        tabHost.setup(this, getSupportFragmentManager(), R.id.layout_main_tab_content);

        // The loop bound comes from fragmentArray, so titleArray and imageArray need at least as
        // many entries.
        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            // The title also serves as the tab's tag, so the titles must be distinct.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(titleArray[i]).setIndicator(getTabItemView(i));
            tabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        // A null divider removes the separators between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_menu_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_tab);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_menu_cart_count);

        // Every tab layout has its own count view, but only the cart tab's is kept for later
        // updates.
        if (index == 3) {
            tvCartCount = tvCount;
        }

        imageView.setImageResource(imageArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(titleArray[index]);

        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped when logged out, so no cart request goes out without a session.
        if (UserHelper.isLogin()) {
            resetCartNum();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 访问接口重置购物车数量
     */
    private void resetCartNum() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());

        // The session is sent as a Gson JSON string inside the single form parameter "json".
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_LIST))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, so the badge keeps its previous state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            Status mStatus = new Gson().fromJson(status, Status.class);

                            if (mStatus.getSucceed() == 1) {
                                try {
                                    String data = jsonObject.getString("data");
                                    ResultCartEntity cartEntity = new Gson().fromJson(data, ResultCartEntity.class);

                                    // An empty goods_list hides the badge; otherwise it shows the
                                    // list size, e.g. three goods show "3".
                                    if (cartEntity.goods_list.size() == 0) {
                                        tvCartCount.setVisibility(View.GONE);
                                    } else {
                                        tvCartCount.setVisibility(View.VISIBLE);
                                        tvCartCount.setText("" + cartEntity.goods_list.size());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (mStatus.getSucceed() == 0) {
                                // With succeed 0, error code 100 clears the stored session, and in
                                // every succeed-0 case the server's error_desc is shown as a
                                // toast.
                                if (mStatus.getError_code() == 100) {
                                    UserHelper.clearSession();
                                }
                                GlobalUtils.shortToast(MainActivity.this,
                                        mStatus.getError_desc());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always finds a gap above 2000 ms.
     */
    private long firstTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabChangeCallBack(String tab) {
        // Tab names are matched exactly: "cart" refreshes the badge, "mine" switches to tab 0, and
        // any other value does nothing.
        if (tab.equals("cart")) {
            resetCartNum();
        } else if (tab.equals("mine")) {
            tabHost.setCurrentTab(0);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Example: presses at t and t+1500 ms exit; presses at t and t+2500 ms show the
                // toast again, and the second press becomes the new reference time.
                if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                    GlobalUtils.shortToast(this, "再按一次退出程序");
                    firstTime = secondTime;//更新firstTime
                    // Returning true consumes this press so the superclass never sees it.
                    return true;
                } else {                                                    //两次按键小于2秒时，退出应用
                    // Ends the whole process, not only this activity.
                    System.exit(0);
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
