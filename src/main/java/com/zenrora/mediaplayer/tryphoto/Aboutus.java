/*
 * Shows the about screen: it sets the custom toolbar as the action bar, reports a screen view
 * named "About_us", shows the app name as the toolbar title, and loads a banner ad into the
 * layout's ad view.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Aboutus extends AppCompatActivity {


    AdView mAdView;
    AdRequest adRequest;
    AnalyticsClass analyticsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        // Each instance of this screen makes its own AnalyticsClass, and the screen report is sent
        // from onCreate, so it fires again whenever the activity is recreated.
        analyticsClass = new AnalyticsClass(Aboutus.this);
        analyticsClass.sendScreenAnalytics(Aboutus.this,"About_us");

        TextView tvActivityName = (TextView) findViewById(R.id.tv_title_name);
        tvActivityName.setText(R.string.app_name);
        tvActivityName.setVisibility(View.VISIBLE);



        // The ad view has to be looked up before Banner_ad runs, because that method calls loadAd
        // on it.
        mAdView = (AdView) findViewById(R.id.adView);
        Banner_ad();
    }

    public void Banner_ad() {
        // Builds a fresh request each time; the second test-device entry is the admob_id string.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }
}
