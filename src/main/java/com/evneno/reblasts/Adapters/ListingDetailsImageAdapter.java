/*
 * Shows listing media in a view pager, one page per URL, where each page is either an image or an
 * embedded video. instantiateItem inflates a cell for each page. Image URLs are loaded by Glide,
 * and a tap on the image goes to the click listener. URLs naming a video host go through
 * setVideosLayout, which shows a YouTube player, a JavaScript web view for Vimeo, or a Matterport
 * snapshot with a play button over a web view. Pages are tracked in itemLayouts so that
 * reloadVideos can run setVideosLayout again for page 0, and destroyItem destroys each page's web
 * view. The video paths call fadeOutTags on the host, so video pages need a ListingDetailActivity.
 */
package com.evneno.reblasts.Adapters;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.TouchLessWebView;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.ListingDetailActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListingDetailsImageAdapter extends PagerAdapter {
    /**
     * Used for inflating, for Glide requests and as the lifecycle owner. It is cast to
     * ListingDetailActivity in the video callbacks.
     */
    private AppCompatActivity appCompatActivity;
    private ItemClickListener cellClickListener;
    /**
     * One URL per page: getCount is its size and position indexes it directly. The constructor
     * keeps the caller's list reference, not a copy.
     */
    private List<String> imageVideoUrls;
    /**
     * Keeps page views by position so reloadVideos can reach page 0 later. Entries are removed in
     * destroyItem, and append replaces the entry when a position is instantiated again.
     */
    private SparseArray<View> itemLayouts = new SparseArray<>();
    /**
     * Overwritten on each setVideosLayout call, so it holds the bar of the most recently laid-out
     * video page. Each VideoWebClient is given its own page's bar instead of reading this field.
     */
    private ProgressBar progressBar;
    /**
     * Both fields are reassigned on every instantiateItem, so they refer to the last inflated
     * page. Per-page work goes through the layout passed around, not these fields.
     */
    private ImageView listingImage;
    private ConstraintLayout videoContainer;

    public ListingDetailsImageAdapter(AppCompatActivity appCompatActivity, List<String> optionList, ItemClickListener cellClickListener) {
        this.appCompatActivity = appCompatActivity;
        this.imageVideoUrls = optionList;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its root view, because instantiateItem returns the inflated
        // layout itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly with addView below. The cast
        // on the next line expects the layout root to be a RelativeLayout.
        View v = LayoutInflater.from(appCompatActivity).inflate(R.layout.cell_image_view, container, false);
        RelativeLayout linearLayout = (RelativeLayout) v;
        listingImage = v.findViewById(R.id.image_view_cell);
        videoContainer = v.findViewById(R.id.video_container);
        String url = imageVideoUrls.get(position);
        // "youtu" matches both youtube.com and youtu.be URLs. An empty URL, or one naming none of
        // the three video hosts, is shown as an image.
        if (!isVideoUrl(url)) {
            listingImage.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            Glide
                    .with(appCompatActivity)
                    .load(url)
                    .apply(new RequestOptions()
                            .dontTransform()
                            .placeholder(R.drawable.house_placeholder)
                            .centerCrop()).into(listingImage);
            // The lambda captures position at instantiate time, and the listener receives the
            // tapped image view with that page index.
            listingImage.setOnClickListener(view -> cellClickListener.onItemClick((ImageView) view, position));
        } else {
            // If video to be shown
            setVideosLayout(linearLayout, position);
        }
        container.addView(linearLayout);

        itemLayouts.append(position, linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the pager and itemLayouts, and releases its web view.
        container.removeView((View) object);
        // The identity check keeps a newer view stored for the same position. For example, if page
        // 2 was instantiated again before its old view was destroyed, the entry points to the new
        // view and stays.
        if (itemLayouts.get(position) == object) {
            itemLayouts.remove(position);
        }
        WebView videoWebView = ((View) object).findViewById(R.id.video_web_view);
        // Runs for image pages too, since every cell contains video_web_view. A destroyed web view
        // can't be reused, but re-instantiating the page inflates a fresh one.
        videoWebView.destroy();
    }

    @Override
    public int getCount() {
        return imageVideoUrls.size();
    }

    public void reloadVideos() {
        // Only the videos attached to the first page are reloaded.
        RelativeLayout layout = (RelativeLayout) itemLayouts.get(0);
        // The null check comes first, so get(0) only runs when page 0 exists, and therefore the
        // list has an entry.
        if (layout != null && isVideoUrl(imageVideoUrls.get(0))) {
            setVideosLayout(layout, 0);
        }
    }

    private boolean isVideoUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains("vimeo") || url.contains("youtu") || url.contains("matterport"));
    }

    /**
     * Hosts are checked in the order youtu, vimeo, matterport, and the first match wins. Each call
     * also registers the YouTube view as a lifecycle observer of the activity, so a reload
     * registers it again.
     */
    private void setVideosLayout(RelativeLayout linearLayout, int position) {
        ImageView cellImage = linearLayout.findViewById(R.id.image_view_cell);
        ConstraintLayout cellVideoContainer = linearLayout.findViewById(R.id.video_container);
        WebView videoWebView = linearLayout.findViewById(R.id.video_web_view);
        progressBar = linearLayout.findViewById(R.id.progress_bar_web_view);
        ImageView videoSnapShotImage = linearLayout.findViewById(R.id.video_snapshot_image);
        ImageView playImage = linearLayout.findViewById(R.id.content_play_btn);
        YouTubePlayerView youTubePlayerView = linearLayout.findViewById(R.id.youtube_player_view);
        appCompatActivity.getLifecycle().addObserver(youTubePlayerView);

        String url = imageVideoUrls.get(position);
        if (TextUtils.isEmpty(url)) {
            cellVideoContainer.setVisibility(View.GONE);
            cellImage.setVisibility(View.VISIBLE);
        } else {
            cellVideoContainer.setVisibility(View.VISIBLE);
            cellImage.setVisibility(View.GONE);
        }
        // Because youtu is tested first, a URL containing both "youtu" and "vimeo" is shown as
        // YouTube.
        if (url.contains("youtu")) {
            videoSnapShotImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            videoWebView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.VISIBLE);
            // The callback runs once the player is ready, which may be after this method returns.
            // It uses the captured url.
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(@NotNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                    // Normal youtube url or youtube-share url.
                    String id = UtilHelper.youtubeVideoId(url);
                    // cueVideo prepares the video at 0 seconds without starting playback.
                    youTubePlayer.cueVideo(id, 0);
                    // Fades out the activity's tags on the first error or API change, then removes
                    // itself so later events don't trigger it again.
                    youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onError(@NotNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError) {
                            ((ListingDetailActivity) appCompatActivity).fadeOutTags(true);
                            youTubePlayer.removeListener(this);
                        }

                        @Override
                        public void onApiChange(@NotNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                            ((ListingDetailActivity) appCompatActivity).fadeOutTags(true);
                            youTubePlayer.removeListener(this);
                        }
                    });
                }
            });
        } else if (url.contains("vimeo")) {
            videoSnapShotImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            videoWebView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.GONE);

            String[] split = url.split("/");
            String id = split[split.length - 1];
            String videoUrl = UtilHelper.constructVimeoUrl(id);

            // Set before loadUrl so the setting applies to the page being loaded.
            videoWebView.getSettings().setJavaScriptEnabled(true);
            videoWebView.setWebViewClient(new VideoWebClient(progressBar));
            videoWebView.loadUrl(videoUrl);
        } else if (url.contains("matterport")) {
            videoSnapShotImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.VISIBLE);
            videoWebView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            youTubePlayerView.setVisibility(View.GONE);

            String[] split = url.split("/");
            String id = split[split.length - 1];
            String snapshotUrl = UtilHelper.constructMatterportSnapshotUrl(id);

            Glide
                    .with(appCompatActivity)
                    .load(snapshotUrl).into(videoSnapShotImage);

            // The Matterport page loads while the web view is still hidden, so tapping play
            // reveals a page that is already loading.
            videoWebView.getSettings().setJavaScriptEnabled(true);
            videoWebView.setWebViewClient(new VideoWebClient(progressBar));
            String videoUrl = UtilHelper.constructMatterportVideoUrl(id);
            videoWebView.loadUrl(videoUrl);

            // Touch blocking applies only when the layout's web view is a TouchLessWebView, and
            // nothing here unblocks it.
            if (videoWebView instanceof TouchLessWebView)
                ((TouchLessWebView) videoWebView).setTouchBlocked(true);

            // Tapping play swaps the snapshot and play button for the web view, then fades out the
            // tags.
            playImage.setOnClickListener(view -> {
                videoSnapShotImage.setVisibility(View.GONE);
                playImage.setVisibility(View.GONE);
                videoWebView.setVisibility(View.VISIBLE);
                ((ListingDetailActivity) appCompatActivity).fadeOutTags(true);
            });
        }
    }

    /**
     * Shared by Vimeo and Matterport pages. It toggles the bar of the page it was created for.
     */
    class VideoWebClient extends WebViewClient {
        private final ProgressBar progressBar;

        VideoWebClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // Set again on every page start. Returning false lets the web view still handle the
            // touch, while each touch fades out the tags.
            view.setOnTouchListener((v, event) -> {
                ((ListingDetailActivity) appCompatActivity).fadeOutTags(true);
                return false;
            });
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Either an error or a finished load hides the bar shown in onPageStarted.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

}
