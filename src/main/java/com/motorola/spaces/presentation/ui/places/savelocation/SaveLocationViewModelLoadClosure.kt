/*
 * Loads the family's members into the view model before the screen shows them. Each member becomes
 * a checked, enabled PlaceItem and a MemberAlerts entry with the same id and name. memberAlerts is
 * filled first, so alert state exists by the time observers of familyMembers react.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

import kotlinx.coroutines.CoroutineScope
import uimodel.MemberAlerts
import uimodel.PlaceItem

/** Fills the view model with place items for the family's members, each with both alerts on. */
internal class SaveLocationViewModelLoadClosure(private val model: SaveLocationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountInfos = model.savedPlacesSource.getMembers()
            .map {
                PlaceItem(
                    id = it.id,
                    name = it.name,
                    isChecked = true,
                    isEnabled = true,
                )
            }

        accountInfos.forEach {
            model.memberAlerts[it.id] = MemberAlerts(it.id, it.name, arrivalAlertOn = true, departureAlertOn = true)
        }
        // Uses setValue, which LiveData requires to run on the main thread.
        model.familyMembers.value = accountInfos
    }
}
