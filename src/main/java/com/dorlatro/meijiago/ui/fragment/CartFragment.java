/*
 * Shows the logged-in user's shopping cart with a total price and a guess-you-like grid, and
 * starts checkout. onCreateView inflates the layout once and keeps it in rootView; later calls
 * return that same hierarchy after detaching it from its old parent. onStart picks up the
 * tab-change listener and, when the user is logged in, runs getCartList. A successful load shows
 * either the goods list or an empty state and then calls initGuessLike. The commit button calls
 * commit, which reuses the progress dialog made by getCartList, loads the address list and opens
 * either address entry or order payment.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.TabChangeManager;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.entity.result.GuessLikeEntity;
import com.dorlatro.meijiago.entity.result.ResultCartEntity;
import com.dorlatro.meijiago.ui.activity.AddAddressActivity;
import com.dorlatro.meijiago.ui.activity.OrderPayActivity;
import com.dorlatro.meijiago.ui.adapter.CartListAdapter;
import com.dorlatro.meijiago.ui.adapter.GuessLikeAdapter;
import com.dorlatro.meijiago.ui.widget.GridViewForScrollView;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.utils.CommonMethod;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Held across onCreateView calls so the views, the refresh listener and the loaded adapters
     * survive when the fragment's view is recreated.
     */
    private View rootView;
    private TextView tvTitle;
    private RelativeLayout layoutNoting;
    private Button btnCommit;
    private TextView tvLogin;
    private RelativeLayout layoutUnlogin;
    private ListViewForScrollView lvGoodsList;
    private TextView tvPrice;
    private LinearLayout layoutCommit;
    private CartListAdapter cartListAdapter;
    private ResultCartEntity cartEntity;
    private ProgressDialog pDialog;
    private LinearLayout layoutGuessLike;
    private GridViewForScrollView gvGuessLike;
    private TextView tvGuessLike;
    private List<GuessLikeEntity> listGuessLike;
    private GuessLikeAdapter guessLikeAdapter;
    /**
     * Handed to each CartListAdapter so rows can make the fragment reload the cart through
     * getCartList.
     */
    private OnRefreshListListener refreshCartListListener;
    /**
     * Fetched in onStart from TabChangeManager and used by getCartList, so a cart load relies on
     * onStart having run first.
     */
    private TabChangeManager.OnTabChangeMainListener onTabChangeMainListener;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, and the container adds the returned view again, so a
        // cached rootView is first removed from its previous parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
            initView();
            tvTitle.setText("购物车");
            refreshCartListListener = new OnRefreshListListener() {
                @Override
                public void refreshCartList() {
                    getCartList();
                }
            };
        }
        return rootView;
    }
    
    /**
     * Caches the views the load callbacks update; the login text and the commit button both route
     * their clicks to onClick.
     */
    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title_text);
        layoutNoting = (RelativeLayout) rootView.findViewById(R.id.cart_noting_rl);
        tvLogin = (TextView) rootView.findViewById(R.id.tv_cart_login);
        layoutUnlogin = (RelativeLayout) rootView.findViewById(R.id.layout_cart_unlogin);
        lvGoodsList = (ListViewForScrollView) rootView.findViewById(R.id.lv_cart_goods_list);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_cart_price);
        btnCommit = (Button) rootView.findViewById(R.id.btn_cart_commit);
        layoutCommit = (LinearLayout) rootView.findViewById(R.id.layout_cart_bottom);
        layoutGuessLike = (LinearLayout) rootView.findViewById(R.id.layout_cart_guess);
        gvGuessLike = (GridViewForScrollView) rootView.findViewById(R.id.gv_cart_guess_like);
        tvGuessLike = (TextView) rootView.findViewById(R.id.tv_cart_guess_like);
        tvLogin.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        onTabChangeMainListener = TabChangeManager.getInstance().getTabChangeListener();
        // Runs on each start, so coming back to the fragment reloads the cart. Logged-out users
        // see the login prompt and no guess-you-like section.
        if (UserHelper.isLogin()) {
            layoutUnlogin.setVisibility(View.GONE);
            getCartList();
        } else {
            layoutUnlogin.setVisibility(View.VISIBLE);
            layoutGuessLike.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void initData() {
    }
    
    private void getCartList() {
        // A new dialog is created for each load; commit shows this same dialog, so a cart load
        // must have run before commit. A load still showing its dialog closes it first.
        if (pDialog != null) pDialog.dismiss();
        pDialog = new ProgressDialog(getContext(), 0);
        pDialog.setMessage("数据加载中...");
        pDialog.show();
        // Reports the cart tab to the main tab listener before each load.
        onTabChangeMainListener.onTabChangeCallBack("cart");
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        // The session is wrapped in a BaseRequest, serialised by Gson and posted as the form field
        // json; the other requests here use the same pattern.
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_LIST))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        // On failure only the dialog closes; the previous list and price stay on
                        // screen.
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        pDialog.dismiss();
                        cartEntity = new Gson().fromJson(data, ResultCartEntity.class);
                        // If the field is null when the response arrives, the layout is looked up
                        // again from rootView.
                        if (layoutGuessLike == null) {
                            layoutGuessLike = (LinearLayout) rootView.findViewById(R.id.layout_cart_guess);
                        }
                        layoutGuessLike.setVisibility(View.VISIBLE);
                        // An empty goods_list hides the list and the bottom commit bar and shows
                        // the empty-cart layout. Otherwise a new adapter is built from this
                        // response and the total goods price is shown.
                        if (cartEntity.goods_list.size() == 0) {
                            lvGoodsList.setVisibility(View.GONE);
                            layoutNoting.setVisibility(View.VISIBLE);
                            
                            layoutCommit.setVisibility(View.GONE);
                        } else {
                            lvGoodsList.setVisibility(View.VISIBLE);
                            layoutNoting.setVisibility(View.GONE);
                            layoutCommit.setVisibility(View.VISIBLE);
                            cartListAdapter = new CartListAdapter(CartFragment.this.getContext(), cartEntity.goods_list, refreshCartListListener);
                            lvGoodsList.setAdapter(cartListAdapter);
                            layoutCommit.setVisibility(View.VISIBLE);
                            tvPrice.setText(cartEntity.total.goods_price);
                            FontUtils.changeFonts(CartFragment.this.getContext(), tvPrice, true);
                        }
                        // The guess-you-like request follows every successful cart load, whether
                        // or not the cart is empty.
                        initGuessLike();
                    }
                });
    }
    
    /**
     * 获取猜你喜欢
     */
    private void initGuessLike() {
        // Requests guess-you-like goods for the session and fills the grid. The response data is a
        // JSON object; its goods_info field is read as text and parsed by Gson into a
        // GuessLikeEntity list. If goods_info is missing, the JSONException is printed and the
        // grid keeps its previous adapter.
        FontUtils.changeFonts(getContext(), tvGuessLike, true);
        
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.GUESS_LIKE))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String strInfo = jsonObject.getString("goods_info");
                            listGuessLike = new Gson().fromJson(strInfo, new TypeToken<List<GuessLikeEntity>>() {
                            }.getType());
                            guessLikeAdapter = new GuessLikeAdapter(CartFragment.this.getContext(), listGuessLike);
                            Logs.d("==gvGuessLike" + String.valueOf(gvGuessLike) + "," + String.valueOf(guessLikeAdapter));
                            // Looks the grid up again from rootView if the field is null when the
                            // response arrives.
                            if (gvGuessLike == null) {
                                gvGuessLike = (GridViewForScrollView) rootView.findViewById(R.id.gv_cart_guess_like);
                            }
                            gvGuessLike.setAdapter(guessLikeAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    @Override
    public void onClick(View view) {
        // Dispatches by view id: the login text opens login and the commit button starts checkout.
        switch (view.getId()) {
            case R.id.tv_cart_login:
                CommonMethod.openLogin(getContext());
                break;
            case R.id.btn_cart_commit:
                //商品提交
                commit();
                break;
        }
    }
    
    // 商品提交
    void commit() {
        // The dialog is dismissed in both callbacks below, so it stays up for the whole address
        // request.
        pDialog.show();
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_LIST))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        pDialog.dismiss();
                        // The data is parsed as a list of addresses. With none, the user is asked
                        // to add one: the positive button opens AddAddressActivity, and the
                        // negative button has no listener, so it only closes the dialog. With at
                        // least one address, OrderPayActivity starts with no extras.
                        List<AddressListResultEntity> listAddress = new Gson().fromJson(data, new TypeToken<List<AddressListResultEntity>>() {
                        }.getType());
                        if (listAddress.size() == 0) {
                            new AlertDialog.Builder(CartFragment.this.getContext())
                                    .setTitle("提示")
                                    .setMessage("还没有添加收货地址")
                                    .setPositiveButton("去添加", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(CartFragment.this.getContext(), AddAddressActivity.class);
                                            CartFragment.this.startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("不买了", null)
                                    .show();
                        } else {
                            Intent intent = new Intent(CartFragment.this.getActivity(), OrderPayActivity.class);
                            CartFragment.this.startActivity(intent);
                        }
                    }
                });
    }
    
    /**
     * Lets CartListAdapter rows ask this fragment to reload the cart.
     */
    public interface OnRefreshListListener {
        void refreshCartList();
    }
    
}
