/*
 * Covers the login screen. A successful login stores the user and session, answers the caller with
 * the success result code and finishes. Empty fields are refused locally, and a wrong password
 * shows the server's message. A session the server refuses sends another screen back to login, and
 * leaving the screen clears the session. setUp builds a fresh LoginActivity for every test, and
 * submit sends the phone and password through the Shop rule on that instance.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.utils.UserHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Shop shop = new Shop();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String phone, String password) {
        shop.login(activity, phone, password);
    }

    @Test
    public void loginStoresUserAndSessionAndAnswersTheCaller() {
        submit("13800000000", "123456");

        assertTrue(UserHelper.isLogin());
        assertEquals("小美", UserHelper.getUser().getName());
        assertEquals("1", UserHelper.getUser().getIs_vip());
        assertEquals(CommonDefine.RequestAndResultCode.RESULT_CODE_LOGIN_SUCCESS, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersWord() {
        submit("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        submit("13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Zero handled requests proves that both empty-field checks stop before any call reaches
        // the server.
        assertEquals(0, shop.server.handled());

        submit("13800000000", "000000");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSessionTheServerRefusesOpensLogin() throws Exception {
        submit("13800000000", "123456");
        JsonObject change = new JsonObject();
        change.addProperty("old_password", "123456");
        change.addProperty("new_password", "abcdef");
        // Changes the password on the server while the app still holds the old session, so the
        // next screen that loads account data is refused.
        shop.ask("/user/updatePwd", change);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shop.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserHelper.isTimeOut());
    }

    @Test
    public void leavingClearsTheSession() {
        submit("13800000000", "123456");
        // A new LoginActivity is built after logging in, so the back arrow is tested on a screen
        // opened while a session exists. Leaving it must log out, drop the user and finish.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.click(activity.findViewById(R.id.img_title_left));

        assertFalse(UserHelper.isLogin());
        assertEquals(null, UserHelper.getUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensRegisterInResetMode() {
        // Forgot-password reuses RegisterActivity with the reset flag, and that flag changes its
        // title and submit button text.
        Shop.click(activity.findViewById(R.id.tv_login_forgot_pwd));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra(CommonDefine.KEY.INTENT_RESET_PWD.getKey(), false));

        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("忘记密码", Shop.text(reset, R.id.tv_title_text));
        assertEquals("重置密码", Shop.text(reset, R.id.btn_register_submit));
    }
}
