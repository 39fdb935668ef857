/*
 * Reads the owner's location from the repository and stores it on the view model as a LatLng. A
 * null result keeps the previous value. The view model's post mutex is then released.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

internal class FamilyMapViewModelUpdateOwnerLocationClosure3(
    private val viewModel: FamilyMapViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.locationRepository.getOwnerLocation()?.let {
            this.viewModel.ownerLocation = LatLng(it.latitude, it.longitude)
        }
        // The mutex must already be locked when this runs, because unlocking an unlocked kotlinx
        // Mutex throws IllegalStateException.
        this.viewModel.postMutex.unlock(null)
    }
}
