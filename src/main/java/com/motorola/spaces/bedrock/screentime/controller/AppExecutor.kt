/*
 * The single background thread the screen-time controller and its timer callbacks run on, usable
 * both as an Executor and as a coroutine dispatcher, so that their work never overlaps.
 */
package com.motorola.spaces.bedrock.screentime.controller

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object AppExecutor : CoroutineDispatcher(), Executor {

    private val thread = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "ScreenTimeExecutor").apply { isDaemon = true }
    }

    override fun execute(command: Runnable) {
        thread.execute(command)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        thread.execute(block)
    }
}
