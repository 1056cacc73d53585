/*
 * Replaces the four steps of a VideoAdView with recorders, runs one VideoAdViewTask on it, and
 * compares the order of calls together with the playing and overlay state seen at each one.
 */
package com.startapp.android.publish.ads.video;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The task stops the video, then refreshes the ad with the overlay shown and playback off. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdViewTaskTest
{
    @Test
    public void stopsTheVideoAndShowsTheOverlayBeforeRefreshing()
    {
        final List<String> calls = new ArrayList<String>();
        VideoAdView ad = new VideoAdView()
        {
            // Tags each call with the state at that moment, so the record shows when isPlaying was
            // cleared and the overlay shown.
            private String state(String call)
            {return call + (isPlaying ? " playing" : "") + (overlayView.getVisibility() == View.VISIBLE ? " overlay" : "");}

            @Override
            void stopVideo()
            {calls.add(state("stop"));}

            @Override
            void updateControls()
            {calls.add(state("controls"));}

            @Override
            void updateOverlay()
            {calls.add(state("overlay"));}

            @Override
            void reportState()
            {calls.add(state("report"));}
        };
        // The overlay starts hidden and the video playing, so any change seen in the record comes
        // from the task.
        ad.overlayView = new View(RuntimeEnvironment.getApplication());
        ad.overlayView.setVisibility(View.GONE);
        ad.isPlaying = true;

        new VideoAdViewTask(ad).run();

        // stop still sees playback on and no overlay; every later call sees the overlay shown and
        // playback already off.
        assertEquals(Arrays.asList("stop playing", "controls overlay", "overlay overlay", "report overlay"), calls);
        assertFalse(ad.isPlaying);
    }
}
