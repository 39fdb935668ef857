// Orders place suggestions nearest first; those of unknown distance come last.
package com.motorola.motoaccount.sdk.comparison

import com.motorola.motoaccount.sdk.model.Suggestion

class SuggestionComparator : Comparator<Suggestion> {
    override fun compare(first: Suggestion, second: Suggestion): Int =
        compareValues(first.distance ?: Float.MAX_VALUE, second.distance ?: Float.MAX_VALUE)
}
