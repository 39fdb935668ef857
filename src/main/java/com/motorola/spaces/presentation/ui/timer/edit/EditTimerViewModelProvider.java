/*
 * Builds what EditTimerActivity's ViewModelLazy uses as its factory: invoke passes the owner, the
 * EditTimerViewModel class, three null arguments and the scope captured at construction to
 * v6.a_2.x.
 */
package com.motorola.spaces.presentation.ui.timer.edit;

import androidx.lifecycle.ViewModelStoreOwner;

import com.motorola.spaces.presentation.ui.timer.edit.viewmodel.EditTimerViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditTimerViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ViewModelStoreOwner owner;
    public final org.koin.core.scope.Scope scope;

    public EditTimerViewModelProvider(ViewModelStoreOwner owner, org.koin.core.scope.Scope scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // ViewModelLazy asks this producer for a factory, so it returns Koin's factory for the model.
        return new org.koin.androidx.viewmodel.factory.KoinViewModelFactory(Reflection.getOrCreateKotlinClass(EditTimerViewModel.class), this.scope, null, null);
    }
}
