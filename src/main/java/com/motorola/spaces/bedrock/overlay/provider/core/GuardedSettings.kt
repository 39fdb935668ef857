// The Settings screens that would undo the controls: this app's App info page (force stop, uninstall) and its accessibility service page.
package com.motorola.spaces.bedrock.overlay.provider.core

import android.content.Context
import com.motorola.spaces.R
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest

object GuardedSettings {

    private val settingsPackage = NodeLabels(listOf("settings"), requiredForNextRuleMatch = true)

    fun rules(context: Context): List<Pair<BlockDefinitions, PermissionRequest.Settings>> = listOf(
        BlockDefinitions(
            packageRule = settingsPackage,
            titleRule = NodeLabels(listOf(context.getString(R.string.app_name)), requiredForNextRuleMatch = true),
        ) to PermissionRequest.Settings.AppDetails,
        BlockDefinitions(
            packageRule = settingsPackage,
            titleRule = NodeLabels(listOf(context.getString(R.string.bedrock_service_label)), requiredForNextRuleMatch = true),
        ) to PermissionRequest.Settings.Accessibility,
    )
}
