// Back on the Managed Google Play screen: back in the store page's history first, then out of the screen.
package playstore

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.managerapps.playstore.ui.ManagedGooglePlayFragment

class PlayStoreBackPressCallback(private val fragment: ManagedGooglePlayFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val webView = fragment.view?.findViewById<WebView>(R.id.webView)
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            callback.isEnabled = false
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
