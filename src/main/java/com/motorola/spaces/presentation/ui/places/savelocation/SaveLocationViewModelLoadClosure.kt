package com.motorola.spaces.presentation.ui.places.savelocation

import accountutil.isActive
import accountutil.isEligible
import accountutil.isPinned
import kotlinx.coroutines.CoroutineScope
import uimodel.PlaceItem

/** Fills the view model with place items for the eligible, supported accounts. */
internal class SaveLocationViewModelLoadClosure(private val model: SaveLocationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountInfos = model.savedPlacesSource.getAccountInfos()
            .filter { it.isEligible && it.isActive }
            .filter { accountInfo ->
                val isParent = accountInfo.isPinned
                model.featuresSupport.isSupported(accountInfo.id, isParent)
            }
            .map {
                PlaceItem(
                    id = it.id,
                    name = it.name,
                    address = it.address,
                    isChecked = false,
                    isEnabled = false,
                )
            }

        accountInfos.forEach {
            model.placeItemsById[it.id] = it
        }
        model.savedPlaceItems.value = model.placeItemsById.values.toList()
    }
}
