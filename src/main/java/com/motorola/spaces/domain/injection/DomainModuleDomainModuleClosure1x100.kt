/*
 * Koin definition that builds UserMetricsRepository, resolving userMetricsSource by type from the
 * scope.
 */
package com.motorola.spaces.domain.injection

import metrics.UserMetricsRepository
import org.koin.core.definition.Definition

internal val DomainModuleDomainModuleClosure1x100: Definition<UserMetricsRepository> = {
    UserMetricsRepository(userMetricsSource = get())
}
