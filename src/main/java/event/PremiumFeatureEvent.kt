// Outcome of loading the premium features catalogue for GetPremiumFragment.
package event

import adapter.PremiumFeature

sealed class PremiumFeatureEvent

class PremiumFeaturesFetched(val features: List<PremiumFeature>) : PremiumFeatureEvent()

class FeaturesFetchFailure(val error: String) : PremiumFeatureEvent()
