/*
 * Updates the search screen from each suggestions list. Non-empty results are submitted to the
 * suggestions adapter and shown. An empty list hides the container and then decides whether the
 * not-found message applies.
 */
package com.motorola.spaces.presentation.ui.places.search

import com.motorola.motoaccount.sdk.model.Suggestion
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show

internal class SuggestionsObserver(private val context: SearchPlacesFragment) :
    (List<Suggestion>) -> Unit {
    override fun invoke(suggestions: List<Suggestion>) {
        if (suggestions.isEmpty()) {
            context.binding.suggestionsContainer.hide()

            val text = context.binding.searchText.text
            // The not-found message appears only when the input holds non-blank text; null, empty
            // or whitespace-only input hides it.
            if (text == null || text.isBlank()) {
                context.binding.locationNotFound.hide()
            } else {
                context.binding.locationNotFound.show()
            }
        } else {
            val copy = suggestions
            context.suggestionsAdapter.value.submitList(copy)
            context.binding.suggestionsContainer.show()
            context.binding.locationNotFound.hide()
        }
    }
}
