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

import androidx.activity.d_2;

import ha.a0_2;
import ha.c1_2;
import ha.k0_2;
import ha.p_2;

import logging.Logger;

import ma.c_2;

import mb.b_2;

import nb.a_2;

public final class BootCompleteReceiver extends BroadcastReceiver implements a_2 {
    public final c1_2 job;
    public final c_2 scope;

    public BootCompleteReceiver() {
        // The same parent job backs both fields, so work in the scope stays tied to the job.
        p_2 parentJob = a0_2.j();
        this.job = (c1_2) parentJob;
        this.scope = (c_2) b2.a_2.a(k0_2.b.plus(parentJob));
    }

    @Override // nb.a_2
    public final b_2 getKoin() {
        return a_2.a_3.a();
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        a0_2.y(context, "context");
        String tag = Logger.Companion.getTag();
        if (Logger.DEBUG) {
            d_2.p("onReceive, action=", intent != null ? intent.getAction() : null, tag);
        }
        // The handler finishes the pending result once it has run.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        a0_2.Z(this.scope, null, new LockedBootHandler(intent, this, pendingResult, null), 3);
    }
}
