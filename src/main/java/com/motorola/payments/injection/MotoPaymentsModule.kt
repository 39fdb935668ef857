package com.motorola.payments.injection

import com.motorola.payments.MotoPaymentsClientImpl
import e.AndroidHelper
import h9.AnalyticsTracker
import i9.ProductRepository
import j9.ProductDataSource
import org.koin.dsl.module

val paymentsModule = module {

    //Services
    factory { ProductDataSource() }

    single {
        ProductRepository(get())
    }

    single<AnalyticsTracker> { MotoPaymentsClientImpl(AndroidHelper.androidContext(this), get(), get()) }
}
