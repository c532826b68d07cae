/*
 * Turns one reblast into observable values for a bound feed cell and handles the cell's actions.
 * commonViewSetup runs from the constructor and again from setUpView, reading the reblast into
 * name, date, tags, video state and the comment, like and view counts. The reblast object is
 * shared state: setLikes and updateCommentCount write their counts back into it, so later reads
 * agree with what the cell shows. A like press updates the cell before SaveLike answers and rolls
 * back on failure; reloadLikes overwrites it with the server's values. Video playback goes through
 * a player callback for YouTube links or through the WebView with VideoWebClient for other links,
 * and the player listener sets isVideoPlaying so later setups keep the tags hidden.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.evneno.reblasts.API.ApiBuilder;
import com.evneno.reblasts.API.ReblastApiHelper;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.MixPanelHelper;
import com.evneno.reblasts.Model.POJO.Listing;
import com.evneno.reblasts.Model.POJO.Reblast;
import com.evneno.reblasts.Model.POJO.ReblastLike;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;
import com.evneno.reblasts.Model.POJO.SearchViewLikeAgentInfo;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.DateTimeHelper;
import com.evneno.reblasts.Util.ToastHelper;
import com.evneno.reblasts.Util.UtilHelper;
import com.evneno.reblasts.View.UserViewLikeViewerFragment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One reblast in a feed list (cell_reblast), and the base of the detail header. Likes go through
 * SaveLike; the who-liked and who-viewed lists open in UserViewLikeViewerFragment.
 */
public class ReblastCellViewModel extends BaseObservable {

    /**
     * Used here only for SaveLike; reloadLikes builds its call through ApiBuilder instead.
     */
    protected ReblastApiHelper reblastApiHelper;
    /**
     * Must be non-null: the constructor loads a drawable from it and commonViewSetup reads its
     * resources whenever a reblast is present.
     */
    protected AppCompatActivity activity;
    protected UserInfo userInfo;
    /**
     * Nothing rereads this field on its own, so after replacing it setUpView must run to refresh
     * the observables.
     */
    public Reblast reblast;
    /**
     * Set to true by ReblastCellPlayerListener on an API change and never set back to false in
     * this class, so once true every later commonViewSetup hides the tags again.
     */
    boolean isVideoPlaying = false;
    /**
     * Null unless the reblast is a listing with a supported virtual-tour link; it is recomputed on
     * every setup.
     */
    private String videoUrl;

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> firmName = new ObservableField<>();
    public final ObservableBoolean hasFirmName = new ObservableBoolean(false);
    public final ObservableField<String> profileUrl = new ObservableField<>();
    public final ObservableField<Drawable> profilePlaceHolder = new ObservableField<>();
    public final ObservableField<String> postDate = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean firmOnly = new ObservableBoolean(false);
    public final ObservableBoolean isFeaturedVisibility = new ObservableBoolean(false);
    public final ObservableBoolean isUnReadVisibility = new ObservableBoolean(false);
    public final ObservableBoolean hasAttachment = new ObservableBoolean(false);
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableBoolean contentImageVisibility = new ObservableBoolean(false);
    public final ObservableBoolean contentPlayBtnVisibility = new ObservableBoolean(false);
    public final ObservableBoolean contentVideoVisibility = new ObservableBoolean(false);
    public final ObservableBoolean contentYoutubeVideoVisibility = new ObservableBoolean(false);
    public final ObservableBoolean progressVideoVisibility = new ObservableBoolean(false);
    public final ObservableBoolean isWebViewTouchBlocked = new ObservableBoolean(false);
    public final ObservableField<String> webUrl = new ObservableField<>();
    public final ObservableField<WebViewClient> webViewClient = new ObservableField<>();
    public final ObservableField<YouTubePlayerCallback> youtubePlayerListener = new ObservableField<>();
    public final ObservableField<AppCompatActivity> activityObservableField = new ObservableField<>();
    public final ObservableBoolean soldTagVisibility = new ObservableBoolean(false);
    public final ObservableField<String> soldLeasedText = new ObservableField<>();
    public final ObservableBoolean comingSoonTagVisibility = new ObservableBoolean(false);
    /**
     * Holds a View visibility constant (VISIBLE or GONE), not a boolean, like commentsVisibility
     * and likeViewTextVisibility.
     */
    public final ObservableField<Integer> unverifiedPreMarketHouseVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<String> commentsCounter = new ObservableField<>();
    public final ObservableInt commentsVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean likedByUser = new ObservableBoolean(false);
    public final ObservableField<String> likeViewText = new ObservableField<>();
    public final ObservableField<Integer> likeViewTextVisibility = new ObservableField<>(View.GONE);
    public final ObservableBoolean ownsReblast = new ObservableBoolean(false);
    public final ObservableField<String> userViewText = new ObservableField<>();
    public final ObservableField<String> totalViewsText = new ObservableField<>();
    public final ObservableInt viewsVisibility = new ObservableInt(View.GONE);
    /**
     * Set only by trackView; the millisecond suffix makes every value differ from the one before.
     */
    public final ObservableField<String> viewTrackerURL = new ObservableField<>();

