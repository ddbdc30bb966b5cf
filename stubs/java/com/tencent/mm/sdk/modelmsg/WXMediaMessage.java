/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served here): a message to share. A
 * share goes nowhere here, so neither the shared object nor the picture is kept.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public final void setThumbImage(Bitmap bitmap) {
    }
}
