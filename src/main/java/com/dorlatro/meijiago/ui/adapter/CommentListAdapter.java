/*
 * Binds a list of product comments to list rows, one row per CommentListEntity, showing its
 * author, content and add time. The adapter holds the caller's list itself rather than a copy.
 * Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.result.CommentListEntity;

import java.util.List;

/**
 * 商品评论
 */
public class CommentListAdapter extends MyBaseAdapter {
    private List<CommentListEntity> listComment;

    public CommentListAdapter(Context context, List<CommentListEntity> listComment) {
        this.context = context;
        this.listComment = listComment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return listComment == null ? 0 : listComment.size();
    }

    @Override
    public Object getItem(int position) {
        return listComment.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the three lookups run only for a brand-new row; a recycled convertView
        // already carries its holder in its tag, set below.
        if (convertView == null) {
            // Inflated with no parent, so the item layout's own layout_* attributes are not
            // applied as list params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            holder = new ViewHolder();
            holder.tvAuthor = (TextView) convertView.findViewById(R.id.tv_item_comment_author);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_comment_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_comment_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call rebinds all three fields, so a recycled row never keeps the previous
        // comment's text.
        CommentListEntity entity = listComment.get(position);
        holder.tvAuthor.setText(entity.getAuthor());
        holder.tvContent.setText(entity.getContent());
        holder.tvTime.setText(entity.getAdd_time());
        return convertView;
    }

    private class ViewHolder {
        TextView tvAuthor, tvContent, tvTime;
    }
}
