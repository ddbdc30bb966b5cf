/*
 * Checks that the help list loads three titles and that picking one opens the web screen showing
 * that entry's HTML body. It also checks that the web screen loads a URL directly when a URL is
 * passed instead of a body.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 帮助中心 (HelpActivity) and the web page (WebActivity). */
@RunWith(RobolectricTestRunner.class)
public class HelpAndWebActivityTest {

    @Rule
    public final Shop shop = new Shop();

    @Test
    public void helpListsTitlesAndOpensAPage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shop.settle();
        ListView list = (ListView) help.findViewById(R.id.lv_help);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("配送说明", list.getAdapter().getItem(1));

        // Clicking position 1 must hand the second entry's content to WebActivity, which renders
        // it as data with a base URL rather than fetching a page.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(help).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view_activity);
        assertEquals("<p>湖北省内下单后三天内送达，大件商品送货上门。</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void webPageLoadsAUrl() {
        // With only the URL extra set, WebActivity loads that address itself, which is the other
        // path from the HTML body above.
        Intent intent = new Intent().putExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey(), "http://shop.example/activity/winter");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view_activity);
        assertEquals("http://shop.example/activity/winter", shadowOf(view).getLastLoadedUrl());
    }
}
