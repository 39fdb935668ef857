/*
 * Builds shortcuts.ShortcutStateHolder from the space settings plus the apps-usage and cloud
 * repositories, each resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import appdata.AppsUsageRepository
import appdata.CloudRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import shortcuts.ShortcutStateHolder
import spaces.SpaceSettings

// Koin factory definition for ShortcutStateHolder.
internal object PresentationModuleLoaderPresentationModuleClosure1x23 : (Scope, ParametersHolder) -> ShortcutStateHolder {
    /**
     * Arguments are passed positionally, in settings, usage, cloud order, to match the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShortcutStateHolder(
        scope.get<SpaceSettings>(),
        scope.get<AppsUsageRepository>(),
        scope.get<CloudRepository>()
    )
}
