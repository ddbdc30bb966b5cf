/*
 * Drives the favourites screen under Robolectric through the Shop rule. The first account holds
 * two saved goods, which lets the test check row contents, a row tap that opens the detail screen,
 * and the long-press delete dialog in both of its outcomes. The second account holds none and
 * shows the empty view. Each test logs in before opening the screen, because which account is
 * logged in decides what the list holds.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Rule
    public final Shop shop = new Shop();

    /**
     * Builds and starts the activity, then settles the rule so the list is filled before a test
     * reads it. It is also called again later to open a fresh copy and read what the account still
     * stores.
     */
    private CollectActivity open() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shop.settle();
        return activity;
    }

    @Test
    public void listOpensGoodsAndLongPressDeletesAfterConfirming() {
        shop.login("13800000000", "123456");
        CollectActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_collect);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("美的双门冰箱", Shop.text(row, R.id.tv_item_collect_list_name));
        assertEquals("1899.00", Shop.text(row, R.id.img_item_collect_list_price));

        // Row 0 is the first saved goods, so tapping it must start the detail screen with that
        // goods' id under the INTENT_GOOD_ID key.
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey()));

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses without deleting. Opening a fresh screen and still
        // counting 2 checks the stored favourites, not just the adapter.
        Shop.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        shop.settle();
        assertEquals(2, ((ListView) open().findViewById(R.id.lv_collect)).getAdapter().getCount());

        // Confirming with the positive button shrinks the same list from 2 to 1 without reopening,
        // and the row that remains is the former second entry.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shop.settle();
        assertEquals(1, list.getAdapter().getCount());
        View left = list.getAdapter().getView(0, null, list);
        assertEquals("苏泊尔不粘炒锅", Shop.text(left, R.id.tv_item_collect_list_name));
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        shop.login("13900000000", "654321");
        CollectActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_collect_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_collect).getVisibility());
    }
}
