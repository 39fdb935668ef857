/*
 * Koin definition that builds SpaceListRefresher from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpaceListRefresher

internal val DomainModuleDomainModuleClosure1x17: Definition<SpaceListRefresher> = {
    SpaceListRefresher(get())
}
