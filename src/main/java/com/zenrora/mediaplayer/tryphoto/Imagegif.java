/*
 * Lets the user pick an animated template and turns the cropped photo into a saved GIF file.
 * onCreate shows CropActivity.cropped as a preview, fills a horizontal thumbnail list through
 * CustomAdapterBackground, and starts loading the banner and interstitial ads. Tapping save reads
 * CustomAdapterBackground.selectedTemplate and runs creategif1. That task shows a progress dialog
 * on the UI thread, then runs saveImage1 and processing1 on a worker thread. processing1 lays each
 * template frame, scaled to 500 by 500, over the cropped photo and feeds the results to
 * AnimatedGifEncoder, and saveImage1 writes the bytes to a timestamped file and records its path
 * in static fields. On success ShareActivity is started and this activity finishes; on failure a
 * toast is shown and the screen stays open.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrora.mediaplayer.tryphoto.view.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

public class Imagegif extends AppCompatActivity {
    /**
     * Full path of the last GIF file saveImage1 tried to write. It is set before writing starts
     * and, unlike urlForShareImage, it is not cleared when writing fails.
     */
    public static String savedGifPath;
    public static Uri selectedUri;
    public static ImageView originalImage;
    /**
     * Template number copied from CustomAdapterBackground.selectedTemplate on each save tap; its
     * only use here is to build array_name.
     */
    public static int array_index;
    /**
     * Holds the same path as savedGifPath after a successful write, or null when writing failed.
     * doInBackground returns it, so null here is the failure signal that onPostExecute checks.
     */
    public static String urlForShareImage;
    /**
     * Holds the container snapshot handed to saveImage1. The GIF itself is built from
     * CropActivity.cropped and the frame resources, not from this bitmap.
     */
    public static Bitmap bitmap;
    public static GifImageView gif1;
    static RecyclerView recyclerView;
    /**
     * A new encoder is created on every processing1 call, so frames from one save never carry over
     * into the next.
     */
    AnimatedGifEncoder encoder;
    /**
     * Last composed frame, written from the worker thread inside processing1 and replaced on every
     * loop pass.
     */
    Bitmap frameOverPhoto;
    FrameLayout frm_Main;
    /**
     * Selects the frame list in processing1. It is empty until the first save tap and has the form
     * "_N_" afterwards.
     */
    String array_name = "";
    Uri selectedImageUri;
    ProgressDialog dialog;
    Bitmap bitmap1;
    ImageView save;
    AdRequest adRequest;
    AdView mAdView;
    AnalyticsClass analyticsClass;
    InterstialClass interstialClass;
    /**
     * Thirteen thumbnail drawables, tn_0 to tn_12, handed to CustomAdapterBackground for the
     * horizontal picker. processing1 can choose from thirteen frame lists, frames0 to frames12.
     */
    ArrayList<Integer> thumbnails = new ArrayList<>(Arrays.asList(
            R.drawable.tn_0,
            R.drawable.tn_1,
            R.drawable.tn_2,
            R.drawable.tn_3,
            R.drawable.tn_4,
            R.drawable.tn_5,
            R.drawable.tn_6,
            R.drawable.tn_7,
            R.drawable.tn_8,
            R.drawable.tn_9,
            R.drawable.tn_10,
            R.drawable.tn_11,
            R.drawable.tn_12
    ));
    /**
     * Frame drawables for template 0, in playback order. processing1 adds one GIF frame per entry,
     * so these 27 entries give a 27-frame GIF.
     */
    ArrayList<Integer> frames0 = new ArrayList<>(Arrays.asList(
            R.drawable._0_1,
            R.drawable._0_2,
            R.drawable._0_3,
            R.drawable._0_4,
            R.drawable._0_5,
            R.drawable._0_6,
            R.drawable._0_7,
            R.drawable._0_8,
            R.drawable._0_9,
            R.drawable._0_10,
            R.drawable._0_11,
            R.drawable._0_12,
            R.drawable._0_13,
            R.drawable._0_14,
            R.drawable._0_15,
            R.drawable._0_16,
            R.drawable._0_17,
            R.drawable._0_18,
            R.drawable._0_19,
            R.drawable._0_20,
            R.drawable._0_21,
            R.drawable._0_22,
            R.drawable._0_23,
            R.drawable._0_24,
            R.drawable._0_25,
            R.drawable._0_26,
            R.drawable._0_27
    ));
    ArrayList<Integer> frames1 = new ArrayList<>(Arrays.asList(
            R.drawable._1_1,
            R.drawable._1_2,
            R.drawable._1_3,
            R.drawable._1_4,
            R.drawable._1_5,
            R.drawable._1_6,
            R.drawable._1_7,
            R.drawable._1_8,
            R.drawable._1_9,
            R.drawable._1_10,
            R.drawable._1_11,
            R.drawable._1_12,
            R.drawable._1_13,
            R.drawable._1_14,
            R.drawable._1_15,
            R.drawable._1_16,
            R.drawable._1_17,
            R.drawable._1_18,
            R.drawable._1_19,
            R.drawable._1_20,
            R.drawable._1_21
    ));
    /**
     * Eight entries, so template 2 produces an 8-frame GIF.
     */
    ArrayList<Integer> frames2 = new ArrayList<>(Arrays.asList(
            R.drawable._2_1,
            R.drawable._2_2,
            R.drawable._2_3,
            R.drawable._2_4,
            R.drawable._2_5,
            R.drawable._2_6,
            R.drawable._2_7,
            R.drawable._2_8
    ));
    ArrayList<Integer> frames3 = new ArrayList<>(Arrays.asList(
            R.drawable._3_1,
            R.drawable._3_2,
            R.drawable._3_3,
            R.drawable._3_4,
            R.drawable._3_5,
            R.drawable._3_6,
            R.drawable._3_7,
            R.drawable._3_8,
            R.drawable._3_9,
            R.drawable._3_10,
            R.drawable._3_11
    ));
    /**
     * At 45 entries this is the longest list. Each entry is decoded, scaled and composed in turn,
     * so this template takes the most work to save.
     */
    ArrayList<Integer> frames4 = new ArrayList<>(Arrays.asList(
            R.drawable._4_1,
            R.drawable._4_2,
            R.drawable._4_3,
            R.drawable._4_4,
            R.drawable._4_5,
            R.drawable._4_6,
            R.drawable._4_7,
            R.drawable._4_8,
            R.drawable._4_9,
            R.drawable._4_10,
            R.drawable._4_11,
            R.drawable._4_12,
            R.drawable._4_13,
            R.drawable._4_14,
            R.drawable._4_15,
            R.drawable._4_16,
            R.drawable._4_17,
            R.drawable._4_18,
            R.drawable._4_19,
            R.drawable._4_20,
            R.drawable._4_21,
            R.drawable._4_22,
            R.drawable._4_23,
            R.drawable._4_24,
            R.drawable._4_25,
            R.drawable._4_26,
            R.drawable._4_27,
            R.drawable._4_28,
            R.drawable._4_29,
            R.drawable._4_30,
            R.drawable._4_31,
            R.drawable._4_32,
            R.drawable._4_33,
            R.drawable._4_34,
            R.drawable._4_35,
            R.drawable._4_36,
            R.drawable._4_37,
            R.drawable._4_38,
            R.drawable._4_39,
            R.drawable._4_40,
            R.drawable._4_41,
            R.drawable._4_42,
            R.drawable._4_43,
            R.drawable._4_44,
            R.drawable._4_45
    ));
    /**
     * At five entries this is the shortest list, giving a 5-frame GIF.
     */
    ArrayList<Integer> frames5 = new ArrayList<>(Arrays.asList(
            R.drawable._5_1,
            R.drawable._5_2,
            R.drawable._5_3,
            R.drawable._5_4,
            R.drawable._5_5
    ));
    ArrayList<Integer> frames6 = new ArrayList<>(Arrays.asList(
            R.drawable._6_1,
            R.drawable._6_2,
            R.drawable._6_3,
            R.drawable._6_4,
            R.drawable._6_5,
            R.drawable._6_6,
            R.drawable._6_7,
            R.drawable._6_8,
            R.drawable._6_9,
            R.drawable._6_10,
            R.drawable._6_11,
            R.drawable._6_12,
            R.drawable._6_13,
            R.drawable._6_14,
            R.drawable._6_15,
            R.drawable._6_16,
            R.drawable._6_17,
            R.drawable._6_18,
            R.drawable._6_19,
            R.drawable._6_20,
            R.drawable._6_21,
            R.drawable._6_22,
            R.drawable._6_23,
            R.drawable._6_24,
            R.drawable._6_25
    ));
    ArrayList<Integer> frames7 = new ArrayList<>(Arrays.asList(
            R.drawable._7_1,
            R.drawable._7_2,
            R.drawable._7_3,
            R.drawable._7_4,
            R.drawable._7_5,
            R.drawable._7_6,
            R.drawable._7_7,
            R.drawable._7_8,
            R.drawable._7_9,
            R.drawable._7_10,
            R.drawable._7_11,
            R.drawable._7_12,
            R.drawable._7_13,
            R.drawable._7_14,
            R.drawable._7_15,
            R.drawable._7_16,
            R.drawable._7_17,
            R.drawable._7_18,
            R.drawable._7_19,
            R.drawable._7_20,
            R.drawable._7_21,
            R.drawable._7_22,
            R.drawable._7_23,
            R.drawable._7_24,
            R.drawable._7_25,
            R.drawable._7_26,
            R.drawable._7_27,
            R.drawable._7_28,
            R.drawable._7_29,
            R.drawable._7_30,
            R.drawable._7_31
    ));
    ArrayList<Integer> frames8 = new ArrayList<>(Arrays.asList(
            R.drawable._8_1,
            R.drawable._8_2,
            R.drawable._8_3,
            R.drawable._8_4,
            R.drawable._8_5,
            R.drawable._8_6,
            R.drawable._8_7,
            R.drawable._8_8,
            R.drawable._8_9,
            R.drawable._8_10,
            R.drawable._8_11,
            R.drawable._8_12,
            R.drawable._8_13,
            R.drawable._8_14,
            R.drawable._8_15,
            R.drawable._8_16,
            R.drawable._8_17,
            R.drawable._8_18,
            R.drawable._8_19,
            R.drawable._8_20,
            R.drawable._8_21,
            R.drawable._8_22,
            R.drawable._8_23,
            R.drawable._8_24,
            R.drawable._8_25,
            R.drawable._8_26
    ));
    ArrayList<Integer> frames9 = new ArrayList<>(Arrays.asList(
            R.drawable._9_1,
            R.drawable._9_2,
            R.drawable._9_3,
            R.drawable._9_4,
            R.drawable._9_5,
            R.drawable._9_6,
            R.drawable._9_7,
            R.drawable._9_8,
            R.drawable._9_9,
            R.drawable._9_10,
            R.drawable._9_11,
            R.drawable._9_12,
            R.drawable._9_13,
            R.drawable._9_14,
            R.drawable._9_15,
            R.drawable._9_16,
            R.drawable._9_17,
            R.drawable._9_18,
            R.drawable._9_19,
            R.drawable._9_20,
            R.drawable._9_21,
            R.drawable._9_22,
            R.drawable._9_23,
            R.drawable._9_24,
            R.drawable._9_25,
            R.drawable._9_26,
            R.drawable._9_27,
            R.drawable._9_28,
            R.drawable._9_29,
            R.drawable._9_30,
            R.drawable._9_31,
            R.drawable._9_32,
            R.drawable._9_33,
            R.drawable._9_34,
            R.drawable._9_35,
            R.drawable._9_36,
            R.drawable._9_37,
            R.drawable._9_38,
            R.drawable._9_39,
            R.drawable._9_40
    ));
    ArrayList<Integer> frames10 = new ArrayList<>(Arrays.asList(
            R.drawable._10_1,
            R.drawable._10_2,
            R.drawable._10_3,
            R.drawable._10_4,
            R.drawable._10_5,
            R.drawable._10_6,
            R.drawable._10_7,
            R.drawable._10_8,
            R.drawable._10_9,
            R.drawable._10_10,
            R.drawable._10_11,
            R.drawable._10_12,
            R.drawable._10_13,
            R.drawable._10_14,
            R.drawable._10_15,
            R.drawable._10_16,
            R.drawable._10_17,
            R.drawable._10_18,
            R.drawable._10_19,
            R.drawable._10_20,
            R.drawable._10_21,
            R.drawable._10_22,
            R.drawable._10_23,
            R.drawable._10_24,
            R.drawable._10_25,
            R.drawable._10_26,
            R.drawable._10_27,
            R.drawable._10_28,
            R.drawable._10_29,
            R.drawable._10_30,
            R.drawable._10_31,
            R.drawable._10_32,
            R.drawable._10_33,
            R.drawable._10_34,
            R.drawable._10_35,
            R.drawable._10_36,
            R.drawable._10_37,
            R.drawable._10_38,
            R.drawable._10_39
    ));
    ArrayList<Integer> frames11 = new ArrayList<>(Arrays.asList(
            R.drawable._11_1,
            R.drawable._11_2,
            R.drawable._11_3,
            R.drawable._11_4,
            R.drawable._11_5,
            R.drawable._11_6,
            R.drawable._11_7,
            R.drawable._11_8,
            R.drawable._11_9,
            R.drawable._11_10,
            R.drawable._11_11,
            R.drawable._11_12,
            R.drawable._11_13,
            R.drawable._11_14,
            R.drawable._11_15,
            R.drawable._11_16,
            R.drawable._11_17,
            R.drawable._11_18,
            R.drawable._11_19,
            R.drawable._11_20,
            R.drawable._11_21,
            R.drawable._11_22,
            R.drawable._11_23,
            R.drawable._11_24,
            R.drawable._11_25,
            R.drawable._11_26,
            R.drawable._11_27,
            R.drawable._11_28,
            R.drawable._11_29,
            R.drawable._11_30,
            R.drawable._11_31,
            R.drawable._11_32,
            R.drawable._11_33,
            R.drawable._11_34,
            R.drawable._11_35,
            R.drawable._11_36,
            R.drawable._11_37,
            R.drawable._11_38,
            R.drawable._11_39
    ));
    ArrayList<Integer> frames12 = new ArrayList<>(Arrays.asList(
            R.drawable._12_1,
            R.drawable._12_2,
            R.drawable._12_3,
            R.drawable._12_4,
            R.drawable._12_5,
            R.drawable._12_6,
            R.drawable._12_7,
            R.drawable._12_8,
            R.drawable._12_9,
            R.drawable._12_10,
            R.drawable._12_11,
            R.drawable._12_12,
            R.drawable._12_13,
            R.drawable._12_14,
            R.drawable._12_15,
            R.drawable._12_16,
            R.drawable._12_17,
            R.drawable._12_18,
            R.drawable._12_19,
            R.drawable._12_20,
            R.drawable._12_21,
            R.drawable._12_22,
            R.drawable._12_23,
            R.drawable._12_24,
            R.drawable._12_25,
            R.drawable._12_26,
            R.drawable._12_27,
            R.drawable._12_28,
            R.drawable._12_29,
            R.drawable._12_30,
            R.drawable._12_31,
            R.drawable._12_32,
            R.drawable._12_33,
            R.drawable._12_34
    ));

    /**
     * The preview depends on CropActivity.cropped being set before this activity starts. The same
     * bitmap is used again as the base of every GIF frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagegif);
        mAdView = (AdView) findViewById(R.id.adView);
        // load the interstitial
        interstialClass = new InterstialClass();
        // Loading starts at creation so the ad may be ready by the time save is tapped;
        // showInterstitialAd shows it only if it has loaded.
        interstialClass.loadAd(Imagegif.this);

        // setting analytics
        analyticsClass = new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this, "Gif_Activity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        TextView tv_Title = (TextView) findViewById(R.id.tv_title_name);
        tv_Title.setText(R.string.app_name);
        save = (ImageView) findViewById(R.id.save);

        save.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        gif1 = (GifImageView) findViewById(R.id.gif1);
        originalImage = (ImageView) findViewById(R.id.org_Img);
        frm_Main = (FrameLayout) findViewById(R.id.ll);
        // The cropped photo goes into an ImageView inside frm_Main, which getMainFrameBitmap later
        // renders.
        originalImage.setImageBitmap(CropActivity.cropped);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The template is read when save is tapped, so whatever CustomAdapterBackground
                // last recorded is used. For example, if selectedTemplate is 7, array_name becomes
                // "_7_" and processing1 uses the 31 frames of frames7.
                Imagegif.array_index = CustomAdapterBackground.selectedTemplate;
                array_name = "_" + array_index + "_";
                // execute returns at once, and the GIF is built in the background while the lines
                // below run.
                new creategif1().execute();
                // The interstitial is requested right after the task starts, so it can appear over
                // the progress dialog.
                showInterstitialAd();

                // sending analytics

                analyticsClass.sendEventAnalytics("save Button ", "Tapped");
            }
        });
        // The layout is horizontal and not reversed, so the thumbnails scroll sideways in list
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives only the thumbnail ids; the frame lists stay in this activity and
        // are chosen later through selectedTemplate.
        CustomAdapterBackground customAdapter = new CustomAdapterBackground(this, thumbnails);
        recyclerView.setAdapter(customAdapter);
        Banner_ad();


    }

    /**
     * The ad is shown only when it has finished loading. Otherwise the save goes ahead without an
     * ad, and no retry happens here.
     */
    void showInterstitialAd() {
        if (interstialClass.getAd().isLoaded()) {

            interstialClass.getAd().show();
        }
    }

    /**
     * Builds one ad request that marks two devices as test devices, the second id coming from a
     * string resource, and loads it into the banner view.
     */
    public void Banner_ad() {
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.admob_id))
                .build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Renders the frm_Main container, with every child drawn inside it, into a new bitmap of the
     * container's current size. It must run after layout, because a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap getMainFrameBitmap() {
        frm_Main.setDrawingCacheEnabled(true);
        // ARGB_8888 keeps an alpha channel, so any transparent areas of the container stay
        // transparent in the snapshot.
        Bitmap bitmap = Bitmap.createBitmap(frm_Main.getWidth(), frm_Main.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The pixels come from View.draw onto this Canvas, not from the drawing cache enabled
        // above.
        frm_Main.draw(canvas);
        return bitmap;
    }

    /**
     * Called from doInBackground, so it runs off the UI thread. It creates the output folder under
     * external storage, builds a timestamped name, records the path in savedGifPath and
     * urlForShareImage, then writes the GIF bytes from processing1.
     */
    private void saveImage1(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        bitmap = finalBitmap;
        // The folder is placed under the external storage root, joined with Glob.Edit_Folder_name.
        File filepath = Environment.getExternalStorageDirectory();

        // create the output folder
        File dir = new File(filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/");
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws, and the catch below handles it like any other write failure.
        dir.mkdirs();
        // The pattern yields eight date digits, an underscore and six time digits. Two saves in
        // the same second get the same name, and the second one overwrites the first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        final File file = new File(dir, fileName);

        // The path is recorded before writing, so the catch can clear urlForShareImage if the
        // write fails.
        savedGifPath = filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fileName;
        urlForShareImage = savedGifPath;

        try {
            FileOutputStream out = new FileOutputStream(file);

            try {
                // The whole GIF is built by processing1() before any bytes reach the file. A
                // failure inside it goes on to the catch below, after the file is closed.
                out.write(processing1());
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: no file is left and no path is shared.
            file.delete();
            urlForShareImage = null;
        }
    }

    /**
     * Builds the whole GIF in memory and returns its bytes. Each branch follows the same steps for
     * every frame: decode the drawable, scale it to 500 by 500 without filtering, compose it over
     * CropActivity.cropped with overlay, and add the result to the encoder.
     */
    public byte[] processing1() {
        // start points the encoder at an in-memory stream, so no file is touched until saveImage1
        // writes the returned array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        encoder = new AnimatedGifEncoder();
        encoder.start(bos);
        // array_name has the form "_N_", where N comes from CustomAdapterBackground.selectedTemplate
        // at save time. Only N from 0 to 12 matches a branch. Any other value skips every loop, and
        // the encoder is finished with no frames added.
        if (array_name.equals("_0_")) {
            for (int i = 0; i < frames0.size(); i++) {
                // Work grows with list length. Template 0, for example, means 27 decodes, 27
                // scales and 27 overlays, done one after another.
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames0.get(i));
                // The 500 by 500 size matches the canvas that overlay draws on, so the template
                // frame covers the whole output frame. With filter set to false, scaling uses
                // nearest-pixel sampling.
                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                // The cropped photo is the bottom layer and the frame is the top layer. The photo
                // shows only where the frame's pixels are transparent or partly transparent.
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_1_")) {
            for (int i = 0; i < frames1.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames1.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);

                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_2_")) {
            for (int i = 0; i < frames2.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames2.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_3_")) {
            for (int i = 0; i < frames3.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames3.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_4_")) {
            for (int i = 0; i < frames4.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames4.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_5_")) {
            for (int i = 0; i < frames5.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames5.get(i));
                // Same steps as the other branches; only the local variable name differs.
                Bitmap b = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, b);

                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_6_")) {
            for (int i = 0; i < frames6.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames6.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_7_")) {
            for (int i = 0; i < frames7.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames7.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_8_")) {
            for (int i = 0; i < frames8.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames8.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_9_")) {
            for (int i = 0; i < frames9.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames9.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_10_")) {
            for (int i = 0; i < frames10.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames10.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_11_")) {
            for (int i = 0; i < frames11.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames11.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);

                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        } else if (array_name.equals("_12_")) {
            for (int i = 0; i < frames12.size(); i++) {
                Bitmap source = BitmapFactory.decodeResource(getResources(), frames12.get(i));

                Bitmap bitmap = Bitmap.createScaledBitmap(source, 500, 500, false);
                frameOverPhoto = overlay(CropActivity.cropped, bitmap);
                encoder.addFrame(frameOverPhoto);
            }
        }
        // setDelay and finish sit after all branches, so they also run when no branch matched and
        // no frame was added.
        encoder.setDelay(100);
        encoder.finish();

        // The array is taken only after finish, so the caller receives the complete encoded
        // stream.
        return bos.toByteArray();
    }

    /**
     * Opens ShareActivity with no extras. The saved path is reachable only through the static
     * fields savedGifPath and urlForShareImage.
     */
    public void shareuri() {

        Intent intent = new Intent(Imagegif.this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * Runs the save off the UI thread. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread, so the dialog opens before the work starts and closes
     * after it ends. As an inner class it reaches dialog and the activity's methods directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class creategif1 extends AsyncTask<String, String, String> {
        /**
         * Set in onPreExecute and read in doInBackground; the field carries the snapshot from the
         * UI thread to the worker thread.
         */
        private Bitmap b1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the activity field so onPostExecute can dismiss the same
            // instance.
            dialog = new ProgressDialog(Imagegif.this);
            dialog.setTitle("Processing...");
            dialog.setMessage("Creating GIF...");
            // Because the dialog cannot be cancelled, the back button cannot close it while the
            // GIF is being built.
            dialog.setCancelable(false);
            dialog.setIndeterminate(true);
            dialog.show();
            // The frame container is captured here, on the UI thread, before the GIF is built.
            // The resulting bitmap is passed into saveImage1.
            b1 = getMainFrameBitmap();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                saveImage1(b1);
                // saveImage1 handles its own write errors by setting urlForShareImage to null. The
                // value returned here is therefore null on failure and the file path on success.
                return urlForShareImage;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when saveImage1 throws past its own catch; returning null makes
            // onPostExecute show the failure toast.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before either outcome is handled, so it closes on both
            // success and failure.
            dialog.dismiss();
            // null means no usable file was saved. The method returns early, leaving this activity
            // open so the user can tap save again.
            if (s == null) {
                Toast.makeText(Imagegif.this, "GIF could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // ShareActivity is started before finish. Pressing back from sharing therefore does
            // not return to this screen.
            shareuri();
            finish();
        }
    }

    /**
     * Draws bmp1 and then bmp2 at the top-left corner of a new 500 by 500 bitmap that uses bmp1's
     * config. Neither bitmap is scaled. For example, a 600 by 400 photo keeps only its left 500
     * columns, and the bottom 100 rows of the canvas hold only what bmp2 draws there.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(500, 500, bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        // The identity Matrix draws each bitmap at position (0,0) at its own size.
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }


    /**
     * Scales bm to newWidth by newHeight through a scale matrix; note that height comes before
     * width in the parameters. For example, a 1000 by 500 bitmap with newHeight 250 and newWidth
     * 250 gets scaleWidth 0.25 and scaleHeight 0.5, giving 250 by 250.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is off, so pixels are sampled rather than smoothed, as in the other scaling
        // calls in this class.
        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Applies the same fixed 500 by 500 unfiltered scale that processing1 uses for template
     * frames.
     */
    private Bitmap getBitmap(Bitmap srcBitmap) {

        return Bitmap.createScaledBitmap(srcBitmap, 500, 500, false);

    }

}
