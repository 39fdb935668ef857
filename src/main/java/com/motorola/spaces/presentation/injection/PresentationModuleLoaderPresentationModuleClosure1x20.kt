/*
 * Creates an UpdateMemberAccountUseCase that wraps the FamilyRepository taken from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase.UpdateMemberAccountUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.FamilyRepository

// Koin factory definition for UpdateMemberAccountUseCase.
internal object PresentationModuleLoaderPresentationModuleClosure1x20 : (Scope, ParametersHolder) -> UpdateMemberAccountUseCase {
    /**
     * A new use case is built on each invocation. Whether it shares a FamilyRepository instance
     * depends on how that type is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateMemberAccountUseCase(
        scope.get<FamilyRepository>()
    )
}
