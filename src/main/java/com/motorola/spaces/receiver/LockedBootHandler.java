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

import kotlinx.coroutines.CoroutineScope;

import com.motorola.spaces.core.log.Logger;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.motorola.spaces.receiver.BootCompleteReceiver$onReceive$2", f = "BootCompleteReceiver.kt", l = {}, m = "invokeSuspend")
public final class LockedBootHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent $intent;
    public final BroadcastReceiver.PendingResult $result;
    public final BootCompleteReceiver this$0;

    public LockedBootHandler(Intent intent, BootCompleteReceiver bootCompleteReceiver, BroadcastReceiver.PendingResult pendingResult, Continuation<? super LockedBootHandler> continuation) {
        super(2, (Continuation) continuation);
        this.$intent = intent;
        this.this$0 = bootCompleteReceiver;
        this.$result = pendingResult;
    }

    @Override // s9.a_2
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new LockedBootHandler(this.$intent, this.this$0, this.$result, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LockedBootHandler) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // s9.a_2
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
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
                LockedBootService bootService = (LockedBootService) kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ResolveFromKoin(bootCompleteReceiver)).getValue();
                // The start goes to the service's own scope, not the receiver's scope.
                kotlinx.coroutines.BuildersKt.launch(bootService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LockedBootStart(bootService, null));
            }
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on every exit, including exceptions, so the broadcast held open by goAsync is
            // always released.
            this.$result.finish();
        }
    }
}
