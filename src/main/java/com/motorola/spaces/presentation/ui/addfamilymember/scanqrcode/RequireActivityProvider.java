/*
 * Returns the fragment's host activity on each invoke through requireActivity, which throws
 * IllegalStateException when the fragment is not attached, so invoking it early fails.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.scanqrcode;

public final class RequireActivityProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment $this_requireParentActivity;
    
    public RequireActivityProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.$this_requireParentActivity = fragment;
    }
    
    @Override()
    public final java.lang.Object invoke() {
        return this.$this_requireParentActivity.requireActivity();
    }
}
