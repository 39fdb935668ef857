/*
 * Two-valued state that says whether apps are being blocked or unlocked.
 */
package com.motorola.spaces.domain.state

enum class BlockerState {
    UNLOCK_APPS,
    BLOCK_APPS,
}
