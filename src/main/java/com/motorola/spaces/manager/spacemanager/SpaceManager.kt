/*
 * Coordinates timed spaces: it starts new spaces, restores one left running from a stored start
 * time, and reacts to display, lid and screen-time events. initialize checks provisioning and
 * launches the startup closures. initializeSpace starts the screen-time event collector, then
 * either runs the start at once or parks it in pendingRunnable until the display turns on. The
 * display listeners replay deferred work when the screen comes on, and recoverSpaceIfNeeded
 * rebuilds a space from the checkin start time. Background work runs on an IO scope under one
 * SupervisorJob, and UI steps switch to the main dispatcher.
 */
package com.motorola.spaces.manager.spacemanager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.spaces.domain.usecase.SetSpaceStopped
import com.motorola.spaces.domain.usecase.remote.IsProvisionedDevice
import com.motorola.spaces.manager.authentication.BiometricAuthentication
import com.motorola.spaces.manager.controller.ScreenTimeController
import com.motorola.spaces.manager.controller.dispatch
import com.motorola.spaces.manager.controller.events
import com.motorola.spaces.manager.service.floatWindow.FloatWindowService
import fc.UserActivityTracker
import gb.Space2
import kc.ScreenTimeCommand
import kc.ScreenTimeEvent
import pc.DisplayManager
import qa.SpaceStartEvent
import com.motorola.spaces.domain.repository.SpaceStateRepository
import sa.SpaceLifecycle
import ub.CheckinRepository
import ub.SettingsStore
import ub.SpaceDataSource
import ub.SpaceRepository2
import ub.SpaceTimeRepository
import cd.InitializeSpaceRunnable
import cd.ScreenTimeRunnable
import ta.LidStateMonitor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpaceManager(
    application: Application,
    internal val dataSource: SpaceDataSource,
    internal val checkinRepository: CheckinRepository,
    internal val spaceRepository: SpaceRepository2,
    internal val displayManager: DisplayManager,
    internal val screenTimeController: ScreenTimeController,
    private val isProvisionedDevice: IsProvisionedDevice,
    internal val lidStateMonitor: LidStateMonitor,
    internal val setSpaceStopped: SetSpaceStopped,
    internal val floatWindowManager: FloatWindowService,
    private val spaceTimeRepository: SpaceTimeRepository,
    internal val settingsStore: SettingsStore,
    internal val biometricAuthentication: BiometricAuthentication,
    private val timeProvider: SpaceStateRepository,
    private val userActivityTracker: UserActivityTracker,
) : SpaceLifecycle {

    val context: Context = application

    /**
     * Holds the space start that is deferred while the display is off; initializeSpace sets it
     * when the display is off.
     */
    internal var pendingRunnable: Runnable? = null

    /**
     * Holds a pause dialog launch that was deferred because the display was off. Only the latest
     * one is kept, and displayListener runs it and clears it when the display turns on.
     */
    private var pendingPauseAction: (() -> Unit)? = null

    private var screenTimeJob: Job? = null

    private var displayOnJob: Job? = null

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings in the shared
     * scope.
     */
    private val supervisorJob = SupervisorJob()
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + supervisorJob)

    internal var startTime: Long = -1

    override fun initialize() {
        // The handler runs once supervisorJob completes or is cancelled.
        supervisorJob.invokeOnCompletion(SpaceManagerSuperviseJobsClosure)

        scope.launch {
            // Startup continues only when isProvisionedDevice returns false.
            if (!isProvisionedDevice.invoke()) {
                // A stored start time of -1 means no space was left running, so any other value
                // asks for recovery.
                val needRecoverSpace = checkinRepository.getStartTime() != -1L

                Log.i("SP.Spaces", "Initializing SpaceManager, needRecoverSpace=$needRecoverSpace")

                scope.launch(block = SpaceManagerInitializeManagerClosure2(this@SpaceManager))
                scope.launch(block = SpaceManagerInitializeManagerClosure3(needRecoverSpace, this@SpaceManager))
            }
        }
    }

    fun initializeSpace(space: Space2, timeInMs: Long, isRecovered: Boolean) {
        userActivityTracker.track(SpaceStartEvent)

        Log.i("SP.Spaces", "initializeSpace, spaceId=${space.id}, timeInMs=$timeInMs, isRecovered=$isRecovered")

        // The new collector is launched before the old one is cancelled, so at most one
        // handleScreenTimeState collector stays active.
        val job = CoroutineScope(Dispatchers.Main).launch { handleScreenTimeState() }
        screenTimeJob?.cancel()
        screenTimeJob = job

        // A non-positive time falls back to the space's full duration, so with durationMinutes =
        // 30 and timeInMs = 0 the result is 1,800,000 ms.
        val timeToWork =
            if (timeInMs <= 0) space.durationMinutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds else timeInMs

        lidStateMonitor.addListener(lidChangeListener)

        val initializeRunnable =
            InitializeSpaceRunnable(timeToWork, space, this, isRecovered)
        // With the display off, the start waits until the display turns on.
        if (!displayManager.isDisplayOn()) {
            // Parked here until the display turns on; screenTimeRunnable is registered as the
            // display listener instead.
            pendingRunnable = initializeRunnable
            displayManager.addListeners(screenTimeRunnable)
        } else {
            initializeRunnable.run()
        }
    }

    fun startWithForeground(intent: Intent) {
        CoroutineScope(Dispatchers.Main).launch(block = SpaceManagerStartWithForegroundHandlerClosure(this, intent))
    }

    private val screenTimeRunnable = ScreenTimeRunnable(this)

    internal val displayListener: DisplayManager.Listener =
        object : DisplayManager.Listener {
            override fun onDisplayStateChanged(displayOn: Boolean) {
                if (displayOn) {
                    // A pause dialog deferred while the screen was off is shown now, at most once.
                    pendingPauseAction?.invoke()
                    pendingPauseAction = null

                    // Cancelling the previous job keeps only one collector of the start-time flow
                    // active.
                    displayOnJob?.cancel()
                    displayOnJob = scope.launch {
                        dataSource.preferences.spaceStartTimeFlow().collect { spaceId ->
                            val isFirstTime = spaceId > 0L
                            val isDisplayOff = displayManager.displayStateReader.repository.wasDisplayOn()
                            val needRecoverSpaceTime = checkinRepository.getStartTime() != -1L
                            Log.i(
                                "SP.Spaces",
                                "onDisplayStateChanged, isSpaceStarted=$isFirstTime, wasDisplayOn=$isDisplayOff, " +
                                    "needRecoverSpaceTime=$needRecoverSpaceTime",
                            )
                            // Recovery runs only when a start time is stored, the stored display
                            // state reads as not on, and a space has started.
                            if (needRecoverSpaceTime && !isDisplayOff && isFirstTime) {
                                recoverSpaceIfNeeded()
                            }
                        }
                    }
                } else {
                    screenTimeController.dispatch(ScreenTimeCommand.DisplayOff)
                }

                // The new display state is written in both branches, after the change has been
                // handled.
                displayManager.displayStateWriter.repository.setDisplayOn(displayOn)
            }
        }

    internal val displayListenerForRecovery: DisplayManager.Listener =
        object : DisplayManager.Listener {
            override fun onDisplayStateChanged(displayOn: Boolean) {
                Log.i("SP.Spaces", "displayListenerForRecovery:onDisplayStateChanged, displayOn=$displayOn")
                if (displayOn) {
                    scope.launch {
                        // The recovery also removes this listener, so later display-on changes no
                        // longer trigger it.
                        recoverSpaceIfNeeded()
                    }
                    displayManager.displayStateWriter.repository.setDisplayOn(true)
                }
            }
        }

    internal val lidChangeListener = SpaceManagerLidChangeListenerClosure(this)

    internal suspend fun recoverSpaceIfNeeded() {
        Log.i("SP.Spaces", "Recovering time space after crash")

        val startTime = checkinRepository.getStartTime()
        val spaceToRecover = spaceRepository.restoreSpace(startTime)
        // Without a restorable space no UI work is done, but the recovery listener is still
        // removed below.
        if (spaceToRecover !== null) {
            // The current time is read before switching to the main thread, and it is passed to
            // the closure together with the restored space.
            val j1 = timeProvider.currentTime()
            withContext(Dispatchers.Main, SpaceManagerRecoverSpaceIfNeededClosure3x1(this, spaceToRecover, j1))
        }

        displayManager.removeListeners(displayListenerForRecovery)
    }

    private suspend fun handleScreenTimeState() {
        screenTimeController.events.collect { event ->
            when (event) {
                is ScreenTimeEvent.Paused -> {
                    val screenTime = event.remainingTime

                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, and the remaining time travels as an extra.
                    val intentMethod = Intent("com.motorola.spaces.presentation.PAUSED")
                        .setPackage(context.applicationContext.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("com.motorola.spaces.presentation.TIME_MS", screenTime)

                    if (displayManager.isDisplayOn()) {
                        context.startActivity(intentMethod)
                    } else {
                        // While the screen is off, the launch waits in pendingPauseAction, and a
                        // later pause replaces an earlier one.
                        pendingPauseAction = SpaceManagerShowPauseDialogClosure(this, intentMethod)
                    }
                }

                // This branch matches by equality, so only TimeUp(true) gets here. The dialog is
                // posted only while a start time is still stored, and all other events are
                // ignored.
                ScreenTimeEvent.TimeUp(true) -> {
                    if (checkinRepository.getStartTime() != -1L) {
                        floatWindowManager.post(SpaceManagerShowTimeUpDialogDialogClosure(this))
                    }
                }
                else -> {}
            }
        }
    }

}
