// Stand-in for Google Mobile Ads' banner view (play-services-ads is not served here): it never
// loads an ad, only logs the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only logs; the real AdView requests a banner.
        Log.i("AdView", "loadAd");
    }
}
