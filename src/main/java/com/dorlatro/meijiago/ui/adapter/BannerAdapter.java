/*
 * Feeds a ViewPager a banner that can be swiped for a very long way by reporting a huge page count
 * and mapping each position onto the real images by remainder. The same image views are moved into
 * the container again and again rather than created per page. A tap on a banner looks up the ad at
 * the same index in listHomeAds, so the two lists must line up index for index. The ad's type
 * decides whether the goods detail screen or the web screen opens.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.request.RequestHomeAdEntity;
import com.dorlatro.meijiago.ui.activity.GoodDetailActivity;
import com.dorlatro.meijiago.ui.activity.WebActivity;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<View> listImg;

    private List<RequestHomeAdEntity> listHomeAds;

    public BannerAdapter(Context context, List<View> listImg, List<RequestHomeAdEntity> listHomeAds) {
        this.context = context;
        this.listImg = listImg;
        this.listHomeAds = listHomeAds;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping; instantiateItem folds every position
        // back onto the real images.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With no images there is nothing to show, so null is returned instead of dividing by zero
        // below.
        if (listImg.size() == 0) {
            return null;
        }
        // For example, with 3 images position 7 maps to 7 % 3 = 1.
        final int realPos = position % listImg.size();
        // The same View serves every position with the same remainder and may still be attached
        // from an earlier position; it is removed first because addView throws on a child that
        // already has a parent.
        container.removeView(listImg.get(realPos));
        container.addView(listImg.get(realPos), 0);

        listImg.get(realPos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of "GOODS" means the content is a goods id for the detail screen; any
                // other type passes the content to WebActivity. getType() must not return null
                // here.
                if (listHomeAds.get(realPos).getType().equals("GOODS")) {
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), listHomeAds.get(realPos).getContent());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra(CommonDefine.KEY.INTENT_ACTIVITY_CONTENT.getKey(), listHomeAds.get(realPos).getContent());
                    context.startActivity(intent);
                }
            }
        });
        return listImg.get(realPos);
    }
    /**
     * Left empty on purpose in effect: views stay in the container, and instantiateItem's
     * remove-then-add moves them as needed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