    public ReblastCellViewModel(ReblastApiHelper reblastApiHelper, AppCompatActivity activity, Reblast reblast, UserInfo userInfo) {
        this.reblastApiHelper = reblastApiHelper;
        this.activity = activity;
        this.reblast = reblast;
        this.userInfo = userInfo;
        activityObservableField.set(activity);
        // The placeholder is loaded once per cell, before any profile URL is known.
        profilePlaceHolder.set(ContextCompat.getDrawable(activity, R.drawable.ic_profile_place_holder));
        // Each cell gets its own client, so progressVideoVisibility reflects only this cell's
        // page.
        webViewClient.set(new VideoWebClient());
        // commonViewSetup is not overridden, so subclass fields are not touched before their own
        // initialisation has run.
        commonViewSetup();
    }

    /**
     * Re-reads the current reblast into every observable and is the way to refresh the cell after
     * the reblast changes.
     */
    public void setUpView() {
        commonViewSetup();
    }

    protected void commonViewSetup() {
        // With no reblast, every observable keeps its initial value.
        if (reblast == null) {
            return;
        }
        // Example: FirstName "Ann" and LastName "Lee" give "Ann Lee"; an empty first name with
        // "Lee" gives " Lee", trimmed to "Lee"; if both are empty, the trimmed result is empty and
        // reblast.Name is used.
        String fullName = (TextUtils.isEmpty(reblast.FirstName) ? "" : reblast.FirstName)
                + (TextUtils.isEmpty(reblast.LastName) ? "" : " " + reblast.LastName);
        name.set(fullName.trim().isEmpty() ? reblast.Name : fullName.trim());
        firmName.set(reblast.FirmName);
        hasFirmName.set(!TextUtils.isEmpty(reblast.FirmName));
        profileUrl.set(reblast.getProfilePageUrl());
        // A missing creation date shows an empty string rather than a relative time.
        postDate.set(reblast.getCreatedOn() != null ? DateTimeHelper.getSimplifiedPrettyTime(reblast.getCreatedOn()) : "");
        description.set(reblast.Message);
        firmOnly.set(reblast.ReblastType_2 == Enums.ReblastType.Firm);
        isFeaturedVisibility.set(reblast.IsFeatured);
        isUnReadVisibility.set(reblast.IsUnread);
        hasAttachment.set(reblast.HasPdfAttachment());
        // False when there is no signed-in user or no user id; showUserViewDialog depends on this
        // flag.
        ownsReblast.set(userInfo != null && userInfo.UserId != null && userInfo.UserId.equals(reblast.UserId));

        imageUrl.set(reblast.getAdaptiveImageUrl(Enums.ImageSize.Large));
        videoUrl = null;
        // A video is offered only for listing reblasts whose virtual-tour link is non-empty and
        // passes isVideoLinkSupported.
        if (reblast.isReblastListing() && reblast.Listing != null && !TextUtils.isEmpty(reblast.Listing.VirtualTourAddress)
                && UtilHelper.isVideoLinkSupported(reblast.Listing.VirtualTourAddress)) {
            videoUrl = reblast.Listing.VirtualTourAddress;
        }
        // The image area also shows when only a video exists, because it holds the play button.
        contentImageVisibility.set(reblast.HasContentImage() || videoUrl != null);
        contentPlayBtnVisibility.set(videoUrl != null);
        // Both video surfaces are hidden on each setup, so a rebound cell goes back to the image
        // and play button.
        contentVideoVisibility.set(false);
        contentYoutubeVideoVisibility.set(false);

        // The tags are rebuilt from the listing, then hidden again if a video has started in this
        // cell.
        setTagsVisibility();
        if (isVideoPlaying) {
            fadeOutTags(true);
        }
        updateCommentCount(reblast.TotalCommentCount);
        // Prefers the Like object's count and falls back to LikedCount; setLikes then writes the
        // same value to both.
        setLikes(reblast.Like != null ? reblast.Like.Count : reblast.LikedCount, reblast.Like != null && reblast.Like.IsLikedByUser);

        // The view line shows only when the group displays tracking, but both texts are filled
        // either way.
        viewsVisibility.set(reblast.Group != null && reblast.Group.DisplayContentTracking ? View.VISIBLE : View.GONE);
        // getQuantityString chooses the plural form by the count and also formats the count into
        // it.
        userViewText.set(activity.getResources().getQuantityString(R.plurals.reblast_agent_view_count, reblast.UniqueViewCount, reblast.UniqueViewCount));
        totalViewsText.set(activity.getResources().getQuantityString(R.plurals.reblast_view_count, reblast.TotalViewCount, reblast.TotalViewCount));
    }

