package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.profile.managed.ProfileFamilyMemberManagedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see ProfileFamilyMemberManagedViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x95 :
    ((Scope, ParametersHolder) -> ProfileFamilyMemberManagedViewModel) by ({ scope, _ ->
        ProfileFamilyMemberManagedViewModel(
            familyRepository = scope.get(),
            locationRepository = scope.get(),
            getDeviceForFamilyMemberUserCase = scope.get(),
            hasEditingPrivileges = scope.get(),
            deviceInfoRepository = scope.get(),
            getManagedScreenTime = scope.get(),
            getAmountOfBlockedApps = scope.get(),
            getDeviceAgeRating = scope.get(),
            getAppsRestrictionModeUseCase = scope.get(),
            getFeaturesSupport = scope.get()
        )
    })
