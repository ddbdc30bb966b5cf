/*
 * Exercises the register screen, which changes a password instead in reset mode, through its
 * phone, password, confirm and code fields against the server in the Shop rule. open sets the
 * reset flag in the launch intent; requestCode asks for an SMS code; submit fills all four fields
 * and presses submit. Both helpers settle so that server answers arrive before asserting. Tests
 * read the sent code through smsCode, so requestCode must run for a phone before submitting with
 * its real code. Other cases check local validation order, the code button countdown, server
 * refusals, and that failures leave no dialog and no session.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.AddressListResultEntity;
import com.dorlatro.meijiago.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final Shop shop = new Shop();
    private RegisterActivity activity;

    private void open(boolean reset) {
        // The reset flag is always present, false for register and true for password reset.
        Intent intent = new Intent().putExtra(CommonDefine.KEY.INTENT_RESET_PWD.getKey(), reset);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void requestCode(String phone) {
        Shop.type(activity, R.id.et_register_name, phone);
        Shop.click(activity.findViewById(R.id.btn_register_verification_code));
        shop.settle();
    }

    private void submit(String phone, String password, String confirm, String code) {
        Shop.type(activity, R.id.et_register_name, phone);
        Shop.type(activity, R.id.et_register_pwd, password);
        Shop.type(activity, R.id.et_register_confirm_pwd, confirm);
        Shop.type(activity, R.id.et_register_verification_code, code);
        Shop.click(activity.findViewById(R.id.btn_register_submit));
        shop.settle();
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensTheMainScreen() {
        open(false);
        requestCode("13700000000");
        submit("13700000000", "abcdef", "abcdef", shop.server.smsCode("13700000000"));

        assertTrue(UserHelper.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the session and logging in again shows the account and password were stored on
        // the server, not only kept in the local session.
        UserHelper.clearSession();
        shop.login("13700000000", "abcdef");
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void anOldShopUserIsOfferedTheAddressSyncThenTheMainScreen() {
        open(false);
        requestCode("13600000000");
        // The server knows this phone as an existing shop user, so the register answer asks about
        // address sync before leaving.
        submit("13600000000", "abcdef", "abcdef", shop.server.smsCode("13600000000"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到您是示例商城用户,是否同步地址信息", shadowOf(dialog).getMessage().toString());
        // Nothing starts while the sync question is open; the main screen comes only after it is
        // answered.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Shop.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shop.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The address manager opened afterwards lists exactly one address, the one synced for this
        // old shop user.
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        shop.settle();
        ListView list = (ListView) addresses.findViewById(R.id.lv_address_manager);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", ((AddressListResultEntity) list.getAdapter().getItem(0)).getConsignee());
    }

    @Test
    public void codeButtonChecksThePhoneAndCountsDownSixtySeconds() {
        open(false);
        // Empty and malformed phones are rejected locally; handled() staying 0 shows that neither
        // reached the server.
        requestCode("");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        requestCode("12345");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.server.handled());

        requestCode("13700000000");
        assertEquals("验证码已发送至13700000000", ShadowToast.getTextOfLatestToast());
        Button button = (Button) activity.findViewById(R.id.btn_register_verification_code);
        // The button counts down from 60 seconds and cannot be tapped meanwhile: after 30 s it
        // reads 30, and after 61 s in all it is back to its label and clickable.
        assertEquals("60秒", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void submitChecksRunInOrderAndTheServerChecksTheCode() {
        open(false);
        // Checks run in a fixed order (phone empty, password empty, code empty, phone format,
        // password match), and each call fills only enough to pass the earlier ones.
        submit("", "", "", "");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // An empty confirm field gives the same empty-password message as an empty password.
        submit("137", "abcdef", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit("137", "abcdef", "abcdef", "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Phone format is checked only once all fields are filled, so 137 passes until a code is
        // given.
        submit("137", "abcdef", "abcdef", "1234");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        submit("13700000000", "abcdef", "abcdeg", "1234");
        assertEquals("2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.server.handled());

        requestCode("13700000000");
        String code = shop.server.smsCode("13700000000");
        // The submitted code is chosen to differ from the sent one: 111111 if the server sent
        // 000000, else 000000.
        submit("13700000000", "abcdef", "abcdef", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The server's refusal must also close the progress dialog.
        assertFalse(Shop.dialogShowing());
        requestCode("13800000000");
        // This phone already has an account, so register is refused even with a valid code and
        // nobody ends up logged in.
        submit("13800000000", "abcdef", "abcdef", shop.server.smsCode("13800000000"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void aFailedRequestClosesTheProgressDialog() {
        open(false);
        requestCode("13700000000");
        String code = shop.server.smsCode("13700000000");
        // Stopping the server after the code was fetched makes the submit request itself fail.
        shop.server.stop();
        submit("13700000000", "abcdef", "abcdef", code);
        assertFalse(Shop.dialogShowing());
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void resetChangesThePassword() {
        open(true);
        requestCode("13900000000");
        // In reset mode the same form sets a new password and logs the user in.
        submit("13900000000", "newpass", "newpass", shop.server.smsCode("13900000000"));
        assertTrue(UserHelper.isLogin());

        UserHelper.clearSession();
        // After the reset the old password no longer logs in and the new one does.
        shop.login("13900000000", "654321");
        assertFalse(UserHelper.isLogin());
        shop.login("13900000000", "newpass");
        assertTrue(UserHelper.isLogin());
    }
}
