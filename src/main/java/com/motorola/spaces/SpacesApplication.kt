package com.motorola.spaces

import android.app.Application
import com.motorola.spaces.presentation.router.routerModule
import com.motorola.spaces.core.injection.bedrockCoreModule
import com.motorola.spaces.core.injection.coreModule
import com.motorola.spaces.domain.injection.bedrockDomainModule
import com.motorola.spaces.domain.injection.domainModule
import com.motorola.spaces.presentation.injection.presentationModule
import com.motorola.spaces.sharedprefs.injection.sharedPrefsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import com.motorola.spaces.entrypoints.ApplicationInitializer

/** The app's Application: starts Koin with every module that is in the build. */
class SpacesApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@SpacesApplication)
            modules(listOf(routerModule, sharedPrefsModule, coreModule, bedrockCoreModule, domainModule, bedrockDomainModule, presentationModule))
        }
        // The launch work the modules bind as ApplicationInitializer (the quick-settings entry point check).
        GlobalContext.get().getAll<ApplicationInitializer>().forEach { it.initialize() }
    }
}
