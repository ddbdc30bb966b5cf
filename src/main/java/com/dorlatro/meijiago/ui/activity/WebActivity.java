/*
 * Displays either a page or an HTML snippet in one WebView. initData reads both extras and enables
 * JavaScript and DOM storage. It keeps navigation inside the view, then picks the load mode by
 * whether the URL is empty.
 */
package com.dorlatro.meijiago.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;

/**
 * Shows INTENT_ACTIVITY_URL, or else the HTML in INTENT_ACTIVITY_CONTENT.
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.web_view_activity)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initView() {
        setTitleText("活动详情");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        String url = getIntent().getStringExtra(CommonDefine.KEY.INTENT_ACTIVITY_URL.getKey());
        String content = getIntent().getStringExtra(CommonDefine.KEY.INTENT_ACTIVITY_CONTENT.getKey());

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());

        // Only in URL mode does each title the page reports replace the fixed title; HTML content
        // keeps the title set in initView.
        if (!TextUtils.isEmpty(url)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    setTitleText(title);
                }
            });
            webView.loadUrl(url);
        } else {
            // The content is loaded as UTF-8 HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }
}
