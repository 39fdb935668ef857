package com.motorola.spaces.presentation.ui.places.selectedplace

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.motorola.motoaccount.sdk.repository.PlacesRepository

class SelectedPlaceFragmentSpecialInlinedInjectDefaultClosure(val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? = callbacks.getKoinScope().get(PlacesRepository::class, null, null)
}
