/*
 * Flow helpers: toFlow() hands a stored value's flow on, emitting only when the value changes.
 */
package com.motorola.spaces.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

fun <T> Flow<T>.toFlow(): Flow<T> = distinctUntilChanged()
