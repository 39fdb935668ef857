/*
 * Supplies the value for OnBoardRouterActivity's onboarding state Lazy. invoke passes the captured
 * component to v6.a_2.u and asks the result for an instance of the OnboardingState Kotlin class,
 * with both remaining arguments null.
 */
package com.motorola.spaces.presentation;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import onboarding.OnboardingState;

public final class OnboardingStateLazyInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $component;

    public OnboardingStateLazyInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.$component).get(Reflection.getOrCreateKotlinClass(OnboardingState.class), null, null);
    }
}
