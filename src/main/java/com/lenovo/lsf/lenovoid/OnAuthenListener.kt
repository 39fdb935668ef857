// Callback of a Lenovo ID authorisation step: success flag and the resulting text.
package com.lenovo.lsf.lenovoid

fun interface OnAuthenListener {
    fun onFinished(success: Boolean, result: String?)
}
