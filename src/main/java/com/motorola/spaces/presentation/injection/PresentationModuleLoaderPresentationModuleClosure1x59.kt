/*
 * Supplies Koin with an EmptyRepository from its no-argument constructor, so each call builds a
 * new instance without any scope lookups.
 */
package com.motorola.spaces.presentation.injection

import empty.EmptyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x59 : (Scope, ParametersHolder) -> EmptyRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EmptyRepository()
}
