/*
 * Builds SessionCleaner from every Koin definition bound to its list parameter's element type.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.SessionCleaner
import org.koin.core.definition.Definition

internal val SessionCleanerDefinition: Definition<SessionCleaner> = {
    SessionCleaner(getAll())
}
