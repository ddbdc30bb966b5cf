/*
 * Adapts a Retrofit Callback whose body extends BaseResponseObjectEntity into two outcomes, onSuc
 * and onFail. An HTTP 200 with succeed 1 hands the whole Response to onSuc. When succeed is 0, the
 * known error codes are logged and error_desc goes to onFail. Non-200 answers and transport
 * failures both reach onFailure, which passes the exception message to onFail.
 */
package com.dorlatro.meijiago.callback;

import android.util.Log;

import com.dorlatro.meijiago.app.CommonDefine.ErrorCode;
import com.dorlatro.meijiago.entity.BaseResponseObjectEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class MyCallback2<T extends BaseResponseObjectEntity> implements Callback<T> {


    public MyCallback2() {
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        // Only exactly 200 counts as an answer, and any other code, including other 2xx codes, is
        // wrapped as a failure.
        if (response.raw().code() == 200) {
            if (response.body().status.getSucceed() == 1) {
                //success
                onSuc(response);
            } else if (response.body().status.getSucceed() == 0) {

                // Codes 15, 16, 100, 10019 and 10017 are only logged, and every succeed 0 answer
                // ends in the same onFail call.
                if (response.body().status.getError_code() == 15) {
                    Log.d("MyRetrofitCallback", "error_code == 15" + response.body().status.getError_desc());

                } else if (response.body().status.getError_code() == 16) {
                    Log.d("MyRetrofitCallback", "error_code == 16" + response.body().status.getError_desc());

                } else if (response.body().status.getError_code() == ErrorCode.LOGIN_TIMEOUT) {
                    Log.d("MyRetrofitCallback", "error_code == 100" + response.body().status.getError_desc());

                } else if (response.body().status.getError_code() == 10019) {
                    Log.d("MyRetrofitCallback", "error_code == 10019" + response.body().status.getError_desc());

                } else if (response.body().status.getError_code() == 10017) {
                    Log.d("MyRetrofitCallback", "error_code == 10017" + response.body().status.getError_desc());

                }
                onFail(response.body().status.getError_desc());
            }
        } else {
            onFailure(new RuntimeException("response error:" + response.raw().toString()));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

        // The type checks have empty bodies, so every throwable is handled alike. The message
        // passed to onFail is null when the exception has none.
        if (throwable instanceof SocketTimeoutException) {
        } else if (throwable instanceof ConnectException) {
        } else if (throwable instanceof RuntimeException) {
        } else {
        }
        onFail(throwable.getMessage());
        Log.d("MyRetrofitCallback", "==onFailure:" + throwable.getMessage());


    }

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String error);
}
