/*
 * Hands out Retrofit service interfaces built from one shared Retrofit instance, creating each
 * service on its first request and caching it. getRetrofit builds that instance lazily from three
 * parts: the URL returned by tokenProvider after ServerOverride, a Gson converter that handles
 * LocalTime, and the client from httpClientFactory. While no URL is available, getRetrofit and
 * every service getter return null and try again on the next call. Building a Retrofit while none
 * is stored registers refreshListener with sessionManager. Each refresh then rebuilds Retrofit and
 * clears every cached service, so later getters create them against the new instance.
 */
package com.motorola.api.familyhub

import com.motorola.api.http.ServerOverride
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.motorola.api.authentication.AppConfig
import com.motorola.repository.repository.UrlStore as TokenProvider
import java.lang.reflect.Type
import java.time.LocalTime
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.authentication.ConfigProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.motorola.api.familyhub.service.AccountService
import com.motorola.api.familyhub.service.AppService
import com.motorola.api.familyhub.service.DeviceService
import com.motorola.api.familyhub.service.FamilyService
import com.motorola.api.familyhub.service.LocationService
import com.motorola.api.familyhub.service.PairingService
import com.motorola.api.familyhub.service.ProfileService
import com.motorola.api.familyhub.service.SettingsService
import com.motorola.api.familyhub.service.StorageService
import com.motorola.api.familyhub.service.MasterPinService as TimeService

/**
 * Lazily builds and caches Retrofit services backed by the given [tokenProvider]'s base URL
 * and [httpClientFactory]; when [refreshListener] fires, Retrofit is rebuilt and the cached
 * services are cleared.
 */
class FamilyHubServiceProvider(
    private val tokenProvider: TokenProvider,
    private val sessionManager: AppConfig,
    private val httpClientFactory: ConfigProvider
) {
    /**
     * Retrofit is rebuilt before the services are cleared, so any getter called afterwards sees
     * the new instance. Each cached service was created from the old Retrofit and would keep using
     * its base URL and client.
     */
    private val refreshListener = object : RefreshListener {
        override suspend fun onRefresh() {
            retrofit = createRetrofit()
            accountService = null
            deviceService = null
            familyService = null
            locationService = null
            pairingService = null
            appService = null
            storageService = null
            profileService = null
            timeService = null
            settingsService = null
        }
    }

    /**
     * Stays null until a base URL is available, and a refresh can set it back to null if the
     * provider then returns none.
     */
    internal var retrofit: Retrofit? = null
    private var accountService: AccountService? = null
    @Suppress("Unused")
    internal var timeService: TimeService? = null
    private var deviceService: DeviceService? = null
    @Suppress("Unused")
    private var locationService: LocationService? = null
    private var familyService: FamilyService? = null
    private var pairingService: PairingService? = null
    @Suppress("Unused")
    internal var appService: AppService? = null
    private var storageService: StorageService? = null
    private var profileService: ProfileService? = null
    private var settingsService: SettingsService? = null

    /**
     * Builds nothing and returns null when tokenProvider.get() returns null.
     */
    private fun createRetrofit(): Retrofit? = tokenProvider.get()?.let { baseUrl ->
        Retrofit.Builder()
            .baseUrl(ServerOverride.apply(baseUrl))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            LocalTime::class.java,
                            LocalTimeAdapter()
                        )
                        .create()
                )
            )
            .client(httpClientFactory.createClient())
            .build()
    }.also { retrofit ->
        if (this.retrofit == null && retrofit != null) {
            // The stored field is checked before the caller assigns the new value, so the listener
            // is added only when no Retrofit was stored. onRefresh replaces an existing instance,
            // so it does not add the listener a second time.
            sessionManager.addRefreshListener(refreshListener)
        }
    }

    /**
     * Every service getter follows this pattern: return the cached service, or else create it from
     * getRetrofit and store it. While no Retrofit can be built, the getter returns null and caches
     * nothing.
     */
    fun getStorageService(): StorageService? = storageService ?: getRetrofit()?.run {
        create(StorageService::class.java).apply {
            this@FamilyHubServiceProvider.storageService = this
        }
    }

    fun getAccountService(): AccountService? = accountService ?: getRetrofit()?.run {
        create(AccountService::class.java).apply {
            this@FamilyHubServiceProvider.accountService = this
        }
    }

    fun getDeviceService(): DeviceService? = deviceService ?: getRetrofit()?.run {
        create(DeviceService::class.java).apply {
            this@FamilyHubServiceProvider.deviceService = this
        }
    }

    fun getSettingsService(): SettingsService? = settingsService ?: getRetrofit()?.run {
        create(SettingsService::class.java).apply {
            this@FamilyHubServiceProvider.settingsService = this
        }
    }

    fun getProfileService(): ProfileService? = profileService ?: getRetrofit()?.run {
        create(ProfileService::class.java).apply {
            this@FamilyHubServiceProvider.profileService = this
        }
    }

    fun getFamilyService(): FamilyService? = familyService ?: getRetrofit()?.run {
        create(FamilyService::class.java).apply {
            this@FamilyHubServiceProvider.familyService = this
        }
    }

    /**
     * apply stores the result even when it is null, so a later call runs createRetrofit again
     * instead of caching the failure.
     */
    fun getRetrofit(): Retrofit? = retrofit ?: createRetrofit().apply {
        retrofit = this
    }

    fun getPairingService(): PairingService? = pairingService ?: getRetrofit()?.run {
        create(PairingService::class.java).apply {
            this@FamilyHubServiceProvider.pairingService = this
        }
    }

    /**
     * Maps LocalTime to and from its ISO-8601 text. For example, 08:30 serializes to "08:30", and
     * "08:30:15" parses back to that time.
     */
    internal class LocalTimeAdapter : JsonSerializer<LocalTime>,
        JsonDeserializer<LocalTime> {

        override fun serialize(
            src: LocalTime?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ) = JsonPrimitive(src?.toString())

        /**
         * LocalTime.parse throws DateTimeParseException on text that is not a valid time, and
         * asString throws when the element is not a primitive.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LocalTime = LocalTime.parse(json.asString)
    }
}
