package com.motorola.spaces

import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import onboarding.OnboardingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpacesApplicationTest {
    @After
    fun tearDown() = StandInGraph.stop()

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

    /**
     * Every definition the Application's modules hold resolves, so each screen's view model finds its repositories;
     * but the managed Google Play page's, which nothing opens, and whose DelegateRepository (PlayStoreRepositoryImpl)
     * is kept out with its data sources (README).
     */
    @Test
    fun everyDefinitionInTheGraphResolves() {
        com.motorola.api.StandInGraph.start()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .filter { it.primaryType.simpleName !in setOf("ManagedGooglePlayViewModel", "GetLinkPlayStoreUseCase") }
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                    ?.takeUnless { generateSequence(it) { e -> e.cause }.any { e -> e is org.koin.core.error.NoParameterFoundException || e is org.koin.core.error.DefinitionParameterException } }
                    ?.let { "${definition.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        assertEquals(emptyList<String>(), failures)
    }

    /** Once a user signs in, the family data sync the Application started reads the family and keeps the signed-in member. */
    @Test
    fun aSignInStartsTheFamilyDataSync() = kotlinx.coroutines.runBlocking {
        val koin = com.motorola.api.StandInGraph.start()
        com.motorola.api.StandInGraph.logIn(koin)
        assertNotNull(koin.get<com.motorola.database.datasource.FamilyMemberDataSource>().getDeviceOwner())
    }
}
