/*
 * Each location emitted for a family member is posted to the view model's mutableSettings, without
 * any filtering or transformation.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import com.motorola.repository.repository.LocationCoordinates
import kotlinx.coroutines.flow.FlowCollector

internal class FamilyMemberStateCollector(
    private val model: ProfileFamilyMemberManagedViewModel
) : FlowCollector<LocationCoordinates> {
    override suspend fun emit(value: LocationCoordinates) {
        model.mutableSettings.postValue(value)
    }
}
