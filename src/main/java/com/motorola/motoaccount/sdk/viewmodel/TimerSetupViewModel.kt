// State of the timer set-up dialog: the preset picked (null minutes = no limit) and whether Start is enabled.
package com.motorola.motoaccount.sdk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TimerSetupViewModel : ViewModel() {

    private val _startEnabled = MutableLiveData(false)
    val startEnabled: LiveData<Boolean> = _startEnabled

    var selectedMinutes: Int? = null
        private set

    fun select(minutes: Int?) {
        selectedMinutes = minutes
        _startEnabled.value = true
    }
}
