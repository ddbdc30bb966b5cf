/*
 * Shows a TV-shopping screen with a grid and list of hot items plus a date line, all fetched from
 * the server, with pull-to-refresh. The first onCreateView call inflates the layout, binds views,
 * installs the pull handler and starts loading. Later calls reuse the cached view without
 * reloading. initData sends two independent GET requests: the hot-items reply splits its list
 * between the grid (first six) and the list (the rest). The live reply fills the date text. Each
 * reply that succeeds ends a running pull-refresh, and the hot-items reply also closes the loading
 * dialog.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.HotDatasEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.TvLiveEntity;
import com.dorlatro.meijiago.ui.adapter.TvHotsAdapter;
import com.dorlatro.meijiago.ui.adapter.TvHotsAdapter2;
import com.dorlatro.meijiago.ui.widget.GridViewForScrollView;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TvFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls so the fragment returns the same inflated layout and its
     * loaded data instead of rebuilding them.
     */
    private View rootView;
    private TextView tvTitle;

    private GridViewForScrollView gridView;
    /**
     * Full parsed reply, replaced on every successful load.
     */
    private List<HotDatasEntity> listHotDatas;
    /**
     * At most the first six entries of listHotDatas, shown in the grid.
     */
    private List<HotDatasEntity> listHotDatasForGv;
    /**
     * Entries from index 6 onward, shown in the list below the grid.
     */
    private List<HotDatasEntity> listHotDatasForLv;
    private ListViewForScrollView listView;
    private TvHotsAdapter hotsAdapter;
    private TvHotsAdapter2 hotsAdapter2;
    private PtrFrameLayout ptrLayout;
    private ProgressDialog pDialog;

    private TextView tvTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view can still be attached to the parent from the previous creation. Android
        // throws IllegalStateException when a view that already has a parent is added again, so it
        // is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_tv, container, false);
            initView();
            tvTitle.setText("电视购物");
            initHeader(ptrLayout);
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                    // Delegates to the library's default check, which lets a pull start only when
                    // the content cannot scroll further up.
                    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    // A pull reruns the same two requests as the first load, and their replies end
                    // the refresh.
                    initData();
                }
            });
            initData();
        }

        return rootView;
    }

    @Override
    public void initData() {
        initHots();
        getLiveData();
        // Runs on every load, including each pull-refresh.
        FontUtils.changeFonts(getContext(), tvTime, true);
    }

    private void initView() {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title_text);
        gridView = (GridViewForScrollView) rootView.findViewById(R.id.gv_tv);
        tvTime = (TextView) rootView.findViewById(R.id.tv_tv_time);
        listView = (ListViewForScrollView) rootView.findViewById(R.id.lv_tv);
        ptrLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_layout_tv);
    }

    private void initHots() {
        // A new dialog is created on every load and is dismissed by this request's answer.
        pDialog = new ProgressDialog(getContext(), 0);
        pDialog.setMessage("数据加载中...");
        pDialog.show();
        OkHttpUtils.get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HOME_HOTS))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        pDialog.dismiss();
                        // Called by both replies, so a pull ends as soon as either request
                        // succeeds. On the first load, when no pull is running, the call just
                        // completes.
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                        }

                        // The reply body is parsed as a JSON array of HotDatasEntity.
                        listHotDatas = new Gson().fromJson(data, new TypeToken<List<HotDatasEntity>>() {
                        }.getType());
                        listHotDatasForGv = new ArrayList<>();
                        // Example: 10 entries put indices 0 to 5 in the grid and 6 to 9 in the
                        // list. With 4 entries the grid gets 0 to 3 and the list loop does not
                        // run.
                        for (int i = 0; i < Math.min(listHotDatas.size(), 6); i++) {
                            listHotDatasForGv.add(listHotDatas.get(i));
                        }
                        hotsAdapter = new TvHotsAdapter(getContext(), listHotDatasForGv);
                        gridView.setAdapter(hotsAdapter);

                        listHotDatasForLv = new ArrayList<>();
                        // An empty reply gives the grid an empty adapter but leaves the list's
                        // current adapter in place.
                        if (listHotDatas.size() != 0) {
                            for (int i = 6; i < listHotDatas.size(); i++) {
                                listHotDatasForLv.add(listHotDatas.get(i));
                            }
                            hotsAdapter2 = new TvHotsAdapter2(getContext(), listHotDatasForLv);
                            listView.setAdapter(hotsAdapter2);
                        }
                    }
                });
    }

    private void getLiveData() {
        OkHttpUtils.get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.TV_LIVE))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                        }
                        // The reply is parsed as a single TvLiveEntity, and only its current date
                        // is shown.
                        TvLiveEntity tvLiveEntity = new Gson().fromJson(data, TvLiveEntity.class);
                        tvTime.setText(tvLiveEntity.getCur_date());
                    }
                });
    }
}
