// The sections of the screen-time hub that load on their own.
package com.motorola.motoaccount.sdk.state

enum class ScreenTimeSection { BEDTIME, DAILY_USE, APPS }
