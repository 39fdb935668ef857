/*
 * Builds an EditLocationViewModel from four scope lookups. Its dependencies are
 * SaveLocationViewModel's minus MapBoundsHelper and MetricsRepository3, in the same relative
 * order.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.domain.usecase.GetFeaturesSupport3
import com.motorola.spaces.presentation.ui.places.editlocation.EditLocationViewModel

import maps.ShortcutStateHolder

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.AddressRepository

/** Koin view model definition that builds an [EditLocationViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x117 :
    Lambda<EditLocationViewModel>(2), Function2<Scope, ParametersHolder, EditLocationViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EditLocationViewModel {
        // A lookup that throws aborts the call before the constructor runs, so no partly wired
        // view model is ever returned.
        return EditLocationViewModel(
            scope.get(FamilyRepository::class, null, null),
            scope.get(AddressRepository::class, null, null),
            scope.get(ShortcutStateHolder::class, null, null),
            scope.get(GetFeaturesSupport3::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x117()
    }
}
