/*
 * The help and feedback links of home's toolbar menu: help opens the support page, feedback
 * composes a message to the app's feedback address when an app can send it.
 */
package com.motorola.spaces.presentation.ui.home.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.motorola.spaces.R

class LocationShareManager(private val context: Context) {

    val helpIntent: Intent
        get() = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.home_help_url)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Null when no app on the device can send the feedback message. */
    fun feedbackIntent(): Intent? {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.home_feedback_address)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.home_feedback_subject))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent.takeIf { it.resolveActivity(context.packageManager) != null }
    }
}
