/*
 * Koin definition that builds SpaceStateUseCase from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceStateUseCase

internal val DomainModuleDomainModuleClosure1x12: Definition<SpaceStateUseCase> = {
    SpaceStateUseCase(get())
}
