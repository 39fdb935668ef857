/*
 * Koin definition creating a SettingsRepository without resolving any dependencies.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import com.motorola.spaces.domain.repository.SettingsRepository

internal val SettingsRepositoryDefinition: Definition<SettingsRepository> = { SettingsRepository() }
