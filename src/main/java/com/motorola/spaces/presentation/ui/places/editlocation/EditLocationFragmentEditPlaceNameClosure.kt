/*
 * Applies an edited place name by trimming it, resolving the place type again from the trimmed
 * name, and storing a copy in placeData; for example, "  Home " becomes "Home".
 */
package com.motorola.spaces.presentation.ui.places.editlocation

internal class EditLocationFragmentEditPlaceNameClosure(
    private val fragment: EditLocationFragment
) : (String) -> Unit {
    override fun invoke(newPlaceName: String) {
        val viewModel = fragment.viewModel
        val newName = newPlaceName.trim()
        val placeData = viewModel.placeData
        // Nothing changes when placeData holds no place.
        placeData.value?.let { place ->
            placeData.value = place.copy(
                type = viewModel.placeTypeResolver.resolve(newName),
                name = newName
            )
        }
    }
}
