// Callback of the Lenovo ID library's asynchronous service-ticket requests.
package com.lenovo.lsf.lenovoid

fun interface OnSTInfoListener {
    fun onFinished(stInfo: STInfo)
}
