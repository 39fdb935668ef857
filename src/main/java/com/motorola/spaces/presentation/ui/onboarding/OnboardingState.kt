/*
 * Whether the first-run onboarding is done: the launcher opens onboarding until it is completed,
 * and the home screen after that. Kept in the app's shared preferences.
 */
package onboarding

import android.content.Context

class OnboardingState(context: Context) {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    fun isCompleted(): Boolean = prefs.getBoolean(KEY_COMPLETED, false)

    fun complete() {
        prefs.edit().putBoolean(KEY_COMPLETED, true).apply()
    }

    private companion object {
        const val KEY_COMPLETED = "onboarding_completed"
    }
}
