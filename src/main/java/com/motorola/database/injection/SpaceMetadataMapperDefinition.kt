package com.motorola.database.injection

import com.motorola.database.mapper.SpaceMetadataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the metadata mapper
 */
private val SpaceMetadataMapperDefinition: Function2<Scope, ParametersHolder, SpaceMetadataMapper> =
    { _, _ ->
        SpaceMetadataMapper()
    }
