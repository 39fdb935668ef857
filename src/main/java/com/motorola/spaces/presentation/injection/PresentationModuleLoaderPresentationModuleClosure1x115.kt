/*
 * Builds a SaveLocationViewModel by fetching six dependencies from the Koin scope in constructor
 * order. Its ShortcutStateHolder is the maps package type, not the personalize one that another
 * definition in this package creates.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationViewModel

import maps.ShortcutStateHolder

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import maps.MapBoundsHelper

import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import repository.MetricsRepository3

/** Koin view model definition that builds a [SaveLocationViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x115 :
    Lambda<SaveLocationViewModel>(2), Function2<Scope, ParametersHolder, SaveLocationViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLocationViewModel {
        // Each scope.get passes null for both qualifier and parameters, so Koin looks up the
        // default, unqualified definition of each type. If one is not registered, Koin throws and
        // the view model is not built.
        return SaveLocationViewModel(
            scope.get(FamilyRepository::class, null, null),
            scope.get(AddressRepository::class, null, null),
            scope.get(ShortcutStateHolder::class, null, null),
            scope.get(MapBoundsHelper::class, null, null),
            scope.get(MetricsRepository3::class, null, null),
            scope.get(GetFeaturesSupport3::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x115()
    }
}
