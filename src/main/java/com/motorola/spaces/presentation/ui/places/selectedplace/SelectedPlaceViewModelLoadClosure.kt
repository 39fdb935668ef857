// What the selected-place screen launches when it opens: loads the place (see LoadPlace) and, for a member, follows them.
package com.motorola.spaces.presentation.ui.places.selectedplace

import com.motorola.spaces.domain.model.Place
import kotlinx.coroutines.CoroutineScope

internal class SelectedPlaceViewModelLoadClosure(
    private val viewModel: SelectedPlaceViewModel,
    private val place: Place,
    private val placeId: Long?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load(place, placeId)
}
