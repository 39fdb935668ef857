/*
 * Applies an edited place name: the trimmed text becomes the name, and the type is re-derived from
 * it. The edit is dropped when no place is held.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

class SaveLocationFragmentEditPlaceNameClosure(private val fragment: SaveLocationFragment) :
    (String) -> Unit {

    override fun invoke(newPlaceName: String) {
        val vm = fragment.viewModel
        val place = newPlaceName.trim()
        vm.mutablePlace.value?.let {
            vm.mutablePlace.value = it.copy(
                type = vm.placeTypeResolver.resolve(place),
                name = place
            )
        }
    }

}
