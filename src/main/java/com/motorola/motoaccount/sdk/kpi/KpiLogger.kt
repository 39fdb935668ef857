// Writes a KPI event (what happened, for which controller) to the log.
package com.motorola.motoaccount.sdk.kpi

import android.util.Log

object KpiLogger {
    fun log(message: String, tag: String) {
        Log.i("KPI", "$tag: $message")
    }
}
