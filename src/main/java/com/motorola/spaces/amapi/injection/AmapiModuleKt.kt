/*
 * Declares two Koin modules with identical definitions, each providing one shared AmapiServiceImpl
 * built from the Android context and an injected AmapiService, bound under the AmapiDataSource
 * type.
 */
package com.motorola.spaces.amapi.injection

import com.motorola.spaces.amapi.AmapiServiceImpl
import core.AmapiService
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import source.AmapiDataSource

val amapiModule = module {
    single { AmapiServiceImpl(androidContext(), get<AmapiService>()) } bind AmapiDataSource::class
}

val bedrockAmapiModule = module {
    single { AmapiServiceImpl(androidContext(), get<AmapiService>()) } bind AmapiDataSource::class
}
