package com.evneno.reblasts.Util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Static binding adapters for the video views of a reblast: the web view that plays a video page
 * and the YouTube player.
 */
public class BindingAdapters {

    @BindingAdapter("loadUrl")
    public static void loadUrl(WebView webView, String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @BindingAdapter("webViewClient")
    public static void setWebViewClient(WebView webView, WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Ties the player to the activity's lifecycle and hands the player to the callback once it is
     * ready.
     */
    @BindingAdapter(value = {"youtubePlayerCallback", "activity"}, requireAll = false)
    public static void readyTouchListener(YouTubePlayerView youTubePlayerView, YouTubePlayerCallback youTubePlayerCallback, AppCompatActivity activity) {
        if (activity != null) {
            activity.getLifecycle().addObserver(youTubePlayerView);
        }
        if (youTubePlayerCallback != null) {
            youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayerCallback);
        }
    }
}
