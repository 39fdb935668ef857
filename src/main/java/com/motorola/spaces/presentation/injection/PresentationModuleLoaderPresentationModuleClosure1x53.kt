/*
 * Builds a LenovoIdAuthHandler for Koin from seven dependencies resolved from the calling scope.
 * The last three are named explicitly: UpdateMemberAccountUseCase, ImageEncoder and
 * FamilyRepository.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase.UpdateMemberAccountUseCase
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIdAuthHandler
import db.ImageEncoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x53 : (Scope, ParametersHolder) -> LenovoIdAuthHandler {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LenovoIdAuthHandler {
        // The first four get() calls have no type argument, so each takes its type from the
        // matching constructor parameter. Reordering or retyping those parameters changes what
        // Koin looks up.
        return LenovoIdAuthHandler(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<UpdateMemberAccountUseCase>(),
            scope.get<ImageEncoder>(),
            scope.get<FamilyRepository>()
        )
    }
}
