/*
 * Creates a MapStyleProvider with its no-argument constructor, without touching the scope.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import maps.MapStyleProvider

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/** Koin factory definition that creates a new [MapStyleProvider]. */
internal class PresentationModuleLoaderPresentationModuleClosure1x122 :
    Lambda<MapStyleProvider>(2), Function2<Scope, ParametersHolder, MapStyleProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MapStyleProvider {
        // A new provider is made on every call; ClusterIconBuilder is the type in these
        // definitions that asks the scope for a MapStyleProvider.
        return MapStyleProvider()
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x122()
    }
}
