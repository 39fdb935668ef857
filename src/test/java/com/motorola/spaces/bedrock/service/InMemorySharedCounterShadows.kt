// Test shadows: the multi-process DataStore counts versions in a native (Android-only) library; under Robolectric these keep the counter in memory.
package com.motorola.spaces.bedrock.service

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "androidx.datastore.core.SharedCounter\$Factory", isInAndroidSdk = false)
class ShadowSharedCounterFactory {
    @Implementation
    fun loadLib() = Unit

    // The counter without the file descriptor a JVM cannot hand over.
    @Implementation
    fun `create$datastore_core_release`(produceFile: () -> java.io.File): Any =
        Class.forName("androidx.datastore.core.SharedCounter")
            .getDeclaredConstructor(Long::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(ShadowNativeSharedCounter().nativeCreateSharedCounter(0))
}

@Implements(className = "androidx.datastore.core.NativeSharedCounter", isInAndroidSdk = false)
class ShadowNativeSharedCounter {

    @Implementation
    fun nativeTruncateFile(fd: Int): Int = 0

    @Implementation
    fun nativeCreateSharedCounter(fd: Int): Long = nextAddress.incrementAndGet().also { counters[it] = AtomicInteger() }

    @Implementation
    fun nativeGetCounterValue(address: Long): Int = counters.getValue(address).get()

    @Implementation
    fun nativeIncrementAndGetCounterValue(address: Long): Int = counters.getValue(address).incrementAndGet()

    companion object {
        private val nextAddress = AtomicLong()
        private val counters = ConcurrentHashMap<Long, AtomicInteger>()
    }
}
