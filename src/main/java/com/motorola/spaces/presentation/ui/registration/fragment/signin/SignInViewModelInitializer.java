package com.motorola.spaces.presentation.ui.registration.fragment.signin;

import android.content.ComponentCallbacks;

import functions.Function0;

import injection.KoinFragmentHelper;

import jvmsupport.Lambda;
import jvmsupport.Reflection;

import signinui.SignInViewModel;

public final class SignInViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $fragment;

    public SignInViewModelInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$fragment = componentCallbacks;
    }

    @Override // functions.Function0
    public final Object invoke() {
        return KoinFragmentHelper.getKoin(this.$fragment)
                .get(Reflection.getOrCreateKotlinClass(SignInViewModel.class), null, null);
    }
}
