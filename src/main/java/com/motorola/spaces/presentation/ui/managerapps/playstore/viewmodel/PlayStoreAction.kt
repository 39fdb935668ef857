// Input of ManagedGooglePlayViewModel: load the store page, an event from its page (JSON), or retry.
package com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel

sealed class PlayStoreAction {
    object Load : PlayStoreAction()
    class ProductSelected(val json: String) : PlayStoreAction()
    object Retry : PlayStoreAction()
}
