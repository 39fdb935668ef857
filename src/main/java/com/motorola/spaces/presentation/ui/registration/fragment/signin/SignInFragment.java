/*
 * Runs the sign-in screen: a cached view binding supplies the views, and a view model resolved
 * from Koin supplies uiState and uiEvents. onViewCreated adds text watchers on the phone, password
 * and email fields once per fragment instance and wires the sign-in, sign-up, forgot-password and
 * toolbar buttons to listener objects. It also subscribes to the view model's two streams for the
 * current view lifecycle. onResume swaps in a fresh phone-number formatter built from the code
 * CountryUtils returns, removing the previous one first so only one formatter is attached. A
 * missing required view stops binding creation with an exception naming it.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signin;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import allowedapps.AllowedAppsObserver;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import bindings.SignInBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import java.util.Locale;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.Lazy;

import observers.LiveDataObserver;

import kotlin.jvm.internal.Intrinsics;

import signinui.SignInClickListener;
import signinui.SignInEmailTextWatcher;
import signinui.SignInNavigationClickListener;
import signinui.SignInPasswordTextWatcher;
import signinui.SignInPhoneTextWatcher;
import signinui.SignInViewModel;

import v4.CountryUtils;

public final class SignInFragment extends Fragment {

    /**
     * Inflated on the first getBinding call and cached, so the same view objects, including the
     * text fields and their watchers, persist across view recreation.
     */
    public final Lazy binding = (Lazy) LazyKt.lazy(new SignInBindingInflater(this));
    /**
     * SYNCHRONIZED lazy: the Koin lookup in SignInViewModelInitializer runs once even if first
     * read from several threads, and the result is reused after.
     */
    public final Lazy viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SignInViewModelInitializer(this));
    /**
     * The formatter currently attached to the phone field, kept so onResume can detach it before
     * adding a new one; it is null until the first resume.
     */
    private PhoneNumberFormattingTextWatcher phoneFormattingWatcher;
    /**
     * Guards the three text watchers: because the binding outlives the view, re-adding them on
     * each onViewCreated would stack duplicate watchers on the same fields.
     */
    private boolean textWatchersAdded;

    /**
     * Typed access to the cached binding; the first call inflates fragment_sign_in.
     */
    public final SignInBinding getBinding() {
        return (SignInBinding) this.binding.getValue();
    }

    /**
     * The first call resolves the view model through Koin; later calls return the same instance.
     */
    public final SignInViewModel getViewModel() {
        return (SignInViewModel) this.viewModel.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SignInBinding binding = getBinding();
        if (!this.textWatchersAdded) {
            this.textWatchersAdded = true;
            TextView phoneNumberEt = binding.phoneNumberEt;
            Intrinsics.checkNotNullExpressionValue(phoneNumberEt, "phoneNumberEt");
            phoneNumberEt.addTextChangedListener(new SignInPhoneTextWatcher(this));
            TextView passwordEt = binding.passwordEt;
            Intrinsics.checkNotNullExpressionValue(passwordEt, "passwordEt");
            passwordEt.addTextChangedListener(new SignInPasswordTextWatcher(this));
            TextView emailEt = binding.emailEt;
            Intrinsics.checkNotNullExpressionValue(emailEt, "emailEt");
            emailEt.addTextChangedListener(new SignInEmailTextWatcher(this));
        }
        SignInBinding binding2 = getBinding();
        // setOnClickListener and setNavigationOnClickListener replace any earlier listener, so
        // these run on every onViewCreated without piling up. SignInClickListener is used for
        // sign-in with 0 and for forgot-password with 1; SignInNavigationClickListener is used for
        // sign-up with 0 and for the toolbar with 1.
        binding2.signInBt.setOnClickListener(new SignInClickListener(this, 0));
        binding2.signUpBt.setOnClickListener(new SignInNavigationClickListener(this, 0));
        binding2.forgotPasswordBt.setOnClickListener(new SignInClickListener(this, 1));
        binding2.toolbar.setNavigationOnClickListener(new SignInNavigationClickListener(this, 1));
        SignInViewModel viewModel = getViewModel();
        // Both streams are tied to the view lifecycle owner rather than the fragment, and
        // registration repeats on every onViewCreated.
        viewModel.uiState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 8));
        viewModel.uiEvents.observe(getViewLifecycleOwner(), new AllowedAppsObserver(this, 7));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the formatter reads the country code afresh each time the
        // screen returns to the foreground.
        TextView phoneNumberEt = getBinding().phoneNumberEt;
        Context context = getContext();
        String upperCase;
        if (context != null) {
            // Locale.ROOT keeps the uppercasing free of locale-specific rules such as the Turkish
            // dotted i; for example a code of us becomes US.
            upperCase = CountryUtils.getCountryCode(context).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        } else {
            upperCase = null;
        }
        // Detach the previous formatter before creating a new one; on the first resume the field
        // is null, and the removal finds nothing to remove.
        phoneNumberEt.removeTextChangedListener(this.phoneFormattingWatcher);
        this.phoneFormattingWatcher = new PhoneNumberFormattingTextWatcher(upperCase);
        // Stored in the field so the next onResume can remove exactly this instance.
        phoneNumberEt.addTextChangedListener(this.phoneFormattingWatcher);
    }

    /**
     * Lazy initializer for the binding; it holds the fragment so the inflater is taken from it at
     * first access.
     */
    private static final class SignInBindingInflater extends Lambda implements Function0 {
        private final SignInFragment fragment;

        SignInBindingInflater(SignInFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // Inflated unattached with no parent; the fragment manager places the returned root in
            // its container.
            View view = fragment.getLayoutInflater()
                    .inflate(com.motorola.spaces.R.layout.fragment_sign_in, null, false);
            // Holds the ID of the view being checked so a missing one can be reported.
            int id = com.motorola.spaces.R.id.email_et;
            // Fourteen lookups run in a fixed order, and id is reassigned just before each one, so
            // when one returns null the code drops out of every if with id naming that view. For
            // example, if password_tl is absent, the first five checks pass, id becomes
            // password_tl, and the message names password_tl.
            TextInputEditText emailEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                    com.motorola.spaces.R.id.email_et);
            if (emailEt != null) {
                id = com.motorola.spaces.R.id.email_tl;
                TextInputLayout emailTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.email_tl);
                if (emailTl != null) {
                    id = com.motorola.spaces.R.id.forgot_password_bt;
                    AppCompatButton forgotPasswordBt = (AppCompatButton) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.forgot_password_bt);
                    if (forgotPasswordBt != null) {
                        id = com.motorola.spaces.R.id.or_label_tv;
                        // or_label_tv, sign_up_label, subtitle_tv and title_tv are only checked
                        // for presence and are not stored in the binding.
                        if ((TextView) ViewBindings.findChildViewById(view, com.motorola.spaces.R.id.or_label_tv)
                                != null) {
                            id = com.motorola.spaces.R.id.password_et;
                            TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                                    com.motorola.spaces.R.id.password_et);
                            if (passwordEt != null) {
                                id = com.motorola.spaces.R.id.password_tl;
                                TextInputLayout passwordTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                                        com.motorola.spaces.R.id.password_tl);
                                if (passwordTl != null) {
                                    id = com.motorola.spaces.R.id.phone_number_et;
                                    TextInputEditText phoneNumberEt = (TextInputEditText) ViewBindings
                                            .findChildViewById(view, com.motorola.spaces.R.id.phone_number_et);
                                    if (phoneNumberEt != null) {
                                        id = com.motorola.spaces.R.id.phone_number_tl;
                                        TextInputLayout phoneNumberTl = (TextInputLayout) ViewBindings
                                                .findChildViewById(view, com.motorola.spaces.R.id.phone_number_tl);
                                        if (phoneNumberTl != null) {
                                            id = com.motorola.spaces.R.id.sign_in_bt;
                                            AppCompatButton signInBt = (AppCompatButton) ViewBindings
                                                    .findChildViewById(view, com.motorola.spaces.R.id.sign_in_bt);
                                            if (signInBt != null) {
                                                id = com.motorola.spaces.R.id.sign_up_bt;
                                                AppCompatButton signUpBt = (AppCompatButton) ViewBindings
                                                        .findChildViewById(view, com.motorola.spaces.R.id.sign_up_bt);
                                                if (signUpBt != null) {
                                                    id = com.motorola.spaces.R.id.sign_up_label;
                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                            com.motorola.spaces.R.id.sign_up_label) != null) {
                                                        id = com.motorola.spaces.R.id.subtitle_tv;
                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                com.motorola.spaces.R.id.subtitle_tv) != null) {
                                                            id = com.motorola.spaces.R.id.title_tv;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    com.motorola.spaces.R.id.title_tv) != null) {
                                                                id = com.motorola.spaces.R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings
                                                                        .findChildViewById(view,
                                                                                com.motorola.spaces.R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    // Ten child views are kept besides the root, and the
                                                                    // root must be a ConstraintLayout for this cast to
                                                                    // succeed.
                                                                    return new SignInBinding((ConstraintLayout) view,
                                                                            emailEt, emailTl, forgotPasswordBt,
                                                                            passwordEt, passwordTl, phoneNumberEt,
                                                                            phoneNumberTl, signInBt, signUpBt,
                                                                            toolbar);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup failed; the resource name, in package:type/entry form,
            // tells which layout view is missing.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
