/*
 * Builds what EditTimerActivity's ViewModelLazy uses as its factory: invoke passes the owner, the
 * EditTimerViewModel class, three null arguments and the scope captured at construction to
 * v6.a_2.x.
 */
package com.motorola.spaces.presentation.ui.timer.edit;

import androidx.lifecycle.ViewModelStoreOwner;

import edittimermodel.EditTimerViewModel;

import kotlin.jvm.internal.Lambda;
import y9.q_2;

public final class EditTimerViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ViewModelStoreOwner owner;
    public final xb.a_2 scope;

    public EditTimerViewModelProvider(ViewModelStoreOwner owner, xb.a_2 scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return v6.a_2.x(this.owner, q_2.a(EditTimerViewModel.class), null, null, null, this.scope);
    }
}
