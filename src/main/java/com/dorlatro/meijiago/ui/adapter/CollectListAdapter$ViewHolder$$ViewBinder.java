/*
 * Connects a collect-list row's three views to a CollectListAdapter.ViewHolder: bind finds each id
 * in the source view and casts it to the field's type, and unbind nulls the same three fields.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatro.meijiago.R;

public class CollectListAdapter$ViewHolder$$ViewBinder<T extends CollectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: if the id is absent, binding stops with an error naming field
        // 'img' instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.img_item_collect_list, "field 'img'");
        target.img = finder.castView(view, R.id.img_item_collect_list, "field 'img'");
        view = finder.findRequiredView(source, R.id.img_item_collect_list_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.img_item_collect_list_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_item_collect_list_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_item_collect_list_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.tvPrice = null;
        target.tvName = null;
    }
}
