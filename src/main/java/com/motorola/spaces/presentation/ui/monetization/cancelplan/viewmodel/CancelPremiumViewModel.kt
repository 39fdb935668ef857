/*
 * Loads a bundled JSON list of features from the app's assets and reports whether the current
 * profile is the root user. fetchFeatures picks one of two asset files by the downgrade flag, then
 * reads and parses it on the IO dispatcher. It posts Success or Error to featuresResult.
 * checkForRootUser posts the profile's flag to rootUser. Both calls run in viewModelScope, so
 * their work is cancelled when the view model is cleared, and they use postValue because the
 * values are set off the main thread.
 */
package com.motorola.spaces.presentation.ui.monetization.cancelplan.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.repository.repository.SpaceMapper
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oh.DowngradeFeature
import org.json.JSONException
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository

class CancelPremiumViewModel(
    private val featureRepository: AnalyticsTracker,
    private val catalogRepository: SubscriptionRepository,
    private val planRepository: FamilyRepository,
    private val subscriptionStateManager: SubscriptionStateManager,
) : ViewModel() {

    /**
     * Holds the latest outcome of loading the feature list and stays unset until fetchFeatures
     * completes.
     */
    private val featuresLiveData = MutableLiveData<PINRecoveryState>()

    // Created but never read or observed.
    private val unusedLiveData = MutableLiveData<Any>()

    private val rootUserLiveData = MutableLiveData<Boolean>()

    val featuresResult: LiveData<PINRecoveryState>
        get() = featuresLiveData

    val rootUser: LiveData<Boolean>
        get() = rootUserLiveData

    fun checkForRootUser() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val profile = planRepository.getProfileDetails()
                // If getProfileDetails returns null, null is posted, so observers of rootUser must
                // handle a missing value as well as true and false.
                rootUserLiveData.postValue(profile?.isRootUser)
            }
        }
    }

    fun fetchFeatures(context: Context, isDowngrade: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = readCatalog(context, isDowngrade)

                    val featuresCatalogObject: Array<DowngradeFeature>? =
                        SpaceMapper().fromJson(Array<DowngradeFeature>::class.java, json)

                    // A null parse result and an empty array both count as failure, so Success
                    // always carries at least one feature.
                    if (featuresCatalogObject.isNullOrEmpty()) {
                        featuresLiveData.postValue(PINRecoveryState.Error("list empty"))
                    } else {
                        featuresLiveData.postValue(PINRecoveryState.Success(featuresCatalogObject))
                    }
                } catch (e: JSONException) {
                    Log.e("SP.Spaces", "Exception while fetching downgraded feature: ${e.printStackTrace()}")

                    // After logging, a parse failure reaches observers only as this generic Error
                    // message.
                    featuresLiveData.postValue(PINRecoveryState.Error("something went wrong"))
                }
            }
        }
    }

    /**
     * true selects the downgrade catalog and false the cancel-premium one. The whole file is read
     * into one string, and use closes the reader even if reading throws.
     */
    private fun readCatalog(context: Context, isDowngrade: Boolean): String {
        return if (isDowngrade) {
            context.assets.open("downgrade_features_catalog.json").bufferedReader().use {
                it.readText()
            }
        } else {
            context.assets.open("cancel_premium_features_catalog.json").bufferedReader().use {
                it.readText()
            }
        }
    }
}
