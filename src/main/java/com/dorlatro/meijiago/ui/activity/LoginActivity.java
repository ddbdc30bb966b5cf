/*
 * Login screen that checks the phone number and password locally and posts them to the sign-in
 * endpoint. On success it replaces the stored session and user through UserHelper, returns
 * RESULT_CODE_LOGIN_SUCCESS to the caller and finishes. Leaving through the title-bar back image
 * or the back key wipes the stored session and user. The register and forgot-password links both
 * open RegisterActivity, and only forgot-password adds the reset flag extra.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.LoginInfoEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestLogin;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_login_name)
    EditText etUserName;
    @Bind(R.id.et_login_pwd)
    EditText etPwd;
    @Bind(R.id.tv_login_forgot_pwd)
    TextView tvForgotPwd;
    @Bind(R.id.btn_login_submit)
    Button btnLogin;
    @Bind(R.id.tv_login_register)
    TextView tvRegister;
    @Bind(R.id.layout_login_outside)
    LinearLayout layoutOutside;

    private String phoneNum;
    private String pwd;

    /**
     * Created once in onCreate and refilled with phone and password on each login attempt that
     * passes the checks.
     */
    private RequestLogin requestLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
        // Runs after setContentLayout so the layout's views exist when the fields are looked up.
        ButterKnife.bind(this);
        requestLogin = new RequestLogin();
    }

    @Override
    public void initView() {
        imgTitleLeft.setVisibility(View.VISIBLE);
        setTitleText("登录");
    }

    @OnClick(R.id.tv_login_register)
    void onRegister() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_title_left)
    void onClickLeft() {
        // Leaving the login screen this way discards any stored session and user, so the app is
        // left logged out.
        UserHelper.clearSession();
        UserHelper.clearUser();
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Releasing the back key clears the same state as onClickLeft, and the event is then
            // still passed to the superclass.
            case KeyEvent.KEYCODE_BACK:
                UserHelper.clearSession();
                UserHelper.clearUser();
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.btn_login_submit)
    void login() {
        phoneNum = etUserName.getText().toString();
        pwd = etPwd.getText().toString();

        // The username is checked first, so with both fields empty only the username toast
        // appears.
        if (TextUtils.isEmpty(phoneNum)) {
            GlobalUtils.shortToast(context, "用户名不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            GlobalUtils.shortToast(context, "密码不能为空");
        } else {
            requestLogin.setPhone_number(phoneNum);
            requestLogin.setPassword(pwd);

            // Credentials go as plain form parameters phone_number and password; only onSuccess is
            // overridden here, so error handling is left to MyCallback.
            OkHttpUtils
                    .post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SIGN_IN_NEW))
                    .addParams("phone_number", phoneNum)
                    .addParams("password", pwd)
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            LoginInfoEntity loginInfoEntity = new Gson().fromJson(data, LoginInfoEntity.class);
                            //登陆成功，保存用户信息
                            UserHelper.clearSession();
                            // The old session and user are cleared before the new ones are saved
                            // so nothing from a previous account remains; the timeout flag is
                            // reset last.
                            UserHelper.clearUser();
                            UserHelper.saveUser(loginInfoEntity.getUser());
                            UserHelper.saveSession(loginInfoEntity.getSession());
                            UserHelper.setTimeOut(false);
                            // A caller that started this screen for a result detects the
                            // successful login through this code.
                            setResult(CommonDefine.RequestAndResultCode.RESULT_CODE_LOGIN_SUCCESS);
                            finish();
                        }
                    });
        }


    }

    @OnClick(R.id.tv_login_forgot_pwd)
    void forgetPwd() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        // Same target as onRegister; only this boolean extra under INTENT_RESET_PWD marks the
        // reset-password case.
        intent.putExtra(CommonDefine.KEY.INTENT_RESET_PWD.getKey(), true);
        startActivity(intent);
    }

    @OnClick(R.id.layout_login_outside)
    void closeSoftKeyboard(){
        GlobalUtils.hideSoftKeyboard(context,layoutOutside);
    }

}
