/*
 * The screen SpaceManager opens when the running space pauses (action com.motorola.spaces.presentation.PAUSED, the time
 * left in extra TIME_MS) or its time is up (com.motorola.spaces.presentation.TIME_UP). A paused space is resumed from
 * here as from its notification (ScreenTimeService's RESUME_TIMER); the time-up screen is closed with OK.
 */
package com.motorola.spaces.presentation.ui.timer

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.motorola.spaces.R
import com.motorola.spaces.manager.service.ScreenTimeService

class TimerStateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer_state)
        val title = findViewById<TextView>(R.id.timer_state_title)
        val text = findViewById<TextView>(R.id.timer_state_text)
        val button = findViewById<Button>(R.id.timer_state_action)
        if (intent.action == ACTION_PAUSED) {
            val minutes = ((intent.getLongExtra(EXTRA_TIME_MS, 0L) + 59_999L) / 60_000L).toInt()
            title.setText(R.string.space_timer_paused)
            text.text = resources.getQuantityString(R.plurals.space_timer_minutes_left, minutes, minutes)
            button.setText(R.string.space_timer_resume)
            button.setOnClickListener {
                startService(Intent(this, ScreenTimeService::class.java).setAction(ACTION_RESUME_TIMER))
                finish()
            }
        } else {
            title.setText(R.string.space_timer_time_up)
            text.setText(R.string.space_timer_time_up_text)
            button.setText(android.R.string.ok)
            button.setOnClickListener { finish() }
        }
    }

    private companion object {
        const val ACTION_PAUSED = "com.motorola.spaces.presentation.PAUSED"
        const val EXTRA_TIME_MS = "com.motorola.spaces.presentation.TIME_MS"
        const val ACTION_RESUME_TIMER = "com.motorola.spaces.manager.service.RESUME_TIMER"
    }
}
