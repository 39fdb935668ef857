package com.motorola.database.injection

import com.motorola.database.mapper.SpaceMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a mapper.
 */
private val SpaceMapperDefinition: Function2<Scope, ParametersHolder, SpaceMapper> =
    { scope, _ ->
        SpaceMapper(metadataMapper = scope.get())
    }
