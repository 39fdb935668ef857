package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.places.search.PlaceSearchHandler
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.AddressRepository

import address.AddressFormatter
import address.CoordinateValidator

/** Koin view model definition that builds a [PlaceSearchHandler] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x113 :
    Lambda<PlaceSearchHandler>(2), Function2<Scope, ParametersHolder, PlaceSearchHandler> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceSearchHandler {
        return PlaceSearchHandler(
            scope.a(null, AddressRepository::class, null),
            scope.a(null, CoordinateValidator::class, null),
            scope.a(null, AddressFormatter::class, null),
            scope.a(null, DistanceToPlace::class, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x113()
    }
}
