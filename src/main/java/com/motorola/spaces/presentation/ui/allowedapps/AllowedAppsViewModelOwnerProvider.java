/*
 * Supplies what AllowedAppsFragment passes to createViewModelLazy as its factory. Each invoke asks
 * the producer for the owner, casts it to ViewModelStoreOwner, and hands it, the
 * AllowedAppsViewModel class and the stored scope to v6.a_2.x.
 */
package com.motorola.spaces.presentation.ui.allowedapps;

public final class AllowedAppsViewModelOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $ownerProducer;
    public final org.koin.core.scope.Scope $scope;
    
    public AllowedAppsViewModelOwnerProvider(kotlin.jvm.functions.Function0 function0, org.koin.core.scope.Scope scope) {
        super(0);
        this.$ownerProducer = function0;
        this.$scope = scope;
    }
    
    @Override()
    public final java.lang.Object invoke() {
        java.lang.Object owner = this.$ownerProducer.invoke();
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.motorola.spaces.presentation.ui.allowedapps.viewmodel.AllowedAppsViewModel.class), ((androidx.lifecycle.ViewModelStoreOwner) owner).getViewModelStore(), null, androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, null, $scope, null);
    }
}
