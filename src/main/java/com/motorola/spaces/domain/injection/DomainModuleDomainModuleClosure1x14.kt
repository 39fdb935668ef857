/*
 * Koin definition that builds SpaceStateUpdater from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceStateUpdater

internal val DomainModuleDomainModuleClosure1x14: Definition<SpaceStateUpdater> = {
    SpaceStateUpdater(get())
}
