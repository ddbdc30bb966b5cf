/*
 * Lists the signed-in user's orders of one state and sends each order on to its next screen.
 * onCreate binds the views and calls initData. initData posts an ORDER_LIST request built from the
 * session and orderState. On success it switches between the empty-state views and the list, then
 * builds a new OrderListAdapter and row click handler over the fresh listOrder. A cancel reported
 * by the adapter runs initData again, so the whole list is fetched and rebound; a pay tap goes to
 * OrderPayActivity.payOrder; a row tap opens SpiltOrderActivity.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Pagination;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestOrderList;
import com.dorlatro.meijiago.entity.result.OrderListResult;
import com.dorlatro.meijiago.ui.adapter.OrderListAdapter;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 我的订单: the orders of one state, named by INTENT_ORDER_LIST and titled by
 * INTENT_ORDER_LIST_TITLE.
 */
public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.lv_my_order)
    ListView listView;

    @Bind(R.id.tv_my_order_empty)
    TextView tvEmpty;

    @Bind(R.id.img_my_order_empty)
    ImageView imgEmpty;

    /**
     * Both are read from the launching Intent in initView. initData sends orderState as the
     * request type, so initView has to have run before initData for that type to be set.
     */
    private String orderState;
    private String orderTitle;
    /**
     * Replaced on every successful load. The row click handler reads this field when the tap
     * happens, so it indexes the list from the latest load.
     */
    private List<OrderListResult> listOrder;
    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initView() {
        orderState = getIntent().getStringExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey());
        orderTitle = getIntent().getStringExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey());
        setTitleText(orderTitle);
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        RequestOrderList requestOrderList = new RequestOrderList();
        requestOrderList.setSession(UserHelper.getSession());
        requestOrderList.setType(orderState);
        // Asks for page 1 with a count of 100, so at most the first 100 orders of this state are
        // requested, and no later page is ever asked for.
        Pagination pagination = new Pagination();
        pagination.setPage("1");
        pagination.setCount("100");
        requestOrderList.setPagination(pagination);
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ORDER_LIST))
                .addParams("json", new Gson().toJson(requestOrderList))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The TypeToken carries the generic element type to Gson, which a plain
                        // List class literal cannot do.
                        listOrder = new Gson().fromJson(data, new TypeToken<List<OrderListResult>>() {
                        }.getType());
                        // Zero orders shows the empty text and image and hides the list; any other
                        // size does the reverse. A reload after a cancel that leaves no orders
                        // therefore switches back to the empty state.
                        if (listOrder.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built on each load rather than updating the old one. It
                        // gets the list, orderState and the two callbacks below.
                        adapter = new OrderListAdapter(context, listOrder, orderState,
                                new OnCancelOrderListener() {
                                    @Override
                                    public void cancelOrder() {
                                        // Fetches everything again from the server instead of
                                        // removing the row locally, so the list matches the server
                                        // after the cancel.
                                        initData();
                                    }
                                },
                                new OnPayOrderListener() {
                                    @Override
                                    public void payOrder(String orderSn, String desc, String orderAmount) {
                                        // Only orderSn is passed on; payOrder asks the server for
                                        // the payment parameters itself.
                                        OrderPayActivity.payOrder(context, orderSn);
                                    }
                                });
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, SpiltOrderActivity.class);
                                // The tapped order object is sent as the extra, and orderTitle,
                                // not orderState, goes as the status.
                                intent.putExtra(CommonDefine.KEY.INTENT_SPILE_ORDER.getKey(), listOrder.get(position));
                                intent.putExtra(CommonDefine.KEY.INTENT_ORDER_STATUS.getKey(), orderTitle);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }

    /**
     * OrderListAdapter calls this after an order is cancelled.
     */
    public interface OnCancelOrderListener {
        void cancelOrder();
    }

    /**
     * OrderListAdapter calls this from an order's pay button.
     */
    public interface OnPayOrderListener {
        void payOrder(String orderSn, String desc, String orderAmount);
    }
}
