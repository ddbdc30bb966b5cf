/*
 * Builds Retrofit service proxies for the category list, registration code, sign-up and login
 * calls. Each getter builds a new Retrofit with a Gson converter around OkHttpManager's single
 * client, so cookies and timeouts are shared across every service. Callers get a Call they must
 * execute or enqueue themselves.
 */
package com.dorlatro.meijiago.utils;

import com.dorlatro.meijiago.entity.BaseResponseEntity;
import com.dorlatro.meijiago.entity.BaseResponseObjectEntity;
import com.dorlatro.meijiago.entity.CategoryEntity;
import com.dorlatro.meijiago.entity.LoginInfoEntity;
import com.dorlatro.meijiago.entity.RegCodeEntity;
import com.dorlatro.meijiago.entity.request.RequestLogin;
import com.dorlatro.meijiago.entity.request.RequestRegister;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class Api {

    /**
     * The base URL applies only to relative paths. Every endpoint below uses a full URL, which
     * Retrofit resolves on its own without the base.
     */
    private static Retrofit Retrofit() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://203.0.113.10/gxlsgdev/")
                .client(OkHttpManager.getInstance())
                .build();
    }


    public static CategoryApi getCategory() {
        return Retrofit().create(CategoryApi.class);
    }

    public static RegCodeApi getRegCode() { return Retrofit().create(RegCodeApi.class); }

    public static RegisterApi postRegisterInfo() { return Retrofit().create(RegisterApi.class); }

    public static LoginApi login() { return Retrofit().create(LoginApi.class); }

    public interface CategoryApi {
        @GET("http://shop.example/ecmobile/?url=category_new")
        Call<BaseResponseEntity<CategoryEntity>> onResult();
    }

    public interface RegCodeApi {
        /**
         * The phone number travels as a query parameter even though this is a POST.
         */
        @POST("http://shop.example/ecmobile/?url=user/regcode")
        Call<BaseResponseObjectEntity<RegCodeEntity>> onResult(@Query("phone_number") String phone_number);
    }

    public interface RegisterApi {
        /**
         * The request object is written to JSON by the Gson converter and sent as the body.
         */
        @POST("http://shop.example/ecmobile/?url=user/signup_new")
        Call<BaseResponseObjectEntity<RegCodeEntity>> onResult(@Body RequestRegister requestRegister);
    }

    public interface LoginApi {
        @POST("http://shop.example/ecmobile/?url=/user/signin_new")
        Call<BaseResponseObjectEntity<LoginInfoEntity>> onResult(@Body RequestLogin requestLogin);
    }
}
