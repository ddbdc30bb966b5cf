/*
 * Shows a form for a new delivery address and posts it to the server. A JSON province file from
 * assets feeds three linked spinners: picking a city rebuilds the area list, and picking an area
 * rebuilds the county list. Each level's current choice is kept in a field that commitAddress
 * reads. commitAddress checks the fields, sends the address with the user's session, and closes
 * the screen on success.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Session;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.AddressEntity;
import com.dorlatro.meijiago.entity.request.RequestAddAddress;
import com.dorlatro.meijiago.entity.result.AreaEntity;
import com.dorlatro.meijiago.entity.result.CityEntity;
import com.dorlatro.meijiago.entity.result.CountyEntity;
import com.dorlatro.meijiago.entity.result.ProvinceEntity;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {
    @Bind(R.id.et_add_address_name)
    EditText etAddName;
    @Bind(R.id.et_add_address_phone)
    EditText etAddPhone;
    @Bind(R.id.et_add_address_postcode)
    EditText etAddPostcode;
    @Bind(R.id.spinner_add_address_city)
    Spinner spinnerCity;
    @Bind(R.id.spinner_add_address_area)
    Spinner spinnerArea;
    @Bind(R.id.spinner_add_address_country)
    Spinner spinnerCountry;
    @Bind(R.id.et_add_address_detail)
    EditText etDetail;
    @Bind(R.id.btn_add_address_commit)
    Button btn_commit;

    /**
     * The adapters wrap these exact list objects, so clearing and refilling a list changes what
     * its spinner shows.
     */
    private List<String> listCity = new ArrayList<>();
    private List<String> listArea = new ArrayList<>();
    private List<String> listCountry = new ArrayList<>();

    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> areaAdapter;
    private ArrayAdapter<String> countryAdapter;

    /**
     * The province parsed from assets. The next three fields are the current choice at each
     * spinner level.
     */
    private ProvinceEntity provinceEntity;
    private CityEntity cityEntity;
    private AreaEntity areaEntity;
    private CountyEntity countyEntity;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be attached before ButterKnife.bind, and bind must run before initData,
        // which uses the spinner fields.
        setContentLayout(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initData();
        // context was set in BaseActivity.onCreate, so it is ready here.
        pDialog = new ProgressDialog(context, ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("正在添加地址...");
    }

    @Override
    public void initView() {
        setTitleText("新建收货地址");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        try {
            // The file must hold at least one city with at least one area, since the get(0) calls
            // below assume it. On an IOException the trace is printed and the spinners stay empty.
            InputStream is = getAssets().open("HuBei.txt");
            String provinceStr = GlobalUtils.readText(is);
            provinceEntity = new Gson().fromJson(provinceStr, ProvinceEntity.class);
            initCity(provinceEntity);
            // initCity has already set cityEntity to the first city; this fills the area spinner
            // for it. The spinner also reports its first selection once it is laid out, which runs
            // initArea again with the same city and rebuilds the same list.
            initArea(provinceEntity.getCities().get(0));
            initCountry(provinceEntity.getCities().get(0).getAreas().get(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once, from initData, so listCity is appended to without clearing first.
     */
    private void initCity(final ProvinceEntity provinceEntity) {
        cityEntity = provinceEntity.getCities().get(0);
        List<CityEntity> listCityEntity = provinceEntity.getCities();
        for (int i = 0; i < listCityEntity.size(); i++) {
            listCity.add(listCityEntity.get(i).getName());
        }
        cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, listCity);
        Logs.d("==spinnerCity:" + spinnerCity);
        spinnerCity.setAdapter(cityAdapter);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // listCity was filled in getCities() order, so position maps straight to the
                // entity.
                cityEntity = provinceEntity.getCities().get(position);
                initArea(cityEntity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Called once per city selection. The list is cleared and refilled, and a new adapter and
     * listener replace the old ones each time.
     */
    private void initArea(final CityEntity cityEntity) {
        areaEntity = cityEntity.getAreas().get(0);
        List<AreaEntity> listAreaEntity = cityEntity.getAreas();
        if (listArea != null) {
            listArea.clear();
        }
        for (int i = 0; i < listAreaEntity.size(); i++) {
            listArea.add(listAreaEntity.get(i).getName());
        }
        areaAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, listArea);
        spinnerArea.setAdapter(areaAdapter);
        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the captured parameter, which is the city this list was built from, not the
                // cityEntity field.
                areaEntity = cityEntity.getAreas().get(position);
                initCountry(areaEntity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the county spinner when the area has counties. Otherwise it clears the list and makes
     * countyEntity a county with a blank id. That branch relies on countryAdapter having been set
     * by an earlier area that had counties.
     */
    private void initCountry(final AreaEntity areaEntity) {
        // A null or empty county list takes the else branch.
        if (areaEntity.getCountys() != null && areaEntity.getCountys().size() != 0) {
            countyEntity = areaEntity.getCountys().get(0);
            List<CountyEntity> listCountryEntity = areaEntity.getCountys();
            if (listCountry != null) {
                listCountry.clear();
            }
            for (int i = 0; i < listCountryEntity.size(); i++) {
                listCountry.add(listCountryEntity.get(i).getName());
            }
            countryAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, listCountry);
            spinnerCountry.setAdapter(countryAdapter);
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes the counties of the area captured when this list was built.
                    countyEntity = areaEntity.getCountys().get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            listCountry.clear();
            countryAdapter.notifyDataSetChanged();
            // commitAddress sends countyEntity.getId() as the district, so it must not keep a
            // county from the previous area.
            countyEntity = new CountyEntity();
            countyEntity.setId("");
        }
    }

    @OnClick(R.id.btn_add_address_commit)
    void commitAddress() {
        String name = etAddName.getText().toString();
        String phoneNum = etAddPhone.getText().toString();
        String postCode = etAddPostcode.getText().toString();
        String detailAddress = etDetail.getText().toString();

        if (TextUtils.isEmpty(name)) {
            GlobalUtils.shortToast(context, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(phoneNum) || !GlobalUtils.isMobileNum(phoneNum)) {
            GlobalUtils.shortToast(context, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(detailAddress)) {
            GlobalUtils.shortToast(context, "请输入详细地址");
        } else {
            // Stays up until the answer, or a failed request, dismisses it.
            pDialog.show();
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setAddress(detailAddress);
            // The spinner levels map as follows: the area id goes out as city, the first spinner's
            // city id as province, and the county id as district.
            addressEntity.setCity(areaEntity.getId());
            addressEntity.setConsignee(name);
            // Country is always sent as "1".
            addressEntity.setCountry("1");
            addressEntity.setDistrict(countyEntity.getId());
            addressEntity.setMobile(phoneNum);
            addressEntity.setProvince(cityEntity.getId());
            // The single phone field fills both mobile and tel.
            addressEntity.setTel(phoneNum);
            addressEntity.setZipcode(postCode);

            Session session = UserHelper.getSession();
            RequestAddAddress requestAddAddress = new RequestAddAddress();
            requestAddAddress.setAddress(addressEntity);
            requestAddAddress.setSession(session);
            // The whole request, address plus session, goes as Gson JSON in one form field named
            // "json".
            OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.ADDRESS_ADD))
                    .addParams("json", new Gson().toJson(requestAddAddress))
                    .build().execute(new MyCallback(context) {
                @Override
                public void onFail(Status status) {
                    pDialog.dismiss();
                }

                @Override
                public void onSuccess(String data, Status status) {
                    pDialog.dismiss();
                    // When opened from AddressManagerActivity, that screen reloads its list in
                    // onStart, so the new address appears there.
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.img_title_left)
    void clickLeftImg() {
        finish();
    }
}
