/*
 * Covers search: the history screen with hot keywords, keyboard search and stored history; the
 * result screen sorted by price; and the category tab leading to a sortable search. The search
 * helper types words, fires the keyboard search action and returns the keyword extra of the
 * started screen, or null when nothing started. History lives in the tb_search_history table,
 * which is emptied before each test so that one test's searches never show in another.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.utils.CommonMethod;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final Shop shop = new Shop();

    @Before
    public void start() throws Exception {
        // Without this, history left by earlier tests would change the counts below.
        CommonMethod.getSqliteInstance(RuntimeEnvironment.getApplication()).updateData("DELETE FROM tb_search_history", null);
    }

    private static String search(SearchHistoryActivity a, String words) {
        EditText input = (EditText) a.findViewById(R.id.et_search_history_search);
        input.setText(words);
        // onEditorAction with the search action stands for the keyboard's search key; taking the
        // started screen next means each call sees only its own start.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey());
    }

    @Test
    public void hotKeywordsKeyboardSearchAndHistoryNewestFirstWithoutRepeats() {
        ActivityController<SearchHistoryActivity> c = Robolectric.buildActivity(SearchHistoryActivity.class).setup();
        shop.settle();
        SearchHistoryActivity a = c.get();
        // Five hot keywords come from the server into the flow view after settle.
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.flowview_search_history_hot)).getChildCount());

        // An empty keyword starts nothing and asks for a keyword instead.
        assertNull(search(a, ""));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("电视", search(a, "电视"));
        search(a, "冰箱");
        // Searching 电视 again moves it to the top instead of adding a repeat: after 电视, 冰箱, 电视 the
        // list holds two entries with 电视 first.
        search(a, "电视");
        // History is checked after a stop and restart cycle, as the user sees it on coming back to
        // the screen.
        c.pause().stop().restart().start().resume();
        ListView history = (ListView) a.findViewById(R.id.lv_search_history);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("电视", history.getAdapter().getItem(0));

        a.findViewById(R.id.btn_search1_clear).performClick();
        // Clearing removes the adapter, and the restart cycle shows the table was emptied too, not
        // only the view.
        assertNull(history.getAdapter());
        c.pause().stop().restart().start().resume();
        assertNull(history.getAdapter());
    }

    @Test
    public void resultsSortByPriceFlippingOnSecondTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey(), "电视");
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        shop.settle();
        GridView grid = (GridView) a.findViewById(R.id.gv_search_result);
        // Shop.ids lists good ids in grid order; 101 then 102 is the first order, the first price
        // tap reverses it and the second restores it.
        assertEquals("[101, 102]", Shop.ids(grid.getAdapter()));
        a.findViewById(R.id.tv_search_result_price).performClick();
        shop.settle();
        // The grid is looked up again after each tap in case the screen replaced it.
        assertEquals("[102, 101]", Shop.ids(((GridView) a.findViewById(R.id.gv_search_result)).getAdapter()));
        a.findViewById(R.id.tv_search_result_price).performClick();
        shop.settle();
        assertEquals("[101, 102]", Shop.ids(((GridView) a.findViewById(R.id.gv_search_result)).getAdapter()));
    }

    @Test
    public void categoriesTabChildOpensSortableSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shop.settle();
        ListView first = (ListView) main.findViewById(R.id.lv_category_first);
        // Tab index 1 is categories, and three first-level categories load.
        assertEquals(3, first.getAdapter().getCount());
        // Picking first-level row 1 fills the second list with its two children; no view is
        // passed, so the click must work from position alone.
        first.performItemClick(null, 1, 1);
        ListView second = (ListView) main.findViewById(R.id.lv_category_second);
        assertEquals(2, second.getAdapter().getCount());
        second.performItemClick(null, 0, 0);
        shop.settle();
        Intent found = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, found).setup().get();
        // The search screen is titled with the chosen child category.
        assertEquals("锅具", Shop.text(search, R.id.tv_title_text));
        GridView grid = (GridView) search.findViewById(R.id.gv_search);
        assertEquals("[105, 106]", Shop.ids(grid.getAdapter()));
        search.findViewById(R.id.tv_search_price).performClick();
        shop.settle();
        // A price tap flips the order, the first sales tap restores 105, 106 and a second sales
        // tap flips it again, so each sort key toggles on repeat taps.
        assertEquals("[106, 105]", Shop.ids(grid.getAdapter()));
        search.findViewById(R.id.tv_search_sales).performClick();
        shop.settle();
        assertEquals("[105, 106]", Shop.ids(grid.getAdapter()));
        search.findViewById(R.id.tv_search_sales).performClick();
        shop.settle();
        assertEquals("[106, 105]", Shop.ids(grid.getAdapter()));
    }
}
