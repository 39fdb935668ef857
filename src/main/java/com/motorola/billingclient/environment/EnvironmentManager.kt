/*
 * Stores the chosen billing environment under one key in a private shared-preference file and maps
 * it to authentication and inventory base URLs. Reads parse the stored name and fall back to an
 * in-memory value that starts as SANDBOX. The Context URL helpers resolve the environment on every
 * call, so a later set or clear changes what they return.
 */
package com.motorola.billingclient.environment

import android.content.Context
import android.content.SharedPreferences
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient

/**
 * Class to set the billing client environment between production, staging, development, and sandbox. If not explicitly set, returns sandbox.
 */
internal object EnvironmentManager {
    private const val TAG = "EnvironmentManager"

    private const val SHARED_PREFERENCE_FILE = "com.motorola.billingclient"

    private const val ENVIRONMENT_KEY = "com.motorola.billingclient.environment.KEY"

    /**
     * Fallback used when the key is absent or unparsable; it is held only in memory, so after the
     * process restarts it is SANDBOX again.
     */
    private var lastBillingClientEnvironment: BillingClientEnvironment = BillingClientEnvironment.SANDBOX

    fun BillingClientEnvironment.getAuthenticationUrl() =
        when (this) {
            // The when has no else branch, so adding a constant breaks compilation until it gets a
            // branch here and in getInventoryUrl.
            BillingClientEnvironment.PRODUCTION -> "https://auth.service.example/"
            BillingClientEnvironment.STAGING -> "https://auth.service.example/stg/"
            BillingClientEnvironment.DEVELOPMENT -> "https://auth.service.example/dev/"
            BillingClientEnvironment.SANDBOX -> "https://sandbox.service.example/dev/"
        }

    fun BillingClientEnvironment.getInventoryUrl() =
        when (this) {
            BillingClientEnvironment.PRODUCTION -> "https://inventory.service.example/"
            BillingClientEnvironment.STAGING -> "https://staging.service.example/"
            BillingClientEnvironment.DEVELOPMENT -> "https://sandbox.service.example/"
            BillingClientEnvironment.SANDBOX -> "https://sandbox.service.example/"
        }

    fun Context.getInventoryUrl() = getBillingClientEnvironment().getInventoryUrl()

    fun Context.getAuthenticationUrl() = getBillingClientEnvironment().getAuthenticationUrl()

    /**
     * The renaming is required because the Context extension compiles to the same JVM signature,
     * getInventoryUrl(Context).
     */
    @JvmName("inventoryUrlOf")
    fun getInventoryUrl(context: Context) = context.getInventoryUrl()

    @JvmName("authenticationUrlOf")
    fun getAuthenticationUrl(context: Context) = context.getAuthenticationUrl()

    private fun getBillingClientEnvironmentName(context: Context): String? {
        // A missing file logs twice (here and in getSharedPrefs); an unset key also logs here, on
        // every read.
        return getSharedPrefs(context)?.getString(ENVIRONMENT_KEY, null) ?: run {
            LenovoIdClient.logger.e(TAG, "Could not get shared preference key $ENVIRONMENT_KEY")
            null
        }
    }

    private fun getSharedPrefs(context: Context): SharedPreferences? = context.getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE) ?: run {
        LenovoIdClient.logger.e(TAG, "Could not get shared preference file $SHARED_PREFERENCE_FILE")
        null
    }

    private fun setBillingClientEnvironmentName(
        context: Context,
        environmentName: String,
    ) {
        LenovoIdClient.logger.d(TAG, "Setting $ENVIRONMENT_KEY to $environmentName")
        // apply() updates the in-memory preferences at once and writes to disk later without
        // reporting failure.
        getSharedPrefs(context)?.edit()?.putString(ENVIRONMENT_KEY, environmentName)?.apply()
    }

    fun Context.clearEnvironment() {
        LenovoIdClient.logger.d(TAG, "Removing $ENVIRONMENT_KEY shared preference.")
        // Without this reset, reads after removing the key would still return the last value that
        // was set.
        lastBillingClientEnvironment = BillingClientEnvironment.SANDBOX
        getSharedPrefs(this)?.edit()?.remove(ENVIRONMENT_KEY)?.apply()
    }

    /**
     * Get billing client environment. If not explicitly set, defaults to sandbox.
     */
    fun Context.getBillingClientEnvironment(): BillingClientEnvironment = BillingClientEnvironment(getBillingClientEnvironmentName(this)) ?: lastBillingClientEnvironment

    fun Context.setBillingClientEnvironment(
        value: BillingClientEnvironment,
    ) {
        // Memory is updated first, so reads return this value even if the preference write fails.
        lastBillingClientEnvironment = value
        setBillingClientEnvironmentName(this, value.name)
    }
}
