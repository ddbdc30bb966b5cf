/*
 * Checks that each of MyCallback, MyCallback2 and MyRetrofitCallback reports a failed answer
 * through onFail with the expected value. Every callback appends to failures, so the final list
 * shows which path ran and in what order; "success" marks a wrongly called onSuccess or onSuc.
 */
package com.dorlatro.meijiago.callback;

import static org.junit.Assert.assertEquals;

import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.entity.BaseResponseEntity;
import com.dorlatro.meijiago.entity.BaseResponseObjectEntity;
import com.dorlatro.meijiago.entity.LoginInfoEntity;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestLogin;
import com.dorlatro.meijiago.utils.Api;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Response;

/** A failed answer reaches the caller's onFail, in each of the three callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MyCallbackTest {

    @Rule
    public final Shop shop = new Shop();
    /**
     * Shared by all callbacks in a test; JUnit makes a new instance for each test, so the list
     * starts empty.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void anAnswerThatIsNotTheServersJsonFails() {
        // An HTML error page instead of the server's JSON must reach onFail with a null status,
        // which String.valueOf turns into "null".
        new MyCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(String rawData, Status status) {
                failures.add("success");
            }

            @Override
            public void onFail(Status status) {
                failures.add(String.valueOf(status));
            }
        }.onResponse("<html>502 Bad Gateway</html>", 0);
        assertEquals("[null]", failures.toString());
    }

    @Test
    public void aRefusedRetrofitAnswerFails() {
        // A phone and password that the server refuses, as the expected message shows.
        RequestLogin login = new RequestLogin();
        login.setPhone_number("13800000000");
        login.setPassword("000000");
        Api.login().onResult(login).enqueue(new MyCallback2<BaseResponseObjectEntity<LoginInfoEntity>>() {
            @Override
            public void onSuc(Response<BaseResponseObjectEntity<LoginInfoEntity>> response) {
                failures.add("success");
            }

            @Override
            public void onFail(String error) {
                failures.add(error);
            }
        });
        // The enqueued call answers asynchronously; settle waits for it, so its failure is
        // recorded before the second one.
        shop.settle();

        // An HTTP success whose body status has succeed 0, so onFail must receive its error_desc.
        BaseResponseEntity refused = new Gson().fromJson(
                "{\"status\":{\"succeed\":0,\"error_code\":100,\"error_desc\":\"请重新登录\"}}", BaseResponseEntity.class);
        new MyRetrofitCallback<BaseResponseEntity>() {
            @Override
            public void onSuc(Response<BaseResponseEntity> response) {
                failures.add("success");
            }

            @Override
            public void onFail(String error) {
                failures.add(error);
            }
        }.onResponse(Response.success(refused), null);
        // The order is fixed: the server's refusal comes first, then the error_desc of the built
        // reply.
        assertEquals("[手机号或密码错误, 请重新登录]", failures.toString());
    }
}
