/*
 * Fills a list with one row per order, showing the order number, time, goods and total amount, and
 * wires up cancel and pay actions on each row. getView reuses recycled rows through the ViewHolder
 * stored in the view tag, rebuilds the nested goods list from the order's goods_list, and hides
 * the bottom action bar unless the adapter was created for the awaiting-payment state. Cancelling
 * first asks for confirmation, then posts the order id and the user's session as JSON to the
 * cancel-order endpoint, and calls the activity's cancel listener on success. Paying hands the
 * order's number, description and amount straight to the pay listener.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestCancelOrder;
import com.dorlatro.meijiago.entity.result.OrderListResult;
import com.dorlatro.meijiago.ui.activity.MyOrderActivity;
import com.dorlatro.meijiago.ui.widget.MyListInnerListView;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class OrderListAdapter extends MyBaseAdapter {
    /**
     * Orders to display. The list may be null, which getCount treats as empty.
     */
    private List<OrderListResult> listOrder;
    /**
     * One state shared by every row. getView compares it with the awaiting-payment state name to
     * decide whether the cancel and pay bar is shown.
     */
    private String orderState;
    /**
     * Supplied by the activity. It is invoked only from the success path of the cancel request.
     */
    private MyOrderActivity.OnCancelOrderListener cancelOrderListener;
    private MyOrderActivity.OnPayOrderListener payOrderListener;

    public OrderListAdapter(Context context, List<OrderListResult> listOrder, String orderState,
                            MyOrderActivity.OnCancelOrderListener cancelOrderListener,
                            MyOrderActivity.OnPayOrderListener payOrderListener) {
        this.context = context;
        this.listOrder = listOrder;
        this.orderState = orderState;
        this.cancelOrderListener = cancelOrderListener;
        this.payOrderListener = payOrderListener;
    }

    @Override
    public int getCount() {
        return listOrder == null ? 0 : listOrder.size();
    }

    @Override
    public Object getItem(int position) {
        return listOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null root drops the layout parameters declared on the item layout's
            // root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the id lookups on later
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderListResult orderListResult = listOrder.get(position);
        viewHolder.tvId.setText(orderListResult.order_sn);
        viewHolder.tvTime.setText(orderListResult.order_time);

        // A recycled row still holds the previous order's goods views, so they are removed before
        // this order's items are added. Without this step, goods from different orders would pile
        // up in one row.
        viewHolder.listInnerListView.removeAllViews();
        viewHolder.listInnerListView.setOrientation(LinearLayout.VERTICAL);
        // Each goods entry becomes one child of the inner list. A null goods_list would throw
        // here.
        for (int i = 0; i < orderListResult.goods_list.size(); i++) {
            viewHolder.listInnerListView.addItem(orderListResult.goods_list.get(i));
        }

        viewHolder.tvTotal.setText(orderListResult.order_info.order_amount);

        // orderState is fixed at construction, so all rows of one adapter agree: either every
        // bottom bar stays as inflated or every one is hidden.
        if (!TextUtils.equals(orderState, CommonDefine.OrderState.AWAIT_PAY.getName())) {
            viewHolder.layoutBottom.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that the closure captures the order at this
        // position, not the order a recycled row showed before.
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("确认取消订单?");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries the session from UserHelper and this order's id,
                        // serialized by Gson into a single form parameter named json.
                        RequestCancelOrder requestCancelOrder = new RequestCancelOrder();
                        requestCancelOrder.setSession(UserHelper.getSession());
                        requestCancelOrder.setOrder_id(orderListResult.order_id);
                        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CANCEL_ORDER))
                                .addParams("json", new Gson().toJson(requestCancelOrder))
                                .build()
                                .execute(new MyCallback(context) {
                                    @Override
                                    public void onSuccess(String result, Status status) {
                                        GlobalUtils.shortToast(context, "取消订单成功");
                                        cancelOrderListener.cancelOrder();
                                    }
                                });
                    }
                });
                // The negative button does nothing beyond the dialog's own dismissal.
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });

        viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made here. The activity receives the order number, description and
                // amount and handles the payment itself.
                payOrderListener.payOrder(orderListResult.order_sn, orderListResult.order_info.desc,
                        orderListResult.order_info.order_amount);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_order_list_id)
        TextView tvId;
        @Bind(R.id.tv_item_order_list_time)
        TextView tvTime;
        @Bind(R.id.img_item_order_list_goods)
        ImageView imgGoods;
        @Bind(R.id.tv_item_order_list_name)
        TextView tvName;
        @Bind(R.id.tv_item_order_list_count)
        TextView tvCount;
        @Bind(R.id.tv_item_order_list_price)
        TextView tvPrice;
        @Bind(R.id.inner_list_view_order)
        MyListInnerListView listInnerListView;
        @Bind(R.id.tv_item_order_list_total)
        TextView tvTotal;
        @Bind(R.id.tv_item_order_list_cancel)
        TextView tvCancel;
        @Bind(R.id.tv_item_order_list_pay)
        TextView tvPay;
        @Bind(R.id.layout_item_order_list_bottom)
        LinearLayout layoutBottom;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
