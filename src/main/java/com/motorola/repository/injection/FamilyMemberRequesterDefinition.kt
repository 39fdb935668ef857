/*
 * Builds FamilyMemberRequester from five dependencies resolved by type, and as a factory each
 * injection gets a new requester.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.requester.FamilyMemberRequester
import org.koin.core.definition.Definition

internal val FamilyMemberRequesterDefinition: Definition<FamilyMemberRequester> = {
    FamilyMemberRequester(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
