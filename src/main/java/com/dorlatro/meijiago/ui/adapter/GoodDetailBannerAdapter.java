/*
 * Pages a fixed list of ready-made views for a ViewPager: each page adds the view at that position
 * to the pager and removes it when the pager drops the page. The page key returned by
 * instantiateItem is the view itself, which is why isViewFromObject compares by identity.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品详情顶部图片
 */
public class GoodDetailBannerAdapter extends PagerAdapter {
    private List<View> listView;

    public GoodDetailBannerAdapter(Context context, List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listView.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
