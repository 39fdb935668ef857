package com.motorola.spaces

import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import onboarding.OnboardingState
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpacesApplicationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinWithTheModulesInTheBuild() {
        val app = RuntimeEnvironment.getApplication() as SpacesApplication
        val koin = GlobalContext.get()
        assertSame(app, koin.get<android.content.Context>())
        assertNotNull(koin.get<OnboardingState>())
        assertNotNull(koin.get<DataStoreProvider>())
        assertNotNull(koin.get<com.motorola.api.lenovoidauth.LenovoIdClient2>())
        assertNotNull(koin.get<com.motorola.spaces.domain.repository.SettingsRepository>())
    }
}
