/*
 * Supplies the value for OnBoardRouterActivity's router Lazy. invoke passes the captured component
 * to v6.a_2.u and asks the result for an instance of the RouterViewModel Kotlin class, with both
 * other arguments null.
 */
package com.motorola.spaces.presentation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import router.RouterViewModel;

public final class RouterLazyInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $component;

    public RouterLazyInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.$component).get(Reflection.getOrCreateKotlinClass(RouterViewModel.class), null, null);
    }
}
