/*
 * Shows a QR code screen. The constructor prepares the view binding and an activity-scoped view
 * model. onCreateView returns the binding's root, and onViewCreated wires the finish button, the
 * toolbar navigation and an observer on the view model's QR code data. The view model comes from
 * createViewModelLazy with the host activity's ViewModelStore, so it is shared with other
 * fragments of that activity and outlives this fragment. The fragment forwards its own pause and
 * resume to the view model.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.scanqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentScanQRCodeBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Lazy;

import qrcode.ScanQRCodeViewModel;

import stateholders.ScanQRCodeStateHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScanQRCodeFragment extends Fragment {
    public static final int defaultValue = 0;
    
    /**
     * Holds what b2.a_2.v returns for the binding inflater; getBinding reads it with getValue()
     * and casts the result to FragmentScanQRCodeBinding.
     */
    public final Lazy binding;
    
    /**
     * Result of createViewModelLazy: the view model is created on the first getValue(), which
     * calls requireActivity, so getViewModel must not run before the fragment is attached.
     */
    public final Lazy viewModel;
    
    public ScanQRCodeFragment() {
        super();
        // Inflates the layout and fails if one of the required views is missing
        final class ScanQRCodeBindingInflater extends Lambda implements Function0 {
            public ScanQRCodeBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = ScanQRCodeFragment.this.getLayoutInflater()
                        .inflate(com.motorola.spaces.R.layout.fragment_scan_q_r_code, null, false);
                // Each lookup first stores the id it is about to check, so when the chain falls
                // through, missingId names the first view not found. For example, with
                // buttonFinish and imageQR present but subTitle absent, the thrown message names
                // subTitle's resource.
                int missingId = com.motorola.spaces.R.id.buttonFinish;
                MaterialButton buttonFinish = (MaterialButton) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.buttonFinish);
                if (buttonFinish != null) {
                    missingId = com.motorola.spaces.R.id.imageQR;
                    ImageView imageQR = (ImageView) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.imageQR);
                    if (imageQR != null) {
                        missingId = com.motorola.spaces.R.id.subTitle;
                        // subTitle and title are only checked for presence and are not passed to
                        // the binding, yet removing either from the layout still makes inflation
                        // throw.
                        if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.subTitle) != null) {
                            missingId = com.motorola.spaces.R.id.title;
                            if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.title) != null) {
                                missingId = com.motorola.spaces.R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                        com.motorola.spaces.R.id.toolbar);
                                if (toolbar != null) {
                                    return new FragmentScanQRCodeBinding((ConstraintLayout) view, buttonFinish, imageQR,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The view model part only stores producers here; requireActivity and the ViewModelStore
        // lookup run when the view model is first read.
        binding = (Lazy) kotlin.LazyKt.lazy(new ScanQRCodeBindingInflater());
        RequireActivityProvider requireActivityProvider = new RequireActivityProvider(this);
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        ScanQRViewModelOwnerProvider viewModel = new ScanQRViewModelOwnerProvider(requireActivityProvider, scope);
        this.viewModel = kotlin.LazyKt.lazy(viewModel);
    }
    
    public final FragmentScanQRCodeBinding getBinding() {
        Lazy lazyBinding = this.binding;
        return (FragmentScanQRCodeBinding) lazyBinding.getValue();
    }
    
    public final ScanQRCodeStateHolder getViewModel() {
        Lazy lazyViewModel = this.viewModel;
        return (ScanQRCodeStateHolder) lazyViewModel.getValue();
    }
    
    @java.lang.Override()
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        androidx.constraintlayout.widget.ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    
    @java.lang.Override()
    public final void onPause() {
        // onPause and onResume are the only places that pause and resume the view model, each
        // before the framework's own handling, so that state follows the fragment's resumed state.
        getViewModel().pause();
        super.onPause();
    }
    
    @java.lang.Override()
    public final void onResume() {
        getViewModel().resume();
        super.onResume();
    }
    
    @java.lang.Override()
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().buttonFinish.setOnClickListener(new androidx.navigation.b_2(this, 4));
        getBinding().toolbar.setNavigationOnClickListener(new listeners.JoinFamilyNavigationClickListener(this, 2));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view gets one new observer instead of stacking them on the fragment's own
        // lifecycle.
        getViewModel().getQrCode().observe(getViewLifecycleOwner(), new observers.LiveDataObserver(this, 1));
    }
}
