package com.zenrora.mediaplayer.tryphoto.view;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.NearestColorDitherer;
import com.squareup.gifencoder.UniformQuantizer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Writes an animated GIF that loops forever, through com.squareup:gifencoder. The frames are kept
 * until finish, so the delay set at any point before it applies to every frame.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private int delay;
    private final ArrayList<Bitmap> frames = new ArrayList<>();

    public void start(OutputStream os) {
        out = os;
        // The delay is not reset here, so it carries over from an earlier GIF unless set again.
        frames.clear();
    }

    public void addFrame(Bitmap frame) {
        frames.add(frame);
    }

    /**
     * Sets the time each frame is shown, in milliseconds.
     */
    public void setDelay(int ms) {
        delay = ms;
    }

    /**
     * Encodes the frames at the first frame's size; with no frame added nothing is written.
     */
    public void finish() {
        if (frames.isEmpty()) {
            return;
        }
        try {
            int width = frames.get(0).getWidth();
            int height = frames.get(0).getHeight();
            // One buffer serves every frame: each must be at least the first frame's size or
            // getPixels throws, and larger ones are cut to their top-left part.
            int[] pixels = new int[width * height];
            ImageOptions options = new ImageOptions()
                    .setColorQuantizer(UniformQuantizer.INSTANCE)
                    .setDitherer(NearestColorDitherer.INSTANCE)
                    .setDelay(delay, TimeUnit.MILLISECONDS);
            // The last argument is the loop count; 0 makes the GIF repeat forever.
            GifEncoder gifEncoder = new GifEncoder(out, width, height, 0);
            for (Bitmap frame : frames) {
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                gifEncoder.addImage(pixels, width, options);
            }
            gifEncoder.finishEncoding();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
