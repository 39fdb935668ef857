// Callback of LenovoIDApi.getUkiInfo.
package com.lenovo.lsf.lenovoid

fun interface OnUkiInfoListener {
    fun onResult(ukiInfo: UkiInfo?)
}
