// How removing a non-managed member failed.
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

sealed class PINRecoveryState {
    object NetworkError : PINRecoveryState()
    object Failure : PINRecoveryState()
}
