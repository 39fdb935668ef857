/*
 * Fetches up to three suggestions for the latest query and publishes them, or an error, to the
 * view model's observable state. If suggestions are already non-empty and the query changed only
 * slightly, the run waits first, which gives handleSuggestionRequest time to cancel superseded
 * runs. The request and the publishing of results then run under the mutex that
 * handleSuggestionRequest also takes.
 */
package com.motorola.spaces.presentation.ui.places.search

import android.util.Log
import com.motorola.motoaccount.sdk.comparison.SuggestionComparator
import com.motorola.motoaccount.sdk.model.Suggestion
import com.motorola.motoaccount.sdk.results.SuggestionsGenericError
import com.motorola.motoaccount.sdk.results.SuggestionsNoInternet
import com.motorola.motoaccount.sdk.results.SuggestionsSuccess
import com.motorola.motoaccount.sdk.search.SuggestionRequest
import com.motorola.spaces.presentation.ui.places.model.PlacesErrors
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal suspend fun SearchPlacesViewModel.requestForSuggestion() {
    if (suggestions.value != null && suggestions.value!!.isNotEmpty()) {
        val currentQueryFilter = currentQuery.filterNot { it.isWhitespace() }
        val newQueryFilter = newQuery.filterNot { it.isWhitespace() }

        // Whitespace is stripped, and the count is the length gap plus the mismatched positions.
        // For example, "cafe" to "cafes" counts 1 and waits 750 ms, while "cafe" to "bar" counts 1
        // + 2 = 3 and goes straight on.
        var differenceCount = abs(currentQueryFilter.length - newQueryFilter.length)
        val length = min(currentQueryFilter.length, newQueryFilter.length)
        for (i in 0 until length) {
            if (currentQueryFilter[i] != newQueryFilter[i]) {
                differenceCount++
            }
        }

        // Wait a little when the query changed only slightly
        if (differenceCount <= 2) {
            delay(750L)
        }
    }

    // This is set only after the wait, so a run cancelled during its delay leaves currentQuery at
    // the earlier value.
    currentQuery = newQuery

    mutex.withLock {
        Log.i("SP.Spaces", "Suggestions request - input length:" + currentQuery.length)

        // An empty query clears the suggestions without making a request.
        if (currentQuery.isEmpty()) {
            suggestions.value = emptyList()
        } else {
            val request = SuggestionRequest(query = currentQuery, bounds = bounds)
            val result = repository.searchSuggestions(request)

            val isSuccess = result is SuggestionsSuccess
            val message =
                if (isSuccess) (result as SuggestionsSuccess).suggestions.size.toString() +
                        " suggestions retrieved"
                else result.toString()
            Log.i("SP.Spaces", "Suggestions result - $message")

            if (isSuccess) {
                val comparator = SuggestionComparator()
                // Results are ordered by SuggestionComparator, cut to the first three and rebuilt
                // with distance divided by 1000, so 2500 becomes 2.5 and null stays null.
                suggestions.value =
                    (result as SuggestionsSuccess).suggestions
                        .sortedWith { first, second -> comparator.compare(first, second) }
                        .take(3)
                        .map {
                            Suggestion(
                                it.id,
                                it.name,
                                it.description,
                                it.distance?.let { it / 1000.0f },
                            )
                        }
            } else if (result is SuggestionsNoInternet) {
                // Errors are sent with postValue, and any other result type leaves both
                // suggestions and errors unchanged.
                errors.postValue(PlacesErrors.ERROR_NO_INTERNET_CONNECTION)
            } else if (result is SuggestionsGenericError) {
                errors.postValue(PlacesErrors.ERROR_GENERIC)
            }
        }
    }
}
