/*
 * Shows a selectable list of apps for an id taken from the fragment arguments, and keeps the
 * chosen package names in an activity-scoped view model. The view model is created through
 * createViewModelLazy with the host activity's ViewModelStore, so its apps and allowedPackages
 * LiveData are shared with other fragments of that activity. The adapter reports each check change
 * to a callback that rewrites allowedPackages. onViewCreated observes both LiveData with the view
 * lifecycle and sets up the RecyclerView. Only while allowedPackages is still null does it start
 * LoadAllowedAppsAction with the view model's scope.
 */
package com.motorola.spaces.presentation.ui.allowedapps;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import appobservers.AllowedAppsObserver;

import appsmodel.AllowedAppsAdapter;
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.AllowedAppsViewModel;
import appsmodel.LoadAllowedAppsAction;

import databinding.FragmentAllowedAppsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;


import observers.LiveDataObserver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AllowedAppsFragment extends androidx.fragment.app.Fragment {
    public static final com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsFragment.Companion Companion = new Companion();
    
    public final kotlin.Lazy binding;
    
    public final kotlin.Lazy viewModel;
    
    /**
     * Created once in the constructor, so every RecyclerView this fragment sets up is attached to
     * the same adapter instance.
     */
    public final AllowedAppsAdapter adapter;
    
    public AllowedAppsFragment() {
        super();
        // Inflates the layout and fails if one of the required views is missing
        final class AllowedAppsBindingInflater extends Lambda implements kotlin.jvm.functions.Function0 {
            public AllowedAppsBindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = AllowedAppsFragment.this.getLayoutInflater()
                        .inflate(com.motorola.spaces.R.layout.fragment_allowed_apps, null, false);
                int missingId = com.motorola.spaces.R.id.choose_apps_list;
                RecyclerView chooseAppsList = (RecyclerView) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.choose_apps_list);
                if (chooseAppsList != null) {
                    missingId = com.motorola.spaces.R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.progress);
                    if (progress != null) {
                        return new FragmentAllowedAppsBinding((ConstraintLayout) view, chooseAppsList, progress);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        binding = (kotlin.Lazy) kotlin.LazyKt.lazy(new AllowedAppsBindingInflater());
        com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivityProvider activityProvider = new com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivityProvider(this);
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsViewModelOwnerProvider viewModel = new com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsViewModelOwnerProvider(activityProvider, scope);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllowedAppsViewModel.class), new com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsViewModelStoreProvider(activityProvider), viewModel);
        // Adds a package to the allowed list when it is checked and removes it when it is unchecked
        final class SelectionChangeListener extends Lambda implements kotlin.jvm.functions.Function2 {
            public SelectionChangeListener() {
                super(2);
            }

            @Override
            public final Object invoke(Object packageNameArg, Object checkedArg) {
                String packageName = (String) packageNameArg;
                boolean checked = (Boolean) checkedArg;
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                AllowedAppsFragment fragment = AllowedAppsFragment.this;
                // Before any load, allowedPackages is null. An uncheck leaves it null, while a
                // check stores listOf's result for the package. If that result is not null,
                // onViewCreated's null test later skips the load, so checking a package on an
                // unloaded screen can suppress LoadAllowedAppsAction for a recreated view.
                if (checked) {
                    MutableLiveData allowedPackages = fragment.getViewModel().allowedPackages;
                    List current = (List) allowedPackages.getValue();
                    allowedPackages.setValue(current != null ? kotlin.collections.CollectionsKt.plus((java.util.Collection) current, packageName) : kotlin.collections.CollectionsKt.listOf(packageName));
                } else {
                    MutableLiveData allowedPackages = fragment.getViewModel().allowedPackages;
                    List current = (List) allowedPackages.getValue();
                    allowedPackages.setValue(current != null ? kotlin.collections.CollectionsKt.minus((Iterable) current, packageName) : null);
                }
                return Unit.INSTANCE;
            }
        }
        this.adapter = new AllowedAppsAdapter(new SelectionChangeListener());
    }
    
    /**
     * The first read calls requireActivity through the owner producer, so this must not run before
     * the fragment is attached.
     */
    public final AllowedAppsViewModel getViewModel() {
        return (AllowedAppsViewModel) viewModel.getValue();
    }
    
    public final FragmentAllowedAppsBinding getBinding() {
        return (FragmentAllowedAppsBinding) binding.getValue();
    }
    
    @java.lang.Override()
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    
    @java.lang.Override()
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseBundle arguments = getArguments();
        // With no arguments the id is -1, but with arguments that lack "id", BaseBundle.getLong
        // returns 0, so the two cases reach LoadAllowedAppsAction with different ids.
        long id = arguments != null ? arguments.getLong("id") : -1L;
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed, and a recreated view registers one fresh pair.
        getViewModel().apps.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 2));
        getViewModel().allowedPackages.observe(getViewLifecycleOwner(), new AllowedAppsObserver(this, 2));
        RecyclerView chooseAppsList = getBinding().chooseAppsList;
        // Fixed size tells RecyclerView that adapter content changes do not change its own size,
        // so it can skip requesting a layout for them.
        chooseAppsList.setHasFixedSize(true);
        chooseAppsList.setLayoutManager(new LinearLayoutManager(chooseAppsList.getContext()));
        chooseAppsList.setAdapter(adapter);
        if (chooseAppsList.getItemDecorationCount() == 0) {
            chooseAppsList.addItemDecoration(new SpacingItemDecoration(chooseAppsList.getResources()
                    .getDimensionPixelSize(com.motorola.spaces.R.dimen.allowed_app_item_margin)));
        }
        AllowedAppsViewModel viewModel = getViewModel();
        // Loads the allowed apps only once; later calls keep the current selection
        if (viewModel.allowedPackages.getValue() == null) {
            // Because the view model lives in the activity's store, allowedPackages stays set
            // across fragment instances, so a later instance in the same activity skips this load
            // even for a different id. The work is handed over with viewModelScope, which is
            // cancelled when the view model is cleared, not when this view goes away.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAllowedAppsAction(viewModel, id, null));
        }
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
    }
    
    /**
     * Sets only the bottom offset, so every row, the last included, gets spacing pixels below it
     * and none above or at the sides. For example, a margin dimension of 12px puts a 12px gap
     * after each row.
     */
    public static final class SpacingItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
        public final int spacing;
        
        public SpacingItemDecoration(int spacing) {
            super();
            this.spacing = spacing;
        }
        
        @java.lang.Override()
        public final void getItemOffsets(android.graphics.Rect outRect, android.view.View view,
                androidx.recyclerview.widget.RecyclerView parent,
                androidx.recyclerview.widget.RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            outRect.bottom = spacing;
        }
    }
}
