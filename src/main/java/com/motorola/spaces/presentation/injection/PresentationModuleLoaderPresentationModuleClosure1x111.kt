/*
 * Builds the MonitorLogout that presentationModule declares as a single, from the scope's Context
 * and AuthRepository. One monitor holding that Context therefore lasts for the life of the
 * container and is shared by every HomeViewModel.
 */
package com.motorola.spaces.presentation.injection

import android.content.Context
import com.motorola.spaces.presentation.ui.home.usecase.MonitorLogout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository

internal object PresentationModuleLoaderPresentationModuleClosure1x111 : (Scope, ParametersHolder) -> MonitorLogout {
    override fun invoke(scope: Scope, params: ParametersHolder): MonitorLogout {
        return MonitorLogout(
            scope.get<Context>(),
            scope.get<AuthRepository>()
        )
    }
}
