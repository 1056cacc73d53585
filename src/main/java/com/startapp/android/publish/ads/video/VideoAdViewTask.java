package com.startapp.android.publish.ads.video;

import android.view.View;

/**
 * Task that stops the video, shows the overlay view and refreshes the ad's state.
 */
final class VideoAdViewTask implements Runnable {
    private VideoAdView videoAd;

    VideoAdViewTask(VideoAdView videoAd) {
        this.videoAd = videoAd;
    }


    /**
     * Stops the video, shows the overlay view and updates the ad.
     */
    @Override
    public final void run() {
        // Halted first so the overlay appears over a stopped video.
        videoAd.stopVideo();
        videoAd.overlayView.setVisibility(View.VISIBLE);
        // Marked stopped before updateControls and updateOverlay run, so both refresh with
        // playback already off.
        videoAd.isPlaying = false;
        videoAd.updateControls();
        videoAd.updateOverlay();
        videoAd.reportState();
    }
}
