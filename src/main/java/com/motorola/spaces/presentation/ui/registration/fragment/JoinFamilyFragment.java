/*
 * Shows the join-family screen, built from a binding that is inflated on first access and then
 * cached for this fragment's life. onCreateView returns that binding's root. onViewCreated sets a
 * click listener on the send-verification-code button and a navigation listener on the toolbar,
 * and both are given this fragment and the code 13. The nested inflater checks that nine child
 * views exist, in order, and keeps only the button and the toolbar. It throws an exception naming
 * the first view it cannot find.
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

import bindings.JoinFamilyBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import listeners.JoinFamilyNavigationClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class JoinFamilyFragment extends Fragment {

    /**
     * Cached binding: every onCreateView after the first returns the same root view object instead
     * of inflating again.
     */
    public final Lazy binding = (Lazy) LazyKt.lazy(new JoinFamilyBindingInflater(this));

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = ((JoinFamilyBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        JoinFamilyBinding joinFamilyBinding = (JoinFamilyBinding) this.binding.getValue();
        // On the forgot-password screen the button's listener receives the button; here it
        // receives the fragment.
        joinFamilyBinding.sendVerificationCodeBt.setOnClickListener(new b_2(this, 13));
        // The navigation listener class is shared with the forgot-password screen; only the code
        // passed differs, 13 here against 12 there.
        joinFamilyBinding.toolbar.setNavigationOnClickListener(new JoinFamilyNavigationClickListener(this, 13));
    }

    /**
     * Lazy initializer holding the fragment so it can reach the fragment's layout inflater when
     * the binding is first requested.
     */
    private static final class JoinFamilyBindingInflater extends Lambda implements Function0 {
        private final JoinFamilyFragment fragment;

        JoinFamilyBindingInflater(JoinFamilyFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Null parent and attachToRoot false: the fragment framework adds the returned root to
            // its container.
            View view = fragment.getLayoutInflater()
                    .inflate(com.motorola.spaces.R.layout.fragment_join_family, null, false);
            // Holds the ID of the view being checked so a missing one can be reported.
            int id = com.motorola.spaces.R.id.email_et;
            // The chain runs email_et, email_tl, or_label_tv, phone_number_et, phone_number_tl,
            // send_verification_code_bt, subtitle_tv, title_tv, toolbar, and id is reassigned just
            // before each lookup. If, say, phone_number_et is missing, the first three checks pass
            // and id is set to phone_number_et. That test then fails, and every enclosing if is
            // skipped down to the throw with that id.
            if ((TextInputEditText) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.email_et) != null) {
                id = com.motorola.spaces.R.id.email_tl;
                if ((TextInputLayout) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.email_tl)
                        != null) {
                    id = com.motorola.spaces.R.id.or_label_tv;
                    if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.or_label_tv)
                            != null) {
                        id = com.motorola.spaces.R.id.phone_number_et;
                        if ((TextInputEditText) ViewBindings.findChildViewById(view,
                                com.motorola.spaces.R.id.phone_number_et) != null) {
                            id = com.motorola.spaces.R.id.phone_number_tl;
                            if ((TextInputLayout) ViewBindings.findChildViewById(view,
                                    com.motorola.spaces.R.id.phone_number_tl) != null) {
                                id = com.motorola.spaces.R.id.send_verification_code_bt;
                                AppCompatButton sendVerificationCodeBt = (AppCompatButton) ViewBindings
                                        .findChildViewById(view, com.motorola.spaces.R.id.send_verification_code_bt);
                                if (sendVerificationCodeBt != null) {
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
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout; the seven other views checked
                                                // above are not stored.
                                                return new JoinFamilyBinding((ConstraintLayout) view,
                                                        sendVerificationCodeBt, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a failed lookup, so id is the view that was missing; the message
            // carries its full resource name.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
