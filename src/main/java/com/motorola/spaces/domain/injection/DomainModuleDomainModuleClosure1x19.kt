/*
 * Koin definition that builds GetRemoteFeatureAvailability from five scope lookups; the fourth is
 * passed by name as isProvisionedDevice, and the rest are passed by position.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetRemoteFeatureAvailability
import org.koin.core.definition.Definition

internal val DomainModuleDomainModuleClosure1x19: Definition<GetRemoteFeatureAvailability> = {
    GetRemoteFeatureAvailability(
        get(),
        get(),
        get(),
        isProvisionedDevice = get(),
        get(),
    )
}
