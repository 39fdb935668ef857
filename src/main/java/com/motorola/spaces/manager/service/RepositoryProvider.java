/*
 * Zero-argument function that looks up a Repository in the Koin scope of the given component
 * whenever it is invoked. ScreenTimeService holds it inside a Lazy, so the lookup is deferred
 * until that Lazy is read.
 */
package com.motorola.spaces.manager.service;

import android.content.ComponentCallbacks;

import com.motorola.repository.repository.Repository;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RepositoryProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $callbacks;

    public RepositoryProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.$callbacks).get(Reflection.getOrCreateKotlinClass(Repository.class), null, null);
    }
}
