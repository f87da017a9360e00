/*
 * Shows the GIF at the path stored in Imagegif.urlForShareImage, with that path written as text
 * below it, and lets the user share it. The share tap calls shareImage, which first has the media
 * scanner index the file. Only when the scan completes does it build a send intent with the
 * content URI the scanner returned, plus the app name and link as text, and then open the system
 * chooser. A banner ad is loaded at the end of onCreate.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pl.droidsonroids.gif.GifImageView;

public class ShareActivity extends AppCompatActivity {

    Uri selectedImageUri;
    public GifImageView gif1;
    public TextView storagetext;
    ImageView share;
    AdRequest adRequest;
    AnalyticsClass analyticsClass;
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        analyticsClass = new AnalyticsClass(ShareActivity.this);
        analyticsClass.sendScreenAnalytics(ShareActivity.this, "Share_Activity");

        TextView tvActivityName = (TextView) findViewById(R.id.tv_title_name);
        mAdView=(AdView) findViewById(R.id.adView);
        tvActivityName.setText(R.string.app_name);
        tvActivityName.setVisibility(View.VISIBLE);

        gif1 = (GifImageView)findViewById(R.id.gif1);
        storagetext = (TextView)findViewById(R.id.text);
        share = (ImageView) findViewById(R.id.save1);
        // The same static path feeds the text view, the Glide load and the share call, so it has
        // to be set before this screen starts.
        storagetext.setText(Imagegif.urlForShareImage);
        // Glide loads the file from its path into the GifImageView.
        Glide.with(ShareActivity.this).load(Imagegif.urlForShareImage).into(gif1);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(Glob.app_name + " Created By : " + Glob.app_link, Imagegif.urlForShareImage);
                analyticsClass.sendEventAnalytics("sharewithfriends Button ","Tapped");

            }
        });
        Banner_ad();
    }
    public void Banner_ad() {
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }


    // call this method to run the Scan and Share
    public void shareImage(final  String title,String path) {

        // The scan has to come first because the send intent carries the URI that the scanner
        // returns, not the file path.
        MediaScannerConnection.scanFile(this, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    // The media scanner passes a null uri when the scan fails, and the intent is
                    // then sent with a null stream.
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The image/gif type limits the chooser to apps that accept GIFs; the
                        // title string goes along as EXTRA_TEXT beside the stream.
                        shareIntent.setType("image/gif");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent,
                                "Share Video"));
                    }
                });
    }
}
