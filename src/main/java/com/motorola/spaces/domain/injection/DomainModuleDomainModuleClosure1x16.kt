/*
 * Koin definition that builds SpaceListCache from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceListCache

internal val DomainModuleDomainModuleClosure1x16: Definition<SpaceListCache> = {
    SpaceListCache(get())
}
