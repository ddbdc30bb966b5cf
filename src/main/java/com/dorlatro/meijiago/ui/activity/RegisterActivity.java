/*
 * Collects a phone number, a password entered twice and an SMS code, and sends them to one
 * endpoint, either as a new registration or, when the starting intent asks for it, as a password
 * reset. Asking for a code posts the phone number; once the server answers, a 60-second countdown
 * keeps the code button disabled. A successful submit replaces the stored user and session, then
 * opens the main screen, either directly or, for users flagged as old, after asking whether to
 * sync their addresses. isResetPwd is read once in onCreate and sets the title, the button text
 * and the request flag. One progress dialog is shared by the submit and sync requests.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.LoginInfoEntity;
import com.dorlatro.meijiago.entity.RegCodeEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestRegister;
import com.dorlatro.meijiago.entity.request.RequestUpdateAddress;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Tapping the blank area around the form hides the soft keyboard (see closeSoftKeyboard).
     */
    @Bind(R.id.layout_register_outside)
    LinearLayout layoutOutside;
    @Bind(R.id.et_register_name)
    EditText etPhoneNum;
    @Bind(R.id.et_register_pwd)
    EditText etPwd;
    @Bind(R.id.et_register_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.et_register_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.btn_register_verification_code)
    Button btnVerificationCode;
    @Bind(R.id.btn_register_submit)
    Button btnSubmit;

    /**
     * Created in initView, started after a code request succeeds, and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * These four hold the text read from the inputs at each click; they are overwritten every time
     * and carry nothing over between attempts.
     */
    private String phoneNum;
    private String verificationCode;
    private String pwd;
    private String pwdConfirm;
    /**
     * One request object is reused for every submit; all four of its fields are set again before
     * each send.
     */
    private RequestRegister requestRegister;
    /**
     * Shown before the submit and sync requests and dismissed in each of their onFail and
     * onSuccess callbacks.
     */
    private ProgressDialog pDialog;
    private boolean isResetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register);
        ButterKnife.bind(this);

        // Defaults to false when the extra is missing, so the screen then acts as plain
        // registration.
        isResetPwd = getIntent().getBooleanExtra(CommonDefine.KEY.INTENT_RESET_PWD.getKey(), false);
        if (isResetPwd) {
            //忘记密码
            setTitleText("忘记密码");
            btnSubmit.setText("重置密码");
        }
        requestRegister = new RequestRegister();
        pDialog = new ProgressDialog(context);
    }

    @Override
    public void initView() {
        imgTitleLeft.setVisibility(View.VISIBLE);
        setTitleText("账号注册");
        // 60000 ms in total with a 1000 ms step, so onTick runs about once a second for one minute
        // before onFinish re-enables the button.
        timeCount = new TimeCount(60000, 1000);
    }

    @OnClick(R.id.btn_register_verification_code)
    void getVerificationCode() {
        phoneNum = etPhoneNum.getText().toString();
        // An empty number is reported before the format check, so each tap shows only one message.
        if (TextUtils.isEmpty(phoneNum)) {
            GlobalUtils.shortToast(context, "手机号不能为空");
        } else if (!GlobalUtils.isMobileNum(phoneNum)) {
            GlobalUtils.shortToast(context, "请输入正确手机号");
        } else {
            // Only onSuccess is overridden here, and the countdown starts from it alone, so
            // without a successful answer the button stays clickable and can be tapped again.
            OkHttpUtils
                    .post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.REGISTER_VERIFYCODE))
                    .addParams("phone_number", phoneNum)
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            Logs.d("==REGISTER_VERIFYCODE:" + data);
                            RegCodeEntity regCodeEntity = new Gson().fromJson(data, RegCodeEntity.class);
                            GlobalUtils.shortToast(context, regCodeEntity.getMessage());
                            // Starting the timer disables the button through onTick until the
                            // minute ends.
                            timeCount.start();
                        }
                    });

        }

    }

    @OnClick(R.id.btn_register_submit)
    void submit() {
        phoneNum = etPhoneNum.getText().toString();
        pwd = etPwd.getText().toString();
        pwdConfirm = etConfirmPwd.getText().toString();
        verificationCode = etVerificationCode.getText().toString();
        // Checks run in a fixed order: phone empty, either password empty, code empty, phone
        // format, passwords equal. The first failing check shows its message and stops the rest;
        // for example, an empty code with mismatched passwords reports only the missing code.
        if (TextUtils.isEmpty(phoneNum)) {
            GlobalUtils.shortToast(context, "手机号不能为空");
        } else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
            GlobalUtils.shortToast(context, "密码不能为空");
        } else if (TextUtils.isEmpty(verificationCode)) {
            GlobalUtils.shortToast(context, "验证码不能为空");
        } else if (!GlobalUtils.isMobileNum(phoneNum)) {
            GlobalUtils.shortToast(context, "请输入正确手机号");
        } else if (!TextUtils.equals(pwd, pwdConfirm)) {
            GlobalUtils.shortToast(context, "2次输入的密码不一致");
        } else {
            requestRegister.setPhone_number(phoneNum);
            requestRegister.setSm_code(verificationCode);
            requestRegister.setPassword(pwd);
            // "1" marks a password reset and "0" a new registration; both go to the same endpoint,
            // with the whole request serialized into one json form field.
            requestRegister.setResetpasswd(isResetPwd ? "1" : "0");
            pDialog.show();
            //注册接口
            OkHttpUtils
                    .post()
                    .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.SIGN_UP_NEW))
                    .addParams("json", new Gson().toJson(requestRegister))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onFail(Status status) {
                            pDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String data, Status status) {
                            pDialog.dismiss();
                            // The stored session and user are cleared before the new ones are
                            // saved, so nothing from an earlier account survives.
                            LoginInfoEntity loginInfoEntity = new Gson().fromJson(data, LoginInfoEntity.class);

                            //清除之前数据
                            UserHelper.clearSession();
                            UserHelper.clearUser();
                            //保存用户&session
                            UserHelper.saveUser(loginInfoEntity.getUser());
                            UserHelper.saveSession(loginInfoEntity.getSession());

                            // One intent to the main screen serves all three ways forward: after a
                            // sync, after declining it, or directly for other users.
                            final Intent intent = new Intent();
                            intent.setClass(context, MainActivity.class);

                            // TextUtils.equals treats a null old_user as unequal, so such
                            // responses go straight to the main screen.
                            if(TextUtils.equals(loginInfoEntity.getOld_user(),"1")) {
                                //老用户
                                new AlertDialog.Builder(context)
                                        .setTitle("提示")
                                        .setMessage("检测到您是示例商城用户,是否同步地址信息")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //同步
                                                RequestUpdateAddress requestUpdateAddress = new RequestUpdateAddress();
                                                // Reads the session saved just above, so the sync
                                                // request carries the newly saved session.
                                                requestUpdateAddress.setSession(UserHelper.getSession());
                                                // Flag "1" is the only value sent from this dialog;
                                                // declining skips the request entirely.
                                                requestUpdateAddress.setFlag("1");
                                                pDialog.show();
                                                OkHttpUtils
                                                        .post()
                                                        .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.RETURN_FLAG))
                                                        .addParams("json", new Gson().toJson(requestUpdateAddress))
                                                        .build()
                                                        .execute(new MyCallback(context) {
                                                            @Override
                                                            public void onFail(Status status) {
                                                                // A failed sync only closes the dialog and leaves
                                                                // the user on this screen without navigating.
                                                                pDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onSuccess(String data, Status status) {
                                                                pDialog.dismiss();
                                                                startActivity(intent);
                                                            }
                                                        });

                                            }
                                        })
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Declining skips the sync and goes straight on.
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            }else {
                                startActivity(intent);
                            }

                        }
                    });

        }
    }

    @OnClick(R.id.img_title_left)
    void onClickLeft() {
        finish();
    }

    @OnClick(R.id.tv_title_right)
    void onClickRight() {
        // Opens the login screen on top without finishing this one, so going back returns here.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 点空白处关闭键盘
     */
    @OnClick(R.id.layout_register_outside)
    void closeSoftKeyboard() {
        GlobalUtils.hideSoftKeyboard(context, layoutOutside);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        timeCount.cancel();
    }

    /**
     * Counts down the wait before another code may be requested, updating the code button on each
     * tick.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and the clickability that were removed during the countdown.
            btnVerificationCode.setText("获取验证码");
            btnVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnVerificationCode.setClickable(false);
            // Integer division drops the remainder; for example, 42300 ms left shows as 42秒.
            btnVerificationCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
