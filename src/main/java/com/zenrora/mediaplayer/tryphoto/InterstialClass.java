package com.zenrora.mediaplayer.tryphoto;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial ad that is loaded when loadAd is called and reloaded after each listener
 * callback but onAdLoaded.
 */
public class InterstialClass {

    InterstitialAd mInterstitialAd;

    public void loadAd(Context context){
        adsDisplay(context);
    }

    /**
     * Each call replaces mInterstitialAd, so getAd returns the latest instance; it is null until
     * this has run once.
     */
    public void adsDisplay(Context context){
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the string resource, so a Context is needed.
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interistitial));

        mInterstitialAd.loadAd(adRequest);

        // Every callback but onAdLoaded asks for the same request again, so a loaded ad stays
        // ready to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                mInterstitialAd.loadAd(adRequest);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }
    /**
     * Callers should check isLoaded before calling show.
     */
    public InterstitialAd getAd(){
        return mInterstitialAd;
    }
}
