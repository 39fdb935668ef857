// One plan of the catalogue asset plan_comparison_catalog.json (Basic, Premium).
package sh

data class PlanComparison(
    val name: String = "",
    val description: String = "",
    val price: String = "",
    val note: String = "",
)
