// Koin definitions of the premium state across the app: the subscription repository over the premium store, the
// premium-data fetcher and its use case, the subscription notifications (from subscription pushes) and the downgrade on
// expiry.
package com.motorola.spaces.manager.subscriptions

import com.motorola.repository.injection.PremiumInfoFetcherImplDefinition
import com.motorola.repository.mapper.SubscriptionMapper
import com.motorola.repository.repository.SubscriptionInfoRepositoryImpl
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.spaces.domain.usecase.remote.FetchPremiumData
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.SubscriptionEventSubscriber
import notifications.NotificationFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import sb.PremiumInfoFetcher

val subscriptionModule = module {
    single { SubscriptionMapper() }
    factory<SubscriptionRepository> { SubscriptionInfoRepositoryImpl(get(), get()) }
    single<PremiumInfoFetcher>(definition = PremiumInfoFetcherImplDefinition)
    factory { FetchPremiumData(get(), get()) }
    factory { NotificationFactory(androidContext()) }
    single { SubscriptionStateManager(androidContext(), get(), get()) }
    single { SubscriptionManager(get(), get()) }
    // An FCMEventSubscriber: the push service hands it each subscription push for SubscriptionManager
    single { SubscriptionEventSubscriber(get()) } bind FCMEventSubscriber::class
}
