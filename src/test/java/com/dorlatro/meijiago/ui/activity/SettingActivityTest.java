/*
 * Drives the settings screen and the screens it opens with a logged-in account: version and
 * logout, personal data with sex and nickname changes, password change, cache clearing and the
 * service phone popup. setUp logs in and builds SettingActivity before each test. Each test then
 * builds the next screen from the intent that settings or personal data queued, so those screens
 * run with the extras their caller gives. Changes are checked on screen and, for the password, by
 * logging in again against the server.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.utils.UserHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens it opens: personal data, nickname, password. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final Shop shop = new Shop();
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in on the settings screen, with its server data loaded by
        // settle.
        shop.login("13800000000", "123456");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shop.settle();
    }

    @Test
    public void showsTheVersionAndLogsOut() {
        assertEquals("V1.0", Shop.text(settings, R.id.tv_setting_version));
        Shop.click(settings.findViewById(R.id.tv_setting_logout));
        assertFalse(UserHelper.isLogin());
        // Logout clears the session and closes settings in one tap.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void personalDataShowsTheProfileAndChangesSexAndNickname() {
        Shop.click(settings.findViewById(R.id.tv_setting_personal_data));
        ActivityController<PersonalDataActivity> controller =
                Robolectric.buildActivity(PersonalDataActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        PersonalDataActivity data = controller.get();
        // settle after setup lets the profile request fill in name, sex and head picture.
        shop.settle();
        assertEquals("小美", Shop.text(data, R.id.tv_personal_data_name));
        assertEquals("女", Shop.text(data, R.id.tv_personal_data_sex));
        assertNotNull(((ImageView) data.findViewById(R.id.img_personal_data_headpic)).getDrawable());

        Shop.click(data.findViewById(R.id.layout_personal_data_sex));
        // Confirming the sex dialog flips 女 to 男, and the server confirms the change.
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shop.settle();
        assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("男", Shop.text(data, R.id.tv_personal_data_sex));

        Shop.click(data.findViewById(R.id.layout_personal_data_name));
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        assertEquals("小美", Shop.text(name, R.id.et_edit_name));
        // An empty nickname is refused locally.
        Shop.type(name, R.id.et_edit_name, "");
        Shop.click(name.findViewById(R.id.tv_title_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        Shop.type(name, R.id.et_edit_name, "美美");
        Shop.click(name.findViewById(R.id.tv_title_right));
        shop.settle();
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // On success the nickname screen closes itself.
        assertTrue(name.isFinishing());

        // Pausing and resuming personal data makes it show the new nickname, since the edit
        // happened on another screen.
        controller.pause().resume();
        shop.settle();
        assertEquals("美美", Shop.text(data, R.id.tv_personal_data_name));
    }

    @Test
    public void changePasswordChecksThenLogsOutAndLeaves() {
        Shop.click(settings.findViewById(R.id.tv_setting_modify_pwd));
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Shop.click(modify.findViewById(R.id.tv_modify_pwd));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Shop.type(modify, R.id.et_modify_pwd_old, "123456");
        // The old password is now filled but the new one has five characters, one short of the six
        // required.
        Shop.type(modify, R.id.et_modify_pwd_new, "12345");
        Shop.click(modify.findViewById(R.id.tv_modify_pwd));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // A wrong old password with a valid new one is refused by the server, and the session is
        // kept.
        Shop.type(modify, R.id.et_modify_pwd_old, "000000");
        Shop.type(modify, R.id.et_modify_pwd_new, "abcdef");
        Shop.click(modify.findViewById(R.id.tv_modify_pwd));
        shop.settle();
        assertEquals("修改密码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(UserHelper.isLogin());

        Shop.type(modify, R.id.et_modify_pwd_old, "123456");
        Shop.click(modify.findViewById(R.id.tv_modify_pwd));
        shop.settle();
        // Success logs out and closes both the password screen and settings, so the user must log
        // in again.
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isLogin());
        assertTrue(modify.isFinishing());
        assertTrue(settings.isFinishing());
        // The old password then fails and the new one works, showing the change reached the
        // server.
        shop.login("13800000000", "123456");
        assertFalse(UserHelper.isLogin());
        shop.login("13800000000", "abcdef");
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void clearCacheAfterConfirming() throws Exception {
        Shop.click(settings.findViewById(R.id.tv_setting_clear_cache));
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds; the real sleeps let work
        // running outside the main looper finish, and idling then runs whatever it posted. The
        // assert after the loop reports if the toast never came.
        for (int i = 0; i < 100 && !"缓存已清理".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicePhonePopupDials() {
        // The call permission is granted first, because the dial button is expected to start
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Shop.click(settings.findViewById(R.id.tv_setting_custom_service));
        // The service line is shown in a popup window, so it is read from the latest popup rather
        // than from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("400-800-1234", Shop.text(content, R.id.tv_pop_service_phone));

        Shop.click(content.findViewById(R.id.tv_pop_service_phone_dial));
        Intent call = shadowOf(settings).getNextStartedActivity();
        // The dial button starts a direct call to a tel: URI of the shown number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
