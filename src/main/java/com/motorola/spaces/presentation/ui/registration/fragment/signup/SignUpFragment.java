/*
 * Builds the sign-up form screen. BindingInflater inflates the layout into a
 * FragmentSignUpBinding, onCreateView hands back its root, and onViewCreated attaches three
 * things: a text watcher to each of the five input fields, click listeners to the two buttons and
 * the toolbar, and an observer to each matching state of the SignUpViewModel. The binding, the
 * view model and the AccountService sit in fields set in the constructor and are read through
 * getValue, so every callback reaches views and state through getBinding and getViewModel.
 * Watchers and listeners receive the binding and this fragment, while the observers carry view
 * model state back. onResume then adds a phone number formatter whose country comes from
 * v4.CountryUtils for the fragment's context.
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signup;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.FragmentSignUpBinding;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.Lazy;

import signupflow.ConfirmPasswordTextWatcher;
import signupflow.EmailTextWatcher;
import signupflow.FirstNameTextWatcher;
import signupflow.PasswordTextWatcher;
import signupflow.PhoneNumberTextWatcher;
import signupflow.SignUpClickListener;
import signupflow.SignUpFormObserver;
import signupflow.SignUpObserver;
import signupflow.SignUpViewModel;


/**
 * The binding, view model and service fields are final and assigned in the constructor, so no
 * lifecycle callback swaps the binding or the view model; views are reached only through getBinding.
 */
public final class SignUpFragment extends Fragment {

    public static final int $stable;

    /**
     * Holds what b2.a_2.v returned for a BindingInflater; getBinding reads it with getValue and
     * casts the result to FragmentSignUpBinding.
     */
    public final Lazy binding;

    /**
     * Built from SignUpViewModelProvider, which keeps this fragment as its ComponentCallbacks and
     * resolves a SignUpViewModel from it when invoked.
     */
    public final Lazy viewModel;

    /**
     * Built the same way as viewModel, but DependencyProvider resolves an AccountService in place
     * of the view model.
     */
    public final Lazy accountService;

    public final SignUpValidator[] validators;

    private boolean textWatchersAdded;

    private PhoneNumberFormattingTextWatcher phoneNumberFormatter;

    static {
        $stable = 0;
    }

