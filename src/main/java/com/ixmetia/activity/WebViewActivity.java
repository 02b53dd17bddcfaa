/*
 * Loads the "url" extra in a WebView with JavaScript on, shows page progress in a bar and hands
 * any download to UPeditionSharaedPopup. backClick walks the WebView history before closing, and
 * refreshClick reloads.
 */
package com.ixmetia.activity;

import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmetia.R;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.versionupdate.UPeditionSharaedPopup;

/**
 * Shows the page of the "url" extra under the "title" extra. A download the page starts opens
 * the download popup.
 */
public class WebViewActivity extends BaseActivity {

    ProgressBar progressBar;
    TextView titleTv;
    WebView webView;

    @Override
    protected int getLay() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        titleTv.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link taps inside this WebView rather than handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at 100 and reappears when a new load reports less.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The popup gets the download URL with two empty strings and 0, centred over the
                // WebView.
                new UPeditionSharaedPopup(WebViewActivity.this, url, "", "", 0).showAtLocation(webView, Gravity.CENTER, 0, 0);
            }
        });
        // Loaded after the clients are set, so the first page's progress and downloads reach them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    public void backClick() {
        // Back steps through pages opened inside the WebView first, finishing only when none are
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void refreshClick() {
        webView.reload();
    }
}
