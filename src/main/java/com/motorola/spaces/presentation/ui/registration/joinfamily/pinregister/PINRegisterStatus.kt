/*
 * Models the outcome of PIN registration: a failure carrying its reason, or the Saved or Validated
 * state.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

abstract class PINRegisterStatus {
    class Failed(val error: PINRegisterError) : PINRegisterStatus()
    object Saved : PINRegisterStatus()
    object Validated : PINRegisterStatus()

    enum class PINRegisterError {
        InvalidPINSize,
        ConfirmPINNotMatch
    }
}
