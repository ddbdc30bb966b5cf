/*
 * Shows a grid of goods for one top category, sorted by one of three labels. onCreateView inflates
 * and binds the layout once and starts initData, which resets the labels to the default sort and
 * posts a search request with the category filter, 100 items and page 1. That callback fills the
 * banner image and creates the grid adapter. Clicking a label marks it checked, clears the other
 * two and calls search, which posts the same request with that label's order and sort key and puts
 * the answer into the existing adapter. Both paths store their request in requestSearch, and a
 * callback applies its answer only while its own request is still stored.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.dorlatro.meijiago.entity.result.SearchGoodsList;
import com.dorlatro.meijiago.entity.result.TopCategoryEntity;
import com.dorlatro.meijiago.ui.adapter.GoodsListAdapter;
import com.dorlatro.meijiago.ui.widget.GridViewForScrollView;
import com.dorlatro.meijiago.ui.widget.SearchLabelTextView;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * The lint check is suppressed because the class has a constructor with arguments alongside the
 * public no-argument one.
 */
@SuppressLint("ValidFragment")
public class NumberFragment extends BaseFragment {

    private View rootView;
    @Bind(R.id.ptr_layout_number) PtrFrameLayout ptrLayout;
    @Bind(R.id.tv_number_common) SearchLabelTextView tvCommon;
    @Bind(R.id.tv_number_sales) SearchLabelTextView tvSales;
    @Bind(R.id.tv_number_price) SearchLabelTextView tvPrice;
    @Bind(R.id.gv_number) GridViewForScrollView gv;
    @Bind(R.id.img_number_top) ImageView imgTop;

    private ProgressDialog pDialog;

    /**
     * Replaced on each initData or search call and never cleared, so at any time it identifies the
     * one request whose answer may be applied.
     */
    private RequestSearch requestSearch;

    private TopCategoryEntity topCategoryEntity;
    private ResultSearchEntity resultSearchEntity;
    private List<SearchGoodsList> listGoodsList;
    /**
     * Created by the first successful answer of either path and then kept; a later initData answer
     * replaces it with a fresh one.
     */
    private GoodsListAdapter adapter;

    public static NumberFragment newInstance(TopCategoryEntity topCategoryEntity) {
        return new NumberFragment(topCategoryEntity);
    }

    public NumberFragment() {
    }

    /**
     * The category is kept only in this field, not in arguments; an instance made through the
     * public constructor has none, and its requests then carry no category_id.
     */
    private NumberFragment(TopCategoryEntity topCategoryEntity) {
        this.topCategoryEntity = topCategoryEntity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept across view recreations so the loaded grid survives; a view that still
        // has a parent cannot be added to another, hence the removal.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Rebinding reassigns the view fields, which the binder's unbind sets to null; the
            // refresh handler and data load are not repeated on this path.
            ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_number, container, false);
            ButterKnife.bind(this, rootView);

