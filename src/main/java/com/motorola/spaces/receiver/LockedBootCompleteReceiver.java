/*
 * Listens for the locked-boot-completed broadcast, which arrives after a reboot before the user
 * unlocks, and only logs it.
 */
package com.motorola.spaces.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LockedBootCompleteReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null intent or any other action gets no log, because the action is then compared as
        // null.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.LOCKED_BOOT_COMPLETED")) {
            Log.i("SP.Spaces", "On locked boot completed.");
        }
    }
}
