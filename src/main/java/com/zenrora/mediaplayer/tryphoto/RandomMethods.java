package com.zenrora.mediaplayer.tryphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page for a rating, and shares the app's name and store link.
 */
public class RandomMethods {

    Context context;

    public RandomMethods(Context context) {
        this.context = context;
    }

    public void rateUs() {
        // Any app that handles ACTION_VIEW for the https link may open it; if none does,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link)));
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Glob.app_name);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " : " + Glob.app_link);
        // The chooser makes Android ask every time instead of using a default app.
        context.startActivity(Intent.createChooser(shareIntent, "Share App"));
    }
}
