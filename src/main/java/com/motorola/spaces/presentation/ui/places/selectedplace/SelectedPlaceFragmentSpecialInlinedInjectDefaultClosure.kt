/*
 * Resolves PlaceIcons, imported here as PlacesRepository, from the Koin scope of the given
 * component, passing no qualifier and no parameters.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.motorola.motoaccount.sdk.icons.PlaceIcons as PlacesRepository

class SelectedPlaceFragmentSpecialInlinedInjectDefaultClosure(val callbacks: ComponentCallbacks) : Function0<PlacesRepository> {
    override fun invoke(): PlacesRepository = callbacks.getKoinScope().get(PlacesRepository::class, null, null)
}
