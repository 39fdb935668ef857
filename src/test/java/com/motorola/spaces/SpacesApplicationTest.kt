package com.motorola.spaces

import org.junit.Assert.assertNotNull
import org.junit.After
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
    fun applicationStartsKoin() {
        val app = RuntimeEnvironment.getApplication() as SpacesApplication
        assertNotNull(app)
        assertNotNull(GlobalContext.getOrNull())
    }
}
