/*
 * Runs checkout from the server's order check through to payment. initData loads the consignee,
 * goods, pay ways and red bags. Picking a pay way or a red bag stores payId or redBag and calls
 * getFeeInfo to quote the discounts and amount again, while picking an address only replaces
 * addressId. commit sends those three to ORDER_DONE and gives the returned order number to the
 * static payOrder, which fetches the pay parameters and sends them through the WeChat SDK.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.request.RequestGetFeeInfo;
import com.dorlatro.meijiago.entity.request.RequestOrderDone;
import com.dorlatro.meijiago.entity.request.RequestOrderInfo;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.entity.result.CommitOrderResult;
import com.dorlatro.meijiago.entity.result.GetFeeInfoResult;
import com.dorlatro.meijiago.entity.result.OrderPayResultEntity;
import com.dorlatro.meijiago.entity.result.WxPayResult;
import com.dorlatro.meijiago.ui.adapter.OrderDiscountAdapter;
import com.dorlatro.meijiago.ui.adapter.PayWayAdapter;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算: consignee, goods, pay way and red bag of the checkout, the fees quoted for them, and the
 * order submit.
 */
public class OrderPayActivity extends BaseActivity {

    @Bind(R.id.tv_order_pay_name)
    TextView tvName;
    @Bind(R.id.tv_order_pay_phone)
    TextView tvPhone;
    @Bind(R.id.tv_order_pay_address)
    TextView tvAddress;
    @Bind(R.id.lv_order_pay_goods)
    ListViewForScrollView lvGoods;
    @Bind(R.id.lv_order_pay_way)
    ListViewForScrollView lvPayWay;
    @Bind(R.id.tv_order_pay_way)
    TextView tvPayWay;
    @Bind(R.id.tv_order_pay_red_bag)
    TextView tvRedBag;
    @Bind(R.id.lv_order_pay_discount)
    ListViewForScrollView lvDiscount;
    @Bind(R.id.tv_order_pay_amount)
    TextView tvAmount;

