// Stand-in for the StartApp ad SDK's banner (an ad service): an empty view that shows no ads.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
