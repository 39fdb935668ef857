/*
 * Builds the factory for AddFamilyMemberViewModel. invoke runs the owner producer and casts its
 * result to ViewModelStoreOwner. It then passes that owner, the view model's Kotlin class and the
 * scope given at construction to v6.a_2.x, leaving three arguments null. createViewModelLazy calls
 * it when the view model is first needed.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.personalize;

import androidx.lifecycle.ViewModelStoreOwner;

import provisioning.AddProvisionedMemberViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyFactory extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final org.koin.core.scope.Scope $this_viewModel;

    public ViewModelLazyFactory(Function0 function0, org.koin.core.scope.Scope scope) {
        super(0);
        this.$ownerProducer = function0;
        this.$this_viewModel = scope;
    }

    @Override
    public final Object invoke() {
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AddProvisionedMemberViewModel.class), ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore(), null, androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, null, this.$this_viewModel, null);
    }
}
