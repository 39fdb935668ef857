/*
 * Returns the fragment's hosting activity through requireActivity, which throws
 * IllegalStateException when the fragment is not attached. It serves as the store-owner producer
 * for the personalize fragment's view model.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.personalize;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModel;

    public RequireActivityProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity requireActivity = this.$this_viewModel.requireActivity();
        return requireActivity;
    }
}
