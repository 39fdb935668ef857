// Test helper: starts the stand-in server and returns the Koin graph SpacesApplication built, filling in only the
// types that other developers' modules will register but that are not loaded yet.
package com.motorola.api

import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.repository.repository.TokenStore
import com.motorola.api.authentication.ServerUrlObserver
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.familyhub.mapper.MemberIdProvider
import com.motorola.api.familyhub.mapper.PairingCodeProvider
import com.motorola.api.metrics.UrlObserver
import com.motorola.repository.model.remote.CloudServer
import com.motorola.repository.repository.UrlStore
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import standin.StandInServer

object StandInGraph {
    fun start(): Koin {
        StandInServer.start()
        val koin = GlobalContext.get()
        val missing = module {
            if (koin.getOrNull<AppConfig>() == null) single<AppConfig> { ProductionConfig }
            if (koin.getOrNull<DeviceProductInfo>() == null) single { DeviceProductInfo(androidContext()) }
            if (koin.getOrNull<MemberIdProvider>() == null) single<MemberIdProvider> { object : MemberIdProvider { override fun get(): Long? = null } }
            if (koin.getOrNull<PairingCodeProvider>() == null) single<PairingCodeProvider> { object : PairingCodeProvider { override fun get(): String? = null } }
        }
        koin.loadModules(listOf(missing))
        return koin
    }

    // Signs up and logs in, then stores what the repository stores: the signed token, the hub URL, the hub token.
    suspend fun logIn(koin: Koin): FamilyHubApi {
        val auth = koin.get<AuthenticationDataSource>()
        val email = "leo${System.nanoTime()}@mail.example"
        auth.signUpFederated(SignUpData("Leo", email, null), "federated")
        val login = (auth.loginControllerAccount(null, email, "federated", "") as APIResult.Success).response as APIResponse.Login
        koin.get<TokenStore>().saveToken(login.signedToken)
        koin.get<UrlStore>().saveUrl(login.url)
        val hub = koin.get<FamilyHubApi>()
        val token = (hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken
        koin.get<TokenStore>().updateFamilyHubToken(token.token!!)
        return hub
    }

    private object ProductionConfig : AppConfig {
        override fun getCloudServer() = CloudServer.PRODUCTION
        override fun addServerUrlObserver(observer: ServerUrlObserver) {}
        override fun addObserver(observer: UrlObserver) {}
        override fun addRefreshListener(listener: RefreshListener) {}
        override fun getFamilyAlias(): String? = null
    }
}
