/*
 * Home screen with a title bar holding QR-scan and search icons, over a tab strip and a ViewPager.
 * The pager's pages come from top-level categories fetched from the server, with a recommendation
 * page prepended at position 0. Tapping the QR icon requests camera permission if needed, launches
 * the scanner for a result, and routes the scanned text either to a goods detail screen or to a
 * web page. The root view is inflated once and reused, and the annotated fields are rebound to it
 * on every onCreateView.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.result.TopCategoryEntity;
import com.dorlatro.meijiago.ui.activity.CustomQrActivity;
import com.dorlatro.meijiago.ui.activity.GoodDetailActivity;
import com.dorlatro.meijiago.ui.activity.SearchHistoryActivity;
import com.dorlatro.meijiago.ui.activity.WebActivity;
import com.dorlatro.meijiago.ui.widget.PagerSlidingTabStrip;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.img_title_left)
    ImageView imgTitleLeft;
    @Bind(R.id.tv_title_text)
    TextView tvTitleText;
    @Bind(R.id.img_title_right)
    ImageView imgTitleRight;
    @Bind(R.id.tab_strip_home)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.viewpager_home)
    ViewPager viewpagerContent;
    private View rootView;
    private String[] titleStr;
    private ProgressDialog pDialog;
    private List<TopCategoryEntity> listTopCategory;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the camera reply.
     */
    private int REQUESTCAMERA = 0x33a;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
            // The cached root is rebound on every call, so the annotated fields point at its views
            // whenever the fragment's view is recreated.
            ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);

            // Runs only on first inflation, so the top categories are fetched once per fragment
            // instance.
            initData();

        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        tvTitleText.setText(R.string.app_name);
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setImageResource(R.drawable.btn_search);
        imgTitleLeft.setVisibility(View.VISIBLE);
        imgTitleLeft.setImageResource(R.drawable.btn_qr_code);

        getTopCategory();
    }

    @OnClick(R.id.img_title_right)
    void search() {
        Intent intent = new Intent(getActivity(), SearchHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_title_left)
    void qrCode() {
        // Without camera permission the scanner is not started here; the permission reply handler
        // starts it once access is granted. With permission already held, it starts at once.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请相机权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUESTCAMERA);
        } else {
            Intent intent = new Intent(getActivity(), CustomQrActivity.class);
            startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_QR_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission was requested; a denial
        // or an empty array leaves the scanner closed.
        if (requestCode == REQUESTCAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CustomQrActivity.class);
            startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_QR_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CommonDefine.RequestAndResultCode.REQUEST_QR_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 is treated as decoded text and 2 as a failure; any other value, or
                // a non-QR request code, does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    if (result.startsWith("hubeimeijia:")) {
                        // Index 12 is the length of the prefix "hubeimeijia:", so
                        // "hubeimeijia:1234" yields goods id "1234".
                        String goodsId = result.substring(12, result.length());
                        Intent intent = new Intent(getContext(), GoodDetailActivity.class);
                        intent.putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), goodsId);
                        startActivity(intent);
                    } else {
                        // Any text without that prefix is handed to WebActivity as a URL.
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey(), result);
                        startActivity(intent);
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    GlobalUtils.shortToast(getContext(), "解析二维码失败");
                }
            }
        }
    }

    /**
     * 获取顶级分类
     */
    private void getTopCategory() {
        // The dialog is dismissed in both onFail and onSuccess, so it closes whichever way the
        // request ends.
        pDialog = new ProgressDialog(getContext(), 0);
        pDialog.setMessage("数据加载中...");
        pDialog.show();
        OkHttpUtils
                .get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.TOP_CATEGORY))
                .build()
                .execute(new MyCallback(getContext()) {
                    @Override
                    public void onFail(Status status) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String result, Status status) {
                        pDialog.dismiss();

                        listTopCategory = new Gson()
                                .fromJson(result, new TypeToken<List<TopCategoryEntity>>() {
                                }.getType());
                        TopCategoryEntity entity = new TopCategoryEntity();
                        entity.setName("推荐");
                        // Prepending a name-only placeholder shifts every server category up by
                        // one, so page 0 is the recommendation page and page n shows
                        // listTopCategory.get(n).
                        listTopCategory.add(0, entity);
                        // If the bound field is null when the response arrives, the pager is
                        // looked up directly in the cached root view.
                        if (viewpagerContent == null) {
                            viewpagerContent = (ViewPager) rootView.findViewById(R.id.viewpager_home);
                        }
                        viewpagerContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // Position 0 always gets RecommendFragment, because its
                                // placeholder entry has no category data; every other position
                                // passes its category to NumberFragment.
                                return position == 0 ? new RecommendFragment() : NumberFragment.newInstance(listTopCategory.get(position));
                            }

                            @Override
                            public int getCount() {
                                return listTopCategory.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return listTopCategory.get(position).getName();
                            }
                        });
                        viewpagerContent.setCurrentItem(0);
                        // The strip is attached after the adapter is set, so it can read the page
                        // count and the titles from getPageTitle.
                        tabStrip.setViewPager(viewpagerContent);
                    }
                });
    }
}
