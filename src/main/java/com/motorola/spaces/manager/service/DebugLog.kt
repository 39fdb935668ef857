/*
 * Debug logging switch for the app's services and workers: the tag they log under and whether
 * debug lines are on (both taken from Logger).
 */
package com.motorola.spaces.manager.service

import com.motorola.spaces.core.log.Logger

object DebugLog {
    @JvmField
    val tagSource: Logger.Companion = Logger.Companion

    @JvmField
    val enabled: Boolean = Logger.DEBUG
}
