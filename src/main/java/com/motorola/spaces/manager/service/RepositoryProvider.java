package com.motorola.spaces.manager.service;

import android.content.ComponentCallbacks;

import repository.Repository;

import injection.KoinFragmentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import jvmsupport.ClassReferences;

public final class RepositoryProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $callbacks;

    public RepositoryProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return KoinFragmentHelper.scopeOf(this.$callbacks).get(ClassReferences.of(Repository.class), null, null);
    }
}
