/*
 * Registers a Koin module that provides one shared ProductRepository and one
 * MotoPaymentsClientImpl bound to the AnalyticsTracker type.
 */
package com.motorola.payments.injection

import com.motorola.payments.MotoPaymentsClientImpl
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker
import org.koin.android.ext.koin.androidApplication
import repository.ProductRepository
import org.koin.dsl.module

val paymentsModule = module {

    //Services
    single {
        ProductRepository()
    }

    // Koin resolves both get() arguments from definitions registered with it.
    single<AnalyticsTracker> { MotoPaymentsClientImpl(androidApplication(), get(), get()) }
}
