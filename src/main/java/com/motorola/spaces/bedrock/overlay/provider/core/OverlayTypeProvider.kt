/*
 * Tracks which blocked apps should be reported for overlay handling, and runs the screen-time
 * overlay provider alongside. start() launches a coroutine that recomputes overlayPackages each
 * time the loader emits. The new set holds the managed packages that are absent from the emitted
 * list. shouldTrack reads that set, so until the first emission arrives it filters out nothing.
 */
package com.motorola.spaces.bedrock.overlay.provider.core

import appfilter.AppListFilter

import com.motorola.spaces.bedrock.loader.PackagesLoader
import com.motorola.spaces.bedrock.overlay.provider.screentime.ScreenTimeOverlayProvider
import com.motorola.spaces.core.providers.PackagesProvider

import coroutine.AppCoroutineContext

import floatwindow.FloatWindowManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import repository.ManagedAppsRepository

class OverlayTypeProvider : KoinComponent {

    private val managedAppsRepository: ManagedAppsRepository by inject()

    private val packagesLoader = PackagesLoader()

    /**
     * Read once when the provider is constructed.
     */
    private val allowedPackages: Set<String> = managedAppsRepository.getPackageNames()

    private val overlayPackages = mutableSetOf<String>()

    private val floatWindowManager = FloatWindowManager()

    private var job: CoroutineScope? = null

    private var currentPackage = ""

    private val packagesProvider: PackagesProvider by inject()

    private val blockChecker: AppListFilter by inject()

    /**
     * A null name gives false. Otherwise true only if the app is blocked and not in the current
     * overlay set.
     */
    fun shouldTrack(packageName: CharSequence?): Boolean {
        val blocked = packageName != null && blockChecker.isBlocked(packageName.toString())
        return blocked && !overlayPackages.contains(packageName.toString())
    }

    private val screenTimeProvider: ScreenTimeOverlayProvider = ScreenTimeOverlayProvider()

    fun start() {
        // The scope is kept in job. Work runs on the IO dispatcher with
        // AppCoroutineContext.context added.
        CoroutineScope(Dispatchers.IO)
            .also { job = it }
            .launch(AppCoroutineContext.context) {
                packagesLoader.observe()
                    .collect { list ->
                        overlayPackages.clear()
                        // For example, allowed {a, b, c} and an emitted list {b} give {a, c}.
                        overlayPackages.addAll(allowedPackages - list)
                    }
            }

        screenTimeProvider.start()
    }

}
