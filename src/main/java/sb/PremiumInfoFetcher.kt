// Fetches the user's subscription from the payments client and keeps it in the subscription store (PremiumInfoFetcherImpl).
package sb

interface PremiumInfoFetcher {

    fun start(force: Boolean)

    // The name FetchPremiumData calls.
    fun update(force: Boolean) = start(force)
}
