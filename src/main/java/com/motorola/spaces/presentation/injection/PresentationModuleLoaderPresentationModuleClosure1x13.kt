/*
 * Builds a SendInvitationViewModel from six dependencies resolved from the Koin scope:
 * FamilyRepository, ProvisionHelper, IsMaxAdminsReached, CloudServerRepository,
 * AppsLimitRepository and ImageEncoder.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel

import db.ImageEncoder

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import provision.ProvisionHelper
import com.motorola.spaces.domain.repository.AppsLimitRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository

/** Koin view model definition that builds a [SendInvitationViewModel] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x13 :
    Lambda<SendInvitationViewModel>(2), Function2<Scope, ParametersHolder, SendInvitationViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SendInvitationViewModel {
        // Arguments are resolved left to right in constructor order and matched by position. Any
        // definition missing from the scope makes Koin throw before the constructor runs, so no
        // view model is returned with only some of its dependencies.
        return SendInvitationViewModel(
            scope.get(FamilyRepository::class, null, null),
            scope.get(ProvisionHelper::class, null, null),
            scope.get(IsMaxAdminsReached::class, null, null),
            scope.get(CloudServerRepository::class, null, null),
            scope.get(AppsLimitRepository::class, null, null),
            scope.get(ImageEncoder::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x13()
    }
}
