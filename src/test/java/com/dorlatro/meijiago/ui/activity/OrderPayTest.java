/*
 * Drives the checkout screen under Robolectric against the server behind the Shop rule: each test
 * logs in, fills the cart on the server, builds OrderPayActivity and reads its views after settle.
 * The pick helper carries one for-result round trip, so the checkout test can choose a red bag and
 * an address in the real picker screens and hand their answers back. After submitting, the payment
 * screen reports an unfinished payment. The test then asks the server directly that an unpaid
 * order with the final amount and the chosen address exists and that the cart is empty.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Rule
    public final Shop shop = new Shop();

    @Before
    public void start() throws Exception {
        // Every test starts as the account that has an address and red bags; a test that needs
        // another account logs in again on top of this.
        shop.login("13800000000", "123456");
    }

    /** Starts what the activity asked for, lets the user tap a row there and hands the answer back. */
    private void pick(OrderPayActivity pay, Class<? extends android.app.Activity> type, int listId, int row) {
        // The request is taken from the checkout's for-result queue, so pick must follow the click
        // that started the picker, with only that one start pending.
        ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
        android.app.Activity picker = Robolectric.buildActivity(type, asked.intent).setup().get();
        // Settle before clicking so the picker's list has its rows; getChildAt(row) gives null
        // while the list is still empty.
        shop.settle();
        ListView list = (ListView) picker.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, row);
        // The picker's result code and intent are delivered as if it had finished, which runs the
        // checkout's onActivityResult; the second settle lets any work it starts finish before the
        // caller asserts.
        shadowOf(pay).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shop.settle();
    }

    @Test
    public void checkoutWithoutAnAddressOffersToAddOne() throws Exception {
        // This account has no saved address, so the checkout opens with the add-address prompt
        // instead of the order.
        shop.login("13900000000", "654321");
        shop.putInCart("105", "1051", 1);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        shop.settle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("还没有添加收货地址", shadowOf(dialog).getMessage().toString());
        // Accepting the prompt must start the add-address screen and close the checkout, since no
        // order can be placed without an address.
        Shop.click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(AddAddressActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void checkoutShowsFeesTakesAddressRedBagPayWayAndSubmitsUnpaidOrder() throws Exception {
        shop.putInCart("101", "1011", 1);

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        shop.settle();
        assertEquals("收货人: 张三", Shop.text(pay, R.id.tv_order_pay_name));
        assertEquals("湖北省 武汉市 武昌区 中北路100号", Shop.text(pay, R.id.tv_order_pay_address));
        assertEquals("创维55英寸4K智能电视  x1  ￥2799.00",
                ((ListView) pay.findViewById(R.id.lv_order_pay_goods)).getAdapter().getItem(0));
        assertEquals("支付方式: 微信支付", Shop.text(pay, R.id.tv_order_pay_way));
        // One discount row is listed; with the 2799.00 item and a 2749.00 total it accounts for
        // 50.00 off.
        assertEquals(1, ((ListView) pay.findViewById(R.id.lv_order_pay_discount)).getAdapter().getCount());
        assertEquals("实付款: ￥2749.00", Shop.text(pay, R.id.tv_order_pay_amount));

        ListView ways = (ListView) pay.findViewById(R.id.lv_order_pay_way);
        // Choosing the second payment way raises the total by 10.00, from 2749.00 to 2759.00, so
        // the amount depends on the way chosen.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        shop.settle();
        assertEquals("实付款: ￥2759.00", Shop.text(pay, R.id.tv_order_pay_amount));

        pay.findViewById(R.id.tv_order_pay_red_bag).performClick();
        // Row 1 of the red bags is the 100 yuan one, so the total drops from 2759.00 to 2659.00.
        pick(pay, RedBagActivity.class, R.id.lv_red_bag, 1);
        assertEquals("红包: 100元", Shop.text(pay, R.id.tv_order_pay_red_bag));
        assertEquals("实付款: ￥2659.00", Shop.text(pay, R.id.tv_order_pay_amount));

        pay.findViewById(R.id.layout_order_pay_address).performClick();
        // Row 1 of the address list is another address; only the street ending is checked because
        // the shown line joins province, city, district and street.
        pick(pay, AddressManagerActivity.class, R.id.lv_address_manager, 1);
        assertTrue(Shop.text(pay, R.id.tv_order_pay_address), Shop.text(pay, R.id.tv_order_pay_address).endsWith("仙桃大道8号"));

        pay.findViewById(R.id.btn_order_pay_commit).performClick();
        shop.settle();
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the payment screen from the returned intent makes it report that payment did
        // not finish, which leaves the order unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        JsonObject awaitPay = new JsonObject();
        awaitPay.addProperty("type", "await_pay");
        JsonArray orders = shop.ask("/order/list_new", awaitPay).getAsJsonArray("data");
        // Two unpaid orders exist, and the newest, at index 0, is this one, carrying the 2659.00
        // total after pay way and red bag.
        assertEquals(2, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("2659.00", order.getAsJsonObject("order_info").get("order_amount").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("order_id", order.get("order_id").getAsString());
        assertEquals("仙桃大道8号", shop.ask("/order/info", info).getAsJsonObject("data")
                .getAsJsonObject("address_list").get("address").getAsString());
        // Submitting the order empties the cart on the server.
        assertEquals("[]", shop.cart());
    }
}
