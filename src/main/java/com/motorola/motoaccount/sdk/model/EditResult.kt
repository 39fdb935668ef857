// Whether saving an edited place succeeded.
package com.motorola.motoaccount.sdk.model

sealed class EditResult {
    object Success : EditResult()
    object Failure : EditResult()
}
