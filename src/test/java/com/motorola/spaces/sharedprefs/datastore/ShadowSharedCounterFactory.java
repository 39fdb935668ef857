package com.motorola.spaces.sharedprefs.datastore;

import java.io.File;
import java.lang.reflect.Constructor;
import kotlin.jvm.functions.Function0;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in: the multi-process DataStore's counter is made without its native library (which is
 * built for Android only); ShadowNativeSharedCounter keeps the count per file.
 */
@Implements(className = "androidx.datastore.core.SharedCounter$Factory")
public class ShadowSharedCounterFactory {
    @Implementation
    protected void loadLib() {
    }

    @Implementation(methodName = "create$datastore_core_release")
    protected Object create(Function0<? extends File> produceFile) throws Exception {
        long handle = ShadowNativeSharedCounter.handleFor(produceFile.invoke().getCanonicalPath());
        Class<?> counter = Class.forName("androidx.datastore.core.SharedCounter");
        Constructor<?> constructor = counter.getDeclaredConstructor(long.class);
        constructor.setAccessible(true);
        return constructor.newInstance(handle);
    }
}
