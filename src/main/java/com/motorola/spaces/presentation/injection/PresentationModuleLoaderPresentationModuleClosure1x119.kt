/*
 * Builds a DistanceToPlace around the LocationRepository resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.repository.repository.LocationRepository

/** Koin factory definition that builds a [DistanceToPlace] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x119 :
    Lambda<DistanceToPlace>(2), Function2<Scope, ParametersHolder, DistanceToPlace> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DistanceToPlace {
        // PlaceSearchHandler, SelectedPlaceViewModel and AddressListState all ask the scope for
        // this type, so building any of them needs a resolvable LocationRepository.
        return DistanceToPlace(scope.get(LocationRepository::class, null, null))
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x119()
    }
}