    public SignUpFragment() {
        // Inflates fragment_sign_up and binds its views; fails on the first required view that is missing.
        final class BindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                // The layout is inflated with no parent and without attaching, so the root belongs
                // to the binding until onCreateView returns it and the fragment machinery places
                // it in the container.
                View view = SignUpFragment.this.getLayoutInflater()
                        .inflate(com.motorola.spaces.R.layout.fragment_sign_up, null, false);
                int missingId = com.motorola.spaces.R.id.confirm_password_et;
                TextInputEditText confirmPasswordEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.confirm_password_et);
                if (confirmPasswordEt != null) {
                    missingId = com.motorola.spaces.R.id.confirm_password_tl;
                    TextInputLayout confirmPasswordTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.confirm_password_tl);
                    if (confirmPasswordTl != null) {
                        missingId = com.motorola.spaces.R.id.continue_sign_up_bt;
                        AppCompatButton continueSignUpBt = (AppCompatButton) ViewBindings.findChildViewById(view,
                                com.motorola.spaces.R.id.continue_sign_up_bt);
                        if (continueSignUpBt != null) {
                            missingId = com.motorola.spaces.R.id.email_et;
                            TextInputEditText emailEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                                    com.motorola.spaces.R.id.email_et);
                            if (emailEt != null) {
                                missingId = com.motorola.spaces.R.id.email_tl;
                                TextInputLayout emailTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                                        com.motorola.spaces.R.id.email_tl);
                                if (emailTl != null) {
                                    missingId = com.motorola.spaces.R.id.first_name_et;
                                    TextInputEditText firstNameEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                                            com.motorola.spaces.R.id.first_name_et);
                                    if (firstNameEt != null) {
                                        missingId = com.motorola.spaces.R.id.first_name_tl;
                                        TextInputLayout firstNameTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                com.motorola.spaces.R.id.first_name_tl);
                                        if (firstNameTl != null) {
                                            missingId = com.motorola.spaces.R.id.invite_bt;
                                            AppCompatButton inviteBt = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                    com.motorola.spaces.R.id.invite_bt);
                                            if (inviteBt != null) {
                                                missingId = com.motorola.spaces.R.id.invite_you_family_label;
                                                // invite_you_family_label must exist in the layout
                                                // but is only checked, not kept in the binding;
                                                // subtitle_tv and title_tv below are treated the
                                                // same way.
                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                        com.motorola.spaces.R.id.invite_you_family_label) != null) {
                                                    missingId = com.motorola.spaces.R.id.password_et;
                                                    TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                            com.motorola.spaces.R.id.password_et);
                                                    if (passwordEt != null) {
                                                        missingId = com.motorola.spaces.R.id.password_tl;
                                                        TextInputLayout passwordTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                com.motorola.spaces.R.id.password_tl);
                                                        if (passwordTl != null) {
                                                            missingId = com.motorola.spaces.R.id.phone_number_et;
                                                            TextInputEditText phoneNumberEt = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                    com.motorola.spaces.R.id.phone_number_et);
                                                            if (phoneNumberEt != null) {
                                                                missingId = com.motorola.spaces.R.id.phone_number_tl;
                                                                TextInputLayout phoneNumberTl = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                        com.motorola.spaces.R.id.phone_number_tl);
                                                                if (phoneNumberTl != null) {
                                                                    missingId = com.motorola.spaces.R.id.subtitle_tv;
                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                            com.motorola.spaces.R.id.subtitle_tv) != null) {
                                                                        missingId = com.motorola.spaces.R.id.title_tv;
                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                com.motorola.spaces.R.id.title_tv) != null) {
                                                                            missingId = com.motorola.spaces.R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                                    com.motorola.spaces.R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                // The root is cast to ConstraintLayout, so the
                                                                                // layout's top element has to be one. The thirteen
                                                                                // kept views are passed in lookup order, which must
                                                                                // match the FragmentSignUpBinding constructor,
                                                                                // leaving out the three views that are only checked.
                                                                                return new FragmentSignUpBinding((ConstraintLayout) view,
                                                                                        confirmPasswordEt, confirmPasswordTl,
                                                                                        continueSignUpBt, emailEt, emailTl,
                                                                                        firstNameEt, firstNameTl, inviteBt,
                                                                                        passwordEt, passwordTl, phoneNumberEt,
                                                                                        phoneNumberTl, toolbar);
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
                    }
                }
                // getResourceName turns the numeric missingId into its full resource name for the
                // message, so the error names the missing view and no binding with a null view is
                // ever returned.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        // b2.a_2.v receives the inflater object, not a finished binding; the field keeps whatever
        // that call returns.
        this.binding = (Lazy) kotlin.LazyKt.lazy(new BindingInflater());
        // Both providers keep this fragment typed as ComponentCallbacks, so the view model and the
        // service are resolved from the same object.
        this.viewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new SignUpViewModelProvider(this));
        this.accountService = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this));
        this.validators = SignUpValidator.values();
    }

    /**
     * Calls getValue on every access rather than caching a binding here; onCreateView,
     * onViewCreated and onResume all come through this method and so share the same views.
     */
    public final FragmentSignUpBinding getBinding() {
        return (FragmentSignUpBinding) this.binding.getValue();
    }

    /**
     * Same pattern as getBinding; onViewCreated uses it to reach the five states it observes.
     */
    public final SignUpViewModel getViewModel() {
        return (SignUpViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        // The given inflater and container are not used because BindingInflater already inflated
        // the layout with no parent; this root is the view later passed to onViewCreated.
        final ConstraintLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every watcher is given the whole binding plus this fragment, so each one has access to
        // all form views and not just the field it is attached to.
        final FragmentSignUpBinding binding = this.getBinding();
        if (!this.textWatchersAdded) {
            this.textWatchersAdded = true;
            final TextView phoneNumberEt = binding.phoneNumberEt;
            phoneNumberEt.addTextChangedListener(new PhoneNumberTextWatcher(binding, this));
            final TextView firstNameEt = binding.firstNameEt;
            firstNameEt.addTextChangedListener(new FirstNameTextWatcher(binding, this));
            final TextView passwordEt = binding.passwordEt;
            passwordEt.addTextChangedListener(new PasswordTextWatcher(binding, this));
            final TextView confirmPasswordEt = binding.confirmPasswordEt;
            confirmPasswordEt.addTextChangedListener(new ConfirmPasswordTextWatcher(binding, this));
            final TextView emailEt = binding.emailEt;
            emailEt.addTextChangedListener(new EmailTextWatcher(binding, this));
        }
        // SignUpClickListener is shared: 0 for the continue button and 1 for the toolbar
        // navigation icon, so the integer is what separates the two actions.
        binding.continueSignUpBt.setOnClickListener(new SignUpClickListener(this, 0));
        binding.inviteBt.setOnClickListener(new b_2(this, 14));
        binding.toolbar.setNavigationOnClickListener(new SignUpClickListener(this, 1));
        // Observers are registered with getViewLifecycleOwner rather than the fragment, which
        // binds them to the lifetime of this view. The integers link each observer to one state:
        // SignUpObserver takes 0 for phone, 1 for password and 2 for email, and SignUpFormObserver
        // takes 0 for first name and 1 for confirm password.
        final SignUpViewModel viewModel = this.getViewModel();
        viewModel.phoneNumberState.observe(this.getViewLifecycleOwner(), new SignUpObserver(this, 0));
        viewModel.firstNameState.observe(this.getViewLifecycleOwner(), new SignUpFormObserver(this, 0));
        viewModel.passwordState.observe(this.getViewLifecycleOwner(), new SignUpObserver(this, 1));
        viewModel.confirmPasswordState.observe(this.getViewLifecycleOwner(), new SignUpFormObserver(this, 1));
        viewModel.emailState.observe(this.getViewLifecycleOwner(), new SignUpObserver(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        final TextView phoneNumberEt = this.getBinding().phoneNumberEt;
        final Context context = this.getContext();
        // Country code used to format the phone number; null falls back to the default locale.
        String upperCase;
        // Upper-casing with Locale.ROOT keeps the ISO code independent of the user's locale, so
        // locale-specific case rules cannot alter the letters.
        if (context == null || (upperCase = v4.CountryUtils.getCountryIso(context).toUpperCase(Locale.ROOT)) == null) {
            upperCase = null;
        }
        // TextView calls watchers in the order they were added, so this formatter runs after the
        // PhoneNumberTextWatcher attached in onViewCreated.
        if (this.phoneNumberFormatter != null) {
            phoneNumberEt.removeTextChangedListener(this.phoneNumberFormatter);
        }
        this.phoneNumberFormatter = new PhoneNumberFormattingTextWatcher(upperCase);
        phoneNumberEt.addTextChangedListener(this.phoneNumberFormatter);
    }
}
