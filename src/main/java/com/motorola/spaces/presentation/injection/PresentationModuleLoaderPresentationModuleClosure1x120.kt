/*
 * Builds a ClusterIconBuilder from an Android Context plus three map helpers fetched from the Koin
 * scope, passed in constructor order.
 */
package com.motorola.spaces.presentation.injection

import android.content.Context

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.places.clustermanager.ClusterIconBuilder

import maps.MapStyleProvider

import kotlin.jvm.internal.Lambda

import mapdata.MapItemsBuilder

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import mapdata.MapDataSource

/** Koin factory definition that builds a [ClusterIconBuilder] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x120 :
    Lambda<ClusterIconBuilder>(2), Function2<Scope, ParametersHolder, ClusterIconBuilder> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ClusterIconBuilder {
        // Context is requested by class through scope.get, the same route as the other three,
        // rather than through androidContext(). MapStyleProvider is the type that a no-argument
        // definition in this package creates.
        return ClusterIconBuilder(
            scope.get(Context::class, null, null),
            scope.get(MapItemsBuilder::class, null, null),
            scope.get(MapStyleProvider::class, null, null),
            scope.get(MapDataSource::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x120()
    }
}
