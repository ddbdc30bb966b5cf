/*
 * Renders a list of shipping addresses as rows showing name, phone, full address and a default
 * marker, and turns taps on each row into actions. Set-default and delete both post a
 * JSON-serialized RequestAddressInfo carrying the user session and the row's address id. On
 * success they show a toast and call the refresh callback given to the constructor. Edit opens
 * EditAddressActivity with the row's address entity. The adapter never changes its list itself; it
 * only reads what the caller supplies.
 */
package com.dorlatro.meijiago.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestAddressInfo;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.ui.activity.AddressManagerActivity;
import com.dorlatro.meijiago.ui.activity.EditAddressActivity;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.ToastUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class AddressListAdapter extends MyBaseAdapter {

    /**
     * Held by reference as given, so changes the caller makes to this list are seen on the next
     * getCount or getView; it must not be null, since getCount calls size() without a check.
     */
    private List<AddressListResultEntity> listAddress;
    /**
     * Called only after a delete or set-default request succeeds.
     */
    private AddressManagerActivity.OnRefreshAddressList refreshAddressList;

    /**
     * context is a field of MyBaseAdapter; it must be set here because the inflater, toasts,
     * dialog and intents in getView all use it.
     */
    public AddressListAdapter(Context context, List<AddressListResultEntity> listAddress, AddressManagerActivity.OnRefreshAddressList refreshAddress) {
        this.context = context;
        this.listAddress = listAddress;
        this.refreshAddressList = refreshAddress;
    }

    @Override
    public int getCount() {
        return listAddress.size();
    }

    @Override
    public Object getItem(int i) {
        return listAddress.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Standard holder reuse: a new row is inflated once and its child lookups are cached in
        // the view tag, while a recycled row takes the cached holder back from the tag.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_address_manager, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_address_manager_name);
            holder.tvPhone = (TextView) view.findViewById(R.id.tv_item_address_manager_phone);
            holder.tvDetail = (TextView) view.findViewById(R.id.tv_item_address_manager_detail);
            holder.imgDefault = (ImageView) view.findViewById(R.id.img_item_address_default);
            holder.tvDefault = (TextView) view.findViewById(R.id.tv_item_address_default);
            holder.layoutDefault = (LinearLayout) view.findViewById(R.id.layout_address_default);
            holder.layoutEdit = (LinearLayout) view.findViewById(R.id.layout_item_address_manager_edit);
            holder.layoutDelete = (LinearLayout) view.findViewById(R.id.layout_item_address_manager_delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so the listeners below can capture it; because every listener is
        // reassigned on each bind, a recycled row always acts on the address it currently shows.
        final AddressListResultEntity address = listAddress.get(i);
        holder.tvName.setText(address.getConsignee());
        holder.tvPhone.setText(address.getMobile());
        // Parts are joined with single spaces, e.g. province A, city B, district C, street D gives
        // "A B C D".
        holder.tvDetail.setText(address.getProvince_name() + " " + address.getCity_name() + " " + address.getDistrict_name() + " " + address.getAddress());

        // Only the value 1 marks the default address; any other value shows the set-default icon
        // and text.
        if (address.getDefault_address() == 1) {
            holder.imgDefault.setImageResource(R.drawable.icon_address_default);
            holder.tvDefault.setText("默认地址");

            // A delete listener is set in both branches, so a recycled row that used to be the
            // default never keeps the other branch's listener.
            holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.shortToast(context, "不能删除默认地址");
                }
            });
        } else {
            holder.imgDefault.setImageResource(R.drawable.icon_address_set_default);
            holder.tvDefault.setText("设为默认");

            holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent only from the positive button; the negative button has a
                    // null listener and just dismisses the dialog.
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("确认删除收货地址?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RequestAddressInfo requestInfo = new RequestAddressInfo();
                            requestInfo.setSession(UserHelper.getSession());
                            requestInfo.setAddress_id(address.getId());

                            // The whole request travels as one form parameter named "json"; only
                            // onSuccess is overridden, so any other outcome is left to MyCallback.
                            OkHttpUtils.post()
                                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_DELETE))
                                    .addParams("json", new Gson().toJson(requestInfo))
                                    .build()
                                    .execute(new MyCallback(context) {
                                        @Override
                                        public void onSuccess(String jsonString, Status status) {
                                            GlobalUtils.shortToast(context, "删除地址成功");
                                            refreshAddressList.refreshAddress();
                                        }
                                    });
                        }
                    }).setNegativeButton("取消", null).show();
                }
            });
        }

        // Attached whatever the row's default state, so tapping the current default row also sends
        // a set-default request.
        holder.layoutDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestAddressInfo requestInfo = new RequestAddressInfo();
                requestInfo.setSession(UserHelper.getSession());
                requestInfo.setAddress_id(address.getId());

                OkHttpUtils.post()
                        .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_SET_DEFAULT))
                        .addParams("json", new Gson().toJson(requestInfo))
                        .build()
                        .execute(new MyCallback(context) {
                            @Override
                            public void onSuccess(String jsonString, Status status) {
                                GlobalUtils.shortToast(context, "设置默认地址成功");
                                refreshAddressList.refreshAddress();
                            }
                        });
            }
        });

        holder.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // This putExtra overload takes a Serializable or Parcelable value, so the entity
                // must be one of these for the call to compile.
                intent.putExtra(CommonDefine.KEY.INTENT_EDIT_ADDRESS.getKey(), address);
                context.startActivity(intent);
            }
        });

        return view;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvDetail;
        ImageView imgDefault;
        TextView tvDefault;
        LinearLayout layoutDefault;
        LinearLayout layoutEdit;
        LinearLayout layoutDelete;
    }
}
