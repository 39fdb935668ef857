/*
 * Passes a Room query Flow on unchanged to the data sources' operators.
 */
package com.motorola.database.datasource

import kotlinx.coroutines.flow.Flow

object FlowUtils {
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow
}
