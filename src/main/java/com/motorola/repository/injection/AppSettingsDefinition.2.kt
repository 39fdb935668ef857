/*
 * Creates AppSettings with no dependencies, and the module registers it as a factory.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.AppSettings

internal val AppSettingsDefinition: Definition<AppSettings> = { AppSettings() }
