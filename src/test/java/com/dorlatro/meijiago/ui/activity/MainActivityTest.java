/*
 * Starts the main screen and checks three things: the title shows the app name, the tab host has
 * five tabs keyed by their titles, and switching to the fourth tab creates the cart fragment.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.ui.fragment.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFiveTabsAndHomeTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(activity.getString(R.string.app_name),
                Shop.text(activity, R.id.tv_title_text));
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        for (String title : new String[]{"首页", "分类", "电视购物", "购物车", "我的"}) {
            assertNotNull(title, shadowOf(tabHost).getSpecByTag(title));
        }
        tabHost.setCurrentTab(3);
        // Fragment transactions from a tab change are not run at once, so pending ones are
        // executed before the fragment is looked up by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("购物车") instanceof CartFragment);
    }
}
