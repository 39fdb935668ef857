/*
 * Stores app configuration in private preferences: the chosen cloud and subscription servers,
 * metrics consent state, provisioning and force flags, family member limits, premium card timing
 * and feature switches. Servers are saved as enum ordinals and resolved back with a production
 * fallback. The first read of a server key also writes that resolved value. Changing the cloud
 * server commits synchronously and then notifies registered ServerObservers; a subscription server
 * change notifies no one. Metrics enabled is mirrored in a StateFlow, so setMetricsEnabled is the
 * only write that keeps flow and storage in step.
 */
package com.motorola.spaces.sharedprefs.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.repository.model.remote.CloudServer
import com.motorola.spaces.domain.model.remote.IosPairingTestingMode
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource as AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.motorola.spaces.sharedprefs.datasource.ServerObserver

class RemoteConfigDataSourceImpl(context: Context) : AppConfig,
    FamilyMemberFlowSource {

    companion object {
        /**
         * These defaults are used when no ordinal is stored or when the stored ordinal matches no
         * enum entry.
         */
        val defaultCloudServer = CloudServer.PRODUCTION
        val defaultSubscriptionServer = SubscriptionServer.PRODUCTION
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
    /**
     * Seeded once from preferences; a write to is_metrics_enabled that bypasses setMetricsEnabled
     * would not reach this flow.
     */
    private val metricsEnabledState = MutableStateFlow(
        preferences.getBoolean(
            "is_metrics_enabled",
            false
        )
    )
    /**
     * A plain set, so registering the same observer twice keeps one entry; this class offers no
     * way to remove observers.
     */
    private val observers = mutableSetOf<ServerObserver>()

    override fun getCurrentCloudServer(): CloudServer {
        val enumOrdinal = preferences.getInt("server_environment", defaultCloudServer.ordinal)

        // Matching is by position in the enum, so reordering CloudServer entries changes what a
        // stored value means; if there were three entries, a stored 5 would match nothing and
        // resolve to production.
        val cloudServer = CloudServer.values().find { it.ordinal == enumOrdinal } ?: defaultCloudServer

        // The value is written only when the key is missing, so the first read pins the default;
        // an unmatched stored ordinal stays as it is.
        if (!preferences.contains("server_environment")) {
            preferences.edit().putInt("server_environment", cloudServer.ordinal).apply()
        }
        return cloudServer
    }

    // Intentionally left empty.
    override fun noOp() {

    }

    @SuppressLint("ApplySharedPref")
    override suspend fun setCurrentServer(cloudServer: CloudServer) {
        // commit blocks until the ordinal is written, so it is persisted before any observer
        // reacts to the change.
        preferences.edit().putInt("server_environment", cloudServer.ordinal).commit()
        observers.forEach { it.onServerChanged() }
    }

    override fun getCurrentSubscriptionServer(): SubscriptionServer {
        val enumOrdinal = preferences.getInt("current_subs_server",defaultSubscriptionServer.ordinal)

        val subsServer = SubscriptionServer.values().find { it.ordinal == enumOrdinal } ?: defaultSubscriptionServer

        if (!preferences.contains("current_subs_server")) {
            preferences.edit().putInt("current_subs_server", subsServer.ordinal).apply()
        }

        return subsServer
    }

    override suspend fun setCurrentSubscriptionServer(cloudServer: SubscriptionServer) {
        preferences.edit().putInt("current_subs_server", cloudServer.ordinal).apply()
    }

    override fun addObserver(observer: ServerObserver) {
        observers.add(observer)
    }

    override fun getMetricsEnabledFlow(): StateFlow<Boolean> = metricsEnabledState

    override suspend fun setMetricsEnabled(enabled: Boolean) {
        // The flow is updated before the asynchronous apply, so collectors see the new value right
        // away.
        metricsEnabledState.value = enabled
        preferences.edit().putBoolean("is_metrics_enabled", enabled).apply()
    }

    override suspend fun reset() {
        // Only these two keys are removed; servers, metrics enabled and the other flags remain,
        // and the pending flag then reads its default of true.
        preferences.edit()
            .remove("is_metrics_status_change_pending")
            .remove("is_provisioned_device")
            .apply()
    }

    override suspend fun getMetricsDisableTime(): Long =
        preferences.getLong("metrics_disable_time", 0L)

    override suspend fun setMetricsDisableTime(timestamp: Long) {
        preferences.edit().putLong("metrics_disable_time", timestamp).apply()
    }

    override fun setProvisionedDevice() {
        preferences.edit()
            .putBoolean("is_provisioned_device", true)
            .apply()
    }

    override fun isProvisionedDevice(): Boolean =
        preferences.getBoolean("is_provisioned_device", false)

    @SuppressLint("ApplySharedPref")
    override fun setForceEnable(forceEnable: Boolean){
        preferences.edit().putBoolean("force_enable",forceEnable).commit()
    }

    override fun isForceEnabled(): Boolean {
        return preferences.getBoolean("force_enable",false)
    }

    @SuppressLint("ApplySharedPref")
    override fun setForceDoEnable(forceEnable: Boolean) {
        preferences.edit().putBoolean("force_do_enable",forceEnable).commit()
    }

    override fun isForceDoEnable(): Boolean {
        return preferences.getBoolean("force_do_enable",false)
    }

    override fun getMaxAdminFamilyMembers(): Int {
        // Defaults are 2 admins and 5 members; the raise methods store a fixed 10, so calling one
        // again changes nothing.
        return preferences.getInt("max_admin_family_members", 2)
    }


    override fun getMaxFamilyMembers(): Int {
        return preferences.getInt("max_family_members", 5)
    }

    override fun raiseMaxAdminFamilyMembers() {
        preferences.edit().putInt("max_admin_family_members", 10).apply()
    }

    override fun raiseMaxFamilyMembers() {
        preferences.edit().putInt("max_family_members", 10).apply()
    }

    override suspend fun isMetricsDialogShown(): Boolean {
        return preferences.getBoolean("was_metrics_dialog_shown", false)
    }

    override suspend fun setMetricsDialogShown(shown: Boolean) {
        preferences.edit().putBoolean("was_metrics_dialog_shown", shown).apply()
    }

    override fun isMetricsStatusChangePending(): Boolean =
        preferences.getBoolean("is_metrics_status_change_pending", true)

    override fun setMetricsStatusChangePending(pending: Boolean) {
        preferences.edit().putBoolean("is_metrics_status_change_pending", pending).apply()
    }

    override fun isLocationStatsEnabled(): Boolean {
        return preferences.getBoolean("location_stats", false)
    }

    override fun setLocationStats(enabled: Boolean) {
        preferences.edit().putBoolean("location_stats", enabled).apply()
    }

    /**
     * Reads the iOS pairing testing mode from the stored force flags.
     */
    override fun getIosPairingTestingMode(): IosPairingTestingMode {
        // Both flags read false until setIosPairingTestingMode stores them.
        val iosPairingTestingMode = IosPairingTestingMode()
        iosPairingTestingMode.enabledWithSupervised =
            preferences.getBoolean(
                "force_ios_supervised_enabled", false
            )
        iosPairingTestingMode.enabledWithoutSupervised =
            preferences.getBoolean(
                "force_ios_without_supervised_enabled", false
            )
        return iosPairingTestingMode
    }

    /**
     * Stores the iOS pairing testing mode synchronously.
     *
     * @param mode the forced pairing flags with and without supervised status
     */
    @SuppressLint("ApplySharedPref")
    override fun setIosPairingTestingMode(mode: IosPairingTestingMode) {
        preferences.edit()
            .putBoolean("force_ios_supervised_enabled", mode.enabledWithSupervised)
            .putBoolean(
                "force_ios_without_supervised_enabled",
                mode.enabledWithoutSupervised
            )
            .commit()
    }

    override fun setPremiumCardShowStart(timeStamp: Long) {
        preferences.edit().putLong("premium_card_show_start", timeStamp).apply()
    }

    override fun getPremiumCardShowStart(): Long {
        // -1 means that no start time has been recorded.
        return preferences.getLong("premium_card_show_start", -1)
    }

    override fun setPremiumDialogShown(shown: Boolean) {
        preferences.edit().putBoolean("premium_dialog_shown", shown).apply()
    }

    override fun isPremiumDialogShown() : Boolean {
        return preferences.getBoolean("premium_dialog_shown", false)
    }

    // Defaults to 30 days in milliseconds.
    override fun getPremiumCardExpiry() : Long {
        return preferences.getLong("premium_card_expiry", 2592000000L)
    }

    override fun isRemoteFeatureEnabled(): Boolean {
        // The key, including its capital T, must match the one used by enableRemoteFeature; this
        // class can only turn the feature on.
        return preferences.getBoolean("remoTe_feature_enabled",false)
    }

    override fun enableRemoteFeature() {
        preferences.edit().putBoolean("remoTe_feature_enabled",true).apply()
    }
    override fun isSubscriptionFeatureEnabled(): Boolean {
        // This class never writes this key, so it reads false unless the preferences file already
        // holds it.
        return preferences.getBoolean("subscription_feature_enabled",false)
    }

}
