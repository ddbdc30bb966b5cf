/*
 * A click on the scan button runs the whole flow synchronously on the UI thread: it takes a
 * picture, copies its pixels, decodes them with ZXing's QRCodeReader, returns the outcome to the
 * caller and finishes.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatro.meijiago.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import device.Camera;

/**
 * 扫一扫: takes a picture and decodes the QR code in it. The caller gets "result_type" 1 with
 * "result_string", or "result_type" 2 when there is no picture or nothing decodes.
 */
public class CustomQrActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_custom_qr);
        // Runs after setContentLayout so that the button and title image it looks up are already
        // in the view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleText("扫一扫");
        // The back image comes from BaseActivity and is hidden unless it is shown here.
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_qr_scan)
    void scan() {
        Intent intent = new Intent();
        // Camera.takePicture may give null, and decode treats that the same as an unreadable
        // image.
        String result = decode(Camera.takePicture());
        if (result != null) {
            intent.putExtra("result_type", 1);
            intent.putExtra("result_string", result);
        } else {
            intent.putExtra("result_type", 2);
        }
        // RESULT_OK is sent in both cases, so callers tell success from failure by result_type,
        // not by the result code.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs one int per pixel, each holding a packed ARGB colour. For example, 640 by 480
        // needs 307200 ints.
        int[] pixels = new int[width * height];
        // With offset 0 and a stride equal to width, the rows are packed back to back, which is
        // the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // HybridBinarizer thresholds the luminance locally before QRCodeReader looks for a
            // single QR code, and getText returns its decoded content.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }
}
