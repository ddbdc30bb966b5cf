/*
 * Shows and edits the signed-in user's profile. Each onResume posts the session to the profile
 * endpoint, parses the reply into userProfileEntity and fills avatar, alias and sex. The name and
 * address rows respond only once a profile has loaded. The sex row opens a two-button dialog that
 * posts an edit request and, on success, reloads through initData, so the screen shows the
 * server's value.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.BaseRequest;
import com.dorlatro.meijiago.entity.request.RequestEditProfile;
import com.dorlatro.meijiago.entity.result.UserProfileEntity;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {


    /**
     * Package-private so the binder can assign it; set by ButterKnife.bind in onCreate.
     */
    @Bind(R.id.img_personal_data_headpic)
    ImageView imgHeadpic;


    @Bind(R.id.layout_personal_data_headpic)
    LinearLayout layoutHeadpic;


    @Bind(R.id.tv_personal_data_name)
    TextView tvName;


    @Bind(R.id.layout_personal_data_name)
    LinearLayout layoutName;


    @Bind(R.id.tv_personal_data_sex)
    TextView tvSex;


    @Bind(R.id.layout_personal_data_sex)
    LinearLayout layoutSex;


    @Bind(R.id.layout_personal_data_address)
    LinearLayout layoutAddress;

    /**
     * Stays null until the first successful profile reply; clickName and clickAddress treat null
     * as not loaded yet.
     */
    private UserProfileEntity userProfileEntity;

    /**
     * Replaced on each sex choice and only read within that same handler.
     */
    private RequestEditProfile requestEditProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_data);
        // Must follow setContentLayout, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, refreshes the name after returning from
        // EditNameActivity; each resume sends a new request.
        initData();
    }

    @Override
    public void initView() {
        setTitleText("个人资料");
        // Shows the back arrow whose click the binder routes to back().
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setSession(UserHelper.getSession());
        // The request body is the Gson JSON of a BaseRequest carrying only the session, sent as
        // the form parameter "json".
        String json = new Gson().toJson(baseRequest);
        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.USER_PROFILE)
        ).addParams("json", json).build().execute(new MyCallback(context) {
            @Override
            public void onSuccess(String data, Status status) {
                // data is the payload MyCallback hands over on success; it is parsed into the
                // profile before any view is filled.
                userProfileEntity = new Gson().fromJson(data, UserProfileEntity.class);
                ImageLoader.with(context, userProfileEntity.getHead_img(), imgHeadpic);
                tvName.setText(userProfileEntity.getAlias());
                // "0" shows 女 and any other value shows 男; for example "1" from the server
                // displays 男, matching the codes the sex dialog sends.
                if (userProfileEntity.getSex().equals("0")) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("男");
                }
            }
        });
    }


    /**
     * 点击返回按钮事件
     */
    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }

    /**
     * 修改姓名
     */
    @OnClick(R.id.layout_personal_data_name)
    void clickName() {
        // A tap before the first reply does nothing, so no blank alias is passed on.
        if (userProfileEntity != null) {
            Intent intent = new Intent(context, EditNameActivity.class);
            // The current alias travels to the edit screen under the INTENT_EDIT_NAME key.
            intent.putExtra(CommonDefine.KEY.INTENT_EDIT_NAME.getKey(), userProfileEntity.getAlias());
            startActivity(intent);
        }
    }


    /**
     * 修改性别
     */
    @OnClick(R.id.layout_personal_data_sex)
    void clickSex() {
        // The positive button 男 sends sex "1" and the negative button 女 sends "0"; both build a
        // fresh request and reload the profile on success.
        Dialog dialog = new AlertDialog.Builder(PersonalDataActivity.this)
                .setTitle("更改性别")
                .setPositiveButton("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestEditProfile = new RequestEditProfile();
                        requestEditProfile.setSession(UserHelper.getSession());
                        RequestEditProfile.UserInfo userInfo = new RequestEditProfile.UserInfo();
                        userInfo.sex = "1";
                        requestEditProfile.userinfo = userInfo;
                        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.EDIT_PROFILE))
                                .addParams("json", new Gson().toJson(requestEditProfile))
                                .build().execute(new MyCallback(context) {
                            @Override
                            public void onSuccess(String data, Status status) {
                                GlobalUtils.shortToast(context,"性别修改成功");
                                // Reloads so tvSex reflects what the server saved rather than the
                                // button pressed.
                                initData();
                            }
                        });
                    }
                })
                .setNegativeButton("女", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestEditProfile = new RequestEditProfile();
                        requestEditProfile.setSession(UserHelper.getSession());
                        RequestEditProfile.UserInfo userInfo = new RequestEditProfile.UserInfo();
                        userInfo.sex = "0";
                        requestEditProfile.userinfo = userInfo;
                        OkHttpUtils.post().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.EDIT_PROFILE))
                                .addParams("json", new Gson().toJson(requestEditProfile))
                                .build().execute(new MyCallback(context) {
                            @Override
                            public void onSuccess(String data, Status status) {
                                // Same success path as the 男 button: toast, then a full profile
                                // reload.
                                GlobalUtils.shortToast(context,"性别修改成功");
                                initData();
                            }
                        });
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 跳转到地址管理
     */
    @OnClick(R.id.layout_personal_data_address)
    void clickAddress() {
        // Requires a loaded profile even though nothing from it is passed to the address screen.
        if (userProfileEntity != null) {
            Intent intent = new Intent(this, AddressManagerActivity.class);
            startActivity(intent);
        }
    }


}
