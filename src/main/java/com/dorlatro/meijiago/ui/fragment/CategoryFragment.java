/*
 * Shows a two-level category browser with a left list of first-level categories and a right list
 * of the selected category's children. On the first view creation it fetches the category tree
 * from the server and fills both lists. Tapping a left row swaps the right list's contents.
 * Tapping a right row posts a price-sorted search for that child category and opens SearchActivity
 * with the results. The field index carries the selected left position between the two click
 * handlers, and the root view is cached so the tree is loaded only once.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.CategoryEntity;
import com.dorlatro.meijiago.entity.NewFilter;
import com.dorlatro.meijiago.entity.Pagination;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestSearch;
import com.dorlatro.meijiago.entity.result.ResultSearchEntity;
import com.dorlatro.meijiago.ui.activity.SearchActivity;
import com.dorlatro.meijiago.ui.adapter.CategoryFirstAdapter;
import com.dorlatro.meijiago.ui.adapter.CategorySecondAdapter;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CategoryFragment extends BaseFragment {
    private ListView lvFirst, lvSecond;
    /**
     * Kept after the first inflation, so a later onCreateView returns the same hierarchy with its
     * adapters already filled instead of inflating and fetching again.
     */
    private View rootView;
    private CategoryFirstAdapter firstAdapter;
    private CategorySecondAdapter secondAdapter;
    private TextView tvTitle;
    private ResultSearchEntity searchEntity;
    /**
     * Parsed category tree, null until the top-category request succeeds; both click listeners
     * read from it.
     */
    private List<CategoryEntity> listCategory;
    /**
     * Position of the last tapped left row; it starts at 0 to match the children shown first and
     * is what the right list's handler uses to find the parent of a tapped child.
     */
    private int index = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; adding it again while still attached would throw
        // IllegalStateException.
        if (rootView != null) {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_category, container, false);

            // initView must run before initData, because initData writes the title into tvTitle
            // and wires listeners onto the lists.
            initView();
            initData();
        }
        return rootView;
    }

    private void initView() {
        lvFirst = (ListView) rootView.findViewById(R.id.lv_category_first);
        lvSecond = (ListView) rootView.findViewById(R.id.lv_category_second);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title_text);
    }

    @Override
    public void initData() {
        tvTitle.setText("全部分类");
        OkHttpUtils
                .get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CATEGORY_TOP))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String result, Status status) {
                        // The body is parsed as a JSON array; the anonymous TypeToken subclass
                        // carries the generic element type that Gson needs to build CategoryEntity
                        // items.
                        listCategory = new Gson()
                                .fromJson(result, new TypeToken<List<CategoryEntity>>() {
                                }.getType());
                        firstAdapter = new CategoryFirstAdapter(getActivity(), listCategory);
                        if (lvFirst != null && firstAdapter != null) {
                            lvFirst.setAdapter(firstAdapter);
                        }

                        // The right list starts with the children of the first category, which
                        // matches index starting at 0.
                        secondAdapter = new CategorySecondAdapter(getActivity(), listCategory.get(0).children);
                        if (lvSecond != null && secondAdapter != null) {
                            lvSecond.setAdapter(secondAdapter);
                        }
                        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // For example, tapping left row 2 and then right row 1 searches
                                // with listCategory.get(2).children.get(1).
                                index = position;
                                firstAdapter.setBackground(position);
                                firstAdapter.notifyDataSetChanged();
                                // The new children go into the existing adapter followed by a
                                // notify, so the adapter already attached to lvSecond stays in
                                // place.
                                secondAdapter.setList(listCategory.get(position).children);
                                secondAdapter.notifyDataSetChanged();
                            }
                        });

                        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The child's id becomes the search filter, and its name is
                                // forwarded to SearchActivity as the keyword extra.
                                search(
                                        listCategory.get(index).children.get(position).id,
                                        listCategory.get(index).children.get(position).name
                                );
                            }
                        });

                    }


                });
    }

    /**
     * 搜索，获取搜索结果
     */
    private void search(final String categoryId, final String keyword) {

        // The request filters by category id only, orders ascending by price, and asks for page
        // "1" with up to "100" items. The whole object is serialized to JSON and sent as a single
        // form parameter named "json".
        final RequestSearch requestSearch = new RequestSearch();
        NewFilter newFilter = new NewFilter();
        Pagination pagination = new Pagination();

        newFilter.setCategory_id(categoryId);
        newFilter.setOrder_flag(CommonDefine.ORDER_FLAG.ASC.getFunc());
        newFilter.setSort_by(CommonDefine.SORT_BY.PRICE.getFunc());
        // The server-side keyword stays empty; the keyword argument is only passed on in the
        // Intent.
        newFilter.setKeywords("");
        pagination.setPage("1");
        pagination.setCount("100");
        requestSearch.setNewfilter(newFilter);
        requestSearch.setPagination(pagination);
        OkHttpUtils
                .post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SEARCH))
                .addParams("json", new Gson().toJson(requestSearch))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String result, Status status) {
                        searchEntity = new Gson()
                                .fromJson(result, ResultSearchEntity.class);
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        // putExtra with an object requires ResultSearchEntity to be Serializable
                        // or Parcelable.
                        intent.putExtra(CommonDefine.KEY.INTENT_SEARCH_RESULT.getKey(), searchEntity);

                        // The category id and name travel with the results, so SearchActivity can
                        // tell which category produced them.
                        intent.putExtra(CommonDefine.KEY.INTENT_CATEGORY_ID.getKey(), categoryId);
                        intent.putExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey(), keyword);
                        startActivity(intent);
                    }
                });
    }
}
