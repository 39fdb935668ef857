/*
 * Koin definition producing a SubscriptionMapper with no injected dependencies.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.SubscriptionMapper

internal val SubscriptionMapperDefinition: Definition<SubscriptionMapper> = { SubscriptionMapper() }
