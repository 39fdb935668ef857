/*
 * Builds the factory for AddFamilyMemberViewModel. invoke runs the owner producer and casts its
 * result to ViewModelStoreOwner. It then passes that owner, the view model's Kotlin class and the
 * scope given at construction to v6.a_2.x, leaving three arguments null. createViewModelLazy calls
 * it when the view model is first needed.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.personalize;

import androidx.lifecycle.ViewModelStoreOwner;

import familymember.AddFamilyMemberViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyFactory extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final xb.a_2 $this_viewModel;

    public ViewModelLazyFactory(Function0 function0, xb.a_2 scope) {
        super(0);
        this.$ownerProducer = function0;
        this.$this_viewModel = scope;
    }

    @Override
    public final Object invoke() {
        return v6.a_2.x((ViewModelStoreOwner) this.$ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(AddFamilyMemberViewModel.class), null, null, null, this.$this_viewModel);
    }
}
