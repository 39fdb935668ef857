/*
 * Builds a new ShortcutStateHolder around the PinRepository found in the Koin scope on each call;
 * whether that repository is shared depends on how PinRepository is defined.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.PinRepository
import ui.ShortcutStateHolder

internal object PresentationModuleLoaderPresentationModuleClosure1x101 : (Scope, ParametersHolder) -> ShortcutStateHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): ShortcutStateHolder {
        return ShortcutStateHolder(
            scope.get<PinRepository>()
        )
    }
}
