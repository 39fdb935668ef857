/*
 * Koin definition creating a fresh AppSettings with no constructor arguments.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import com.motorola.repository.datafetcher.usecase.AppSettings

internal val AppSettingsDefinition: Definition<AppSettings> = { AppSettings() }
