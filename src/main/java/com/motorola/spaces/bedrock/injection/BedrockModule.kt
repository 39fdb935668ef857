// Koin bindings of the screen-time engine itself (the accessibility service's own types).
package com.motorola.spaces.bedrock.injection

import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ITimeFormatter
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.LocaleTimeFormatter
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepository
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimePushSubscriber
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepositoryImpl
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Makes three bindings: the screen-time repository and the push subscriber as singletons, and the
 * time formatter created anew for each request.
 */
val bedrockModule = module {
    single<ScreenTimeRepository> { ScreenTimeRepositoryImpl(get(), get(), get(), get()) }
    // bind also registers the same instance as FCMEventSubscriber, so code that asks for
    // FCMEventSubscriber, or collects all of them, receives this subscriber.
    single { ScreenTimePushSubscriber(get(), get()) } bind FCMEventSubscriber::class
    // Built from the application context.
    factory<ITimeFormatter> { LocaleTimeFormatter(androidContext()) }
}
