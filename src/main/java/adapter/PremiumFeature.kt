// One premium feature of the catalogue asset premium_features_catalog.json.
package adapter

data class PremiumFeature(
    val title: String = "",
    val description: String = "",
)
