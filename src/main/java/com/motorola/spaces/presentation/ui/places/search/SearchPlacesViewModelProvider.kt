/*
 * Builds the search view model on demand. The store comes from the fragment the owner provider
 * returns, and the creation extras come from the context fragment. Both, with a scope from
 * context.getKoinScope(), are passed to resolveViewModel.
 */
package com.motorola.spaces.presentation.ui.places.search

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class SearchPlacesViewModelProvider(
    private val context: Fragment,
    private val owner: FragmentProvider,
) : () -> SearchPlacesViewModel {
    override fun invoke(): SearchPlacesViewModel {
        val viewModelStore = owner.invoke().viewModelStore
        val defaultViewModelCreationExtras = context.defaultViewModelCreationExtras
        val scope = context.getKoinScope()
        return resolveViewModel(SearchPlacesViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
    }
}
