// States of the PIN recovery screen: loading, the master PIN to show, or why it could not be read.
package com.motorola.spaces.presentation.ui.home.pinrecovery

sealed class PINRecoveryState {
    object Loading : PINRecoveryState()
    data class Pin(val pin: String) : PINRecoveryState()
    object Error : PINRecoveryState()
    object Failure : PINRecoveryState()
}
