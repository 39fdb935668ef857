/*
 * The app's context for code that asks the platform (package manager, system features).
 */
package com.motorola.repository.repository

import android.content.Context

class ActivityContext(val context: Context) {
    val contextProvider: ActivityContext get() = this
}
