// Koin definitions of the subscription screens: the payments client's error mapper and purchase listener, the
// billing error dialog and the premium offer / plan comparison view model. Loaded with paymentsModule.
package com.motorola.spaces.presentation.ui.monetization.injection

import billing.PaymentEvents
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.payments.PurchaseListener
import com.motorola.spaces.presentation.ui.monetization.feature.viewmodel.PlanViewModel
import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import mapper.BillingErrorMapper
import navigation.SettingsNavigator
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.AccountIdClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val monetizationModule = module {
    factory { BillingErrorMapper() }
    single<PurchaseListener> { PaymentEvents }
    single { MonetizationUseCase() }
    viewModel { PlanViewModel(androidContext(), get(), LenovoIDClient.getInstance(androidApplication()), get()) }
    factory { SettingsNavigator() }
    single { LenovoIDClient.getInstance(androidApplication()) }
    factory { AccountIdClient(get()) }
}
