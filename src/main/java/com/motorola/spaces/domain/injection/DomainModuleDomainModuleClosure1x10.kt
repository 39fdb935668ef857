/*
 * Koin definition that builds SpaceSyncRepository; each named argument is resolved by its
 * parameter type from the calling scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceSyncRepository

internal val DomainModuleDomainModuleClosure1x10: Definition<SpaceSyncRepository> = {
    SpaceSyncRepository(
        spaceRemoteRepository = get(),
        checkinStateRepository = get(),
        checkinRepository = get()
    )
}
