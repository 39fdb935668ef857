// What a place-suggestion lookup gives: suggestions (distance in metres), no connection, or another failure.
// The search screen names the three outcomes SuggestionsSuccess, SuggestionsNoInternet and SuggestionsGenericError.
package com.motorola.motoaccount.sdk.results

import com.motorola.motoaccount.sdk.model.Suggestion

sealed class SuggestionsResult {
    data class Success(val suggestions: List<Suggestion>) : SuggestionsResult()

    object ConnectionFailure : SuggestionsResult()

    object Failure : SuggestionsResult()
}

typealias SuggestionsSuccess = SuggestionsResult.Success

typealias SuggestionsNoInternet = SuggestionsResult.ConnectionFailure

typealias SuggestionsGenericError = SuggestionsResult.Failure
