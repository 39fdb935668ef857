/*
 * Builds a LocationShareViewModel around a LocationShareManager resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import locationshare.LocationShareViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import locationsharing.LocationShareManager

/** Koin view model definition that builds a [LocationShareViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x129 :
    Lambda<LocationShareViewModel>(2), Function2<Scope, ParametersHolder, LocationShareViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationShareViewModel {
        // The lone lookup is unqualified. The builder holds no state, so the companion's one
        // instance can be invoked any number of times, producing a new view model on each call.
        return LocationShareViewModel(scope.get(LocationShareManager::class, null, null))
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x129()
    }
}
