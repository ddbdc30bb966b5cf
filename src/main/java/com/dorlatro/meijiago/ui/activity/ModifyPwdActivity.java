/*
 * Password change screen whose modify first checks that both old and new password are present and
 * at least six characters long. It then posts them with the current session, as JSON, to the
 * update-password endpoint. On a succeed value of "1" it clears the stored user and session and
 * calls MyApplication's exit, which is why onCreate adds the activity to the application's list.
 * Any other value, or a response that cannot be parsed, shows a failure toast. The title-bar back
 * image just finishes the screen.
 */
package com.dorlatro.meijiago.ui.activity;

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
import com.dorlatro.meijiago.app.MyApplication;
import com.dorlatro.meijiago.entity.request.RequestModifyPwd;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity {
    @Bind(R.id.et_modify_pwd_old)
    EditText etPwdOld;
    @Bind(R.id.et_modify_pwd_new)
    EditText etPwdNew;
    @Bind(R.id.tv_modify_pwd)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        // Adds this screen to MyApplication's activity list, which the exit call after a
        // successful change works with.
        MyApplication.getInstance().addActivity(this);
    }

    @OnClick(R.id.tv_modify_pwd)
    void modify() {
        String oldPwd = etPwdOld.getText().toString();
        String newPwd = etPwdNew.getText().toString();

        // Emptiness is checked before length, so an empty field gets the empty-password toast
        // rather than the length one.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            GlobalUtils.shortToast(context, "密码不能为空");
        } else {
            // Either password under six characters blocks the request, e.g. old "abc123" with new
            // "12345" is rejected because 5 < 6.
            if (oldPwd.length() < 6 || newPwd.length() < 6) {
                GlobalUtils.shortToast(context, "密码不能少于6位");
            } else {
                RequestModifyPwd requestModifyPwd = new RequestModifyPwd();
                requestModifyPwd.setSession(UserHelper.getSession());
                requestModifyPwd.setOld_password(oldPwd);
                requestModifyPwd.setNew_password(newPwd);

                // Session and both passwords travel as one Gson JSON string under the single
                // "json" form parameter.
                OkHttpUtils.post()
                        .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.UPDATE_PWD))
                        .addParams("json", new Gson().toJson(requestModifyPwd))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Only a timeout shows a toast; connection, runtime and other
                                // errors are just logged, so the user sees no message for them.
                                if (e instanceof SocketTimeoutException) {
                                    GlobalUtils.shortToast(context, "网络连接异常");
                                    Logs.e("==SocketTimeoutException" + e.getLocalizedMessage());
                                } else if (e instanceof ConnectException) {
                                    Logs.e("==ConnectException" + e.getLocalizedMessage());
                                } else if (e instanceof RuntimeException) {
                                    Logs.e("==RuntimeException" + e.getLocalizedMessage());
                                } else {
                                    Logs.e("==Exception" + e.getLocalizedMessage());
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("status");

                                    // status is a nested JSON object, and succeed is read as a
                                    // string, so both a numeric 1 and the string "1" match the
                                    // check below.
                                    JSONObject statusObject = new JSONObject(status);
                                    String succeed = statusObject.getString("succeed");

                                    if (TextUtils.equals(succeed, "1")) {
                                        GlobalUtils.shortToast(context, "修改密码成功");

                                        //清除session user
                                        UserHelper.clearUser();
                                        // User and session are cleared before exit, so the stored
                                        // login no longer applies once the password has changed.
                                        UserHelper.clearSession();
                                        //退出应用
                                        MyApplication.getInstance().exit();
                                    } else {
                                        GlobalUtils.shortToast(context, "修改密码失败");
                                    }
                                } catch (JSONException e) {
                                    // A missing key or malformed body ends up here and is reported
                                    // with the same toast as a failure reported by the server.
                                    e.printStackTrace();
                                    GlobalUtils.shortToast(context, "修改密码失败");
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void initView() {
        setTitleText("更改密码");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }
}
