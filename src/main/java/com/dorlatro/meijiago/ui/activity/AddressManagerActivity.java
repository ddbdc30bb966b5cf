/*
 * Lists the user's saved addresses, fetched from the server on every onStart, and shows an
 * empty-state image and text when there are none. When the starting intent asks for selection,
 * tapping an address returns it to the caller as a result and closes the screen. The add button
 * opens AddAddressActivity, and the reload in onStart shows the new entry on return. The list
 * adapter gets a callback that re-runs the same fetch.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.ui.adapter.AddressListAdapter;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class AddressManagerActivity extends BaseActivity {
    @Bind(R.id.lv_address_manager)
    ListView listView;
    @Bind(R.id.tv_address_manager_add)
    TextView tvAdd;
    @Bind(R.id.tv_address_manager_empty)
    TextView tvEmpty;
    @Bind(R.id.img_address_manager_empty)
    ImageView imgEmpty;

    private AddressListAdapter adapter;
    private List<AddressListResultEntity> listAddress;
    private OnRefreshAddressList refreshAddress;

    /**
     * Read from the intent on each load. It defaults to false, and then tapping a row does
     * nothing.
     */
    private boolean isSelectAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_address_manager);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public void initView() {
        imgTitleLeft.setVisibility(View.VISIBLE);
        setTitleText("管理收货地址");
    }

    private void initData() {
        isSelectAddress = getIntent().
                getBooleanExtra(CommonDefine.KEY.INTENT_SELECT_ADDRESS.getKey(), false);

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        // Sends only the session, as JSON in the "json" form field. The reply arrives on
        // MyCallback.
        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_LIST))
                .addParams("json", new Gson().toJson(baseRequest))
                .build().execute(new MyCallback(context) {

            @Override
            public void onSuccess(String data, Status status) {
                // The TypeToken carries the generic List type to Gson, which a plain class literal
                // cannot.
                listAddress = new Gson().fromJson(data, new TypeToken<List<AddressListResultEntity>>() {
                }.getType());
                if (listAddress.size() == 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the list but keeps its space in the layout.
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    imgEmpty.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                // Lets the adapter ask for a full reload. Each load builds a new adapter, callback
                // and click listener.
                refreshAddress = new OnRefreshAddressList() {
                    @Override
                    public void refreshAddress() {
                        initData();
                    }
                };
                adapter = new AddressListAdapter(AddressManagerActivity.this.context, listAddress, refreshAddress);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (isSelectAddress) {
                            Intent intent = new Intent();
                            // The entity goes as a Serializable extra. The caller has to check
                            // for RESULT_CODE_PAY_FOR_ADDRESS_SUCCESS.
                            intent.putExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey(),
                                    listAddress.get(position));
                            setResult(CommonDefine.RequestAndResultCode.RESULT_CODE_PAY_FOR_ADDRESS_SUCCESS, intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.img_title_left)
    void onClickLeft() {
        finish();
    }

    /**
     * Starts the screen without waiting for a result; the refresh comes from onStart.
     */
    @OnClick(R.id.tv_address_manager_add)
    void addAddress() {
        Intent intent = new Intent(context, AddAddressActivity.class);
        startActivity(intent);
    }

    /**
     * Implemented here by an anonymous class that calls initData, and handed to
     * AddressListAdapter.
     */
    public interface OnRefreshAddressList {
        void refreshAddress();
    }
}
