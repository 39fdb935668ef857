/*
 * Koin definition assembling a PlacesFetcher from five dependencies, all resolved out of the same
 * Koin scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.datafetcher.PlacesFetcher
import com.motorola.repository.datafetcher.PlacesObserverRegistry as EventRecorder
import org.koin.core.definition.Definition
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.database.datasource.PlaceAlertDataSource
import com.motorola.repository.repository.RemoteApi as PlacesService

/**
 * The argument order must match the PlacesFetcher constructor's parameter order.
 */
internal val PlacesFetcherDefinition: Definition<PlacesFetcher> = {
    PlacesFetcher(
        get<ApiInterceptor>(),
        get<PlacesService>(),
        get<PlaceAlertDataSource>(),
        get<EventRecorder>(),
        get<FamilyMemberDataSource>()
    )
}
