/*
 * Zero-argument function that looks up a TimerNotificationBuilder in the Koin scope of the
 * component it was built with, each time it is invoked. ScreenTimeService wraps it in a Lazy so
 * the lookup waits until first use.
 */
package com.motorola.spaces.manager.service;

import android.content.ComponentCallbacks;

import notification.TimerNotificationBuilder;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NotificationBuilderProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $callbacks;

    public NotificationBuilderProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.$callbacks).get(Reflection.getOrCreateKotlinClass(TimerNotificationBuilder.class), null, null);
    }
}
