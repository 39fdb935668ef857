// Texts and confirm action of a two-button confirmation dialog shown through Disposable.
package com.motorola.motoaccount.sdk.dialog

import android.content.Context

data class DialogParams(
    val context: Context?,
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
    val action: () -> Any?,
)
