/*
 * Koin definition that builds SpaceListRepository, resolving spaceLocalRepository by type from the
 * scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceListRepository

internal val DomainModuleDomainModuleClosure1x2: Definition<SpaceListRepository> = {
    SpaceListRepository(spaceLocalRepository = get())
}