            // initHeader needs ptrLayout, so it must follow the bind.
            initHeader(ptrLayout);

            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    initData();
                }
            });

            initData();
        }
        return rootView;
    }

    @Override
    public void initData() {
        tvCommon.setSortBy(CommonDefine.SORT_BY.COMMON);
        tvSales.setSortBy(CommonDefine.SORT_BY.SALES);
        tvPrice.setSortBy(CommonDefine.SORT_BY.PRICE);

        FontUtils.changeFonts(getContext(), tvCommon, true);
        FontUtils.changeFonts(getContext(), tvSales, true);
        FontUtils.changeFonts(getContext(), tvPrice, true);

        // A refresh always returns to the common sort: common checked, the other two unchecked,
        // and the request below carries no order or sort key.
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();

        NewFilter newFilter = new NewFilter();
        if (topCategoryEntity != null) {
            newFilter.setCategory_id(topCategoryEntity.getCid());
        }
        Pagination pagination = new Pagination();
        // Count and page are sent as strings: up to 100 goods from the first page, with no further
        // paging in this class.
        pagination.setCount("100");
        pagination.setPage("1");

        requestSearch = new RequestSearch();
        requestSearch.setNewfilter(newFilter);
        requestSearch.setPagination(pagination);
        // Captured so the callback can tell whether requestSearch has since been replaced, for
        // example by a label click while this load is pending.
        final RequestSearch sent = requestSearch;

        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SEARCH))
                .addParams("json", new Gson().toJson(requestSearch))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The pull indicator is completed before the staleness check, so even a
                        // dropped answer ends the refresh.
                        if (ptrLayout != null) ptrLayout.refreshComplete();
                        // The answer to a search that a later one replaced is dropped.
                        if (sent != requestSearch) return;

                        resultSearchEntity = new Gson().fromJson(data, ResultSearchEntity.class);
                        // The view fields are null whenever the binder's unbind has run last, so
                        // an answer arriving then skips the banner and grid updates.
                        if (imgTop != null) {
                            ImageLoader.with(NumberFragment.this.getContext(), resultSearchEntity.getCat_banner(), imgTop);
                        }
                        listGoodsList = resultSearchEntity.getGoods_list();
                        // The adapter is created here. search() reuses it and only swaps in the
                        // new list, or creates it when its answer comes first.
                        adapter = new GoodsListAdapter(NumberFragment.this.getContext(), listGoodsList);
                        if (gv != null) {
                            gv.setAdapter(adapter);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_number_common)
    void onClickCommon() {
        tvCommon.onChecked();
        tvSales.onUnChecked();
        tvPrice.onUnChecked();

        // Passing null for both leaves order_flag and sort_by unset in the filter, the same filter
        // initData sends.
        search(null, null);
    }

    @OnClick(R.id.tv_number_sales)
    void onClickSales() {
        tvCommon.onUnChecked();
        tvSales.onChecked();
        tvPrice.onUnChecked();

        // The label supplies its own order flag, so the direction sent depends on that label's
        // state at click time.
        search(tvSales.getOrderFlag(), CommonDefine.SORT_BY.SALES);
    }

    @OnClick(R.id.tv_number_price)
    void onClickPrice() {
        tvCommon.onUnChecked();
        tvSales.onUnChecked();
        tvPrice.onChecked();

        search(tvPrice.getOrderFlag(), CommonDefine.SORT_BY.PRICE);
    }

    private void search(CommonDefine.ORDER_FLAG orderFlag, CommonDefine.SORT_BY sortBy) {
        // Each search shows a dialog that is dismissed in both onFail and onSuccess, whether or
        // not the answer is applied.
        pDialog = new ProgressDialog(getContext());
        pDialog.show();

        NewFilter newFilter = new NewFilter();

        // Order and sort are sent only as a pair; if either is null neither is set. Example:
        // search(null, SALES) would send only the category.
        if ((orderFlag != null) && (sortBy != null)) {
            newFilter.setOrder_flag(orderFlag.getFunc());
            newFilter.setSort_by(sortBy.getFunc());
        }

        if (topCategoryEntity != null) {
            newFilter.setCategory_id(topCategoryEntity.getCid());
        }
        Pagination pagination = new Pagination();
        pagination.setCount("100");
        pagination.setPage("1");

        requestSearch = new RequestSearch();
        requestSearch.setNewfilter(newFilter);
        requestSearch.setPagination(pagination);
        // Worked case: clicking Sales then Price before either answer arrives leaves the Price
        // request stored, so the Sales answer is not applied and only the Price results reach the
        // grid.
        final RequestSearch sent = requestSearch;

        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SEARCH))
                .addParams("json", new Gson().toJson(requestSearch))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        pDialog.dismiss();
                        if (ptrLayout != null) ptrLayout.refreshComplete();
                        // The answer to a search that a later one replaced is dropped.
                        if (sent != requestSearch) return;

                        resultSearchEntity = new Gson().fromJson(data, ResultSearchEntity.class);
                        ImageLoader.with(NumberFragment.this.getContext(), resultSearchEntity.getCat_banner(), imgTop);
                        listGoodsList = resultSearchEntity.getGoods_list();
                        if (adapter == null) {
                            adapter = new GoodsListAdapter(NumberFragment.this.getContext(), listGoodsList);
                            gv.setAdapter(adapter);
                        }
                        // setListGoods and notifyDataSetChanged run in both cases, which for a
                        // just-created adapter only sets the same list again.
                        adapter.setListGoods(listGoodsList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
