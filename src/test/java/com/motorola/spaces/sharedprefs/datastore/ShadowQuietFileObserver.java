package com.motorola.spaces.sharedprefs.datastore;

import android.os.FileObserver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for FileObserver, which the multi-process DataStore starts on each store's folder to
 * hear of writes by other processes. A test runs one process with one DataStore per file, so it
 * watches nothing. Robolectric's own shadow opens an inotify instance per observer, and the stores of
 * each test's app outlive the test, so a whole run used up the machine's limit of such instances.
 */
@Implements(FileObserver.class)
public class ShadowQuietFileObserver {
    @Implementation
    protected void startWatching() {
    }

    @Implementation
    protected void stopWatching() {
    }
}
