/*
 * Checks the home screen's other paths: About, the rate dialog, the back dialog, sharing the app,
 * and the My Creations grid with its hand-off to ShareActivity. Each test gets a new MainActivity
 * from the field initializer, since JUnit makes a new instance per test method. Started intents
 * are read from its shadow, and dialogs are answered through answer.
 */
package com.zenrora.mediaplayer.tryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** From the home screen: My Creations, About, Rate us, Share the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each call removes the intent it returns, so a second call sees the next start.
     */
    Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aboutOpensAboutScreen() {
        home.findViewById(R.id.imageaboutus).performClick();
        Intent about = nextStarted();
        assertEquals(Aboutus.class.getName(), about.getComponent().getClassName());
        Aboutus screen = Robolectric.buildActivity(Aboutus.class, about).setup().get();
        assertEquals("Photo GIF Maker", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
    }

    /** Answers the dialog that is showing; its button's click reaches the listener through the looper. */
    AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Without this idle the listener would not yet have run when the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rateIconAsksAndYesOpensStorePage() {
        home.findViewById(R.id.imagerate).performClick();
        // Yes must open the store page: an ACTION_VIEW intent on Glob.app_link.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Glob.app_link), store.getData());

        home.findViewById(R.id.imagerate).performClick();
        // No must close the dialog and leave the home screen open.
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksAndNoFinishes() {
        // Here the negative button is the one that finishes the activity.
        home.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareIconSharesAppLink() {
        home.findViewById(R.id.imageshare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent sits inside the chooser under EXTRA_INTENT; its text must carry
        // both the app name and the link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Glob.app_name));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Glob.app_link));
    }

    @Test
    public void myCreationsListsSavedGifsAndOpensOne() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        // Before any file exists the grid is empty, whether the folder is missing or empty.
        assertEquals(0, creations().getCount());

        dir.mkdirs();
        // Two files that hold only a GIF header are enough, since the list filters by name, not by
        // content.
        File first = new File(dir, "20260101_120000.gif");
        for (File gif : new File[] {first, new File(dir, "20260101_120001.gif")}) {
            try (FileOutputStream out = new FileOutputStream(gif)) {
                out.write("GIF89a".getBytes());
            }
        }
        home.findViewById(R.id.myalbum_button).performClick();
        Intent open = nextStarted();
        assertEquals(MyCreationActivity.class.getName(), open.getComponent().getClassName());
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class, open).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.creations);
        assertEquals(2, grid.getChildCount());

        // The grid follows the order listFiles returns, which is not fixed, so the position of the
        // first file is looked up before clicking it.
        int position = grid.getAdapter().getItem(0).equals(first) ? 0 : 1;
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(first.getAbsolutePath(), Imagegif.urlForShareImage);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // ShareActivity, built from that intent, shows the path handed over through
        // Imagegif.urlForShareImage.
        ShareActivity shown = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(first.getAbsolutePath(), ((TextView) shown.findViewById(R.id.text)).getText().toString());
    }

    /**
     * Builds a fresh My Creations screen, which reads the folder when it is created.
     */
    GridView creations() {
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        return (GridView) screen.findViewById(R.id.creations);
    }
}