    /**
     * Sold/leased, coming-soon and public pre-market tags only apply to listing reblasts.
     */
    private void setTagsVisibility() {
        // A non-listing reblast gives a null listing and a null status, which switches off every
        // tag below.
        Listing listing = reblast.isReblastListing() ? reblast.Listing : null;
        Enums.DisplayListingStatus status = listing != null ? listing.displayListingStatus() : null;
        boolean soldOrLeased = status == Enums.DisplayListingStatus.Sold || status == Enums.DisplayListingStatus.Leased;
        soldTagVisibility.set(soldOrLeased);
        // Only Leased selects the leased text; any other status, including null, selects the sold
        // text, which stays hidden unless soldOrLeased is true.
        soldLeasedText.set(status == Enums.DisplayListingStatus.Leased ? activity.getString(R.string.leased_text) : activity.getString(R.string.sold_text));
        // Coming soon never shows together with sold or leased, even if the market status is
        // PreMarket.
        comingSoonTagVisibility.set(!soldOrLeased && listing != null && listing.MarketStatus == Enums.MarketStatuses.PreMarket);
        unverifiedPreMarketHouseVisibility.set(listing != null && listing.isPublicPreMarketListing() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the tags over the content while a video plays; false brings them back.
     */
    void fadeOutTags(boolean fadeOut) {
        // Hiding sets all three tags off; restoring recomputes them from the listing instead of
        // bringing back the earlier values.
        if (fadeOut) {
            soldTagVisibility.set(false);
            comingSoonTagVisibility.set(false);
            unverifiedPreMarketHouseVisibility.set(View.GONE);
        } else {
            setTagsVisibility();
        }
    }

    public void playButtonClick() {
        // Without a supported video link the click does nothing and the image stays.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        final String url = videoUrl;
        String[] split = url.split("/");
        String id = split[split.length - 1];
        contentPlayBtnVisibility.set(false);
        contentImageVisibility.set(false);
        // Any URL containing "yout" takes this branch. The tags are not faded here; the player
        // listener fades them on the player's first error or API change.
        if (url.contains("yout")) {
            // Normal youtube url or youtube-share url.
            final String videoId = UtilHelper.youtubeVideoId(url);
            contentYoutubeVideoVisibility.set(true);
            // The binding passes a ready player to this callback, which starts the video at second
            // 0 and adds a listener that removes itself after its first event.
            youtubePlayerListener.set(youTubePlayer -> {
                youTubePlayer.loadVideo(videoId, 0);
                youTubePlayer.addListener(new ReblastCellPlayerListener(this));
            });
        } else {
            contentVideoVisibility.set(true);
            // Touch is unblocked so the user can work the embedded player.
            isWebViewTouchBlocked.set(false);
            // A URL containing "vimeo" gets the vimeo URL built from the id; any other non-YouTube
            // link gets the other URL builder's result.
            webUrl.set(url.contains("vimeo") ? UtilHelper.constructVimeoUrl(id) : UtilHelper.constructMatterportVideoUrl(id));
            fadeOutTags(true);
        }
    }

    /**
     * The count is written back to the reblast, so a later setUpView shows the same number; zero
     * hides the counter.
     */
    public void updateCommentCount(int commentCount) {
        reblast.TotalCommentCount = commentCount;
        commentsCounter.set(activity.getResources().getQuantityString(R.plurals.reblast_comment_count, commentCount, commentCount));
        commentsVisibility.set(commentCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void setLikes(int count, boolean liked) {
        // Like is created here if missing, so code that reads Like.Count later finds an object.
        if (reblast.Like == null) {
            reblast.Like = new ReblastLike();
        }
        reblast.Like.Count = count;
        reblast.Like.IsLikedByUser = liked;
        reblast.LikedCount = count;
        likedByUser.set(liked);
        likeViewText.set(activity.getResources().getQuantityString(R.plurals.reblast_like_count, count, count));
        // A count of zero hides the like text, which also matches showUserLikedDialog ignoring
        // taps at zero.
        likeViewTextVisibility.set(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A press toggles the like at once; a failed save puts the previous state back.
     */
    public void handleLikePressed(View view) {
        // Without an identifier there is nothing to save, so the state is left as it is.
        if (reblast.Identifier == null) {
            return;
        }
        final boolean wasLiked = likedByUser.get();
        final int previousCount = reblast.Like != null ? reblast.Like.Count : reblast.LikedCount;
        // Example: liked with 5 likes becomes not liked with 4; not liked with 0 becomes liked
        // with 1; liked with 0 becomes not liked with 0, because of the clamp.
        setLikes(Math.max(0, previousCount + (wasLiked ? -1 : 1)), !wasLiked);
        MixPanelHelper.getInstance(activity).trackEvent(wasLiked ? MixPanelEventType.UnlikePost : MixPanelEventType.LikePost, null);
        // The content type is sent as the Reblast ordinal in text form, and the third argument is
        // the like state before the press; the callback keeps the previous count and state for a
        // rollback.
        reblastApiHelper.SaveLike(reblast.Identifier.toString(), String.valueOf(Enums.AssociatedContentType.Reblast.ordinal()), wasLiked)
                .enqueue(new SaveLikeCallback(previousCount, wasLiked));
    }

    /**
     * Reads the like count and the signed-in user's like from SearchLike again, e.g. after the
     * detail screen has changed them.
     */
    public void reloadLikes() {
        if (reblast.Identifier == null) {
            return;
        }
        // The request body has the shape {"like": {"ContentIdentifier": id}}.
        Map<String, Map> params = new HashMap<>();
        Map<String, String> innerParams = new HashMap<>();
        innerParams.put("ContentIdentifier", reblast.Identifier.toString());
        params.put("like", innerParams);
        ApiBuilder.getInstance(activity).getReblastApi().getSearchLike(ServiceEndpoints.mainServiceSearchLike, params)
                .enqueue(new SearchLikeCallback());
    }

    public void showUserLikedDialog(View view) {
        // With no likes there is no list to show, so the tap is ignored.
        int count = reblast.Like != null ? reblast.Like.Count : reblast.LikedCount;
        if (reblast.Identifier == null || count <= 0) {
            return;
        }
        MixPanelHelper.getInstance(activity).trackEvent(MixPanelEventType.ViewLikeCount, null);
        // The third argument is true only when the signed-in user is the only liker; the fourth is
        // whether the user liked the reblast.
        UserViewLikeViewerFragment.newInstance(reblast.Identifier.toString(), Enums.FeedDialogType.Like.name(), likedByUser.get() && count == 1, likedByUser.get())
                .show(activity.getSupportFragmentManager(), Enums.FeedDialogType.Like.name());
    }

    public void showUserViewDialog(View view) {
        // Only the reblast's owner can open the list of viewers.
        if (reblast.Identifier == null || !ownsReblast.get()) {
            return;
        }
        MixPanelHelper.getInstance(activity).trackEvent(MixPanelEventType.ViewReachCount, null);
        UserViewLikeViewerFragment.newInstance(reblast.Identifier.toString(), Enums.FeedDialogType.View.name(), false, false)
                .show(activity.getSupportFragmentManager(), Enums.FeedDialogType.View.name());
    }

    /**
     * Loads the content-tracking pixel (root + ContentTrackingUrl + millis) into the cell's
     * viewTracker image, unless the group does not collect tracking.
     */
    void trackView() {
        // The pixel loads only when a tracking URL exists and the group is either absent or
        // collects tracking.
        if (reblast.ContentTrackingUrl != null && (reblast.Group == null || reblast.Group.CollectContentTracking)) {
            viewTrackerURL.set(ServiceHost.getInstance().root + reblast.ContentTrackingUrl + System.currentTimeMillis());
        }
    }

    /**
     * Holds the like state from before the press, so a failed save can restore it exactly.
     */
    private class SaveLikeCallback implements Callback<ReblastServiceResult> {
        private final int previousCount;
        private final boolean wasLiked;

        SaveLikeCallback(int previousCount, boolean wasLiked) {
            this.previousCount = previousCount;
            this.wasLiked = wasLiked;
        }

        @Override
        public void onResponse(@NonNull Call<ReblastServiceResult> call, @NonNull Response<ReblastServiceResult> response) {
            ReblastServiceResult result = response.body();
            // A missing body, a missing result or Success false is handled like a network failure:
            // the state rolls back and a toast shows.
            if (result == null || result.SaveLikeResult == null || !result.SaveLikeResult.Success) {
                onFailure(call, new IllegalStateException("SaveLike unsuccessful"));
            }
        }

        @Override
        public void onFailure(@NonNull Call<ReblastServiceResult> call, @NonNull Throwable t) {
            // Because wasLiked holds the state before the press, true means an unlike failed,
            // which picks the unlike message.
            setLikes(previousCount, wasLiked);
            ToastHelper.makeToast(activity, activity.getString(wasLiked ? R.string.unlike_failed_msg : R.string.like_failed_msg));
        }
    }

    private class SearchLikeCallback implements Callback<ReblastServiceResult> {
        @Override
        public void onResponse(@NonNull Call<ReblastServiceResult> call, @NonNull Response<ReblastServiceResult> response) {
            ReblastServiceResult result = response.body();
            // The cell changes only on a successful result with data; anything else leaves the
            // current values.
            if (result != null && result.SearchLikeResult != null && result.SearchLikeResult.Success && result.SearchLikeResult.Data != null) {
                boolean liked = false;
                // Liked is true if any returned user has the signed-in user's WebsiteId; without
                // userInfo it stays false.
                if (result.SearchLikeResult.Data.Users != null && userInfo != null) {
                    for (SearchViewLikeAgentInfo user : result.SearchLikeResult.Data.Users) {
                        liked = liked || user.WebsiteId == userInfo.WebsiteId;
                    }
                }
                // The server's count replaces the local one in both the observables and the
                // reblast.
                setLikes(result.SearchLikeResult.Data.Count, liked);
            }
        }

        @Override
        public void onFailure(@NonNull Call<ReblastServiceResult> call, @NonNull Throwable t) {
            // A failed reload is only logged; the cell keeps showing the values it had.
            t.printStackTrace();
        }
    }

    /**
     * Shows the progress bar while a non-YouTube video page loads.
     */
    private class VideoWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner starts with each page load, including a load that replaces an earlier
            // video.
            progressVideoVisibility.set(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressVideoVisibility.set(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Turning the spinner off on an error stops it from staying on for a page that will
            // never finish.
            progressVideoVisibility.set(false);
        }
    }
}
