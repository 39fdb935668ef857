// Moto metrics SDK: the Lenovo ID token an upload is authorised with, as the Lenovo ID library last handed it
// to the SDK (MetricsApi.updateToken).
package com.motorola.metrics.repository

import android.content.Context
import com.google.gson.Gson
import com.motorola.metrics.models.Token

class IdTokenRepository {
    fun fetchToken(context: Context): String? = context.getSharedPreferences("metric_preference", Context.MODE_PRIVATE)
        .getString("token", null)?.let { Gson().fromJson(it, Token::class.java) }?.value
}
