/*
 * Small flow helpers of the stores: a stored value's flow that emits only on change, and a state holder.
 */
package com.motorola.spaces.sharedprefs.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

object FlowAdapters {

    fun <T> wrapFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    fun <T> stateFlowOf(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}
