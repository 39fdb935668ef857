/*
 * Provides a zero-argument function that cancels the invite through the receiving fragment's view
 * model.
 */
package com.motorola.spaces.presentation.ui.family.manageinvite.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ManageInviteFragmentShowCancelInviteDialogClosure(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String?, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * The receiver must be a ManageInviteFragment, or the cast throws.
     */
    override fun invoke() {
        (receiver as ManageInviteFragment).viewModel.cancelInvite()
    }
}
