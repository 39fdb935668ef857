/*
 * Builds ApiRequester, and Koin resolves both constructor arguments by their declared types.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.ApiRequester
import org.koin.core.definition.Definition

internal val ApiRequesterDefinition: Definition<ApiRequester> = {
    ApiRequester(
        get(),
        get()
    )
}
