/*
 * Loads a member's managed apps, turns each visible one into a list item with a localized limit
 * label, and publishes the list as LiveData. loadAppList runs in viewModelScope and raises the
 * loading flag around the fetch. On success it sorts the items into allApps and calls
 * refreshItems, which groups them under headers. On failure it posts an error instead. initialApps
 * keeps the first successful result.
 */
package com.motorola.spaces.presentation.ui.family.time.app.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.AppsItem
import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.HeaderItem
import com.motorola.spaces.presentation.ui.family.time.app.model.ScreenTimeAppsError
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.FamilyRepository
import xf.AppsTimeComparator

class AppsTimeViewModel(private val repository: FamilyRepository) : ViewModel() {

    private val itemsLiveData = MutableLiveData<List<AppsTimerItem>>()
    private val loadingLiveData = MutableLiveData(false)
    private val errorLiveData = MutableLiveData<ScreenTimeAppsError>()

    val items: LiveData<List<AppsTimerItem>> = itemsLiveData
    val loading: LiveData<Boolean> = loadingLiveData
    val error: LiveData<ScreenTimeAppsError> = errorLiveData

    val dataState = MutableLiveData<Any>()

    /**
     * Holds the sorted items from the latest successful load, and refreshItems rebuilds the list
     * from it. It is public and writable, so callers can replace it and then call refreshItems.
     */
    var allApps: List<AppsItem> = emptyList()
    /**
     * Stays null until the first successful load, then keeps that list even when later loads
     * replace allApps.
     */
    var initialApps: List<AppsItem>? = null

    fun loadAppList(context: Context, member: Long) {
        viewModelScope.launch {
            // The flag is set back to false at the end of both branches.
            loadingLiveData.postValue(true)

            val result = repository.fetchManagedApps(member)
            if (result is ApiResult.Success) {
                // The success response is cast to ManagedAppList, so any other response type
                // throws here.
                val apiResponse = result.response as ApiResponse.ManagedAppList
                allApps =
                    apiResponse.managedApps.filter { app -> !app.isHidden }.map { app ->

                        // Limit is stored in minutes; split it into hours, minutes and seconds
                        val limitMsec = app.limitMinutes.times(60000L)
                        // Integer division splits the milliseconds. For example, 90 minutes gives
                        // 5,400,000 ms, which is 1 hour and 30 minutes with a remainder of 0. A
                        // limit of -5 gives 0 hours and -5 minutes, and the negative remainder
                        // check leaves 0 seconds.
                        val hours = (limitMsec / 3600000L).toInt()
                        val minutes =
                            ((limitMsec - hours * 3600000L) / 60000L).toInt()
                        val seconds =
                            (limitMsec - hours * 3600000L - minutes * 60000L)
                        val leftSeconds = (if (seconds >= 0) seconds / 1000 else 0).toInt()

                        val hoursAbbr = context.getString(R.string.screen_app_hours_abbreviation)
                        val minutesAbbr =
                            context.getString(R.string.screen_app_minutes_abbreviation)
                        val secondsAbbr =
                            context.getString(R.string.screen_app_seconds_abbreviation)

                        // The label has both units only when both are positive. 120 minutes gives
                        // hours only, 45 gives minutes only, and 0 or negative limits fall through
                        // to the seconds form, for example "0" plus the seconds abbreviation.
                        val formattedLimits = if (hours > 0 && minutes > 0) {
                            TextUtils.expandTemplate(
                                "^1 " + hoursAbbr + " ^2 " + minutesAbbr,
                                hours.toString(),
                                minutes.toString()
                            )
                        } else if (hours > 0)
                            TextUtils.expandTemplate("^1 " + hoursAbbr, hours.toString())
                        else if (minutes > 0)
                            TextUtils.expandTemplate("^1 " + minutesAbbr, minutes.toString())
                        else
                            TextUtils.expandTemplate("^1 " + secondsAbbr, leftSeconds.toString())

                        AppsItem(
                            app.appId,
                            app.icon,
                            app.appName,
                            app.packageName,
                            formattedLimits.toString(),
                            app.usageTime,
                            app.limitMinutes,
                            app.limitMinutes > 0
                        )
                    }.sortedWith(AppsTimeComparator())

                if (initialApps == null)
                    initialApps = allApps

                refreshItems()
            } else {
                errorLiveData.postValue(ScreenTimeAppsError.ERROR_LOADING_INSTALLED_APPS_LIST)
            }

            loadingLiveData.postValue(false)
        }
    }

    fun refreshItems() {
        // If no item passes isSet(), the flat list is posted with no headers.
        val active = allApps.filter { app -> app.isSet() }
        if (active.isEmpty()) {
            itemsLiveData.postValue(allApps)
            return
        }

        val list = mutableListOf<AppsTimerItem>().apply {
            add(HeaderItem(R.string.fragment_screen_time_app_header1))
            addAll(active)
        }

        // The second header is added only when at least one item fails isSet(), so a list where
        // every item is set ends after the first group.
        val inactive = allApps.filter { app -> !app.isSet() }
        if (inactive.isNotEmpty()) {
            list.add(HeaderItem(R.string.fragment_screen_time_app_header2))
            list.addAll(inactive)
        }
        itemsLiveData.postValue(list)
    }
}
