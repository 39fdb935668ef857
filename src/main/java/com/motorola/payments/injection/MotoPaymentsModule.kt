package com.motorola.payments.injection

import com.motorola.payments.MotoPaymentsClientImpl
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker
import org.koin.android.ext.koin.androidApplication
import i9.ProductRepository
import j9.ProductDataSource
import org.koin.dsl.module

val paymentsModule = module {

    //Services
    factory { ProductDataSource() }

    single {
        ProductRepository(get())
    }

    single<AnalyticsTracker> { MotoPaymentsClientImpl(androidApplication(), get(), get()) }
}
