/*
 * Function that SignInFragment hands to lazy: it holds the fragment as ComponentCallbacks and,
 * when invoked, resolves a SignInViewModel from the fragment's Koin container with no qualifier
 * and no parameters.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signin;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import signinui.SignInViewModel;

public final class SignInViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $fragment;

    public SignInViewModelInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$fragment = componentCallbacks;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every invoke asks Koin anew; reuse of one instance comes from the Lazy wrapping this
        // function.
        return ComponentCallbackExtKt.getKoin(this.$fragment)
                .get(Reflection.getOrCreateKotlinClass(SignInViewModel.class), null, null);
    }
}
