/*
 * Runs a web single sign-on flow in a WebView and returns the resulting authorization code to the
 * caller. onCreate loads the URL from the "sso_login_web_url" extra. SsoWebViewClient watches
 * every page start; when the URL begins with the app's oauthredirect scheme, it puts the "code"
 * query parameter into the "sso_login_code" extra with RESULT_OK and finishes. SsoChromeClient
 * handles pages that open new windows by placing a second WebView in a dialog, and the mWebviewPop
 * and builder fields are shared by that client, the dialog's Close button, onCloseWindow and
 * finish(). Below API 21 no page is loaded and only a toast is shown.
 */
package com.evneno.reblasts.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;

public class SsoLoginWebViewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private Toast mToast;

    private WebView mWebviewPop;
    private AlertDialog builder;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_webview);
        String ssoLoginWebUrl = getIntent().getStringExtra("sso_login_web_url");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        // The close icon goes through onBackPressed, so it behaves the same as the system back
        // key.
        toolbar.setNavigationOnClickListener(view ->{
            onBackPressed();
        });
        // The shared web-view layout's navigation bar is hidden on this screen.
        findViewById(R.id.webview_navigation_bar).setVisibility(View.GONE);
        // Below API 21, webView and progressBar stay null, which is why finish() checks webView
        // for null.
        if (Build.VERSION.SDK_INT >= 21){
            webView = (WebView) findViewById(R.id.webview);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);


            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Set WebView settings
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            // Together with setSupportMultipleWindows below, this lets window.open and
            // target=_blank links reach SsoChromeClient.onCreateWindow instead of loading in the
            // same WebView.
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);

            settings.setSupportMultipleWindows(true);

            webView.setWebViewClient(new SsoWebViewClient());
            webView.setWebChromeClient(new SsoChromeClient());

            // Accept first- and third-party cookies
            CookieManager cm = CookieManager.getInstance();
            // Third-party cookies let a sign-in page keep cookies for domains other than the one
            // it was loaded from.
            cm.setAcceptCookie(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                cm.setAcceptThirdPartyCookies(webView, true);
            }


            webView.loadUrl(ssoLoginWebUrl);

        }else{
            ToastHelper.makeToast(this, getString(R.string.lollipop_error_message));
        }
    }
    class SsoChromeClient extends WebChromeClient {

        // Shows pages opened in a new window inside a popup dialog
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Each new window replaces mWebviewPop and builder, so only the most recent popup is
            // reached by onCloseWindow and finish().
            mWebviewPop = new WebView(SsoLoginWebViewActivity.this);
            mWebviewPop.setVerticalScrollBarEnabled(false);
            mWebviewPop.setHorizontalScrollBarEnabled(false);
            // The popup gets the same clients, so a redirect that lands in the popup is caught
            // too, and the popup can open further popups.
            mWebviewPop.setWebViewClient(new SsoWebViewClient());
            mWebviewPop.setWebChromeClient(new SsoChromeClient());
            mWebviewPop.getSettings().setJavaScriptEnabled(true);
            mWebviewPop.getSettings().setSavePassword(true);
            mWebviewPop.getSettings().setSaveFormData(true);

            builder = new AlertDialog.Builder(SsoLoginWebViewActivity.this, 5).create();
            builder.setTitle("");
            builder.setView(mWebviewPop);
            builder.setButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mWebviewPop.destroy();
                    dialog.dismiss();
                }
            });
            builder.show();
            // The flags are cleared after show(), once the dialog window exists, so the soft
            // keyboard can open for text fields inside the popup WebView.
            builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                cm.setAcceptThirdPartyCookies(mWebviewPop, true);
            }

            // Handing the popup to the transport and sending the message completes the page's
            // new-window request; returning true tells the WebView that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);
            resultMsg.sendToTarget();

            return true;

        }

        @Override
        public void onCloseWindow(WebView window) {
            // Each cleanup step has its own try, so a failure in one still lets the other run, for
            // example a null field when no popup was ever opened.
            try {
                mWebviewPop.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                builder.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The popup's dialog is dismissed and the popup and main WebViews are destroyed here, so
     * nothing may use them after finish().
     */
    @Override
    public void finish() {
        // builder and mWebviewPop are set only after a page has opened a popup, so both may still
        // be null here.
        if (builder != null) {
            builder.dismiss();
        }
        if (mWebviewPop != null) {
            mWebviewPop.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.finish();
    }

    class SsoWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown at every page start and hidden again at once when that start is the
            // redirect.
            progressBar.setVisibility(View.VISIBLE);
            if (url.startsWith("com.evneno.reblasts://oauthredirect")) {
                progressBar.setVisibility(View.GONE);
                try {
                    Uri uri = Uri.parse(url);
                    String code = uri.getQueryParameter("code");

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("sso_login_code",code);
                    setResult(Activity.RESULT_OK,resultIntent);
                    // finish() here also dismisses any popup dialog and destroys both WebViews.
                    SsoLoginWebViewActivity.this.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.makeToast(SsoLoginWebViewActivity.this,"Unable to Login! Please try again.");
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload reports failures of any resource the page requests, not only the main
            // page, so each such failure hides the bar and shows the toast.
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
            ToastHelper.makeToast(SsoLoginWebViewActivity.this,"Unable to Login! Please try again.");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            progressBar.setVisibility(View.GONE);
            ToastHelper.makeToast(SsoLoginWebViewActivity.this,"Unable to Login! Please try again.");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation inside the WebView that requested it, so each
            // page start, including the redirect, passes through onPageStarted.
            return false;
        }

    }
}
