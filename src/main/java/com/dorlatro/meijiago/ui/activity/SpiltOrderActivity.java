/*
 * Shows the details of one order. It reads the order summary and a status string from the starting
 * intent, posts the session, order id and order number as JSON to the ORDER_INFO endpoint, and
 * fills the screen from the parsed reply. The reply supplies the consignee name and address, order
 * number and time, the sub-order list, the discount list and the totals before and after
 * discounts. The status string is passed unchanged to the sub-order list adapter.
 */
package com.dorlatro.meijiago.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestOrderInfo;
import com.dorlatro.meijiago.entity.result.OrderInfoResult;
import com.dorlatro.meijiago.entity.result.OrderListResult;
import com.dorlatro.meijiago.ui.adapter.OrderSonAdapter;
import com.dorlatro.meijiago.ui.adapter.SpiltOrderDiscountAdapter;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

public class SpiltOrderActivity extends BaseActivity {

    @Bind(R.id.tv_spilt_order_name)
    TextView tvName;
    @Bind(R.id.tv_spilt_order_address)
    TextView tvAddress;
    @Bind(R.id.lv_spilt_order_sons)
    ListViewForScrollView lvSons;
    @Bind(R.id.tv_spilt_order_total)
    TextView tvBeforeDiscount;
    @Bind(R.id.tv_spilt_order_order_sn)
    TextView tvOrderSn;
    @Bind(R.id.tv_spilt_order_time)
    TextView tvOrderTime;
    @Bind(R.id.lv_spilt_order_discount)
    ListViewForScrollView lvDiscount;
    @Bind(R.id.tv_spilt_order_after_discount)
    TextView tvAfterDiscount;

    /**
     * Must be present in the starting intent; if it is missing, initData throws when reading
     * order_id.
     */
    private OrderListResult orderInfo;
    private OrderSonAdapter sonAdapter;
    private SpiltOrderDiscountAdapter discountAdapter;
    private String orderStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_spilt_order);
        ButterKnife.bind(this);
        // initData runs after binding because its network callback writes into the bound views.
        initData();
    }

    private void initData() {
        // The order summary arrives as a Serializable extra and the status as a plain string
        // extra.
        orderInfo = (OrderListResult) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_SPILE_ORDER.getKey());
        orderStatus = getIntent().getStringExtra(CommonDefine.KEY.INTENT_ORDER_STATUS.getKey());

        RequestOrderInfo requestOrderInfo = new RequestOrderInfo();
        requestOrderInfo.setSession(UserHelper.getSession());
        requestOrderInfo.setOrder_id(orderInfo.order_id);
        requestOrderInfo.setOrder_sn(orderInfo.order_sn);

        // The whole request object travels as one form field named "json".
        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ORDER_INFO))
                .addParams("json", new Gson().toJson(requestOrderInfo))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The reply is expected to contain address_list, order_info and
                        // order_discount; a missing section throws when it is read.
                        OrderInfoResult orderInfoResult = new Gson().fromJson(data, OrderInfoResult.class);

                        OrderInfoResult.AddressList addressList = orderInfoResult.address_list;
                        tvName.setText("姓名: "+addressList.consignee);
                        // The address parts are joined without separators, so province "A", city
                        // "B", district "C" and street "D" show as "地址: ABCD".
                        tvAddress.setText("地址: "+addressList.province_name +
                                addressList.city_name+
                                addressList.district_name+
                                addressList.address);

                        tvOrderSn.setText("订单号:" + orderInfoResult.order_info.order_sn);
                        tvOrderTime.setText(orderInfoResult.order_info.order_time);

                        // orderStatus goes to the sub-order adapter exactly as read from the
                        // intent, possibly null.
                        sonAdapter = new OrderSonAdapter(context, orderInfoResult.order_son, orderStatus);
                        lvSons.setAdapter(sonAdapter);

                        // The formatted goods price is shown before the discount rows;
                        // amount_formated below them is the total after discounts.
                        tvBeforeDiscount.setText(orderInfoResult.order_discount.formated_goods_price);
                        discountAdapter = new SpiltOrderDiscountAdapter(context, orderInfoResult.order_discount.ecshop_discount_desc.list);
                        lvDiscount.setAdapter(discountAdapter);

                        tvAfterDiscount.setText(orderInfoResult.order_discount.amount_formated);
                    }
                });
    }

    @Override
    public void initView() {
        // imgTitleLeft and tvTitle are title bar views provided by the base activity.
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }
}
