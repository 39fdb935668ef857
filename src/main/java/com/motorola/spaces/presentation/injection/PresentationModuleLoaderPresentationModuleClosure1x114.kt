/*
 * Builds a SelectedPlaceViewModel from eight dependencies, each resolved from the Koin scope by
 * type with no qualifier and no parameters. A new view model is constructed on every invoke, while
 * the companion keeps one instance of this builder, which holds no fields.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.core.image.ImageCache
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceViewModel
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import maps.MapBoundsHelper

import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.repository.LocationRepository

import address.AddressFormatter
import address.CoordinateValidator

/** Koin view model definition that builds a [SelectedPlaceViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x114 :
    Lambda<SelectedPlaceViewModel>(2), Function2<Scope, ParametersHolder, SelectedPlaceViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedPlaceViewModel {
        // The eight lookups run left to right in constructor order. The list asks for
        // LocationRepository directly and also for DistanceToPlace, which another definition in
        // this package builds from a LocationRepository.
        return SelectedPlaceViewModel(
            scope.get(DistanceToPlace::class, null, null),
            scope.get(CoordinateValidator::class, null, null),
            scope.get(LocationRepository::class, null, null),
            scope.get(FamilyRepository::class, null, null),
            scope.get(AddressFormatter::class, null, null),
            scope.get(ImageCache::class, null, null),
            scope.get(MapBoundsHelper::class, null, null),
            scope.get(AddressRepository::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x114()
    }
}
