// Stand-in for the StartApp ad SDK (an ad service): it is not rebuilt here and shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /** The exit hook: the real SDK may show an ad here; this one shows none. */
    public static void onBackPressed(Context context) {
    }

    public void showAd() {
    }
}
