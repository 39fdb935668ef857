// Koin bindings of the screen-time engine itself (the accessibility service's own types).
package com.motorola.spaces.bedrock.injection

import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ITimeFormatter
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.LocaleTimeFormatter
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepository
import com.motorola.spaces.bedrock.screentime.repository.ScreenTimeRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val bedrockModule = module {
    single<ScreenTimeRepository> { ScreenTimeRepositoryImpl(get()) }
    factory<ITimeFormatter> { LocaleTimeFormatter(androidContext()) }
}
