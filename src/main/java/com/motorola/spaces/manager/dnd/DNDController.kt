/*
 * Turns do-not-disturb on or off through app-owned automatic zen rules, and does nothing without
 * notification policy access. apply adds one rule and activates it right away, while reset
 * deactivates and deletes every rule the app owns. Both paths log and swallow
 * IllegalArgumentException and NullPointerException, and other exceptions still reach the caller.
 */
package com.motorola.spaces.manager.dnd

import android.app.Application
import android.app.AutomaticZenRule
import android.app.NotificationManager
import android.net.Uri
import android.service.notification.Condition
import android.service.notification.ZenPolicy
import android.util.Log
import oa.notificationManager
import oc.ZenRuleConfig

class DNDController(application: Application, private val zenRuleConfig: ZenRuleConfig) {
  private val notificationManager: NotificationManager = application.notificationManager()

  fun apply() {
    if (notificationManager.isNotificationPolicyAccessGranted) {
      runSafely { setZenMode(true) }
    }
  }

  fun reset() {
    if (notificationManager.isNotificationPolicyAccessGranted) {
      runSafely { setZenMode(false) }
    }
  }

  private fun runSafely(block: () -> Unit) {
    try {
      block()
    } catch (e: IllegalArgumentException) {
      Log.e("SP.Spaces", "Cannot apply/reset ZenMode, exception=$e")
    } catch (e: NullPointerException) {
      Log.e("SP.Spaces", "Cannot apply/reset ZenMode, exception=$e")
    }
  }

  private fun setZenMode(enable: Boolean) {
    val ruleConfig = zenRuleConfig
    val nm = notificationManager
    if (enable) {
      val conditionId = ruleConfig.getConditionId()
      // Each apply adds another rule without checking for an existing one. By the ZenPolicy
      // constants, calls, messages and conversations are blocked (4, 4, 3 mean none), repeat
      // callers and media get through, and filter 2 is priority only.
      val automaticZenRule = AutomaticZenRule(
        conditionId,
        null,
        ruleConfig.getName(),
        Uri.Builder().scheme("scheme").authority("spaces").path("app")
          .appendQueryParameter("application", "spaces").build(),
        ZenPolicy.Builder()
          .allowAlarms(false)
          .allowEvents(false)
          .allowSystem(false)
          .allowConversations(3)
          .allowMessages(4)
          .allowCalls(4)
          .showBadges(false)
          .showStatusBarIcons(false)
          .allowReminders(false)
          .hideAllVisualEffects()
          .allowRepeatCallers(true)
          .allowMedia(true)
          .showLights(true)
          .build(),
        2,
        true
      )

      // addAutomaticZenRule returns the new rule id, which is used immediately; condition state 1
      // (true) switches DND on.
      nm.setAutomaticZenRuleState(
        nm.addAutomaticZenRule(automaticZenRule),
        Condition(
          automaticZenRule.getConditionId(),
          ruleConfig.getOn(),
          1,
        )
      )
    } else {
      val ruleOff = ruleConfig.getOff()
      // getAutomaticZenRules returns only this app's rules, so other apps' rules stay untouched.
      for (entry in nm.getAutomaticZenRules()) {
        val key = entry.key
        val value = entry.value
        // Each rule is first set to state 0 (false) with the off summary and then removed.
        nm.setAutomaticZenRuleState(key, Condition(value.getConditionId(), ruleOff, 0))
        nm.removeAutomaticZenRule(key)
      }
    }
  }
}
