package com.motorola.spaces.manager.service;

import android.content.ComponentCallbacks;

import notification.TimerNotificationBuilder;

import injection.KoinFragmentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import jvmsupport.ClassReferences;

public final class NotificationBuilderProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $callbacks;

    public NotificationBuilderProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return KoinFragmentHelper.scopeOf(this.$callbacks).get(ClassReferences.of(TimerNotificationBuilder.class), null, null);
    }
}
