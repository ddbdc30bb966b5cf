/*
 * Tests the cart tab of MainActivity: listing goods with their total, changing counts, deleting,
 * checkout, and the empty and logged-out states. cartTab builds a fresh main screen, switches to
 * tab index 3 and settles, so each call shows the current server cart. Tests therefore fill the
 * cart on the server first and open the tab afterwards. total reads the price line that each
 * change must update.
 */
package com.dorlatro.meijiago.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.ui.activity.MainActivity;
import com.dorlatro.meijiago.ui.activity.OrderPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CartTabTest {

    @Rule
    public final Shop shop = new Shop();

    private MainActivity cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shop.settle();
        return main;
    }

    private static String total(MainActivity main) {
        return Shop.text(main, R.id.tv_cart_price);
    }

    @Test
    public void cartShowsGoodsWithTotalAndChangesThem() throws Exception {
        shop.login("13800000000", "123456");
        shop.putInCart("105", "1051", 1);
        shop.putInCart("101", "1011", 1);
        MainActivity main = cartTab();
        ListView list = (ListView) main.findViewById(R.id.lv_cart_goods_list);
        assertEquals(2, list.getAdapter().getCount());
        // The 2799.00 good is left after the delete below, so the first row's good costs 169.00
        // and the two lines sum to 2968.00.
        assertEquals("￥2968.00", total(main));
        // The badge counts the two cart lines.
        assertEquals("2", ((TextView) ReflectionHelpers.getField(main, "tvCartCount")).getText().toString());
        // Three guess-you-like goods show with a non-empty cart, against four with the empty cart
        // in the last test.
        assertEquals(3, ((GridView) main.findViewById(R.id.gv_cart_guess_like)).getAdapter().getCount());
        // Writing the fragment's cartEntity to an ObjectOutputStream throws
        // NotSerializableException unless everything it holds is Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(ReflectionHelpers.getField(
                main.getSupportFragmentManager().findFragmentByTag("购物车"), "cartEntity"));

        list.getChildAt(0).findViewById(R.id.img_item_cart_plus).performClick();
        shop.settle();
        // Plus on the first row adds one 169.00 piece: 2968.00 + 169.00 = 3137.00.
        assertEquals("￥3137.00", total(main));
        // The list is fetched again after each change because its rows may be rebuilt.
        list = (ListView) main.findViewById(R.id.lv_cart_goods_list);
        list.getChildAt(0).findViewById(R.id.img_item_cart_minus).performClick();
        shop.settle();
        assertEquals("￥2968.00", total(main));
        list = (ListView) main.findViewById(R.id.lv_cart_goods_list);
        int asked = shop.server.handled();
        // Minus at count 1 sends nothing to the server and keeps the count at 1, so the last piece
        // can only go through delete.
        list.getChildAt(0).findViewById(R.id.img_item_cart_minus).performClick();
        shop.settle();
        assertEquals(asked, shop.server.handled());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cart_goods_count)).getText().toString());
        list.getChildAt(0).findViewById(R.id.img_item_cart_delete).performClick();
        // Delete asks first; confirming removes the line and leaves the 2799.00 good alone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.settle();
        assertEquals("￥2799.00", total(main));
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_cart_goods_list)).getAdapter().getCount());

        main.findViewById(R.id.btn_cart_commit).performClick();
        shop.settle();
        // With goods in the cart and an address saved, commit opens checkout.
        assertEquals(OrderPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCartLoadClosesTheProgressDialog() {
        shop.login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        // The server is stopped after the main screen has loaded, so only the cart request fails.
        shop.server.stop();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shop.settle();
        assertFalse(Shop.dialogShowing());
    }

    @Test
    public void loggedOutPromptEmptyCartAndNoAddressOffer() throws Exception {
        MainActivity main = cartTab();
        // Logged out, the cart shows its login prompt.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_cart_unlogin).getVisibility());

        shop.login("13900000000", "654321");
        main = cartTab();
        assertEquals(View.GONE, main.findViewById(R.id.layout_cart_unlogin).getVisibility());
        // This account's cart is empty, so the empty view is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_noting_rl).getVisibility());
        assertEquals(4, ((GridView) main.findViewById(R.id.gv_cart_guess_like)).getAdapter().getCount());

        shop.putInCart("109", "1091", 1);
        main = cartTab();
        main.findViewById(R.id.btn_cart_commit).performClick();
        shop.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This account has no address, so commit asks to add one instead of opening checkout.
        assertEquals("还没有添加收货地址", shadowOf(dialog).getMessage().toString());
    }
}
