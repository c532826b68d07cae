/*
 * Fades out one feed cell's tags on the first error or API-change event from a YouTube player,
 * then unregisters itself so later events are ignored.
 */
package com.evneno.reblasts.ViewModel.MainScreen.NewsFeed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import org.jetbrains.annotations.NotNull;

class ReblastCellPlayerListener extends AbstractYouTubePlayerListener {
    final ReblastCellViewModel cellViewModel;

    ReblastCellPlayerListener(ReblastCellViewModel cellViewModel) {
        this.cellViewModel = cellViewModel;
    }

    @Override
    public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError) {
        this.cellViewModel.fadeOutTags(true);
        // Detaching here means further errors from this player reach no cell.
        youTubePlayer.removeListener(this);
    }

    @Override
    public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {
        this.cellViewModel.fadeOutTags(true);
        // Only this path marks the video as playing, so an error leaves the flag as it was.
        this.cellViewModel.isVideoPlaying = true;
        youTubePlayer.removeListener(this);
    }
}
