/*
 * Keeps the user's avatar string in a private preferences file and mirrors it in a state flow, so
 * readers can observe changes without reading the file. The flow is seeded from the file at
 * construction. Every write through this class updates the file and the flow together.
 */
package com.motorola.spaces.auth.lenovoid.motoaccount.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CacheDataSource {
    private static final Companion Companion = new Companion(null);
    private static final String KEY_PREF_USER_AVATAR = "user_avatar";
    private static final String PREFERENCE_NAME = "user_details";
    private final MutableStateFlow<String> _userAvatar;
    private final SharedPreferences sharedPreferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CacheDataSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE; a missing avatar key seeds the flow with null.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        this.sharedPreferences = preferences;
        this._userAvatar = StateFlowKt.MutableStateFlow(preferences.getString(KEY_PREF_USER_AVATAR, null));
    }

    public final void cacheUserAvatar(String avatar) {
        // Skips the write when the value is unchanged, including null against null. apply() saves
        // in the background, while the flow gets the new value at once.
        if (!Intrinsics.areEqual(this._userAvatar.getValue(), avatar)) {
            SharedPreferences.Editor edit = this.sharedPreferences.edit();
            edit.putString(KEY_PREF_USER_AVATAR, avatar);
            edit.apply();
            this._userAvatar.setValue(avatar);
        }
    }

    public final void clearCache() {
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        // Removes every key in the preferences file, not only the avatar, and then resets the flow
        // to null.
        edit.clear();
        edit.apply();
        this._userAvatar.setValue(null);
    }

    public final StateFlow<String> getUserAvatar() {
        return this._userAvatar;
    }
}
