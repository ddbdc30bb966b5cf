/*
 * Exercises the goods detail screen. It covers loading by the id passed in the intent, the spec
 * popup that holds quantity within stock, adding to the cart, favouriting with a detour through
 * login, buy-now checkout, and the share and cart icons. Most tests use open, which puts the id
 * extra, starts the activity and settles the rule before any view is read. Results are checked on
 * screen and also by asking the Shop server directly, so a test fails if the view and the stored
 * cart or favourites disagree.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    @Rule
    public final Shop shop = new Shop();

    /**
     * The id travels under the same INTENT_GOOD_ID key that the favourites list uses when it opens
     * this screen.
     */
    private GoodDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), goodsId);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        shop.settle();
        return detail;
    }

    /**
     * Takes the most recent popup window from the application shadow and fails at once if it is
     * not showing, so later clicks never land on a closed popup.
     */
    private static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void detailShowsGoodsForVipAndAddsChosenSpecToCart() throws Exception {
        shop.login("13800000000", "123456");
        GoodDetailActivity detail = open("102");
        assertEquals("海信65英寸智能电视", Shop.text(detail, R.id.tv_good_detail_name));
        assertEquals("4599.00", Shop.text(detail, R.id.tv_good_detail_real_price));
        // For a VIP account the market-price field shows the VIP price. For a logged-out user the
        // same field is INVISIBLE, as the favourite test checks.
        assertEquals("(VIP价格: 4399.00)", Shop.text(detail, R.id.tv_good_detail_market_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_good_detail_ship_free).getVisibility());
        assertEquals("商品评论(0人评论)", Shop.text(detail, R.id.tv_good_detail_comment_counts));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view_good_detail))
                .getLastLoadDataWithBaseURL().data.contains("大屏观影"));

        detail.findViewById(R.id.btn_good_detail_add_cart).performClick();
        View pop = popup();
        assertEquals("库存7件", Shop.text(pop, R.id.tv_pop_goods_inventory));
        // With no spec chip chosen, both pressing plus and confirming must be refused with a
        // toast, so the quantity rules only apply after a chip is selected.
        pop.findViewById(R.id.tv_pop_goods_add).performClick();
        assertEquals("请先选择商品规格", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.btn_pop_goods_detail_ok).performClick();
        assertEquals("请选择您要的类型", ShadowToast.getTextOfLatestToast());
        ViewGroup chips = (ViewGroup) pop.findViewById(R.id.flowview_pop);
        // Chip 1 is the value that the next test shows capped at 2. Starting from quantity 1, one
        // plus reaches 2 and the second plus is refused as out of stock, which leaves 2.
        chips.getChildAt(1).performClick();
        pop.findViewById(R.id.tv_pop_goods_add).performClick();
        pop.findViewById(R.id.tv_pop_goods_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Shop.text(pop, R.id.tv_pop_goods_num));
        pop.findViewById(R.id.btn_pop_goods_detail_ok).performClick();
        shop.settle();
        assertEquals("商品已添加到购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Shop.text(detail, R.id.tv_good_detail_cart_count));
        // The server's cart line must carry the chip's item id, quantity 2 and the VIP price
        // rather than the list price, so the test checks what was sent and not only the badge
        // count.
        JsonObject line = shop.ask("/cart/list", new JsonObject()).getAsJsonObject("data")
                .getAsJsonArray("goods_list").get(0).getAsJsonObject();
        assertEquals("1022 2 4399.00", line.get("item_id").getAsString() + " " + line.get("goods_number").getAsString()
                + " " + line.get("goods_price").getAsString());
    }

    @Test
    public void choosingAValueWithLessStockLowersTheQuantity() throws Exception {
        shop.login("13800000000", "123456");
        GoodDetailActivity detail = open("102");
        detail.findViewById(R.id.btn_good_detail_add_cart).performClick();
        View pop = popup();
        ViewGroup chips = (ViewGroup) pop.findViewById(R.id.flowview_pop);
        chips.getChildAt(0).performClick();
        // Under chip 0, three plus presses from the starting quantity of 1 give 4. Switching to
        // chip 1 then lowers the count to its stock of 2 instead of keeping 4, and that lowered 2
        // is what reaches the cart.
        for (int i = 0; i < 3; i++) {
            pop.findViewById(R.id.tv_pop_goods_add).performClick();
        }
        assertEquals("4", Shop.text(pop, R.id.tv_pop_goods_num));
        chips.getChildAt(1).performClick();
        assertEquals("2", Shop.text(pop, R.id.tv_pop_goods_num));
        pop.findViewById(R.id.btn_pop_goods_detail_ok).performClick();
        shop.settle();
        assertEquals("[102:2]", shop.cart());
    }

    @Test
    public void favouriteNeedsLoginThenTurnsOnAndOff() throws Exception {
        // Opened while logged out, so the VIP field is hidden and tapping the heart must start
        // login for a result instead of toggling the favourite.
        GoodDetailActivity detail = open("101");
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_good_detail_market_price).getVisibility());
        assertEquals("商品评论(2人评论)", Shop.text(detail, R.id.tv_good_detail_comment_counts));
        View heart = detail.findViewById(R.id.img_good_detail_collect);
        heart.performClick();
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        shop.login("13800000000", "123456");
        // Logging in on the rule and then delivering the success result code stands for returning
        // from login. The heart stays unselected until the user taps it again.
        shadowOf(detail).receiveResult(login, CommonDefine.RequestAndResultCode.RESULT_CODE_LOGIN_SUCCESS, new Intent());
        shop.settle();
        assertFalse(heart.isSelected());
        heart.performClick();
        shop.settle();
        assertTrue(heart.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Reads the favourites from the server and looks for the quoted id, so each toggle is
        // verified in both the view and the stored data.
        assertTrue(shop.ask("user/collect/list", new JsonObject()).get("data").toString().contains("\"101\""));
        heart.performClick();
        shop.settle();
        assertFalse(heart.isSelected());
        assertFalse(shop.ask("user/collect/list", new JsonObject()).get("data").toString().contains("\"101\""));
    }

    @Test
    public void buyNowChecksAddressThenOpensCheckoutWithOnlyThatGoods() throws Exception {
        // This account has no saved address, so buy-now must stop with a dialog before any
        // checkout starts.
        shop.login("13900000000", "654321");
        GoodDetailActivity detail = open("101");
        detail.findViewById(R.id.btn_good_detail_buy).performClick();
        popup().findViewById(R.id.btn_pop_goods_detail_ok).performClick();
        shop.settle();
        assertEquals("还没有添加收货地址", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shop.login("13800000000", "123456");
        // Two goods go into the cart before one of them is bought. The checkout must then list
        // only the bought goods, and the cart must be unchanged after the order is committed.
        shop.putInCart("105", "1051", 1);
        shop.putInCart("101", "1011", 1);
        detail = open("101");
        detail.findViewById(R.id.btn_good_detail_buy).performClick();
        popup().findViewById(R.id.btn_pop_goods_detail_ok).performClick();
        shop.settle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        OrderPayActivity checkout = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        shop.settle();
        android.widget.ListAdapter goods = ((android.widget.ListView) checkout.findViewById(R.id.lv_order_pay_goods)).getAdapter();
        assertEquals(1, goods.getCount());
        assertEquals("创维55英寸4K智能电视  x1  ￥2799.00", goods.getItem(0));
        checkout.findViewById(R.id.btn_order_pay_commit).performClick();
        shop.settle();
        assertEquals("[105:1, 101:1]", shop.cart());
    }

    @Test
    public void shareWorksBeforeTheDetailHasLoaded() {
        // Built with no intent extra and never settled, so share must work before any detail has
        // loaded. Tapping a share target must close the popup.
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class).setup().get();
        detail.findViewById(R.id.img_good_detail_share).performClick();
        popup().findViewById(R.id.img_pop_share_chat).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void cartIconGoesToCartTabAndShareOpensPopup() {
        GoodDetailActivity detail = open("101");
        detail.findViewById(R.id.img_good_detail_cart).performClick();
        Intent main = shadowOf(detail).getNextStartedActivity();
        // The cart icon starts the main screen with the jump-cart extra and finishes this screen
        // rather than leaving it on the stack.
        assertEquals("jumpCart", main.getStringExtra(CommonDefine.KEY.INTENT_JUMP_CART.getKey()));
        assertTrue(detail.isFinishing());

        detail = open("101");
        detail.findViewById(R.id.img_good_detail_share).performClick();
        popup().findViewById(R.id.img_pop_share_chat).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
