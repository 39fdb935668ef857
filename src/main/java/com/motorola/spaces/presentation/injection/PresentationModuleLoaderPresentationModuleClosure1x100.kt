/*
 * Builds a RemoteAccountViewModel from seven dependencies that are resolved by type from the Koin
 * scope and passed in constructor order; the parameters holder is not read. The AccountIdClient
 * here is the type from the accountid package, the same one the PremiumFeatureViewModel builder
 * asks for. The SubscriptionViewModel builder imports a different AccountIdClient, so the two
 * builders resolve separate definitions.
 */
package com.motorola.spaces.presentation.injection

import accountid.AccountIdClient
import com.motorola.spaces.core.usecase.UserUseCase
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase.UpdateMemberAccountUseCase
import com.motorola.spaces.presentation.ui.home.account.viewmodel.RemoteAccountViewModel
import db.ImageEncoder
import locationshare.LocationShareManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository

internal object PresentationModuleLoaderPresentationModuleClosure1x100 : (Scope, ParametersHolder) -> RemoteAccountViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteAccountViewModel {
        return RemoteAccountViewModel(
            scope.get<FamilyRepository>(),
            scope.get<CloudServerRepository>(),
            scope.get<UserUseCase>(),
            scope.get<AccountIdClient>(),
            scope.get<LocationShareManager>(),
            scope.get<UpdateMemberAccountUseCase>(),
            scope.get<ImageEncoder>()
        )
    }
}
