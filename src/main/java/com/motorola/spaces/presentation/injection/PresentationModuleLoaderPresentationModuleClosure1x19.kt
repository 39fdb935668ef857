/*
 * Builds an EditProfileViewModel from an image encoder, the family repository and the apps-limit
 * repository, all resolved through Koin.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.domain.repository.AppsLimitRepository
import db.ImageEncoder
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.EditProfileViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.motorola.spaces.domain.repository.FamilyRepository

// Koin viewModel definition for EditProfileViewModel.
internal object PresentationModuleLoaderPresentationModuleClosure1x19 : (Scope, ParametersHolder) -> EditProfileViewModel {
    /**
     * ImageEncoder resolves as db.ImageEncoder, so this needs a binding for that type; one for
     * appdata.ImageEncoder does not satisfy it. Argument order must follow the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EditProfileViewModel(
        scope.get<ImageEncoder>(),
        scope.get<FamilyRepository>(),
        scope.get<AppsLimitRepository>()
    )
}
