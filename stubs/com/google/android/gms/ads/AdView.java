// Stand-in for the ad SDK, which no registry here serves: no network, no ads are shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; no ad is requested or shown.
        Log.i("AdView", "loadAd");
    }
}
