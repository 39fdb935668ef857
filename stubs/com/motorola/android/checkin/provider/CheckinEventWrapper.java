/*
 * Stand-in for Motorola's check-in client event (a system library on Motorola phones that no registry serves):
 * the app fills one event with its counters and publishes it to the check-in provider. Here publishing records
 * nothing; the app only publishes where the device grants com.motorola.permission.ACCESS_CHECKIN.
 */
package com.motorola.android.checkin.provider;

import android.content.ContentResolver;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckinEventWrapper {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CheckinEventWrapper(String tag, String eventName, String version) {
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public void publish(ContentResolver resolver) {
    }
}
