/*
 * Checks that the launcher resolves to MainActivity and that, once started, the home screen shows
 * the app's title and requests a banner ad.
 */
package com.zenrora.mediaplayer.tryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsHomeScreen() throws Exception {
        // Restricting the launcher intent to this package keeps other apps' launch activities out
        // of the query.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals("Photo GIF Maker", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // AdView.loadAd logs "loadAd" under the "AdView" tag, so finding that entry in the log
        // proves the home screen asked for a banner.
        boolean bannerAsked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            bannerAsked |= item.msg.equals("loadAd");
        }
        assertTrue(bannerAsked);
    }
}