    /**
     * Kept from the order check: choosePayWay indexes its payment_list and chooseRedBag passes its
     * bonus list on.
     */
    private OrderPayResultEntity orderPayResult;
    /**
     * These are what commit sends. Each stays null until showAddress, choosePayWay or the red bag
     * result sets it.
     */
    private String addressId;
    private String payId;
    private OrderPayResultEntity.BounusList redBag;
    /**
     * -1 means no red bag has been chosen. It is sent to RedBagActivity and read back from the
     * result, again defaulting to -1 if the extra is absent.
     */
    private int redBagIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initView() {
        setTitleText("确认订单");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ORDER_CHECK))
                .addParams("json", new Gson().toJson(baseRequest))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onFail(Status status) {
                        // The numeric error code is turned into a string to compare with the
                        // NO_ADDRESS constant. Any other failure gets no handling in this
                        // override.
                        if (status != null && TextUtils.equals(String.valueOf(status.getError_code()), CommonDefine.ErrorCode.NO_ADDRESS)) {
                            showNoAddress();
                        }
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        orderPayResult = new Gson().fromJson(data, OrderPayResultEntity.class);
                        OrderPayResultEntity.Consignee consignee = orderPayResult.consignee;
                        // A success without a consignee is treated like the NO_ADDRESS failure,
                        // and the rest of the screen is left empty.
                        if (consignee == null) {
                            showNoAddress();
                            return;
                        }
                        showAddress(consignee.id, consignee.consignee, consignee.mobile, consignee.province_name,
                                consignee.city_name, consignee.district_name, consignee.address);

                        List<String> listGoods = new ArrayList<>();
                        for (OrderPayResultEntity.Goods_list goods : orderPayResult.goods_list) {
                            // Each goods row is one line of text. For goods_name "Tea" and
                            // goods_number 2, the row starts "Tea  x2  " followed by
                            // formated_goods_price.
                            listGoods.add(goods.goods_name + "  x" + goods.goods_number + "  " + goods.formated_goods_price);
                        }
                        lvGoods.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, listGoods));

                        lvPayWay.setAdapter(new PayWayAdapter(context, orderPayResult.payment_list));
                        lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                choosePayWay(position);
                            }
                        });
                        // Starts with no red bag shown, which matches redBag being null on the
                        // first load.
                        tvRedBag.setText("红包: 不使用");
                        // Choosing the first pay way also makes the first fee quote. With no pay
                        // ways the quote is still made, with payId left null.
                        if (orderPayResult.payment_list.size() > 0) {
                            choosePayWay(0);
                        } else {
                            getFeeInfo();
                        }
                    }
                });
    }

    /**
     * Both buttons finish this screen; the positive one first opens AddAddressActivity.
     */
    private void showNoAddress() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("还没有添加收货地址")
                .setPositiveButton("去添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(context, AddAddressActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("不买了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .show();
    }

    private void showAddress(String id, String name, String mobile, String province, String city,
                             String district, String address) {
        // Stores the id that commit sends; the text views only display the parts.
        addressId = id;
        tvName.setText("收货人: " + name);
        tvPhone.setText(mobile);
        tvAddress.setText(province + " " + city + " " + district + " " + address);
    }

    private void choosePayWay(int position) {
        // position indexes payment_list directly, because lvPayWay's adapter is built from that
        // same list.
        OrderPayResultEntity.Payment_list payment = orderPayResult.payment_list.get(position);
        payId = payment.pay_id;
        tvPayWay.setText("支付方式: " + payment.pay_name);
        getFeeInfo();
    }

    /**
     * Quotes the fees for the chosen pay way and red bag.
     */
    private void getFeeInfo() {
        RequestGetFeeInfo requestGetFeeInfo = new RequestGetFeeInfo();
        requestGetFeeInfo.setSession(UserHelper.getSession());
        requestGetFeeInfo.setPay_id(payId);
        // Without a chosen red bag no bonus id is set, so the quote covers the pay way alone.
        if (redBag != null) {
            requestGetFeeInfo.setBonus_id(redBag.bonus_id);
        }
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.GET_FEE_INFO))
                .addParams("json", new Gson().toJson(requestGetFeeInfo))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        GetFeeInfoResult feeInfo = new Gson().fromJson(data, GetFeeInfoResult.class);
                        // Each reply replaces the discount list adapter and the amount text, and
                        // changes nothing else.
                        lvDiscount.setAdapter(new OrderDiscountAdapter(context, feeInfo.ecshop_discount.list));
                        tvAmount.setText("实付款: " + feeInfo.formated_order_amount);
                    }
                });
    }

    @OnClick(R.id.layout_order_pay_address)
    void chooseAddress() {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        // The boolean extra and the request code mark this as an address pick. onActivityResult
        // reads the entity from INTENT_ADDRESS_ENTITY when the result code is
        // RESULT_CODE_PAY_FOR_ADDRESS_SUCCESS.
        intent.putExtra(CommonDefine.KEY.INTENT_SELECT_ADDRESS.getKey(), true);
        startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_CODE_PAY_FOR_ADDRESS);
    }

    @OnClick(R.id.tv_order_pay_red_bag)
    void chooseRedBag() {
        Intent intent = new Intent(context, RedBagActivity.class);
        // Sends the bonus list from the order check and the current index, so the picker receives
        // the previous choice.
        intent.putExtra(CommonDefine.KEY.INTENT_ORDER_SELECT_RED_BAG.getKey(), orderPayResult.bonus);
        intent.putExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE_INDEX.getKey(), redBagIndex);
        startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_CODE_RED_ENV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; any other pair changes nothing.
        // Only the red bag branch calls getFeeInfo.
        if (requestCode == CommonDefine.RequestAndResultCode.REQUEST_CODE_PAY_FOR_ADDRESS
                && resultCode == CommonDefine.RequestAndResultCode.RESULT_CODE_PAY_FOR_ADDRESS_SUCCESS) {
            AddressListResultEntity address = (AddressListResultEntity) data.getSerializableExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey());
            showAddress(address.getId(), address.getConsignee(), address.getMobile(), address.getProvince_name(),
                    address.getCity_name(), address.getDistrict_name(), address.getAddress());
        } else if (requestCode == CommonDefine.RequestAndResultCode.REQUEST_CODE_RED_ENV
                && resultCode == CommonDefine.RequestAndResultCode.RESULT_CODE_RED_ENV_SUCCESS) {
            redBag = (OrderPayResultEntity.BounusList) data.getSerializableExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE.getKey());
            redBagIndex = data.getIntExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE_INDEX.getKey(), -1);
            // A type_money of 5 shows "红包: 5元". The fee quote is then made again with the new
            // bonus id.
            tvRedBag.setText("红包: " + redBag.type_money + "元");
            getFeeInfo();
        }
    }

    @OnClick(R.id.btn_order_pay_commit)
    void commit() {
        // Sends whatever addressId, payId and redBag hold at tap time; the bonus field stays unset
        // when no red bag was chosen.
        RequestOrderDone requestOrderDone = new RequestOrderDone();
        requestOrderDone.setSession(UserHelper.getSession());
        requestOrderDone.setAddress_id(addressId);
        requestOrderDone.setPay_id(payId);
        if (redBag != null) {
            requestOrderDone.setBonus(redBag.bonus_id);
        }
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ORDER_DONE))
                .addParams("json", new Gson().toJson(requestOrderDone))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        CommitOrderResult commitOrderResult = new Gson().fromJson(data, CommitOrderResult.class);
                        // The pay request is started before finish, and it runs with this
                        // activity's context.
                        payOrder(context, commitOrderResult.order_sn);
                        // The cart tab reloads in its onStart when this screen is gone.
                        finish();
                    }
                });
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }

    /**
     * Asks the shop server for the WeChat payment parameters of an order and hands them to
     * WeChat, which answers in WXPayEntryActivity. Used here after a submit and by MyOrderActivity.
     */
    public static void payOrder(final Context context, String orderSn) {
        RequestOrderInfo requestOrderInfo = new RequestOrderInfo();
        requestOrderInfo.setSession(UserHelper.getSession());
        requestOrderInfo.setOrder_sn(orderSn);
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.WXPAY))
                .addParams("json", new Gson().toJson(requestOrderInfo))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        WxPayResult wxPayResult = new Gson().fromJson(data, WxPayResult.class);
                        // The API object is created and registered with the app's own APPID on
                        // each call, while the request's appId comes from the server reply.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, CommonDefine.APPID);
                        api.registerApp(CommonDefine.APPID);
                        PayReq req = new PayReq();
                        // All seven PayReq fields are copied unchanged from the server reply;
                        // nothing is computed or signed on the device.
                        req.appId = wxPayResult.appid;
                        req.partnerId = wxPayResult.partnerid;
                        req.prepayId = wxPayResult.prepayid;
                        req.nonceStr = wxPayResult.noncestr;
                        req.timeStamp = wxPayResult.timestamp;
                        req.packageValue = wxPayResult.packageValue;
                        req.sign = wxPayResult.sign;
                        api.sendReq(req);
                    }
                });
    }
}
