/*
 * Ties two managers to a lifecycle owner. When the owner is created, it initializes the account
 * manager and then the subscription manager. On every resume it notifies only the account manager.
 * Both managers come from the constructor and are never replaced.
 */
package com.motorola.spaces;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager;
import com.motorola.spaces.core.log.Logger;
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final LenovoIDAuthManager accountManager;
    public final SubscriptionStateManager subscriptionManager;

    public AppLifecycleObserver(LenovoIDAuthManager accountManager, SubscriptionStateManager subscriptionManager) {
        this.accountManager = accountManager;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        // The default super call runs before both init calls, once for each onCreate of the owner.
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
        Logger logger = Logger.INSTANCE;
        Logger logger2 = Logger.INSTANCE;
        this.accountManager.init();
        this.subscriptionManager.init();
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
        Logger logger = Logger.INSTANCE;
        Logger logger2 = Logger.INSTANCE;
        // The subscription manager gets no resume event; it is touched only once, in onCreate.
        this.accountManager.onApplicationResume();
    }
}
