/*
 * Builds a FamilyMapViewModel from a map items source, a map-item builder, location and family
 * repositories, and an optional cycle logger, all resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.map.viewmodel.FamilyMapViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

/** viewModel definition for [FamilyMapViewModel]; the cycle logger is optional. */
internal object PresentationModuleLoaderPresentationModuleClosure1x72 :
    (Scope, InjectionParameters) -> FamilyMapViewModel {
    /**
     * getOrNull returns null when no cycle logger is defined, so the view model is still created
     * without one; the other four lookups use get and fail if undefined.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters): FamilyMapViewModel =
        FamilyMapViewModel(mapItemsSource = scope.get(), buildMapItems = scope.get(), locationRepository = scope.get(), familyRepository = scope.get(), cycleLogger = scope.getOrNull())
}
