/*
 * Draws second-level category items, each row showing the child's logo image and name in the font
 * set by FontUtils. setList swaps in another category's children without creating a new adapter.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.CategoryEntity;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.ImageLoader;

import java.util.List;

public class CategorySecondAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryEntity.Children> list;

    public CategorySecondAdapter(Context context, List<CategoryEntity.Children> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference only; rows show the new list once getView runs again, e.g. after
     * notifyDataSetChanged. The list must not be null, since getCount calls size() on it.
     */
    public void setList(List<CategoryEntity.Children> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores convertView, so the holder is only a local
        // grouping of the two child views.
        ViewHolder mHolder = new ViewHolder();
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_item_category_second, null);
        mHolder.img = (ImageView) v.findViewById(R.id.img_item_category_second);
        mHolder.tv = (TextView) v.findViewById(R.id.tv_item_category_second_name);
        ImageLoader.with(context, list.get(i).logo, mHolder.img);
        mHolder.tv.setText(list.get(i).name);
        FontUtils.changeFonts(context, mHolder.tv, true);
        return v;
    }

    private class ViewHolder {
        ImageView img;

        TextView tv;
    }
}
