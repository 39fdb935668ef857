/*
 * Registers Koin definitions for the memory feature: MemoryCache and MemoryMonitor are shared
 * singletons, while MemoryManager, MemoryPresenterImpl and MemoryDataSource are rebuilt on each
 * request and receive their dependencies through get().
 */
@file:JvmName("MemoryModuleKt")

package com.motorola.memory.injection

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import p9.BedrockApi
import v9.MemoryApi
import v9.MemoryPresenter
import w8.MemoryDataSource
import w8.MemoryManager
import w8.MemoryPresenterImpl
import x8.MemoryCache
import x8.MemoryMonitor

/**
 * single keeps one instance for the container's lifetime, so every MemoryManager built below
 * shares the same MemoryCache.
 */
val memoryModule = module {
    single {
        MemoryCache()
    }
    single {
        MemoryMonitor()
    }

    factory<MemoryApi> {
        MemoryManager(
            memoryCache = get()
        )
    }
    factory<MemoryPresenter> {
        MemoryPresenterImpl(
            memoryMonitor = get()
        )
    }

    factory<BedrockApi> {
        MemoryDataSource(
            context = androidContext(),
            packagesRepository = get()
        )
    }
}

val bedrockMemory = module {
    factory<BedrockApi> {
        MemoryDataSource(
            context = androidContext(),
            packagesRepository = get()
        )
    }
}
