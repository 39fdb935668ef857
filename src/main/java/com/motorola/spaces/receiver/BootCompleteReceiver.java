/*
 * Receives boot broadcasts, logs the action in debug builds and passes the intent, itself and a
 * pending result to LockedBootHandler. That way the work can run after onReceive returns. The job
 * and scope are built once per receiver instance and are shared by every handler it starts.
 * getKoin supplies the container from which the handler resolves the boot service.
 */
package com.motorola.spaces.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import com.motorola.spaces.core.log.Logger;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class BootCompleteReceiver extends BroadcastReceiver implements KoinComponent {
    public final Job job;
    public final CoroutineScope scope;

    public BootCompleteReceiver() {
        // The same parent job backs both fields, so work in the scope stays tied to the job.
        CompletableJob parentJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        this.job = (Job) parentJob;
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(parentJob));
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        String tag = Logger.Companion.getTag();
        if (Logger.DEBUG) {
            Log.d(tag, "onReceive, action=" + (intent != null ? intent.getAction() : null));
        }
        // The handler finishes the pending result once it has run.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LockedBootHandler(intent, this, pendingResult, null));
    }
}
