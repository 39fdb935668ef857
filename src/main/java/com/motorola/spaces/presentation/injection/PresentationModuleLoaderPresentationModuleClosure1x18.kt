/*
 * Assembles a ProfileSyncUseCase from an image encoder and the apps-limit and apps-usage
 * repositories, all taken from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.repository.AppsLimitRepository
import appdata.AppsUsageRepository
import appdata.ImageEncoder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profilesync.ProfileSyncUseCase

// Koin factory definition for ProfileSyncUseCase.
internal object PresentationModuleLoaderPresentationModuleClosure1x18 : (Scope, ParametersHolder) -> ProfileSyncUseCase {
    /**
     * ImageEncoder here is the appdata type, per the import. It is a separate Koin key from
     * db.ImageEncoder, which the edit-profile definition uses.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileSyncUseCase(
        scope.get<ImageEncoder>(),
        scope.get<AppsLimitRepository>(),
        scope.get<AppsUsageRepository>()
    )
}
