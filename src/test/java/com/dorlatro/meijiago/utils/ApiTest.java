/*
 * Calls Api's endpoints synchronously with execute() against the Shop rule's server and checks the
 * decoded bodies. The first test reads the category tree. The second registers a new phone with
 * the SMS code read back from the server, logs in with it, and is then refused with a wrong
 * password.
 */
package com.dorlatro.meijiago.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dorlatro.meijiago.entity.BaseResponseEntity;
import com.dorlatro.meijiago.entity.BaseResponseObjectEntity;
import com.dorlatro.meijiago.entity.CategoryEntity;
import com.dorlatro.meijiago.entity.LoginInfoEntity;
import com.dorlatro.meijiago.entity.RegCodeEntity;
import com.dorlatro.meijiago.entity.request.RequestLogin;
import com.dorlatro.meijiago.entity.request.RequestRegister;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlatro.meijiago.Shop;

import retrofit.Response;

/** The four Retrofit calls of Api, through okhttp 2 and the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Rule
    public final Shop shop = new Shop();

    @Test
    public void categoryListsTheTree() throws Exception {
        // onResult() hands back the Retrofit call, and execute() blocks this thread until the
        // answer is parsed.
        Response<BaseResponseEntity<CategoryEntity>> response = Api.getCategory().onResult().execute();
        assertEquals(200, response.code());
        assertEquals(1, response.body().status.getSucceed());
        assertEquals(3, response.body().data.size());
        assertEquals("家用电器", response.body().data.get(0).name);
        assertEquals("电视", response.body().data.get(0).children.get(0).name);
    }

    @Test
    public void registerWithTheCodeThenLogin() throws Exception {
        Response<BaseResponseObjectEntity<RegCodeEntity>> code = Api.getRegCode().onResult("13700000000").execute();
        assertEquals("验证码已发送至13700000000", code.body().data.getMessage());

        RequestRegister register = new RequestRegister();
        register.setPhone_number("13700000000");
        // The server keeps the code it made, and smsCode() reads it back the way the phone's owner
        // would read the message.
        register.setSm_code(shop.server.smsCode("13700000000"));
        register.setPassword("abcdef");
        // "0" asks for a new account; "1" would reset the password of an existing account and
        // fails for a phone that is not registered.
        register.setResetpasswd("0");
        assertEquals(1, Api.postRegisterInfo().onResult(register).execute().body().status.getSucceed());

        RequestLogin login = new RequestLogin();
        login.setPhone_number("13700000000");
        login.setPassword("abcdef");
        Response<BaseResponseObjectEntity<LoginInfoEntity>> answer = Api.login().onResult(login).execute();
        assertEquals(1, answer.body().status.getSucceed());
        // A new user's name hides the middle four digits: "13700000000" becomes "137" + "****" +
        // "0000".
        assertEquals("137****0000", answer.body().data.getUser().getName());
        assertNotNull(answer.body().data.getSession());

        login.setPassword("000000");
        BaseResponseObjectEntity<LoginInfoEntity> refused = Api.login().onResult(login).execute().body();
        // A refused login still comes back as HTTP 200, with succeed 0 and the reason given in the
        // status.
        assertEquals(0, refused.status.getSucceed());
        assertEquals("手机号或密码错误", refused.status.getError_desc());
    }
}
