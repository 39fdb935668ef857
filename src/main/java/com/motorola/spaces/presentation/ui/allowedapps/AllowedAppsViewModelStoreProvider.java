/*
 * Returns the ViewModelStore of the owner that the producer yields on each invoke; fed with the
 * activity producer, this places the view model in the activity's store. An owner that is not a
 * ViewModelStoreOwner fails the cast.
 */
package com.motorola.spaces.presentation.ui.allowedapps;

public final class AllowedAppsViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $ownerProducer;
    
    public AllowedAppsViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }
    
    @Override()
    public final java.lang.Object invoke() {
        java.lang.Object owner = this.$ownerProducer.invoke();
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner)owner).getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
