/*
 * Persists app-level flags and a logout reason in one private SharedPreferences file, and mirrors
 * the enabled flag in a StateFlow for observers. Construction copies the stored enabled value into
 * the flow, and setApplicationEnabled then updates storage and flow together. Suspend setters
 * write with a synchronous commit on the IO dispatcher, while getters read the in-memory
 * preferences directly.
 */
package com.motorola.spaces.sharedprefs.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.FlowAdapters as CooldownTimer

internal class SpacesAppStateDataSourceImpl(
    context: Context,
) : SpacesAppStateDataSource {
    /**
     * Starts as true and is overwritten in init; applicationEnabledFlow refers to this same
     * object.
     */
    private val applicationEnabledState = CooldownTimer.stateFlowOf(true) // default
    private val applicationEnabledFlow = applicationEnabledState

    /**
     * Mode 0 is MODE_PRIVATE. This must stay declared before init, because property initializers
     * and init run in source order and init reads prefs.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, 0)

    init {
        applicationEnabledFlow.value = isApplicationEnabled()
    }

    override fun getEnabledFlow(): StateFlow<Boolean> = applicationEnabledFlow

    @SuppressLint("ApplySharedPref")
    override suspend fun setNotifyUserLoggedOut(reason: String?) {
        // commit blocks until the data is written to disk, so it runs on IO; a null reason removes
        // the key instead of storing it.
        withContext(Dispatchers.IO) {
            reason?.let {
                prefs.edit().putString(NOTIFY_LOGOUT_REASON, it).commit()
            } ?: prefs.edit()
                .remove(NOTIFY_LOGOUT_REASON)
                .commit()
        }
    }

    override fun isApplicationEnabled(): Boolean = prefs.getBoolean(APPLICATION_ENABLED, true)

    override fun hasNotifyLogoutReason(): Boolean {
        // An empty stored reason counts as none here, though getNotifyLogoutReason would still
        // return "".
        val reason = prefs.getString(NOTIFY_LOGOUT_REASON, "")
        return !reason.isNullOrEmpty()
    }

    override fun getNotifyLogoutReason(): String? = prefs.getString(NOTIFY_LOGOUT_REASON, null)

    override fun setApplicationEnabled(enabled: Boolean) {
        // apply updates memory at once and writes to disk later, so isApplicationEnabled sees the
        // new value immediately.
        prefs.edit()
            .putBoolean(APPLICATION_ENABLED, enabled)
            .apply()
        applicationEnabledState.value = enabled
    }

    /**
     * Never null: an absent or removed key reads as false.
     */
    override fun getWasLastUserManaged(): Boolean? = prefs.getBoolean(LAST_USER_WAS_MANAGED, false)

    @SuppressLint("ApplySharedPref")
    override suspend fun setWasLastUserManaged(wasManaged: Boolean?) {
        withContext(Dispatchers.IO) {
            wasManaged?.let {
                prefs.edit().putBoolean(LAST_USER_WAS_MANAGED, it).commit()
            } ?: prefs.edit()
                .remove(LAST_USER_WAS_MANAGED)
                .commit()
        }
    }

    override fun getManagementAppsWarningDialogSeen(): Boolean? =
        prefs.getBoolean(MANAGEMENT_APPS_WARNING_DIALOG_SEEN, false)

    @SuppressLint("ApplySharedPref")
    override suspend fun setManagementAppsWarningDialogSeen() {
        withContext(Dispatchers.IO) {
            prefs.edit()
                .putBoolean(MANAGEMENT_APPS_WARNING_DIALOG_SEEN, true)
                .commit()
        }
    }

    override fun getRootStatusSent(): Boolean? = prefs.getBoolean(ROOT_STATUS_SENT, false)

    /**
     * Like the dialog flag above, this is only ever set to true here, and an absent key reads as
     * false.
     */
    override suspend fun setRootStatusSent() {
        withContext(Dispatchers.IO) {
            prefs.edit()
                .putBoolean(ROOT_STATUS_SENT, true)
                .commit()
        }
    }

    companion object {
        private const val PREF_NAME = "space_preferences"
        private const val APPLICATION_ENABLED = "application_enabled"
        private const val NOTIFY_LOGOUT_REASON = "notify_logout_reason"
        private const val LAST_USER_WAS_MANAGED = "last_user_was_managed"
        private const val MANAGEMENT_APPS_WARNING_DIALOG_SEEN =
            "management_apps_warning_dialog_seen"
        private const val ROOT_STATUS_SENT = "root_status_sent"
    }
}
