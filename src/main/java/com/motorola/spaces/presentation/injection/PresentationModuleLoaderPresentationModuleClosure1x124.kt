/*
 * Creates a MapBoundsHelper through its no-argument constructor; the scope supplies nothing.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import maps.MapBoundsHelper

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/** Koin factory definition that creates a new [MapBoundsHelper]. */
internal class PresentationModuleLoaderPresentationModuleClosure1x124 :
    Lambda<MapBoundsHelper>(2), Function2<Scope, ParametersHolder, MapBoundsHelper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapBoundsHelper {
        // A new helper is made per call; SelectedPlaceViewModel and SaveLocationViewModel both
        // request this type from the scope.
        return MapBoundsHelper()
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x124()
    }
}
