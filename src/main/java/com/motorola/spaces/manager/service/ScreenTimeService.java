/*
 * Android service that runs a screen-time timer from intent actions and keeps its notification
 * current. In onStartCommand, the start action puts the service in the foreground with a running
 * notification, while pause and resume become events sent to a TimerController. The notification
 * builder, repository and controller come lazily from the provider functions. onCreate and
 * onDestroy launch jobs on a background scope owned by the service.
 */
package com.motorola.spaces.manager.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.activity.DataClassHelpers;

import delegates.ServiceDelegates;

import timer.TimerController;

import kc.TimerEvent;

import runtime.CoroutineDispatchers;
import kotlin.jvm.internal.Intrinsics;

import scopes.ServiceCoroutineScope;

import kotlin.Lazy;

import notification.TimerNotificationBuilder;

import notifier.NotificationManagers;

import servicejobs.OnCreateJob;
import servicejobs.OnDestroyJob;

public final class ScreenTimeService extends Service {
    public static final Companion Companion = new Companion();
    /**
     * Each Lazy holds a provider that queries Koin only when the value is first needed, so
     * constructing the service performs no lookups.
     */
    public final Lazy notificationBuilder = ServiceDelegates.lazyWithMode(1, new NotificationBuilderProvider(this));
    public final Lazy repository = ServiceDelegates.lazyWithMode(1, new RepositoryProvider(this));
    /**
     * A new Job combined with the background dispatcher forms this service's own scope for the
     * create and destroy jobs.
     */
    public final ServiceCoroutineScope scope = (ServiceCoroutineScope) ServiceDelegates.newScope(CoroutineDispatchers.background.plus(kotlinx.coroutines.JobKt.Job(null)));
    /**
     * Read in onDestroy to decide whether the destroy job is launched; it starts as true.
     */
    public boolean stopOnDestroy = true;
    public final Lazy timerController = ServiceDelegates.lazyWithMode(1, new TimerControllerProvider(this));

    public static final class Companion {
    }

    public final TimerController getTimerController() {
        return (TimerController) this.timerController.getValue();
    }

    public static final void updateNotification(ScreenTimeService service, long time, boolean isRunning) {
        String tag = DebugLog.tagSource.getTag();
        if (DebugLog.enabled) {
            Log.d(tag, "updateNotification time:" + time + "  isRunning: " + isRunning);
        }
        Notification notification = ((TimerNotificationBuilder) service.notificationBuilder.getValue()).build(isRunning, time);
        // Id 564735 is the same id passed to startForeground, so this notification is posted under
        // the foreground notification's id.
        NotificationManagers.from(service).notify(564735, notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Binding is not offered: returning null means clients can only start the service, and a
        // null intent throws at the check first.
        return null;
    }

    @Override
    public final void onCreate() {
        String tag = DebugLog.tagSource.getTag();
        if (DebugLog.enabled) {
            Log.d(tag, "onCreate");
        }
        super.onCreate();
        // Runs after super.onCreate; launch returns at once, so onCreate does not wait for the job
        // to finish.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnCreateJob(this, null));
    }

    @Override
    public final void onDestroy() {
        String tag = DebugLog.tagSource.getTag();
        if (DebugLog.enabled) {
            Log.d(tag, "onDestroy() - stop state " + this.stopOnDestroy);
        }
        if (this.stopOnDestroy) {
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnDestroyJob(this, null));
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String loggedAction;
        String tag = DebugLog.tagSource.getTag();
        if (DebugLog.enabled) {
            if (intent != null) {
                loggedAction = intent.getAction();
            } else {
                loggedAction = null;
            }
            DataClassHelpers.logDebug("onStartCommand action=", loggedAction, tag);
        }
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The case values are the hashCode results of the three action strings, and equals
            // then confirms the match, so an unknown action or a null intent does nothing.
            switch (action.hashCode()) {
                case -1414218916:
                    if (action.equals("com.motorola.spaces.manager.service.RESUME_TIMER")) {
                        getTimerController().send(TimerEvent.Resume.INSTANCE);
                        break;
                    }
                    break;
                case 1198220543:
                    if (action.equals("com.motorola.spaces.manager.service.START_TIMER")) {
                        long longExtra = intent.getLongExtra("com.motorola.spaces.manager.service.EXTRA_TIME", 0L);
                        startForeground(564735, ((TimerNotificationBuilder) this.notificationBuilder.getValue()).build(true, longExtra));
                        break;
                    }
                    break;
                case 1258702739:
                    if (action.equals("com.motorola.spaces.manager.service.PAUSE_TIMER")) {
                        getTimerController().send(TimerEvent.Pause.INSTANCE);
                        break;
                    }
                    break;
            }
        }
        // 1 is START_STICKY: if the system kills the service it may restart it with a null intent,
        // which the null checks above handle.
        return 1;
    }
}
