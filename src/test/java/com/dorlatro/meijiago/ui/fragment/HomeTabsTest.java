/*
 * Robolectric tests of MainActivity's home and TV tabs against the shop server that the Shop rule
 * supplies; its seeded catalogue fixes every title, id and count asserted here. start() builds a
 * fresh MainActivity before each test and calls shop.settle() before any view filled from a server
 * answer is read, and every later tap, page change or tab switch is followed by shop.settle() as
 * well. Two tests stop the server first, so that a refresh or a sort fails, and then check that
 * the progress dialog is closed. One of them also checks that a sort made after a failed first
 * load still fills the grid.
 */
package com.dorlatro.meijiago.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.TopCategoryEntity;
import com.dorlatro.meijiago.ui.activity.GoodDetailActivity;
import com.dorlatro.meijiago.ui.activity.MainActivity;
import com.dorlatro.meijiago.ui.activity.WebActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public final Shop shop = new Shop();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible before shop.settle() runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
    }

    @Test
    public void recommendPageShowsAdvancingAdsBannersHotGoodsAndOneTabPerTopCategory() {
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager_home);
        List<String> titles = new ArrayList<>();
        // The adapter gives the recommend page first and then one page per top category, in the
        // order the server lists them, so four titles mean three top categories.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            titles.add(pages.getAdapter().getPageTitle(i).toString());
        }
        assertEquals("[推荐, 家用电器, 厨房用品, 家居日用]", titles.toString());
        // The hot-goods answer lists every goods the catalogue marks as hot, which is eight goods
        // for this seed.
        assertEquals(8, ((GridView) main.findViewById(R.id.gv_recommend)).getAdapter().getCount());

        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_recommend_banner);
        int shown = banner.getCurrentItem();
        // The paused main looper's clock moves on five seconds and runs whatever was posted for
        // that span, so the banner must turn exactly one page in that time; no turn, or two turns,
        // fails the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown + 1, banner.getCurrentItem());
        List<String> opened = new ArrayList<>();
        Intent adPage = null;
        // A ViewPager's children are only the pages it has built around the current one, so only
        // those ads are clicked. Each click must start an activity, or getNextStartedActivity()
        // returns null and the next line throws.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.add(intent.getComponent().getShortClassName() + " "
                    + intent.getStringExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey()));
            // The last WebActivity intent is kept so that the ad page can be started on its own
            // below.
            adPage = intent.getComponent().getClassName().equals(WebActivity.class.getName()) ? intent : adPage;
        }
        assertTrue(opened.toString(), opened.contains(".ui.activity.GoodDetailActivity 101"));
        // The ad that opens a web page carries no goods id extra, hence "null" in its entry.
        assertTrue(opened.toString(), opened.contains(".ui.activity.WebActivity null"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, adPage).setup().get();
        // Robolectric's ShadowWebView records what loadDataWithBaseURL was given. If the page
        // loaded a URL instead, that record is null and this line throws; the HTML only has to
        // begin with "<".
        String html = shadowOf((WebView) page.findViewById(R.id.web_view_activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<"));

        main.findViewById(R.id.img_recommend_second).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The second activity banner opens the link_url that the server sent for it.
        assertEquals("http://shop.example/activity/bedding", web.getStringExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey()));

        int before = shop.server.handled();
        shop.pull((PtrFrameLayout) main.findViewById(R.id.ptr_layout_recommend));
        // The server counts every request it answers, pictures included, so a refresh passes here
        // if it causes three or more requests of any kind.
        assertTrue(shop.server.handled() >= before + 3);
    }

    @Test
    public void categoryPageSortsBySalesAndPriceFlippingOnSecondTap() {
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager_home);
        pages.setCurrentItem(1);
        shop.settle();
        NumberFragment page = null;
        // The home fragment tagged "首页" holds the category pages as child fragments. The pager
        // also keeps neighbouring pages alive, so the page the adapter marked visible is the
        // current one.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("首页").getChildFragmentManager().getFragments()) {
            if (f instanceof NumberFragment && f.getUserVisibleHint()) {
                page = (NumberFragment) f;
            }
        }
        View root = page.getView();
        GridView grid = (GridView) root.findViewById(R.id.gv_number);
        // The common order is the catalogue's own order, because the server sorts only when a sort
        // key is sent.
        assertEquals("[101, 102, 103, 104]", Shop.ids(grid.getAdapter()));
        root.findViewById(R.id.tv_number_sales).performClick();
        shop.settle();
        assertEquals("[101, 103, 102, 104]", Shop.ids(grid.getAdapter()));
        root.findViewById(R.id.tv_number_sales).performClick();
        shop.settle();
        // A second tap on sales gives the first order exactly reversed, so the two taps send
        // opposite order flags.
        assertEquals("[104, 102, 103, 101]", Shop.ids(grid.getAdapter()));
        root.findViewById(R.id.tv_number_price).performClick();
        shop.settle();
        assertEquals("[102, 101, 104, 103]", Shop.ids(grid.getAdapter()));
        root.findViewById(R.id.tv_number_common).performClick();
        shop.settle();
        // The first list comes back, so no sort carries over from the earlier requests.
        assertEquals("[101, 102, 103, 104]", Shop.ids(grid.getAdapter()));
    }

    @Test
    public void aFailedRefreshClosesTheProgressDialog() {
        shop.server.stop();
        // With the server stopped, the pull-to-refresh request fails, and the dialog must still be
        // closed afterwards.
        shop.pull((PtrFrameLayout) main.findViewById(R.id.ptr_layout_recommend));
        assertFalse(Shop.dialogShowing());
    }

    @Test
    public void aFailedSortClosesTheDialogAndASortAfterAFailedFirstLoadFillsTheGrid() throws Exception {
        shop.server.stop();
        // Gson builds a TopCategoryEntity from cid "1" alone. commitNow() adds the page to a bare
        // FragmentActivity at once, so its view exists below, and its first load fails because the
        // server is already stopped.
        NumberFragment page = NumberFragment.newInstance(new Gson().fromJson("{\"cid\":\"1\"}", TopCategoryEntity.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shop.settle();
        View root = page.getView();
        Shop.click(root.findViewById(R.id.tv_number_sales));
        shop.settle();
        assertFalse(Shop.dialogShowing());

        // ShopServer.start() reads the seed again and points the JVM's proxy port at the new
        // server, so the fragment's next request reaches it.
        shop.server = ShopServer.start();
        Shop.click(root.findViewById(R.id.tv_number_price));
        shop.settle();
        // The grid, which stayed empty after the failed first load, now holds the same price order
        // that the other sort test sees.
        assertEquals("[102, 101, 104, 103]", Shop.ids(((GridView) root.findViewById(R.id.gv_number)).getAdapter()));
    }

    @Test
    public void tvTabShowsSixHotGoodsInGridRestInListAndToday() {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the TV tab.
        tabs.setCurrentTab(2);
        shop.settle();
        assertEquals(6, ((GridView) main.findViewById(R.id.gv_tv)).getAdapter().getCount());
        // Six hot goods go to the grid, and the other two of the eight shown on the recommend page
        // go to the list.
        assertEquals(2, ((ListView) main.findViewById(R.id.lv_tv)).getAdapter().getCount());
        // The server formats its date with the same pattern, from the same JVM clock and time
        // zone, so both sides give today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                Shop.text(main, R.id.tv_tv_time));
        int before = shop.server.handled();
        shop.pull((PtrFrameLayout) main.findViewById(R.id.ptr_layout_tv));
        // Here one more request is enough, whereas the recommend refresh needs three.
        assertTrue(shop.server.handled() > before);
    }
}
