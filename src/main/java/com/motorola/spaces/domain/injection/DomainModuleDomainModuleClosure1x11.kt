/*
 * Koin definition that builds CheckinRepository, with spaceStateRepository looked up by type in
 * the scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.definition.Definition
import spaces.CheckinRepository

internal val DomainModuleDomainModuleClosure1x11: Definition<CheckinRepository> = {
    CheckinRepository(spaceStateRepository = get())
}
