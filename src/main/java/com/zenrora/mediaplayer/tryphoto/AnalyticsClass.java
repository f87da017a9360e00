/*
 * Wraps one FirebaseAnalytics instance, obtained from the given context when constructed, behind
 * two calls: a screen-view report tied to an activity, and a named event.
 */
package com.zenrora.mediaplayer.tryphoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports screen views and button taps to Firebase Analytics.
 */
public class AnalyticsClass {

    FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsClass(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void sendScreenAnalytics(Activity activity, String screenName) {
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Each event gets a fresh Bundle whose only parameter is the "action" string.
     */
    public void sendEventAnalytics(String eventName, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
