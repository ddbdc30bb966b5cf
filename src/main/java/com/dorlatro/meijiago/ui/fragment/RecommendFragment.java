/*
 * Builds the recommend page from three independent GET requests. Home ads become image pages in an
 * auto-advancing banner with indicator dots, activity banners fill two images that open
 * WebActivity with their link, and hot data fills a grid through RecommendAdapter. initData sends
 * all three on first view creation and on each pull-to-refresh. The banner advances through a
 * Handler: onStart schedules bannerScroll, each run schedules the next through adsScroll, and
 * onStop removes it; the page listener stores the scroll state that bannerScroll reads to skip an
 * advance while the pager is moving.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.HotDatasEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestHomeAdEntity;
import com.dorlatro.meijiago.entity.result.ActivityBannerResult;
import com.dorlatro.meijiago.ui.activity.WebActivity;
import com.dorlatro.meijiago.ui.adapter.BannerAdapter;
import com.dorlatro.meijiago.ui.adapter.RecommendAdapter;
import com.dorlatro.meijiago.ui.widget.GridViewForScrollView;
import com.dorlatro.meijiago.ui.widget.IndicatorLinearLayout;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Inflated once and kept, so the loaded content and listeners survive a view recreation.
     */
    private View rootView;

    private ViewPager vpBanner;
    private ImageView imgFirst;
    private ImageView imgSecond;
    private IndicatorLinearLayout indicatorLayout;
    private GridViewForScrollView gridView;
    private PtrFrameLayout ptrFrameLayout;

    private ProgressDialog pDialog;

    /**
     * The lists are fields so click listeners and the page listener read the latest loaded data
     * when they run.
     */
    private List<RequestHomeAdEntity> listHomeAds;
    private List<View> listImage;
    private List<ActivityBannerResult> listActivityBanners;
    private List<HotDatasEntity> listHotDatas;

    private RecommendAdapter adapter;

    // 获取 ViewPager 的滚动状态
    private int viewPagerState;
    // 实例化 Handler
    private Handler handler = new Handler();
    // ViewPager 的滚动
    private Runnable bannerScroll = new Runnable() {
        // Posted through handler every 5000 ms while the fragment is started; it ends by
        // rescheduling itself, so the loop stops only when its callbacks are removed.
        @Override
        public void run() {
            // 当前 viewPagerState 为静止状态时进行循环
            if (viewPagerState == ViewPager.SCROLL_STATE_IDLE) {
                // No advance happens while the user is dragging. The item index only grows: 0,
                // 1, 2, 3 and so on.
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1, true);
            }
            // Called even when the advance was skipped, so a drag only delays the next advance by
            // one interval rather than ending the loop.
            adsScroll();
        }
    };

    public RecommendFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to the new container, so the cached view
        // is first detached; no reload happens on this path.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_recommend, container, false);

            // initView must come first: it assigns ptrFrameLayout and the other fields that
            // initHeader, the refresh handler and the request callbacks use.
            initView();

            initHeader(ptrFrameLayout);

            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    initData();
                }
            });

            // Stops the pull gesture from taking over while the finger moves sideways, so swiping
            // the banner does not start a refresh.
            ptrFrameLayout.disableWhenHorizontalMove(true);

            initData();
        }
        return rootView;
    }

    private void initView() {
        vpBanner = (ViewPager) rootView.findViewById(R.id.vp_recommend_banner);
        imgFirst = (ImageView) rootView.findViewById(R.id.img_recommend_first);
        imgSecond = (ImageView) rootView.findViewById(R.id.img_recommend_second);
        indicatorLayout = (IndicatorLinearLayout) rootView.findViewById(R.id.indicator_recommend);
        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_layout_recommend);
        gridView = (GridViewForScrollView) rootView.findViewById(R.id.gv_recommend);
    }

    /**
     * Starting the loop here and stopping it in onStop keeps the banner from advancing while the
     * fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        adsScroll();
    }

    /**
     * Removing before posting keeps at most one pending post, so calls from both onStart and
     * bannerScroll never run two loops at once.
     */
    private void adsScroll() {
        // 移除
        handler.removeCallbacks(bannerScroll);
        // 设置时间间隔参数开始轮播，这里是5000毫秒
        handler.postDelayed(bannerScroll, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 移除
        handler.removeCallbacks(bannerScroll);
    }

    @Override
    public void initData() {
        // The three requests below run independently. Each one completes the refresh, but only the
        // hot-list callback dismisses this dialog. A refresh closes the one an earlier load shows.
        if (pDialog != null) pDialog.dismiss();
        // STYLE_SPINNER shows an indeterminate wheel with the message beside it rather than a
        // progress bar.
        pDialog = new ProgressDialog(getContext(), ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("数据加载中...");
        pDialog.show();

        OkHttpUtils.get().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HOME_AD)).build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();

                        // The TypeToken keeps the List element type that Gson needs, which a plain
                        // List.class would lose to erasure.
                        listHomeAds = new Gson().fromJson(data, new TypeToken<List<RequestHomeAdEntity>>() {
                        }.getType());
                        listImage = new ArrayList<>();
                        // One FIT_XY ImageView per ad, in response order, so page i shows ad i and
                        // the dot count equals the ad count.
                        for (int i = 0; i < listHomeAds.size(); i++) {
                            ImageView img = new ImageView(RecommendFragment.this.getContext());
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.with(RecommendFragment.this.getContext(), listHomeAds.get(i).getPict().getUrl(), img);
                            listImage.add(img);
                        }
                        vpBanner.setAdapter(new BannerAdapter(RecommendFragment.this.getContext(), listImage, listHomeAds));
                        // Each load restarts at page 0 with dot 0 selected, replacing the old
                        // adapter and dots.
                        vpBanner.setCurrentItem(0);
                        indicatorLayout.initPoints(listImage.size(), 0);

                        // Without clearing, every refresh would add another listener and indicator
                        // updates would run once per past load.
                        vpBanner.clearOnPageChangeListeners();
                        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The modulo maps the growing item index onto a dot: with three
                                // ads, item 4 selects dot 1.
                                indicatorLayout.selectPoint(position % listImage.size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // Stored for bannerScroll; the field's initial 0 equals
                                // SCROLL_STATE_IDLE, so advancing runs before the first page event
                                // arrives.
                                viewPagerState = state;
                            }
                        });
                    }
                });

        OkHttpUtils.get().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ACTIVITY_BANNER)).build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();

                        listActivityBanners = new Gson().fromJson(data, new TypeToken<List<ActivityBannerResult>>() {
                        }.getType());
                        // Only the first two entries are used, one per image; get(1) throws
                        // IndexOutOfBoundsException when the list has fewer than two.
                        ImageLoader.with(RecommendFragment.this.getContext(), listActivityBanners.get(0).getImg_url(), imgFirst);
                        ImageLoader.with(RecommendFragment.this.getContext(), listActivityBanners.get(1).getImg_url(), imgSecond);

                        imgFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list field is read at click time, so after a refresh the
                                // image opens the newest link for its index.
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey(),
                                        listActivityBanners.get(0).getLink_url());
                                startActivity(intent);
                            }
                        });

                        imgSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey(),
                                        listActivityBanners.get(1).getLink_url());
                                startActivity(intent);
                            }
                        });
                    }
                });

        OkHttpUtils.get().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HOME_HOTS)).build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        // onFail is overridden only here, so a failed hot-list request is the only
                        // failure that closes the dialog.
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data, Status status) {
                        // Only this request dismisses the spinner, so it stays up until the hot
                        // list arrives or fails, whatever the other two requests do.
                        pDialog.dismiss();
                        if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();

                        listHotDatas = new Gson().fromJson(data, new TypeToken<List<HotDatasEntity>>() {
                        }.getType());
                        // A new adapter per load replaces the grid contents instead of updating
                        // the previous adapter.
                        adapter = new RecommendAdapter(RecommendFragment.this.getContext(), listHotDatas);
                        gridView.setAdapter(adapter);
                    }
                });
    }
}
