/*
 * Starts the app's dependency graph, then the launch work that depends on it. onCreate loads the
 * listed Koin modules, starts ManagerStart, runs every ApplicationInitializer the modules bind,
 * starts the family data sync, and finally registers the process lifecycle observer. Each step
 * after startKoin resolves its objects from GlobalContext, so it has to come after the modules are
 * loaded. A type that no module binds makes that lookup throw during launch.
 */
package com.motorola.spaces

import android.app.Application
import com.motorola.api.injection.apiModule
import com.motorola.api.injection.bedrockApiModule
import com.motorola.database.injection.bedrockDatabaseModule
import com.motorola.database.injection.databaseModule
import com.motorola.payments.injection.paymentsModule
import com.motorola.repository.injection.bedrockRepositoryModule
import com.motorola.repository.injection.repositoryModule
import com.motorola.spaces.bedrock.injection.bedrockModule
import com.motorola.spaces.core.injection.bedrockCoreModule
import com.motorola.spaces.core.injection.coreModule
import com.motorola.spaces.domain.injection.bedrockDomainModule
import com.motorola.spaces.domain.injection.domainModule
import com.motorola.spaces.domain.injection.spacesStoreModule
import com.motorola.spaces.domain.usecase.remote.FetchFamilyData
import androidx.lifecycle.ProcessLifecycleOwner
import com.motorola.spaces.entrypoints.ApplicationInitializer
import com.motorola.spaces.injection.appModule
import com.motorola.spaces.manager.ManagerStart
import com.motorola.spaces.manager.injection.managerModule
import com.motorola.spaces.manager.injection.managerPushModule
import com.motorola.spaces.manager.injection.spaceSessionModule
import com.motorola.spaces.manager.injection.managerRemoteModule
import com.motorola.spaces.manager.subscriptions.subscriptionModule
import com.motorola.spaces.presentation.injection.presentationModule
import com.motorola.spaces.presentation.router.routerModule
import com.motorola.spaces.presentation.ui.family.injection.familyModule
import com.motorola.spaces.presentation.ui.home.spaces.injection.spacesModule
import com.motorola.spaces.presentation.ui.monetization.injection.monetizationModule
import com.motorola.spaces.presentation.ui.places.placesModule
import com.motorola.spaces.presentation.ui.registration.injection.accountModule
import com.motorola.spaces.sharedprefs.injection.bedrockSharedPrefsModule
import com.motorola.spaces.sharedprefs.injection.sharedPrefsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/** The app's Application: starts Koin with every module that is in the build. */
class SpacesApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // startKoin may run only once per process, and onCreate runs once per process, so the
        // global context is set up a single time here.
        startKoin {
            androidContext(this@SpacesApplication)
            // The order of this list does not decide when objects are created: a definition is
            // created when it is first requested.
            modules(listOf(
                routerModule,
                sharedPrefsModule,
                bedrockSharedPrefsModule,
                bedrockModule,
                paymentsModule,
                monetizationModule,
                databaseModule,
                bedrockDatabaseModule,
                repositoryModule,
                bedrockRepositoryModule,
                managerModule,
                spacesModule,
                accountModule,
                apiModule,
                bedrockApiModule,
                coreModule,
                bedrockCoreModule,
                domainModule,
                bedrockDomainModule,
                presentationModule,
                familyModule,
                placesModule,
                subscriptionModule,
                spacesStoreModule,
                managerPushModule,
                managerRemoteModule,
                appModule,
                spaceSessionModule,
            ))
        }
        // Runs after the graph is loaded and before the initializers and the sync below.
        ManagerStart.start(this)
        // The launch work the modules bind as ApplicationInitializer (the quick-settings entry point check).
        GlobalContext.get().getAll<ApplicationInitializer>().forEach { it.initialize() }
        // The family data sync, which runs while a user is signed in.
        GlobalContext.get().get<FetchFamilyData>()()
        // The observer also comes from Koin, so some module must bind AppLifecycleObserver. The
        // process lifecycle reports the app as a whole going to the foreground or background, not
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(GlobalContext.get().get<AppLifecycleObserver>())
    }
}
