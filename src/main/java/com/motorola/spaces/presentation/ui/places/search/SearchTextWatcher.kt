// Each change of the search text becomes the new query and asks for suggestions.
package com.motorola.spaces.presentation.ui.places.search

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Only afterTextChanged acts; the other two callbacks do nothing.
 */
internal class SearchTextWatcher(private val fragment: SearchPlacesFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.viewModel
        // A null Editable becomes an empty query. The query is set before the launch so that the
        // request reads this text.
        viewModel.newQuery = s?.toString().orEmpty()
        // Each change launches its own request in viewModelScope, so a request outlives the
        // fragment's view.
        viewModel.viewModelScope.launch { viewModel.handleSuggestionRequest() }
    }
}
