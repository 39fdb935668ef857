// What the Managed Google Play screen shows: loading, the store page at a link, no link, a picked app, or an error.
package com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel

sealed class PlayStoreState {
    object Loading : PlayStoreState()
    class RefreshState(val link: String) : PlayStoreState()
    object LinkUnavailable : PlayStoreState()
    class ProductSelected(val packageName: String) : PlayStoreState()
    object Error : PlayStoreState()
}
