/*
 * Lets the user walk down a region tree one list at a time and returns the chosen ids and names
 * with setResult. initData reads the tree and the address being edited from the Intent, binds one
 * ArrayAdapter over listName and shows the top level. selectItem either goes down a level or calls
 * finishSelect as soon as the chosen item has no children. level records which list is shown, and
 * back walks the same levels upward.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.ProvinceCityDistrictEntity;
import com.dorlatro.meijiago.entity.request.AddressEntity;
import com.dorlatro.meijiago.entity.result.AreaEntity;
import com.dorlatro.meijiago.entity.result.CityEntity;
import com.dorlatro.meijiago.entity.result.CountyEntity;
import com.dorlatro.meijiago.entity.result.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区: one level of the region tree at a time (city, area, county). As in
 * AddAddressActivity, the city gives the province id, the area the city id and the county the
 * district id.
 */
public class ProvinceActivity extends BaseActivity {

    /**
     * Which list is on screen; selectItem and back both branch on this.
     */
    private static final int LEVEL_CITY = 0;
    private static final int LEVEL_AREA = 1;
    private static final int LEVEL_COUNTY = 2;

    @Bind(R.id.lv_province)
    ListView listView;

    private ProvinceEntity provinceEntity;
    private AddressEntity addressEntity;
    private CityEntity cityEntity;
    private AreaEntity areaEntity;

    private int level;
    /**
     * The adapter holds this list itself, so each show method clears and refills it in place and
     * calls notifyDataSetChanged instead of making a new adapter.
     */
    private List<String> listName = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_province);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initView() {
        setTitleText("选择地区");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        provinceEntity = (ProvinceEntity) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_ADDRESS_INFO.getKey());
        addressEntity = (AddressEntity) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey());

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, listName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        showCities();
    }

    private void selectItem(int position) {
        if (level == LEVEL_CITY) {
            // position matches this index because showCities filled listName from getCities() in
            // the same order.
            cityEntity = provinceEntity.getCities().get(position);
            // A city whose areas are null or empty ends the pick at once, with only the city
            // filled in.
            if (cityEntity.getAreas() != null && cityEntity.getAreas().size() != 0) {
                showAreas();
            } else {
                finishSelect(null);
            }
        } else if (level == LEVEL_AREA) {
            areaEntity = cityEntity.getAreas().get(position);
            if (areaEntity.getCountys() != null && areaEntity.getCountys().size() != 0) {
                showCountys();
            } else {
                finishSelect(null);
            }
        } else {
            // At the county level the tapped county is the result.
            finishSelect(areaEntity.getCountys().get(position));
        }
    }

    private void showCities() {
        level = LEVEL_CITY;
        // Clearing the lower picks keeps finishSelect from reporting a choice made before the user
        // went back up.
        cityEntity = null;
        areaEntity = null;
        listName.clear();
        for (CityEntity city : provinceEntity.getCities()) {
            listName.add(city.getName());
        }
        adapter.notifyDataSetChanged();
    }

    private void showAreas() {
        level = LEVEL_AREA;
        areaEntity = null;
        listName.clear();
        for (AreaEntity area : cityEntity.getAreas()) {
            listName.add(area.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * areaEntity is kept here, because finishSelect needs it alongside the county.
     */
    private void showCountys() {
        level = LEVEL_COUNTY;
        listName.clear();
        for (CountyEntity county : areaEntity.getCountys()) {
            listName.add(county.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Levels below the last one chosen are sent as "".
     */
    private void finishSelect(CountyEntity countyEntity) {
        ProvinceCityDistrictEntity provinceCityDistrictEntity = new ProvinceCityDistrictEntity();
        // addressEntity is the entity read from the Intent, updated in place and sent back, so its
        // other fields return as they came.
        addressEntity.setProvince(cityEntity.getId());
        provinceCityDistrictEntity.setProvinceName(cityEntity.getName());
        addressEntity.setCity(areaEntity == null ? "" : areaEntity.getId());
        provinceCityDistrictEntity.setCityName(areaEntity == null ? "" : areaEntity.getName());
        addressEntity.setDistrict(countyEntity == null ? "" : countyEntity.getId());
        provinceCityDistrictEntity.setDistrictName(countyEntity == null ? "" : countyEntity.getName());

        Intent intent = new Intent();
        intent.putExtra(CommonDefine.KEY.INTENT_ADDRESS_ENTITY.getKey(), addressEntity);
        intent.putExtra(CommonDefine.KEY.INTENT_ADDRESS_NAME.getKey(), provinceCityDistrictEntity);
        // Only a completed pick sets a result; leaving through back never does.
        setResult(CommonDefine.RequestAndResultCode.RESULT_CODE_PROVINCE_SUCCESS, intent);
        finish();
    }

    @OnClick(R.id.img_title_left)
    void back() {
        // Goes up one level; from the city list it leaves without a result.
        if (level == LEVEL_COUNTY) {
            showAreas();
        } else if (level == LEVEL_AREA) {
            showCities();
        } else {
            finish();
        }
    }
}
