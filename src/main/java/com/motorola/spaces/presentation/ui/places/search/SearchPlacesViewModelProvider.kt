/*
 * Builds the search view model on demand. The store comes from the fragment the owner provider
 * returns, and the creation extras come from the context fragment. Both, with a scope from
 * d.q(context), are passed to a.a.
 */
package com.motorola.spaces.presentation.ui.places.search

import androidx.fragment.app.Fragment
import com.motorola.motoaccount.sdk.hp.a
import com.motorola.motoaccount.sdk.q2.d

class SearchPlacesViewModelProvider(
    private val context: Fragment,
    private val owner: FragmentProvider,
) : () -> SearchPlacesViewModel {
    override fun invoke(): SearchPlacesViewModel {
        val viewModelStore = owner.invoke().viewModelStore
        val defaultViewModelCreationExtras = context.defaultViewModelCreationExtras
        val scope = d.q(context)
        return a.a(SearchPlacesViewModel::class, viewModelStore, defaultViewModelCreationExtras, scope)
    }
}
