/*
 * Stand-in for Motorola's check-in client event (a system library on Motorola phones that no registry serves):
 * the app fills one event with its counters and publishes it; the app only publishes where the device grants
 * com.motorola.permission.ACCESS_CHECKIN. Like the client, publishing queues the event and a background thread
 * uploads the queue, authorised as the device (its ANDROID_ID), to the check-in server
 * https://checkin.example/v2/events, which ServerOverride points at this machine's stand-in server (its metrics
 * upload role); an event the server does not take stays queued for the next publish.
 */
package com.motorola.android.checkin.provider;

import android.content.ContentResolver;
import android.provider.Settings;
import com.motorola.api.http.ServerOverride;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckinEventWrapper {
    private static final String SERVER = "https://checkin.example/v2/events";
    private static final Deque<String> queue = new ArrayDeque<>();
    private static final ExecutorService uploader = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "checkin-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final String tag;
    private final String eventName;
    private final String version;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CheckinEventWrapper(String tag, String eventName, String version) {
        this.tag = tag;
        this.eventName = eventName;
        this.version = version;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public void publish(ContentResolver resolver) {
        JSONObject event = new JSONObject();
        try {
            JSONArray entries = new JSONArray();
            for (Map.Entry<String, Object> value : values.entrySet()) {
                entries.put(new JSONObject().put("name", value.getKey()).put("value", value.getValue()));
            }
            event.put("appId", tag).put("eventName", eventName).put("version", version).put("entries", entries);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String authorization = "device " + Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        synchronized (queue) {
            queue.add(event.toString());
        }
        uploader.execute(() -> upload(authorization));
    }

    private static void upload(String authorization) {
        while (true) {
            String event;
            synchronized (queue) {
                event = queue.peek();
            }
            if (event == null) return;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ServerOverride.apply(SERVER)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization", authorization);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(event.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status / 100 != 2) return;
            } catch (IOException e) {
                return;
            }
            synchronized (queue) {
                queue.poll();
            }
        }
    }
}
