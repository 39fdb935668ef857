/*
 * Creates AmapiService with no arguments, as a new factory instance for each injection.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.AmapiService

internal val AmapiServiceDefinition: Definition<AmapiService> = { AmapiService() }
