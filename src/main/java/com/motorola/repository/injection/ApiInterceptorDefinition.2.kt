/*
 * Builds ApiInterceptor from a list of every Koin definition that matches its parameter's element
 * type.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.interceptor.ApiInterceptor
import org.koin.core.definition.Definition

internal val ApiInterceptorDefinition: Definition<ApiInterceptor> = {
    ApiInterceptor(getAll())
}
