/*
 * Lets the user rotate and crop the image that MainActivity left in Glob.bitmap, then passes a
 * square result on to Imagegif. The shared bitmap is read once into bit. Each rotate tap replaces
 * bit with a copy turned 90 degrees and reloads the crop view. The crop tap takes the crop view's
 * result, scales it to 500x500, stores it in the static field cropped, starts Imagegif and closes
 * this screen.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity {

    private Bitmap bitmap;
    private Bitmap bit;
    private CropImageView cropImageView;
    AdView mAdView;
    AdRequest adRequest;
    private Bitmap bm;
    /**
     * angle is set to 90 on every tap rather than added to, yet each tap rotates the already
     * rotated bit, so the turns add up: two taps give 180 degrees and four bring the image back to
     * its start.
     */
    private int angle=0;
    AnalyticsClass analyticsClass;


    private Bitmap finalEditedBitmapImage;
    public static String _url;


    /**
     * Static, so it outlives this activity and holds the last crop until the next crop tap
     * replaces it.
     */
    public static Bitmap cropped;
    public ImageView ivRotate;
    ImageView Iv_back_creation,ivToolbarRotate,ivcrop;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        analyticsClass = new AnalyticsClass(CropActivity.this);
        analyticsClass.sendScreenAnalytics(CropActivity.this,"Gif_Activity");

        mAdView = (AdView) findViewById(R.id.adView);
        ivToolbarRotate = (ImageView)findViewById(R.id.save);
        ivRotate = (ImageView) findViewById(R.id.ivRotate);
        ivcrop =(ImageView)findViewById(R.id.btn);
        TextView tvActivityName = (TextView) findViewById(R.id.tv_title_name);
        tvActivityName.setText(R.string.app_name);
        ivToolbarRotate.setImageResource(R.drawable.ic_rotation);
        ivToolbarRotate.setVisibility(View.VISIBLE);




        // Reads the image MainActivity decoded; it is null if decoding failed, and the crop view
        // then gets a null bitmap, which rotate and crop leave as it is.
        bit = Glob.bitmap;

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropImageView.setImageBitmap(bit);
        // Locks the crop frame's aspect ratio, so resizing the frame does not change its shape.
        cropImageView.setFixedAspectRatio(true);
        Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);

        // Both rotate buttons do the same rotation; only the toolbar one also reports an analytics
        // event.
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                angle=90;
                bit = rotateImage(bit, angle);
                cropImageView.setImageBitmap(bit);
            }
        });
        ivToolbarRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                angle=90;
                bit = rotateImage(bit, angle);
                cropImageView.setImageBitmap(bit);
                analyticsClass.sendEventAnalytics("rotate Button ","Tapped");

            }
        });
        ivcrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropped = cropImageView.getCroppedImage();
                // A null crop leaves the user on this screen with nothing changed and no event
                // sent.
                if (cropped == null) {
                    return;
                }
                // Scaling ignores the crop's shape: a 300x200 crop is stretched to 500x500. The
                // false argument turns off filtering.
                cropped =Bitmap.createScaledBitmap(cropped,500,500,false);
                startActivity(new Intent(CropActivity.this,Imagegif.class));
                // finish removes this screen, so pressing back from Imagegif returns to the screen
                // that started this one, not to the crop.
                finish();
                analyticsClass.sendEventAnalytics("crop Button ","Tapped");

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
    /**
     * Returns a new bitmap rotated by degree; for 90 degrees a 400x300 source becomes 300x400. The
     * source is left unchanged. A null source gives null.
     */
    public Bitmap rotateImage(Bitmap src, float degree) {
        if (src == null) {
            return null;
        }

        Matrix matrix = new Matrix();

        matrix.postRotate(degree);

        // Passing true smooths the pixels while rotating; the new bitmap's size is the bounding
        // box of the turned rectangle.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }




}
