/*
 * Koin definition producing a SubscriptionMapper with no injected dependencies.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import com.motorola.api.familyhub.mapper.SubscriptionMapper

internal val SubscriptionMapperDefinition: Definition<SubscriptionMapper> = { SubscriptionMapper() }
