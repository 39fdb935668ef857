/*
 * Koin definition that builds a LocalCache taking no constructor arguments.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.LocalCache

internal val LocalCacheDefinition: Definition<LocalCache> = { LocalCache() }
