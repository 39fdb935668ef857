// The check-in store CreateSpaceViewModel writes its counters to.
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import org.koin.java.KoinJavaComponent

internal val CheckinEventHandler.datastore: CheckinDatastore
    get() = KoinJavaComponent.get(CheckinDatastore::class.java)
