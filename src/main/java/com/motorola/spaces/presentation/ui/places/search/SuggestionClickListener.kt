/*
 * Handles a tap on a suggestion by launching, in the fragment's lifecycle scope, a place lookup
 * that uses only the suggestion's id.
 */
package com.motorola.spaces.presentation.ui.places.search

import androidx.lifecycle.lifecycleScope
import com.motorola.motoaccount.sdk.model.Suggestion
import kotlinx.coroutines.launch

internal class SuggestionClickListener(private val context: SearchPlacesFragment) :
    (Suggestion) -> Unit {
    override fun invoke(suggestion: Suggestion) {
        context.lifecycleScope.launch { getPlaceBySuggestion(context, suggestion.id) }
    }
}
