/*
 * Shows the personalize step of adding a family member: a name field, a choose-picture button, a
 * next button and a toolbar. The AddFamilyMemberViewModel comes from createViewModelLazy with the
 * hosting activity as store owner. Any other fragment of that activity asking the activity's store
 * for the same class therefore gets the same instance. onAttach registers an image-content
 * launcher, onCreateView returns the binding's root, and onViewCreated wires the click listeners
 * plus a text watcher that is given both the fragment and the binding.
 */
package com.motorola.spaces.presentation.ui.addfamilymember.personalize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

import databinding.FragmentPersonalizeFamilyMemberBinding;

import provisioning.AddProvisionedMemberViewModel;

import listeners.JoinFamilyNavigationClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import personalize.EditNameTextWatcher;
import personalize.PersonalizeClickListener;

public final class PersonalizeFamilyMemberFragment extends Fragment {
    public static final int STABLE;
    public final kotlin.Lazy binding$delegate = (kotlin.Lazy) kotlin.LazyKt.lazy(() -> binding_delegate$lambda$0(this));
    /**
     * Set in onAttach and null before then; its result callback is built with this fragment.
     */
    public ActivityResultLauncher<String> pickImageLauncher;
    public final Lazy viewModel$delegate;

    static {
        STABLE = 0;
    }

    /**
     * One ownerProducer feeds both the store provider and the factory, so the store and the
     * factory both resolve requireActivity(). That call is deferred until the view model is first
     * read, because a fragment has no activity yet while it is being constructed. The scope, by
     * contrast, is taken from v6.a_2.u right here and handed to the factory unchanged.
     */
    public PersonalizeFamilyMemberFragment() {
        RequireActivityProvider ownerProducer = new RequireActivityProvider(this);
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelLazyFactory factoryProducer = new ViewModelLazyFactory(ownerProducer, scope);
        this.viewModel$delegate = kotlin.LazyKt.lazy(factoryProducer);
    }

    /**
     * Looks up eight children in order and throws NullPointerException naming the first one
     * missing, since id is updated before each lookup. For example, if buttonNext is absent, the
     * message names buttonNext and no later view is looked up. container, containerEditName,
     * subTitle and title are only checked for presence; the other four are passed into the
     * binding.
     */
    private static FragmentPersonalizeFamilyMemberBinding binding_delegate$lambda$0(PersonalizeFamilyMemberFragment personalizeFamilyMemberFragment) {
        View view = personalizeFamilyMemberFragment.getLayoutInflater().inflate(R.layout.fragment_personalize_family_member, null, false);
        int id = R.id.buttonChooseAPicture;
        TextView buttonChooseAPicture = ViewBindings.findChildViewById(view, R.id.buttonChooseAPicture);
        if (buttonChooseAPicture != null) {
            id = R.id.buttonNext;
            MaterialButton buttonNext = ViewBindings.findChildViewById(view, R.id.buttonNext);
            if (buttonNext != null) {
                id = R.id.container;
                if (ViewBindings.findChildViewById(view, R.id.container) != null) {
                    id = R.id.containerEditName;
                    if (ViewBindings.findChildViewById(view, R.id.containerEditName) != null) {
                        id = R.id.editName;
                        EditText editName = ViewBindings.findChildViewById(view, R.id.editName);
                        if (editName != null) {
                            id = R.id.subTitle;
                            if (ViewBindings.findChildViewById(view, R.id.subTitle) != null) {
                                id = R.id.title;
                                if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        return new FragmentPersonalizeFamilyMemberBinding((ConstraintLayout) view, buttonChooseAPicture, buttonNext, editName, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The returned view is the binding's root, inflated by the fragment's own
        // getLayoutInflater with no parent, rather than by the layoutInflater and viewGroup passed
        // in.
        ConstraintLayout root = ((FragmentPersonalizeFamilyMemberBinding) this.binding$delegate.getValue()).rootView;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentPersonalizeFamilyMemberBinding binding = (FragmentPersonalizeFamilyMemberBinding) this.binding$delegate.getValue();
        // PersonalizeClickListener serves two controls, told apart by its second argument: 0 for
        // the next button and 1 for the toolbar's navigation icon.
        binding.buttonNext.setOnClickListener(new PersonalizeClickListener(this, 0));
        binding.buttonChooseAPicture.setOnClickListener(new JoinFamilyNavigationClickListener(this, 1));
        binding.toolbar.setNavigationOnClickListener(new PersonalizeClickListener(this, 1));
        TextView textView = binding.editName;
        textView.addTextChangedListener(new EditNameTextWatcher(this, binding));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Registration happens in onAttach because registerForActivityResult must be called before
        // the fragment reaches the CREATED state. GetContent takes a String argument when the
        // launcher is launched.
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.GetContent(), new androidx.activity.result.a_2(this, 11));
        this.pickImageLauncher = registerForActivityResult;
    }
}
