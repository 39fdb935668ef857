/*
 * Acts as the store producer for EditTimerActivity's ViewModelLazy: invoke returns the activity's
 * own ViewModelStore, so the EditTimerViewModel lives as long as that store, across configuration
 * changes.
 */
package com.motorola.spaces.presentation.ui.timer.edit;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
