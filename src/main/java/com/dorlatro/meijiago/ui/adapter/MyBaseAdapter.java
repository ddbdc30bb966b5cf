/*
 * Base adapter that keeps the Context set by subclass constructors and lets rows open the goods
 * detail screen.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.ui.activity.GoodDetailActivity;

public abstract class MyBaseAdapter extends BaseAdapter {
    protected Context context;

    /**
     * Sends goodsId under the INTENT_GOOD_ID key; context must already be set.
     */
    protected void getGoodDetail(String goodsId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), goodsId);
        context.startActivity(intent);
    }
}
