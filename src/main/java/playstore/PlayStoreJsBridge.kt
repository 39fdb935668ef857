// The "Android" object of the Managed Google Play page: it hands each product event (JSON) to the view model.
package playstore

import android.webkit.JavascriptInterface
import com.motorola.spaces.presentation.ui.managerapps.playstore.ui.ManagedGooglePlayFragment
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.PlayStoreAction

class PlayStoreJsBridge(private val fragment: ManagedGooglePlayFragment) {
    @JavascriptInterface
    fun onProductSelected(json: String) {
        ManagedGooglePlayFragment.viewModelOf(fragment).handleAction(PlayStoreAction.ProductSelected(json))
    }
}
