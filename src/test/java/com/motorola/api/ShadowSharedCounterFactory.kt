// Test helper: the multi-process DataStore keeps its version in a native shared counter that exists only on
// Android. Under Robolectric (with androidx.datastore.core instrumented) the library is not loaded, each counter
// is made without a file descriptor, and one counter in this JVM stands for them.
package com.motorola.api

import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "androidx.datastore.core.SharedCounter\$Factory", isInAndroidSdk = false)
class ShadowSharedCounterFactory {
    @Implementation
    fun loadLib() {}

    @Implementation
    fun `create$datastore_core_release`(produceFile: Function0<*>): Any =
        Class.forName("androidx.datastore.core.SharedCounter").getDeclaredConstructor(Long::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(0L)
}

@Implements(className = "androidx.datastore.core.SharedCounter", isInAndroidSdk = false)
class ShadowSharedCounter {
    @Implementation
    fun getValue(): Int = version.get()

    @Implementation
    fun incrementAndGetValue(): Int = version.incrementAndGet()

    private companion object {
        val version = AtomicInteger()
    }
}
