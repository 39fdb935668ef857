/*
 * Builds a ProvisionedLoginViewModel around the AuthRepository resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.provisioned.ProvisionedLoginViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.AuthRepository

/** Koin view model definition that builds a [ProvisionedLoginViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x128 :
    Lambda<ProvisionedLoginViewModel>(2), Function2<Scope, ParametersHolder, ProvisionedLoginViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProvisionedLoginViewModel {
        // AuthRepository is the only dependency, fetched by type with no qualifier or parameters,
        // and Koin throws if none is registered. The builder holds no state, so the companion's
        // single instance is reused for every such build.
        return ProvisionedLoginViewModel(
            scope.get(AuthRepository::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x128()
    }
}
