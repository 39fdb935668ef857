// The payments client's purchase listener: posts the outcome of each billing flow for the subscription screen.
package billing

import androidx.lifecycle.MutableLiveData
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.Purchase
import com.motorola.payments.PurchaseListener
import com.motorola.payments.errors.BillingError
import mapper.BillingErrorMapper

object PaymentEvents : PurchaseListener {
    val paymentResult = MutableLiveData<Pair<Boolean, BillingError?>>()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        paymentResult.postValue(if (code == 0) true to null else false to BillingErrorMapper()(code))
    }
}
