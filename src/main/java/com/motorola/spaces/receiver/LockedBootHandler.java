/*
 * Runs the receiver's boot work as a resumable step. For a locked-boot-completed action it logs,
 * resolves the boot service through ResolveFromKoin and passes LockedBootStart to that service's
 * scope. It then always finishes the broadcast's pending result. create copies the captured
 * intent, receiver and result into a fresh instance, and invoke runs that copy. The receiver
 * builds the first instance with a null continuation.
 */
package com.motorola.spaces.receiver;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import boot.LockedBootService;
import boot.LockedBootStart;

import ha.a0_2;
import ha.y_2;

import logging.Logger;

import q9.d_2;

import s9.e_2;
import s9.i_2;

import x9.p_2;

@e_2(c = "com.motorola.spaces.receiver.BootCompleteReceiver$onReceive$2", f = "BootCompleteReceiver.kt", l = {}, m = "invokeSuspend")
public final class LockedBootHandler extends i_2 implements p_2 {
    public final Intent $intent;
    public final BroadcastReceiver.PendingResult $result;
    public final BootCompleteReceiver this$0;

    public LockedBootHandler(Intent intent, BootCompleteReceiver bootCompleteReceiver, BroadcastReceiver.PendingResult pendingResult, d_2<? super LockedBootHandler> continuation) {
        super(2, (d_2) continuation);
        this.$intent = intent;
        this.this$0 = bootCompleteReceiver;
        this.$result = pendingResult;
    }

    @Override // s9.a_2
    public final d_2<n9.i_2> create(Object obj, d_2<?> continuation) {
        return (d_2<n9.i_2>) (d_2) new LockedBootHandler(this.$intent, this.this$0, this.$result, (d_2) continuation);
    }

    @Override // x9.p_2
    public final Object invoke(Object scope, Object continuation) {
        return ((LockedBootHandler) (Object) create((y_2) scope, (d_2) continuation)).invokeSuspend(n9.i_2.a);
    }

    @Override // s9.a_2
    public final Object invokeSuspend(Object obj) {
        a0_2.y0(obj);
        try {
            Intent intent = this.$intent;
            // A null intent or any other action skips the start but still reaches the finally
            // block.
            if ((intent != null ? intent.getAction() : null) == "android.intent.action.LOCKED_BOOT_COMPLETED") {
                final BootCompleteReceiver bootCompleteReceiver = this.this$0;
                String tag = Logger.Companion.getTag();
                if (Logger.DEBUG) {
                    Log.d(tag, "On locked boot complete");
                }
                LockedBootService bootService = (LockedBootService) b2.a_2.u(1, new ResolveFromKoin(bootCompleteReceiver)).getValue();
                // The start goes to the service's own scope, not the receiver's scope.
                a0_2.Z(bootService.scope, null, new LockedBootStart(bootService, null), 3);
            }
            return n9.i_2.a;
        } finally {
            // Runs on every exit, including exceptions, so the broadcast held open by goAsync is
            // always released.
            this.$result.finish();
        }
    }
}
