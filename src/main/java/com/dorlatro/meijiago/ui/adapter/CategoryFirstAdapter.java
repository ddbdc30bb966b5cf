/*
 * Draws the first-level category list with exactly one highlighted row, chosen by index. The
 * selected row gets a white background, the main red text and the logo image. The other rows get
 * the gray background, #333333 text and the logo_off image. index starts at 0, so the first row is
 * highlighted until setBackground is called.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class CategoryFirstAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryEntity> list;
    private int index;

    public CategoryFirstAdapter(Context context, List<CategoryEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the position; rows change their look only when getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setBackground(int position) {
        this.index = position;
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
        // A new row is inflated on every call and the holder is never stored in a tag, so recycled
        // views are not reused.
        ViewHolder mHolder = new ViewHolder();
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_item_category_first, null);
        mHolder.img = (ImageView) v.findViewById(R.id.img_item_category_first);
        mHolder.tv = (TextView) v.findViewById(R.id.tv_item_category_first);
        mHolder.tv.setText(list.get(i).name);
        FontUtils.changeFonts(context, mHolder.tv, true);
        // Compared on every bind, so the highlight follows index whatever row the view was created
        // for.
        if (i == index) {
            v.setBackgroundColor(Color.WHITE);
            mHolder.tv.setTextColor(context.getResources().getColor(R.color.red_main));
            ImageLoader.with(context, list.get(i).logo, mHolder.img);
        } else {
            v.setBackgroundResource(R.color.category_gray_bg);
            mHolder.tv.setTextColor(Color.parseColor("#333333"));
            ImageLoader.with(context, list.get(i).logo_off, mHolder.img);
        }
        return v;
    }

    private class ViewHolder {
        ImageView img;
        TextView tv;
    }
}
