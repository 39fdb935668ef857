/*
 * Builds ProvisionedConfigRemoteSource around one dependency that Koin resolves from the
 * constructor parameter's type.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import u9.ProvisionedConfigRemoteSource

internal val ProvisionedConfigRemoteSourceDefinition: Definition<ProvisionedConfigRemoteSource> = {
    ProvisionedConfigRemoteSource(get())
}
