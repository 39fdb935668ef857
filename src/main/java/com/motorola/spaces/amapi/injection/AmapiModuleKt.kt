package com.motorola.spaces.amapi.injection

import com.motorola.spaces.amapi.AmapiServiceImpl
import core.AmapiService
import org.koin.dsl.bind
import org.koin.dsl.module
import platform.AndroidHelper
import source.AmapiDataSource

val amapiModule = module {
    single { AmapiServiceImpl(AndroidHelper.androidContext(this), get<AmapiService>()) } bind AmapiDataSource::class
}

val bedrockAmapiModule = module {
    single { AmapiServiceImpl(AndroidHelper.androidContext(this), get<AmapiService>()) } bind AmapiDataSource::class
}
