/*
 * Stand-in for the Lenovo "Reaper" analytics SDK, which no registry serves. Only the members the Lenovo ID
 * library calls; it records nothing beyond a log line.
 */
package com.lenovo.lps.reaper.sdk;

import android.util.Log;

public final class AnalyticsTracker {
    private static final String TAG = "ReaperStandIn";
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Log.d(TAG, "setUserId (not recorded)");
    }
}
