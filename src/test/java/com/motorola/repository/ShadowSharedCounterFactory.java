// Test shadow: the multi-process DataStore's shared version counter without its Android native library and file
// descriptor, for the one process a Robolectric test runs: one in-memory counter that every write moves on.
package com.motorola.repository;

import androidx.datastore.core.SharedCounter;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "androidx.datastore.core.SharedCounter$Factory", isInAndroidSdk = false)
public class ShadowSharedCounterFactory {
    @Implementation
    public SharedCounter create$datastore_core_release(Function0<? extends File> produceFile) throws Exception {
        Constructor<SharedCounter> constructor = SharedCounter.class.getDeclaredConstructor(long.class);
        constructor.setAccessible(true);
        return constructor.newInstance(0L);
    }

    @Implements(className = "androidx.datastore.core.SharedCounter", isInAndroidSdk = false)
    public static class ShadowSharedCounter {
        private static final AtomicInteger version = new AtomicInteger();

        @Implementation
        public int getValue() {
            return version.get();
        }

        @Implementation
        public int incrementAndGetValue() {
            return version.incrementAndGet();
        }
    }
}
