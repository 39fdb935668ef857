/*
 * Koin definition that constructs a RepositoryHelper with no dependencies.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.RepositoryHelper

internal val RepositoryHelperDefinition: Definition<RepositoryHelper> = { RepositoryHelper() }
