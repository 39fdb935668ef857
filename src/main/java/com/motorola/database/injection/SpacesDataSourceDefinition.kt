package com.motorola.database.injection

import com.motorola.database.datasource.SpacesDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
internal val SpacesDataSourceDefinition: Function2<Scope, ParametersHolder, SpacesDataSourceImpl> =
    { scope, _ ->
        SpacesDataSourceImpl(
            databaseProvider = scope.get(),
            spaceMapper = scope.get(),
            wallpaperImages = scope.get(),
        )
    }
