/*
 * Shows the member type screen with parent-device and child-device buttons and a toolbar. The
 * constructor builds a checked inflater for the layout and stores what b2.a_2.v returns for it.
 * onCreateView and onViewCreated both read that through getValue(), so one binding supplies the
 * root view and the buttons. Every action goes through click listener objects set in
 * onViewCreated; the fragment keeps no view model or other state of its own.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.selectmembertype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentPairDeviceBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Lets the user choose whether to pair a parent device or a child device.
 */
public final class SelectMemberTypeFragment extends androidx.fragment.app.Fragment {
    /**
     * Used only as the toolbar listener's second argument; the child-device button gets the same
     * listener class with 1, so the two handlers differ only by this value.
     */
    public static final int DEFAULT_VALUE = 0;
    
    public final kotlin.Lazy binding;
    
    public SelectMemberTypeFragment() {
        super();
        // Inflates the layout and fails if one of the required views is missing
        final class PairDeviceBindingInflater extends Lambda implements kotlin.jvm.functions.Function0 {
            public PairDeviceBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = SelectMemberTypeFragment.this.getLayoutInflater()
                        .inflate(com.motorola.spaces.R.layout.fragment_pair_device, null, false);
                // Each lookup first stores the id it is about to check, so on fall-through
                // missingId names the first absent view. For example, with both buttons found but
                // no container, the thrown message names the container resource.
                int missingId = com.motorola.spaces.R.id.buttonChildDevice;
                AppCompatButton buttonChildDevice = (AppCompatButton) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.buttonChildDevice);
                if (buttonChildDevice != null) {
                    missingId = com.motorola.spaces.R.id.buttonParentDevice;
                    AppCompatButton buttonParentDevice = (AppCompatButton) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.buttonParentDevice);
                    if (buttonParentDevice != null) {
                        missingId = com.motorola.spaces.R.id.container;
                        // container, subTitle and title are only checked for presence and are left
                        // out of the binding, but the layout must still contain them or inflation
                        // throws.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.container)
                                != null) {
                            missingId = com.motorola.spaces.R.id.subTitle;
                            if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.subTitle)
                                    != null) {
                                missingId = com.motorola.spaces.R.id.title;
                                if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.title)
                                        != null) {
                                    missingId = com.motorola.spaces.R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                            com.motorola.spaces.R.id.toolbar);
                                    if (toolbar != null) {
                                        return new FragmentPairDeviceBinding((ConstraintLayout) view, buttonChildDevice,
                                                buttonParentDevice, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        binding = (kotlin.Lazy) kotlin.LazyKt.lazy(new PairDeviceBindingInflater());
    }
    
    @java.lang.Override()
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // onCreateView and onViewCreated read the same field, so the view returned here is the one
        // whose buttons get listeners later.
        androidx.constraintlayout.widget.ConstraintLayout root = ((FragmentPairDeviceBinding)binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    
    @java.lang.Override()
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        // Reads the binding once into a local that shadows the field, so all three listeners are
        // set on the same binding object.
        FragmentPairDeviceBinding binding = ((FragmentPairDeviceBinding)this.binding.getValue());
        
        binding.toolbar.setNavigationOnClickListener(new membertype.SelectMemberTypeClickListener(this, DEFAULT_VALUE));
        binding.buttonParentDevice.setOnClickListener(new androidx.navigation.b_2(this, 5));
        binding.buttonChildDevice.setOnClickListener(new membertype.SelectMemberTypeClickListener(this, 1));
    }
}
