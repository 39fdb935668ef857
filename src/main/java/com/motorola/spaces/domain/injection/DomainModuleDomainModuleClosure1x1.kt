/*
 * Koin definition that builds GetIsUserPremium, with its one argument resolved from the scope.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import org.koin.core.definition.Definition

internal val DomainModuleDomainModuleClosure1x1: Definition<GetIsUserPremium> = {
    GetIsUserPremium(get())
}
