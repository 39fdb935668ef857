/*
 * Decides which screen the app opens on. onCreate first records how the app was entered, based on
 * the intent action. If the launching intent marks the launch as a setup action, it shows a setup
 * layout with a continue button. Otherwise it starts one of three activities: the managed stub
 * when the clouddpc package is device owner, onboarding while onboarding is not completed, and the
 * home container after that. The router view model, onboarding state and device policy provider
 * each come from an initializer holding this activity, and are read through getValue only on the
 * branches that use them.
 */
package com.motorola.spaces.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.motorola.spaces.R;
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity;
import com.motorola.spaces.presentation.ui.onboarding.OnBoardActivity;
import com.motorola.spaces.presentation.ui.onboarding.managed.ManagedStubActivity;

import databinding.ActivityRouterSetupBinding;

import device.DevicePolicyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import onboarding.OnboardingState;

import provider.DevicePolicyProvider;

import router.RouterViewModel;

public final class OnBoardRouterActivity extends AppCompatActivity {
    public static final int STABLE;

    /**
     * Read in onCreate only on the setup branch; its value is built by binding_delegate$lambda$0
     * from activity_router_setup.
     */
    public final kotlin.Lazy binding$delegate;
    public final Lazy router$delegate;
    public final Lazy onboardingState$delegate;
    public final Lazy devicePolicy$delegate;

    static {
        STABLE = 0;
    }

    public OnBoardRouterActivity() {
        this.binding$delegate = kotlin.LazyKt.lazy(() -> binding_delegate$lambda$0(this));
        // Each initializer captures this activity and resolves its type when getValue is first
        // called on the matching Lazy.
        this.router$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new RouterLazyInitializer(this));
        this.onboardingState$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new OnboardingStateLazyInitializer(this));
        this.devicePolicy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DevicePolicyLazyInitializer(this));
    }

    /**
     * Builds the setup binding and fails if a required child is absent. id is moved forward before
     * each lookup, so the exception always names the view that failed. For example, if
     * continue_button exists but text_moto_spaces_disclaimer does not, the message carries the
     * disclaimer's resource name and the title is never looked up. The disclaimer and title are
     * only checked for presence; they are not kept in the binding.
     */
    private static ActivityRouterSetupBinding binding_delegate$lambda$0(OnBoardRouterActivity onBoardRouterActivity) {
        // Inflated with no parent; setContentView attaches the root later.
        View view = onBoardRouterActivity.getLayoutInflater().inflate(R.layout.activity_router_setup, null, false);
        int id = R.id.continue_button;
        AppCompatButton button = ViewBindings.findChildViewById(view, R.id.continue_button);
        if (button != null) {
            id = R.id.text_moto_spaces_disclaimer;
            if (ViewBindings.findChildViewById(view, R.id.text_moto_spaces_disclaimer) != null) {
                id = R.id.text_moto_spaces_title;
                if (ViewBindings.findChildViewById(view, R.id.text_moto_spaces_title) != null) {
                    // The layout root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    return new ActivityRouterSetupBinding((LinearLayoutCompat) view, button);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Intent intent;
        super.onCreate(bundle);
        AppLogger appLogger = AppLogger.INSTANCE;
        String tag = appLogger.getTag();
        if (AppLogger.DEBUG) {
            Log.d(tag, "onCreate");
        }
        Intent intent2 = getIntent();
        String action = intent2.getAction();
        String tag2 = appLogger.getTag();
        if (AppLogger.DEBUG) {
            Log.d(tag2, "logAppEntry, action=" + action);
        }
        // Only MAIN and the widget start action are tracked, with 2 and 3 respectively; any other
        // action, or a null one, records no entry.
        if (Intrinsics.areEqual(action, "android.intent.action.MAIN")) {
            ((RouterViewModel) this.router$delegate.getValue()).trackAppEntry(2);
        } else if (Intrinsics.areEqual(action, "com.motorola.action.START_FROM_WIDGET")) {
            ((RouterViewModel) this.router$delegate.getValue()).trackAppEntry(3);
        }
        // Defaults to false when the extra is absent, so an ordinary launch takes the routing
        // branch.
        boolean booleanExtra = getIntent().getBooleanExtra("com.google.android.apps.work.clouddpc.EXTRA_LAUNCHED_AS_SETUP_ACTION", false);
        // Logged at info level whatever AppLogger.DEBUG is, unlike the two debug lines above.
        Log.i(appLogger.getTag(), "isLaunchedAsSetup: Launched as setup: " + booleanExtra);
        if (booleanExtra) {
            // In setup mode no other activity is started from onCreate; moving on depends on the
            // continue button's listener.
            setContentView(((ActivityRouterSetupBinding) this.binding$delegate.getValue()).rootView);
            ((ActivityRouterSetupBinding) this.binding$delegate.getValue()).continueButton.setOnClickListener(new androidx.navigation.b_2(this, 1));
        } else {
            // Devices owned by Android Device Policy go to the managed stub screen
            if (DevicePolicyKt.getDevicePolicyManager(((DevicePolicyProvider) this.devicePolicy$delegate.getValue()).context).isDeviceOwnerApp("com.google.android.apps.work.clouddpc")) {
                // Device ownership is tested before onboarding state, so a device owned by that
                // package reaches the stub even if onboarding is incomplete.
                intent = new Intent(this, ManagedStubActivity.class);
            } else {
                // OnBoardActivity is started until isCompleted returns true; after that, launches
                // go straight to HomeContainerActivity.
                intent = !((OnboardingState) this.onboardingState$delegate.getValue()).isCompleted() ? new Intent(this, OnBoardActivity.class) : new Intent(this, HomeContainerActivity.class);
            }
            startActivity(intent);
        }
    }
}
