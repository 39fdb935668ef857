package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see ProfileFamilyMemberNonManagedViewModel
 */
internal object PresentationModuleLoaderPresentationModuleClosure1x94 :
    ((Scope, ParametersHolder) -> ProfileFamilyMemberNonManagedViewModel) by ({ scope, _ ->
        ProfileFamilyMemberNonManagedViewModel(
            familyRepository = scope.get(),
            locationRepository = scope.get(),
            getDeviceForFamilyMember = scope.get(),
            hasEditingPrivileges = scope.get(),
            deviceRepository = scope.get()
        )
    })
