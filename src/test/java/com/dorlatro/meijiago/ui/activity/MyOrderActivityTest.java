/*
 * Drives the order list for a logged-in account in two states. Awaiting payment shows rows with a
 * bottom bar for cancel and pay, while awaiting shipment hides the bar and opens the split-order
 * detail on a row tap. open builds the intent from a state's name and title, starts the activity,
 * settles the rule and keeps the list, so every test must call it before row. setUp logs in first
 * because the orders belong to that account.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.OrderListResult;
import com.dorlatro.meijiago.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public final Shop shop = new Shop();
    /**
     * Both fields are reassigned by every open call, so after a reopen they refer to the new
     * screen.
     */
    private MyOrderActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        shop.login("13800000000", "123456");
    }

    /**
     * The name and title are both taken from the same OrderState, so the state alone decides both
     * extras.
     */
    private void open(CommonDefine.OrderState state) {
        Intent intent = new Intent()
                .putExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey(), state.getName())
                .putExtra(CommonDefine.KEY.INTENT_ORDER_LIST_TITLE.getKey(), state.getTitle());
        activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        shop.settle();
        list = (ListView) activity.findViewById(R.id.lv_my_order);
    }

    /**
     * Inflates a fresh row from the current adapter with no recycled view, so rows always reflect
     * the list as last opened.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void awaitingPaymentOrderCanBeCancelledAfterConfirming() {
        open(CommonDefine.OrderState.AWAIT_PAY);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(0);
        assertEquals("2026121200003", Shop.text(row, R.id.tv_item_order_list_id));
        assertEquals("558.00", Shop.text(row, R.id.tv_item_order_list_total));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_item_order_list_bottom).getVisibility());

        // Cancel asks for confirmation first, and only the positive button sends it. Afterwards
        // the single awaiting order is gone, and the empty view replaces the list.
        Shop.click(row.findViewById(R.id.tv_item_order_list_cancel));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消订单?", shadowOf(confirm).getTitle().toString());
        Shop.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shop.settle();

        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_my_order_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void payingAnAwaitingOrderIsAnsweredUnpaid() {
        open(CommonDefine.OrderState.AWAIT_PAY);
        // Pay starts WXPayEntryActivity. Building that activity with the same intent gives the
        // unpaid answer, which shows a toast and leaves the order in place, so the reopened list
        // still has one row.
        Shop.click(row(0).findViewById(R.id.tv_item_order_list_pay));
        shop.settle();

        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        open(CommonDefine.OrderState.AWAIT_PAY);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void otherStatesHaveNoPayBarAndAnOrderOpensItsSplitDetail() {
        open(CommonDefine.OrderState.AWAIT_SHIP);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals(View.GONE, row(0).findViewById(R.id.layout_item_order_list_bottom).getVisibility());
        list.getOnItemClickListener().onItemClick(list, row(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The row tap passes the whole order as a serializable extra, and the split screen is
        // built from that same intent.
        assertEquals("2026120500002", ((OrderListResult) detail.getSerializableExtra(CommonDefine.KEY.INTENT_SPILE_ORDER.getKey())).order_sn);

        SpiltOrderActivity split = Robolectric.buildActivity(SpiltOrderActivity.class, detail).setup().get();
        shop.settle();
        // The totals read 2038.00 before the discount and 1988.00 after it, a difference of 50.00
        // matching the one discount row. The order splits into two child orders, each numbered as
        // the parent number with a suffix.
        assertEquals("姓名: 张三", Shop.text(split, R.id.tv_spilt_order_name));
        assertEquals("地址: 湖北省武汉市武昌区中北路100号", Shop.text(split, R.id.tv_spilt_order_address));
        assertEquals("￥2038.00", Shop.text(split, R.id.tv_spilt_order_total));
        assertEquals("￥1988.00", Shop.text(split, R.id.tv_spilt_order_after_discount));
        ListView sons = (ListView) split.findViewById(R.id.lv_spilt_order_sons);
        assertEquals(2, sons.getAdapter().getCount());
        View son = sons.getAdapter().getView(0, null, sons);
        assertEquals("2026120500002-1", Shop.text(son, R.id.tv_item_order_son_id));
        assertEquals("待发货", Shop.text(son, R.id.tv_item_order_son_status));
        ListView discounts = (ListView) split.findViewById(R.id.lv_spilt_order_discount);
        assertEquals(1, discounts.getAdapter().getCount());
    }
}
