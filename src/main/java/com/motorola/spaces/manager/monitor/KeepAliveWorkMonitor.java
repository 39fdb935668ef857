/*
 * WorkManager worker that does nothing beyond an optional debug log and reports success on every
 * run, so the work is never retried or marked as failed.
 */
package com.motorola.spaces.manager.monitor;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import com.motorola.spaces.manager.service.DebugLog;

public final class KeepAliveWorkMonitor extends Worker {
    @Override
    public final ListenableWorker.Result doWork() {
        ListenableWorker.Result success = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(success, "success()");
        String tag = DebugLog.tagSource.getTag();
        if (DebugLog.enabled) {
            Log.d(tag, "doWork");
        }
        return success;
    }

    public KeepAliveWorkMonitor(Context context, WorkerParameters workerParameters) {
        // Java requires the super call first, so the null checks on context and params run only
        // after the Worker base has received them.
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }
}
