package com.motorola.spaces.presentation.ui.places.selectedplace

import android.content.ComponentCallbacks
import com.motorola.motoaccount.sdk.koin.KoinScopes
import com.motorola.motoaccount.sdk.repository.PlacesRepository

class SelectedPlaceFragmentSpecialInlinedInjectDefaultClosure(val callbacks: ComponentCallbacks) : Function0<Any?> {
    override fun invoke(): Any? = KoinScopes.scopeOf(callbacks).b(null, PlacesRepository::class, null)
}
