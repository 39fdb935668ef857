/*
 * Shows the forgot-password screen from a view binding that is inflated once, on first use, and
 * then reused. onCreateView hands back the binding's root. onViewCreated wires the send-email
 * button and the toolbar's navigation icon to listener objects built with the code 12. The nested
 * inflater checks that every required child view is present before keeping the two it needs, and a
 * missing view stops creation with an exception naming it.
 */
package com.motorola.spaces.presentation.ui.registration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.b_2;
import androidx.viewbinding.ViewBindings;

import bindings.ForgotPasswordBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import listeners.JoinFamilyNavigationClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordFragment extends Fragment {

    /**
     * Kotlin's lazy holds one binding for the life of this fragment object, so the first
     * onCreateView inflates the layout and later calls, after the view is destroyed and recreated,
     * get the same root view back.
     */
    public final Lazy binding = (Lazy) LazyKt.lazy(new ForgotPasswordBindingInflater(this));

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = ((ForgotPasswordBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ForgotPasswordBinding forgotPasswordBinding = (ForgotPasswordBinding) this.binding.getValue();
        // The send button's listener is given the button itself, while the toolbar listener is
        // given this fragment.
        forgotPasswordBinding.sendEmailBt.setOnClickListener(new b_2(forgotPasswordBinding.sendEmailBt, 12));
        forgotPasswordBinding.toolbar.setNavigationOnClickListener(new JoinFamilyNavigationClickListener(this, 12));
    }

    /**
     * Function passed to lazy; its invoke builds the binding from fragment_forgot_password when
     * the Lazy is first read.
     */
    private static final class ForgotPasswordBindingInflater extends Lambda implements Function0 {
        private final ForgotPasswordFragment fragment;

        ForgotPasswordBindingInflater(ForgotPasswordFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Inflated with no parent and without attaching, since the fragment framework adds the
            // root returned from onCreateView to its container.
            View view = fragment.getLayoutInflater()
                    .inflate(com.motorola.spaces.R.layout.fragment_forgot_password, null, false);
            // Holds the ID of the view being checked so a missing one can be reported.
            int id = com.motorola.spaces.R.id.did_not_receive_email_label;
            // Each nested check sets id before looking the view up, so when a lookup returns null
            // the code falls out of every if and id still names the view that failed. For example,
            // if email_tl is absent, the label and email_et checks pass, id becomes email_tl, and
            // the thrown message names email_tl. Six of the eight views are only checked for
            // presence and then dropped.
            if ((TextView) ViewBindings.findChildViewById(view,
                    com.motorola.spaces.R.id.did_not_receive_email_label) != null) {
                id = com.motorola.spaces.R.id.email_et;
                if ((TextInputEditText) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.email_et)
                        != null) {
                    id = com.motorola.spaces.R.id.email_tl;
                    if ((TextInputLayout) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.email_tl)
                            != null) {
                        id = com.motorola.spaces.R.id.send_again_email_bt;
                        if ((AppCompatButton) ViewBindings.findChildViewById(view,
                                com.motorola.spaces.R.id.send_again_email_bt) != null) {
                            id = com.motorola.spaces.R.id.send_email_bt;
                            AppCompatButton sendEmailBt = (AppCompatButton) ViewBindings.findChildViewById(view,
                                    com.motorola.spaces.R.id.send_email_bt);
                            if (sendEmailBt != null) {
                                id = com.motorola.spaces.R.id.subtitle_tv;
                                if ((TextView) ViewBindings.findChildViewById(view,
                                        com.motorola.spaces.R.id.subtitle_tv) != null) {
                                    id = com.motorola.spaces.R.id.title_tv;
                                    if ((TextView) ViewBindings.findChildViewById(view,
                                            com.motorola.spaces.R.id.title_tv) != null) {
                                        id = com.motorola.spaces.R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                com.motorola.spaces.R.id.toolbar);
                                        if (toolbar != null) {
                                            // The layout's root must be a ConstraintLayout; any
                                            // other root type makes this cast throw
                                            // ClassCastException.
                                            return new ForgotPasswordBinding((ConstraintLayout) view, sendEmailBt,
                                                    toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup failed; getResourceName gives the full
            // package:type/entry name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
