/*
 * Builds ProvisionedConfigRepositoryImpl from two dependencies, and each get() takes its type from
 * the matching constructor parameter.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.ProvisionedConfigRepositoryImpl
import org.koin.core.definition.Definition

internal val ProvisionedConfigRepositoryDefinition : Definition<ProvisionedConfigRepositoryImpl> = {
    ProvisionedConfigRepositoryImpl(
        get(),
        get()
    )
}
