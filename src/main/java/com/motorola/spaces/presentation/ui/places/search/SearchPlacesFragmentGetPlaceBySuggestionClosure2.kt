/*
 * Suspend function object that resolves a suggestion string to a place through the fragment's view
 * model and opens it with no family member; a null result does nothing.
 */
package com.motorola.spaces.presentation.ui.places.search

import kotlinx.coroutines.CoroutineScope

internal class SearchPlacesFragmentGetPlaceBySuggestionClosure2(
    private val fragment: SearchPlacesFragment,
    private val suggestion: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val place = fragment.viewModel.getPlace(suggestion)
        if (place != null) {
            fragment.binding.searchText.clearFocus()
            fragment.openPlace(place, -1L)
        }
    }
}
