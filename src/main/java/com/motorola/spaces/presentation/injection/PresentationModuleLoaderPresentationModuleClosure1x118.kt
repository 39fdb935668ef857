/*
 * Creates a CoordinateValidator with its no-argument constructor. The scope is not consulted, so
 * this definition has no dependencies that can fail to resolve.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import address.CoordinateValidator

/** Koin factory definition that creates a new [CoordinateValidator]. */
internal class PresentationModuleLoaderPresentationModuleClosure1x118 :
    Lambda<CoordinateValidator>(2), Function2<Scope, ParametersHolder, CoordinateValidator> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CoordinateValidator {
        // Returns a fresh object on each call; PlaceSearchHandler and SelectedPlaceViewModel both
        // request this type from the scope.
        return CoordinateValidator()
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x118()
    }
}
