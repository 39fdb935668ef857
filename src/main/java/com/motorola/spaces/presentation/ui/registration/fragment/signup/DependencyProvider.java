/*
 * Same shape as SignUpViewModelProvider, but resolves an AccountService: invoke passes the stored
 * ComponentCallbacks to v6.a_2.u and asks for AccountService with two null arguments.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signup;

import android.content.ComponentCallbacks;

import account.AccountService;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentCallbacks callbacks;

    public DependencyProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(AccountService.class), null, null);
    }
}
