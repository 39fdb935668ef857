package com.motorola.spaces.manager.service;

import android.content.ComponentCallbacks;

import timer.TimerController;

import injection.KoinFragmentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import jvmsupport.ClassReferences;

public final class TimerControllerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $callbacks;

    public TimerControllerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return KoinFragmentHelper.scopeOf(this.$callbacks).get(ClassReferences.of(TimerController.class), null, null);
    }
}
