/*
 * Koin definition that builds SpaceCache from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceCache

internal val DomainModuleDomainModuleClosure1x18: Definition<SpaceCache> = {
    SpaceCache(get())
}
