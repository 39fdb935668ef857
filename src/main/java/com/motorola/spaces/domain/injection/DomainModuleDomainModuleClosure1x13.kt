/*
 * Koin definition that builds SpacesAppRepository from one dependency resolved by type.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.SpacesAppRepository

internal val DomainModuleDomainModuleClosure1x13: Definition<SpacesAppRepository> = {
    SpacesAppRepository(get())
}
