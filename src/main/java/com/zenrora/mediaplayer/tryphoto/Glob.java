package com.zenrora.mediaplayer.tryphoto;

import android.graphics.Bitmap;

/**
 * Values shared between the screens: the picked photo, the app's name and store page, and the
 * folder under external storage that the GIFs are saved in.
 */
public class Glob {
    /**
     * Set when a picked photo is decoded and read by the crop screen; stays null when nothing
     * could be decoded.
     */
    public static Bitmap bitmap;
    public static String app_name = "Photo GIF Maker";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.animatedphotos.photoinhole.gifmaker.animationapp";
    public static String Edit_Folder_name = "PhotoGifMaker";
}
