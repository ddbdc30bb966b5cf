/*
 * Checks the main screen's cart badge and back key, and the scan flow from the home title bar. qr
 * renders text as a QR code bitmap with ZXing. scan hands such a picture to Camera, runs the
 * scanner screen for the result main asked for and returns what main starts with it. The camera
 * picture is static state, so it is cleared after every test.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;
import com.dorlatro.meijiago.app.CommonDefine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import device.Camera;

@RunWith(RobolectricTestRunner.class)
public class StartAndScanTest {

    @Rule
    public final Shop shop = new Shop();

    @After
    public void stop() {
        // Without this reset, a later test would scan the last picture set here.
        Camera.setPicture(null);
    }

    @Test
    public void cartBadgeWhenLoggedInAndFirstBackOnlyWarns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        TextView badge = ReflectionHelpers.getField(main, "tvCartCount");
        // Logged out, the badge may be hidden or empty; either passes.
        assertFalse(badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);

        shop.login("13800000000", "123456");
        shop.putInCart("105", "1051", 3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        badge = ReflectionHelpers.getField(main, "tvCartCount");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Three of one good show as 1, so the badge counts cart lines, not pieces.
        assertEquals("1", badge.getText().toString());

        // A single back key-up only warns and asks for a second press.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set modules become opaque black and the rest opaque white, row by row: pixel
                // x=3, y=2 lands at index 2*200+3=403.
                pixels[y * 200 + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Taps scan on the home title bar, scans what the camera sees and returns to the home screen. */
    private Intent scan(MainActivity main, Bitmap seen) {
        Shop.click(main.findViewById(R.id.img_title_left));
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Starting for result also queues the scanner as a plain start; taking it off here leaves
        // the final getNextStartedActivity for what main starts after the result.
        shadowOf(main).getNextStartedActivity();
        // The picture is set before the scanner is built, and the scanner scans it when
        // btn_qr_scan is clicked.
        Camera.setPicture(seen);
        Activity scanner = Robolectric.buildActivity(CustomQrActivity.class, asked.intent).setup().get();
        Shop.click(scanner.findViewById(R.id.btn_qr_scan));
        shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scanOpensGoodsOrWebPageOrToastsFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();

        Intent goods = scan(main, qr("hubeimeijia:103"));
        // Text with the app's prefix and a good id opens that good's detail screen with the id as
        // an extra.
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey()));

        Intent web = scan(main, qr("http://shop.example/activity/kitchen"));
        // A web address opens the web screen with the same address as an extra.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/activity/kitchen", web.getStringExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey()));

        // A blank bitmap holds no code, so main starts nothing and shows the parse failure toast.
        assertEquals(null, scan(main, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }
}
