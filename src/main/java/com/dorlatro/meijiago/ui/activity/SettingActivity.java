/*
 * Runs the settings screen: it shows the app version, applies a font to the menu rows and starts a
 * background fetch of the home config, whose parsed result is kept for later. Taps open the
 * personal data or password screens, show a customer service popup with the phone number from that
 * config, clear Glide's caches after a confirmation, log out by clearing the stored user and
 * session, or close the screen. Dialing needs the CALL_PHONE runtime permission; when it is
 * granted, onRequestPermissionsResult reopens the popup so the user taps dial again. Until the
 * config request succeeds, the popup opens without a number and its dial button does nothing.
 */
package com.dorlatro.meijiago.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.app.MyApplication;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.result.ConfigResult;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_setting_personal_data)
    TextView tvPersonalData;
    @Bind(R.id.tv_setting_modify_pwd)
    TextView tvModifyPwd;
    @Bind(R.id.tv_setting_clear_cache)
    TextView tvClearCache;
    @Bind(R.id.tv_setting_custom_service)
    TextView tvCustomService;
    @Bind(R.id.tv_setting_official_website)
    TextView tvOfficialWebsite;
    @Bind(R.id.tv_setting_copyright)
    TextView tvCopyright;
    @Bind(R.id.tv_setting_logout)
    TextView tvLogout;

    @Bind(R.id.layout_setting)
    LinearLayout layoutSetting;
    @Bind(R.id.tv_setting_about)
    TextView tvAbout;
    @Bind(R.id.tv_setting_version)
    TextView tvVersion;

    /**
     * Created and shown by each ClearCacheTask constructor and dismissed in that task's
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until the HOME_CONFIG request succeeds; dialService checks it before filling in the
     * phone number.
     */
    private ConfigResult configResult;

    /**
     * Sent with the CALL_PHONE request so onRequestPermissionsResult can recognise the answer to
     * it.
     */
    private static int REQUESTCALLPHONE = 829;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        ButterKnife.bind(this);

        // getVersionName returns null when the package lookup fails; INVISIBLE hides the label but
        // keeps its space. A versionName of "1.2" is shown as "V1.2".
        if (getVersionName() == null)
            tvVersion.setVisibility(View.INVISIBLE);
        else
            tvVersion.setText("V"+getVersionName());

        MyApplication.getInstance().addActivity(SettingActivity.this);
        FontUtils.changeFonts(context, tvPersonalData, true);
        FontUtils.changeFonts(context, tvModifyPwd, true);
        FontUtils.changeFonts(context, tvClearCache, true);
        FontUtils.changeFonts(context, tvCustomService, true);
        FontUtils.changeFonts(context, tvOfficialWebsite, true);
        FontUtils.changeFonts(context, tvCopyright, true);
        FontUtils.changeFonts(context, tvLogout, true);
        FontUtils.changeFonts(context, tvAbout, true);

        // The callback only stores the parsed config and redraws nothing, so an already open popup
        // keeps its empty number.
        OkHttpUtils.get().url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HOME_CONFIG))
                    .build()
                    .execute(new MyCallback(context) {
                        @Override
                        public void onSuccess(String data, Status status) {
                            configResult = new Gson().fromJson(data, ConfigResult.class);
                        }
                    });
    }

    @Override
    public void initView() {
        setTitleText("设置");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_setting_personal_data)
    void clickPersonData() {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_setting_modify_pwd)
    void modifyPwd() {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_setting_custom_service)
    void dialService() {
        // A new popup is built on every tap; it fills the screen, and the background drawable
        // together with outside touchability lets touches outside its content dismiss it.
        final PopupWindow popupWindow = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_service_phone, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);

        final RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.layout_pop_phone);

        // Gravity BOTTOM with zero offsets places the popup at the bottom of the window that
        // layoutSetting belongs to.
        popupWindow.showAtLocation(layoutSetting, Gravity.BOTTOM, 0, 0);
        // Tapping anywhere on the popup's root layout closes it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                layout.clearAnimation();
            }
        });

        final TextView tvPhoneNum = (TextView) contentView.findViewById(R.id.tv_pop_service_phone);
        // Without a config the number field keeps the layout's own text and the dial button gets
        // no listener.
        if (null != configResult) {
            tvPhoneNum.setText(configResult.service_phone);
            TextView tvDial = (TextView) contentView.findViewById(R.id.tv_pop_service_phone_dial);
            tvDial.setOnClickListener(new View.OnClickListener() {
                // requestPermissions is the activity's API 23 method, which the annotation
                // declares as the target level.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // Without the permission, this tap closes the popup and asks for it; no call is
                    // placed from this click.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        popupWindow.dismiss();
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUESTCALLPHONE);
                    } else {
                        // The number is read back from the label, which holds
                        // configResult.service_phone at this point.
                        GlobalUtils.callNum(context, tvPhoneNum.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * Only the first result is checked, since one permission was requested; an empty array, as
     * when the request is interrupted, or a denial leaves the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTCALLPHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reopens the popup instead of dialing, so the number is never called without a
                // further tap.
                dialService();
            }
        }
    }

    @OnClick(R.id.tv_setting_clear_cache)
    void clearCache() {
        // Only the positive button starts a ClearCacheTask; the negative one just closes the
        // dialog.
        Dialog dialog = new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("是否清楚缓存？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The three nulls fill execute's varargs; doInBackground
                                    // ignores its parameters.
                                    new ClearCacheTask().execute(null, null, null);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create();
        dialog.show();
    }

    @OnClick(R.id.tv_setting_logout)
    void logout() {
        // The stored user and the session are both cleared before the screen closes, so the screen
        // returned to no longer has them.
        UserHelper.clearUser();
        UserHelper.clearSession();
        finish();
    }

    @OnClick(R.id.img_title_left)
    void onClickLeft() {
        finish();
    }

    // Clears Glide's memory cache on the UI thread and its disk cache in the background
    class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        /**
         * The constructor runs on the UI thread when the task is created, so the progress dialog
         * is visible before execute is called.
         */
        public ClearCacheTask() {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Glide requires clearMemory on the main thread, which is why it runs here and not in
            // doInBackground.
            Glide.get(context.getApplicationContext()).clearMemory();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Glide requires clearDiskCache off the main thread, so it runs on the task's worker
            // thread.
            Glide.get(context.getApplicationContext()).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs back on the UI thread once the disk cache is cleared; the toast and the
            // dismissal follow the disk work.
            GlobalUtils.shortToast(context, "缓存已清理");
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up this app's own package info; when the package is not found it logs the stack trace
     * and returns null, as it does if versionName itself is null.
     */
    private String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
