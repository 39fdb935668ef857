// Test shadow: Room's multi-instance invalidation binds a service that Robolectric connects with no binder;
// under Robolectric there is one process and nothing to relay, so the connection is left unused.
package com.motorola.database;

import android.content.ComponentName;
import android.os.IBinder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "androidx.room.MultiInstanceInvalidationClient$serviceConnection$1", isInAndroidSdk = false)
public class ShadowRoomInvalidationConnection {
    @Implementation
    protected void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Implementation
    protected void onServiceDisconnected(ComponentName name) {
    }
}
