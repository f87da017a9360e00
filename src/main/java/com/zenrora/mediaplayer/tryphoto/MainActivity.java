/*
 * Runs the home screen: it loads an interstitial ad and a banner ad, wires the buttons, and starts
 * the image flow. The gallery button opens the system picker with request code 20. When the picker
 * returns OK, onActivityResult decodes the chosen image into the shared Glob.bitmap and starts
 * CropActivity, which reads that field. Other buttons open MyCreationActivity or Aboutus, share
 * the app, or ask for a rating through RandomMethods. The back key also asks for a rating before
 * closing, and button taps report analytics events and show the interstitial when it is ready.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity{

    Button start,mygif;
    private Uri selectedImage;
    ImageView aboutbutton,ratebutton,sharebutton;
    InterstialClass interstialClass;
    AdRequest adRequest;
    AdView mAdView;
    AnalyticsClass analyticsClass;
    RandomMethods randomMethods;
    LinearLayout gallerylayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loading starts now so that an ad may be ready by the first tap; InterstialClass asks for
        // a new ad after each one opens.
        interstialClass = new InterstialClass();
        interstialClass.loadAd(MainActivity.this);

        analyticsClass = new AnalyticsClass(MainActivity.this);
        analyticsClass.sendScreenAnalytics(MainActivity.this,"Main_Activity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        TextView tvActivityName = (TextView) findViewById(R.id.tv_title_name);
        tvActivityName.setText(R.string.app_name);
        tvActivityName.setVisibility(View.VISIBLE);


        // RandomMethods has to exist before OnClickImageView wires the rate and share buttons, and
        // before onBackPressed can run, since all of them call into it.
        randomMethods=new RandomMethods(MainActivity.this);
        gallerylayout = (LinearLayout) findViewById(R.id.galleryLayout);
        mAdView = (AdView) findViewById(R.id.adView);
        start = (Button) findViewById(R.id.push_button);
        mygif = (Button) findViewById(R.id.myalbum_button);
        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // opengallary only starts the picker; the chosen image arrives later in
                // onActivityResult.
                opengallary();
                showInterstitialAd();
                analyticsClass.sendEventAnalytics("gallery Button ","Tapped");

            }
        });

        mygif.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                showInterstitialAd();
                analyticsClass.sendEventAnalytics("My Gif Button ","Tapped");

            }
        });
        OnClickImageView();
        Banner_ad();
    }
    /**
     * getAd is null until loadAd has run, which onCreate does before any click can happen.
     */
    void showInterstitialAd() {
        // isLoaded stays false until a request finishes, so a tap made while loading shows no ad
        // and the action goes ahead alone.
        if(interstialClass.getAd().isLoaded()) {
            interstialClass.getAd().show();
        }
    }

    public void Banner_ad() {
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }

    public  void OnClickImageView(){
        aboutbutton=(ImageView)findViewById(R.id.imageaboutus);
        aboutbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("aboutus ","Tapped");

                startActivity(new Intent(getApplicationContext(), Aboutus.class));
            }
        });

        ratebutton = (ImageView)findViewById(R.id.imagerate);
        ratebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("rateus main screen ","Tapped");
                // This dialog matches the one in onBackPressed, except that NO only dismisses
                // here, while there it also closes the activity.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setMessage("We would like to know your experience, please give us your feedback.");
                alertDialogBuilder.setTitle("Rate Us");
                alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int arg1) {
                        randomMethods.rateUs();
                    }
                });

                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int arg1) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });

        sharebutton = (ImageView)findViewById(R.id.imageshare);
        sharebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("share ","Tapped");

                randomMethods.shareApp();
            }
        });

    }


    private void opengallary() {
        Intent imagePickerIntent = new Intent(Intent.ACTION_PICK);
        imagePickerIntent.setDataAndType(
                Uri.parse(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        // Request code 20 must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(imagePickerIntent, 20);
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results with other request codes, and cancelled picks, fall through and do nothing.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            selectedImage = data.getData();
            try {
                // openInputStream throws FileNotFoundException, a kind of IOException, when the
                // URI cannot be opened, and the catch below handles it.
                InputStream stream = getContentResolver().openInputStream(selectedImage);
                // decodeStream returns null for data it cannot decode, so Glob.bitmap can be null
                // here and CropActivity still starts.
                Glob.bitmap = BitmapFactory.decodeStream(stream);
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
                // The picked image could not be opened, so the crop screen is not started.
                return;
            }
            startActivity(new Intent(MainActivity.this,CropActivity.class));
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key alone never closes this screen. YES
        // calls rateUs without finishing, and only NO dismisses the dialog and finishes.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setMessage("We would like to know your experience, please give us your feedback.");
        alertDialogBuilder.setTitle("Rate Us");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int arg1) {
                randomMethods.rateUs();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int arg1) {
                dialogInterface.dismiss();
                finish();
            }
        });
        alertDialogBuilder.show();
    }
}
