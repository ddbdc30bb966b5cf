/*
 * Shows goods passed in through the intent in a grid and lets three sort labels re-run the search
 * for the same category. The labels act as a single choice: each click checks one label, unchecks
 * the other two, then calls search. search posts a filter with the category id and an optional
 * sort, then replaces the grid's list with the answer. Once a search has run, requestSearch holds
 * the most recent request, which lets a callback tell whether its answer is still wanted.
 */
package com.dorlatro.meijiago.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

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

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.tv_search_common)
    SearchLabelTextView tvCommon;
    @Bind(R.id.tv_search_sales)
    SearchLabelTextView tvSales;
    @Bind(R.id.tv_search_price)
    SearchLabelTextView tvPrice;

    @Bind(R.id.gv_search)
    GridView gridView;
    private RequestSearch requestSearch;
    private GoodsListAdapter adapter;
    private ResultSearchEntity searchEntity;
    private String keyword;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search);
        ButterKnife.bind(this);

        tvCommon.setSortBy(CommonDefine.SORT_BY.COMMON);
        tvSales.setSortBy(CommonDefine.SORT_BY.SALES);
        tvPrice.setSortBy(CommonDefine.SORT_BY.PRICE);

        // The comprehensive sort label starts checked and the other two unchecked.
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();

        // The result object must be in the intent, because its goods list is read below to fill
        // the adapter.
        searchEntity = (ResultSearchEntity) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_SEARCH_RESULT.getKey());
        keyword = getIntent().getStringExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey());

        setTitleText(keyword);
        // Kept for every later search, which filters by this category.
        categoryId = getIntent().getStringExtra(CommonDefine.KEY.INTENT_CATEGORY_ID.getKey());

        adapter = new GoodsListAdapter(context, searchEntity.getGoods_list());
        gridView.setAdapter(adapter);

    }

    @Override
    public void initView() {
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 按排序条件重新搜索当前类别的商品
     */
    private void search(CommonDefine.ORDER_FLAG orderFlag, CommonDefine.SORT_BY sortBy) {

        NewFilter newFilter = new NewFilter();
        // Sort fields are set only when both arguments are given; the comprehensive label passes
        // two nulls, so its filter carries the category id alone.
        if (orderFlag != null && sortBy != null) {
            newFilter.setOrder_flag(orderFlag.getFunc());
            newFilter.setSort_by(sortBy.getFunc());
        }

        //类别id
        newFilter.setCategory_id(categoryId);

        Pagination pagination = new Pagination();
        // Always asks for the first page of up to 100 goods; no later pages are requested.
        pagination.setCount("100");
        pagination.setPage("1");

        // A fresh object per call gives each search its own identity for the check in onSuccess.
        // For example, if the user taps sales and then price quickly, the sales answer finds
        // requestSearch pointing at the price request and is discarded.
        requestSearch = new RequestSearch();
        requestSearch.setNewfilter(newFilter);
        requestSearch.setPagination(pagination);
        final RequestSearch sent = requestSearch;

        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SEARCH))
                .addParams("json", new Gson().toJson(requestSearch))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The answer to a search that a later one replaced is dropped.
                        if (sent != requestSearch) return;
                        searchEntity = new Gson().fromJson(data, ResultSearchEntity.class);
                        // The adapter's list is swapped and the grid is redrawn with the new
                        // goods.
                        adapter.setListGoods(searchEntity.getGoods_list());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.tv_search_common)
    void onClickCommon() {
        //综合排序
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();
        search(null, null);

    }

    @OnClick(R.id.tv_search_sales)
    void onClickSales() {
        //销量排序
        tvCommon.onUnChecked();
        tvSales.onChecked();
        tvPrice.onUnChecked();
        // The order flag is taken from the label's own state after it has been checked.
        search(tvSales.getOrderFlag(), CommonDefine.SORT_BY.SALES);
    }

    @OnClick(R.id.tv_search_price)
    void onClickPrice() {
        //价格排序
        tvCommon.onUnChecked();
        tvSales.onUnChecked();
        tvPrice.onChecked();
        search(tvPrice.getOrderFlag(), CommonDefine.SORT_BY.PRICE);
    }

    @OnClick(R.id.img_title_left)
    void clickLeft() {
        finish();
    }

}
