/*
 * Koin definition that builds SpaceListUseCase from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceListUseCase

internal val DomainModuleDomainModuleClosure1x15: Definition<SpaceListUseCase> = {
    SpaceListUseCase(get())
}
