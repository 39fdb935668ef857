/*
 * Each rule owns a distinct bit, so rules combine with bitwise OR.
 */
package com.motorola.spaces.core.qs

enum class MotoQSRuleEnum(val mask: Long) {
    BYPASS_ALLOW_CARD(1L shl 0),
    STATE_UNAVAILABLE(1L shl 1),
    STATE_INACTIVE(1L shl 2),
    DISABLE_CLICK(1L shl 3),
    HIDE(1L shl 4)
}
