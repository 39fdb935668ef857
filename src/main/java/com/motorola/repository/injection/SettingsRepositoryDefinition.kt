/*
 * Koin definition creating the SettingsRepository over the bedtime store.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import com.motorola.spaces.domain.repository.SettingsRepository
import com.motorola.repository.repository.SettingsRepositoryImpl

internal val SettingsRepositoryDefinition: Definition<SettingsRepository> = { SettingsRepositoryImpl(get()) }
