/*
 * Builds a PlaceSearchHandler by resolving four dependencies from the Koin scope it is handed and
 * passing them straight to the constructor. One shared instance, kept in the companion, serves
 * every call.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.places.search.PlaceSearchHandler
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.AddressRepository

import address.AddressFormatter
import address.CoordinateValidator

/** Koin view model definition that builds a [PlaceSearchHandler] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x113 :
    Lambda<PlaceSearchHandler>(2), Function2<Scope, ParametersHolder, PlaceSearchHandler> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceSearchHandler {
        // Arguments are matched by position, so this order must follow the constructor: address
        // repository, coordinate validator, formatter, then distance helper. Kotlin evaluates them
        // left to right, so if one lookup throws, the later ones are never attempted and no
        // handler is built.
        return PlaceSearchHandler(
            scope.get(AddressRepository::class, null, null),
            scope.get(CoordinateValidator::class, null, null),
            scope.get(AddressFormatter::class, null, null),
            scope.get(DistanceToPlace::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x113()
    }
}
