/*
 * Lets the user change their nickname. onCreate prefills the input from the INTENT_EDIT_NAME
 * string extra. commit posts a non-empty value with the session to the edit-profile endpoint and
 * closes the screen once the server accepts it.
 */
package com.dorlatro.meijiago.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestEditProfile;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

public class EditNameActivity extends BaseActivity {
    @Bind(R.id.et_edit_name)
    EditText etEditName;

    /**
     * Rebuilt on every commit; only the alias in its user info is set.
     */
    private RequestEditProfile requestEditProfile;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        // A missing extra leaves the input empty instead of showing the text "null".
        nickName = getIntent().getStringExtra(CommonDefine.KEY.INTENT_EDIT_NAME.getKey());
        if (nickName != null) {
            etEditName.setText(nickName);
        }
    }

    /**
     * The right title text becomes the confirm action; the binder sends its click to commit.
     */
    @Override
    public void initView() {
        setTitleText("修改昵称");
        imgTitleLeft.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    @OnClick(R.id.tv_title_right)
    void commit(){
        //把昵称提交到服务器
        String name = etEditName.getText().toString();
        // Only an empty string is rejected; a name made only of spaces passes TextUtils.isEmpty
        // and is sent.
        if (TextUtils.isEmpty(name)) {
            GlobalUtils.shortToast(context, "昵称不能为空");
        } else {
            requestEditProfile = new RequestEditProfile();
            requestEditProfile.setSession(UserHelper.getSession());
            RequestEditProfile.UserInfo userInfo = new RequestEditProfile.UserInfo();
            userInfo.alias = name;
            requestEditProfile.userinfo = userInfo;

            // The change is sent as a single form field named json that holds the serialized
            // request.
            OkHttpUtils.post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.EDIT_PROFILE))
                    .addParams("json", new Gson().toJson(requestEditProfile))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            GlobalUtils.shortToast(context, "昵称修改成功");
                            // The toast and the close happen only in onSuccess, so a failed
                            // request leaves the screen open for another try.
                            finish();
                        }
                    });
        }
    }

    @OnClick(R.id.img_title_left)
    void back(){
        finish();
    }
}
