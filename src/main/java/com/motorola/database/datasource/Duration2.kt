/*
 * Turns a screen-time Duration into the millisecond count the data sources return.
 */
package com.motorola.database.datasource

import kotlin.time.Duration

object Duration2 {
    fun toLongValue(duration: Duration): Long = duration.inWholeMilliseconds
}
