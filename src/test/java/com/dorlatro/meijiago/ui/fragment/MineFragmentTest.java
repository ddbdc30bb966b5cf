/*
 * Robolectric tests of MainActivity's mine tab against the seeded shop server. A logged-out user
 * is sent to LoginActivity and the tab host goes back to the first tab. The two seeded users,
 * logged in through the Shop rule, show their name, rank, points, VIP icon and order badges per
 * state. The last test taps each entry on the page and checks which activity it starts and with
 * which extra; every test calls shop.settle() before it reads views.
 */
package com.dorlatro.meijiago.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.BonusEntity;
import com.dorlatro.meijiago.ui.activity.AddressManagerActivity;
import com.dorlatro.meijiago.ui.activity.CollectActivity;
import com.dorlatro.meijiago.ui.activity.HelpActivity;
import com.dorlatro.meijiago.ui.activity.LoginActivity;
import com.dorlatro.meijiago.ui.activity.MainActivity;
import com.dorlatro.meijiago.ui.activity.MyOrderActivity;
import com.dorlatro.meijiago.ui.activity.RedBagActivity;
import com.dorlatro.meijiago.ui.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final Shop shop = new Shop();
    private MainActivity activity;
    private FragmentTabHost tabHost;

    /**
     * Builds MainActivity and settles it, keeps its tab host for the logged-out check, and returns
     * the view that shop.mineTab() gives for the mine page.
     */
    private View openMineTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        return shop.mineTab(activity);
    }

    /**
     * A hidden TextView reads as "" whatever text it still holds, so an assert on "" passes
     * exactly when the badge is hidden or empty.
     */
    private String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Drains every activity start and returns the last one, or null when none was started; earlier
     * starts, such as those caused by opening the tab, are dropped.
     */
    private Intent next() {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    @Test
    public void loggedOutGoesToLoginAndBackToTheHomeTab() {
        openMineTab();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // After the login screen is started, the user is left on tab 0, the home tab.
        assertEquals(0, tabHost.getCurrentTab());
    }

    @Test
    public void loggedInShowsTheUserAndOrderCounts() {
        shop.login("13800000000", "123456");
        View mine = openMineTab();

        // Name, rank and points come from the server's record for this phone; the labels add "等级
        // " and "积分  " with two spaces.
        assertEquals("小美", text(mine, R.id.setting_user_name));
        assertEquals("等级  金卡会员", text(mine, R.id.tv_mine_level));
        assertEquals("积分  320", text(mine, R.id.tv_mine_points));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_mine_vip).getVisibility());
        assertNotNull(((ImageView) mine.findViewById(R.id.img_mine_headpic)).getDrawable());
        // The server counts this user's orders per state. A state with orders shows its count, and
        // a state with none leaves its badge hidden.
        assertEquals("1", text(mine, R.id.tv_mine_await_corner));
        assertEquals("1", text(mine, R.id.tv_mine_await_ship_order));
        assertEquals("", text(mine, R.id.tv_mine_await_receive_order));
        assertEquals("", text(mine, R.id.tv_mine_return_goods_order));
        assertEquals("1", text(mine, R.id.tv_mine_all_orders_order));
    }

    @Test
    public void aFailedStatusRequestClosesTheProgressDialog() {
        shop.login("13800000000", "123456");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        // The server is stopped only after the home tab has loaded, so only the requests made on
        // switching to the mine tab fail.
        shop.server.stop();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        shop.settle();
        assertFalse(Shop.dialogShowing());
    }

    @Test
    public void aPlainUserHasNoVipIconAndNoBadges() {
        // The second seeded user is not a VIP, so the icon is gone, and no order badge shows.
        shop.login("13900000000", "654321");
        View mine = openMineTab();

        assertEquals("新朋友", text(mine, R.id.setting_user_name));
        assertEquals(View.GONE, mine.findViewById(R.id.img_mine_vip).getVisibility());
        assertEquals("", text(mine, R.id.tv_mine_await_corner));
        assertEquals("", text(mine, R.id.tv_mine_all_orders_order));
    }

    @Test
    public void entriesOpenTheirScreens() {
        shop.login("13800000000", "123456");
        View mine = openMineTab();
        // Drops the starts caused by opening the tab, so each next() below sees only what its own
        // click started.
        next();

        int[] ids = {R.id.layout_mine_await_pay, R.id.layout_mine_await_ship, R.id.layout_mine_await_receive,
                R.id.layout_mine_return_goods, R.id.layout_mine_finish_orders};
        // Each entry passes the order state string the server filters its order list by, in the
        // same order as the server's STATES.
        String[] states = {"await_pay", "await_ship", "shipped", "in_service", "finished"};
        for (int i = 0; i < ids.length; i++) {
            Shop.click(mine.findViewById(ids[i]));
            Intent intent = next();
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(states[i], intent.getStringExtra(CommonDefine.KEY.INTENT_ORDER_LIST.getKey()));
        }
        Shop.click(mine.findViewById(R.id.layout_mine_red_bag));
        // The red bag entry fetches the user's red bags before it starts its screen, so the test
        // settles before reading the start.
        shop.settle();
        Intent redBag = next();
        assertEquals(RedBagActivity.class.getName(), redBag.getComponent().getClassName());
        // The count is the number of this user's unused red bags that the server returned, passed
        // on as a Serializable BonusEntity.
        assertEquals(2, ((BonusEntity) redBag.getSerializableExtra(CommonDefine.KEY.INTENT_USER_BONUS.getKey())).bonus_count);

        Class<?>[] screens = {CollectActivity.class, AddressManagerActivity.class, HelpActivity.class, SettingActivity.class};
        int[] entries = {R.id.layout_mine_collect, R.id.layout_mine_address, R.id.layout_mine_help, R.id.img_title_right};
        for (int i = 0; i < entries.length; i++) {
            Shop.click(mine.findViewById(entries[i]));
            // These entries start their screens with no settle needed before the start is read.
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }
}
