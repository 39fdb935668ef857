/*
 * Supplies presentationModule's EmailValidator factory: every lookup gets a new EmailValidator
 * with no dependencies, and neither the scope nor the parameters are read.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.usecase.EmailValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x103 : (Scope, ParametersHolder) -> EmailValidator {
    override fun invoke(scope: Scope, params: ParametersHolder): EmailValidator {
        return EmailValidator()
    }
}
