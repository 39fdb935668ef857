/*
 * Builds the CheckInviteTokenViewModel registered in presentationModule, handing it an
 * AuthRepository, a SubscribeController and an EmailValidator from the Koin scope. EmailValidator
 * is a factory there, so each view model gets its own validator instance; the parameters holder is
 * ignored.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.usecase.remote.authentication.SubscribeController
import com.motorola.spaces.presentation.ui.registration.joinfamily.checktoken.viewmodel.CheckInviteTokenViewModel
import com.motorola.spaces.presentation.usecase.EmailValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository

internal object PresentationModuleLoaderPresentationModuleClosure1x102 : (Scope, ParametersHolder) -> CheckInviteTokenViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckInviteTokenViewModel {
        return CheckInviteTokenViewModel(
            scope.get<AuthRepository>(),
            scope.get<SubscribeController>(),
            scope.get<EmailValidator>()
        )
    }
}
