/*
 * Loads the intent's "webviewLink" in a WebView with JavaScript enabled and shows a progress bar
 * while each page loads. Back, refresh and forward buttons drive the WebView. System back walks
 * the WebView's history before leaving, while the close icon finishes at once. The WebView is
 * destroyed in onDestroy.
 */
package com.evneno.reblasts.View;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.evneno.reblasts.R;

/**
 * Shows one page ("webviewLink", e.g. the privacy policy or terms) above a web flow that must keep
 * its own page; closing returns to it.
 */
public class SecondaryWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        // The close icon ends the screen at once, whatever history the WebView holds.
        toolbar.setNavigationOnClickListener(v -> finish());

        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bar appears when a page starts loading and hides when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("webviewLink"));

        // At either end of the history the back and forward buttons do nothing.
        findViewById(R.id.back_button).setOnClickListener(v -> {
            if (webView.canGoBack())
                webView.goBack();
        });
        findViewById(R.id.refresh_button).setOnClickListener(v -> webView.reload());
        findViewById(R.id.forward_button).setOnClickListener(v -> {
            if (webView.canGoForward())
                webView.goForward();
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy to release the WebView with the activity.
        webView.destroy();
        super.onDestroy();
    }
}
