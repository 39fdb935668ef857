/*
 * Acts as a job completion handler: it takes the nullable end cause and, when there is one, tests
 * whether it is a CancellationException.
 */
package com.motorola.spaces.manager.spacemanager

import java.util.concurrent.CancellationException

internal object SpaceManagerSuperviseJobsClosure : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (p1 != null) {
            val throwable: Throwable = p1
            val isCancellation = throwable is CancellationException
        }
    }
}
