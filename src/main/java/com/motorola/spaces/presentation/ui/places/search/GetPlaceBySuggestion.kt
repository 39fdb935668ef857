// Opens the place a tapped suggestion stands for.
package com.motorola.spaces.presentation.ui.places.search

import kotlinx.coroutines.coroutineScope

internal suspend fun getPlaceBySuggestion(fragment: SearchPlacesFragment, suggestion: String) = coroutineScope {
    SearchPlacesFragmentGetPlaceBySuggestionClosure2(fragment, suggestion).invoke(this)
}
