/*
 * Starts a suggestion lookup for newQuery unless it equals the last query acted on, so at most one
 * lookup job is kept.
 */
package com.motorola.spaces.presentation.ui.places.search

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun SearchPlacesViewModel.handleSuggestionRequest() {
    mutex.withLock {
        if (currentQuery == newQuery) {
            Log.i("SP.Spaces", "Suggestions input was already previous requested.")
        } else {
            // The old job is cancelled after the new one starts, so an older lookup, such as one
            // still in its delay, is abandoned.
            val requestJob = viewModelScope.launch { requestForSuggestion() }
            suggestionJob?.cancel()
            suggestionJob = requestJob
        }
    }
}
