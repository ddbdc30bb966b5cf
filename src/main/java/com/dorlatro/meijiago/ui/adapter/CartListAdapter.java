/*
 * Shows the cart's goods, each row with thumbnail, name, price, quantity and plus, minus and
 * delete controls. Each control posts a JSON request holding the user session and the line's
 * rec_id to update the quantity or delete the line. On success it calls refreshCartList, so the
 * quantity shown only changes once the caller reloads the list. Rows are never recycled: each
 * getView inflates a new row and binds it through ButterKnife.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestDeleteCart;
import com.dorlatro.meijiago.entity.request.RequestUpdateCart;
import com.dorlatro.meijiago.entity.result.ResultCartEntity;
import com.dorlatro.meijiago.ui.fragment.CartFragment;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CartListAdapter extends MyBaseAdapter {
    private List<ResultCartEntity.Goods_list> goods_list;

    private CartFragment.OnRefreshListListener refreshListListener;

    public CartListAdapter(Context context, List<ResultCartEntity.Goods_list> goods_list, CartFragment.OnRefreshListListener listener) {
        this.context = context;
        this.goods_list = goods_list;
        this.refreshListListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still assume a non-null list.
        return goods_list == null ? 0 : goods_list.size();
    }
    @Override
    public Object getItem(int i) {
        return goods_list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The convertView passed in is ignored, so every call inflates and binds a new row.
        view = LayoutInflater.from(context).inflate(R.layout.item_cart_goods_list, null);
        ViewHolder holder = new ViewHolder(view);
        // The line's img must not be null, since getThumb() is called on it directly.
        ImageLoader.with(context, goods_list.get(i).img.getThumb(), holder.imgThumb);
        holder.tvName.setText(goods_list.get(i).goods_name);
        holder.tvPrice.setText(goods_list.get(i).goods_price);
        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is kept as a string; it is parsed, raised by one and turned back
                // into text, e.g. "2" becomes "3". A non-numeric value throws
                // NumberFormatException.
                String newNumber = "" + (Integer.parseInt(goods_list.get(i).goods_number) + 1);
                RequestUpdateCart requestUpateCart = new RequestUpdateCart();
                requestUpateCart.setNew_number(newNumber);
                requestUpateCart.setRec_id(goods_list.get(i).rec_id);
                requestUpateCart.setSession(UserHelper.getSession());
                OkHttpUtils.post()
                        .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_UPDATE))
                        .addParams("json", new Gson().toJson(requestUpateCart))
                        .build()
                        .execute(new MyCallback(context) {
                            @Override
                            public void onSuccess(String jsonString, Status status) {
                                refreshListListener.refreshCartList();
                            }
                        });
            }
        });
        // Shows the quantity held in the list, not the number just sent; it only changes after the
        // refresh callback reloads the data.
        holder.tvCount.setText(goods_list.get(i).goods_number);
        FontUtils.changeFonts(context, holder.tvName, true);
        FontUtils.changeFonts(context, holder.tvPrice, true);
        FontUtils.changeFonts(context, holder.tvCount, true);
        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example "1" gives 0, which fails the check, so no request is sent; minus
                // never takes a line below 1, and removal goes only through the delete button.
                int newNumber = Integer.parseInt(goods_list.get(i).goods_number) - 1;
                if (newNumber > 0) {
                    RequestUpdateCart requestUpateCart = new RequestUpdateCart();
                    requestUpateCart.setNew_number(newNumber + "");
                    requestUpateCart.setRec_id(goods_list.get(i).rec_id);
                    requestUpateCart.setSession(UserHelper.getSession());
                    OkHttpUtils.post()
                            .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_UPDATE))
                            .addParams("json", new Gson().toJson(requestUpateCart))
                            .build()
                            .execute(new MyCallback(context) {
                                @Override
                                public void onSuccess(String jsonString, Status status) {
                                    refreshListListener.refreshCartList();
                                }
                            });
                }
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent only after the user confirms; "取消" just closes the
                // dialog.
                new AlertDialog.Builder(context).setTitle("提示").setMessage("确认删除商品？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        RequestDeleteCart requestDeleteCart = new RequestDeleteCart();
                        requestDeleteCart.setSession(UserHelper.getSession());
                        // goods_list.get(i) is read when the button is pressed, so if the list has
                        // changed since binding, it uses whatever entry is now at index i.
                        requestDeleteCart.setRec_id(goods_list.get(i).rec_id);
                        OkHttpUtils.post()
                                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.CART_DELETE))
                                .addParams("json", new Gson().toJson(requestDeleteCart))
                                .build()
                                .execute(new MyCallback(context) {
                                    @Override
                                    public void onSuccess(String jsonString, Status status) {
                                        refreshListListener.refreshCartList();
                                    }
                                });
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
        return view;
    }

    /**
     * Fields are package-private so the binder class can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.img_item_cart_good_thumb)
        ImageView imgThumb;
        @Bind(R.id.tv_item_cart_good_name)
        TextView tvName;
        @Bind(R.id.tv_item_cart_good_price)
        TextView tvPrice;
        @Bind(R.id.img_item_cart_minus)
        ImageView imgMinus;
        @Bind(R.id.tv_cart_goods_count)
        TextView tvCount;
        @Bind(R.id.img_item_cart_plus)
        ImageView imgPlus;
        @Bind(R.id.img_item_cart_delete)
        ImageView imgDelete;

        ViewHolder(View view) {
            // Fills the @Bind fields from this row view; the views must already be inflated.
            ButterKnife.bind(this, view);
        }
    }
}
