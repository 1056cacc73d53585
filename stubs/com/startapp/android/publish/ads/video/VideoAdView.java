// Stand-in for the StartApp ad SDK's video ad view (an ad service): it plays no video, and holds
// only what VideoAdViewTask uses.
package com.startapp.android.publish.ads.video;

import android.view.View;

public class VideoAdView {
    View overlayView;
    boolean isPlaying;

    void stopVideo() {
    }

    void updateControls() {
    }

    void updateOverlay() {
    }

    void reportState() {
    }
}
