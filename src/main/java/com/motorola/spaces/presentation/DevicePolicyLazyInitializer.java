/*
 * Supplies the DevicePolicyProvider whose context onCreate uses to test device ownership. invoke
 * passes the captured component to v6.a_2.u and asks the result for that Kotlin class, with both
 * remaining arguments null.
 */
package com.motorola.spaces.presentation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import provider.DevicePolicyProvider;

public final class DevicePolicyLazyInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $component;

    public DevicePolicyLazyInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.$component).get(Reflection.getOrCreateKotlinClass(DevicePolicyProvider.class), null, null);
    }
}
