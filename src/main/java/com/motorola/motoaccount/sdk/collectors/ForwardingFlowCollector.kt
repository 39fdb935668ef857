// Hands each value a repository flow emits to the screen's collector.
package com.motorola.motoaccount.sdk.collectors

import kotlinx.coroutines.flow.FlowCollector

class ForwardingFlowCollector<T>(
    private val arity: Int,
    private val collector: FlowCollector<T>,
    private val repository: Any,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)
}
