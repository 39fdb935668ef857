/*
 * Turns UI actions into PlayStoreState values published through state. Load asks the link use case
 * for a link sized to the full device display and publishes RefreshState or LinkUnavailable.
 * ProductSelected parses a JSON string with MapProductSelectedEvent's Gson and publishes
 * ProductSelected with the package name, or Error on failure. Retry resets to Loading, and every
 * state change passes through postValue.
 */
package com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.motorola.spaces.domain.usecase.managerapps.GetLinkPlayStoreUseCase
import com.motorola.spaces.presentation.ui.managerapps.playstore.useCase.MapProductSelectedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ManagedGooglePlayViewModel(
    private val getLinkPlayStoreUseCase: GetLinkPlayStoreUseCase,
    private val mapProductSelectedEvent: MapProductSelectedEvent
): ViewModel() {

    /**
     * Starts in Loading, so a collector sees Loading before any action is handled.
     */
    private val mutableState = MutableStateFlow<PlayStoreState>(PlayStoreState.Loading)
    val state: StateFlow<PlayStoreState> = mutableState

    fun handleAction(action: PlayStoreAction) {
        when (action) {
            PlayStoreAction.Load -> {
                viewModelScope.launch {
                    // System resources give the display size without needing an activity context.
                    val width = Resources.getSystem().displayMetrics.widthPixels
                    val height = Resources.getSystem().displayMetrics.heightPixels
                    val link = getLinkPlayStoreUseCase(width = width, height = height)

                    if (link != null) {
                        postValue(PlayStoreState.RefreshState(link))
                    } else {
                        postValue(PlayStoreState.LinkUnavailable)
                    }
                }
            }
            is PlayStoreAction.ProductSelected -> {
                val json = action.json
                // Each failure kind yields null, which becomes Error below. The general Exception
                // clause comes last so that it does not catch the two specific cases first.
                val event = try {
                    val payload = mapProductSelectedEvent.gson.fromJson(json, MapProductSelectedEvent.EventPayload::class.java)
                    mapProductSelectedEvent.parseEvent(payload)
                } catch (ex: JsonSyntaxException) {
                    Log.e("SP.Spaces", "Error on on pass json: ${ex.message}")
                    null
                } catch (ex: MapProductSelectedEvent.InvalidActionException) {
                    Log.e("SP.Spaces", "Invalid action of event: $json")
                    null
                } catch (ex: Exception) {
                    Log.e("SP.Spaces", "Unknow error: ${ex.message}")
                    null
                }
                if (event != null) {
                    postValue(PlayStoreState.ProductSelected(event.packageName))
                } else {
                    postValue(PlayStoreState.Error)
                }
            }
            // This only resets the state. A new link is fetched only when a later Load action
            // arrives.
            PlayStoreAction.Retry -> {
                postValue(PlayStoreState.Loading)
            }
        }
    }

    /**
     * The write is launched on viewModelScope, so nothing is written once the scope is cancelled.
     */
    private fun postValue(state: PlayStoreState) {
        viewModelScope.launch { mutableState.value = state }
    }
}
