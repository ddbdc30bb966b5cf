/*
 * Edits one saved shipping address passed in through the intent. initData fills the name, phone,
 * area and street from that entry and builds a request holding the session and address id. It also
 * fetches the region data, whose first element becomes provinceEntity. selectArea opens
 * ProvinceActivity with that data and the current addressEntity, and onActivityResult takes back
 * the chosen address and display names. commit checks the inputs, copies them into addressEntity
 * and posts an update; set-default and delete post requestAddressInfo instead. Each of these
 * requests closes the screen on success.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.ProvinceCityDistrictEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.AddressEntity;
import com.dorlatro.meijiago.entity.request.RequestAddressInfo;
import com.dorlatro.meijiago.entity.request.RequestEditAddress;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.entity.result.ProvinceEntity;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class EditAddressActivity extends BaseActivity {

    @Bind(R.id.et_edit_address_name)
    EditText etName;

    @Bind(R.id.et_edit_address_phone)
    EditText etPhone;

    @Bind(R.id.tv_edit_address_area)
    TextView tvArea;

    @Bind(R.id.et_edit_address_detail)
    EditText etDetail;

    @Bind(R.id.tv_edit_address_set_default)
    TextView tvSetDefault;

    @Bind(R.id.tv_edit_address_delete)
    TextView tvDelete;

    /**
     * These three names are set from the passed entry in initData and used only to build the area
     * text.
     */
    private String areaName;
    private String areaId;
    private String cityName;
    private String cityId;
    private String countryName;
    private String countryId;
    /**
     * The address being edited. Its id identifies the address in the update request built by
     * commit.
     */
    private AddressListResultEntity addressListResultEntity;
    /**
     * Session plus address id, built once in initData and sent unchanged by both setDefault and
     * deleteAddress.
     */
    private RequestAddressInfo requestAddressInfo;
    private ProvinceCityDistrictEntity provinceCityDistrictEntity;
    private AddressEntity addressEntity;
    /**
     * The first element of the server's region array. It stays null until that request succeeds,
     * and selectArea does nothing while it is null.
     */
    private ProvinceEntity provinceEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // initData writes into the bound views, so it has to run after ButterKnife.bind.
        initData();
    }

    /**
     * The right title text becomes the save action; the binder routes its click to commit.
     */
    @Override
    public void initView() {
        setTitleText("编辑地址");
        imgTitleLeft.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    /**
     * This action is visible only when the passed entry's default flag is 0 (see initData).
     */
    @OnClick(R.id.tv_edit_address_set_default)
    void setDefault(){
        //设置成默认
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_SET_DEFAULT))
                .addParams("json", new Gson().toJson(requestAddressInfo))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        GlobalUtils.shortToast(context, "修改默认地址成功");
                        finish();
                    }
                });
    }

    /**
     * Sends the same session and id as setDefault, to the delete endpoint, and closes the screen
     * once the server confirms.
     */
    @OnClick(R.id.tv_edit_address_delete)
    void deleteAddress(){
        //删除此地址
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_DELETE))
                .addParams("json", new Gson().toJson(requestAddressInfo))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        GlobalUtils.shortToast(context, "删除地址成功");
                        finish();
                    }
                });
    }


    @OnClick(R.id.img_title_left)
    void back(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logs.d("==requestCode" + requestCode + ", " + resultCode);

        // REQUEST_CODE_PROVINCE is the request code used in selectArea. Only
        // RESULT_CODE_PROVINCE_SUCCESS is accepted.
        if (requestCode == CommonDefine.RequestAndResultCode.REQUEST_CODE_PROVINCE
                && resultCode == CommonDefine.RequestAndResultCode.RESULT_CODE_PROVINCE_SUCCESS) {
            // The returned AddressEntity replaces the one commit later fills and sends; the names
            // to display arrive separately in a second extra.
            addressEntity = (AddressEntity) data.getSerializableExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey());
            provinceCityDistrictEntity = (ProvinceCityDistrictEntity) data.getSerializableExtra(CommonDefine.KEY.INTENT_ADDRESS_NAME.getKey());
            // If the names extra is absent, tvArea keeps its old text, but addressEntity has still
            // been replaced.
            if (provinceCityDistrictEntity != null) {
                tvArea.setText(provinceCityDistrictEntity.getProvinceName() + " " + provinceCityDistrictEntity.getCityName() + " " + provinceCityDistrictEntity.getDistrictName());
            }
            Logs.d("result:" + addressEntity.toString());
        }
    }

    @OnClick(R.id.tv_edit_address_area)
    void selectArea() {
        //跳转到选择省市区的页面
        if (provinceEntity != null) {
            Intent intent = new Intent(context, ProvinceActivity.class);
            intent.putExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey(), addressEntity);
            intent.putExtra(CommonDefine.KEY.INTENT_ADDRESS_INFO.getKey(), provinceEntity);
            startActivityForResult(intent, CommonDefine.RequestAndResultCode.REQUEST_CODE_PROVINCE);
        }
    }

    @OnClick(R.id.tv_title_right)
    void commit(){
        //把结果提交到服务器去
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = etDetail.getText().toString();
        // Checks run in the order name, phone, street. Only the first failure is shown, and
        // nothing is sent. The phone must also pass GlobalUtils.isMobileNum.
        if (TextUtils.isEmpty(name)) {
            GlobalUtils.shortToast(context, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone) || !GlobalUtils.isMobileNum(phone)) {
            GlobalUtils.shortToast(context, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(detail)) {
            GlobalUtils.shortToast(context, "请输入详细地址");
        } else {
            RequestEditAddress requestEditAddress = new RequestEditAddress();
            requestEditAddress.setAddress_id(addressListResultEntity.getId());

            // Name, phone and street are copied into addressEntity here. The phone fills both
            // mobile and tel.
            addressEntity.setConsignee(name);
            addressEntity.setMobile(phone);
            addressEntity.setTel(phone);
            // Country is set to the fixed string "1" on every save.
            addressEntity.setCountry("1");
            addressEntity.setAddress(detail);

            // The update carries the passed entry's address id, the filled addressEntity and the
            // session.
            requestEditAddress.setAddress(addressEntity);
            requestEditAddress.setSession(UserHelper.getSession());

            OkHttpUtils.post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_UPDATE))
                    .addParams("json", new Gson().toJson(requestEditAddress))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            // Unlike set-default and delete, a successful save closes the screen
                            // without a toast.
                            finish();
                        }
                    });
        }
    }

    private void initData(){
        // Starts empty. It is replaced only by the picker's result and gets name, phone and
        // street in commit.
        addressEntity = new AddressEntity();

        // When this extra is absent, the inputs stay empty and requestAddressInfo is not built.
        addressListResultEntity = (AddressListResultEntity) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_EDIT_ADDRESS.getKey());
        if (addressListResultEntity != null) {
            etName.setText(addressListResultEntity.getConsignee());
            etPhone.setText(addressListResultEntity.getMobile());

            //地区可以修改
            cityName = addressListResultEntity.getProvince_name();
            areaName = addressListResultEntity.getCity_name();
            countryName = addressListResultEntity.getDistrict_name();
            // The area text is the province, city and district names joined by single spaces, for
            // example "A", "B", "C" gives "A B C". onActivityResult writes the same format.
            tvArea.setText(cityName + " " + areaName + " " + countryName);
            etDetail.setText(addressListResultEntity.getAddress());
            // Only an entry whose default flag is 0 gets the set-default action; any other value
            // hides it.
            if (addressListResultEntity.getDefault_address() == 0) {
                tvSetDefault.setVisibility(View.VISIBLE);
            } else {
                tvSetDefault.setVisibility(View.GONE);
            }
            requestAddressInfo = new RequestAddressInfo();
            requestAddressInfo.setSession(UserHelper.getSession());
            requestAddressInfo.setAddress_id(addressListResultEntity.getId());
        }

        // Region data is fetched on every open, whether or not an entry was passed in.
        OkHttpUtils.get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.REGION_NEW))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        try {
                            // The reply is parsed as a JSON array, and only its first element is
                            // read, as a ProvinceEntity. A JSONException is only printed, which
                            // leaves provinceEntity unset.
                            JSONArray jsonArray = new JSONArray(data);
                            String provinceStr = jsonArray.getString(0);
                            provinceEntity = new Gson().fromJson(provinceStr, ProvinceEntity.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
