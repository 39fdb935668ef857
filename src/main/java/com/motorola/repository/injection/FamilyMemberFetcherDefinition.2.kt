/*
 * Builds FamilyMemberFetcher from six dependencies resolved by type, and as a single all consumers
 * share one fetcher.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.FamilyMemberFetcher
import org.koin.core.definition.Definition

internal val FamilyMemberFetcherDefinition: Definition<FamilyMemberFetcher> = {
    FamilyMemberFetcher(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
