/*
 * Builds the account tab: it inflates its layout once, then on every start either loads the
 * logged-in user's profile and order counts or sends the user to login. onCreateView keeps
 * rootView across view recreation, and initView must run on it before anything touches the view
 * fields. Every clickable view reports to one onClick switch, which calls a click method that
 * opens the matching screen. The order screens get their list state as intent extras. The red bag
 * screen opens only after a server request for the user's bonus data succeeds. The pDialog field
 * is shared between getOrderState and its network callback.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.TabChangeManager;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.OrderNum;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.User;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.result.BonusEntity;
import com.dorlatro.meijiago.ui.activity.AddressManagerActivity;
import com.dorlatro.meijiago.ui.activity.CollectActivity;
import com.dorlatro.meijiago.ui.activity.HelpActivity;
import com.dorlatro.meijiago.ui.activity.MyOrderActivity;
import com.dorlatro.meijiago.ui.activity.RedBagActivity;
import com.dorlatro.meijiago.ui.activity.SettingActivity;
import com.dorlatro.meijiago.utils.CommonMethod;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that is its own click listener for all ten clickable views bound in initView, so
 * onClick tells them apart by view id.
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    //headpic部分
    private ImageView imgHeadPic;
    private ImageView imgTitleRight;
    private ImageView imgVip;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvLevel;
    private TextView tvPoints;

    //order部分
    private TextView tvAwaitCorner;//待付款提示
    /**
     * Count badges for the order rows; getOrderState hides a badge when its count string is
     * exactly "0" and shows the count otherwise.
     */
    private TextView tvAwaitShip;
    private TextView tvAwaitReceive;
    private TextView tvReturnGoods;
    private TextView tvFinishOrders;
    //订单查看
    private RelativeLayout layoutAwaitPay;
    /**
     * Tappable order rows; each opens MyOrderActivity filtered to one order state.
     */
    private RelativeLayout layoutAwaitShip;
    private RelativeLayout layoutAwaitReceive;
    private RelativeLayout layoutReturnGoods;
    private RelativeLayout layoutFinished;
    //红包、收藏、地址、帮助中心
    private LinearLayout layoutRedBag;
    /**
     * Entry rows for red bags, favourites, addresses and help, handled by the click methods of the
     * same names.
     */
    private LinearLayout layoutCollect;
    private LinearLayout layoutAddress;
    private LinearLayout layoutHelp;
    //定义对话框
    private ProgressDialog pDialog;

    /**
     * Kept after the first inflate so later onCreateView calls return the same tree, and the
     * fields found by initView stay bound to it.
     */
    private View rootView;
    /**
     * Assigned only in the logged-out branch of onStart, from the TabChangeManager singleton.
     */
    private TabChangeManager.OnTabChangeMainListener onTabChangeMainListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse path: a view can have only one parent, so the cached root is detached from its old
        // container before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // First creation: inflate without attaching, since the fragment manager adds the
            // returned view itself. Then bind the fields and set up the title bar once.
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            initView();
            tvTitle.setText("我的");
            imgTitleRight.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment starts again, so a logged-in user gets fresh counts
        // on every return to this tab.
        if (UserHelper.isLogin()) {
            getOrderState();
        } else {
            // Logged out: the tab listener is told "mine" before the login screen is opened, and
            // no data is requested.
            onTabChangeMainListener = TabChangeManager.getInstance().getTabChangeListener();
            onTabChangeMainListener.onTabChangeCallBack("mine");

            CommonMethod.openLogin(getContext());
        }

    }

    /**
     * Looks up every widget in rootView and registers this fragment as their click listener, so
     * rootView must be inflated first.
     */
    private void initView() {
        //title栏
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title_text);
        imgTitleRight = (ImageView) rootView.findViewById(R.id.img_title_right);

        //头像部分
        imgHeadPic = (ImageView) rootView.findViewById(R.id.img_mine_headpic);
        tvUserName = (TextView) rootView.findViewById(R.id.setting_user_name);
        tvLevel = (TextView) rootView.findViewById(R.id.tv_mine_level);
        tvPoints = (TextView) rootView.findViewById(R.id.tv_mine_points);

        //订单部分
        tvAwaitCorner = (TextView) rootView.findViewById(R.id.tv_mine_await_corner);
        tvAwaitShip = (TextView) rootView.findViewById(R.id.tv_mine_await_ship_order);
        tvAwaitReceive = (TextView) rootView.findViewById(R.id.tv_mine_await_receive_order);
        tvReturnGoods = (TextView) rootView.findViewById(R.id.tv_mine_return_goods_order);
        tvFinishOrders = (TextView) rootView.findViewById(R.id.tv_mine_all_orders_order);
        //订单查看
        layoutAwaitPay = (RelativeLayout) rootView.findViewById(R.id.layout_mine_await_pay);
        layoutAwaitShip = (RelativeLayout) rootView.findViewById(R.id.layout_mine_await_ship);
        layoutAwaitReceive = (RelativeLayout) rootView.findViewById(R.id.layout_mine_await_receive);
        layoutReturnGoods = (RelativeLayout) rootView.findViewById(R.id.layout_mine_return_goods);
        layoutFinished = (RelativeLayout) rootView.findViewById(R.id.layout_mine_finish_orders);

        //红包收藏地址
        layoutRedBag = (LinearLayout) rootView.findViewById(R.id.layout_mine_red_bag);
        layoutCollect = (LinearLayout) rootView.findViewById(R.id.layout_mine_collect);
        layoutAddress = (LinearLayout) rootView.findViewById(R.id.layout_mine_address);
        layoutHelp = (LinearLayout) rootView.findViewById(R.id.layout_mine_help);


        imgVip = (ImageView) rootView.findViewById(R.id.img_mine_vip);

        imgTitleRight.setOnClickListener(this);
        layoutAwaitPay.setOnClickListener(this);
        layoutAwaitShip.setOnClickListener(this);
        layoutAwaitReceive.setOnClickListener(this);
        layoutReturnGoods.setOnClickListener(this);
        layoutFinished.setOnClickListener(this);

        layoutRedBag.setOnClickListener(this);
        layoutCollect.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutHelp.setOnClickListener(this);
    }

    /**
     * Loads the profile and order counts for the current session and fills the header and order
     * badges. It shows a progress dialog that onSuccess or onFail closes, and closes one that an
     * earlier load still shows.
     */
    private void getOrderState() {
        //开启提示框
        if (pDialog != null) pDialog.dismiss();
        // A new dialog is created on each call; the callback below always dismisses whichever one
        // the field holds when it runs.
        pDialog = new ProgressDialog(getContext(), 0);
        pDialog.setMessage("数据加载中...");
        pDialog.show();

        // The request body is a BaseRequest carrying only the session, serialized by Gson and sent
        // as the form field "json".
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.STATCHECK))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        // On failure only the dialog closes; the header and badges keep whatever
                        // an earlier load put there.
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {

                        try {
                            // Dismissed before any parsing, so the dialog also closes when the
                            // JSON below fails to parse.
                            pDialog.dismiss();

                            // The response data must be a JSON object whose "user" key holds the
                            // user object. That value is taken as a string and mapped onto User by
                            // Gson.
                            JSONObject jsonObject = new JSONObject(data);
                            String userStr = jsonObject.getString("user");
                            User user = new Gson().fromJson(userStr, User.class);

                            //加载用户图标
                            ImageLoader.with(MineFragment.this.getContext(), user.getHead_img(), imgHeadPic);

                            // Name, rank and points come straight from the User fields; the last
                            // two get fixed Chinese labels in front.
                            tvUserName.setText(user.getName());

                            tvLevel.setText("等级  " + user.getRank_name());
                            tvPoints.setText("积分  " + user.getPay_points());

                            // Every count in OrderNum is a string. For example, await_pay "3"
                            // shows the corner badge with "3", and "0" hides it.
                            OrderNum orderNum = user.getOrder_num();
                            if (TextUtils.equals(orderNum.getAwait_pay(), "0")) {
                                tvAwaitCorner.setVisibility(View.GONE);
                            } else {
                                tvAwaitCorner.setVisibility(View.VISIBLE);
                                tvAwaitCorner.setText(orderNum.getAwait_pay());
                            }

                            // The VIP icon is hidden when is_vip is null, empty or "0"; any other
                            // value, such as "1", shows it.
                            if (TextUtils.isEmpty(user.getIs_vip()) || TextUtils.equals(user.getIs_vip(), "0")) {
                                imgVip.setVisibility(View.GONE);
                            } else {
                                imgVip.setVisibility(View.VISIBLE);
                            }

                            if (TextUtils.equals(orderNum.getAwait_ship(), "0")) {
                                tvAwaitShip.setVisibility(View.GONE);
                            } else {
                                tvAwaitShip.setVisibility(View.VISIBLE);
                                tvAwaitShip.setText(orderNum.getAwait_ship());
                            }

                            // The "awaiting receipt" badge reads the shipped count, matching the
                            // SHIPPED state that clickAwaitReceive opens.
                            if (TextUtils.equals(orderNum.getShipped(), "0")) {
                                tvAwaitReceive.setVisibility(View.GONE);
                            } else {
                                tvAwaitReceive.setVisibility(View.VISIBLE);
                                tvAwaitReceive.setText(orderNum.getShipped());
                            }

                            // The return/repair badge reads the in_service count, matching the
                            // IN_SERVICE state that clickReturnGoods opens.
                            if (TextUtils.equals(orderNum.getIn_service(), "0")) {
                                tvReturnGoods.setVisibility(View.GONE);
                            } else {
                                tvReturnGoods.setVisibility(View.VISIBLE);
                                tvReturnGoods.setText(orderNum.getIn_service());
                            }

                            if (TextUtils.equals(orderNum.getFinished(), "0")) {
                                tvFinishOrders.setVisibility(View.GONE);
                            } else {
                                tvFinishOrders.setVisibility(View.VISIBLE);
                                tvFinishOrders.setText(orderNum.getFinished());
                            }
                        } catch (JSONException e) {
                            // A JSON error only prints the stack trace; the fields set before the
                            // failing step keep their new values and the rest stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from the title bar's right icon, which onCreateView makes visible.
     */
    void clickSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Each order click method sends MyOrderActivity two extras: the OrderState name under
     * INTENT_ORDER_LIST and its display title under INTENT_ORDER_LIST_TITLE. Only the state
     * differs between them.
     */
    void clickAwaitPay() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), CommonDefine.OrderState.AWAIT_PAY.getName());
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), CommonDefine.OrderState.AWAIT_PAY.getTitle());
        startActivity(intent);
    }

    void clickAwaitShip() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), CommonDefine.OrderState.AWAIT_SHIP.getName());
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), CommonDefine.OrderState.AWAIT_SHIP.getTitle());
        startActivity(intent);
    }

    /**
     * The "await receive" row maps to the SHIPPED state, not to a state named after receiving.
     */
    void clickAwaitReceive() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), CommonDefine.OrderState.SHIPPED.getName());
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), CommonDefine.OrderState.SHIPPED.getTitle());
        startActivity(intent);
    }

    /**
     * The return-goods row maps to IN_SERVICE.
     */
    void clickReturnGoods() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), CommonDefine.OrderState.IN_SERVICE.getName());
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), CommonDefine.OrderState.IN_SERVICE.getTitle());
        startActivity(intent);
    }

    /**
     * The finished row maps to FINISHED; its badge shows the finished count from OrderNum.
     */
    void clickFinishOrders() {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), CommonDefine.OrderState.FINISHED.getName());
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), CommonDefine.OrderState.FINISHED.getTitle());
        startActivity(intent);
    }

    /**
     * Unlike the other click methods, this one starts no activity directly. It first posts the
     * session to the user-bonus endpoint, in the same request form getOrderState uses.
     */
    void clickRedBag() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.USER_BONUS))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The whole response data is mapped onto BonusEntity and passed to
                        // RedBagActivity under INTENT_USER_BONUS. Only onSuccess is overridden, so
                        // the screen opens only after a successful response.
                        BonusEntity bonusEntity = new Gson().fromJson(data, BonusEntity.class);

                        Intent intent = new Intent(getActivity(), RedBagActivity.class);
                        intent.putExtra(CommonDefine.KEY.INTENT_USER_BONUS.getKey(), bonusEntity);
                        startActivity(intent);
                    }
                });
    }

    void clickCollect() {
        Intent intent = new Intent(getContext(), CollectActivity.class);
        startActivity(intent);
    }

    void clickAddress() {
        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
        startActivity(intent);
    }

    void clickHelp() {
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.layout_mine_await_pay:
                //待付款
                clickAwaitPay();
                break;
            case R.id.layout_mine_await_ship:
                //待发货
                clickAwaitShip();
                break;
            case R.id.layout_mine_await_receive:
                //待收货
                clickAwaitReceive();
                break;
            case R.id.layout_mine_return_goods:
                //退拆换/维修
                clickReturnGoods();
                break;
            case R.id.layout_mine_finish_orders:
                //已完成订单
                clickFinishOrders();
                break;

            case R.id.layout_mine_red_bag:
                //我的红包
                clickRedBag();
                break;
            case R.id.layout_mine_collect:
                //我的收藏
                clickCollect();
                break;

            case R.id.layout_mine_address:
                //地址管理
                clickAddress();
                break;
            case R.id.layout_mine_help:
                //帮助中心
                clickHelp();
                break;
            case R.id.img_title_right:
                //用户设置界面
                clickSetting();
                break;
        }
    }
}
