package com.motorola.spaces.sharedprefs.datastore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the native version counter of the multi-process DataStore (its .so is built for
 * Android only): one counter per file, shared by every DataStore of this JVM that opens that file.
 */
@Implements(className = "androidx.datastore.core.NativeSharedCounter")
public class ShadowNativeSharedCounter {
    static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    static final Map<Long, AtomicInteger> COUNTERS = new ConcurrentHashMap<>();

    static synchronized long handleFor(String path) {
        return HANDLES.computeIfAbsent(path, p -> {
            long handle = HANDLES.size() + 1L;
            COUNTERS.put(handle, new AtomicInteger());
            return handle;
        });
    }

    @Implementation
    protected int nativeGetCounterValue(long address) {
        return COUNTERS.get(address).get();
    }

    @Implementation
    protected int nativeIncrementAndGetCounterValue(long address) {
        return COUNTERS.get(address).incrementAndGet();
    }
}
