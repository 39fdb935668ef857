/*
 * Small helpers the data sources call: runWithContext runs a block on the given dispatcher
 * (withContext with its arguments the other way round); adaptFlow and toFlow pass a Room Flow on unchanged.
 */
package com.motorola.database.datasource

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

suspend fun <T> runWithContext(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
    withContext(context, block)

fun <T> Flow<T>.adaptFlow(): Flow<T> = this

fun <T> Flow<T>.toFlow(): Flow<T> = this
