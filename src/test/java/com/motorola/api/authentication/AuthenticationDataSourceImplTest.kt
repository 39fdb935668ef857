package com.motorola.api.authentication

import android.content.Context
import android.net.ConnectivityManager
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.metrics.UrlObserver
import com.motorola.api.util.HttpInterceptorProviderImpl
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.CloudServer
import com.motorola.repository.repository.TokenStore
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A request through the data source maps a success, a server error body and a missing connection to APIResult. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationDataSourceImplTest {
    private val server = MockWebServer().apply { start() }
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private val appConfig = object : AppConfig {
        override fun getCloudServer() = CloudServer.TEST
        override fun addServerUrlObserver(observer: ServerUrlObserver) {}
        override fun addObserver(observer: UrlObserver) {}
        override fun addRefreshListener(listener: RefreshListener) {}
        override fun getFamilyAlias(): String? = null
    }

    // The app's own client, with the placeholder host pointed at the local server.
    private val clients = object : ConfigProvider {
        override fun provideClient(): OkHttpClient = HttpInterceptorProviderImpl(context).provideClient().newBuilder()
            .addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build()
    }

    private val tokens = object : TokenStore {
        override suspend fun clean() {}
        override fun familyHubTokenFlow() = flowOf<String?>(null)
        override fun getAuthToken() = ""
        override suspend fun updateFamilyHubToken(token: String) {}
        override suspend fun readFamilyHubToken(): String? = null
        override suspend fun updateAuthToken(token: String) {}
    }

    private val dataSource = AuthenticationDataSourceImpl(
        AuthenticationServiceProvider(appConfig, AuthenticationServerMapper(), clients), SignInBodyFactory(), tokens,
    )

    @Test
    fun mapsSuccessErrorBodyAndMissingConnection() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"value":true}"""))
        val success = dataSource.checkServiceAvailability("310260", "channel") as APIResult.Success
        assertEquals(true, (success.response as APIResponse.RemoteAvailability).value)
        assertEquals("/test/auth-server/services/FamilyHub/availability?mccMnc=310260&channelId=channel", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":{"code":4001,"description":"familyMemberNotFound"}}"""))
        val failure = dataSource.checkServiceAvailability("310260", "channel") as APIResult.Failure
        assertEquals(4001, failure.code)
        assertEquals("familyMemberNotFound", failure.description)

        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(APIResult.ConnectionFailure, dataSource.checkServiceAvailability("310260", "channel"))
    }
}
