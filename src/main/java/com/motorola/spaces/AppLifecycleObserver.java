package com.motorola.spaces;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import com.motorola.spaces.auth.lenovoid.AccountManager;
import com.motorola.spaces.core.log.Logger;
import com.motorola.spaces.manager.session.SessionManager;
import com.motorola.spaces.manager.subscriptions.SubscriptionManager;

/**
 * Ties account, session and subscription managers to the owner's lifecycle.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final AccountManager accountManager;
    public final SessionManager sessionManager;
    public final SubscriptionManager subscriptionManager;

    public AppLifecycleObserver(AccountManager accountManager, SessionManager sessionManager, SubscriptionManager subscriptionManager) {
        this.accountManager = accountManager;
        this.sessionManager = sessionManager;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
        Logger logger = Logger.INSTANCE;
        Logger logger2 = Logger.INSTANCE;
        // Account manager is initialised before the session and subscription managers start,
        // keeping that order on every create.
        this.accountManager.init();
        this.sessionManager.start();
        this.subscriptionManager.start();
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
        Logger logger = Logger.INSTANCE;
        Logger logger2 = Logger.INSTANCE;
        // Each resume triggers a fresh account fetch, not only the first one after create.
        this.accountManager.fetch();
    }
}
