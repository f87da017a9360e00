/*
 * Drives the whole photo-to-GIF flow under Robolectric: picking a photo on the home screen,
 * rotating and cropping it, saving a template over it as a GIF, and sharing that file. The screens
 * pass data through static fields (Glob.bitmap, CropActivity.cropped,
 * CustomAdapterBackground.selectedTemplate, Imagegif.urlForShareImage), so each test sets the ones
 * it reads before building its activity. Steps that complete later are awaited with waitFor. In
 * the share test the media scanner is replaced by AnsweringScanner.
 */
package com.zenrora.mediaplayer.tryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Pick a photo, rotate and crop it, save a GIF of a template over it, share it. */
@RunWith(RobolectricTestRunner.class)
public class GifFlowTest {

    /** Stands in for the media scanner, which under Robolectric never answers. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner {
        /**
         * Path of the last file handed to the scanner, read back by the share test.
         */
        static String scannedPath;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            scannedPath = paths[0];
            // Answers at once with a fixed content URI, which the share test then expects as the
            // shared stream.
            callback.onScanCompleted(paths[0], Uri.parse("content://media/external/images/media/7"));
        }
    }

    /**
     * Polls up to 1200 times, 50 ms apart, so about a minute, idling the main looper each round so
     * that posted callbacks run; the final assert fails the test if the condition never held.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void pickedPhotoOpensCrop() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // The pick request must use ACTION_PICK and request code 20; the results below are
        // delivered against it.
        activity.findViewById(R.id.push_button).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);
        shadow.clearNextStartedActivities();

        // Cleared first, so the cancelled result is shown not to set it.
        Glob.bitmap = null;
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(Glob.bitmap);
        // A result pointing at a file that does not exist must also start nothing.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file.getParent(), "gone.png"))));
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The 40 by 30 red PNG decodes into Glob.bitmap: width 40 and a red centre pixel at (20,
        // 15).
        assertEquals(40, Glob.bitmap.getWidth());
        assertEquals(Color.RED, Glob.bitmap.getPixel(20, 15));
        assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotateTurnsAndCropCutsCentredSquare() {
        // With no decoded photo, rotate and crop change nothing and the crop screen stays.
        Glob.bitmap = null;
        CropActivity empty = Robolectric.buildActivity(CropActivity.class).setup().get();
        empty.findViewById(R.id.ivRotate).performClick();
        empty.findViewById(R.id.save).performClick();
        empty.findViewById(R.id.btn).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        // Red picture with a green centred square: only the green part may survive the crop.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Green fills columns 50 to 349 of every row, a centred 300 by 300 block, which is exactly
        // the largest centred square of a 400 by 300 picture.
        for (int x = 50; x < 350; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, Color.GREEN);
            }
        }
        Glob.bitmap = picture;
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        ImageView shown = (ImageView) activity.findViewById(R.id.cropImageView);

        // Rotate swaps the sides: the 400 by 300 picture now shows as 300 by 400.
        activity.findViewById(R.id.ivRotate).performClick();
        Bitmap turned = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        activity.findViewById(R.id.save).performClick();
        assertEquals(400, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // The crop keeps the centred square of side 300, which is all green whichever way the
        // picture lies, and the result must be 500 by 500; pixels (5, 5) and (494, 494) sit just
        // inside opposite corners.
        activity.findViewById(R.id.btn).performClick();
        assertEquals(500, CropActivity.cropped.getWidth());
        assertEquals(500, CropActivity.cropped.getHeight());
        assertEquals(Color.GREEN, CropActivity.cropped.getPixel(5, 5));
        assertEquals(Color.GREEN, CropActivity.cropped.getPixel(494, 494));
        assertEquals(Imagegif.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savesTemplateOverPhotoAsGif() throws Exception {
        // A plain white 500 by 500 photo, so any non-white GIF pixel must come from the template.
        CropActivity.cropped = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        CropActivity.cropped.eraseColor(Color.WHITE);
        // Set to 3 before launch, so the assert below proves that the adapter resets it to 0.
        CustomAdapterBackground.selectedTemplate = 3;
        final Imagegif activity = Robolectric.buildActivity(Imagegif.class).setup().get();
        assertEquals(0, CustomAdapterBackground.selectedTemplate);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(13, strip.getAdapter().getItemCount());

        // Scrolling and idling lays out the holder for position 5 so that it can be clicked.
        strip.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(5, CustomAdapterBackground.selectedTemplate);
        assertNotNull(Imagegif.gif1.getDrawable());

        activity.findViewById(R.id.save).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // Saving completes later, so the test waits until the start of ShareActivity has been
        // queued.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        assertEquals(ShareActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        File gif = new File(Imagegif.urlForShareImage);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), gif.getParentFile());
        // The file lands in the app folder with a name of 8 digits, an underscore, 6 digits and
        // .gif.
        assertTrue(gif.getName().matches("\\d{8}_\\d{6}\\.gif"));

        // Expected look of the first frame: the drawable scaled to the GIF's 500 by 500 without
        // filtering.
        Bitmap frame = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable._5_1), 500, 500, false);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // getNumImages(true) scans the whole stream to count frames; 5 are expected.
            assertEquals(5, reader.getNumImages(true));
            BufferedImage first = reader.read(0);
            assertEquals(500, first.getWidth());
            assertEquals(500, first.getHeight());
            // Samples a 50 by 50 grid, one pixel every 10. Where the template pixel is fully
            // opaque it must show; elsewhere the white photo beneath must show. Each sample is
            // checked within the assertClose tolerance because GIF colours are quantized.
            int shape = 0, photo = 0;
            for (int x = 0; x < 500; x += 10) {
                for (int y = 0; y < 500; y += 10) {
                    int expected = Color.alpha(frame.getPixel(x, y)) == 255 ? frame.getPixel(x, y) : Color.WHITE;
                    assertClose(expected, first.getRGB(x, y));
                    if (expected == Color.WHITE) photo++; else shape++;
                }
            }
            // Both kinds of sample must occur, so the frame really holds template and photo
            // together.
            assertTrue(shape > 0 && photo > 0);
        }
    }

    @Test
    public void failedSaveLeavesNoFileAndStays() throws Exception {
        // With no cropped photo the save must fail.
        CropActivity.cropped = null;
        Imagegif activity = Robolectric.buildActivity(Imagegif.class).setup().get();

        activity.findViewById(R.id.save).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // The failure is reported by this toast text, no screen is started, and the folder holds
        // no file; list gives null when the folder does not exist, which is counted here as 0.
        assertEquals("GIF could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        String[] saved = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).list();
        assertEquals(0, saved == null ? 0 : saved.length);
    }

    /**
     * Compares red, green and blue only, each within 39 levels, and ignores alpha; for example,
     * expected red 255 against 224 passes, against 215 fails.
     */
    static void assertClose(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /**
     * The Config annotation installs AnsweringScanner as the scanner's shadow, so the scan
     * completes and the share can proceed.
     */
    @Test
    @Config(shadows = AnsweringScanner.class)
    public void shareShowsGifAndSendsIt() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.gif");
        // A 20 by 20 black GIF written with ImageIO is enough for ShareActivity to show.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "gif", gif);
        Imagegif.urlForShareImage = gif.getAbsolutePath();
        final ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        assertEquals(gif.getAbsolutePath(), ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // The picture loads later, so the test waits until gif1 has a drawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.gif1.getDrawable() != null;
            }
        });

        // Sharing first scans the file, then sends the URI the scanner returned inside a chooser,
        // with the app's name and store link as text.
        activity.findViewById(R.id.save1).performClick();
        assertEquals(gif.getAbsolutePath(), AnsweringScanner.scannedPath);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Glob.app_name + " Created By : " + Glob.app_link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://media/external/images/media/7"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
