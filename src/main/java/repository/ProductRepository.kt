// What the plan comparison screen offers for a billing error: Google Play's page of the app to update Play, or nothing.
package repository

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.motorola.payments.errors.BillingError
import databinding.PlanComparisonBinding

class ProductRepository {

    class BillingErrorAction(val action: ((Context, PlanComparisonBinding) -> Unit)?)

    fun getActionForBillingError(error: BillingError): BillingErrorAction? = when (error) {
        BillingError.BILLING_UNAVAILABLE,
        BillingError.SERVICE_UNAVAILABLE,
        BillingError.SERVICE_DISCONNECTED,
        BillingError.INIT_FAILED_SERVICE_DISCONNECTED -> BillingErrorAction { context, _ -> openStorePage(context) }
        else -> null
    }

    private fun openStorePage(context: Context) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No browser or store on the device: nothing to open.
        }
    }
}
