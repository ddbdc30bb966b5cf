/*
 * Result screen for a keyword passed in the starting intent: it posts a search request to the
 * server and shows the returned goods in a grid. Three labels pick the ordering, and each tap
 * marks one label checked, unmarks the other two and sends a fresh search. When the answer arrives
 * it replaces the grid adapter. Requests are not cancelled, so the stored latest request decides
 * which reply is shown.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.NewFilter;
import com.dorlatro.meijiago.entity.Pagination;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestSearch;
import com.dorlatro.meijiago.entity.result.ResultSearchEntity;
import com.dorlatro.meijiago.ui.adapter.GoodsListAdapter;
import com.dorlatro.meijiago.ui.widget.SearchLabelTextView;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class SearchResultActivity extends Activity {
    @Bind(R.id.et_search_result_search)
    EditText etSearch;

    @Bind(R.id.tv_search_result_cancel)
    TextView tvCancel;

    @Bind(R.id.tv_search_result_common)
    SearchLabelTextView tvCommon;

    @Bind(R.id.tv_search_result_sales)
    SearchLabelTextView tvSales;

    @Bind(R.id.tv_search_result_price)
    SearchLabelTextView tvPrice;

    @Bind(R.id.gv_search_result)
    GridView gridView;

    private String keyword;
    private GoodsListAdapter adapter;
    private RequestSearch requestSearch;
    private ResultSearchEntity searchEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // Each label is given its sort key before the common label is marked, which matches the
        // unsorted first search below.
        tvCommon.setSortBy(CommonDefine.SORT_BY.COMMON);
        tvSales.setSortBy(CommonDefine.SORT_BY.SALES);
        tvPrice.setSortBy(CommonDefine.SORT_BY.PRICE);
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();
        // Read once; every later search reuses it, since the edit box is never read in this class.
        keyword = getIntent().getStringExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey());
        search(null, null);
    }

    private void search(CommonDefine.ORDER_FLAG orderFlag, CommonDefine.SORT_BY sortBy) {
        NewFilter newFilter = new NewFilter();
        // Both must be non-null for ordering to be set; the common label passes null for both,
        // leaving the filter unsorted.
        if (orderFlag != null && sortBy != null) {
            newFilter.setOrder_flag(orderFlag.getFunc());
            newFilter.setSort_by(sortBy.getFunc());
        }
        newFilter.setKeywords(keyword);

        Pagination pagination = new Pagination();
        // Always asks for page 1 with a count of 100; no later page is ever requested.
        pagination.setCount("100");
        pagination.setPage("1");

        requestSearch = new RequestSearch();
        requestSearch.setNewfilter(newFilter);
        requestSearch.setPagination(pagination);
        // The field is replaced on every call, so this final local pins the request the callback
        // belongs to. The callback compares by reference: tapping Sales then Price quickly makes
        // the Sales reply find requestSearch pointing at the Price request, and it returns.
        final RequestSearch sent = requestSearch;
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SEARCH))
                .addParams("json", new Gson().toJson(requestSearch))
                .build()
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The answer to a search that a later one replaced is dropped.
                        if (sent != requestSearch) return;
                        searchEntity = new Gson().fromJson(data, ResultSearchEntity.class);
                        // A new adapter is built for each reply instead of updating the old one.
                        adapter = new GoodsListAdapter(SearchResultActivity.this, searchEntity.getGoods_list());
                        gridView.setAdapter(adapter);
                    }
                });
    }

    @OnClick(R.id.tv_search_result_common)
    void onClickCommon() {
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();
        search(null, null);
    }

    @OnClick(R.id.tv_search_result_sales)
    void onClickSales() {
        tvCommon.onUnChecked();
        tvSales.onChecked();
        tvPrice.onUnChecked();
        // The order flag comes from the label's own state, not from this class.
        search(tvSales.getOrderFlag(), CommonDefine.SORT_BY.SALES);
    }

    @OnClick(R.id.tv_search_result_price)
    void onClickPrice() {
        tvCommon.onUnChecked();
        tvSales.onUnChecked();
        tvPrice.onChecked();
        search(tvPrice.getOrderFlag(), CommonDefine.SORT_BY.PRICE);

    }

    @OnClick(R.id.tv_search_result_cancel)
    void cancel() {
        finish();
    }
}
