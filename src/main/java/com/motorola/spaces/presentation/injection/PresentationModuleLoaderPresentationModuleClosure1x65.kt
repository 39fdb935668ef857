/*
 * Supplies Koin with a DeleteAccountRepository from its no-argument constructor, resolving nothing
 * from the scope.
 */
package com.motorola.spaces.presentation.injection

import deleteaccount.DeleteAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x65 :
    (Scope, ParametersHolder) -> DeleteAccountRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeleteAccountRepository {
        // Each call constructs a separate repository.
        return DeleteAccountRepository()
    }
}
