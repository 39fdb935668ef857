// What a place-suggestion lookup gives: suggestions (distance in metres), no connection, or another failure.
package com.motorola.motoaccount.sdk.results

import com.motorola.motoaccount.sdk.model.Suggestion

sealed class SuggestionsResult

data class SuggestionsSuccess(val suggestions: List<Suggestion>) : SuggestionsResult()

object SuggestionsNoInternet : SuggestionsResult()

object SuggestionsGenericError : SuggestionsResult()
