/*
 * Turns an OkHttp string response shaped as {"status": ..., "data": ...} into typed callbacks. The
 * status object is parsed with Gson. When succeed is 1, the raw "data" text and the status go to
 * onSuccess. When succeed is 0, the server's error text is shown as a toast and onFail runs.
 * Malformed JSON and transport failures both end in onError, which logs and calls onFail(null).
 */
package com.dorlatro.meijiago.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.dorlatro.meijiago.app.CommonDefine.ErrorCode;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.utils.CommonMethod;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.Logs;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyCallback extends StringCallback {

    private Context context;

    public MyCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String rawstring, int id) {
        try {
            Logs.e("MyCallback", rawstring);
            // A body that is not JSON, or one without a "status" key, throws here and is routed to
            // onError, and from there to onFail(null).
            String statusJson = new JSONObject(rawstring).getString("status");
            Status status = new Gson().fromJson(statusJson, Status.class);
            // A succeed value other than 1 or 0 matches neither branch, so no callback runs.
            if (status.getSucceed() == 1) {
                //success
                try {
                    // If "data" is absent, the exception is only printed, and neither onSuccess
                    // nor onFail runs.
                    String dataString = new JSONObject(rawstring).getString("data");
                    onSuccess(dataString, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.getSucceed() == 0) {
                int error_code = status.getError_code();
                // On a timeout the code marks it through UserHelper and opens login; the toast and
                // onFail below still run afterwards.
                if (error_code == ErrorCode.LOGIN_TIMEOUT) {
                    UserHelper.setTimeOut(true);
                    CommonMethod.openLogin(context);
                }
                GlobalUtils.shortToast(context, status.getError_desc());
                Logs.e("MyCallback", "error_code:" + status.getError_code() + "," + status.getError_desc());
                onFail(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // No Call exists here, so null is passed; onError never reads its call argument.
            onError(null, e, id);
        }
    }

    @Override
    public void onError(Call call, Exception e,int id) {
        if (e instanceof SocketTimeoutException) {
            Logs.e("==SocketTimeoutException" + e.getLocalizedMessage());
        } else if (e instanceof ConnectException) {
            Logs.e("==ConnectException" + e.getLocalizedMessage());
        } else if (e instanceof RuntimeException) {
            Logs.e("==RuntimeException" + e.getLocalizedMessage());
        } else {
            Logs.e("==Exception" + e.getLocalizedMessage());
        }
        onFail(null);
    }

    public abstract void onSuccess(String rawData, Status status);

    /**
     * Runs after the error toast when the server answers succeed 0, and with a null status when the
     * request fails or the answer is not the server's JSON.
     */
    public void onFail(Status status) {
    }
}
