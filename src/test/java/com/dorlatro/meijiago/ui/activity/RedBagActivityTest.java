/*
 * Checks the red bag list screen, reached as a user reaches it through the Mine tab of
 * MainActivity, for an account with red bags and for one without.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedBagActivityTest {

    @Rule
    public final Shop shop = new Shop();

    /** Opens 我的红包 from the Mine tab, as the user does. */
    private RedBagActivity openRedBags(String phone, String password) {
        shop.login(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.click(shop.mineTab(main).findViewById(R.id.layout_mine_red_bag));
        shop.settle();
        // The Mine tab click only queues the start; RedBagActivity is built from that intent so it
        // gets whatever extras the tab passes.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RedBagActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheUsersRedBags() {
        RedBagActivity activity = openRedBags("13800000000", "123456");
        ListView list = (ListView) activity.findViewById(R.id.lv_red_bag);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is inflated straight from the adapter, so its money text can be read without the
        // list laying out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("100元", Shop.text(row, R.id.tv_item_red_bag_money));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_red_empty).getVisibility());
    }

    @Test
    public void aUserWithoutRedBagsSeesTheEmptyState() {
        RedBagActivity activity = openRedBags("13900000000", "654321");
        // With no red bags the empty text replaces the list rather than showing beside it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_red_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_red_bag).getVisibility());
    }
}
