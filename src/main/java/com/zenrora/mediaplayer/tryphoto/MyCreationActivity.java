/*
 * Lists the .gif files in the app's folder under external storage as a grid of thumbnails. On a
 * tap, it hands that file's path to ShareActivity through the static Imagegif.urlForShareImage
 * before starting it. The folder is read once in onCreate, so GIFs saved while this screen stays
 * open appear only after it is created again. The screen also reports a view to analytics and
 * requests a banner ad.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the GIFs saved in the app's folder; tapping one opens it in ShareActivity.
 */
public class MyCreationActivity extends AppCompatActivity {

    AdView mAdView;
    AnalyticsClass analyticsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        analyticsClass = new AnalyticsClass(MyCreationActivity.this);
        analyticsClass.sendScreenAnalytics(MyCreationActivity.this, "My_Creation");

        TextView tvActivityName = (TextView) findViewById(R.id.tv_title_name);
        tvActivityName.setText(R.string.app_name);

        // listFiles returns null when the folder has not been made yet.
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        // The match is on the end of the name and is case-sensitive, so "a.GIF" is left out.
        File[] gifs = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".gif");
            }
        });
        // A missing folder thus gives an empty grid rather than a crash; the grid keeps the order
        // listFiles returns, which this code does not sort.
        final List<File> files = gifs == null ? new ArrayList<File>() : Arrays.asList(gifs);

        GridView gridView = (GridView) findViewById(R.id.creations);
        gridView.setAdapter(new ArrayAdapter<File>(this, R.layout.item_thumbnail, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is; only a new one is inflated, and its root is
                // cast to ImageView.
                ImageView imageView = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_thumbnail, parent, false));
                Glide.with(MyCreationActivity.this).load(files.get(position)).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ShareActivity reads the path from this static field, so it must be set before
                // the start.
                Imagegif.urlForShareImage = files.get(position).getAbsolutePath();
                startActivity(new Intent(MyCreationActivity.this, ShareActivity.class));
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
